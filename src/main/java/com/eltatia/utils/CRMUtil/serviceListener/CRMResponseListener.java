package com.eltatia.utils.CRMUtil.serviceListener;

/**
 * Result of a request or a background task. The request code tells the listener which call
 * answered.
 */
public interface CRMResponseListener {
    void onResponse(Object response, int requestCode);

    void onFail(String message, int requestCode);
}
