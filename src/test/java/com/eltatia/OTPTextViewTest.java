/*
 * Drives OTPTextView through setOTP with a partial code and then a full one, recording each
 * listener callback in call order in one list.
 */
package com.eltatia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OTPTextViewTest {

    // Every change is an interaction, but the code goes to the listener only once all four
    // digits are in.
    @Test
    public void codeIsCompleteOnlyWithAllFourDigits() {
        // The view is built from a themed context and never attached to a window.
        OTPTextView otpView = new OTPTextView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> events = new ArrayList<>();
        otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                events.add("typed");
            }

            @Override
            public void onOTPComplete(String otp) {
                events.add(otp);
            }
        });
        otpView.setOTP("12");
        otpView.setOTP("1234");
        // Expected trace: "12" yields one interaction only; "1234" yields another interaction,
        // then onOTPComplete with "1234", giving three events.
        assertEquals(List.of("typed", "typed", "1234"), events);
    }
}
