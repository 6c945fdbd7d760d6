/*
 * Reads the device call log through the content resolver and copies the newest entry's number,
 * duration and call type into a CallLogBean. The caller needs call-log read permission; without it
 * the SecurityException is caught, logged, and a bean with no values set is returned.
 */
package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.TextView;

import com.eltatia.bean.CallLogBean;

import java.util.ArrayList;
import java.util.Date;

public class CRMCallLog {

    private Activity activity;
    private Context context;
    private TextView calllogText;
    private CallLogBean callLogBean;
    private String number;
    private CRMProgressBar crmProgressBar;
    private final ArrayList<CallLogBean> callLogsBeanArrayList = new ArrayList<>();

    /**
     * Builds a new bean on each call; if the log has no rows moveToFirst fails and the bean comes
     * back unfilled.
     */
    public static CallLogBean getLastCallDetails(Context context) {
        CallLogBean callLogBean = new CallLogBean();
        Uri CallUri = CallLog.Calls.CONTENT_URI;
        try {
            // The descending default sort puts the newest call first; only that row is read.
            Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null,
                    CallLog.Calls.DEFAULT_SORT_ORDER);
            // Column indexes are looked up by name once, so the reads below do not depend on the
            // provider's column order.
            int number = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int duration = cursor.getColumnIndex(CallLog.Calls.DURATION);
            int date = cursor.getColumnIndex(CallLog.Calls.DATE);
            int type = cursor.getColumnIndex(CallLog.Calls.TYPE);
            if (cursor.moveToFirst()) {
                String callType = cursor.getString(type);
                String phNumber = cursor.getString(number);
                // The type column holds an integer code as text; codes other than incoming,
                // outgoing or missed match no case and keep their numeric text as the call type.
                switch (Integer.parseInt(callType)) {
                    case CallLog.Calls.INCOMING_TYPE:
                        callType = "INCOMING";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        callType = "OUTGOING";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        callType = "MISSED";
                        break;
                }
                String callDateS = cursor.getString(date);
                new Date(Long.valueOf(callDateS)).toString();
                String callDuration = cursor.getString(duration);
                callLogBean.setMobileNo(phNumber);
                // Duration is passed on as the provider's raw text, which the platform stores as a
                // count of seconds.
                callLogBean.setCall_Duration(callDuration);
                callLogBean.setCallType(callType);
            }
            cursor.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return callLogBean;
    }
}
