/*
 * Runs the login screen. It stops the location service, asks for runtime permissions and applies
 * branding chosen by a stored company logo id. Password login passes the typed credentials and
 * this activity as callback to CRMNetworkUtil.loginUser. onResponse then stores the session,
 * tokens and credentials and routes by UserType, while onFail shows a slow-connection dialog. When
 * the "user" intent extra carries login provider "google", the Google layout replaces the password
 * form and its button is clicked automatically. The result comes back in onActivityResult under
 * request code 8006, and handleSignInResult logs in only when the account email matches that user.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.User;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate is given this
 * activity as the listener for failed GoogleApiClient connections.
 */
public class LoginActivity extends MassistBaseActivity implements GoogleApiClient.OnConnectionFailedListener
{
    private Context context;
    private EditText username, password;
    private Button login;
    private TextView lay_forgot;
    private final int REQUEST_PERMISSION_PHONE_STATE = 1;
    /**
     * Request code for the single requestPermissions call; onRequestPermissionsResult does not
     * branch on it.
     */
    private static final int PERMISSION_ALL = 1;
    private String strCurrentDate = "";
    /**
     * Counts login taps that passed both empty-field checks, whatever the server answered; the
     * long-press on the user name row reads it.
     */
    private int tempLoginSkip;
    private TextView userNameValue;
    private TextView tagline,tv_mobile,tv_copy_right,tv_web_link;
    private LinearLayout user_name_top,massist_logo_top;
    /**
     * Set only from the "user" intent extra and null otherwise. While it is null the username
     * stays editable, the password form stays shown, and every Google sign-in ends in "Invalid
     * User.".
     */
    private User userValue;
    private RelativeLayout ll_bg;
    private Button googleSignUp;
    public GoogleSignInAccount account;
    /**
     * Built in onCreate with the server-auth-code options, then replaced by an email-only client
     * each time signOut runs.
     */
    private GoogleSignInClient googleSignInClient;
    private ImageView logo;
    private LinearLayout massit_logo,layout_compny_logo;
    /**
     * Auto-managed by this activity; getAuthCode builds the sign-in intent from it, so it must
     * exist before the Google button is clicked.
     */
    private GoogleApiClient mGoogleApiClient;
    private Dialog alertDialog;
    private static final int DATABASE_VERSION = 1;
    private String offlineJson;
    private String manufacturer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_screen_activity);
        manufacturer = Build.MANUFACTURER;

        context = this;

        // A failure to stop the service is only logged, so the login screen still loads.
        try {
            //Stopping Background Service
            CRMAppUtil.stopLocationService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On API 33 and above, the second and last entries both resolve to READ_MEDIA_IMAGES, so
        // that permission is listed twice. Below 33 they are WRITE_EXTERNAL_STORAGE and
        // READ_EXTERNAL_STORAGE.
        final String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Build.VERSION.SDK_INT < 33 ? Manifest.permission.READ_EXTERNAL_STORAGE: Manifest.permission.READ_MEDIA_IMAGES,
        };

        // The explanation dialog appears only when at least one permission is missing. The system
        // request is made only from its submit button, and dismissing it leaves the screen running
        // without the permissions.
        if (!CRMAppUtil.hasPermissions(context, PERMISSIONS)) {
            DialogUtil.showPermissionDialog(this, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object data, int requestCode) {
                    ActivityCompat.requestPermissions(LoginActivity.this, PERMISSIONS, PERMISSION_ALL);
                }
                @Override
                public void onDismiss(int requestCode) {
                }
            });
        }
        try {
            username = findViewById(R.id.et_username);
            password = findViewById(R.id.et_password);

            userNameValue = findViewById(R.id.user_name_value);
            login = findViewById(R.id.button_login);
            ll_bg = findViewById(R.id.ll_bg);
            lay_forgot = findViewById(R.id.lay_forgot);
            tv_mobile = findViewById(R.id.tv_mobile);
            tv_copy_right = findViewById(R.id.tv_copy_right);
            tv_web_link = findViewById(R.id.tv_web_link);
            googleSignUp = findViewById(R.id.google_login_button);
            // Signing out first drops the previously chosen account, so getAuthCode's intent asks
            // for an account again instead of reusing it.
            googleSignUp.setOnClickListener(view -> {
                if (view.getId() == R.id.google_login_button) {
                    signOut(this);
                    getAuthCode();
                }
            });
        } catch (Exception e) {
            throw new RuntimeException("Test Crash");
        }

        user_name_top = findViewById(R.id.user_name_top);

        // A passed User locks the username field to its user id in gray and shows the user name
        // row. That row also carries the hidden long-press login below.
        if (getIntent() != null && getIntent().hasExtra("user")) {
            userValue = (User) getIntent().getSerializableExtra("user");

            if (userValue != null) {
                username.setText(userValue.getUserId());
                username.setTextColor(Color.GRAY);
                username.setEnabled(false);
                user_name_top.setVisibility(View.VISIBLE);
                userNameValue.setText(userValue.getUserName());
            }
        }

        massit_logo = findViewById(R.id.massit_logo);
        layout_compny_logo = findViewById(R.id.layout_compny_logo);
        massist_logo_top = findViewById(R.id.massist_logo_top);
        logo = findViewById(R.id.logo);
        tagline = findViewById(R.id.tagline);

        String strString = "Copyrights © 2011 – 2020 . All rights reserved";

        // getYear counts from 1900, so adding 1900 gives the calendar year. The fixed text above
        // is used only if this block throws.
        try {
            int startYear = 2011;
            Date date = Calendar.getInstance().getTime();
            int currentYear = date.getYear();
            currentYear+=1900;
            strString = "Copyrights © "+startYear+" –"+currentYear+". All rights reserved";
        }catch (Exception e){
            e.printStackTrace();
        }

        tv_copy_right.setText(strString);

        // The contact number is replaced only when the admin setting row exists and its display
        // name is non-empty; otherwise the layout's own text stays.
        AdminSetting adminSettingFlag = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("MassistCRMContactNumber");

        if(adminSettingFlag != null && CRMStringUtil.isNonEmptyStr(adminSettingFlag.getDisplayName())) {
            tv_mobile.setText(adminSettingFlag.getDisplayName());
        }

        // Branding depends on the stored logo id compared case-insensitively with two literal ids.
        // A null or any other value falls through to the default logo and background.
        if (SessionUtil.getLogoByCompanyId(context) != null && SessionUtil.getLogoByCompanyId(context).equalsIgnoreCase("75")) // partner branding
        {
                massit_logo.setVisibility(View.VISIBLE);
                layout_compny_logo.setVisibility(View.VISIBLE);
                ll_bg.setBackgroundResource(R.drawable.colorbar_login_bg);
        }
        else if (SessionUtil.getLogoByCompanyId(context) != null && SessionUtil.getLogoByCompanyId(context).equalsIgnoreCase("77")) // partner branding
        {
                logo.setImageResource(R.drawable.lopera_logo);
                tagline.setVisibility(View.GONE);
                ll_bg.setBackgroundResource(R.color.dark_blue_lopera);

                password.setHint("");
                username.setHintTextColor(getResources().getColor(R.color.lopera_text_golden));
                password.setHintTextColor(getResources().getColor(R.color.lopera_text_golden));

                username.setTextColor(getResources().getColor(R.color.lopera_text_golden));
                password.setTextColor(getResources().getColor(R.color.lopera_text_golden));
                lay_forgot.setTextColor(getResources().getColor(R.color.lopera_text_golden));
                login.setTextColor(getResources().getColor(R.color.lopera_text_golden));

                massist_logo_top.setVisibility(View.VISIBLE);
                tv_copy_right.setText("Copyright © 2020 | Example Brand is a registered trademark of Example Foods Pvt. Ltd");
                tv_web_link.setText("www.brand.example");
                tv_mobile.setText("+910000000000");

                tv_copy_right.setTextColor(getResources().getColor(R.color.lopera_text_golden));
                tv_web_link.setTextColor(getResources().getColor(R.color.lopera_text_golden));
                tv_mobile.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            }
            else
        {
                //Show the MAssist Logo
                massist_logo_top.setVisibility(View.VISIBLE);
                ll_bg.setBackgroundResource(R.drawable.login_new_screen);
        }

        // The password form is shown by default; only a passed user with provider "google" swaps
        // it for the Google layout.
        View googleLayout = findViewById(R.id.google_layout);
        View loginLayout = findViewById(R.id.login_layout);

        googleLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);

        // Any passed user hides the top logo, even after a branding branch made it visible.
        if(userValue != null){
            massist_logo_top.setVisibility(View.GONE);
            if(CRMStringUtil.isNonEmptyStr(userValue.getLoginProvider()) && userValue.getLoginProvider().equalsIgnoreCase("google")) {
                googleLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }
        }

        // Every time this screen is created, the start and end date preferences are reset to today
        // as MM/dd/yyyy and the selected client id is cleared. Locale.US keeps the digits ASCII.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strCurrentDate = sdf.format(cal.getTime());
        SharedPrefManager.SetPreferences(context, "StartDate", strCurrentDate);
        SharedPrefManager.SetPreferences(context, "EndDate", strCurrentDate);
        SharedPrefManager.SetPreferences(context,"selected_client_id","");

        // The username is checked before the password, so only one field error shows per tap. The
        // counter rises only when both fields are filled, and the device id goes with the request.
        login.setOnClickListener(view -> {
            if (TextUtils.isEmpty(username.getText().toString()))
                username.setError("Please enter username");
            else if (TextUtils.isEmpty(password.getText().toString()))
                password.setError("Please enter password");
            else {
                tempLoginSkip++;
                CRMNetworkUtil.loginUser(LoginActivity.this, username.getText().toString(), password.getText().toString(), false, LoginActivity.this, UtilFunctions.getDeviceId(LoginActivity.this));

                //Hide keyboard on button click
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method reports itself active for this
                // window.
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
                }
            }
        });

        // After at least seven validated login taps, a long press on the user name repeats the
        // login with an empty device id. Returning false leaves the long click unconsumed.
        userNameValue.setOnLongClickListener(v -> {
            if (tempLoginSkip >= 7)
                CRMNetworkUtil.loginUser(LoginActivity.this, username.getText().toString(), password.getText().toString(), false, LoginActivity.this,"");

            return false;
        });

        // Opens the forgot-password page in WebViewActivity only when DialogUtil reports a
        // connection; otherwise a toast is shown and nothing opens.
        findViewById(R.id.lay_forgot).setOnClickListener(view -> {
            if(DialogUtil.checkInternetConnection(context)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + "/ForgetPassword.html");
                intent.putExtra("title", getString(R.string.forgot_password));
                intent.putExtra("isVertical", true);
                context.startActivity(intent);
            }else{
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });

        String GOOGLE_CLIENT_ID = getString(R.string.server_client_id);

        // Configure sign-in to request the user's email, the Drive app-data scope
        // and a server auth code for the given client id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.DRIVE_APPFOLDER))
                .requestServerAuthCode(GOOGLE_CLIENT_ID)
                .requestEmail()
                .build();

        // Both clients use the same options. mGoogleApiClient is tied to this activity's lifecycle
        // by enableAutoManage and reports connection failures to onConnectionFailed.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        //Call initialization
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this , this )
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The automatic click comes after both clients are built, because the click handler calls
        // getAuthCode, which needs mGoogleApiClient.
        if(googleLayout.getVisibility() == View.VISIBLE){
            googleSignUp.performClick();
        }


    }
    /**
     * The intent carries the options from onCreate (email, app-folder scope, server auth code).
     * Its result reaches onActivityResult under 8006.
     */
    private void getAuthCode()
    {

        // Start the sign-in flow to retrieve a server auth code.
         startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), 8006);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask)
    {
        try {
            account = completedTask.getResult(ApiException.class);
            if (account != null) {
                if(userValue != null && CRMStringUtil.isNonEmptyStr(account.getEmail()) && (account.getEmail().equalsIgnoreCase(userValue.getUserId()) || account.getEmail().equalsIgnoreCase(userValue.getEmailAddress()))){
                    CRMNetworkUtil.loginUsingGoogle(LoginActivity.this, userValue.getEmpId(), "social");
                } else {
                    CRMAppUtil.showToast(context, "Invalid User.");
                }
            } else {
                Toast.makeText(this, "No account found",Toast.LENGTH_SHORT).show();
            }
        } catch (ApiException e) {
            Toast.makeText(this, "No account Selected",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only forwards to the superclass; a denied permission gets no handling here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Any network failure reported to this listener, whatever its message or request code, shows
     * the slow-connection dialog and signs out of Google.
     */
    @Override
    public void onFail(String message, int requestCode)
    {
        DialogUtil.showSlowConnectionDialog(this);

        signOut(this);
    }

    /**
     * A response that is not a JSONObject, or lacks "Status", throws and lands in the outer catch,
     * where it is only logged. On success the order is: session JSON, tokens, credentials,
     * CRMBuildQueries.loginProcess, routing, then image URLs. The URL preferences are still
     * written after finish() because the method keeps running.
     */
    @Override
    public void onResponse(Object data, int requestCode)
    {
        try {
            JSONObject response = (JSONObject) data;
            if (response.getBoolean("Status")) {
                SharedPrefManager.SetPreferences(LoginActivity.this, "dataSyncDone", "1");
                SessionUtil.saveLoginJson(response.toString(), LoginActivity.this);

                //Saving Token
                try{
                    // Each token key is optional. An error while saving them is logged and does
                    // not stop the rest of the login.
                    if(response.has("access_token")){
                        SessionUtil.saveAccessToken(response.getString("access_token"), context);
                    }
                    if(response.has("refresh_token")){
                        SessionUtil.saveRefreshToken(response.getString("refresh_token"), context);
                    }
                    if(response.has("expires_in")){
                        SessionUtil.saveExpireTokenTime(response.getString("expires_in"), context);
                    }

                    SessionUtil.saveAccessRefreshTime(CRMStringUtil.getCurrentDateTime(), context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The field contents are saved after every successful login. For the Google path
                // they are the prefilled user id and whatever is in the password field.
                SessionUtil.saveUserName(username.getText().toString(), LoginActivity.this);
                SessionUtil.savePassword(password.getText().toString(), LoginActivity.this);
                CRMBuildQueries.loginProcess(response, LoginActivity.this);
                // "Customer" opens LaperaIntroductionActvity and closes this screen. "Registered
                // Customer" and every other type are handed to CRMAppUtil.performChoice, with
                // UserType stored as "Registered Customer" or as an empty string.
                if (response.optString("UserType").equalsIgnoreCase("Customer")) {
                    SharedPrefManager.SetPreferences(LoginActivity.this, "UserType", "Customer");
                    if (response.optString("UserType").equalsIgnoreCase("Registered Customer")) {
                        SharedPrefManager.SetPreferences(LoginActivity.this, "UserType", "Registered Customer");
                    }
                    startActivity(new Intent(LoginActivity.this, LaperaIntroductionActvity.class));
                    finish();
                } else if (response.optString("UserType").equalsIgnoreCase("Registered Customer")) {
                    SharedPrefManager.SetPreferences(LoginActivity.this, "UserType", "Registered Customer");
                    CRMAppUtil.performChoice(LoginActivity.this);
                } else {
                    SharedPrefManager.SetPreferences(LoginActivity.this, "UserType", "");
                    CRMAppUtil.performChoice(LoginActivity.this);
                }

                // Save logo and splash image URLs
                if (response.has("Logo_URL")) {
                    SharedPrefManager.SetPreferences(LoginActivity.this, "Logo_URL", response.getString("Logo_URL"));
                }
                if (response.has("Dashboard_Logo_URL")) {
                    SharedPrefManager.SetPreferences(LoginActivity.this, "Dashboard_Logo_URL", response.getString("Dashboard_Logo_URL"));
                }
                if (response.has("Splash_URL")) {
                    SharedPrefManager.SetPreferences(LoginActivity.this, "Splash_URL", response.getString("Splash_URL"));
                }
            } else {
                // With no "Message" key nothing is shown; the invalid name/password toast appears
                // only if reading the message throws.
                try {
                    if (response.has("Message")) {
                        CRMAppUtil.showToast(this, response.getString("Message"));
                    }
                } catch (Exception dd) {
                    CRMAppUtil.showToast(this, R.string.invalid_name_password);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 8006);
    }

    /**
     * Replaces googleSignInClient with an email-only client before signing out. The returned
     * sign-out task is not awaited.
     */
    private void signOut(Activity activity) {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.                  Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(activity, signInOptions);
        googleSignInClient.signOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 8006) {
            // Returns quietly when no result can be read from the returned intent. A result that
            // is not a success is only logged, with no message to the user.
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (googleSignInResult == null) return;
            Log.d("TAG", "onActivityResult:GET_AUTH_CODE:success:" + googleSignInResult.getStatus().isSuccess());
            if (googleSignInResult.isSuccess()) {
                // The same intent is read again through GoogleSignIn so that handleSignInResult
                // gets a Task and its ApiException handling.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are only logged; the login screen stays as it is.
        Log.d("TAG", "onConnectionFailed:" + connectionResult);
    }
}
