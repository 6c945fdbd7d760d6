/*
 * Lets the user choose which screen the app opens on first, then restarts the app so the choice
 * takes effect. onCreate sets up the toolbar, registers this activity as the click listener for
 * five option rows and shows their cards. It then hides some options when matching admin-setting
 * rows exist in the local Room database. onClick asks the user to confirm the choice. Confirming
 * stores a short key under the "PageType" shared preference and calls openSplash, which clears the
 * task and starts again from the splash screen.
 */
package com.eltatia.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.firebase.SharedPrefManager;

import java.util.Objects;

public class MyPageActivity extends MassistActivity implements View.OnClickListener {
    /**
     * Holds the key the user last confirmed. The stored copy that lasts is the "PageType"
     * preference written next to it.
     */
    private String pageType = "";
    /**
     * Set to this activity in onCreate. The dialog lambdas use it for builders, toasts and
     * preference writes.
     */
    private Context context;
    /**
     * The clickable option rows. onClick tells them apart by reference equality with the clicked
     * view, so these must be the same view objects the listener was registered on.
     */
    private View layoutSchedule,layoutHome,layoutDashboard,layoutClient,layoutStats;
  
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page);
        context = this;
        // tool_bar is not declared here, so it is a field inherited from the base activity.
        tool_bar = findViewById(R.id.tool_bar);
        TextView tex=tool_bar.findViewById(R.id.title);
        tex.setText(R.string.my_first_page);
        setSupportActionBar(tool_bar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Drawable drawable = this.getResources().getDrawable
                (R.drawable.abc_ic_ab_back_material);
        // SRC_IN keeps the arrow's shape (its alpha) and replaces its colour with white.
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        layoutHome=findViewById(R.id.linearLayoutHome);
        layoutClient = findViewById(R.id.layout_myData);
        layoutStats = findViewById(R.id.linear_stats);
        layoutSchedule=findViewById(R.id.layout_schedule_data);
        layoutDashboard=findViewById(R.id.linear_layout_dashboard);


        // These are the cards inside each row. They are all made visible first, so only the admin
        // flags below decide what gets hidden.
        View home_card=findViewById(R.id.home_card);
        View my_data=findViewById(R.id.my_data);
        View stats_card=findViewById(R.id.stats_card);
        View schedule_data=findViewById(R.id.schedule_data);
        View dashboard_card=findViewById(R.id.dashboard_card);

        layoutSchedule.setOnClickListener(this);
        schedule_data.setVisibility(View.VISIBLE);

        layoutHome.setOnClickListener(this);
        home_card.setVisibility(View.VISIBLE);

        layoutDashboard.setOnClickListener(this);
        dashboard_card.setVisibility(View.VISIBLE);

        layoutClient.setOnClickListener(this);
        my_data.setVisibility(View.VISIBLE);

        layoutStats.setOnClickListener(this);
        stats_card.setVisibility(View.VISIBLE);

        GeneralDao generalDao= CRMGoogleRoomDatabase.getInstance(this).generalDao();

        // Admin settings can switch off individual start page options
        AdminSetting statsValues=generalDao.getAdminSettingFlag("Massist_Stats_OFF");
        // Only whether a row exists for the key matters, and its contents are never read. Any
        // stored "Massist_Stats_OFF" row hides the Stats option, whatever it holds.
        if(statsValues != null){
            layoutStats.setVisibility(View.GONE);
        }

        AdminSetting myDataValues=generalDao.getAdminSettingFlag("Massist_Mydata_OFF");
        if(myDataValues != null){
            layoutClient.setVisibility(View.GONE);
        }

        AdminSetting todayValues=generalDao.getAdminSettingFlag("Massist_Today_OFF");
        if(todayValues != null){
            // Unlike the other three flags, this hides the inner schedule_data card, not the
            // clickable layoutSchedule row.
            schedule_data.setVisibility(View.GONE);
        }

        AdminSetting dashboardValues=generalDao.getAdminSettingFlag("Massist_Dashboard_OFF");
        if(dashboardValues != null){
            layoutDashboard.setVisibility(View.GONE);
        }




    }

    @Override
    public void onClick(View view) {
        // Stays null when the clicked view matches none of the rows, and then no dialog is shown.
        AlertDialog.Builder alertDialogBuilder = null;
        // These are separate ifs, not else-ifs. One click still opens at most one dialog, because
        // the clicked view can equal only one of the five distinct row views.
        if (view==layoutHome){
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Your first page will be Home")
                    .setPositiveButton("Yes",(dialog, which) -> {
                        // The preference is written before openSplash clears the task, so the
                        // stored key is already in place when the app starts again.
                        pageType="Home";
                        SharedPrefManager.SetPreferences(context,
                                "PageType", "Home");
                        Toast.makeText(context, "Thanks for Selection. Your first page is Home",
                                Toast.LENGTH_SHORT).show();
                        // Closes the dialog before openSplash tears down the task that owns its
                        // window.
                        dialog.cancel();
                        openSplash();
                    }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            // Acts only on the key-up of a back press that was not cancelled, and returns true to
            // consume it. Every other event returns false and falls through to the dialog's
            // default handling.
            alertDialogBuilder.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    return true;
                }
                return false;
            });
            alertDialogBuilder.show();
        }
        if (view==layoutDashboard){
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Your first page will be Dashboard")
                    .setPositiveButton("Yes",(dialog, which) -> {
                        // Same flow as the Home branch, with the key "Dashboard".
                        pageType="Dashboard";
                        SharedPrefManager.SetPreferences(context,
                                "PageType", "Dashboard");
                        Toast.makeText(context, "Thanks for Selection. Your first page is Dashboard",
                                Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        openSplash();
                    }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    return true;
                }
                return false;
            });
            alertDialogBuilder.show();
        }
        if (view==layoutClient){
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Your first page will be MyClient")
                    .setPositiveButton("Yes",(dialog, which) -> {
                        // The key stored for the layoutClient row is "MyClient".
                        pageType="MyClient";
                        SharedPrefManager.SetPreferences(context,
                                "PageType", "MyClient");
                        Toast.makeText(context, "Thanks for Selection. Your first page is MyClient",
                                Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        openSplash();
                    }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    return true;
                }
                return false;
            });
            alertDialogBuilder.show();
        }
        if (view==layoutStats){
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Your first page will be Stats")
                    .setPositiveButton("Yes",(dialog, which) -> {
                        // Same flow as the Home branch, with the key "Stats".
                        pageType="Stats";
                        SharedPrefManager.SetPreferences(context,
                                "PageType", "Stats");
                        Toast.makeText(context, "Thanks for Selection. Your first page is Stats",
                                Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        openSplash();
                    }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    return true;
                }
                return false;
            });
            alertDialogBuilder.show();
        }
        if (view==layoutSchedule){
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage("Your first page will be Today Schedule")
                    .setPositiveButton("Yes",(dialog, which) -> {
                        // The stored key is "Today", while the message and toast call this option
                        // "Today Schedule".
                        pageType="Today";
                        SharedPrefManager.SetPreferences(context,
                                "PageType", "Today");
                        Toast.makeText(context, "Thanks for Selection. Your first page is Today Schedule",
                                Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                        openSplash();
                    }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            alertDialogBuilder.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.cancel();
                    return true;
                }
                return false;
            });
            alertDialogBuilder.show();
        }
    }

    // Restarts the app from the splash screen in a fresh task
    private void openSplash() {
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK. Together they
        // finish every activity in the current task, this one included, so Back cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
       // android.R.id.home is the up arrow enabled in onCreate, and it is handled as a back press.
       // super is still called, and its result is returned.
       if(itemId==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
