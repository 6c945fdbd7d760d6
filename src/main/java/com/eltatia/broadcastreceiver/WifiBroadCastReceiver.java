package com.eltatia.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltatia.utils.CRMUtil.CRMAppUtil;

/**
 * Registered by MyApplication for Wi-Fi state and connectivity changes. Once a connection is
 * back, the pending offline rows are uploaded.
 */
public class WifiBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            CRMAppUtil.startSyncService(context, "");
        }
    }
}
