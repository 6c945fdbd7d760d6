/*
 * Shows a branded splash screen and then routes the user after a short delay. onCreate picks the
 * logo or a per-company background, sets the footer text and colours, and clears the stored beat
 * data if it is from an earlier day. It also registers a local broadcast receiver. onResume posts
 * DisplayView with a delay on the shared handler, and onPause cancels it. DisplayView sends the
 * user to login, to data sync, or to MainActivity, based on the session, the user type and the
 * sync counts. A data-sync broadcast can cut this short: it clears the handler and opens the sync
 * screen directly.
 */
package com.eltatia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.Calendar;

public class SplashScreenActivity extends MassistBaseActivity {

    private TextView tv_mobile;
    private TextView tv_copy_right, tv_web_link;
    private ImageView companyLogo;
    LinearLayout ll_bottom;
    /**
     * A single handler holds the delayed DisplayView. Clearing it in onPause or in the receiver
     * stops a second navigation from firing.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ImageView ll_bg = (ImageView) findViewById(R.id.ll_bg);
        ImageView ll_heidberge_bg = (ImageView) findViewById(R.id.ll_heidberge_bg);
        ImageView ll_century_bg = (ImageView) findViewById(R.id.ll_century_bg);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_copy_right = (TextView) findViewById(R.id.tv_copy_right);
        tv_web_link = (TextView) findViewById(R.id.tv_web_link);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        companyLogo = (ImageView) findViewById(R.id.company_logo);
        companyLogo.setVisibility(View.GONE);

        String combineYear = "Copyrights © 2011 – 2020 . All rights reserved";
        try {
            // Date.getYear counts years from 1900, so 1900 is added back. If this throws, the
            // fixed fallback text is kept.
            String getYear = Calendar.getInstance().getTime().getYear()+1900 + "";
            combineYear = "Copyrights © 2011 –" + getYear + ". All rights reserved";
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_copy_right.setText(combineYear);

        // The bitmap lives in a static field on SessionUtil, so it is loaded once and reused by
        // later launches within the same process.
        if (SessionUtil.company_home_logo_bitmap == null) {
            SessionUtil.company_home_logo_bitmap = SessionUtil.getCompanyLogo(SplashScreenActivity.this);
        }
        try {
            // A bitmap whose toString is empty is treated the same as a missing one.
            if (SessionUtil.company_home_logo_bitmap != null && !SessionUtil.company_home_logo_bitmap.toString().equalsIgnoreCase("")) {
                Glide.with(this).load(SessionUtil.company_home_logo_bitmap).into(companyLogo);
                ll_bg.setVisibility(View.GONE);
                companyLogo.setVisibility(View.VISIBLE);
            } else {
                // A stored value that is empty or "0" means no custom URL. The default path is
                // then built from the logo base URL, the company id and "logo_dashboard.png".
                String logo_urls = SharedPrefManager.getPreferences(this, "Dashboard_Logo_URL");
                if (CRMStringUtil.isEmptyStr(logo_urls) || logo_urls.equalsIgnoreCase("0"))
                    logo_urls = URLConstants.logoUrl + SessionUtil.getCompanyId(this) + "/logo_dashboard.png";

                try {
                    // A failure here is only printed. The check after it shows a bitmap only if
                    // the cache now holds one.
                    CRMImageUtil.getHomeLogoBitmapFromURL(SplashScreenActivity.this, logo_urls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SessionUtil.company_home_logo_bitmap != null && !SessionUtil.company_home_logo_bitmap.toString().equalsIgnoreCase("")) {
                    Glide.with(this).load(SessionUtil.company_home_logo_bitmap).into(companyLogo);
                }
                // This runs whether or not the cached bitmap was shown, and it sets the logo view
                // from the URL.
                CRMImageUtil.showProfileImage(companyLogo, logo_urls, R.drawable.massist_logo, false);
                ll_bg.setVisibility(View.GONE);
                companyLogo.setVisibility(View.VISIBLE);
            }

            // Certain company ids, compared as strings ignoring case, swap the logo for a fixed
            // background image. The ids are distinct, so at most one of these blocks applies.
            if (SessionUtil.getCompanyId(this).equalsIgnoreCase("113")) {
                ll_bg.setVisibility(View.VISIBLE);
                companyLogo.setVisibility(View.GONE);
            }

            // Hidden by default so that it only shows for its own company id. The same pattern is
            // used for the century background below.
            ll_heidberge_bg.setVisibility(View.GONE);
            if (SessionUtil.getCompanyId(this).equalsIgnoreCase("268")) {
                ll_heidberge_bg.setVisibility(View.VISIBLE);
                companyLogo.setVisibility(View.GONE);
                ll_bg.setVisibility(View.GONE);
            }

            ll_century_bg.setVisibility(View.GONE);
            if (SessionUtil.getCompanyId(this).equalsIgnoreCase("282")) {
                ll_century_bg.setVisibility(View.VISIBLE);
                companyLogo.setVisibility(View.GONE);
                ll_bg.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Black is the default for every footer element. The block after it replaces these colours
        // when the logo id is "77".
        tv_copy_right.setTextColor(getResources().getColor(R.color.black));
        tv_web_link.setTextColor(getResources().getColor(R.color.black));
        tv_mobile.setTextColor(getResources().getColor(R.color.black));
        findViewById(R.id.line).setBackgroundColor(Color.BLACK);
        findViewById(R.id.line2).setBackgroundColor(Color.BLACK);
        findViewById(R.id.line3).setBackgroundColor(Color.BLACK);

        if(SessionUtil.getLogoByCompanyId(this)!=null && SessionUtil.getLogoByCompanyId(this).equalsIgnoreCase("77")) {
            tv_copy_right.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            tv_web_link.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            tv_mobile.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.dark_blue_lopera));
        }

        try {
            String beat_my_data_date = SharedPrefManager.getPreferences(this, "beat_my_data_date");
            // The beat data is cleared only when a real saved date exists (not empty and not "0")
            // and that date is not today.
            if (CRMStringUtil.isNonEmptyStr(beat_my_data_date) && !beat_my_data_date.equalsIgnoreCase("0") && !CRMStringUtil.isToday(beat_my_data_date)) {
                SharedPrefManager.SetPreferences(this, "beat_my_data", "");
                SharedPrefManager.SetPreferences(this, "beatName", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both actions go to the same receiver, but it only acts when the intent carries a
            // "data_sync" extra.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.perform.logout");
            filter.addAction("com.data.sync");
            LocalBroadcastManager.getInstance(this).registerReceiver(performLogout, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        View tv_mobile_layout = findViewById(R.id.tv_mobile_layout);
        tv_mobile_layout.setVisibility(View.GONE);
        AdminSetting contactNumber = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("MassistCRMContactNumber");
        // tv_mobile keeps its layout text unless the contact setting has a non-empty display name.
        if(contactNumber!=null && CRMStringUtil.isNonEmptyStr(contactNumber.getDisplayName()))
            tv_mobile.setText(contactNumber.getDisplayName());
        // The layout ends up visible whether or not a contact number was found.
        tv_mobile_layout.setVisibility(View.VISIBLE);
    }

    BroadcastReceiver performLogout = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("data_sync")) {
                Intent syncIntent = new Intent(SplashScreenActivity.this, SyncDataActivity.class);
                syncIntent.putExtra("perform_complete_loading", true);
                if(intent.hasExtra("single_group"))
                    syncIntent.putExtra("single_group",true);
                // The pending DisplayView is removed first, so the splash does not also launch
                // login or MainActivity after the sync screen opens.
                handler.removeCallbacksAndMessages(null);
                startActivity(syncIntent);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in onCreate. Any exception here is only printed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(performLogout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAppVersion();
        // Each resume posts a fresh 2000 ms delay, so returning to the screen restarts the full
        // wait.
        handler.postDelayed(this::DisplayView, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen within the delay cancels navigation until the next resume.
        handler.removeCallbacksAndMessages(null);
    }

    private void checkAppVersion() {
        // This only warns that the app is offline. Navigation still proceeds.
        if (!DialogUtil.checkInternetConnection(SplashScreenActivity.this)) {
            CRMAppUtil.showToast(SplashScreenActivity.this, R.string.offline_mode);
        }
    }

    /**
     * Without a "sessionId" key, or with a non-empty UserType, the user goes to
     * LoginUserIdActivity. Otherwise the sync table decides whether a sync runs first.
     */
    public void DisplayView() {
        SharedPreferences sharedPreferences = SessionUtil.getUserSessionPreferences(SplashScreenActivity.this);
        if (sharedPreferences.contains("sessionId")) {
            String userType = SharedPrefManager.getPreferences(this, "UserType");
            if (userType.equalsIgnoreCase("")) {
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
                int pendingSyncData = generalDao.pendingCountSyncData();
                int countSync = generalDao.countSyncData();
                // Sync runs when records are still pending or the table is empty. For example,
                // pending 0 with count 5 skips sync, while pending 0 with count 0 forces it.
                if (pendingSyncData > 0 || countSync == 0) {
                    Intent syncIntent = new Intent(SplashScreenActivity.this, SyncDataActivity.class);
                    syncIntent.putExtra("perform_complete_loading", true);
                    startActivity(syncIntent);
                    finish();
                } else {
                    // Every branch opens MainActivity with "fromSplash". Only an empty start page,
                    // or a missing "startPage" key, also passes the stored "PageType".
                    if (sharedPreferences.contains("startPage")) {
                        String startPage = SessionUtil.getStartPage(this);
                        if (startPage.equalsIgnoreCase("")) {
                            String pageType = SharedPrefManager.getPreferences(this, "PageType");
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class).putExtra("pageType", pageType).putExtra("fromSplash", true));
                            finish();
                        } else if (startPage.equalsIgnoreCase("Dashboard")) {
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class).putExtra("fromSplash",true));
                            finish();
                        } else if (startPage.equalsIgnoreCase("Widgets")) {
                            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class).putExtra("fromSplash",true);
                            startActivity(intent);
                            finish();
                        } else {
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class).putExtra("fromSplash",true));
                            finish();
                        }
                    } else {
                        String pageType = SharedPrefManager.getPreferences(this, "PageType");
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class).putExtra("pageType", pageType).putExtra("fromSplash", true));
                        finish();
                    }
                }
            } else {
                startActivity(new Intent(SplashScreenActivity.this, LoginUserIdActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(SplashScreenActivity.this, LoginUserIdActivity.class));
            finish();
        }
    }

}
