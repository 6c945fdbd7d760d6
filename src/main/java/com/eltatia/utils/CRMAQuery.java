/*
 * Extends AQuery so that every ajax call carries an Authorization header holding
 * CRMVolleyRequestUtil's token for the current context, and logs the request URL before sending.
 */
package com.eltatia.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;

public class CRMAQuery extends AQuery {
    public CRMAQuery(Activity act) {
        super(act);
    }
    public CRMAQuery(Context act) {
        super(act);
    }
    public CRMAQuery(Activity act, View root) {
        super(act, root);
    }

    @Override
    public <K> AQuery ajax(AjaxCallback<K> cb) {
        // The header is added before super.ajax so it is already on the callback when the request
        // is dispatched.
        cb.header("Authorization", CRMVolleyRequestUtil.getValueToken(getContext()));
        Log.d("TAG", "ajax: c" + cb.getUrl());
        return super.ajax(cb);
    }
}
