package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.help.SelectHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void clearTables() {
        EmptyDatabase.clear();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_help).performClick();
        assertEquals(SelectHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layout_home).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void syncWithNothingPendingOpensTheManualSyncScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.data_sync).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncDataActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_Manual", false));
    }

    @Test
    public void themeRowStoresItsCode() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.findViewById(R.id.third_widget_view).performClick();
        assertEquals("0", SharedPrefManager.getPreferences(context, "ThemeType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenStartPageIsStoredAndTheAppRestarts() {
        MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        activity.findViewById(R.id.linear_stats).performClick();
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stats", SharedPrefManager.getPreferences(context, "PageType"));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startPageSwitchedOffByAdminIsHidden() {
        AdminSetting off = new AdminSetting();
        off.setType("Massist_Dashboard_OFF");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().adminSetting(Collections.singletonList(off));
        MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_dashboard).getVisibility());
    }

    @Test
    public void languageChoiceResetsTheGuides() {
        SharedPrefManager.SetPreferences(context, "guideProductList", "0");
        ChangeLanguage activity = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        activity.findViewById(R.id.tv_english).performClick();
        assertEquals("1", SharedPrefManager.getPreferences(context, "guideProductList"));
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionIsShownOnAndStored() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Switch camera = activity.findViewById(R.id.btn_switchCamera);
        assertTrue(camera.isChecked());
        assertEquals("Camera_ON", SharedPrefManager.getPreferences(context, "cameraPermission"));
        assertEquals("GPS_OFF", SharedPrefManager.getPreferences(context, "gpsPermission"));
    }
}
