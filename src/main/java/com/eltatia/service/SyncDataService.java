/*
 * Uploads pending product orders to the server when an intent arrives, provided there is a network
 * connection. A static flag holds back more uploads while one is waiting out its 15-second delay,
 * unless the intent asks to skip that check. The memory and task-removal callbacks clear the flag
 * so that a later intent can schedule again.
 */
package com.eltatia.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public class SyncDataService extends IntentService implements CRMResponseListener {


    private static final String NOTIFICATION_CHANNEL_ID = "1002";

    private final String TAG = "SyncDataService";

    /**
     * Static, so it is shared by every instance and outlives any one service run; true from
     * scheduling until the delayed upload starts.
     */
    public static boolean waitingCallService;

    public SyncDataService() {
        super("SyncDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        synchronized (this) {
            String avoidDelay = "";
            if (intent != null && intent.hasExtra("avoid_delay")) {
                avoidDelay = intent.getStringExtra("avoid_delay");
            }
            // With the flag clear, an upload is scheduled; with it set, only an "avoid_delay"
            // extra of "1" schedules another, so two may then be pending. Without a connection
            // nothing happens.
            if (CRMAppUtil.checkInternetConnection(this) && ( !waitingCallService||(CRMStringUtil.isNonEmptyStr(avoidDelay) && avoidDelay.equalsIgnoreCase("1")))) {
                waitingCallService = true;
                // The upload runs on the main looper after 15000 ms, and the flag is cleared just
                // before it starts, not when it finishes.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    waitingCallService = false;
                    CRMNetworkUtil.uploadProductOrderIntoServer(this, this);
                }, 15000);
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "onStart: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clearing the flag here means a delay that may never complete does not block later
        // intents.
        waitingCallService = false;
        Log.d(TAG, "onLowMemory: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        waitingCallService = false;
        Log.d(TAG, "onTaskRemoved: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        waitingCallService = false;
        Log.d(TAG, "onTrimMemory: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        stopSelf();
    }

    @Override
    public void onFail(String response, int requestCode) {

    }

    @Override
    public void onResponse(Object response, int requestCode) {

    }
}
