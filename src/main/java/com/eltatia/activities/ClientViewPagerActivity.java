/*
 * Shows one client's screens as swipeable tabs under a themed toolbar. onCreate picks the toolbar,
 * status bar and theme from the stored themeColor admin setting and reads the client's values from
 * the launching Intent, partly through getIntentValue. It then builds beanArrayList: an Add New
 * Address tab first, an optional web history tab, and the client tabs the user's rights mark
 * visible. setTab hands the Intent values to the inner SimpleFragmentPagerAdapter, which reads
 * that list live and maps each entry's menu key to a fragment and a tab title. The activity
 * registers itself in SessionUtil while alive and unregisters in onDestroy.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.fragments.ActivityFragment;
import com.eltatia.fragments.AddressVerifyFragment;
import com.eltatia.fragments.ClientDetailsFragment;
import com.eltatia.fragments.DoctorAppointmentFragment;
import com.eltatia.fragments.HistoryFragment;
import com.eltatia.fragments.VisitingCardsFragment;
import com.eltatia.fragments.WebViewFragment;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class ClientViewPagerActivity extends MassistActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Launch extra that chooses the opening tab: "0" opens index 0, any other non-empty value
     * opens the client details tab, and an empty value leaves the pager on its first page.
     */
    private String addressImage = "";
    /**
     * These offline_* and contact fields have no initial value, so they stay null when their
     * extras are absent and are passed to the adapter as null.
     */
    private String str_location, offline_clientType, offline_clientStructure, offlineEmail, offlinePhone, offlineAddress;
    private String offlineName, strUserRights = "", strActiveValue = "";
    private Location location;
    private double latitude, longitude;
    private HorizontalScrollView horizontalScrollView;
    private TextViewPlus actvityTabText, historyTabText, visitingTabText, orderTabText, clientTabText, addressTabText;
    private RelativeLayout activityRelativeLayout, historyRelativeLayout, visitingRelativeLayout, orderRelativeLayout, clientRelativeLayout;
    private RelativeLayout addressRelativeLayout;
    private String strUpdateRight = "";
    private SwitchCompat switchCheckIn;
    private TextViewPlus visit_check_in, txtClientName, title;
    private final List<MyDataBean> myDataList = new ArrayList<>();
    private String client_id, addressValue = "";
    private String selectedAddressType = "";
    private final List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private String employeID = "";
    private Context context;
    private boolean isGlobalSearch, isMyDataFragment;
    private String visitCount = "", statusUpdateClient = "";
    private String clientCheckInStatus = "";
    private String clientTypeOne = "";
    private SimpleFragmentPagerAdapter adapter;
    private GeneralDao generalDao;
    private final JSONArray jArr = new JSONArray();
    /**
     * User-rights menu entries; replaced in onCreate by the list from SessionUtil and only read to
     * decide which client tabs appear.
     */
    private ArrayList<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    /**
     * Tab list: the menu key at each index decides that page's fragment and title, and its size is
     * the page count, so it must be complete before setTab and must not change size afterwards
     * without notifying the adapter.
     */
    private final ArrayList<HomeMenuBean> beanArrayList = new ArrayList<>();
    /**
     * Any non-empty value from the CalendarKey extra makes onCreate open the client details tab.
     */
    private String calenderKey = "";
    /**
     * Set from the position extra, 0 when absent, and passed to the details and address fragments.
     */
    private int itemPosition;
    private String customClientId = "";
    private MyDataBean bean;
    /**
     * Stays "0" when no themeColor setting exists; otherwise it is replaced by the setting's type,
     * which may be null.
     */
    private String themeColor = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_view_pager);
        tool_bar = findViewById(R.id.tool_bar);
        context = this;
        // The Room DAO is queried directly on this thread for the admin settings read below.
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        // Static reference that lets other code reach this running instance; onDestroy clears it.
        SessionUtil.clientViewPagerActivity = this;
        switchCheckIn = tool_bar.findViewById(R.id.ic_check_in);
        visit_check_in = findViewById(R.id.visit_check_in_text);


        //region set DataBase Values
        AdminSetting adminSettingColorList1 = generalDao.getAdminSettingFlag("themeColor");

        // Codes "0" to "7" each choose a toolbar colour, a theme and a status bar colour; "2" and
        // "3" give the same look, and a null type, an unknown code or a missing setting all fall
        // back to the same look as "0".
        if (adminSettingColorList1 != null) {
            themeColor = adminSettingColorList1.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_name_bg));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                ClientViewPagerActivity.this.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                ClientViewPagerActivity.this.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            }else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {

                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                ClientViewPagerActivity.this.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            }
        } else {

            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
        }
        //endregion
        if (getIntent() != null) {
            if (getIntent().hasExtra("clientId")) {
                client_id = getIntent().getStringExtra("clientId");
            }
            if (getIntent().hasExtra("CustomClientId")) {
                customClientId = getIntent().getStringExtra("CustomClientId");
            }
            getIntentValue();
        }

        // Failures while setting up the action bar are only logged, so the screen still opens,
        // just without the white back arrow.
        try {
            setSupportActionBar(tool_bar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Exception e) {
            e.printStackTrace();
        }

        homeMenuBeanArrayList.clear();
        visit_check_in = findViewById(R.id.visit_check_in_text);
        if (getIntent().hasExtra("clientId")) {
            client_id = getIntent().getStringExtra("clientId");
        }
//        Here we arrange menu by using condition
        homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
        if (beanArrayList.size() > 0) {
            beanArrayList.clear();
        }
        // Add New Address is always added first, so index 0 always holds the address fragment; the
        // addressImage "0" case below relies on that.
        HomeMenuBean homeMenuBeanAddNewAddress = new HomeMenuBean();
        homeMenuBeanAddNewAddress.setMenu("Add New Address");
        beanArrayList.add(homeMenuBeanAddNewAddress);

        // The web history tab is added second, only when this setting exists, its menu matches and
        // isVisible is "1"; its display name becomes the tab title and its navigate URL the page
        // path.
        AdminSetting adminSettingCheckList1 = generalDao.getAdminSettingFlag("ClientActivityHistory");

        if (adminSettingCheckList1 != null) {
            String menuName = adminSettingCheckList1.getMenu();
            if (menuName.equalsIgnoreCase("ClientActivityHistory")) {
                if (adminSettingCheckList1.getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanDieticianCheckList = new HomeMenuBean();
                    homeMenuBeanDieticianCheckList.setMenu(adminSettingCheckList1.getMenu());
                    homeMenuBeanDieticianCheckList.setNavigateURL(adminSettingCheckList1.getNavigateURL());
                    homeMenuBeanDieticianCheckList.setDisplayName(adminSettingCheckList1.getDisplayName());
                    beanArrayList.add(homeMenuBeanDieticianCheckList);
                }
            }
        }

        // Client tabs follow the order of the rights list, not a fixed order: rights
        // [MyClient_history, MyClient_Details] with both visible give a history tab and then a
        // details tab. A key listed twice adds two tabs.
        if (homeMenuBeanArrayList.size() > 0) {
            for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Details")) {
                    if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                        HomeMenuBean homeMenuBeanCD = new HomeMenuBean();
                        homeMenuBeanCD.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        beanArrayList.add(homeMenuBeanCD);
                    }
                }

                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_VisitingCard")) {
                    if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                        HomeMenuBean homeMenuBeanVC = new HomeMenuBean();
                        homeMenuBeanVC.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        beanArrayList.add(homeMenuBeanVC);
                    }
                }

                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_history")) {
                    if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                        HomeMenuBean homeMenuBeanHI = new HomeMenuBean();
                        homeMenuBeanHI.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        beanArrayList.add(homeMenuBeanHI);
                    }
                }

                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Address")) {
                    if (homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                        HomeMenuBean homeMenuBeanAD = new HomeMenuBean();
                        homeMenuBeanAD.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        beanArrayList.add(homeMenuBeanAD);
                    }
                }

            }

        }

        // Must follow the list building and the Intent reads, because the adapter copies the
        // Intent values when it is constructed and counts pages from beanArrayList.
        setTab();

        // The loop does not stop at a match, so if several details entries exist the last one is
        // selected.
        if (calenderKey != null && !calenderKey.equalsIgnoreCase("")) {

            for (int i = 0; i < beanArrayList.size(); i++) {
                if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Details")) {
                    viewPager.setCurrentItem(i);
                }
            }

        }

        // Runs after the calendar check, so a non-empty addressImage overrides it. With tabs [Add
        // New Address, ClientActivityHistory, MyClient_Details], addressImage "1" selects index 2
        // and "0" selects index 0.
        if (addressImage != null && !addressImage.equalsIgnoreCase("")) {
            if (addressImage.equalsIgnoreCase("0")) {
                viewPager.setCurrentItem(0);
            } else {

                for (int i = 0; i < beanArrayList.size(); i++) {
                    if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Details")) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }

    }

    /**
     * Builds the adapter from the field values as they are at this call, so later changes to those
     * fields do not reach it; only the activity fields that getItem reads itself are picked up
     * when each fragment is made.
     */
    private void setTab() {
        // Getting ViewPager from layout
        viewPager = findViewById(R.id.vpPager);
        // Setting SimpleFragmentPagerAdapter to ViewPager
        adapter = new SimpleFragmentPagerAdapter(this, client_id
                , getSupportFragmentManager(), offline_clientType, offlineName, addressImage, str_location,
                offline_clientStructure, offlineEmail, offlinePhone, offlineAddress, visitCount, clientTypeOne, customClientId,
                strUpdateRight, statusUpdateClient, clientCheckInStatus);


        // setupWithViewPager creates one tab per page, using getPageTitle for each label.
        viewPager.setAdapter(adapter);
        // Getting TabLayout from layout
        TabLayout tabLayout = findViewById(R.id.home_tabWidget);

        // Set the ViewPager with TabLayout
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The resume, pause and stop overrides only defer to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's registration from being wiped when an older
        // one is destroyed.
        if (SessionUtil.clientViewPagerActivity == this) {
            SessionUtil.clientViewPagerActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Copies each extra that is present into its field. An absent extra leaves the field's initial
     * value: Strings initialised to "" stay empty, the offline_* fields and bean stay null, the
     * booleans stay false and itemPosition stays 0.
     */
    private void getIntentValue() {
        if (getIntent().hasExtra("isGlobalSearch")) {
            isGlobalSearch = getIntent().getExtras().getBoolean("isGlobalSearch");
        }
        if (getIntent().hasExtra("Emp_ID")) {
            employeID = getIntent().getExtras().getString("Emp_ID");
        }
        if (getIntent().hasExtra("CalendarKey")) {
            calenderKey = getIntent().getExtras().getString("CalendarKey");
        }
        if (getIntent().hasExtra("VisitCount")) {
            visitCount = getIntent().getExtras().getString("VisitCount");
        }
        if (getIntent().hasExtra("ClientStructure")) {
            offline_clientStructure = getIntent().getExtras().getString("ClientStructure");
        }
        // ClientType is taken only when its value is a non-null String.
        if (getIntent().getStringExtra("ClientType") != null && getIntent().hasExtra("ClientType")) {
            offline_clientType = getIntent().getExtras().getString("ClientType");
        }
        if (getIntent().hasExtra("position")) {
            itemPosition = getIntent().getExtras().getInt("position");
        }
        if (getIntent().hasExtra("ClientType1")) {
            clientTypeOne = getIntent().getExtras().getString("ClientType1");
        }
        if (getIntent().hasExtra("addressImage")) {
            addressImage = getIntent().getStringExtra("addressImage");
        }
        if (getIntent().hasExtra("address")) {
            offlineAddress = getIntent().getStringExtra("address");
        }
        if (getIntent().hasExtra("email")) {
            offlineEmail = getIntent().getStringExtra("email");
        }
        if (getIntent().hasExtra("name")) {
            offlineName = getIntent().getStringExtra("name");
            // The toolbar title is set only when a name extra is present; otherwise it keeps its
            // layout value.
            title = tool_bar.findViewById(R.id.title);
            title.setText(offlineName);
        }
        if (getIntent().hasExtra("phone")) {
            offlinePhone = getIntent().getStringExtra("phone");
        }
        if (getIntent().hasExtra("location")) {
            str_location = getIntent().getStringExtra("location");
        }
        if (getIntent().hasExtra("UserRights")) {
            strUserRights = getIntent().getStringExtra("UserRights");
        }
        if (getIntent().hasExtra("UserActiveValue")) {
            strActiveValue = getIntent().getStringExtra("UserActiveValue");
        }
        if (getIntent().hasExtra("UpdateClientRight")) {
            strUpdateRight = getIntent().getStringExtra("UpdateClientRight");
        }
        if (getIntent().hasExtra("StatusUpdateClientRight")) {
            statusUpdateClient = getIntent().getExtras().getString("StatusUpdateClientRight");
        }
        if (getIntent().hasExtra("ClientCheckInStatus")) {
            clientCheckInStatus = getIntent().getExtras().getString("ClientCheckInStatus");
        }
        if (getIntent().hasExtra("myDataFragment")) {
            isMyDataFragment = getIntent().getExtras().getBoolean("myDataFragment");
        }
        // The client Parcelable is handed unchanged to the client details fragment.
        if (getIntent().hasExtra("client")) {
            bean = getIntent().getExtras().getParcelable("client");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through onBackPressed, and the superclass is still called, with its
        // result returned, for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetLocation(Location loc, String address) {
        // The coordinates and address are only stored here. A failed lookup reports null, which
        // keeps the last ones.
        if (loc == null) {
            return;
        }
        location = loc;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        addressValue = address;
    }

    /**
     * Results are only passed on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    //region ClientViewPager Fragment adpter
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Used only to resolve the string resources for tab titles.
         */
        private final Context mContext;
        private String pageTitle = "", clientID;
        private final String clientType;
        private final String clientName;
        private String addressImage;
        private final String location;
        private final String clientStructure;
        private final String email;
        private final String phone;
        private final String address;
        private FragmentManager fragmentManager;
        private List<MyDataBean> myDataBeanList;
        private String visitCount, clientTypeone;
        private String customClientId;
        private String updateRightId;
        private String statusUpdateRightId;

        private String clientCheckInStatus;

        public SimpleFragmentPagerAdapter(Context context, String clientId, FragmentManager fm, String clientType, String ClientName, String addressImage,
                                          String location, String clientStructure, String email, String phone, String address, String visitCountValue,
                                          String clientTypeOne, String customClientID, String strUpdateRight, String statusUpdateClient,
                                          String clientCheckInStatus) {
            super(fm);
            mContext = context;
            clientID = clientId;
            this.clientType = clientType;
            this.clientName = ClientName;
            this.addressImage = addressImage;
            this.location = location;
            this.clientStructure = clientStructure;
            this.email = email;
            this.phone = phone;
            this.address = address;
            this.visitCount = visitCountValue;
            this.clientTypeone = clientTypeOne;
            this.customClientId = customClientID;
            this.updateRightId = strUpdateRight;
            this.statusUpdateRightId = statusUpdateClient;
            this.clientCheckInStatus = clientCheckInStatus;
        }


        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position, so each
         * page's fragment is built once and kept. Every key onCreate adds matches a branch, so the
         * scan returns at i == position; it moves forward only past an unknown key, and returns
         * null when no known key follows.
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment of the first known menu entry from this position on
            for (int i = position; i < beanArrayList.size(); i++) {
                if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Details")) {
                    pageTitle = "Client Details";
                    {
                        // The details fragment gets the literal title rather than pageTitle, and
                        // clientTypeOne here resolves to the activity's field, not the adapter's
                        // clientTypeone; the rights, position, bean and flags are also read from
                        // the activity when this runs.
                        return ClientDetailsFragment.newInstance(clientID, clientType,
                                "Client Details", clientName, myDataBeanList, clientStructure
                                , location, email, phone, address, visitCount, clientTypeOne, customClientId,
                                strUserRights, strActiveValue, updateRightId, statusUpdateRightId, clientCheckInStatus, itemPosition, bean
                                , isGlobalSearch, isMyDataFragment);
                    }
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_history")) {
                    pageTitle = "History";
                    {
                        return HistoryFragment.newInstance(clientID, pageTitle);
                    }
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("Activity")) {
                    pageTitle = "Activity";
                    {
                        return ActivityFragment.newInstance(clientID, pageTitle, clientType, clientTypeone);
                    }
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_VisitingCard")) {
                    pageTitle = "Visiting Cards";
                    {
                        return VisitingCardsFragment.newInstance(clientID, pageTitle, clientType);
                    }
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("Add New Address")) {
                    pageTitle = "Add New Address";
                    {
                        return AddressVerifyFragment.newInstance(clientID, pageTitle, employeID, customClientId,
                                itemPosition, updateRightId, statusUpdateRightId, clientType);
                    }
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Address")) {
                    // The fragment title comes from the entry's display name, not from a fixed
                    // string.
                    pageTitle = beanArrayList.get(i).getDisplayName();
                    {
                        return DoctorAppointmentFragment.newInstance(clientID, pageTitle);
                    }
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("ClientActivityHistory")) {
                    pageTitle = beanArrayList.get(i).getDisplayName();
                    {
                        // The page URL is the base constant with the setting's navigate path
                        // appended with no separator, so a path "a/b" gives the base followed
                        // directly by "a/b".
                        return WebViewFragment.newInstance(clientID, pageTitle, URLConstants.WEB_VIEW_BASE_URL + beanArrayList.get(i).getNavigateURL());
                    }
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // The count is read live from the activity's list, and ViewPager expects
            // notifyDataSetChanged after any change in size.
            return beanArrayList.size();
        }

        // This determines the title for each tab
        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            for (int i = position; i < beanArrayList.size(); i++) {
                // Uses the same forward scan as getItem, so titles line up with fragments. Fixed
                // keys get string resources, including MyClient_Address, whose fragment is given
                // the display name instead. Only the web history tab uses the admin setting's
                // display name.
                if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Details")) {
                    return mContext.getString(R.string.client_details);
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_history")) {
                    return mContext.getString(R.string.history);
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("Activity")) {
                    return mContext.getString(R.string.activity);
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_VisitingCard")) {
                    return mContext.getString(R.string.visiting_cards);
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("Add New Address")) {
                    return mContext.getString(R.string.address_verify);
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Address")) {
                    return mContext.getString(R.string.doctor_apptmt);
                } else if (beanArrayList.get(i).getMenu().equalsIgnoreCase("ClientActivityHistory")) {
                    return beanArrayList.get(i).getDisplayName();
                }
            }
            // A null title is returned only when no known key appears from this position onward.
            return null;
        }
    }
//endregion
}
