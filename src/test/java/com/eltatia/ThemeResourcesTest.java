package com.eltatia;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeResourcesTest {

    // Each theme the screens pick by the "themeColor" setting takes an AppCompat screen with its
    // own Toolbar (no window action bar) and gives it the toolbar colour those screens use.
    @Test
    public void everyAppThemeStylesAnAppCompatActivityInItsOwnColour() {
        int[][] themes = {{R.style.AppTheme, R.color.colorPrimary}, {R.style.AppThemeRSM, R.color.rsm_header},
                {R.style.AppThemeBA, R.color.ba_header}, {R.style.AppThemeZBM, R.color.brown_header},
                {R.style.AppThemeINDO, R.color.indo_header}, {R.style.AppThemeFNP, R.color.fnp_header},
                {R.style.AppThemeRED, R.color.red_header}};
        for (int[] theme : themes) {
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            AppCompatActivity activity = controller.get();
            activity.setTheme(theme[0]);
            controller.setup();
            Toolbar toolbar = new Toolbar(activity);
            activity.setContentView(toolbar);
            activity.setSupportActionBar(toolbar);
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
            assertEquals(activity.getColor(theme[1]), value.data);
        }
    }

    // A dialog the screens build with new Dialog(context) (the share and visit popups) takes a
    // dialog's minimum width on a portrait phone, not just the width of its first content.
    @Test
    @Config(qualifiers = "w411dp-h891dp-port")
    public void aPlainDialogTakesADialogsMinimumWidth() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_view_employee_transfer);
        dialog.show();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        assertTrue(dialog.getWindow().getDecorView().getWidth() >= screen * 0.95f - 1);
    }
}
