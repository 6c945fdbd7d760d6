package com.eltatia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
}
