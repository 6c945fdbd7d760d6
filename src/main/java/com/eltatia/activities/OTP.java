/*
 * Verifies a one-time password that a guest types, then either logs in an existing user or first
 * registers the guest as a new client and then logs in. The expected code is read from the shared
 * preference "Otp", and the resend button overwrites that preference with a freshly generated
 * code. The guest's name, mobile and email also come from shared preferences. The activity passes
 * itself as the listener to the login call, so the server's answer arrives in onResponse or
 * onFail. onResponse saves the session and picks the next screen from the returned UserType.
 */
package com.eltatia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTP extends MassistActivity {

    Button btn_ok, btn_resend;

    EditText et_otp;
    LinearLayout ll_name;
    Activity activity;
    Context context;
    TextView tv_name;
    /**
     * Read from the launching intent; stays false when the extra is absent. It decides between
     * direct login and registering a new client.
     */
    private boolean isUserIdExist;
    /**
     * Holds at most one customer-employee record for the guest. It is filled on the first OK tap
     * and sent inside the new-client request.
     */
    private final JSONArray customerEmpArray = new JSONArray();
    /**
     * Computed once in onCreate, so every registration attempt from this screen sends the same
     * CustomClientId.
     */
    private String UniqueNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        activity = this;
        context = this;
        // Publishes this instance while it is alive; onDestroy clears it.
        SessionUtil.OtpActivity = OTP.this;
        UniqueNumber = CRMStringUtil.getUniqueId(this.context);
        setBiody();

    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if it still points here, so a newer OTP screen that
        // registered itself is not wiped out.
        if (SessionUtil.OtpActivity == this) {
            SessionUtil.OtpActivity = null;
        }
        super.onDestroy();
    }


    private void setBiody() {
        et_otp = (EditText) findViewById(R.id.et_otp);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_resend = (Button) findViewById(R.id.btn_resend);
        if (getIntent().hasExtra("isUserIdExist")) {
            isUserIdExist = getIntent().getBooleanExtra("isUserIdExist", false);
        }

        // The OK handler needs a connection first. It then compares the typed code, ignoring case,
        // with the stored "Otp" preference.
        btn_ok.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);

            if (DialogUtil.checkInternetConnection(this.context)) {
                // The record is built before the typed code is checked, and only while the array
                // is empty. Repeated taps therefore never add a second employee record.
                if (customerEmpArray.length() == 0) {
                    performAddCustomerEmp();
                }
                String otp = et_otp.getText().toString();
                if (!CRMStringUtil.isNonEmptyStr(otp)) {
                    CRMAppUtil.showToast(context, "Please Enter OTP");
                } else if (otp.equalsIgnoreCase(SharedPrefManager.getPreferences(this.context, "Otp"))) {
                    if (isUserIdExist) {
                        SharedPrefManager.SetPreferences(this.context, "IsGuestVerified", "True");
                        // Username and password are both the mobile number prefixed with "l", the
                        // same UserId written into the employee record. Passing this activity
                        // routes the result to onResponse/onFail.
                        CRMNetworkUtil.loginUser(OTP.this, "l" + SharedPrefManager.getPreferences(this.context, "GuestMobile"), "l" + SharedPrefManager.getPreferences(this.context, "GuestMobile"), true, OTP.this, UtilFunctions.getDeviceId(this));
                    } else {
                        // New users are registered first; the login happens in the save callback.
                        addNewClient();
                    }

                } else
                    CRMAppUtil.showToast(context, "InValid OTP");

            } else {
                DialogUtil.showNoConnectionDialog(this.context);
            }

        });

        // Resend picks a new code, fills the SMS template with it, asks the server to send it, and
        // then stores it as the code the OK button checks against.
        btn_resend.setOnClickListener(view -> {
            if (DialogUtil.checkInternetConnection(this.context)) {
                String otp = CRMAppUtil.getOTP();
                // The template is looked up by its exact name in the session's template list.
                SMSTemplats smsTemplats = BinarySearchPerform.searchSmsTemplatsBYTemplateName(SessionUtil.getSMSTemplats(this.context), "Customer Registration OTP");
                String pin = smsTemplats.getContant();
                // Each "**OTP**" placeholder becomes the code; for example, "Your code is **OTP**"
                // with 4821 gives "Your code is 4821".
                final String message = pin.replace("**OTP**", "" + otp);
                CRMNetworkUtil.getOTP(this.context, SharedPrefManager.getPreferences(this.context, "GuestMobile"), message, OTP.this, smsTemplats, "resend", isUserIdExist, "");
                // After this line the previously sent code no longer matches, because only the
                // latest code is kept.
                SharedPrefManager.SetPreferences(this.context, "Otp", otp + "");
            } else {
                DialogUtil.showNoConnectionDialog(this.context);
            }
        });


    }

    /**
     * Builds the guest's customer-employee record from the stored guest details, using the current
     * employee and company from the session. If a JSONException occurs, the record is not added
     * and the array stays empty.
     */
    private void performAddCustomerEmp() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("Phone", SharedPrefManager.getPreferences(this.context, "GuestMobile"));
            jobj.put("'Email_Address'", SharedPrefManager.getPreferences(this.context, "Guestemail"));
            jobj.put("FName", SharedPrefManager.getPreferences(this.context, "GuestName"));
            jobj.put("LName", "");
            jobj.put("UserId", "l" + SharedPrefManager.getPreferences(this.context, "GuestMobile"));
            // The current employee is recorded both as creator and as team leader.
            jobj.put("CreatedBy", SessionUtil.getEmpId(this.context));
            jobj.put("Team_Leader_Id", SessionUtil.getEmpId(this.context));
            jobj.put("Designation", "Customer");

            jobj.put("DOB", "");
            jobj.put("Gender", "");
            jobj.put("Department", "Customer");
            jobj.put("Joinining_Date", "");
            jobj.put("File", "");

            jobj.put("Anniversary", "");
            jobj.put("Company", SessionUtil.getCompanyId(this.context));
            jobj.put("Emp_Type", "Registered Customer");
            jobj.put("Age", "");
            customerEmpArray.put(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the guest as a new individual customer, attaching the employee record. On success it
     * marks the guest verified and logs in with the same "l"-prefixed credentials as the
     * existing-user path.
     */
    private void addNewClient() {
        // Set before the request is sent, so the flag is "1" even if the save then fails.
        SharedPrefManager.SetPreferences(this.context, "AddNewClient", "1");
        try {
            JSONObject mController = new JSONObject();
            mController.put("SessionId", SessionUtil.getSessionId(this.context));
            // Client_Id "0" together with the unique CustomClientId marks this as a new client
            // rather than an update.
            mController.put("Client_Id", "0");
            mController.put("CustomClientId", UniqueNumber);
            mController.put("Client_Type1", "Individual");
            mController.put("Client_Type", "Customer");
            mController.put("VisitingImage", "");
            mController.put("Client_Name", SharedPrefManager.getPreferences(this.context, "GuestName"));
            mController.put("Phone1", SharedPrefManager.getPreferences(this.context, "GuestMobile"));
            mController.put("Email_Address", SharedPrefManager.getPreferences(this.context, "Guestemail"));
            mController.put("Emp_Id", SessionUtil.getEmpId(this.context));
            mController.put("AddressList", new JSONArray());
            mController.put("historyData", new JSONArray());
            mController.put("contactData", new JSONArray());
            mController.put("customerEmployee", customerEmpArray);

            // This listener is separate from the activity's own, so the save result is handled
            // here and only the later login reaches onResponse.
            CRMAqueryWay.saveCustomer(this.context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", "0", mController, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int Requestcode) {
                    SharedPrefManager.SetPreferences(OTP.this.context, "IsGuestVerified", "True");
                    CRMNetworkUtil.loginUser(OTP.this, "l" + SharedPrefManager.getPreferences(OTP.this.context, "GuestMobile"), "l" + SharedPrefManager.getPreferences(OTP.this.context, "GuestMobile"), true, OTP.this, UtilFunctions.getDeviceId(OTP.this));

                }

                @Override
                public void onFail(String failMessage, int RequestCode) {
                    // A failed save leaves the guest unverified and unlogged; the user can tap OK
                    // again, which resends the same employee record.
                    DialogUtil.showSlowConnectionDialog(OTP.this);
                }
            });

        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }

    }

    @Override
    public void onFail(String failMessage, int Requestcode) {
        DialogUtil.showSlowConnectionDialog(this);
    }

    /**
     * Handles the login result. When Status is true, the login JSON, the prefixed username and the
     * sync flag are saved before navigating. When Status is false, the server's Message is toasted
     * if present.
     */
    @Override
    public void onResponse(Object response, int Requestcode) {
        try {

            // A response that is not a JSONObject, or one without a boolean Status, throws and
            // falls to the outer catch, which only logs.
            JSONObject results = (JSONObject) response;
            if (results.getBoolean("Status")) {
                SharedPrefManager.SetPreferences(OTP.this, "dataSyncDone", "1");
                SessionUtil.saveLoginJson(results.toString(), OTP.this);
                SessionUtil.saveUserName("l" + SharedPrefManager.getPreferences(this.context, "GuestMobile"), OTP.this);
                CRMBuildQueries.loginProcess(results, OTP.this);
                // "Customer" users go to the introduction screen and this activity finishes.
                // "Registered Customer" and any other type go through performChoice, with any
                // other type stored as an empty UserType.
                if (results.optString("UserType").equalsIgnoreCase("Customer")) {
                    SharedPrefManager.SetPreferences(OTP.this, "UserType", "Customer");
                    if (results.optString("UserType").equalsIgnoreCase("Registered Customer")) {
                        SharedPrefManager.SetPreferences(OTP.this, "UserType", "Registered Customer");
                    }
                    Intent intent = new Intent(OTP.this, LaperaIntroductionActvity.class);
                    startActivity(intent);
                    finish();
                } else if (results.optString("UserType").equalsIgnoreCase("Registered Customer")) {
                    SharedPrefManager.SetPreferences(OTP.this, "UserType", "Registered Customer");
                    CRMAppUtil.performChoice(OTP.this);
                } else {
                    SharedPrefManager.SetPreferences(OTP.this, "UserType", "");
                    CRMAppUtil.performChoice(OTP.this);
                }

            } else {
                try {
                    if (results.has("Message")) {
                        CRMAppUtil.showToast(OTP.this, results.getString("Message"));
                    }
                } catch (Exception e) {
                    // Reached when Message exists but cannot be read as a string; a generic
                    // invalid-credentials text is shown instead.
                    CRMAppUtil.showToast(OTP.this, R.string.invalid_name_password);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets other code fill the field with a received code. It only hides the keyboard and does not
     * run the OK check, so the user still has to tap OK.
     */
    public void autoSubmitOTP(String otpReceived) {
        et_otp.setText(otpReceived);
        String otp = et_otp.getText().toString();
        // An empty received code leaves the field empty and prompts the user to type it.
        if (otp.equals("")) {
            CRMAppUtil.showToast(this.context, "Enter OTP");
        } else if (otp.equalsIgnoreCase(otpReceived)) {
            CRMAppUtil.hideSoftKeyboard(this.context, et_otp);
        }
    }


}
