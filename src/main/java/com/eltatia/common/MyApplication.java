/*
 * Sets up process-wide services for the app. In onCreate it initializes Firebase, publishes this
 * instance through a static field and CRMApplicationHelper, starts the background location tracker
 * and registers a location receiver and a Wi-Fi/connectivity receiver. Network callers go through
 * addToRequestQueue, which gives every request the same timeout, retry, cache and tag settings on
 * one shared Volley queue. Android runs attachBaseContext before onCreate; it forces the "en"
 * locale and installs MultiDex. On low memory the memory status is saved to a private file, and
 * onTerminate may restart LocationSensorService.
 */
package com.eltatia.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.eltatia.broadcastreceiver.LocationChangeListener;
import com.eltatia.broadcastreceiver.WifiBroadCastReceiver;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.livelocationtracking.LocationBackgroundTracker;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.SessionUtil;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class MyApplication extends Application implements ComponentCallbacks2 {

    /**
     * Assigned in onCreate, so code that reads it before the application is created sees null.
     */
    public static MyApplication mainApplication;
    private RequestQueue mRequestQueue;
    /**
     * Registered with LocalBroadcastManager, so it only hears broadcasts sent through that manager
     * and never system broadcasts.
     */
    private final LocationChangeListener localBroadcastManager = new LocationChangeListener();
    private final WifiBroadCastReceiver wifiBroadCastReceiver = new WifiBroadCastReceiver();

    @Override
    public void onCreate() {
        // Firebase is initialized before super.onCreate and before anything else, so the
        // components started below can already use it.
        FirebaseApp.initializeApp(this);
        super.onCreate();

        // The helper and the static field point at this instance before the tracker and receivers
        // start, so code those run can reach the application.
        CRMApplicationHelper.setCSApplication(MyApplication.this);
        mainApplication = MyApplication.this;
        LocationBackgroundTracker.init(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastManager, new
                IntentFilter("com.location.change"));
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiBroadCastReceiver, filter);
    }

    public RequestQueue getRequestQueue()
    {

        // Built on the first call from the application context and reused for every later request.
        if( mRequestQueue == null )
        {
            mRequestQueue = Volley.newRequestQueue( getApplicationContext() );

        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue( Request<T > request, String tag )
    {
        int MY_SOCKET_TIMEOUT_MS = 50000;
        // Volley gives the first attempt 50 000 ms and allows one retry. With multiplier 1.0, the
        // retry timeout grows by 50 000 × 1.0 to 100 000 ms, so one request can take about 150 s
        // before it fails.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                1,
                1.0f);
        request.setRetryPolicy(defaultRetryPolicy);
        request.setShouldCache(false);
        // A null or empty tag becomes "TAG", so all untagged requests share that tag, for example
        // for cancelAll("TAG").
        request.setTag( TextUtils.isEmpty(tag) ? "TAG" : tag);
        getRequestQueue().add(request);
    }


    // Restarts the location service when working hours are on and background location is not switched off.
    @Override
    public void onTerminate() {
        super.onTerminate();

        try {
            // A null result means no "OffBackgroundLocation" setting is stored, and that is the
            // case in which background location counts as allowed.
            AdminSetting adminSetting=CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("OffBackgroundLocation");

            if (SessionUtil.getWorkingHoursStatus(this) && adminSetting == null) {
                if (!CRMAppUtil.isMyServiceRunning(getApplicationContext(), LocationSensorService.class)) {
                    // From Android O the service has to be started as a foreground service; older
                    // versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(this, LocationSensorService.class));
                    } else {
                        startService(new Intent(this, LocationSensorService.class));
                    }
                }
            }
        }catch (Exception e){
            // Failures from the database lookup or the service start are only printed.
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is swapped for the one LocaleHelper.onAttach returns for "en" before
        // super receives it. MultiDex is installed right after.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        doSomethingMemoryIntensive();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Writes the current memory status to a private file when the device is low on memory.
     */
    public void doSomethingMemoryIntensive() {
        // check memory
        ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();

        // Nothing is written unless the system reports low memory. MODE_PRIVATE overwrites the
        // file, so only the latest status is kept.
        if (memoryInfo.lowMemory) {
            try {
                FileOutputStream fos = openFileOutput("LowMemmory.txt", MODE_PRIVATE);
                // Closing the writer in try-with-resources also closes fos. If openFileOutput
                // itself throws, the catch below handles it.
                try (OutputStreamWriter osw = new OutputStreamWriter(fos)) {
                    // write content
                    osw.write("" + memoryInfo);
                } //after text write you must close the file
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Get a MemoryInfo object for the device's current memory status.
    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
