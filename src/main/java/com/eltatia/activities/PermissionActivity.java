/*
 * Shows a screen of five switches for camera, location, microphone, storage and phone-call
 * permissions. Each switch is pre-set from the current grant state and then wired to request that
 * permission or report a denial. onCreate connects a Google Play services location client, builds
 * the switches through showUI, tints the toolbar from a stored admin setting and saves three
 * ON/OFF strings to shared preferences. Turning a switch on sends a runtime request with its own
 * request code, and onRequestPermissionsResult maps that code back to the switch to lock it or
 * uncheck it.
 */
package com.eltatia.activities;

import android.Manifest;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;

public class PermissionActivity extends MassistBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Each request code is distinct so onRequestPermissionsResult can tell which switch a dialog
     * belongs to; 200 is the camera request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static final int PERMISSION_REQUEST_STORAGE_CODE = 500;
    private static final int PERMISSION_REQUEST_LOCATION_CODE = 300;
    private static final int PERMISSION_REQUEST_TELEPHONE_CODE = 600;
    private static final int PERMISSION_REQUEST_RECORD_CODE = 400;
    /**
     * These are static, so the values outlive any one instance and are shared by all instances of
     * the activity. They start empty and hold "Camera_ON"/"Camera_OFF", "GPS_ON"/"GPS_OFF" and
     * "Storage_ON"/"Storage_OFF" once a check or toggle method has set them.
     */
    private static String cameraPermission = "", gpsPermission = "", storagePermission = "";

    private Context context;
    private Switch btnSwitchCamera, btnSwitchLocation, btnSwitchTelephone, btnSwitchMicrophone, btnSwitchStorage;
    private GoogleApiClient googleApiClient;
    /**
     * Passed to startResolutionForResult, so the outcome of the system location-settings dialog
     * comes back through onActivityResult with this code.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;

    private GeneralDao generalDao;
    private String themeColor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        context = this;
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = tool_bar.findViewById(R.id.title);
        title.setText("Permissions");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // The client is connected here and disconnected in onDestroy; requestGPSSettings uses it
        // for the settings check.
        googleApiClient = getAPIClientInstance();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        // showUI must run before the preference writes below, because its check methods are what
        // set the static camera, GPS and storage strings.
        showUI();

        // If no themeColor row exists, the toolbar keeps its colour from the layout. A row whose
        // type is null or outside "0" to "7" falls to colorPrimaryDark, and "2" and "3" share one
        // header colour.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeColor = adminSetting.getType();

            if (themeColor != null && themeColor.equalsIgnoreCase("0"))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            else if (themeColor != null && themeColor.equalsIgnoreCase("1"))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
            else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3")))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("4"))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("5"))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("6"))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("7"))
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
            else
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Only the camera, GPS and storage states are saved; microphone and telephone have no
        // string and are not stored. This class writes these keys only here, so later toggles
        // change the static strings without writing them.
        SharedPrefManager.SetPreferences(context, "gpsPermission", gpsPermission);
        SharedPrefManager.SetPreferences(context, "cameraPermission", cameraPermission);
        SharedPrefManager.SetPreferences(context, "storagePermission", storagePermission);


    }

    private GoogleApiClient getAPIClientInstance() {
        return new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Asks Play services whether the device location settings satisfy a balanced-power request
     * every 60 * 1000 = 60000 ms, and prompts the user if they don't. The check is asynchronous,
     * so the method returns true before the callback runs, and its return value says nothing about
     * the outcome.
     */
    private boolean requestGPSSettings() {
        LocationRequest REQUEST = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval((int) (60 * 1000)) // 60 seconds, in milliseconds
                .setFastestInterval((int) (60 * 1000));

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(REQUEST);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS needs no action. RESOLUTION_REQUIRED launches the system dialog tied to
                // REQUEST_CHECK_SETTINGS, and SETTINGS_CHANGE_UNAVAILABLE is only reported with a
                // toast. Any other code falls through with no effect.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(PermissionActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(getApplication(), "Location settings are inadequate, and cannot be fixed here", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        return true;
    }

    /**
     * Each switch is checked and made unclickable before its listener is attached, so pre-setting
     * an already granted permission does not fire onCheckedChanged and send a request. A switch
     * left unchecked stays clickable.
     */
    private void showUI() {
        btnSwitchCamera = (Switch) findViewById(R.id.btn_switchCamera);
        if (checkIfAlreadyhaveCameraPermission()) {
            btnSwitchCamera.setChecked(true);
            btnSwitchCamera.setClickable(false);
        }
        btnSwitchCamera.setOnCheckedChangeListener(this);

        btnSwitchLocation = (Switch) findViewById(R.id.btn_switchLocation);
        if (checkIfAlreadyhaveLocationPermission()) {

            // requestGPSSettings always returns true, so the location switch locks whenever fine
            // location is granted, whatever the later settings check reports.
            if (requestGPSSettings()) {
                btnSwitchLocation.setChecked(true);
                btnSwitchLocation.setClickable(false);
            }
        }
        btnSwitchLocation.setOnCheckedChangeListener(this);

        btnSwitchMicrophone = (Switch) findViewById(R.id.btn_switchMicrophone);
        if (checkIfAlreadyhaveRecordPermission()) {
            btnSwitchMicrophone.setChecked(true);
            btnSwitchMicrophone.setClickable(false);
        }
        btnSwitchMicrophone.setOnCheckedChangeListener(this);

        btnSwitchStorage = (Switch) findViewById(R.id.btn_switchStorage);
        if (checkIfAlreadyhaveStoragePermission()) {
            btnSwitchStorage.setChecked(true);
            btnSwitchStorage.setClickable(false);
        }
        btnSwitchStorage.setOnCheckedChangeListener(this);


        btnSwitchTelephone = (Switch) findViewById(R.id.btn_switchTelephone);
        if (checkIfAlreadyhaveTelephonePermission()) {
            btnSwitchTelephone.setChecked(true);
            btnSwitchTelephone.setClickable(false);
        }
        btnSwitchTelephone.setOnCheckedChangeListener(this);

    }

    /**
     * Only the camera grant decides the return value and the static string; the fine-location
     * result read here affects neither.
     */
    private boolean checkIfAlreadyhaveCameraPermission() {

        int resultLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int resultCamera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        if (resultCamera == PackageManager.PERMISSION_GRANTED) {
            cameraPermission = "Camera_ON";
            return true;
        } else {
            cameraPermission = "Camera_OFF";
            return false;
        }
    }

    private boolean checkIfAlreadyhaveLocationPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            gpsPermission = "GPS_ON";
            return true;
        } else {
            gpsPermission = "GPS_OFF";
            return false;
        }
    }

    /**
     * Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES, and earlier releases check
     * WRITE_EXTERNAL_STORAGE. The same choice is repeated in requestStoragePermission and
     * storagePermisionDenied, so the check, the request and the denial test all look at one
     * permission.
     */
    private boolean checkIfAlreadyhaveStoragePermission() {
        String storagePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        int resultWrite = ContextCompat.checkSelfPermission(getApplicationContext(), storagePermission);

        if (resultWrite == PackageManager.PERMISSION_GRANTED) {
            // The local variable shadows the static field of the same name, so the class name is
            // needed to reach the field.
            PermissionActivity.storagePermission = "Storage_ON";
            return true;
        } else {
            PermissionActivity.storagePermission = "Storage_OFF";
            return false;
        }
    }

    /**
     * Unlike the camera, location and storage checks, this one and the record check leave no
     * static string behind.
     */
    private boolean checkIfAlreadyhaveTelephonePermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkIfAlreadyhaveRecordPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Called for user taps and also for setChecked calls made after the listener is attached, such
     * as lockOrReset unchecking a switch. Checking a switch sends the matching request. Unchecking
     * calls the matching denied method, which re-reads the grant and acts only if it is denied.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == btnSwitchCamera) {
            if (btnSwitchCamera.isChecked()) {
                // The string turns ON as soon as the switch is checked, before the user answers
                // the dialog. onRequestPermissionsResult then re-runs the camera check, which
                // overwrites it with the real grant state.
                cameraPermission = "Camera_ON";
                requestCameraPermission();
            } else
                cameraPermisionDenied();

        }

        if (compoundButton == btnSwitchLocation) {
            if (btnSwitchLocation.isChecked()) {
                gpsPermission = "GPS_ON";
                // The settings check and the permission request both start here. The settings
                // check completes asynchronously against the client connected in onCreate.
                requestGPSSettings();
                requestLocationPermission();
            } else
                locationPermisionDenied();
        }
        if (compoundButton == btnSwitchMicrophone) {
            if (btnSwitchMicrophone.isChecked()) {
                requestRecordPermission();
            } else
                recordPermisionDenied();
        }
        if (compoundButton == btnSwitchStorage) {
            if (btnSwitchStorage.isChecked()) {
                storagePermission = "Storage_ON";
                requestStoragePermission();
            } else
                storagePermisionDenied();
        }
        if (compoundButton == btnSwitchTelephone) {
            if (btnSwitchTelephone.isChecked()) {
                requestTelephonePermission();
            } else
                telephonePermisionDenied();
        }
    }

    /**
     * Fine location is requested together with camera under the camera code, but the result
     * handler re-checks only the camera grant.
     */
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }


    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION_CODE);
    }

    private void requestRecordPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_RECORD_CODE);
    }

    private void requestStoragePermission() {
        String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        ActivityCompat.requestPermissions(this, new String[]{storagePermission}, PERMISSION_REQUEST_STORAGE_CODE);
    }

    private void requestTelephonePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_TELEPHONE_CODE);
    }

    /**
     * Shows "Permission Denied" and returns true only when both fine location and camera are
     * denied; if location is granted, nothing changes, including the string. Unchecking a switch
     * that is already unchecked does not fire the listener again, so the setChecked(false) here
     * cannot recurse.
     */
    private boolean cameraPermisionDenied() {
        int resultLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int resultCamera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        if (resultLocation == PackageManager.PERMISSION_DENIED && resultCamera == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            cameraPermission = "Camera_OFF";
            btnSwitchCamera.setChecked(false);
            return true;
        }
        return false;
    }

    /**
     * Returns true when fine location is still denied and the switch was reset; onCheckedChanged
     * does not read the boolean.
     */
    private boolean locationPermisionDenied() {

        int resultLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (resultLocation == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            gpsPermission = "GPS_OFF";
            btnSwitchLocation.setChecked(false);
            return true;
        }
        return false;
    }

    /**
     * Picks the same version-dependent permission as checkIfAlreadyhaveStoragePermission, so a
     * device on Android 13 or later is judged by READ_MEDIA_IMAGES.
     */
    private boolean storagePermisionDenied() {
        String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        int resultWrite = ContextCompat.checkSelfPermission(getApplicationContext(), storagePermission);
        if (resultWrite == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            PermissionActivity.storagePermission = "Storage_OFF";
            btnSwitchStorage.setChecked(false);
            return true;
        }
        return false;
    }

    private boolean telephonePermisionDenied() {

        int resultTelephone = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);

        if (resultTelephone == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            btnSwitchTelephone.setChecked(false);
            return true;
        }
        return false;
    }

    private boolean recordPermisionDenied() {

        int resultRecord = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);

        if (resultRecord == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            btnSwitchMicrophone.setChecked(false);
            return true;
        }
        return false;
    }


    /**
     * Each switch is rebuilt from a fresh checkSelfPermission rather than from grantResults, so a
     * dismissed dialog with empty arrays is handled like a denial. For example, the user checks
     * the microphone switch and refuses, and code 400 arrives. The record check returns false, and
     * lockOrReset unchecks the switch, which calls recordPermisionDenied and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            lockOrReset(btnSwitchCamera, checkIfAlreadyhaveCameraPermission());
        } else if (requestCode == PERMISSION_REQUEST_LOCATION_CODE) {
            lockOrReset(btnSwitchLocation, checkIfAlreadyhaveLocationPermission());
        } else if (requestCode == PERMISSION_REQUEST_RECORD_CODE) {
            lockOrReset(btnSwitchMicrophone, checkIfAlreadyhaveRecordPermission());
        } else if (requestCode == PERMISSION_REQUEST_STORAGE_CODE) {
            lockOrReset(btnSwitchStorage, checkIfAlreadyhaveStoragePermission());
        } else if (requestCode == PERMISSION_REQUEST_TELEPHONE_CODE) {
            lockOrReset(btnSwitchTelephone, checkIfAlreadyhaveTelephonePermission());
        }
    }

    /**
     * A granted switch stays checked but stops accepting taps, so it can't be turned off from this
     * screen. A refused one is unchecked and stays clickable for another attempt.
     */
    private void lockOrReset(Switch btnSwitch, boolean granted) {
        if (granted) {
            btnSwitch.setClickable(false);
        } else {
            btnSwitch.setChecked(false);
        }
    }

    /**
     * Disconnects the client connected in onCreate before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * The up arrow closes the screen, and the item is still passed to the superclass afterward.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
