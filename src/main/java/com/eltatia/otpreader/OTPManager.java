/*
 * The builder wires a listener to a new OTPBroadcastReceiver, and start() and stop() register and
 * unregister it on the given context. A flag keeps it registered at most once. Every start() call
 * asks Play services to begin a retrieval, even when the receiver is already registered. stop()
 * only unregisters.
 */
package com.eltatia.otpreader;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Starts the SMS Retriever and listens for its broadcast, so the OTP SMS reaches the listener
 * without the SMS permission. Built with OTPManagerBuilder; start() registers the receiver once.
 */
public class OTPManager {

    private final Context context;
    private final OTPBroadcastReceiver otpBroadcastReceiver;
    /**
     * Tracks registration because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    private boolean isRegistered;

    private OTPManager(OTPManagerBuilder builder) {
        this.context = builder.context;
        this.otpBroadcastReceiver = new OTPBroadcastReceiver(builder.otpReceiverListener);
    }

    public void start() {
        if (!isRegistered) {
            IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The broadcast comes from Play services, which holds SEND_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 (TIRAMISU), a receiver registered at runtime must say whether it
                // is exported. It is exported here because the sender is another app.
                context.registerReceiver(otpBroadcastReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(otpBroadcastReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
            }
            isRegistered = true;
        }
        // A failure to start the retriever is only printed, and the listener is not told.
        SmsRetriever.getClient(context).startSmsRetriever()
                .addOnFailureListener(Throwable::printStackTrace);
    }

    public void stop() {
        if (isRegistered) {
            context.unregisterReceiver(otpBroadcastReceiver);
            isRegistered = false;
        }
    }

    public static class OTPManagerBuilder {

        private final Context context;
        /**
         * Stays null if setListener is never called; the receiver then ignores every broadcast.
         */
        private OTPBroadcastReceiver.OTPReceiverListener otpReceiverListener;

        public OTPManagerBuilder(Context context) {
            this.context = context;
        }

        public OTPManagerBuilder setListener(OTPBroadcastReceiver.OTPReceiverListener otpReceiverListener) {
            this.otpReceiverListener = otpReceiverListener;
            return this;
        }

        public OTPManager build() {
            return new OTPManager(this);
        }
    }
}
