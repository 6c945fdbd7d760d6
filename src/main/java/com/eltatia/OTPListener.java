package com.eltatia;

/**
 * Callbacks from the OTP entry view.
 */
public interface OTPListener {
    /**
     * The user typed into the view.
     */
    void onInteractionListener();

    /**
     * Every digit is filled in; otp is the whole code.
     */
    void onOTPComplete(String otp);
}
