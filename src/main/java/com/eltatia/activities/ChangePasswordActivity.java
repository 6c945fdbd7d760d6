/*
 * Changes the signed-in user's password in two stages. First the user enters the current password
 * and taps Verify, which sends a login request with the stored user name and the device id. A
 * successful login response stores the login JSON, sets statusLogin and unlocks the new-password
 * fields. Submit then checks that all three fields are filled, that both new entries have at least
 * three characters and match, and that verification has succeeded, before sending the change
 * request. Both network results come back to onResponse, told apart by their tag, and any failure
 * shows a slow-connection dialog.
 */
package com.eltatia.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends MassistBaseActivity implements View.OnClickListener {

    /**
     * Kept as a field so that onResponse and the helper methods can pass the activity where a
     * Context is needed.
     */
    private Context context;
    private EditText et_current_pwd, et_new_pwd, et_reenter_pwd;
    private Button btn_submit, btn_verify_old_pwd;

    /**
     * These hold the trimmed field contents from the latest click; onClick refreshes them before
     * each check.
     */
    private String strCurrentPwd = "";
    private String strNewPwd = "";
    private String strReenterPwd = "";
    /**
     * statusMessage and flag hold the "Message" and "Flag" values of the latest change-password
     * response.
     */
    private String statusMessage = "";
    private ImageView verifiedImage;
    private String flag = "";
    /**
     * Stays "0" when the database has no themeColor setting, which themeSetting treats as the
     * default theme.
     */
    private String themeColor = "0";

    private CRMAQuery aq;
    private GeneralDao generalDao;
    /**
     * Set only from a login response whose Status is true, and read by the submit path. No code in
     * this class sets it back to false.
     */
    private boolean statusLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        context = this;
        tool_bar = findViewById(R.id.tool_bar);
        TextView title = (TextView) tool_bar.findViewById(R.id.title);
        title.setText("Change password");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The DAO must exist before bindView runs, because bindView reads the theme setting
        // through it.
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        bindView();
    }

    private void bindView() {

        et_current_pwd = (EditText) findViewById(R.id.et_current_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_reenter_pwd = (EditText) findViewById(R.id.et_reenter_pwd);
        btn_submit = (Button) findViewById(R.id.submit_button);
        btn_verify_old_pwd = (Button) findViewById(R.id.verify_button);
        verifiedImage = (ImageView) findViewById(R.id.verfied_image);

        btn_verify_old_pwd.setText("Verify");

        btn_verify_old_pwd.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        aq = new CRMAQuery(context);
        // Looks up the admin setting keyed "themeColor" and takes its type as the colour code. If
        // no row is found, the field keeps "0".
        AdminSetting themeColorSetting = generalDao.getAdminSettingFlag("themeColor");
        if (themeColorSetting != null) {
            themeColor = themeColorSetting.getType();
        }
        // Called only after every view is bound, because it recolours the toolbar and both
        // buttons.
        themeSetting(context, themeColor, tool_bar, btn_submit, btn_verify_old_pwd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Read for both buttons, so Verify and Submit always use the field's current contents.
        // Because the text is trimmed, a password of only spaces counts as empty.
        strCurrentPwd = et_current_pwd.getText().toString().trim();

        if (view == btn_verify_old_pwd) {
            if (strCurrentPwd.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Please fill Current Password", Toast.LENGTH_SHORT).show();
            } else {
                // The request is asynchronous: the fields stay locked until onResponse receives
                // the performLogin result.
                loginUser(context, strCurrentPwd);
            }
        }

        if (view == btn_submit) {

            strNewPwd = et_new_pwd.getText().toString().trim();
            strReenterPwd = et_reenter_pwd.getText().toString().trim();

            // equalsIgnoreCase("") here is only an emptiness test; any blank field stops the
            // submit with a single toast.
            if (strCurrentPwd.equalsIgnoreCase("") || strNewPwd.equalsIgnoreCase("") || strReenterPwd.equalsIgnoreCase(""))
                Toast.makeText(getApplicationContext(), "Please fill All Details", Toast.LENGTH_SHORT).show();
            else {
                // The length check uses the trimmed text, so "  ab " counts as two characters and
                // is rejected.
                if (strNewPwd.length() >= 3 && strReenterPwd.length() >= 3) {
                    // The comparison is case-sensitive, so "Abc" and "abc" do not count as a match.
                    if (strNewPwd.equals(strReenterPwd)) {
                        // strReenterPwd is sent, which equals strNewPwd at this point. Without a
                        // successful verification, only a toast is shown and no request is made.
                        if (statusLogin == true) {
                            CRMVolleyNetworkUtil.changePassword(context, strReenterPwd);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Verify Old pwd", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please fill Correct pwd", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please fill at Least 3 Character", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFail(String errorCode, int tag) {
        // The same dialog appears for every tag, so neither a failed verification nor a failed
        // password change updates the fields or state.
        DialogUtil.showSlowConnectionDialog(this);
    }

    @Override
    public void onResponse(Object json, int tag) {
        JSONObject jsonObject;
        try {
            switch (tag) {
                // change password result
                case EltaTiaConstants.changePassword:
                    // The change-password result arrives as a raw String and is parsed here,
                    // whereas the login result below arrives as an already parsed JSONObject. The
                    // two casts must match what each network helper delivers.
                    jsonObject = new JSONObject((String) json);
                    // An empty object is ignored silently. A missing "Message" or "Flag" key
                    // throws JSONException, which is caught at the bottom and only printed.
                    if (jsonObject.length() > 0) {
                        statusMessage = jsonObject.getString("Message");
                        flag = jsonObject.getString("Flag");

                        // Both values must match, ignoring case. For example, Message "true" with
                        // Flag "1" succeeds, while Message "True" with Flag "0" shows nothing and
                        // stays on the screen.
                        if (statusMessage.equalsIgnoreCase("True") && flag.equalsIgnoreCase("1")) {
                            Toast.makeText(context, "Successfully Change Password", Toast.LENGTH_SHORT).show();
                            // With LoginCount "0", the value becomes "1" and the screen simply
                            // closes. Any other value records a logout through SessionUtil and
                            // logs the user out through UtilFunctions.
                            String alreadyLogin = SharedPrefManager.getPreferences(context, "LoginCount");
                            if (alreadyLogin.equalsIgnoreCase("0")) {
                                SharedPrefManager.SetPreferences(context, "LoginCount", "1");
                                onBackPressed();
                            } else {
                                SessionUtil.saveLogout(true, context);
                                UtilFunctions.logOut(context, this);
                            }
                        }
                    }
                    break;

                // login result used to verify the current password
                case EltaTiaConstants.performLogin:
                    // The login callback hands over a JSONObject directly, unlike the String
                    // handled in the case above.
                    jsonObject = (JSONObject) json;
                    if (jsonObject.getBoolean("Status")) {
                        // The response is stored through SessionUtil before the fields are
                        // unlocked, and statusLogin is copied from the same Status value just
                        // tested.
                        SessionUtil.saveLoginJson(jsonObject.toString(), context);
                        statusLogin = jsonObject.getBoolean("Status");
                        if (statusLogin == true) {
                            et_new_pwd.setClickable(true);
                            et_new_pwd.setFocusableInTouchMode(true);
                            et_reenter_pwd.setClickable(true);
                            et_reenter_pwd.setFocusableInTouchMode(true);
                            // Hiding the Verify button and showing the check image leaves the user
                            // no way to trigger another verification from this screen.
                            btn_verify_old_pwd.setText("");
                            btn_verify_old_pwd.setVisibility(View.GONE);
                            verifiedImage.setVisibility(View.VISIBLE);
                        } else {
                            et_new_pwd.setClickable(false);
                            et_new_pwd.setFocusableInTouchMode(false);
                            et_reenter_pwd.setClickable(false);
                            et_reenter_pwd.setFocusableInTouchMode(false);
                            btn_verify_old_pwd.setVisibility(View.VISIBLE);
                            verifiedImage.setVisibility(View.GONE);
                            btn_verify_old_pwd.setText(R.string.verify);
                        }

                    } else {
                        // A Status of false leaves statusLogin and the locked fields as they were,
                        // so Submit keeps asking for verification.
                        Toast.makeText(context, "Please enter valid password.", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the login call from the user name stored in SessionUtil, the entered password and the
     * device id. The activity is passed as the callback, so the result lands in onResponse or
     * onFail.
     */
    private void loginUser(Context context, String pwd) {
        String email = SessionUtil.getUserName(context);
        String deviceId = UtilFunctions.getDeviceId(this);
        CRMNetworkUtil.loginUser(this, email, pwd, false, this, deviceId);
    }


    /**
     * Maps the colour code to a colour resource and a theme. null, "0" and any unrecognised code
     * give colorPrimaryDark with AppTheme, and "1" to "7" each pick their own header colour and
     * style; for example, "4" gives brown_header with AppThemeZBM. "2" and "3" share one branch,
     * which uses ba_header for the Verify button but ba_bg elsewhere. This runs after
     * setContentView, so setTheme does not restyle views that are already inflated; the explicit
     * setBackgroundColor calls are what recolour the toolbar and buttons.
     */
    private static void themeSetting(Context context, String themeColor, View tool_bar, View btn_submit, View btn_verify_old_pwd) {
        if (themeColor == null || themeColor.equalsIgnoreCase("0")) {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            context.setTheme(R.style.AppThemeINDO);
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            context.setTheme(R.style.AppThemeFNP);
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            context.setTheme(R.style.AppThemeRED);
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btn_submit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btn_verify_old_pwd.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }
}
