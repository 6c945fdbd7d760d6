/*
 * Builds a settings screen whose optional rows are shown or hidden by admin-setting flags read
 * from the local Room database, and whose toolbar colours follow a configured theme value. The
 * central flow is offline-data sync: logout, the sync row, an auto_sync launch extra and a refresh
 * broadcast all lead to performSyncData. performSyncData starts an upload and polls the seven
 * pending-data counts every five seconds on syncHandler until all are zero. Logout records a
 * location entry first; onResponse then syncs and logs out. The two local broadcast receivers are
 * registered in onCreate and unregistered in onDestroy, which also stops the sync polling.
 */
package com.eltatia.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eltatia.R;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.help.SelectHelpActivity;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SettingActivity extends MassistActivity {

    /**
     * Final receiver instances, so onDestroy unregisters the same objects that onCreate
     * registered.
     */
    private final UpdateBadgeCount updateBadgeCount = new UpdateBadgeCount();
    private final RefreshToken refreshToken = new RefreshToken();
    /**
     * Created when the activity object is constructed, so it is bound to the main looper;
     * onDestroy clears its queue to stop sync polling.
     */
    private final Handler syncHandler = new Handler();
    private ImageView syncImage;
    private TextView textVersionName;
    private CRMProgressBar crmProgressBar;
    private Context context;
    private LinearLayout linearLayoutAboutUs, layout_change_pwd, layout_help, layout_my_organization, layout_my_page, layout_home,
            layout_language, layout_permissionon, layout_my_team, layout_user_policy,layout_call_to_HO, linear_layoutGraphical,
            layout_user_request, layout_emp_creation,layout_leave,linear_grooming;
    private View line_userPolicy, dataSync,line_grooming;
    private Button imageUpdate;
    private Toolbar tool_bar;
    private LinearLayout tool_bar_setting;
    /**
     * Set once in onCreate and read again by setUpExportData; a null value means employee-wise
     * export is not configured.
     */
    AdminSetting exportDataEmployeeWise;
    private TextView call_to_HO,newUserRequestTextView,titleGrooming;
    TextView last_sync, user_policy_name;
    View dataExport, dataExportLine,dataError, line_call_to_HO,lineLeave;
    /**
     * True only when the screen was opened with the auto_sync extra; the progress bar's dismiss
     * listener then closes the screen once sync finishes.
     */
    private boolean tempAutoSync;

    /**
     * Defaults to "0" and is replaced by the themeColor admin setting's type when that setting
     * exists.
     */
    String themeColor = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_setting);
        // The badge action rewrites the last-sync label and the refresh action restarts a running sync.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateBadgeCount,
                new IntentFilter("com.badge.count"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshToken,
                new IntentFilter("com.perform.refresh"));

        context = this;
        // Reused by every performSyncData call, so a sync started while the bar is already up does
        // not show a second bar.
        crmProgressBar = new CRMProgressBar(context);

        tool_bar = findViewById(R.id.tool_bar);
        tool_bar_setting = findViewById(R.id.tool_bar_setting);
        ((TextView) tool_bar.findViewById(R.id.title)).setText(R.string.massist_setting);
        // The scanner slot in the shared toolbar layout gets a help icon but stays hidden on this
        // screen.
        TextView view = tool_bar.findViewById(R.id.img_scanner);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.helpgray, 0, 0);
        view.setVisibility(View.GONE);
        textVersionName = tool_bar_setting.findViewById(R.id.version_name);
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String stage="";
            // A base URL containing "stage" prefixes the label with "Stage_"; for package
            // versionName "2.3" the label becomes "Stage_" + the version_name string + " 2.3".
            if(URLConstants.BASE_URL.contains("stage"))
                stage = "Stage_";
            String versionName = stage+ CRMStringUtil.getString(context, R.string.version_name) + " " + pInfo.versionName;

            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            AdminSetting adminSettingCustomPrice = generalDao.getAdminSettingFlag("VersionWiseCustomPrice");
            // Only the presence of this setting matters: it adds an information icon before the
            // version label and reads no field of the setting.
            if(adminSettingCustomPrice!=null){
                textVersionName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0);
            }
            textVersionName.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        imageUpdate = tool_bar_setting.findViewById(R.id.update);
        dataSync = findViewById(R.id.data_sync);
        last_sync = findViewById(R.id.last_sync);
        layout_language = findViewById(R.id.layout_language);
        syncImage = findViewById(R.id.sync_image);
        syncImage.setImageResource(R.drawable.ic_syncronization);

        linearLayoutAboutUs = findViewById(R.id.linearLayoutAboutUs);
        layout_change_pwd = findViewById(R.id.layout_change_pwd);


        layout_my_page = findViewById(R.id.layout_my_page);
        layout_help = findViewById(R.id.layout_help);
        layout_home = findViewById(R.id.layout_home);
        layout_my_organization = findViewById(R.id.layout_my_organization);
        layout_permissionon = findViewById(R.id.layout_permissionon);
        layout_my_team = findViewById(R.id.layout_my_team);
        layout_user_policy = findViewById(R.id.layout_user_policy);
        layout_call_to_HO= findViewById(R.id.layout_call_to_HO);
        linear_layoutGraphical = findViewById(R.id.linear_layoutGraphical);

        linear_grooming = findViewById(R.id.linear_grooming);
        line_grooming = findViewById(R.id.line_language);
        titleGrooming = findViewById(R.id.title_grooming);


        line_userPolicy = findViewById(R.id.line_userpolicy);
        layout_user_request = findViewById(R.id.layout_user_request);
        layout_emp_creation = findViewById(R.id.layout_emp_creation);
        newUserRequestTextView = findViewById(R.id.new_user_request);
        dataExport = findViewById(R.id.data_export);
        dataExportLine = findViewById(R.id.line_my_data_export);
        line_call_to_HO = findViewById(R.id.line_call_to_HO);
        call_to_HO = findViewById(R.id.call_to_HO);
        dataError = findViewById(R.id.error_sync);
        user_policy_name = findViewById(R.id.user_policy_name);
        layout_leave = findViewById(R.id.layout_leave);
        lineLeave = findViewById(R.id.line_leave);
        lineLeave.setVisibility(View.GONE);
        layout_leave.setVisibility(View.GONE);
        // Each flag block below follows one rule: a non-null AdminSetting row for the key shows
        // the row and its divider, and a missing row hides them. Each block hides first, so the
        // XML default visibility does not matter.
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();

        //----------Set Visibility My Team Screen----------//

        AdminSetting adminSettingmyTeamFlag = dao.getAdminSettingFlag("my_team_visible");
        layout_my_team.setVisibility(View.GONE);
        findViewById(R.id.line_my_team).setVisibility(View.GONE);
        if (adminSettingmyTeamFlag != null) {
            layout_my_team.setVisibility(View.VISIBLE);
            findViewById(R.id.line_my_team).setVisibility(View.VISIBLE);
        }

        //----------Set Visibility My team Organization Screen----------//
        AdminSetting adminSettingmyOrganizationFlag = dao.getAdminSettingFlag("my_organization_visible");
        layout_my_organization.setVisibility(View.GONE);
        findViewById(R.id.line_my_organization).setVisibility(View.GONE);
        if (adminSettingmyOrganizationFlag != null) {
            layout_my_organization.setVisibility(View.VISIBLE);
            findViewById(R.id.line_my_organization).setVisibility(View.VISIBLE);
        }

        //----------Set Visibility Employee creation----------//
        dao.getAdminSettingFlag("emp_creation");
        // The employee-creation row and its divider are hidden whatever the emp_creation flag
        // lookup returns.
        layout_emp_creation.setVisibility(View.GONE);
        findViewById(R.id.line_emp_creation).setVisibility(View.GONE);

        //----------Set Visibility User Request Screen----------//
        AdminSetting userRequestAdminSetting = dao.getAdminSettingFlag("user_request");
        layout_user_request.setVisibility(View.GONE);
        findViewById(R.id.line_user_request).setVisibility(View.GONE);
        if (userRequestAdminSetting != null) {
            layout_user_request.setVisibility(View.VISIBLE);
            newUserRequestTextView.setText(userRequestAdminSetting.getDisplayName());
            findViewById(R.id.line_user_request).setVisibility(View.VISIBLE);

           // Session ids are read at click time, not at creation, so a session changed while the
           // screen is open is still used.
           layout_user_request.setOnClickListener(v ->{
               // Every "Employee_SessionId" in the navigate URL is replaced with the current
               // session id; replaceAll treats the first argument as a regular expression, which
               // matches literally here since it has no special characters.
               String userRequestURL = URLConstants.WEB_VIEW_BASE_URL + userRequestAdminSetting.getNavigateURL().replaceAll("Employee_SessionId", SessionUtil.getSessionId(context));
               CRMAppUtil.openVerticalWebViewActivityZoomDisable(context, userRequestURL, userRequestAdminSetting.getDisplayName());
           });

        }
        //----------Set Visibility Grooming Screen----------//

        linear_grooming.setVisibility(View.GONE);
        line_grooming.setVisibility(View.GONE);
        AdminSetting adminSettinggroomingmaterial = dao.getAdminSettingFlag("grooming_matarial_data");
        if (adminSettinggroomingmaterial != null) {
            titleGrooming.setText(adminSettinggroomingmaterial.getDisplayName());
            linear_grooming.setOnClickListener(v -> {
                // Here the session id is appended to the end of the navigate URL instead of being
                // substituted, so the stored URL must end where the id belongs.
                String groomingString = URLConstants.WEB_VIEW_BASE_URL + adminSettinggroomingmaterial.getNavigateURL() + SessionUtil.getSessionId(context);
                CRMAppUtil.openVerticalWebViewActivityZoomEnable(context, groomingString, adminSettinggroomingmaterial.getDisplayName());
            });
            linear_grooming.setVisibility(View.VISIBLE);
            line_grooming.setVisibility(View.VISIBLE);
        }



        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On Lollipop and later the default back arrow is tinted white; getSupportActionBar was
        // set just above, so it is non-null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable menuIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            menuIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(menuIcon);
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        layout_user_policy.setVisibility(View.GONE);
        line_userPolicy.setVisibility(View.GONE);
        AdminSetting userPolicyAdminSetting = dao.getAdminSettingFlag("UserPolicyDocument");
        if (userPolicyAdminSetting != null) {
            layout_user_policy.setVisibility(View.VISIBLE);
            line_userPolicy.setVisibility(View.VISIBLE);
            user_policy_name.setText(userPolicyAdminSetting.getDisplayName());
            layout_user_policy.setOnClickListener(v -> {
                // Placeholders "@Session" and "@date" are filled with the session id and
                // CRMStringUtil.getCurrentDate; a URL without them is used unchanged.
                String userPolicyURL = URLConstants.WEB_VIEW_BASE_URL + userPolicyAdminSetting.getNavigateURL().replaceAll("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDate());
                CRMAppUtil.openVerticalWebViewActivityZoomEnable(context, userPolicyURL, userPolicyAdminSetting.getDisplayName());
            });
        }

        layout_call_to_HO.setVisibility(View.GONE);
        line_call_to_HO.setVisibility(View.GONE);
        AdminSetting adminSetting_call_to_HO = dao.getAdminSettingFlag("CallToHO");
        if (adminSetting_call_to_HO != null)
        {
            layout_call_to_HO.setVisibility(View.VISIBLE);
            line_call_to_HO.setVisibility(View.VISIBLE);
            call_to_HO.setText(adminSetting_call_to_HO.getDisplayName());
            layout_call_to_HO.setOnClickListener(v ->{
                // The call starts only when the permission check passes; the navigate URL field
                // holds the phone number and is dialled directly with ACTION_CALL.
                if ((CRMAppUtil.checkPhoneCallPermission(SettingActivity.this))) {
                    if (CRMStringUtil.isNonEmptyStr(adminSetting_call_to_HO.getNavigateURL())) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + adminSetting_call_to_HO.getNavigateURL())));
                    } else {
                       CRMAppUtil.showToast(context,getString(R.string.contact_number_is_not_available));
                    }
                }

            });
        }

        findViewById(R.id.layout_logout).setOnClickListener(v -> {


            // Any pending offline record in the seven checked tables blocks logout; the user must
            // sync first, which needs a connection, otherwise a toast tells them to sync offline
            // data.
            if (dao.countProductOrderData(false, false) > 0
                    || dao.countAuditInventory(false) > 0
                    || dao.countDataStorageEntity() > 0
                    || dao.countLocationStatus() > 0
                    || dao.countPaymentDetails(false) > 0
                    || dao.countOrderTrackList() > 0
                    || dao.countDeletedOrderDetailsData(false, false) > 0) {
                if (DialogUtil.checkInternetConnection(context)) {
                    performSyncData();
                } else {
                    CRMAppUtil.showToast(context, R.string.sync_offline_data);
                }
            } else {
                    // With nothing pending, an active working-hours status blocks logout with an
                    // info dialog; only when it is off does the confirmation dialog appear.
                    if(SessionUtil.getWorkingHoursStatus(context)){
                        DialogUtil.showInfoDialog(context, R.string.logout_first);

                    }else {
                        dialogBoxLogout(this);

                    }
                }

        });

        // A stored value of "0" or an empty value is shown as "Never"; any other value is shown
        // after the "Last Sync: " prefix.
        if (CRMStringUtil.isNonEmptyStr(SharedPrefManager.getPreferences(context, "last_sync")) && !SharedPrefManager.getPreferences(context, "last_sync").equalsIgnoreCase("0")) {
            last_sync.setText("Last Sync: " + SharedPrefManager.getPreferences(context, "last_sync"));
        } else {
            last_sync.setText("Last Sync:Never");
        }
        // checkUpdateAvailable parses the stored version code with Integer.parseInt, so a
        // non-numeric stored value throws NumberFormatException here.
        checkUpdateAvailable();
        // Must run after every row view above has been looked up, since it attaches click
        // listeners to them.
        listenerFunction();

        exportDataEmployeeWise = dao.getAdminSettingFlag("export_data_employee_wise");
        if (exportDataEmployeeWise != null) {
            // Clears stored sync errors once nothing is pending and reports whether any error remains
            CRMOfflineDataUtil.buildOrderCart(context, false, this, cartDao -> {
                if (cartDao.countProductOrderData(false, false) <= 0
                        && cartDao.countAuditInventory(false) <= 0
                        && cartDao.countDataStorageEntity() <= 0
                        && cartDao.countLocationStatus() <= 0
                        && cartDao.countPaymentDetails(false) <= 0
                        && cartDao.countOrderTrackList() <= 0
                        && cartDao.countDeletedOrderDetailsData(false, false) <= 0) {
                    // Stored errors are cleared only when all seven pending counts are zero, so
                    // errors remain visible while any data still waits to be uploaded.
                    cartDao.deleteDataStorageErrorOccur();
                }
                return cartDao.countDataStorageErrorOccur() > 0;
            }, EltaTiaConstants.checkErrorStatus);


        }


        AdminSetting adminSettinGthemeColor = dao.getAdminSettingFlag("themeColor");
        if (adminSettinGthemeColor != null) {
            // The type field picks the palette: "0" sets the default pair, "1", "2"/"3", "4", "5",
            // "6" and "7" set the matching named colours plus a status bar colour, and a null or
            // other value falls back to colorPrimaryDark and colorAccent.
            themeColor = adminSettinGthemeColor.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {

                // For "0" the two bars get the same colour resources as the fallback, and the
                // status bar colour is not changed.
                tool_bar_setting.setBackgroundColor((ContextCompat.getColor(this, R.color.colorAccent)));
                tool_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.rsm_header)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                CRMAppUtil.setStatusBarColor(R.color.rsm_bg, this, SettingActivity.this);

            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.ba_header)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, SettingActivity.this);
            } else if ( themeColor != null &&  themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.brown_header)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.brown_name_bg));
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, SettingActivity.this);
            }
            else if ( themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.indo_header)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.indo_name_bg));
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, SettingActivity.this);
            }
            else if ( themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.fnp_header)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.fnp_name_bg));
                // Value "6" uses the fnp header colours with the brown status bar colour.
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, SettingActivity.this);
            }
            else if ( themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.red_header)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.red_name_bg));
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, SettingActivity.this);
            }
            else {
                tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.colorPrimaryDark)));
                tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }

        } else {
            tool_bar.setBackgroundColor((ContextCompat.getColor(this, R.color.colorPrimaryDark)));
            tool_bar_setting.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
        AdminSetting SettingLanguagePageAdminSetting = dao.getAdminSettingFlag("SettingLanguagePage");
        // The divider with id line_grooming is tied to the language row here, not to the grooming
        // row.
        findViewById(R.id.line_grooming).setVisibility(View.GONE);
        layout_language.setVisibility(View.GONE);
        if (SettingLanguagePageAdminSetting != null) {
            layout_language.setVisibility(View.VISIBLE);
            findViewById(R.id.line_grooming).setVisibility(View.VISIBLE);

        }

        AdminSetting SettingSelectFirstPageAdminSetting = dao.getAdminSettingFlag("SettingSelectFirstPage");
        layout_my_page.setVisibility(View.GONE);
        findViewById(R.id.line5).setVisibility(View.GONE);
        if (SettingSelectFirstPageAdminSetting != null) {
            layout_my_page.setVisibility(View.VISIBLE);
            findViewById(R.id.line5).setVisibility(View.VISIBLE);

        }
        LinearLayout employeeSalaryLayout = findViewById(R.id.employee_salary_layout);
        TextView employeeSalaryText = findViewById(R.id.employee_salary_text);

        AdminSetting employeeSalaryAdminSetting = dao.getAdminSettingFlag("EmployeeSalary");
        // Unlike the other rows, this one is never hidden here, so its visibility without the flag
        // comes from the layout.
        if (employeeSalaryAdminSetting != null) {
            employeeSalaryLayout.setVisibility(View.VISIBLE);
            employeeSalaryText.setText(employeeSalaryAdminSetting.getDisplayName());
            employeeSalaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String employeeSalaryURL = URLConstants.WEB_VIEW_BASE_URL + employeeSalaryAdminSetting.getNavigateURL().replaceAll("@Session",
                            SessionUtil.getSessionId(context));
                    CRMAppUtil.openVerticalWebViewActivityZoomEnable(context, employeeSalaryURL, employeeSalaryAdminSetting.getDisplayName());
                }
            });
        }

        /******************    New Leave Apply *****************/

        AdminSetting newLeaveApply = dao.getAdminSettingFlag("New_Leave_Apply");
        // Runs after the EmployeeSalary block and uses the same row, so when display order is "1"
        // its text and click listener replace the salary ones.
        if (newLeaveApply != null && CRMStringUtil.isNonEmptyStr(newLeaveApply.getDisplayOrder()) && newLeaveApply.getDisplayOrder().equalsIgnoreCase("1")) {
            employeeSalaryLayout.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(newLeaveApply.getDisplayName())) {
                employeeSalaryText.setText(newLeaveApply.getDisplayName());
            }
            employeeSalaryLayout.setOnClickListener(v -> {
                if (CRMStringUtil.isNonEmptyStr(newLeaveApply.getNavigateURL())) {
                    // Uses plain replace, not replaceAll, and the MMDDYY date format; an empty
                    // navigate URL makes the click do nothing.
                    String empSalary = URLConstants.WEB_VIEW_BASE_URL + newLeaveApply.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                    CRMAppUtil.openVerticalWebViewActivity(context, empSalary, newLeaveApply.getDisplayName());
                }
            });
        }



        // For this one company id the About Us row and its divider are hidden, regardless of any
        // admin setting.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            linearLayoutAboutUs.setVisibility(View.GONE);
            findViewById(R.id.line6).setVisibility(View.GONE);
        }

        tempAutoSync = false;
        // hasExtra is checked together with a false default, so only an explicit true starts the
        // automatic sync.
        if (getIntent() != null && getIntent().hasExtra("auto_sync") && getIntent().getBooleanExtra("auto_sync", false)) {
            tempAutoSync = true;
            performSyncData();
        }


    }

    private void performSyncData() {
        // Keeps the bar from being shown twice when a sync starts while one is already running.
        if (!crmProgressBar.isShowing()) {
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.data_syncing));
            crmProgressBar.show();
        }
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The handler is created with the screen on the UI thread, so the checks and the view
        // updates in them run on the main thread.
        Handler handler = syncHandler;
        // Disabled until polling sees no pending data or hits an exception, so the sync icon
        // cannot start overlapping work meanwhile.
        syncImage.setEnabled(false);
        try {
            // The first check runs five seconds after the upload is started, so the progress bar
            // stays up at least that long even if the upload finishes at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The nested checks amount to one condition: all seven pending counts
                        // equal zero. Any non-zero count falls through to the repost below.
                        if (generalDao.countProductOrderData(false, false) == 0) {
                            if (generalDao.countAuditInventory(false) == 0) {
                                if (generalDao.countDataStorageEntity() == 0) {
                                    if (generalDao.countLocationStatus() == 0) {
                                        if (generalDao.countPaymentDetails(false) == 0) {
                                            if (generalDao.countOrderTrackList() == 0) {
                                                if (generalDao.countDeletedOrderDetailsData(false, false) == 0) {
                                                    syncImage.setEnabled(true);
                                                    crmProgressBar.dismiss();
                                                    // Returning without reposting ends the polling
                                                    // chain; nothing else stops it except onDestroy
                                                    // clearing the handler.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Check again while offline data is still pending
                        handler.postDelayed(this, 5000); // 5000 milliseconds = 5 seconds
                    } catch (Exception e) {
                        // A failing count query stops polling and restores the UI, so the bar
                        // cannot stay up forever after a database error.
                        e.printStackTrace();
                        syncImage.setEnabled(true);
                        crmProgressBar.dismiss();
                    }

                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks are empty; completion is detected only by the polling above seeing the
        // pending tables drained.
        CRMNetworkUtil.uploadProductOrderIntoServer(SettingActivity.this, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {

            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        });
        // Set on every call so the dismiss at the end of any sync closes the screen when it was
        // opened for auto-sync; otherwise dismissing leaves it open.
        crmProgressBar.setOnDismissListener(di -> {
            if (tempAutoSync) {
                finish();
            }
        });
    }


    /**
     * Shows the export rows and marks sync errors; isDataError true turns the sync icon into a
     * warning and shows the error row, false restores the normal icon and hides it.
     */
    private void setUpExportData(boolean isDataError) {
        dataExportLine.setVisibility(View.VISIBLE);
        dataExport.setVisibility(View.VISIBLE);

        // The on/off location export row only appears when the employee-wise flag's display order
        // is "1"; otherwise it keeps its layout visibility.
        if (exportDataEmployeeWise != null && CRMStringUtil.isNonEmptyStr(exportDataEmployeeWise.getDisplayOrder()) && exportDataEmployeeWise.getDisplayOrder().equalsIgnoreCase("1")) {
            findViewById(R.id.data_export_location).setVisibility(View.VISIBLE);
            findViewById(R.id.line_my_data_export_location).setVisibility(View.VISIBLE);
        }

        dataError.setVisibility(isDataError ? View.VISIBLE : View.GONE);
        // The normal icon is set first so a later call with false clears a warning left by an
        // earlier call with true.
        syncImage.setImageResource(R.drawable.ic_syncronization);
        if (isDataError) {
            syncImage.setImageResource(R.drawable.ic_warning);
        }

        dataExport.setOnClickListener(view -> CRMOfflineDataUtil.buildDataPdf(context, SettingActivity.this, true));


        findViewById(R.id.data_export_location).setOnClickListener(view -> CRMOfflineDataUtil.buildDataPdfOnOff(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // Other request codes are ignored; a null response means no on/off records, so a
                // location-only PDF is built instead.
                if (requestCode == EltaTiaConstants.performExportData) {
                    if (response != null) {
                        DialogUtil.openWhatsAppByPdf(SettingActivity.this, false, (File) response);
                    } else {
                        CRMAppUtil.showToast(context, "No Data To Export.");
                        CRMOfflineDataUtil.buildDataPdfOnlyLocation(context, SettingActivity.this, true);
                    }
                }
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        }, true));

        // Tapping the version label uploads attendance records when online and the flag's display
        // order is "1"; the on/off list is tried first and the full location-status list is the
        // fallback.
        textVersionName.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(context)) {
                if (exportDataEmployeeWise != null && CRMStringUtil.isNonEmptyStr(exportDataEmployeeWise.getDisplayOrder()) && exportDataEmployeeWise.getDisplayOrder().equalsIgnoreCase("1")) {
                    List<LocationStatusEntity> locationList = CRMGoogleRoomDatabase.getInstance(context).generalDao().getLocationStatusOnOff();
                    if (locationList.size() > 0) exportAttendanceOneByOne(locationList);
                    else {
                        CRMAppUtil.showToast(context, "No Attendance data available.");
                        List<LocationStatusEntity> listNoON_OFF = CRMGoogleRoomDatabase.getInstance(context).generalDao().getLocationStatus();
                        if (listNoON_OFF.size() > 0) exportAttendanceOneByOne(listNoON_OFF);
                    }
                    // Only this path returns early; when offline or when the display order is not
                    // "1", control falls through to the no-connection toast.
                    return;
                }
            }
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        });
    }

    /**
     * Sends each attendance record in its own request. tempLocationList holds the ids still
     * waiting for an answer, and the progress bar is dismissed when a response, successful or
     * failed, empties it.
     */
    private void exportAttendanceOneByOne(List<LocationStatusEntity> locationList) {
        // Callers pass only non-empty lists, because the bar below is dismissed solely from the
        // response callbacks as this list empties.
        final ArrayList<String> tempLocationList = new ArrayList<>();
        // A local bar, separate from the field used by sync, so this upload's progress does not
        // interfere with a running sync.
        final CRMProgressBar crmProgressBar = new CRMProgressBar(this);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.uploading));
        crmProgressBar.show();
        for (LocationStatusEntity locationStatus : locationList) {
            tempLocationList.add(String.valueOf(locationStatus.getLocationStatusID()));
            // Each iteration gets its own array, so every listener removes its own record's id;
            // only slot 0 is ever filled.
            final String[] targetId = new String[locationList.size()];
            JSONArray locationArray = new JSONArray();
            locationArray.put(CRMBuildQueries.getLocationStatusJSONObject(context, locationStatus));
            targetId[0] = String.valueOf(locationStatus.getLocationStatusID());
            if (locationArray.length() > 0) {
                CRMNetworkUtil.updateLocationStatus(context, locationArray, false, targetId, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        // For ids 11, 12 and 13 the list starts as three entries; each answer
                        // removes one, and the third removal empties it and dismisses the bar.
                        tempLocationList.remove(targetId[0]);
                        if (tempLocationList.size() == 0) {
                            crmProgressBar.dismiss();
                        }
                    }

                    @Override
                    public void onFail(String message, int requestCode) {
                        // Failures count the same as successes here, so the bar closes once every
                        // request has answered either way.
                        tempLocationList.remove(targetId[0]);
                        if (tempLocationList.size() == 0) {
                            crmProgressBar.dismiss();
                        }
                    }
                });
            }
        }

    }

    private void guideview() {

        // The guide runs only while the stored flag is "1" and sets it to "0" at the end, so it
        // appears once.
        if (SharedPrefManager.getPreferences(SettingActivity.this, "guideSetting").equalsIgnoreCase("1")) {
            List<GuideViewEntity> guideList = new ArrayList<>();

            GuideViewEntity guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.data_sync);
            guideViewEntity.setTargetView(dataSync);
            guideViewEntity.setTitle(getResources().getString(R.string.guide_profile));
            guideViewEntity.setDescription(getResources().getString(R.string.guide_profile_desc_home));
            guideList.add(guideViewEntity);

            GuideViewEntity guideViewEntity1 = new GuideViewEntity();
            guideViewEntity1.setTargetId(R.id.linearLayoutAboutUs);
            guideViewEntity1.setTargetView(linearLayoutAboutUs);
            guideViewEntity1.setTitle(getResources().getString(R.string.guide_notification));
            guideViewEntity1.setDescription(getResources().getString(R.string.guide_desc_notification_home));
            guideList.add(guideViewEntity1);

            GuideViewEntity guideViewEntity2 = new GuideViewEntity();
            guideViewEntity2.setTargetId(R.id.layout_language);
            guideViewEntity2.setTargetView(layout_language);
            guideViewEntity2.setTitle(getResources().getString(R.string.guide_approvel));
            guideViewEntity2.setDescription(getResources().getString(R.string.guide_approvel_desc_home));
            guideList.add(guideViewEntity2);

            GuideViewEntity guideViewEntity3 = new GuideViewEntity();
            guideViewEntity3.setTargetId(R.id.linear_layoutGraphical);
            guideViewEntity3.setTargetView(linear_layoutGraphical);
            guideViewEntity3.setTitle(getResources().getString(R.string.guide_setting));
            guideViewEntity3.setDescription(getResources().getString(R.string.guide_desc_setting_home));
            guideList.add(guideViewEntity3);

            GuideViewEntity guideViewEntity4 = new GuideViewEntity();
            guideViewEntity4.setTargetId(R.id.layout_permissionon);
            guideViewEntity4.setTargetView(layout_permissionon);
            guideViewEntity4.setTitle(getResources().getString(R.string.guide_report));
            guideViewEntity4.setDescription(getResources().getString(R.string.guide_report_home));
            guideList.add(guideViewEntity4);

            GuideViewEntity guideViewEntity5 = new GuideViewEntity();
            guideViewEntity5.setTargetId(R.id.layout_help);
            guideViewEntity5.setTargetView(layout_help);
            guideViewEntity5.setTitle(getResources().getString(R.string.guide_calender));
            guideViewEntity5.setDescription(getResources().getString(R.string.guide_calendrer));
            guideList.add(guideViewEntity5);


            GuideViewEntity guideViewEntity6 = new GuideViewEntity();
            guideViewEntity6.setTargetId(R.id.layout_home);
            guideViewEntity6.setTargetView(layout_home);
            guideViewEntity6.setTitle(getResources().getString(R.string.guide_refresh));
            guideViewEntity6.setDescription(getResources().getString(R.string.guide_ref_desc_home));
            guideList.add(guideViewEntity6);

            GuideViewEntity guideViewEntity7 = new GuideViewEntity();
            guideViewEntity7.setTargetId(R.id.layout_my_page);
            guideViewEntity7.setTargetView(layout_my_page);
            guideViewEntity7.setTitle(getResources().getString(R.string.home_help));
            guideViewEntity7.setDescription(getResources().getString(R.string.home_help_desc));
            guideList.add(guideViewEntity7);
            // Hidden rows are left out of the guide, since their visibility was settled by the
            // admin flags in onCreate.
            if (layout_my_team.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity8 = new GuideViewEntity();
                guideViewEntity8.setTargetId(R.id.layout_my_team);
                guideViewEntity8.setTargetView(layout_my_team);
                guideViewEntity8.setTitle(getResources().getString(R.string.guide_working_hrs));
                guideViewEntity8.setDescription(getResources().getString(R.string.giude_working_hrs_desc));
                guideList.add(guideViewEntity8);
            }
            if (layout_my_organization.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity8 = new GuideViewEntity();
                guideViewEntity8.setTargetId(R.id.layout_my_organization);
                guideViewEntity8.setTargetView(layout_my_organization);
                guideViewEntity8.setTitle(getResources().getString(R.string.home_help));
                guideViewEntity8.setDescription(getResources().getString(R.string.home_help_desc));
                guideList.add(guideViewEntity8);
            }

            GuideViewEntity guideViewEntity8 = new GuideViewEntity();
            guideViewEntity8.setTargetId(R.id.layout_change_pwd);
            guideViewEntity8.setTargetView(layout_change_pwd);
            guideViewEntity8.setTitle(getResources().getString(R.string.guide_working_hrs));
            guideViewEntity8.setDescription(getResources().getString(R.string.giude_working_hrs_desc));
            guideList.add(guideViewEntity8);

            // Entries are shown in list order starting at index 0: sync, About Us, language,
            // graphical, permission, help, home, my page, then optional team and organization, and
            // change password last.
            CRMGuideViewUtil.performGuide(SettingActivity.this, guideList, 0);

            SharedPrefManager.SetPreferences(SettingActivity.this, "guideSetting", "0");
        }

    }

    private void listenerFunction() {
        // Opens the fixed About Us page in a web view with a request code of 5004.
        linearLayoutAboutUs.setOnClickListener(view -> CRMAppUtil.openWebViewActivity(SettingActivity.this, "http://www.vendor.example", "About Us", true, 5004));


        layout_permissionon.setOnClickListener(view -> {
            Intent intent = new Intent(context, PermissionActivity.class);
            startActivity(intent);
        });

        layout_change_pwd.setOnClickListener(view -> {
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            startActivity(intent);
        });

        layout_my_team.setOnClickListener(view -> {
            // The session id goes in the tokenkey query parameter, read at click time.
            String myTeamURL = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/myteam.html?tokenkey=" + SessionUtil.getSessionId(context);
            CRMAppUtil.openVerticalWebViewActivity(context, myTeamURL, "My Team");
        });

        layout_my_organization.setOnClickListener(view -> {
            String myOrganizationURL = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/MyOrg.html?tokenkey=" + SessionUtil.getSessionId(context);
            CRMAppUtil.openVerticalWebViewActivity(context, myOrganizationURL, "My Organization");
        });

        imageUpdate.setOnClickListener(view -> {

            // Tries the store app's market link first; if no activity handles it, the web store
            // page for the same package opens instead.
            if (DialogUtil.checkInternetConnection(context)) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                DialogUtil.showNoConnectionDialog(context);
            }

        });

        layout_my_page.setOnClickListener(view -> {
            Intent intent = new Intent(context, MyPageActivity.class);
            startActivity(intent);
        });
        // Finishes this screen after opening ThemeActivity, so back does not return here.
        layout_home.setOnClickListener(view -> {
            Intent intent = new Intent(SettingActivity.this, ThemeActivity.class);
            startActivity(intent);
            finish();
        });


        layout_language.setOnClickListener(view -> {
            Intent intent = new Intent(context, ChangeLanguage.class);
            startActivity(intent);
        });

        layout_help.setOnClickListener(view -> {
            Intent intent = new Intent(SettingActivity.this, SelectHelpActivity.class);
            startActivity(intent);
        });

        // With pending data the sync runs in place; with nothing pending the manual sync screen
        // opens with slide animations and this screen finishes.
        dataSync.setOnClickListener(view -> {
            final GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            if (DialogUtil.checkInternetConnection(SettingActivity.this)) {
                if (dao.countProductOrderData(false, false) > 0
                        || dao.countAuditInventory(false) > 0
                        || dao.countDataStorageEntity() > 0
                        || dao.countLocationStatus() > 0
                        || dao.countPaymentDetails(false) > 0
                        || dao.countOrderTrackList() > 0
                        || dao.countDeletedOrderDetailsData(false, false) > 0) {
                    performSyncData();
                } else {
                    Intent i = new Intent(SettingActivity.this, SyncDataActivity.class);
                    i.putExtra("is_Manual", true);
                    i.putExtra("is_back", true);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.exit_to_left);
                    context.startActivity(i, options.toBundle());
                    finish();
                }

            } else {
                DialogUtil.showNoConnectionDialog(SettingActivity.this);
            }
        });

    }

    public void checkUpdateAvailable() {
        // The stored code is compared with 156, but both branches hide the update button, so it
        // ends up hidden either way.
        int code = Integer.parseInt(SessionUtil.getVersionCode(context));
        if (156 != code) {
            imageUpdate.setVisibility(View.GONE);
        } else {
            imageUpdate.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks stops the five-second sync polling, which would otherwise keep
        // touching this screen's views after it is gone.
        syncHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateBadgeCount);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshToken);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the home arrow, is handled as back with a slide-out
        // animation.
        onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResponse(Object response, int requestCode) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case EltaTiaConstants.performExportData:
                if (response != null) {
                    DialogUtil.openWhatsAppByPdf(SettingActivity.this, false, (File) response);
                } else {
                    CRMAppUtil.showToast(context, "No Data To Export.");
                }
                break;
            case EltaTiaConstants.checkErrorStatus:
                if (response != null) {
                    // The cast holds because this code comes from the onCreate callback, which
                    // returns a boolean; a null response leaves the export rows as they were.
                    boolean boolIsDataAvailable = (boolean) response;
                    if (dataError != null) {
                        setUpExportData(boolIsDataAvailable);
                    }
                }
                break;
            // Reached after the logout location entry is stored: a sync starts and
            // UtilFunctions.logOut runs right after it.
            case EltaTiaConstants.insertLocationStatusEntity:
                performSyncData();
                UtilFunctions.logOut(context,SettingActivity.this);

                break;
        }
    }

    class RefreshToken extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while a sync bar is up: it is dismissed and the sync restarted, so a
            // refresh with no sync running does nothing.
            if (crmProgressBar != null && crmProgressBar.isShowing()) {
                crmProgressBar.dismiss();
                performSyncData();
            }
        }

    }

    class UpdateBadgeCount extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike onCreate, the stored value is shown as is, with no "Never" fallback for an
            // empty or "0" value.
            if (last_sync != null) {
                String lastSync = "Last Sync: " + SharedPrefManager.getPreferences(context, "last_sync");
                last_sync.setText(lastSync);
            }
        }
    }

    public void dialogBoxLogout(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.logout_dialog);
        builder.setMessage(R.string.logout_dialog_msg);
        builder.setIcon(R.drawable.logo_blue);

        // YES starts the location step of logout; any exception there is printed and the dialog
        // simply closes.
        builder.setPositiveButton("YES", (di, i) -> {
            try{
                getWorkingBatteryInfo("Logout", CRMStringUtil.getUniqueId(context), "");

            }catch (Exception e) {
                e.printStackTrace();

            }
        });

        builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());

        builder.show();
    }
    /**
     * Logout needs a GPS fix: with GPS off, automatic enabling is attempted and the method
     * returns, so the user must confirm logout again.
     */
    private void getWorkingBatteryInfo(final String onOff, String getUniqueNumber, String rrFlag) {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);// getting GPS status
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(SettingActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        final ProgressDialog progressBar = new ProgressDialog(context);
        progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
        progressBar.show();
        // Not cancelable, so the user cannot leave the screen mid-lookup; the location callback
        // dismisses it.
        progressBar.setCancelable(false);

        CRMLocation.crmLocation.getMapCurrentLocation(SettingActivity.this, new OnLocationCallBack() {
            @Override
            public void onGetLocation(Location location, String address) {
                if (progressBar.isShowing())
                    progressBar.dismiss();
                // A null fix ends logout with a toast; only a real location goes on to be stored.
                if (location == null) {
                    CRMAppUtil.showToast(context, R.string.unable_to_connect);
                } else {
                    insertLocation(onOff, getUniqueNumber, location, rrFlag, "");
                }

            }
        }, true);

    }
    private void insertLocation(final String onOff, String getUniqueNumber, Location location, String rrFlag,String address) {
        // The permission field joins location, camera and storage permission values with commas;
        // the provider falls back to an empty string for a null location. The activity is passed
        // as the listener, and its insertLocationStatusEntity case in onResponse runs the sync and
        // logout.
        CRMOfflineDataUtil.insertLocationStatusEntity(context, SettingActivity.this, false, new LocationStatusEntity(context, onOff, getUniqueNumber, rrFlag, location, 0, location != null ? location.getProvider() : "", address, CRMBuildQueries.getDeviceName(), CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context),  "","","0"), true);


    }
}
