/*
 * Shows a calendar screen as a tabbed ViewPager that currently holds one page, a scheduler
 * fragment, under a toolbar with a white back arrow. onCreate sets up the toolbar and then calls
 * setTab. setTab attaches SimpleFragmentPagerAdapter to the pager and links the TabLayout, which
 * builds its tabs from the adapter.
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
import com.eltatia.fragments.SchedularFragment;
import com.eltatia.viewslayout.TextViewPlus;

public class CalendarPagerActivity extends MassistBaseActivity {

    private final String employeID = "";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Context context;

    private Toolbar tb;
    private TextViewPlus title;
    private SimpleFragmentPagerAdapter adapter;
    private SwitchCompat switchCheckIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_view_pager);
        tb = (Toolbar) findViewById(R.id.tool_bar);
        title = (TextViewPlus) tb.findViewById(R.id.title);
        title.setText("Calendar");
        context = this;
        // The toolbar setup is wrapped in a try block, so a failure there is only logged and
        // setTab still builds the pager.
        try {
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable up = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            up.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(up);
        } catch (Exception as) {
            as.printStackTrace();
        }
        setTab();
    }

    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_calendar_today);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_schedule);
    }

    private void setTab() {
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        // ViewPager raises any limit below 1 to its default of one page, so this call leaves the
        // standard preloading in place.
        viewPager.setOffscreenPageLimit(0);
        adapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.home_tabWidget);
        // setupWithViewPager creates one tab for each adapter page and labels it with
        // getPageTitle, so this screen shows a single "schedular" tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow closes the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        private final Context mContext;
        private String pageTitle = "";

        public SimpleFragmentPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        /**
         * Position 0 builds a SchedularFragment and records its title in pageTitle. Because
         * getCount returns 1, the pager never asks for the default case.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    pageTitle = "Schedular";
                    return SchedularFragment.newInstance(pageTitle);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return mContext.getString(R.string.schedular);
                default:
                    return null;
            }
        }

        /**
         * The single page limits the pager to position 0. Adding a page requires a matching case
         * in both getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            return 1;
        }
    }
}
