/*
 * Sends a Retrofit call asynchronously, optionally showing a progress dialog, and maps the outcome
 * to the listener's onResponse or onFail, tagged with requestCode.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CRMRequestUtil {


    /**
     * A progress bar is always built but shown only when progressBarVisible is set; a message of 0
     * leaves it without text.
     */
    static void doPostRequest(final Context context, final Call<?> call, final CRMResponseListener crmResponseListener, final int requestCode,
                              int title, int message, boolean progressBarVisible) {
        final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
        if (progressBarVisible) {
            if (message != 0) {
                String msg = CRMStringUtil.getString(context, message);
                crmProgressBar.setMessage(msg);
            }
            crmProgressBar.show();
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Success needs both a response CRMStringUtil counts as non-empty and an HTTP
                    // status in the 200 to 299 range; anything else reports "NO DATA Found".
                    if (CRMStringUtil.isNonEmptyResponse(response) && response.isSuccessful()) {
                        if (crmResponseListener != null) {
                            crmResponseListener.onResponse(response, requestCode);
                        }
                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("NO DATA Found", requestCode);
                    }
                } catch (Exception e) {
                    // An exception thrown by the listener's own onResponse also lands here, so a
                    // listener can get onResponse followed by onFail "Exception!".
                    if (crmResponseListener != null)
                        crmResponseListener.onFail("Exception!", requestCode);
                } finally {
                    // The progress bar is closed whatever the outcome; the isShowing check skips a
                    // bar that was never shown.
                    try {
                        if (crmProgressBar.isShowing()) {
                            crmProgressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network error or a failure to build the request reports "Error!", and the
                // progress bar is then closed the same way as on a response.
                if (crmResponseListener != null) crmResponseListener.onFail("Error!", requestCode);
                try {
                    if (crmProgressBar.isShowing()) {
                        crmProgressBar.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
