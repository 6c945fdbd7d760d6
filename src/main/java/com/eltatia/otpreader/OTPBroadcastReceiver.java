/*
 * Filters broadcasts down to two listener calls. Nothing happens unless the receiver was built
 * with a listener, the intent carries the SMS Retriever action and its extras hold a Status. A
 * success status passes the message extra on, a timeout calls onOTPTimeout, and any other code is
 * dropped.
 */
package com.eltatia.otpreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast and hands the whole SMS text to its listener, or reports
 * the retriever's timeout. Other actions and statuses are ignored.
 */
public class OTPBroadcastReceiver extends BroadcastReceiver {

    private OTPReceiverListener otpReceiverListener;

    /**
     * Leaves the listener null, so every onReceive call on this instance returns at once without
     * reporting.
     */
    public OTPBroadcastReceiver() {
    }

    public OTPBroadcastReceiver(OTPReceiverListener otpReceiverListener) {
        this.otpReceiverListener = otpReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (otpReceiverListener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // The status comes from the extras; with no extras or no status, nothing is reported.
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // This passes the whole SMS text, and the caller must pull the code out.
                // Bundle.getString gives null if the message extra is absent.
                otpReceiverListener.onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
                break;
            case CommonStatusCodes.TIMEOUT:
                otpReceiverListener.onOTPTimeout();
                break;
        }
    }

    public interface OTPReceiverListener {
        void onOTPReceived(String message);

        void onOTPTimeout();
    }
}
