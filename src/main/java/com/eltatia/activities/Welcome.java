/*
 * Splash screen that shows the employee name and company logo, then after three seconds opens
 * SyncDataActivity for a full load and closes itself. The delayed jump is posted in onResume and
 * cancelled in onPause, so leaving the screen stops it and coming back restarts the whole delay.
 */
package com.eltatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;

public class Welcome extends MassistBaseActivity {

    private ImageView company_logo;
    private TextViewPlus name;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        company_logo = findViewById(R.id.company_logo);
        name = findViewById(R.id.name);

        name.setText(SessionUtil.getEmpName(Welcome.this));

        // The session-held logo bitmap is used when present. Otherwise the URL comes from the
        // Dashboard_Logo_URL preference, and an empty or 0 value is replaced by the company's
        // logo_dashboard.png path under URLConstants.logoUrl.
        if (SessionUtil.company_home_logo_bitmap != null && !SessionUtil.company_home_logo_bitmap.toString().equalsIgnoreCase("")) {
            Glide.with(Welcome.this)
                    .load(SessionUtil.company_home_logo_bitmap)
                    .into(company_logo);

        } else {
            String logoUrl = SharedPrefManager.getPreferences(Welcome.this, "Dashboard_Logo_URL");
            if (CRMStringUtil.isEmptyStr(logoUrl) || logoUrl.equalsIgnoreCase("0")) {
                logoUrl = URLConstants.logoUrl + SessionUtil.getCompanyId(this) + "/" + "logo_dashboard.png";
            }
            try {
                CRMImageUtil.getHomeLogoBitmapFromURL(Welcome.this, logoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted again on every resume, so each return to the screen waits the full 3000 ms.
        handler.postDelayed(this::DisplayView, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void DisplayView() {
        Intent intent = new Intent(Welcome.this, SyncDataActivity.class);
        intent.putExtra("perform_complete_loading", true);
        startActivity(intent);
        // Finishing removes this screen, so pressing back on the next screen does not return here.
        finish();
    }
}
