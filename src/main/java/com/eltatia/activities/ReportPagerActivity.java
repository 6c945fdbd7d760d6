/*
 * Hosts a four-tab report screen: a ViewPager backed by SimpleFragmentPagerAdapter and linked to a
 * TabLayout shows a map-based location report, the user's reports, team reports and beat reports.
 * onCreate first picks the expense, sales, location and employee-location entries out of the menu
 * list passed in the launching intent, copying just their names into a new list. It then sets up
 * the toolbar and calls setTab, which attaches the adapter and builds the tabs from it. The
 * adapter alone decides each tab's fragment and title, and its count fixes how many tabs appear.
 */
package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.fragments.BeatReportFragment;
import com.eltatia.fragments.ReportsFragment;
import com.eltatia.fragments.TeamReportFragment;
import com.eltatia.googlePlacesSearch.ReportMapFragment;
import com.eltatia.viewslayout.TextViewPlus;

import java.util.ArrayList;

public class ReportPagerActivity extends MassistBaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private final String employeID="";
    private Toolbar tb;
    private TextViewPlus title;
    private SwitchCompat switchCheckIn;
    private SimpleFragmentPagerAdapter adapter;
    private ArrayList<HomeMenuBean> homeMenuBeanArrayList;
    /**
     * Filled from menuBeanArrayLis after being cleared, so it holds only the matches found in this
     * onCreate.
     */
    private final ArrayList<HomeMenuBean> getHomeMenuBeanArrayList= new ArrayList<>();
    private final ArrayList<HomeMenuBean> menuBeanArrayLis=new ArrayList<>();


    private Context context;

    /**
     * Only passes to the superclass, whose default forwards to the one-argument onCreate; the
     * system calls this form only for activities set to persist across reboots.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view_pager);
        // The caller must put a serializable list of HomeMenuBean under menuList; a missing extra
        // leaves null here and the size() call in the loop throws.
        homeMenuBeanArrayList = (ArrayList<HomeMenuBean>) getIntent().getSerializableExtra("menuList");
        getHomeMenuBeanArrayList.clear();
        // Each entry can match at most one of the four names, compared ignoring case, so it is
        // copied at most once; repeated names in the input are repeated in the result. Only the
        // menu name is carried into the new bean.
        for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {
            if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ExpenseReport")) {
                HomeMenuBean homeMenuBean = new HomeMenuBean();
                homeMenuBean.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                menuBeanArrayLis.add(homeMenuBean);
            }
            if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SalesReport")) {
                HomeMenuBean homeMenuBean = new HomeMenuBean();
                homeMenuBean.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                menuBeanArrayLis.add(homeMenuBean);
            }
            if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("locationReport")) {
                HomeMenuBean homeMenuBean = new HomeMenuBean();
                homeMenuBean.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                menuBeanArrayLis.add(homeMenuBean);
            }
            if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("employeelocationReport")) {
                HomeMenuBean homeMenuBean = new HomeMenuBean();
                homeMenuBean.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                menuBeanArrayLis.add(homeMenuBean);
            }
        }
        getHomeMenuBeanArrayList.addAll(menuBeanArrayLis);
            tb = (Toolbar) findViewById(R.id.tool_bar);
            title = tb.findViewById(R.id.title);
            title.setText("Reports");
            context = this;
            // Action-bar setup errors are only printed, so the pager is still built if the toolbar
            // cannot be installed.
            try {
                setSupportActionBar(tb);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }catch (Exception e){
                e.printStackTrace();
            }
            setTab();
        }

        /**
         * Needs tabLayout, which setTab assigns, and at least two tabs, since getTabAt returns
         * null past the last tab.
         */
        private void setupTabIcons () {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_calendar_today);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_schedule);
        }

        /**
         * The adapter must be set before setupWithViewPager, which creates one tab per adapter
         * page and labels each from getPageTitle.
         */
        private void setTab () {
            viewPager = findViewById(R.id.vpPager);
            // FragmentPagerAdapter keeps each fragment it creates in the support FragmentManager,
            // so getItem runs once per position while that fragment is retained.
            adapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout = findViewById(R.id.home_tabWidget);
            tabLayout.setupWithViewPager(viewPager);
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            if (item.getItemId() == android.R.id.home)
                onBackPressed();

            return super.onOptionsItemSelected(item);
        }
        public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
            /**
             * Overwritten in getItem with the tag string of the last fragment created; the tab
             * labels come from getPageTitle instead.
             */
            private String pageTitle = "";
            private final Context mContext;

            public SimpleFragmentPagerAdapter (Context context, FragmentManager fm) {
                super(fm);
                mContext = context;
            }


            @Override
            public Fragment getItem (int position) {
                String ReportsString = "";

                switch (position) {
                    case 0:
                        ReportsString = "MyReport";
                        pageTitle = ReportsString;
                        return ReportMapFragment.newInstance(ReportsString);


                    case 1:
                        ReportsString = "MyReports";
                        pageTitle = ReportsString;
                        return ReportsFragment.newInstance(ReportsString);


                    case 2:
                        ReportsString = "TeamReports";
                        pageTitle = ReportsString;
                        return TeamReportFragment.newInstance(ReportsString);

                    case 3:
                        ReportsString = "BeatReports";
                        pageTitle = ReportsString;
                        return BeatReportFragment.newInstance(ReportsString);



                    // The pager asks only for positions 0 to 3, given getCount, so this branch is
                    // not reached through it.
                    default:
                        return null;
                }

            }

            @Override
            public CharSequence getPageTitle ( int position){
                switch (position) {
                    case 0:
                        return mContext.getString(R.string.location_report);

                    case 1:
                        return mContext.getString(R.string.my_reports);

                    case 2:
                        return mContext.getString(R.string.team_reports);

                    case 3:
                        return mContext.getString(R.string.beat_report);

                    case 4:
                        return mContext.getString(R.string.expense_report);

                    case 5:
                        return mContext.getString(R.string.sales_report);


                    case 6:
                        return mContext.getString(R.string.emp_loc_report);


                    default:
                        return null;
                }
            }

            @Override
            public int getCount () {
                return 4;
            }
        }
    }
