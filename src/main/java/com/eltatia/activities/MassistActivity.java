/*
 * On every resume, reads the OffBackgroundLocation admin setting, and only when that row is absent
 * requests the current location and checks location permission. On Android M and later, if neither
 * fine nor coarse location is granted, a dialog either opens the app's detail settings or, when
 * dismissed, closes the screen. With permission granted, only a MainActivity goes on to the
 * all-time permission prompt. On Lollipop and older without Play Services, onGetLocation receives
 * a null location and an empty address.
 */
package com.eltatia.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.DialogUtil;

// Base activity for screens that request the current location on resume
public abstract class MassistActivity extends MassistBaseActivity implements OnLocationCallBack, View.OnClickListener {

    protected String geoLocationCity;
    protected String geoLocationState;

    private AdminSetting settingAllTheTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so that a changed setting applies the next time the screen
        // shows; onPause uses this stored value.
        settingAllTheTime = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("OffBackgroundLocation");
        if (settingAllTheTime == null) {
            try {
                // A failure to start the request is only logged, and the permission check below
                // still runs.
                CRMLocation.crmLocation.getCurrentLocation(this, MassistActivity.this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    DialogUtil.showDialog(this, "Please enable location services to allow GPS tracking.", new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object s, int requestCode) {
                            openDetailsSetting();
                        }

                        @Override
                        public void onDismiss(int WHICH_CODE) {
                            finish();
                        }
                    });
                } else {
                    if (MassistActivity.this instanceof MainActivity) {
                        showAllowAllTimePermission();
                    }
                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                if (!CRMAppUtil.checkPlayServices(this)) {
                    onGetLocation(null, "");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The location client is removed only when the setting row was present at the last resume.
        if (settingAllTheTime != null) {
            CRMLocation.crmLocation.removeClient();
        }
    }

    @Override
    public void onGetLocation(Location location, String geoLocationAddress) {
    }

    @Override
    public void onResponse(Object object, int ResponseCode) {

    }

    @Override
    public void onFail(String Error, int ResponseCode) {
        // Any failure reported here appears as a toast with its error text, unless a subclass
        // overrides this.
        CRMAppUtil.showToast(MassistActivity.this, Error);
    }

    @Override
    public void onClick(View v) {

    }
}
