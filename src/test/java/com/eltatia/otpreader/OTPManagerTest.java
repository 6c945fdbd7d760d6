/*
 * Starts an OTPManager with a listener that records its callbacks, then sends an SMS_RETRIEVED
 * broadcast carrying a given Status code and message. Each test checks which callback fired and
 * with what.
 */
package com.eltatia.otpreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OTPManagerTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     * Messages and the "timeout" marker are added in the order they arrive.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * The manager has to be started before the broadcast is sent, or no receiver would get it.
     */
    private void startAndReceive(int statusCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Play services sends the broadcast holding this permission.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The builder takes the listener, and start is called on the built manager before anything
        // is sent.
        new OTPManager.OTPManagerBuilder(app).setListener(new OTPBroadcastReceiver.OTPReceiverListener() {
            @Override
            public void onOTPReceived(String message) {
                heard.add(message);
            }

            @Override
            public void onOTPTimeout() {
                heard.add("timeout");
            }
        }).build().start();
        // The broadcast carries both the Status and a message, so the timeout test also shows the
        // message is not passed on in that case.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is 4821 abcdefghijk"));
        // Broadcasts are delivered through the main looper. Idling runs the receiver before the
        // test checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRetrievedSmsReachesTheListener() {
        startAndReceive(CommonStatusCodes.SUCCESS);
        // Exactly one callback: the whole message text, as sent.
        assertEquals(List.of("<#> Your OTP is 4821 abcdefghijk"), heard);
    }

    @Test
    public void aRetrieverTimeoutIsReportedWithoutAMessage() {
        startAndReceive(CommonStatusCodes.TIMEOUT);
        // Only the marker from onOTPTimeout, with nothing from onOTPReceived.
        assertEquals(List.of("timeout"), heard);
    }
}
