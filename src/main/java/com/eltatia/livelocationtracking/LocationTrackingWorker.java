/*
 * WorkManager job scheduled periodically by LocationBackgroundTracker.startBackgroundTracking.
 * Each run asks CRMAppUtil to start the location service and reports success, so WorkManager never
 * retries a run and simply waits for the next period.
 */
package com.eltatia.livelocationtracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.eltatia.utils.CRMUtil.CRMAppUtil;

public class LocationTrackingWorker extends Worker {

    private final Context mContext;
    private static final String TAG = "LocationTrackingWorker";

    private final Result result = Result.retry();

    public LocationTrackingWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);

        mContext = context;

    }


    @NonNull
    @Override
    public Result doWork() {


        CRMAppUtil.startLocationService(getApplicationContext());


        // Indicate whether the task finished successfully with the Result
        return Result.success();
    }
}
