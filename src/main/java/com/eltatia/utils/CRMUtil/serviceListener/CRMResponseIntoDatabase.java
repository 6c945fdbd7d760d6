/*
 * Implements CRMResponseListener with empty callbacks, so both failures and responses are ignored.
 */
package com.eltatia.utils.CRMUtil.serviceListener;

public class CRMResponseIntoDatabase implements CRMResponseListener {

    @Override
    public void onFail(String result, int requestCode) {

    }

    @Override
    public void onResponse(Object result, int requestCode) {

    }
}
