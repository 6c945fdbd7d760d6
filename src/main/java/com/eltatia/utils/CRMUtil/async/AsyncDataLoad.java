/*
 * Runs a database operation supplied as a PerformMethods on a background thread and hands its
 * result to a listener on the main thread, optionally showing a progress dialog meanwhile.
 * onPreExecute shows the dialog only when progressVisible is true. doInBackground gets the
 * GeneralDao from the database instance and passes it to invokeMethodsWithDetails. onPostExecute
 * gives the result and requestCode to the listener, then dismisses the dialog. The crmProgressBar
 * field is the state shared between these phases.
 */
package com.eltatia.utils.CRMUtil.async;

import android.content.Context;
import android.os.AsyncTask;

import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;

public class AsyncDataLoad extends AsyncTask<Object, Void, Object> {
    private final Context context;
    private final CRMResponseListener crmResponseListener;
    private final PerformMethods performMethods;
    private final String messageDescription;
    private final String titleMessage;
    private final boolean progressVisible;
    /**
     * Stays null when progressVisible is false, which is why onPostExecute checks it before
     * dismissing.
     */
    private CRMProgressBar crmProgressBar;
    /**
     * Passed back unchanged to onResponse so one listener can tell several tasks apart.
     */
    private final int requestCode;

    public AsyncDataLoad(Context context, CRMResponseListener crmResponseListener, String titleMessage, String messageDescription, PerformMethods performMethods, boolean progressVisible, int requestCode) {
        this.context = context;
        this.titleMessage = titleMessage;
        this.crmResponseListener = crmResponseListener;
        this.requestCode = requestCode;
        this.performMethods = performMethods;
        this.progressVisible = progressVisible;
        this.messageDescription = messageDescription;
    }


    @Override
    protected void onPreExecute() {
        try {
            if (progressVisible) {
                crmProgressBar = new CRMProgressBar(context);
                crmProgressBar.setTitle(titleMessage);
                crmProgressBar.setMessage(messageDescription);
                crmProgressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... voids) {
        // Fetched outside the try, so an exception thrown here is not caught by it.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        try {
            return performMethods.invokeMethodsWithDetails(generalDao);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when invokeMethodsWithDetails throws, so the listener gets null and cannot tell
        // a failure from a real null result.
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        try {
            if (crmResponseListener != null) {
                // The listener runs before the dismissal, so its work happens while the dialog is
                // still showing.
                crmResponseListener.onResponse(obj, this.requestCode);
            }
            if (crmProgressBar != null) {
                crmProgressBar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the listener throws, the first dismiss is skipped, so dismissal is tried again
            // here to keep the dialog from staying open.
            try {
                if (crmProgressBar != null) {
                    crmProgressBar.dismiss();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }


}
