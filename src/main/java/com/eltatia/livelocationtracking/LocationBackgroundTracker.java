/*
 * Static entry point for starting and stopping location tracking, either as a periodic WorkManager
 * job running LocationTrackingWorker or as ForegroundLocationService. init must be called once
 * with the Application before anything else; every other method reads that shared static
 * Application and throws RuntimeException when it is missing. Both background start and stop use
 * the work tag LocationTrackingWorker to find the job. startForegroundTracking and
 * stopForeGroundTracking return without doing anything when ACCESS_FINE_LOCATION is not granted.
 */
package com.eltatia.livelocationtracking;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.eltatia.livelocationtracking.locationtracker.internal.ForegroundLocationService;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationBackgroundTracker {

    private static final String TAG = "LocationTracker";
    /**
     * Set once by init; the static methods only need mApplication, not this instance.
     */
    private static LocationBackgroundTracker mInstance;
    /**
     * Shared by all static methods; null until init runs, which makes them throw.
     */
    private static Application mApplication;

    private LocationBackgroundTracker(Application context) {
        LocationBackgroundTracker.mApplication = context;
    }

    /**
     * Only the first call stores the Application; later calls, even with another Application, are
     * ignored.
     */
    public static synchronized void init(Application context) {
        if (mInstance == null)
            mInstance = new LocationBackgroundTracker(context);
    }

    /* WorkManager Based Tracking
    * @interval must be given in minutes
    * */


    public static void startBackgroundTracking(int interval) {

        if (mApplication == null)
            throw new RuntimeException("SDK not initialized");


        try {

            // Cancels any earlier job with the same tag first, so repeated calls replace the
            // schedule instead of stacking periodic requests.
            WorkManager.getInstance(mApplication).cancelAllWorkByTag("LocationTrackingWorker");

            // interval is in minutes; WorkManager does not run periodic work more often than every
            // 15 minutes, so smaller values are raised to that minimum.
            PeriodicWorkRequest repeatingRequest =
                    new PeriodicWorkRequest.Builder(LocationTrackingWorker.class, interval, TimeUnit.MINUTES)
                            .addTag("LocationTrackingWorker")
                            .build();

            WorkManager.getInstance(mApplication).enqueue(repeatingRequest);
        } catch (Exception e) {
            // Any failure while scheduling is only printed; the caller gets no signal that no job
            // was enqueued.
            e.printStackTrace();
        }
    }


    /* SERVICE Based Tracking
    * */

    public static void startForegroundTracking(int locationInterval, boolean stopBackgroundTracking, JSONObject jsonOb) {
        if (mApplication == null)
            throw new RuntimeException("SDK not initialized");


        int permissionCheck = ContextCompat.checkSelfPermission(mApplication,
                android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // When the flag is true, a running ForegroundLocationService is stopped before the new
        // start request is sent.
        if (stopBackgroundTracking)
            LocationBackgroundTracker.stopForegroundLocation(stopBackgroundTracking);
        StringBuffer buffer = new StringBuffer();
        try {
            // A missing NotificationType key throws JSONException, which is printed, and the start
            // still goes ahead.
            buffer.append(jsonOb.getString("NotificationType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(mApplication, ForegroundLocationService.class);
        try {
            // getString throws when TimeInterval or ServiceType is absent; the catch below then
            // skips starting the service entirely.
            intent.putExtra("TimeInterval", jsonOb.getString("TimeInterval"));
            intent.putExtra("ServiceType", jsonOb.getString("ServiceType"));


            // From API 26 a service launched this way must be started as a foreground service, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= 26) {
                mApplication.startForegroundService(intent);
            } else {
                mApplication.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops ForegroundLocationService only when stopBackgroundTracking is true and fine location
     * permission is held; otherwise nothing happens.
     */
    public static void stopForeGroundTracking(boolean stopBackgroundTracking) {
        if (mApplication == null)
            throw new RuntimeException("SDK not initialized");


        int permissionCheck = ContextCompat.checkSelfPermission(mApplication,
                android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (stopBackgroundTracking)
            LocationBackgroundTracker.stopForegroundLocation(false);

    }

    /**
     * Stops ForegroundLocationService through an explicit Intent; the boolean parameter is not
     * read.
     */
    public static void stopForegroundLocation(boolean stopBackgroundTracking) {
        if (mApplication == null)
            throw new RuntimeException("SDK not initialized");


        Intent intent = null;
        try {
            intent = new Intent(mApplication, ForegroundLocationService.class);

            mApplication.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the periodic job scheduled by startBackgroundTracking, matched by its work tag.
     */
    public static void stopBackgroundTracking() {
        if (mApplication == null)
            throw new RuntimeException("SDK not initialized");

        WorkManager.getInstance().cancelAllWorkByTag("LocationTrackingWorker");

    }

}
