/*
 * Registers a guest by mobile number. Tapping sign up asks the server whether the user name made
 * of "l" plus the entered number already exists, and then sends an OTP. The server reply is a JSON
 * array whose items carry a Flag: "0" leads to form validation before the OTP is sent, while any
 * other value sends the OTP with the flag set and shows the user their user id. The entered name,
 * email and mobile number and the generated code are saved in shared preferences.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.EditTextPlus;

import java.io.BufferedReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegistrationForm extends MassistActivity {
    URLConnection myURLConnection = null;
    URL myURL = null;
    BufferedReader reader = null;

    private EditTextPlus et_first_name, et_last_name, et_mobile_number, et_email;
    private static final String EMAIL = "email";

    Button sign_up;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_registration_form);
        context = this;
        // Requests SMS templates at start; sendOtp later reads the templates from SessionUtil.
        CRMNetworkUtil.getSMSTemplates(this);
        et_first_name = findViewById(R.id.et_first_name);
        et_last_name = findViewById(R.id.et_last_name);
        et_mobile_number = findViewById(R.id.et_mobile_number);
        et_email = findViewById(R.id.et_email);
        sign_up = findViewById(R.id.sign_up);

        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the user name and password arguments are "l" followed by the entered mobile
                // number, so 9876543210 becomes l9876543210. No field is validated before the
                // server check.
                checkUserName(GuestRegistrationForm.this, "l" + et_mobile_number.getText().toString(), "l" + et_mobile_number.getText().toString());

            }
        });

    }

    /**
     * flag is true when the user name already exists and is passed on to CRMNetworkUtil.getOTP.
     * The generated code goes into the Customer Registration OTP template and is saved under Otp
     * after the send is started.
     */
    private void sendOtp(boolean flag) {
        SharedPrefManager.SetPreferences(context, "GuestMobile", et_mobile_number.getText().toString());
        SharedPrefManager.SetPreferences(context, "Guestemail", et_email.getText().toString());
        SharedPrefManager.SetPreferences(context, "GuestName", et_first_name.getText().toString());
        String code = CRMAppUtil.getOTP();
        SMSTemplats sMSTemplats = BinarySearchPerform.searchSmsTemplatsBYTemplateName(SessionUtil.getSMSTemplats(context), "Customer Registration OTP");
        // replace swaps every occurrence of the placeholder; for example "Code **OTP**" with 1234
        // becomes "Code 1234".
        String smstext = sMSTemplats.getContant().replace("**OTP**", "" + code);
        CRMNetworkUtil.getOTP(context, CRMStringUtil.getTextFromView(et_mobile_number), smstext, this, sMSTemplats, "send", flag, "");

        SharedPrefManager.SetPreferences(context, "Otp", code + "");
    }


    /**
     * getString throws JSONException when name is missing, which also skips the email; optString
     * returns an empty string for a missing email.
     */
    public void onFacebookSuccess(JSONObject fbUserJson) {
        try {
            String name = fbUserJson.getString("name");
            String email = fbUserJson.optString("email");
            if (CRMStringUtil.isNonEmptyStr(name))
                et_first_name.setText(name);

            if (CRMStringUtil.isNonEmptyStr(email))
                et_email.setText(email);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(Object responseObject, int taskCode) {
        super.onResponse(responseObject, taskCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void checkUserName(final AppCompatActivity context, final String useraName, String password) {
        if (DialogUtil.checkInternetConnection(context)) {

            // The user name is appended to the query string as it is.
            final String url = URLConstants.BASE_URL + "Employee/checkUserName?UserName=" + useraName;

            // A spinner the user cannot cancel; the callback dismisses it first, before the reply
            // is read.
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            CRMAQuery crmaQuery = new CRMAQuery(context);
            AQuery aq = crmaQuery.progress(progress);
            aq.ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    try {

                        progress.dismiss();

                        // A null array ends the callback with only the dialog dismissed.
                        if (json != null) {
                            // Each array item is handled, so a reply with several items can lead
                            // to several OTP sends or toasts.
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject object = json.getJSONObject(i);
                                String flag = object.getString("Flag");
                                if (flag.equalsIgnoreCase("0")) {

                                    // The mobile number must be exactly 10 characters and the
                                    // first name non-empty; the last name and email are not
                                    // checked.
                                    if (et_mobile_number.getText().toString().equals("") || et_mobile_number.getText().length() != 10
                                            || et_first_name.getText().toString().equals("")) {
                                        CRMAppUtil.showToast(context, "Name and Mobile number is mandatory");

                                    } else {
                                        sendOtp(false);
                                    }
                                } else {
                                    sendOtp(true);
                                    CRMAppUtil.showToastLong(context, "UserName already exist. Your Userid is l" + et_mobile_number.getText().toString());
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any JSON or other error inside the callback ends in a generic toast.
                        e.printStackTrace();
                        CRMAppUtil.showToast(context, "Something went wrong. Please try again");
                    }
                }
            });
        } else {
            // When offline, no request is made and the no-connection dialog is shown instead.
            DialogUtil.showNoConnectionDialog(context);
        }

    }
}
