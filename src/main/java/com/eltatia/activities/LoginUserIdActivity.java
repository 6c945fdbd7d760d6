/*
 * Shows a username-only login screen, brands it by a stored logo id, and routes the user on by the
 * server's answer. onCreate asks for permissions, wires the views and sets up two buttons. The
 * login button sends a validation request with this activity as callback, and the reply comes back
 * through onResponse. onResponse then either shows a message, sends an OTP, or opens LoginActivity
 * with the returned User. Requests that fail land in onFail. The username field is a field because
 * both the click handler and the layout branches use it.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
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

import androidx.core.app.ActivityCompat;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.User;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.AppSignatureHelper;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class LoginUserIdActivity extends MassistBaseActivity {
  private static final int PERMISSION_ALL = 1;
  private EditText username,password;
  private Context context;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_user_id_screen_activity);
    context=this;
    try {
      CRMAppUtil.stopLocationService(LoginUserIdActivity.this);
    }catch (Exception e){e.printStackTrace();}

    // The two storage slots depend on the SDK level: on TIRAMISU or later both become
    // READ_MEDIA_IMAGES, and below it they are WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
    String[] PERMISSIONS = {
            android.Manifest.permission.CAMERA,

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.WAKE_LOCK,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.CALL_PHONE,
        android.Manifest.permission.READ_CONTACTS, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?android.Manifest.permission.READ_EXTERNAL_STORAGE:android.Manifest.permission.READ_MEDIA_IMAGES
    };
    // The dialog only appears when hasPermissions reports a gap, and the whole array is requested
    // in one call only after the user submits it. Dismissing it requests nothing.
    if (!CRMAppUtil.hasPermissions(context, PERMISSIONS)) {
      DialogUtil.showPermissionDialog(LoginUserIdActivity.this, new OnDialogClick() {
        @Override
        public void onSubmitClick(Object object, int taskCode) {
          ActivityCompat.requestPermissions(LoginUserIdActivity.this, PERMISSIONS, PERMISSION_ALL);
        }
        @Override
        public void onDismiss(int taskCode) {
        }
      });
    }
    Button btnLogin;
    RelativeLayout llBG;
    TextView btnForgot;
    TextView mobile_num;
    TextView copy_right;
    TextView webLink;
    try {
      username  = (EditText) findViewById(R.id.et_username);
      btnLogin = (Button) findViewById(R.id.button_login);
      llBG = findViewById(R.id.ll_bg);
      btnForgot = findViewById(R.id.lay_forgot);
      mobile_num=findViewById(R.id.tv_mobile);
      copy_right=findViewById(R.id.tv_copy_right);
      webLink =findViewById(R.id.tv_web_link);
    } catch (Exception e) {
      throw new RuntimeException("Test Crash");
    }

    // The contact number text is replaced only when this admin row exists and its display name is
    // non-empty; otherwise the layout's own text stays.
    AdminSetting adminSettingFlag = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("MassistCRMContactNumber");
    if(adminSettingFlag!=null&& CRMStringUtil.isNonEmptyStr(adminSettingFlag.getDisplayName()))
    mobile_num.setText(adminSettingFlag.getDisplayName());

    try {
      // Date.getYear returns years since 1900, so adding 1900 gives the full current year for the
      // end of the range.
      copy_right.setText("Copyrights \u00A9 2011 \u2013"+(Calendar.getInstance().getTime().getYear()+1900) +". All rights reserved");

    }
    catch (Exception e){
      e.printStackTrace();
      copy_right.setText("Copyrights \u00A92011 \u2013 2020 . All rights reserved");
    }

    LinearLayout massitLogo = (LinearLayout) findViewById(R.id.massit_logo);
    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_compny_logo);
    LinearLayout massistLogoTop = (LinearLayout) findViewById(R.id.massist_logo_top);
    ImageView logoImg = (ImageView) findViewById(R.id.logo);
    TextView tagLine = (TextView) findViewById(R.id.tagline);

    // A null logo id fails both checks and falls to the default layout in the else branch.
    if (SessionUtil.getLogoByCompanyId(context) != null && SessionUtil.getLogoByCompanyId(context).equalsIgnoreCase("75")) {
      massitLogo.setVisibility(View.VISIBLE);
      linearLayout.setVisibility(View.VISIBLE);

      llBG.setBackgroundResource(R.drawable.colorbar_login_bg);
    }  else if (SessionUtil.getLogoByCompanyId(context) != null && SessionUtil.getLogoByCompanyId(context).equalsIgnoreCase("77")) {
      logoImg.setImageResource(R.drawable.haldiram_logo);
      tagLine.setVisibility(View.GONE);
      llBG.setBackgroundResource(R.color.dark_blue_lopera);
      username.setHintTextColor(getResources().getColor(R.color.lopera_text_golden));
      username.setTextColor(getResources().getColor(R.color.lopera_text_golden));

      btnForgot.setTextColor(getResources().getColor(R.color.lopera_text_golden));

      btnLogin.setTextColor(getResources().getColor(R.color.lopera_text_golden));
      massistLogoTop.setVisibility(View.VISIBLE);
      copy_right.setText("Copyright \u00A9 2020 | Example Brand is a registered trademark of Example Foods Pvt. Ltd");
      webLink.setText("www.brand-site.example");
      mobile_num.setText("+910000000000");
      copy_right.setTextColor(getResources().getColor(R.color.lopera_text_golden));
      webLink.setTextColor(getResources().getColor(R.color.lopera_text_golden));
      mobile_num.setTextColor(getResources().getColor(R.color.lopera_text_golden));
    } else {
      massistLogoTop.setVisibility(View.VISIBLE);
      llBG.setBackgroundResource(R.drawable.login_new_screen);

    }
    // An empty username only shows a field error and sends nothing. Otherwise the request goes out
    // before the keyboard is hidden, and its reply arrives later in onResponse.
    btnLogin.setOnClickListener(v -> {
      if(TextUtils.isEmpty(username.getText().toString())){
        username.setError("Please enter username");
      }
      else {
      CRMAqueryWay.validUser(context, CRMStringUtil.getTextFromView(username), this);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isKeyboardEnable= imm.isActive();
        if (isKeyboardEnable)
        {
          // The keyboard is hidden using the username field's window token, and only when the
          // input method reports itself active.
          imm.hideSoftInputFromWindow(username.getWindowToken(), 0);
        }

      }
  });
    // The forgot-password page opens in WebViewActivity only when a connection is available; the
    // extras carry the URL, the title and a vertical orientation flag.
    findViewById(R.id.lay_forgot).setOnClickListener(v->{
      if (DialogUtil.checkInternetConnection(context)) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + "/ForgetPassword.html");
        intent.putExtra("title", getString(R.string.forgot_password));
        intent.putExtra("isVertical",true);
        context.startActivity(intent);
      } else {
        CRMAppUtil.showToast(context, R.string.no_internet_connection);
      }

    });

    // Each app signature is logged on every creation of this screen.
    getAppSignatures();

  }
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    // The result is only passed to the superclass, so login goes ahead whether or not the
    // permissions were granted.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  @Override
  public void onFail(String message, int requestObject) {DialogUtil.showSlowConnectionDialog(LoginUserIdActivity.this);}

  @Override
  public void onResponse(Object message, int requestObject) {
    // 2092: response of the user validation request
    if (EltaTiaConstants.validateUser == requestObject) {
      // The cast assumes the validation reply is a User or null; a null reply is ignored.
      final User user = (User) message;
      if(user!=null) {
        try {
          if (CRMStringUtil.isNonEmptyStr(user.getEmpId())) {
            // An employee id that parses to zero stops the flow and shows the user name field as a
            // toast. A non-numeric id throws NumberFormatException, which the catch below
            // swallows, so nothing happens.
            if (Integer.parseInt(user.getEmpId()) == 0) {
              CRMAppUtil.showToast(context, user.getUserName());
            } else {
              // A null login provider throws here and is swallowed by the same catch, so the user
              // stays on this screen.
              if (user.getLoginProvider().equalsIgnoreCase("LoginOTP")) {
               sendOtp(user,false);

              } else {
                openLoginActivity(true, user);
              }
            }
          }
        }catch(Exception e){
          e.printStackTrace();
        }
      }
    }
  }
  /**
   * Generates a four-character random number string and sends it through getOTP with the "send"
   * action and this activity as callback. It also stores the same value in shared preferences
   * under "Otp". The resend argument is not read.
   */
  private void sendOtp(User user,boolean resend) {
    String otp= CRMAppUtil.getRandomNumberString(4);
    String key="LoginOTP";
    CRMNetworkUtil.getOTP(context, user, otp, this, key, "send");
    SharedPrefManager.SetPreferences(context, "Otp", "" + otp);
  }
    /**
     * The User goes in as the "user" extra and callMD as "SSO". onResponse always passes true, and
     * any failure to start the activity is only printed.
     */
    public void openLoginActivity(boolean callMD, User user) {
         try {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("user", user);
                loginIntent.putExtra("SSO",callMD);
                startActivity(loginIntent);
        }catch (Exception e){
          e.printStackTrace();
        }
    }
  /**
   * Builds an AppSignatureHelper on this activity and logs every signature it returns at error
   * level under the APPSignature tag.
   */
  private void getAppSignatures() {
    AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);

    ArrayList<String> appSignatures = appSignatureHelper.getAppSignatures();

    for (String signature : appSignatures) {
      Log.e("APPSignature", signature+"\n");

    }
  }
}
