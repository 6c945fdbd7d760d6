package com.eltatia.utils.CRMUtil;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Keeps a single static flag, shared by every instance, that is true while the phone is ringing.
 */
public class MyPhoneStateListener extends PhoneStateListener {
    public static Boolean phoneRinging = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        switch (state) {

            case TelephonyManager.CALL_STATE_RINGING:
                phoneRinging = true;
                break;

            // Both idle and off-hook clear the flag, so answering a call also resets it. Other
            // states leave it unchanged.
            case TelephonyManager.CALL_STATE_IDLE:

                phoneRinging = false;
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:

                phoneRinging = false;

                break;
        }
    }
}
