package com.eltatia.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.SessionUtil;

/**
 * Registered by MyApplication for the local "com.location.change" broadcast. While working hours
 * are on and background location is not switched off, it makes sure the location service runs.
 */
public class LocationChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SessionUtil.getWorkingHoursStatus(context)
                && CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("OffBackgroundLocation") == null) {
            CRMAppUtil.startLocationService(context);
        }
    }
}
