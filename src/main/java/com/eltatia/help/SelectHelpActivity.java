/*
 * A help entry screen that styles itself from the stored "themeColor" admin setting and lets the
 * user pick a help language in the toolbar spinner. It then opens an image-based or video-based
 * help screen. Both help tiles check for an internet connection first. Each passes the chosen
 * language and a type tag ("image" or "video") as intent extras. The language lives in
 * selectedLng, which only the spinner listener writes and both click listeners read, so the value
 * sent is whatever the spinner last reported.
 */
package com.eltatia.help;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltatia.R;
import com.eltatia.activities.MassistActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.DialogUtil;

public class SelectHelpActivity extends MassistActivity {
    private LinearLayout videoLayout, screenLayout;
    private Spinner spinner;
    /**
     * Labels shown in the toolbar spinner; the chosen label text itself is what gets sent as the
     * "lang" extra.
     */
    private final String[] languageArr = {"Hindi", "English"};
    /**
     * Starts empty and changes only when the spinner reports a selection, so a tile tapped before
     * that sends an empty "lang" extra.
     */
    private String selectedLng = "";
    private String themeColor;
    private GeneralDao generalDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CRMGoogleRoomDatabase db = CRMGoogleRoomDatabase.getInstance(this);
        generalDao = db.generalDao();
        // The theme is resolved before setContentView so the layout inflates with that style; a
        // missing setting row passes null to themeStyleFor.
        AdminSetting themeSetting = generalDao.getAdminSettingFlag("themeColor");
        setTheme(CRMAppUtil.themeStyleFor(themeSetting != null ? themeSetting.getType() : null));
        setContentView(R.layout.activity_select_help);
        // tool_bar is inherited from MassistActivity; it must be found before the title, action
        // bar and spinner lookups below, which all go through it.
        tool_bar = findViewById(R.id.tool_bar);
        ((TextView)tool_bar.findViewById(R.id.title)).setText("Help");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stock back arrow is tinted white with SRC_IN, so it stays visible on every coloured
        // header the chain below can set.
        Drawable arrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        spinner = tool_bar.findViewById(R.id.spinner_language);
        videoLayout = findViewById(R.id.video_view_layout);
        screenLayout = findViewById(R.id.screen_view_layout);
        // The same setting is read again to colour the header and status bar. Codes are matched as
        // strings, ignoring case. "2" and "3" both give the BA look, and "6" pairs the FNP header
        // with the brown status bar. Any other code, a null type or no row at all falls back to
        // the default colours.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting!=null) {
            themeColor = adminSetting.getType();
            if (themeColor!=null&&themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                // This setTheme runs after setContentView, so views already inflated keep the
                // style from the earlier call; the toolbar colour and status bar set directly here
                // are what change on screen.
                setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
            } else if (themeColor!=null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
                setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_statusbar, this, this);
            } else if (themeColor!=null &&themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, this);
            }else if (themeColor!=null &&themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, this);
            } else if (themeColor!=null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
                setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            }else if (themeColor!=null &&themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);
            }else if (themeColor!=null &&themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            }else if (themeColor!=null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            }else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
            }
        }else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
        }
        // Opens the image help only when a connection is present; otherwise a toast is shown and
        // the screen stays put.
        screenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtil.checkInternetConnection(SelectHelpActivity.this)) {
                    // Turns the tile blue on tap; it is not changed back when the user returns.
                    screenLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                    Intent intent = new Intent(SelectHelpActivity.this, ExpandableImageHelpActivity.class);
                    // The receiving screen gets the language label and a "image" type tag as
                    // extras.
                    intent.putExtra("lang", selectedLng);
                    intent.putExtra("type", "image");
                    startActivity(intent);
                } else {
                    CRMAppUtil.showToast(SelectHelpActivity.this, R.string.no_internet_connection);
                }
            }
        });
        // Video counterpart of the image tile; it sets a clear background instead of blue and
        // sends the "video" type tag.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogUtil.checkInternetConnection(SelectHelpActivity.this)) {
                    videoLayout.setBackgroundColor(getResources().getColor(R.color.colorClear));
                    Intent intent = new Intent(SelectHelpActivity.this, ExpandableVideoHelpActivity.class);
                    intent.putExtra("lang", selectedLng);
                    intent.putExtra("type", "video");
                    startActivity(intent);
                } else {
                    CRMAppUtil.showToast(SelectHelpActivity.this, R.string.no_internet_connection);
                }
            }
        });
        // The adapter is backed by languageArr, so spinner positions 0 and 1 map to "Hindi" and
        // "English".
        ArrayAdapter<String> adapter= new ArrayAdapter<>(this,R.layout.spinner_item_inflate,languageArr);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's text is stored as-is, for example "English", and read later
                // by both tile listeners.
                selectedLng = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like the back button; super is still called, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
