package com.eltatia.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.DashboardNewFragment;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.MyReportFragment;
import com.eltatia.fragments.TodaysFragment;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

/**
 * The main screen: a bottom navigation over Home, Dashboard, My Data and Today's schedule, with
 * their fragments in R.id.container. The first page comes from the "pageType" extra, or from the
 * "PageType" preference when the extra is absent; "Stats" shows MyReportFragment.
 */
public class MainActivity extends MassistActivity {

    // Read and driven by HomeFragment and DialogUtil to switch, hide or point at tabs.
    public static BottomNavigationView navigation;
    // While true, closing this screen with working hours on starts location tracking again.
    // HomeFragment clears it when working hours go off.
    public static boolean shouldRestart = true;

    private boolean fromSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigation = findViewById(R.id.navigation);
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);

        // Tabs switched off by the admin are hidden, as on MyPageActivity. Home has no such flag.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        if (generalDao.getAdminSettingFlag("Massist_Dashboard_OFF") != null)
            navigation.getMenu().findItem(R.id.navigation_dashboard).setVisible(false);
        if (generalDao.getAdminSettingFlag("Massist_Mydata_OFF") != null)
            navigation.getMenu().findItem(R.id.navigation_myData).setVisible(false);
        if (generalDao.getAdminSettingFlag("Massist_Today_OFF") != null)
            navigation.getMenu().findItem(R.id.navigation_today_schedule).setVisible(false);

        navigation.setOnItemSelectedListener(item -> {
            setFragment(getTabFragment(item.getItemId()));
            return true;
        });
        // A tab whose fragment was covered (Stats, or one that HomeFragment put on top) loads again.
        navigation.setOnItemReselectedListener(item -> {
            Fragment fragment = getTabFragment(item.getItemId());
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
            if (current == null || current.getClass() != fragment.getClass()) {
                setFragment(fragment);
            }
        });
        showPage(getIntent());
    }

    /**
     * Reached when a caller brings this screen back with FLAG_ACTIVITY_CLEAR_TOP and the intent is
     * delivered here; the page its "pageType" names is shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPage(intent);
    }

    private void showPage(Intent intent) {
        String pageType = intent.getStringExtra("pageType");
        if (pageType == null) {
            pageType = SharedPrefManager.getPreferences(this, "PageType");
        }
        if (pageType.equalsIgnoreCase("Stats")) {
            setFragment(MyReportFragment.newInstance("Stats"));
            return;
        }
        int itemId = R.id.navigation_home;
        if (pageType.equalsIgnoreCase("Dashboard")) {
            itemId = R.id.navigation_dashboard;
        } else if (pageType.equalsIgnoreCase("MyClient")) {
            itemId = R.id.navigation_myData;
        } else if (pageType.equalsIgnoreCase("Today")) {
            itemId = R.id.navigation_today_schedule;
        }
        // A hidden tab falls back to Home.
        if (!navigation.getMenu().findItem(itemId).isVisible()) {
            itemId = R.id.navigation_home;
        }
        if (navigation.getSelectedItemId() == itemId) {
            setFragment(getTabFragment(itemId));
        } else {
            navigation.setSelectedItemId(itemId);
        }
    }

    private Fragment getTabFragment(int itemId) {
        if (itemId == R.id.navigation_dashboard) {
            return DashboardNewFragment.newInstance("Dashboard");
        } else if (itemId == R.id.navigation_myData) {
            return new MyDataFragment();
        } else if (itemId == R.id.navigation_today_schedule) {
            return new TodaysFragment();
        }
        HomeFragment homeFragment = HomeFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromSplash", fromSplash);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Fragments that HomeFragment or MyDataFragment put on the back stack are dropped before the
     * page changes.
     */
    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Sends the OTP by SMS to the client's primary phone, using the "Customer Registration OTP"
     * template when one is stored. Returns true once the request is sent, so the caller opens the
     * OTP dialog that checks it; offline or without a phone it shows a toast and returns false.
     */
    public boolean OTPVerificationAgainstClient(MyDataBean myDataBean, String otp) {
        if (!DialogUtil.checkInternetConnection(this)) {
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (myDataBean == null || CRMStringUtil.isEmptyStr(myDataBean.getPhone1())) {
            Toast.makeText(this, "No Contact Details found.", Toast.LENGTH_SHORT).show();
            return false;
        }
        SMSTemplats smsTemplats = BinarySearchPerform.searchSmsTemplatsBYTemplateName(SessionUtil.getSMSTemplats(this), "Customer Registration OTP");
        String messageTxt = smsTemplats != null ? smsTemplats.getContant() : "Your OTP for FieldApp CRM for resetting password is **OTP**. %nFIELDAPP TEAM.";
        messageTxt = messageTxt.replace("**OTP**", otp);
        CRMNetworkUtil.getOTP(this, myDataBean.getPhone1(), messageTxt, this, smsTemplats, "resend", false, myDataBean.getClient_Name());
        return true;
    }

    /**
     * The mock-location warning. With isNotCancelable only its button closes it. The mocked
     * location and its address are not used.
     */
    public void showDialogInfoDialog(Context context, String message, Location location, String address, boolean isNotCancelable) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_pop_up);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(!isNotCancelable);
        TextView textMessage = dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(message)) {
            textMessage.setText(message);
        }
        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onFail(String Error, int ResponseCode) {
        // 2023: the client OTP could not be sent.
        if (ResponseCode == 2023) {
            CRMAppUtil.showToast(this, R.string.some_thing);
        } else {
            super.onFail(Error, ResponseCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shouldRestart && SessionUtil.getWorkingHoursStatus(this)) {
            CRMAppUtil.startLocationService(this);
        }
    }
}
