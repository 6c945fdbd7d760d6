/*
 * Shows a location report for one employee as swipeable tabs. onCreate sets up the toolbar, copies
 * the intent extras into fields, then attaches a pager adapter to the ViewPager and TabLayout. The
 * adapter creates each tab's fragment from those fields, so they must be read before setTab. The
 * tab count depends on the session's company id.
 */
package com.eltatia.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.fragments.AnimationRouteFragment;
import com.eltatia.fragments.LocationReportMapFragment;
import com.eltatia.fragments.LocationRouteFragment;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;

public class LocationPagerActivity extends MassistBaseActivity {


    private Context context;
    private Toolbar tb;

    private ViewPager viewPager;
    private SimpleFragmentPagerAdapter adapter;
    private TabLayout tabLayout;
    private SwitchCompat switchCheckIn;

    private TextViewPlus title;

    /**
     * These start as "" but are overwritten in getIntentValue. getStringExtra returns null for any
     * extra that is missing.
     */
    private String strStartDate = "",strEndDate = "",strName = "",strcoordinates = "",stEmpId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view_pager);
        tb = findViewById(R.id.tool_bar);
        title = tb.findViewById(R.id.title);
        title.setText("Location Report");
        context = this;
        // Any failure while setting up the action bar is only printed, and the screen goes on to
        // load its tabs.
        try {
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before setTab, because the fragments built by the adapter take these fields as
        // arguments.
        getIntentValue();
        setTab();

    }

    private void getIntentValue() {
        stEmpId = getIntent().getStringExtra("empId");
        strStartDate = getIntent().getStringExtra("startDate");
        strEndDate = getIntent().getStringExtra("endDate");
        strcoordinates = getIntent().getStringExtra("coordinates");
        strName = getIntent().getStringExtra("empName");
    }

    private void setTab() {

        viewPager = findViewById(R.id.vpPager);
        viewPager.setCurrentItem(0);
        adapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.home_tabWidget);
        // setupWithViewPager creates one tab per page, named by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int iId = item.getItemId();
        if (iId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Inner class, so getItem reads the outer activity's employee, date and coordinate fields.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        private final Context mContext;
        private String pageTitle="";


        public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        // This determines the fragment for each tab
        @Override
        public Fragment getItem(int position) {
            // Each tab gets the same employee, date range, coordinates and name, but a different
            // fragment type. The string in pageTitle is passed into the fragment, while tab labels
            // come from getPageTitle.
            switch (position) {
                case 0:
                    pageTitle = "Location Report";
                    return LocationRouteFragment.newInstance(pageTitle,stEmpId,strStartDate,strEndDate,strcoordinates,strName);
                case 1:
                    pageTitle = "Location Route";
                    return LocationReportMapFragment.newInstance(pageTitle,stEmpId,strStartDate,strEndDate,strcoordinates,strName);
                case 2:
                    pageTitle = "Animation Route";
                    return AnimationRouteFragment.newInstance(pageTitle, stEmpId, strStartDate, strEndDate, strcoordinates, strName);
                default:
                    // Only reached for a position of 3 or more, which getCount never reports.
                    return null;
            }
        }

        // This determines the number of tabs
        @Override
        public int getCount() {

            // Company id "123", in any letter case, gives 2 tabs, so the Animation Route tab at
            // position 2 is never created. Any other id gives all 3.
            return SessionUtil.getCompanyId(context).equalsIgnoreCase("123") ? 2 : 3;

        }

        // This determines the title for each tab
        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            switch (position) {
                // Labels come from string resources for the current locale, not from the pageTitle
                // text set in getItem.
                case 0:
                    return mContext.getString(R.string.location_report);
                case 1:
                    return mContext.getString(R.string.location_route);
                case 2:
                    return mContext.getString(R.string.animation_route);
                default:
                    return null;
            }
        }

    }

}
