/*
 * Lets the user pick one of six languages for the in-app guide. Each of the six text views gets
 * its own click listener that changes the locale of the app's Resources, shows a confirmation
 * toast, writes the same nine guide flags through SharedPrefManager and closes the screen with
 * finish(). Every listener writes the same values: the guide screens get "1", and guideHomefirst
 * and guideFirstTime get "0". The toolbar up arrow goes back. Only when guideFirstTime reads "1"
 * does it first reset a slightly different set of flags.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.eltatia.R;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.util.Locale;

public class ChangeLanguage extends MassistActivity {

    /**
     * Holds the activity itself so that the anonymous click listeners below can pass it to the
     * Resources, toast and preference calls. Inside those listeners, this refers to the listener
     * rather than the activity.
     */
    Context context;
    /**
     * One view per language; onCreate wires each one to a listener that applies a single fixed
     * language code.
     */
    private TextView tv_english, tv_hindi, tv_telugu, tv_tamil, tv_bengali, tv_kannada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        context = this;

        // tool_bar is not declared in this class, so it comes from MassistActivity. The title
        // TextView inside the toolbar carries the screen title.
        tool_bar = findViewById(R.id.tool_bar);
        TextView title = (TextView) tool_bar.findViewById(R.id.title);
        title.setText("Change Guide Language");
        setSupportActionBar(tool_bar);
        // getSupportActionBar() can be used without a null check here only because
        // setSupportActionBar was called on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stock back-arrow drawable is tinted white with SRC_IN, which keeps the arrow's shape
        // and replaces its colour, and is then installed as the up indicator.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        tv_english = (TextView) findViewById(R.id.tv_english);
        tv_hindi = (TextView) findViewById(R.id.tv_hindi);
        tv_telugu = (TextView) findViewById(R.id.tv_telugu);
        tv_tamil = (TextView) findViewById(R.id.tv_tamil);
        tv_bengali = (TextView) findViewById(R.id.tv_bengali);
        tv_kannada = (TextView) findViewById(R.id.tv_kannada);

        tv_kannada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the Configuration held by the current Resources, sets locale "kn" on that
                // same object and pushes it back with updateConfiguration. Strings loaded from
                // resources afterwards resolve against the Kannada values, while views already on
                // screen keep their current text.
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.setLocale(new Locale("kn"));
                res.updateConfiguration(conf, dm);
                CRMAppUtil.showToast(context, "Guide Language successfully changed");
                // Like the other languages, this handler also resets guideAddNewClient,
                // guideProductList and guideAddNewAddress.
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                // Of the nine writes, only guideHomefirst and guideFirstTime are set to "0"; the
                // rest are set to "1". The chosen language plays no part in these values.
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideDashboard", "1");
                // finish() runs after all writes, so the previous screen resumes with the new
                // locale applied and the flags already stored.
                finish();
            }
        });

        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                // Same sequence as the Kannada handler, here with the language code "en".
                conf.setLocale(new Locale("en"));
                res.updateConfiguration(conf, dm);
                CRMAppUtil.showToast(context, "Language successfully change");
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideDashboard", "1");
                finish();
            }
        });

        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Unlike the other handlers, this one also changes the JVM-wide default Locale,
               // which affects anything formatted through Locale.getDefault(), such as
               // String.format. It then applies a newly created Configuration, whose only field
               // set here is locale, to the resources of the base context instead of those
               // returned by context.getResources().
               Locale myLocale = new Locale("hi");
                Locale.setDefault(myLocale);
                android.content.res.Configuration config = new android.content.res.Configuration();
                config.locale = myLocale;
                getBaseContext().getResources().updateConfiguration(config,  getBaseContext().getResources().getDisplayMetrics());
                CRMAppUtil.showToast(context, "Language successfully changed");
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideDashboard", "1");
                finish();

            }
        });

        tv_bengali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                // Same steps with "bn". Here the toast comes between the flag writes; all of it
                // runs on the UI thread before finish(), so the order makes no visible difference.
                conf.setLocale(new Locale("bn"));
                res.updateConfiguration(conf, dm);
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                CRMAppUtil.showToast(context, "Language successfully changed");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideDashboard", "1");
                finish();
            }
        });

        tv_tamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                // Same steps with the language code "ta", again with the toast placed among the
                // writes.
                conf.setLocale(new Locale("ta"));
                res.updateConfiguration(conf, dm);
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                CRMAppUtil.showToast(context, "Language successfully changed");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideDashboard", "1");
                finish();
            }
        });

        tv_telugu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                // Same steps with "te"; here the toast is shown after every flag write.
                conf.setLocale(new Locale("te"));
                res.updateConfiguration(conf, dm);
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideDashboard", "1");
                CRMAppUtil.showToast(context, "Language successfully changed");
                finish();
            }
        });
    }


    /**
     * Handles only the up arrow; any other item goes straight to the superclass. The flag reset
     * here includes guideProfile and guideSetting, which the language listeners leave unchanged,
     * and leaves out guideDashboard, which they set.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            String firstTime = SharedPrefManager.getPreferences(context, "guideFirstTime");
            // Every language listener stores guideFirstTime as "0". So after a language has been
            // picked, this branch is skipped unless the value reads "1" again, and the match
            // ignores case.
            if (firstTime.equalsIgnoreCase("1")) {
                SharedPrefManager.SetPreferences(context, "guideHome", "1");
                SharedPrefManager.SetPreferences(context, "guideMyData", "1");
                SharedPrefManager.SetPreferences(context, "guideHomefirst", "0");
                SharedPrefManager.SetPreferences(context, "guideProfile", "1");
                SharedPrefManager.SetPreferences(context, "guideSchedule", "1");
                SharedPrefManager.SetPreferences(context, "guideFirstTime", "0");
                SharedPrefManager.SetPreferences(context, "guideSetting", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewClient", "1");
                SharedPrefManager.SetPreferences(context, "guideProductList", "1");
                SharedPrefManager.SetPreferences(context, "guideAddNewAddress", "1");

            }
            // onBackPressed() closes this screen, but the method still falls through to super,
            // whose return value is what the menu system receives.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
