/*
 * Shows the login OTP screen for a user passed in the intent. It compares the four digits typed
 * into the OTP view with the code from the intent, and on a match logs in through loginUsingGoogle
 * with the user's employee id. A 30-second countdown keeps resend disabled until it finishes.
 * Resend generates a new four-digit code, restarts the countdown and sends the code. An OTPManager
 * listens for incoming SMS and fills the view with the first standalone four-digit number it
 * finds. The password button skips OTP and opens LoginActivity.
 */
package com.eltatia.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.eltatia.OTPListener;
import com.eltatia.OTPTextView;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.User;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.otpreader.OTPBroadcastReceiver;
import com.eltatia.otpreader.OTPManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTPActivity extends MassistBaseActivity {
    private OTPTextView otp_view;
    private Context context;
    private String strOtp;
    private TextView txtOtpValidation, timer;
    private LinearLayout btn_resend;
    private AppCompatButton btnPassword;
    private CountDownTimer countDownTimer;
    private OTPManager otpManager;
    /**
     * Request code passed with the bulk permission request.
     */
    private static final int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_login);
        this.context = OTPActivity.this;
        try {
            CRMAppUtil.stopLocationService(OTPActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On API 33 and later both storage slots hold READ_MEDIA_IMAGES; on older versions they
        // ask for write and read external storage.
        String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES};

        // The system prompt appears only after the user confirms the explanatory dialog;
        // dismissing it asks for nothing, and the screen carries on either way.
        if (!CRMAppUtil.hasPermissions(context, PERMISSIONS)) {
            DialogUtil.showPermissionDialog(this, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int Requestcode) {
                    ActivityCompat.requestPermissions(OTPActivity.this, PERMISSIONS, PERMISSION_ALL);
                }

                @Override
                public void onDismiss(int Requestcode) {

                }
            });
        }
        // Started before the views are looked up, but the timer's first tick is posted to the main
        // thread, so it runs after onCreate has assigned the timer and resend fields.
        timer();
        // The intent must carry "otp" and a non-null "user"; the phone number is read straight
        // away and the code is compared on completion.
        strOtp = getIntent().getStringExtra("otp");
        User user = (User) getIntent().getSerializableExtra("user");
        this.txtOtpValidation = (TextView) findViewById(R.id.txtOtpValidation);
        ((TextView) findViewById(R.id.txtTop)).setText("Enter 4 digit OTP sent on your mobile number(+91" + user.getPhone() + ") over SMS");
        this.timer = (TextView) findViewById(R.id.txtTimer);
        this.otp_view = (OTPTextView) findViewById(R.id.otp_view);
        this.btnPassword = (AppCompatButton) findViewById(R.id.btnPassword);
        this.btn_resend = (LinearLayout) findViewById(R.id.btn_resend);

        this.btn_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled here and re-enabled only by the countdown's onFinish, so at most one
                // resend happens per 30 seconds.
                btn_resend.setClickable(false);
                timer();
                sendOtp(user, false);

            }
        });
        // Starts disabled so the first code cannot be resent until the initial countdown ends.
        this.btn_resend.setClickable(false);

        this.btnPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OTPActivity.this.openLoginActivity(true, user);

            }
        });
        // Any typing hides the validation message. Completion compares the four digits, ignoring
        // case, with strOtp, which resend may have replaced.
        this.otp_view.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                OTPActivity.this.txtOtpValidation.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onOTPComplete(String otp) {
                if (OTPActivity.this.strOtp.equalsIgnoreCase(otp)) {
                    OTPActivity.this.otp_view.showSuccess();
                    // On success the employee id is sent with the "OTP" marker; the server result
                    // is expected back in onResponse or onFail.
                    CRMNetworkUtil.loginUsingGoogle((AppCompatActivity) OTPActivity.this.context, user.getEmpId(), "OTP");

                } else {
                    OTPActivity.this.txtOtpValidation.setVisibility(View.VISIBLE);
                    OTPActivity.this.otp_view.showError();
                }
            }
        });
        // Incoming messages are reduced to their code and pushed into the OTP view. Setting the
        // view may then trigger onOTPComplete, as if the user had typed it.
        otpManager = new OTPManager.OTPManagerBuilder(this).setListener(new OTPBroadcastReceiver.OTPReceiverListener() {
            @Override
            public void onOTPReceived(String message) {
                otp_view.setOTP(extractMessage(message));
            }

            @Override
            public void onOTPTimeout() {

            }
        }).build();
        otpManager.start();


    }

    /**
     * Replaces the expected code before sending, so any earlier code stops matching once resend is
     * pressed; the code is also stored in the "Otp" preference.
     */
    private void sendOtp(User user, boolean isUserIdExist) {
        this.strOtp = CRMAppUtil.getRandomNumberString(4);
        CRMNetworkUtil.getOTP(this.context, user, this.strOtp, OTPActivity.this, "LoginOTP", "resend");
        SharedPrefManager.SetPreferences(this.context, "Otp", this.strOtp + "");
    }

    /**
     * Returns the first four-digit run that has word boundaries on both sides, or an empty string.
     * For "Your code 4821 is valid" it returns "4821". For "123456" it returns "" because no four
     * digits stand alone. A null message also gives "".
     */
    private String extractMessage(final String message) {
        final Pattern pattern = Pattern.compile("\\b\\d{4}\\b");
        String str = "";
        if (message != null) {
            final Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                str = matcher.group(0);
                Log.i("OTP", "Final OTP extracted");
            } else {
                Log.e("OTP", "Failed to extract the OTP!! ");
            }
        }
        return str;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onFail(String failMessage, int Requestcode){
        DialogUtil.showSlowConnectionDialog(this);
    }

    /**
     * Only the validateUser request code is handled. An employee id of 0 shows the returned user
     * name as a toast. Any other numeric id opens LoginActivity with the returned user. A
     * non-numeric id throws and is only logged.
     */
    @Override
    public void onResponse(Object response, int Requestcode){
        if (EltaTiaConstants.validateUser == Requestcode) {
            final User result = (User) response;
            if (result != null) {
                try {
                    if (CRMStringUtil.isNonEmptyStr(result.getEmpId())) {
                        if (Integer.parseInt(result.getEmpId()) == 0) {
                            CRMAppUtil.showToast(this.context, result.getUserName());
                        } else {
                            this.openLoginActivity(true, result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hands the user and the SSO flag to LoginActivity and finishes this screen, so back does not
     * return to the OTP entry.
     */
    public void openLoginActivity(final boolean SSO, final User user) {
        try {
            final Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("SSO", SSO);
            this.startActivity(intent);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping the countdown and the SMS listener here keeps them from touching views or receivers
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (otpManager != null) {
            otpManager.stop();
        }
        super.onDestroy();
    }

    /**
     * Cancelling any running countdown first keeps a single timer driving the label and the resend
     * button.
     */
    public void timer() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 30000 ms and ticks every 1000 ms. Seconds use integer division, so 29500 ms
        // remaining shows "29 Sec.".
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                timer.setVisibility(View.VISIBLE);
                timer.setText("This OTP will expire in " + millisUntilFinished / 1000 + " Sec.");
            }

            // When time runs out, resend becomes clickable and the countdown label is hidden.
            public void onFinish() {
                btn_resend.setClickable(true);
                timer.setVisibility(View.INVISIBLE);
            }

        }.start();
    }
}
