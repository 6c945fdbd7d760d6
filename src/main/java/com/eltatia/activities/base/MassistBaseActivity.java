/*
 * Base activity that other screens extend for shared startup and resume checks. On create it looks
 * at the stored access refresh time and may start a token refresh. On each resume, except on the
 * splash screen, it requires automatic date and automatic time zone to be on, and otherwise sends
 * the user to the date settings and closes. It also offers helpers to prompt for the "allow all
 * the time" location permission and to open the app's details page in system settings, and gives
 * the response listener callbacks empty bodies that subclasses can override.
 */
package com.eltatia.activities.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.eltatia.R;
import com.eltatia.activities.SplashScreenActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import javax.annotation.Nullable;

public class MassistBaseActivity extends AppCompatActivity implements CRMResponseListener {

    protected Toolbar tool_bar;

    protected void showAllowAllTimePermission() {
        // The admin flag counts as on whenever the lookup returns any non-null value; its content
        // is not inspected.
        boolean backgroundLocation = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("backgroundLocation") != null;
        // The dialog appears only when the flag is on and Android reports that a rationale should
        // be shown for background location.
        if (backgroundLocation && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            DialogUtil.showPermissionDialogAllow(this, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object o, int actionId) {
                    openDetailsSetting();
                    // The activity finishes right after launching settings, so returning from
                    // settings does not come back to this screen.
                    finish();
                }

                @Override
                public void onDismiss(int actionId) {

                }
            });
        }
    }

    protected void openDetailsSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the fixed package "com.eltatia", not the running package name.
        intent.setData(Uri.fromParts("package", "com.eltatia", null));
        // NEW_TASK opens the settings page in its own task rather than on top of this activity's
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        boolean isTimeBool;
        // With no stored refresh time the check is skipped and no refresh runs.
        if (CRMStringUtil.isNonEmptyStr(SessionUtil.getAccessRefreshTimeTime(this))) {
            // A refresh is requested only when the helper's comparison of the stored time against
            // "00:45" returns true.
            isTimeBool = CRMStringUtil.isTimeBooleanByNumberAfter(SessionUtil.getAccessRefreshTimeTime(this), "00:45");
            if (isTimeBool)
                CRMAqueryWay.refreshToken(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The splash screen skips the date and time check.
            if (this instanceof SplashScreenActivity) {
                return;
            }
            // Either setting at 0 (off) triggers the redirect. Settings.Global.getInt throws when
            // a setting is absent; the catch below swallows that and the screen stays open.
            if ((Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME) == 0
                    || (Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE) == 0))) {
                CRMAppUtil.showToastLong(this, R.string.auto_time_zone_message);
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Both callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onResponse(Object response, int actionFlag) {

    }

    @Override
    public void onFail(String result, int actionFlag) {

    }
}
