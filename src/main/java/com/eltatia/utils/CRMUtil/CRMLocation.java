/*
 * Finds the device location through one shared instance and hands each usable fix, with the
 * caller's OnLocationCallBack, to SyncGeoCoderConverter via performLocation. getCurrentLocation
 * keeps a repeating fused subscription in the shared client and locationCallback fields, which
 * removeClient cancels. getMapCurrentLocation uses its own client, stops after the first result,
 * and falls back to the one-shot LocationManager lookup in getAnotherCurrentLocation when offline
 * or when no location arrives. Each of these three lookups returns without any callback when the
 * session preferences lack a "sessionId" key. The public location field caches the latest fix from
 * several of these paths, and batteryLevel is refreshed before fused requests so
 * getLocationRequest can pick a priority.
 */
package com.eltatia.utils.CRMUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.eltatia.R;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.async.SyncGeoCoderConverter;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Implements the GoogleApiClient callbacks only so the instance can be passed to the builder in
 * EnableGPSAutoMatically; the three overrides below do nothing.
 */
public class CRMLocation implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * The single instance every caller shares, so location, client and locationCallback are global
     * to the app process.
     */
    public static final CRMLocation crmLocation = new CRMLocation();
    /**
     * Holds the value from CRMAppUtil.getBatteryLevel, taken just before each fused request; it
     * stays zero until then, and zero counts as unknown in getLocationRequest.
     */
    private int batteryLevel;
    private FusedLocationProviderClient client;
    /**
     * Last known fix, written by getCurrentLocation's listeners and updates and by
     * getAnotherCurrentLocation; getMapCurrentLocation reuses it when an update has no location,
     * and getAnotherCurrentLocation returns it on an exception, so it may be stale or null.
     */
    public Location location;
    /**
     * Kept in a field so removeClient can unregister the callback registered by the latest
     * getCurrentLocation call.
     */
    private LocationCallback locationCallback;
    String TAG = CRMLocation.class.getName();

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@Nonnull ConnectionResult connectionResult) {

    }

    /**
     * Private so crmLocation stays the only instance.
     */
    private CRMLocation() {
    }


    /**
     * Checks only the GPS provider, so a device with just network location on returns false; a
     * missing LocationManager service also gives false.
     */
    public boolean isGPSEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Same as the two-argument form with isTravelTrack set to false.
     */
    public void EnableGPSAutoMatically(final Activity activity) {
        EnableGPSAutoMatically(activity, false);
    }

    /**
     * Asks Play services whether the current settings allow high-accuracy location, and
     * setAlwaysShow(true) asks for the enable dialog to be offered when they do not. The client is
     * connected here and disconnected inside the result callback, so it lives only for this one
     * check.
     */
    public void EnableGPSAutoMatically(final Activity activity, boolean isTravelTrack) {

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result12 -> {
            final Status status = result12.getStatus();
            final LocationSettingsStates LS_state = result12.getLocationSettingsStates();
            googleApiClient.disconnect();
            // SETTINGS_CHANGE_UNAVAILABLE opens the system location settings screen after a
            // toast. SUCCESS needs no action. Any other status code is ignored.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    CRMAppUtil.showToast(activity, R.string.gps_enable_message);
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // The request code passed is the RESOLUTION_REQUIRED status code itself,
                        // so the activity's onActivityResult must match on that value to see the
                        // user's answer.
                        status.startResolutionForResult(activity, status.getStatusCode());
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    /**
     * Updates come every second and only after a move of at least 5 metres. Priority is low power
     * only for a battery level from 1 to 19; for example 15 gives low power, while 20 or the
     * unknown value 0 gives high accuracy.
     */
    private LocationRequest getLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setSmallestDisplacement(5);
        if (batteryLevel != 0 && batteryLevel < 20)
            locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
         else locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * Delivers the last known location and then repeating updates, each through performLocation.
     * Without location permission it returns with no callback; on API 21 and lower a failed Play
     * services check reports null.
     */
    public void getCurrentLocation(Activity activity, final OnLocationCallBack parentLocationCallBack, boolean isShowLocationDiloag) {
        if (!(SessionUtil.getUserSessionPreferences(activity).contains("sessionId")))
            return;

        // Cancels the previous subscription before the client and callback fields are replaced, so
        // an older callback does not keep feeding results.
        removeClient();
        client = LocationServices.getFusedLocationProviderClient(activity);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Continues when either fine or coarse permission is granted; only when both are
                // missing does it stop.
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;

                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                // Runs only on API 21 and lower; API 22 falls into neither branch and skips both
                // checks.
                if (!CRMAppUtil.checkPlayServices(activity)) {
                    parentLocationCallBack.onGetLocation(null, "");
                    return;
                }
            }
            // The last location can be null on a fresh device; then the success listener below
            // does nothing and only the updates requested further down can produce a result.
            Task<Location> task = client.getLastLocation();
            // A non-null last location is passed to performLocation by this listener. The complete
            // listener below only caches it.
            task.addOnSuccessListener(location -> {
                if (location != null) {
                    performLocation(activity, parentLocationCallBack, location);
                }
            });
            // getResult throws when the task failed, which is why it is wrapped; a failure still
            // reaches the failure listener below.
            task.addOnCompleteListener(task1 -> {
                try {
                    location = task1.getResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Any failure to read the last location is reported as null with an empty message.
            task.addOnFailureListener(e -> parentLocationCallBack.onGetLocation(null, ""));
            // Cancellation removes the shared update registration.
            task.addOnCanceledListener(this::removeClient);

            // Repeating updates are requested only with fine permission; with coarse only, the
            // caller gets at most the last known location.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Each call replaces the shared callback after removing the previous registration
                // at the start of this method. Updates keep arriving until removeClient is called.
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            return;
                        }
                        location = locationResult.getLastLocation();
                        if (location == null) {
                            return;
                        }
                        performLocation(activity, parentLocationCallBack, location);
                    }

                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {

                    }
                };
                // Read just before getLocationRequest so the priority reflects the current battery
                // level.
                batteryLevel = CRMAppUtil.getBatteryLevel(activity);
                // Updates are delivered on the calling thread's looper.
                client.requestLocationUpdates(getLocationRequest(), locationCallback, Looper.myLooper());
            }
        } catch (Exception e) {
            // Any exception thrown while setting up is reported to the caller as null.
            e.printStackTrace();
            parentLocationCallBack.onGetLocation(null, "");
        }
    }

    /**
     * One-shot lookup through LocationManager that does not need Play services for the request
     * itself. Without either permission it asks for both with request code 1000 and reports null
     * at once.
     */
    public void getAnotherCurrentLocation(Activity activity, final OnLocationCallBack parentLocationCallBack) {
        if (!(SessionUtil.getUserSessionPreferences(activity).contains("sessionId")))
            return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                    parentLocationCallBack.onGetLocation(null, "");
                    return;

                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                if (!CRMAppUtil.checkPlayServices(activity)) {
                    parentLocationCallBack.onGetLocation(null, "");
                    return;
                }
            }
            LocationManager mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The listener removes itself after the first fix, so at most one location is
                    // reported per registration.
                    if (location == null) {
                        parentLocationCallBack.onGetLocation(null, "");
                    } else {
                        CRMLocation.this.location = location;
                        parentLocationCallBack.onGetLocation(location, "");
                    }
                    mLocationManager.removeUpdates(this);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                    Log.d(TAG, "onStatusChanged: " + i);
                }

                @Override
                public void onProviderEnabled(String s) {
                    Log.d(TAG, "onProviderEnabled: " + s);
                }

                @Override
                public void onProviderDisabled(String s) {
                    // A disabled provider is reported as null.
                    parentLocationCallBack.onGetLocation(null, "");
                    Log.d(TAG, "onProviderDisabled: " + s);
                }
            };
            // GPS is used when fine permission is granted, otherwise the network provider. Passing
            // a null looper ties the listener to the calling thread's looper.
            String provider = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // With fine permission, GPS is used; with coarse only, the network provider.
            mLocationManager.requestSingleUpdate(provider, locationListener, null);
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the cached field is returned instead of null, so the caller may get
            // an older fix or null.
            parentLocationCallBack.onGetLocation(location, "");
            Log.d(TAG, "onProviderException: ");
        }
    }

    /**
     * One-shot fused lookup that never uses the shared client, so removeClient does not affect it.
     * With no internet connection it goes straight to getAnotherCurrentLocation.
     */
    public void getMapCurrentLocation(Activity activity, final OnLocationCallBack parentLocationCallBack, boolean isShowLocationDiloag) {
        if (!(SessionUtil.getUserSessionPreferences(activity).contains("sessionId")))
            return;

        if (!DialogUtil.checkInternetConnection(activity)) {
            getAnotherCurrentLocation(activity, parentLocationCallBack);
            return;
        }
        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        // Assigned only when fine permission is granted; the callback removes itself after its
        // first result.
        LocationCallback mLocationCallback = null;
        // Falls back to the LocationManager lookup when no location is delivered
        final OnLocationCallBack mParentLocationCallBack = (location, message) -> {
            if (location != null)
                parentLocationCallBack.onGetLocation(location, message);
            else
                getAnotherCurrentLocation(activity, parentLocationCallBack);
        };

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                    // A missing permission is reported as null straight to the caller.
                    parentLocationCallBack.onGetLocation(null, "");
                    return;

                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                if (!CRMAppUtil.checkPlayServices(activity)) {
                    mParentLocationCallBack.onGetLocation(null, "");
                    return;
                }
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Every path in onLocationResult ends by removing this callback, so it acts as a
                // single request.
                mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult == null) {
                            getAnotherCurrentLocation(activity, parentLocationCallBack);
                            fusedLocationProviderClient.removeLocationUpdates(this);
                            return;
                        }
                        final Location location = locationResult.getLastLocation();
                        if (location == null) {
                            // An update without a location falls back to the cached field; if that
                            // is also null, the wrapper sends the request on to
                            // getAnotherCurrentLocation.
                            if (CRMLocation.this.location != null)
                                performLocation(activity, mParentLocationCallBack, CRMLocation.this.location);
                            else
                                mParentLocationCallBack.onGetLocation(null, "");
                        } else {
                            performLocation(activity, mParentLocationCallBack, location);
                        }
                        fusedLocationProviderClient.removeLocationUpdates(this);
                    }

                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {
                        // When the fused provider reports no location, the request moves to the
                        // LocationManager lookup and fused updates stop.
                        if (!locationAvailability.isLocationAvailable()) {
                            getAnotherCurrentLocation(activity, parentLocationCallBack);
                            fusedLocationProviderClient.removeLocationUpdates(this);
                        }
                        Log.d("TAG", "onLocationAvailability: " + locationAvailability.isLocationAvailable());
                    }

                };
                batteryLevel = CRMAppUtil.getBatteryLevel(activity);
                // Only the priority is set on this request, unlike the interval and displacement
                // in getLocationRequest.
                final LocationRequest mLocationRequest = new LocationRequest();
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            } else {
                // Coarse only: permissions are requested again, and the null passed to the wrapper
                // starts getAnotherCurrentLocation, which then uses the network provider because
                // fine permission is missing.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                mParentLocationCallBack.onGetLocation(null, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mParentLocationCallBack.onGetLocation(null, "");
        }
    }


    /**
     * A fix whose latitude or longitude is exactly 0.0 is dropped with no callback; for example
     * latitude 12.9 with longitude 0.0 is skipped. The serial executor runs geocoding tasks one at
     * a time in the order they were submitted.
     */
    private void performLocation(Context activity, OnLocationCallBack onLocationCallBack, Location location) {
        try {
            if (location.getLongitude() != 0.0D && location.getLatitude() != 0.0D) {
                new SyncGeoCoderConverter(activity, onLocationCallBack, location).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters only when both the client and the callback exist; the fields are not cleared, so
     * a later call removes the same callback again.
     */
    public void removeClient() {
        try {
            if (client != null && locationCallback != null) {
                client.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
