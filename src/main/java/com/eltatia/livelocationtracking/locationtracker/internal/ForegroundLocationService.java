/*
 * Runs as a foreground service with an ongoing notification, so location updates go on in the
 * background. onStartCommand reads the service type and interval and (re)registers a single fused
 * location callback; each fix is stored through the offline data layer, and a successful insert
 * starts the sync service. onDestroy unregisters the callback.
 */
package com.eltatia.livelocationtracking.locationtracker.internal;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

/**
 * Foreground service started by LocationBackgroundTracker.startForegroundTracking. While it runs,
 * every fused fix, one per "TimeInterval" minutes ("0" or no number: 15), is stored as a
 * LocationStatusEntity whose mode carries the "ServiceType" extra, and the upload pass follows.
 */
public class ForegroundLocationService extends Service {

    private static final int NOTIFICATION_ID = 104;
    private static final String NOTIFICATION_CHANNEL_ID = "1002";
    private static final String CHANNEL_NAME = "Massist_CRM_Location_Channel";
    private FusedLocationProviderClient client;
    private LocationCallback locationCallback;
    private String serviceType = "";

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // startForeground runs first in onCreate, before any updates are requested; from
            // Android Q the location service type is passed as well.
            startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        client = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 15 minutes in milliseconds, 900000, used whenever no positive interval is given.
        long timeInterval = 15 * 60 * 1000;
        if (intent != null) {
            // serviceType is only replaced when an intent arrives; a missing extra gives "".
            serviceType = intent.getStringExtra("ServiceType") != null ? intent.getStringExtra("ServiceType") : "";
            try {
                // parseInt throws on null or non-numeric text, which is caught, and the default is
                // kept. "5" gives 300000 ms, while "0" or "-3" fail the check and keep 15 minutes.
                int minutes = Integer.parseInt(intent.getStringExtra("TimeInterval"));
                if (minutes > 0) {
                    timeInterval = minutes * 60 * 1000L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestLocationUpdates(timeInterval);
        // START_STICKY lets the system restart the service after it is killed; a restart delivers
        // a null intent, which means the default interval.
        return START_STICKY;
    }

    private void requestLocationUpdates(long timeInterval) {
        // Drops the earlier callback first, so a repeated start command swaps in the new interval
        // and never leaves two callbacks each saving fixes.
        if (locationCallback != null) {
            client.removeLocationUpdates(locationCallback);
        }
        // Needs fine or coarse location; with neither, it returns without requesting updates,
        // while the service and its notification remain.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationRequest request = new LocationRequest();
        // Interval and fastest interval are the same, so fixes arrive no more often than once per
        // interval.
        request.setInterval(timeInterval);
        request.setFastestInterval(timeInterval);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // Only the newest location of each result batch is stored.
                saveLocation(locationResult.getLastLocation());
            }
        };
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    private void saveLocation(Location location) {
        if (location == null) {
            return;
        }
        Context context = getApplicationContext();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // "ON" when the GPS provider is enabled, otherwise "network"; a missing LocationManager
        // also gives "network".
        String locationType = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? "ON" : "network";
        // The permissions field joins three values, location, camera and storage, with commas.
        LocationStatusEntity locationStatusEntity = new LocationStatusEntity(context, serviceType, "0", "", location,
                CRMAppUtil.getBatteryLevel(context), locationType, "", CRMBuildQueries.getDeviceName(),
                CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context),
                "", "", "");
        // The sync service starts only after a successful insert; a failed insert is ignored.
        CRMOfflineDataUtil.insertLocationStatusEntity(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestId) {
                CRMAppUtil.startSyncService(context, "");
            }

            @Override
            public void onFail(String errorMsg, int requestId) {
            }
        }, false, locationStatusEntity);
    }

    private Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with no sound, so the ongoing notification shows without alerting;
            // the channel exists only from Android O.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(CRMStringUtil.getString(this, R.string.working_hours_on_msg))
                .setSmallIcon(R.drawable.info_icon)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Stops the updates so the callback stops firing after the service is gone.
        if (client != null && locationCallback != null) {
            client.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
