/*
 * Starts offline data work as an AsyncDataLoad task, which takes the listener, progress texts,
 * request code and the DAO work in PerformMethods.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.os.AsyncTask;

import com.eltatia.utils.CRMUtil.async.AsyncDataLoad;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;

public class CRMRequestOfflineUtil {

    /**
     * The thread pool executor lets this task run alongside other AsyncTasks instead of queueing
     * behind them. If starting the task throws, the error is only printed and the listener gets no
     * call from here.
     */
    protected static void doPostRequest(Context context, CRMResponseListener crmResponseListener, String titleMessage, String messageDescription, boolean progressVisible,
                                        int requestCode, PerformMethods performMethods) {
        try {
            new AsyncDataLoad(context, crmResponseListener, titleMessage, messageDescription, performMethods, progressVisible, requestCode)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
