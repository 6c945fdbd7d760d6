package com.eltatia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.eltatia.common.EltaTiaConstants;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

/**
 * Bound service that polls the location status API for one employee. Each reply or failure
 * schedules the next call, and polling stops when the last client unbinds.
 */
public class RealTimeLocationService extends Service implements CRMResponseListener {
    private static final String LOG_TAG = "BoundService";

    // Binder given to clients
    private final IBinder mBinder = new MyBinder();
    /**
     * Milliseconds to wait after a reply before the next call. The real period is therefore one
     * second plus the response time.
     */
    private final int timeInterval = 1000; // to hit service for every second when location tracking

    private CRMResponseListener crmResponseListener;

    private String empId;
    private boolean locationFetching;

    //Handler to perform the background operation to fetch the datas from Api
    public final Handler ha = new Handler();

    //Runnable object to put time interval
    Runnable apiCallRunnable = new Runnable() {
        public void run() {
            CRMAqueryWay.hitLocationStatusApi(empId, EltaTiaConstants.forOneEmployee, RealTimeLocationService.this, RealTimeLocationService.this, false);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        performLocationTrakcing(intent);
        return mBinder;
    }

    private void performLocationTrakcing(Intent intent) {
        // If a bind intent lacks "emp_id", empId keeps its previous value.
        if (intent != null && intent.hasExtra("emp_id")) {
            empId = intent.getStringExtra("emp_id");
        }

        // Starts the first call at once. After that, the runnable is scheduled again only from
        // onResponse and onFail, while a client stays bound.
        locationFetching = true;
        ha.post(apiCallRunnable);
    }

    @Override
    public void onRebind(Intent intent) {
        performLocationTrakcing(intent);
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        //we should remove the callback for handler to stop the repeated API calls
        locationFetching = false;
        ha.removeCallbacks(apiCallRunnable);

        // Returning true makes the system call onRebind instead of onBind when clients bind again,
        // which restarts polling.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Class used for the client Binder.
     */
    public class MyBinder extends Binder {
        public RealTimeLocationService getService() {
            return RealTimeLocationService.this;
        }
    }

    @Override
    public void onFail(String response, int requestCode) {

        switch (requestCode) {

            case EltaTiaConstants.forOneEmployee:
                if (locationFetching)
                    ha.postDelayed(apiCallRunnable, timeInterval);
                return;
        }
    }

    @Override
    public void onResponse(Object response, int requestCode) {

        switch (requestCode) {

            case EltaTiaConstants.forOneEmployee:
                if (locationFetching)
                    ha.postDelayed(apiCallRunnable, timeInterval);
                break;
        }

        // Only the most recently added listener receives responses, and failures are not forwarded
        // to it.
        if (crmResponseListener != null) {
            crmResponseListener.onResponse(response, requestCode);
        }
    }

    public void addCRMLocationListener(CRMResponseListener crmResponseListener) {
        this.crmResponseListener = crmResponseListener;
    }
}
