package com.eltatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anychart.AnyChartView;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.eltatia.R;
import com.eltatia.activities.ChangePasswordActivity;
import com.eltatia.activities.FieldActivitiesListActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.partialloading.LoopingViewPager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.MyWebClient;
import com.eltatia.utils.SessionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Home dashboard screen. Almost every section is switched on by an AdminSetting row read through
 * GeneralDao: a missing row (null) keeps the section hidden or falls back to defaults. The
 * fragment also receives view clicks, dialog callbacks and network responses, such as the banner
 * request sent with this as its listener.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    /**
     * Null when no "DMSApp" row exists. When set, the block near the end of onCreateView switches
     * the screen to the DMS layout.
     */
    AdminSetting DMSApp;
    private Activity activity;
    private AnyChartView anyChartView;
    private TextView app_menu;
    private TextView app_name;
    private RecyclerView applicationMenuRecyclerView;
    private ImageView applicationUpDown;
    private AdminSetting applicationUsageAnalytics;
    private TextView approval;
    private TextView approvalBadge;
    private CRMAQuery aq;
    private LoopingViewPager bannerViewPager;
    private BarChart barChart;
    private BarChart barChart2;
    private ImageView closeBanner;
    private RelativeLayout company_logo;
    private Context context;
    private RelativeLayout dashboard_bg;
    private TextView dateCounter;
    private TextView dateCounterMonth;
    private LinearLayout dms_bill;
    private LinearLayout dms_incoming_odr;
    private LinearLayout dms_layout;
    private LinearLayout dms_payment_ledger;
    private LinearLayout dms_place_order;
    private ImageView emp_data_aro;
    private RelativeLayout emp_details;
    private TextView emp_name;
    private HomeMenuBean fieldActivityHomeBean;
    private AdminSetting fullScrollHomePage;
    private GeneralDao generalDao;
    private LinearLayout graphLinearLayout;
    private ImageView graphUpDown;
    private LinearLayout grooming_layout;
    private TextView grooming_text;
    private RelativeLayout home_tool_bar;
    private ImageLoadingUtils imageUtil;
    public TextView image_scanner;
    /**
     * Null when no "influencerApp" row exists. When set, the influencer layout block near the end
     * of onCreateView applies.
     */
    AdminSetting influencerApp;
    private ImageView iv_company_logo;
    private LinearLayout ll_emp_program;
    LinearLayout ll_end_tym;
    private RelativeLayout ll_graph_min_max;
    LinearLayout ll_start_tym;
    private LinearLayout ll_static_manu;
    private LinearLayout ll_top_min_max;
    private LinearLayout ll_webView_client_program;
    private LinearLayout ll_webview;
    private LinearLayout ll_webview_mobile;
    private LinearLayout ll_webview_performance;
    private LinearLayout ll_widget;
    private ImageView logo;
    private RelativeLayout logo_lopera_customer;
    private LinearLayout loperaDelivery;
    private LinearLayout loperaDineIn;
    private LinearLayout loperaLayout;
    private LinearLayout loperaMenu;
    private LinearLayout loperaRegistration;
    private LinearLayout loperaSetting;
    private LinearLayout loperaTakeaway;
    private LinearLayout lopera_stockin;
    private WebView mWebView;
    private CardView mtdBlueBar;
    private RecyclerView mtdWidgetsRecyclerview;
    private RelativeLayout mtd_widget_top;
    private RelativeLayout name_layout;
    private TextView new_quiz_count;
    private TextView nightTravel;
    private View nightTravelLayout;
    private TextView notification;
    private TextView notificationBadge;
    public SwitchCompat on_off;
    private TextView pdk_text;
    private PieChart pieChart;
    private PieChart pieChart2;
    private PieChart pieChart3;
    private LinearLayout pkdLayout;
    private RelativeLayout profileLayout;
    private RelativeLayout quiz_layout;
    private TextView quiz_text;
    private ImageView refresh_graph;
    private ImageView refresh_menu;
    /**
     * Null when no "RetailerApp" row exists. When set, the retailer layout block near the end of
     * onCreateView applies.
     */
    AdminSetting retailerApp;
    private RecyclerView retailer_rec_view;
    private RelativeLayout rl_top;
    private LinearLayout scouting;
    private TextView scouting_text;
    private NestedScrollView scrollView;
    private String strCurrentDate;
    LinearLayout systemOffLayout;
    private TextView task_of_the_day;
    private LinearLayout taskofthedaylayout;
    private RelativeLayout top_bar;
    private TextView txtShowGraph;
    public TextView updateLoc;
    private View view;
    private ImageView viewBanner;
    private RelativeLayout viewPagerBannerLayout;
    private TextView viewPagerBannerText;
    private WebView webView_client_program;
    private WebView webView_emp_program;
    private WebView webview_mobile;
    private WebView webview_performance;
    private RelativeLayout widget_top;
    public TextView workingHourEnd;
    public TextView workingHourEndTime;
    public TextView workingHourStart;
    public TextView workingHourStartTime;
    public TextView workingHoursTextViewONOFF;
    /**
     * Two-digit day of month shown in the date counter, for example "07" on the 7th.
     */
    private String strComparisonCurrentDate;
    private final UpdateBadgeCount updateBadgeCount;
    /**
     * Raw type string of the "themeColor" setting. Values "0" to "7" select a palette; anything
     * else gets the default.
     */
    String themeColor;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Only the presence of this row is checked, not its IsVisible value. Both layouts must
        // contain every id looked up below, because the results are used without null checks.
        fullScrollHomePage = generalDao.getAdminSettingFlag("fullPageScrollHomePage");

        if (fullScrollHomePage != null)
            view = inflater.inflate(R.layout.dashboard2, container, false);
        else
            view = inflater.inflate(R.layout.dashboard_layout, container, false);

        // A first login (count "0") through social sign-in opens the change-password screen.
        // Building this view continues underneath it, since startActivity does not return early.
        if (SharedPrefManager.getPreferences(context, "LoginCount").equalsIgnoreCase("0")
                && SharedPrefManager.getPreferences(context, "LoginVia").equalsIgnoreCase("social")) {
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            startActivity(intent);
        }
        // Unlike most flags here, this one also needs IsVisible "1". A row with any other value
        // does not trigger the competitor-product load.
        AdminSetting rmis = generalDao.getAdminSettingFlag("Client_RMIS_Form");
        if (rmis != null && rmis.getIsVisible().equalsIgnoreCase("1")) {
            CRMNetworkUtil.loadCompititorProduct(context, null, 1098, false);
        }
        applicationUsageAnalytics = generalDao.getAdminSettingFlag("ApplicationUsageAnalytics");
        strCurrentDate = CRMStringUtil.getCurrentDate();
        Calendar calendar = Calendar.getInstance();

        imageUtil = new ImageLoadingUtils(context);
        // "dd" is zero-padded: the 5th gives "05". Locale.US keeps the digits ASCII whatever the
        // device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.US); //day of month only
        strComparisonCurrentDate = sdf.format(calendar.getTime());

        nightTravelLayout = view.findViewById(R.id.night_travel_layout);
        nightTravel = view.findViewById(R.id.night_travel);
        workingHourStart = view.findViewById(R.id.working_hours_start);
        workingHourEnd = view.findViewById(R.id.working_hours_end);
        workingHourStartTime = view.findViewById(R.id.working_hours_start_time);
        workingHourEndTime = view.findViewById(R.id.working_hours_end_time);
        mtdBlueBar = view.findViewById(R.id.mtd_blue_bar);
        // One Calendar instance feeds both formats, so the day and month shown come from the same
        // moment even around midnight. With Locale.US, "MMM" gives English short names such as
        // "Mar".
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM", Locale.US);
        String strComparisonCurrentMonth = sdfMonth.format(calendar.getTime());
        dateCounter = view.findViewById(R.id.date_counter);
        dateCounter.setText(strComparisonCurrentDate);
        dateCounterMonth = view.findViewById(R.id.date_counter_month);
        dateCounterMonth.setText(strComparisonCurrentMonth);

        graphLinearLayout = view.findViewById(R.id.linear_layout_chart);
        txtShowGraph = view.findViewById(R.id.show_graphs);
        txtShowGraph.setOnClickListener(this);
        scrollView = view.findViewById(R.id.scroll_layout);
        image_scanner = view.findViewById(R.id.img_scanner);
        profileLayout = view.findViewById(R.id.profile_linear_layout);
        systemOffLayout = view.findViewById(R.id.system_off_layout);
        notificationBadge = view.findViewById(R.id.notification_badge);
        notification = view.findViewById(R.id.notification);
        notification.setVisibility(View.VISIBLE);
        // The arguments are left, top, right, bottom, and 0 means no drawable, so the icon sits
        // above the text.
        notification.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_notification_icon, 0, 0);

        logo = view.findViewById(R.id.logo);
        rl_top = view.findViewById(R.id.rl_top);

        applicationUpDown = view.findViewById(R.id.application_up_down);
        ll_graph_min_max = view.findViewById(R.id.ll_graph_min_max);
        graphUpDown = view.findViewById(R.id.graph_up_down);
        refresh_graph = view.findViewById(R.id.refresh_graph);
        refresh_menu = view.findViewById(R.id.refresh_menu);
        company_logo = view.findViewById(R.id.company_logo);
        logo_lopera_customer = view.findViewById(R.id.logo_lopera_customer);
        iv_company_logo = view.findViewById(R.id.iv_company_logo);
        bannerViewPager = view.findViewById(R.id.viewPager_banner);
        viewPagerBannerLayout = view.findViewById(R.id.viewPager_banner_layout);
        viewPagerBannerText = view.findViewById(R.id.view_pager_banner_text);
        // All banner views start hidden. Only the "MobileBannersOnHomePage" handling further down
        // reveals any of them.
        viewPagerBannerText.setVisibility(View.GONE);
        viewPagerBannerLayout.setVisibility(View.GONE);
        bannerViewPager.setVisibility(View.GONE);
        closeBanner = view.findViewById(R.id.close_banner);
        closeBanner.setVisibility(View.GONE);
        viewBanner = view.findViewById(R.id.view_banner);
        viewBanner.setVisibility(View.GONE);
        barChart = view.findViewById(R.id.barchart);

        pieChart = view.findViewById(R.id.piechart);
        // A failure here is only logged, and anyChartView then stays null.
        try {
            anyChartView = view.findViewById(R.id.any_chart_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        barChart2 = view.findViewById(R.id.barchart2);
        pieChart2 = view.findViewById(R.id.piechart2);
        pieChart3 = view.findViewById(R.id.piechart3);
        loperaMenu = view.findViewById(R.id.lopera_menu);
        loperaLayout = view.findViewById(R.id.lopera_layout);
        lopera_stockin = view.findViewById(R.id.lopera_stockin);
        loperaTakeaway = view.findViewById(R.id.lopera_takeaway);
        loperaDelivery = view.findViewById(R.id.lopera_delivery);
        loperaDineIn = view.findViewById(R.id.lopera_dine_in);
        loperaRegistration = view.findViewById(R.id.lopera_registration);
        loperaSetting = view.findViewById(R.id.lopera_setting);
        ll_widget = view.findViewById(R.id.ll_widget);
        app_menu = view.findViewById(R.id.app_menu);
        grooming_layout = view.findViewById(R.id.grooming);
        pkdLayout = view.findViewById(R.id.pkd);
        pdk_text = view.findViewById(R.id.pkd_text);
        scouting = view.findViewById(R.id.scouting);
        quiz_layout = view.findViewById(R.id.quiz);
        grooming_text = view.findViewById(R.id.grooming_text);
        scouting_text = view.findViewById(R.id.scouting_text);
        emp_name = view.findViewById(R.id.emp_name);
        quiz_text = view.findViewById(R.id.quiz_text);
        emp_data_aro = view.findViewById(R.id.emp_data_aro);
        emp_details = view.findViewById(R.id.emp_details);
        ll_end_tym = view.findViewById(R.id.ll_end_tym);
        ll_start_tym = view.findViewById(R.id.ll_start_tym);
        home_tool_bar = view.findViewById(R.id.home_tool_bar);
        dashboard_bg = view.findViewById(R.id.dashboard_bg);
        mtd_widget_top = view.findViewById(R.id.mtd_widget_top);
        widget_top = view.findViewById(R.id.widget_top);
        mWebView = view.findViewById(R.id.webView);
        ll_webview = view.findViewById(R.id.ll_webview);
        webview_mobile = view.findViewById(R.id.webView_mobile);
        ll_webview_mobile = view.findViewById(R.id.ll_webview_mobile);
        webview_performance = view.findViewById(R.id.webview_performance);
        ll_webview_performance = view.findViewById(R.id.ll_webview_performance);
        ll_webView_client_program = view.findViewById(R.id.ll_client_program);
        webView_client_program = view.findViewById(R.id.webView_client_program);
        ll_emp_program = view.findViewById(R.id.ll_emp_program);
        webView_emp_program = view.findViewById(R.id.webView_emp_program);

        dms_payment_ledger = view.findViewById(R.id.dms_payment_ledger);
        dms_bill = view.findViewById(R.id.dms_bill);
        dms_place_order = view.findViewById(R.id.dms_place_order);
        dms_incoming_odr = view.findViewById(R.id.dms_incoming_odr);
        dms_layout = view.findViewById(R.id.dms_layout);
        dms_place_order.setVisibility(View.GONE);
        task_of_the_day = view.findViewById(R.id.task_of_the_day);
        taskofthedaylayout = view.findViewById(R.id.taskofthedaylayout);
        taskofthedaylayout.setVisibility(View.GONE);

        // Web sections follow one rule. The container is hidden first, then shown only when the
        // flag row exists and a connection is available. The URL is WEB_VIEW_BASE_URL plus the
        // row's NavigateURL, with "@Session" replaced by the session id and "@date" by the value
        // of getCurrentDateMMDDYY(). For example, "Report.html?s=@Session&d=@date" becomes base +
        // "Report.html?s=<session id>&d=<that date>".
        AdminSetting adminTeamActivity = generalDao.getAdminSettingFlag("targetAndAchievement");
        // Hiding first keeps the section gone when the flag is missing or the device is offline.
        ll_webview.setVisibility(View.GONE);
        if ((adminTeamActivity != null) & DialogUtil.checkInternetConnection(context)) {
            ll_webview.setVisibility(View.VISIBLE);
            mWebView.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminTeamActivity.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()));
            CRMAppUtil.comWebSettings(mWebView, getActivity());
            mWebView.setWebViewClient(new WebViewClient());
        }

        AdminSetting adminSettings = generalDao.getAdminSettingFlag("Mobile-Widgets");
        ll_webview_mobile.setVisibility(View.GONE);
        if (adminSettings != null && DialogUtil.checkInternetConnection(context)) {
            ll_webview_mobile.setVisibility(View.VISIBLE);
            webview_mobile.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()));
            CRMAppUtil.comWebSettings(webview_mobile, getActivity());
            webview_mobile.setWebViewClient(new WebViewClient());
        }
        AdminSetting adminPerformanceSettings = generalDao.getAdminSettingFlag("MyPerformance");
        ll_webview_performance.setVisibility(View.GONE);
        if (adminPerformanceSettings != null && DialogUtil.checkInternetConnection(context)) {
            ll_webview_performance.setVisibility(View.VISIBLE);
            webview_performance.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminPerformanceSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()));
            CRMAppUtil.comWebSettings(webview_performance, getActivity());
            webview_performance.setWebViewClient(new WebViewClient());
        }

        // The client loyalty URL also needs "@Client_Id", taken from the first stored
        // working-hours place. If the offline list is empty, the places are fetched from the
        // server. Every path still loads the page, with an empty client id when no place is found.
        AdminSetting adminClientSettings = generalDao.getAdminSettingFlag("ClientLoyaltyProgram");
        ll_webView_client_program.setVisibility(View.GONE);
        if (adminClientSettings != null && DialogUtil.checkInternetConnection(context)) {
            // The container becomes visible before any URL is loaded, so on the fetch path it
            // shows empty until the callback fires.
            ll_webView_client_program.setVisibility(View.VISIBLE);
            CRMAppUtil.comWebSettings(webView_client_program, getActivity());
            ArrayList<WorkingHrsPlaceData> arrWorkingHrsPlaceData = SessionUtil.getAllWorkingHrsPlaceOffline(context);
            if (arrWorkingHrsPlaceData.size() > 0) {
                // Only index 0 is used. With several stored places, the first one's client id
                // wins.
                webView_client_program.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminClientSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()).replace("@Client_Id", arrWorkingHrsPlaceData.get(0).getClient_id()));
                webView_client_program.setWebViewClient(new WebViewClient());
            } else {
                if (DialogUtil.checkInternetConnection(context)) {
                    getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            // The cache is read again on failure rather than reusing the earlier
                            // empty result, so anything stored since then is used.
                            ArrayList<WorkingHrsPlaceData> arrWorkingHrsPlaceData = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            if (arrWorkingHrsPlaceData.size() > 0) {
                                webView_client_program.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminClientSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()).replace("@Client_Id", arrWorkingHrsPlaceData.get(0).getClient_id()));
                                webView_client_program.setWebViewClient(new WebViewClient());
                            } else {
                                webView_client_program.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminClientSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()).replace("@Client_Id", ""));
                                webView_client_program.setWebViewClient(new WebViewClient());
                            }
                        }

                        @Override
                        public void onResponse(Object data, int requestCode) {
                            // This assumes the response data is a List of WorkingHrsPlaceData. Any
                            // other type would throw ClassCastException here.
                            List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) data;
                            if (workingHrsPlaceDataArrayList.size() > 0) {
                                webView_client_program.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminClientSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()).replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id()));
                                webView_client_program.setWebViewClient(new WebViewClient());
                            } else {
                                // An empty server list replaces "@Client_Id" with "", so the page
                                // still loads without an id.
                                webView_client_program.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminClientSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()).replace("@Client_Id", ""));
                                webView_client_program.setWebViewClient(new WebViewClient());
                            }
                        }
                    });
                } else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                }
            }
        }

        AdminSetting adminEmpSettings = generalDao.getAdminSettingFlag("EmployeeLoyaltyProgram");
        ll_emp_program.setVisibility(View.GONE);
        if (adminEmpSettings != null & DialogUtil.checkInternetConnection(context)) {
            ll_emp_program.setVisibility(View.VISIBLE);
            webView_emp_program.loadUrl(URLConstants.WEB_VIEW_BASE_URL + adminEmpSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()));
            CRMAppUtil.comWebSettings(webView_emp_program, getActivity());
            webView_emp_program.setWebViewClient(new MyWebClient(webView_emp_program, context));
            webView_emp_program.setWebViewClient(new WebViewClient());
        }
        // A tap (not a drag) on the web view opens it full screen
        webView_emp_program.setOnTouchListener(new View.OnTouchListener() {
            public static final int FINGER_RELEASED = 0;
            public static final int FINGER_TOUCHED = 1;
            public static final int FINGER_DRAGGING = 2;
            public static final int FINGER_UNDEFINED = 3;

            // States run RELEASED, then TOUCHED on down, then DRAGGING on move, then back to
            // RELEASED on up. A cancel or any other action sets UNDEFINED.
            private int fingerState = FINGER_RELEASED;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Any lift that did not follow a drag opens the full-screen view and
                        // resets the state to RELEASED.
                        if (fingerState != FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + adminEmpSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), adminEmpSettings.getDisplayName());

                        } else if (fingerState == FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                        } else {
                            fingerState = FINGER_UNDEFINED;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING)
                            fingerState = FINGER_DRAGGING;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    default:
                        fingerState = FINGER_UNDEFINED;
                }

                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles its own links.
                return false;
            }
        });

        // This is the same tap-versus-drag state machine as the employee program listener, opening
        // the performance page full screen.
        webview_performance.setOnTouchListener(new View.OnTouchListener() {
            public static final int FINGER_RELEASED = 0;
            public static final int FINGER_TOUCHED = 1;
            public static final int FINGER_DRAGGING = 2;
            public static final int FINGER_UNDEFINED = 3;

            private int fingerState = FINGER_RELEASED;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (fingerState != FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + adminPerformanceSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), adminPerformanceSettings.getDisplayName());

                        } else if (fingerState == FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                        } else {
                            fingerState = FINGER_UNDEFINED;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING)
                            fingerState = FINGER_DRAGGING;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    default:
                        fingerState = FINGER_UNDEFINED;
                }

                return false;
            }
        });
        // This is the same tap-versus-drag state machine, opening the client loyalty page full
        // screen.
        webView_client_program.setOnTouchListener(new View.OnTouchListener() {
            public static final int FINGER_RELEASED = 0;
            public static final int FINGER_TOUCHED = 1;
            public static final int FINGER_DRAGGING = 2;
            public static final int FINGER_UNDEFINED = 3;

            private int fingerState = FINGER_RELEASED;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (fingerState != FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + adminClientSettings.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), adminClientSettings.getDisplayName());

                        } else if (fingerState == FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                        } else {
                            fingerState = FINGER_UNDEFINED;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING)
                            fingerState = FINGER_DRAGGING;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    default:
                        fingerState = FINGER_UNDEFINED;
                }

                return false;
            }
        });
        name_layout = view.findViewById(R.id.name_layout);
        // The logo bitmap is cached in a static SessionUtil field. It is fetched once per process
        // and reused on later openings of this screen.
        if (SessionUtil.company_home_logo_bitmap == null) {
            SessionUtil.company_home_logo_bitmap = SessionUtil.getCompanyLogo(context);
        }
        // All logo loading sits inside this try. Any failure is only logged, and the view is still
        // returned.
        try {
            if (SessionUtil.company_home_logo_bitmap != null &&
                    !SessionUtil.company_home_logo_bitmap.toString().equalsIgnoreCase("")) {
                Glide.with(getContext())
                        .load(SessionUtil.company_home_logo_bitmap)
                        .into(iv_company_logo);
            } else {
                // A missing, empty or "0" preference falls back to logoUrl + company id +
                // "/logo_dashboard.png". For company id 12 that is logoUrl +
                // "12/logo_dashboard.png".
                String dashboard_logo_path = SharedPrefManager.getPreferences(context, "Dashboard_Logo_URL");
                if (CRMStringUtil.isEmptyStr(dashboard_logo_path) || dashboard_logo_path.equalsIgnoreCase("0")) {
                    dashboard_logo_path = URLConstants.logoUrl + SessionUtil.getCompanyId(context) + "/logo_dashboard.png";
                }
                try {
                    CRMImageUtil.getHomeLogoBitmapFromURL(context, dashboard_logo_path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SessionUtil.company_home_logo_bitmap != null &&
                        !SessionUtil.company_home_logo_bitmap.toString().equalsIgnoreCase("")) {
                    Glide.with(getContext())
                            .load(SessionUtil.company_home_logo_bitmap)
                            .into(iv_company_logo);
                }
                // This loads from the resolved path, with R.drawable.massist_logo passed as the
                // default image.
                CRMImageUtil.showProfileImage(iv_company_logo, dashboard_logo_path, R.drawable.massist_logo, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click uses aq at tap time. aq is created further down in this method, before any tap
        // can happen. The flag is set before both graphs are reloaded.
        refresh_graph.setOnClickListener(view1 -> {
            SharedPrefManager.SetPreferences(context, "GraphLoad", "1");
            CRMLoadDataIntoSharedPreferences.getMyGraphsTrue(context, aq, true);
            loadGraph();
            loadFunnelGraph();
        });

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // The preference is set before the reload. true marks a user-requested refresh; the
        // initial load below passes false.
        refresh_menu.setOnClickListener(view1 -> {
            SharedPrefManager.SetPreferences(context, "firstUserRights", "1");
            requiredFieldDetails(true);
        });
        // fieldActivityHomeBean is read when tapped, so it must be non-null by then.
        scouting.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), FieldActivitiesListActivity.class);
            intent.putExtra("activityType", fieldActivityHomeBean.getClientType());
            intent.putExtra("field_activity", fieldActivityHomeBean.getMenu());
            startActivity(intent);
        });

        pkdLayout.setOnClickListener(view1 -> performTakeSelfiee(true, "pkd"));

        grooming_layout.setOnClickListener(view1 -> performTakeSelfiee(true, "grooming"));

        // The session id is sent as tokenkey in the quiz URL.
        quiz_layout.setOnClickListener(view1 -> CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey="
                + SessionUtil.getSessionId(context), "Quiz"));

        new_quiz_count = view.findViewById(R.id.new_quiz_count);


        LinearLayout approval_layout = view.findViewById(R.id.approval_layout);
        AdminSetting adminRequestButton = generalDao.getAdminSettingFlag("RequestButtonOnHomePage");
        // The request button needs both the row and IsVisible "1". Otherwise it stays hidden.
        if (adminRequestButton != null && adminRequestButton.getIsVisible().equalsIgnoreCase("1")) {
            approval_layout.setVisibility(View.VISIBLE);
        } else {
            approval_layout.setVisibility(View.GONE);
        }

        approvalBadge = view.findViewById(R.id.approval_badge);
        approval = view.findViewById(R.id.approval);
        approval.setVisibility(View.VISIBLE);
        approval.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_finger, 0, 0);


        profileLayout.setOnClickListener(this);
        image_scanner.setOnClickListener(this);


        Calendar.getInstance().get(Calendar.MONTH);

        workingHoursTextViewONOFF = view.findViewById(R.id.working_hours);
        on_off = view.findViewById(R.id.toogle_btn);
        updateLoc = view.findViewById(R.id.update_loc);
        updateLoc.setOnClickListener(this);
        applicationMenuRecyclerView = view.findViewById(R.id.rec_view);
        // The RecyclerView's size does not change with adapter contents, so item updates do not
        // force a full relayout.
        applicationMenuRecyclerView.setHasFixedSize(true);
        retailer_rec_view = view.findViewById(R.id.retailer_rec_view);
        retailer_rec_view.setHasFixedSize(true);
        aq = new CRMAQuery(context);

        // For these two company ids, the applicationUpDown preference is set to true each time
        // this screen is built.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("209")
                || SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {

            SharedPrefManager.SetPreferences(context, "applicationUpDown", true);

        }


        // These three flags must be loaded before the app-mode blocks near the end of this method,
        // which check them.
        influencerApp = generalDao.getAdminSettingFlag("influencerApp");
        retailerApp = generalDao.getAdminSettingFlag("RetailerApp");
        DMSApp       = generalDao.getAdminSettingFlag("DMSApp");
        setbody(view);

        setUpWorkingHoursOnOff();

        setNotificationBadge();
        setApprovalBadge();
        setNewQuiz();

        // Only local broadcasts with the action "com.badge.count" reach this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                (updateBadgeCount), new IntentFilter("com.badge.count"));

        CRMAppUtil.hideSoftKeyboard(context, view);
        // application_Access runs only when the arguments hold fromSplash = true. Missing
        // arguments or a missing key mean false.
        if (getArguments() != null) {
            if (getArguments().getBoolean("fromSplash")) {
                application_Access();
            }
        }
        // The initial load passes false to requiredFieldDetails. The refresh button passes true.
        loadGraph();
        loadFunnelGraph();

        requiredFieldDetails(false);


        // This toggles the chart block. An up arrow marks it collapsed; a down arrow marks it
        // expanded.
        graphUpDown.setOnClickListener(v -> {
            if (graphLinearLayout.getVisibility() == View.VISIBLE) {
                graphLinearLayout.setVisibility(View.GONE);
                graphUpDown.setImageResource(R.drawable.ic_action_up);
            } else {
                graphLinearLayout.setVisibility(View.VISIBLE);
                graphUpDown.setImageResource(R.drawable.ic_action_down);

            }
        });

        // A missing row, a null type and unknown values all get the same default palette as "0".
        // "2" and "3" differ only in the banner layout color: ba_name_bg versus ba_header.
        // setTheme on the hosting activity does not restyle views already inflated here, which is
        // why each bar is colored one by one.
        AdminSetting adminThemeColor = generalDao.getAdminSettingFlag("themeColor");
        if (adminThemeColor != null) {
            themeColor = adminThemeColor.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
                top_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                widget_top.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                name_layout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                // SRC_ATOP replaces the drawable's color but keeps its shape and transparency.
                dashboard_bg.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));


            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
                getActivity().setTheme(R.style.AppThemeRSM);
                top_bar.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                dashboard_bg.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
                CRMAppUtil.setStatusBarColor(R.color.rsm_statusbar, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.rsm_name_bg));

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);
                top_bar.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                dashboard_bg.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);
                top_bar.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                dashboard_bg.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.ba_header));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.ba_name_bg));

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
                getActivity().setTheme(R.style.AppThemeZBM);
                top_bar.setBackgroundColor(getResources().getColor(R.color.brown_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.brown_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.brown_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.brown_name_bg));
                // For the listed company ids, a fixed background image replaces the tint.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("158") || SessionUtil.getCompanyId(context).equalsIgnoreCase("247")) {
                    dashboard_bg.setBackgroundResource(R.drawable.fnp_background);
                } else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("128")){
                dashboard_bg.setBackgroundResource(R.drawable.dashboard_bg);} else {
                    dashboard_bg.getBackground().setColorFilter(context.getResources()
                            .getColor(R.color.brown_bg), PorterDuff.Mode.SRC_ATOP);
                }

                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.brown_header));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.brown_header));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.brown_header));

            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
                getActivity().setTheme(R.style.AppThemeINDO);
                top_bar.setBackgroundColor(getResources().getColor(R.color.indo_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.indo_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.indo_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.indo_name_bg));
                dashboard_bg.getBackground().setColorFilter(context.getResources().getColor(R.color.indo_bg), PorterDuff.Mode.SRC_ATOP);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.indo_header));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.indo_header));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.indo_header));

            }  else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
                getActivity().setTheme(R.style.AppThemeFNP);
                top_bar.setBackgroundColor(getResources().getColor(R.color.fnp_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.fnp_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.fnp_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.fnp_name_bg));
                // For the listed company ids, a fixed background image replaces the tint.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("158") || SessionUtil.getCompanyId(context).equalsIgnoreCase("247")) {
                    dashboard_bg.setBackgroundResource(R.drawable.fnp_background);
                } else {
                    dashboard_bg.getBackground().setColorFilter(context.getResources()
                            .getColor(R.color.fnp_bg), PorterDuff.Mode.SRC_ATOP);
                }

                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.fnp_header));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.fnp_header));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.fnp_header));

            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
                getActivity().setTheme(R.style.AppThemeRED);
                top_bar.setBackgroundColor(getResources().getColor(R.color.red_name_bg));
                widget_top.setBackgroundColor(getResources().getColor(R.color.red_name_bg));
                name_layout.setBackgroundColor(getResources().getColor(R.color.red_name_bg));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.red_name_bg));
                dashboard_bg.getBackground().setColorFilter(context.getResources().getColor(R.color.red_bg), PorterDuff.Mode.SRC_ATOP);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.red_header));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.red_header));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.red_header));

            } else {
                home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
                top_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                widget_top.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                name_layout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                dashboard_bg.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);
                viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                dms_place_order.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

            }
        } else {
            home_tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            getActivity().setTheme(R.style.AppTheme);
            top_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            mtd_widget_top.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            widget_top.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            name_layout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            dashboard_bg.getBackground().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);
            viewPagerBannerLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            dms_place_order.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            dms_incoming_odr.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // Banner data is requested as "bannersetting" with request code 2029, and the result comes
        // back to this fragment. A DisplayOrder of "0" lets the user close the banner. The closed
        // state persists in the "ClossBannersOnHomePage" preference as "1", so the banner stays
        // collapsed the next time this screen opens.
        AdminSetting adminTosBanner = generalDao.getAdminSettingFlag("MobileBannersOnHomePage");
        if (adminTosBanner != null) {
            String URL = "bannersetting";
            CRMNetworkUtil.loadGetTableStructureData(context, this, 2029, false, URL);

            closeBanner.setVisibility(View.GONE);
            if (adminTosBanner.getDisplayOrder().equalsIgnoreCase("0")) {
                closeBanner.setVisibility(View.VISIBLE);
            }
            // Closing stores "1" and shows DisplayName with the view icon in place of the pager.
            closeBanner.setOnClickListener(view1 -> {
                SharedPrefManager.SetPreferences(context, "ClossBannersOnHomePage", "1");
                if (SharedPrefManager.getPreferences(context, "ClossBannersOnHomePage").equalsIgnoreCase("1")) {
                    viewPagerBannerText.setText(adminTosBanner.getDisplayName());
                    viewPagerBannerText.setVisibility(View.VISIBLE);
                    viewBanner.setVisibility(View.VISIBLE);
                }
                bannerViewPager.setVisibility(View.GONE);
                closeBanner.setVisibility(View.GONE);
            });
            // On a later opening, a stored "1" starts the banner collapsed.
            if (SharedPrefManager.getPreferences(context, "ClossBannersOnHomePage").equalsIgnoreCase("1")) {
                viewPagerBannerText.setText(adminTosBanner.getDisplayName());
                viewPagerBannerText.setVisibility(View.VISIBLE);
                viewBanner.setVisibility(View.VISIBLE);
                closeBanner.setVisibility(View.GONE);
                bannerViewPager.setVisibility(View.GONE);
            }
            // Reopening stores "0" and shows the pager again. The close button reappears only when
            // DisplayOrder is "0".
            viewBanner.setOnClickListener(view1 -> {
                SharedPrefManager.SetPreferences(context, "ClossBannersOnHomePage", "0");
                viewPagerBannerText.setVisibility(View.GONE);
                viewBanner.setVisibility(View.GONE);
                bannerViewPager.setVisibility(View.VISIBLE);
                closeBanner.setVisibility(View.GONE);
                if (adminTosBanner.getDisplayOrder().equalsIgnoreCase("0")) {
                    closeBanner.setVisibility(View.VISIBLE);
                }
            });
        }

        // The three app-mode blocks are independent and run in order: influencer, retailer, DMS.
        // If several flags exist, later blocks overwrite earlier ones. For example, DMS shows the
        // bottom navigation that the other two hide, and app_name ends with the last block's
        // display name.
        if (influencerApp != null) {
            ll_static_manu.setVisibility(View.GONE);
            loperaLayout.setVisibility(View.GONE);
            ll_widget.setVisibility(View.VISIBLE);
            widget_top.setVisibility(View.VISIBLE);
            mtd_widget_top.setVisibility(View.VISIBLE);
            mtdWidgetsRecyclerview.setVisibility(View.VISIBLE);
            retailer_rec_view.setVisibility(View.VISIBLE);
            applicationMenuRecyclerView.setVisibility(View.GONE);
            MainActivity.navigation.setVisibility(View.GONE);
            viewPagerBannerLayout.setVisibility(View.VISIBLE);
            ll_top_min_max.setVisibility(View.GONE);
            applicationUpDown.setVisibility(View.GONE);
            app_name.setVisibility(View.VISIBLE);
            app_name.setText(influencerApp.getDisplayName());
            emp_data_aro.setVisibility(View.GONE);
            app_menu.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            refresh_menu.setColorFilter(ContextCompat.getColor(context, R.color.lopera_text_golden), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        if (retailerApp != null) {
            ll_static_manu.setVisibility(View.GONE);
            loperaLayout.setVisibility(View.GONE);
            ll_widget.setVisibility(View.VISIBLE);
            widget_top.setVisibility(View.VISIBLE);
            mtd_widget_top.setVisibility(View.VISIBLE);
            mtdWidgetsRecyclerview.setVisibility(View.VISIBLE);
            retailer_rec_view.setVisibility(View.VISIBLE);
            applicationMenuRecyclerView.setVisibility(View.GONE);
            MainActivity.navigation.setVisibility(View.GONE);
            viewPagerBannerLayout.setVisibility(View.VISIBLE);
            ll_top_min_max.setVisibility(View.GONE);
            applicationUpDown.setVisibility(View.GONE);
            app_name.setVisibility(View.VISIBLE);
            emp_data_aro.setVisibility(View.GONE);
            app_name.setText(retailerApp.getDisplayName());
            app_menu.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            refresh_menu.setColorFilter(ContextCompat.getColor(context, R.color.lopera_text_golden), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // This runs after theming, so its top_bar color overrides the theme palette. It is the
        // only mode that keeps the bottom navigation visible. It also hides the employee details,
        // the arrow and the quiz.
        if (DMSApp != null) {
            dms_layout.setVisibility(View.GONE);
            ll_static_manu.setVisibility(View.GONE);
            loperaLayout.setVisibility(View.GONE);
            ll_widget.setVisibility(View.VISIBLE);
            widget_top.setVisibility(View.VISIBLE);
            mtdWidgetsRecyclerview.setVisibility(View.VISIBLE);
            mtd_widget_top.setVisibility(View.VISIBLE);
            retailer_rec_view.setVisibility(View.VISIBLE);
            applicationMenuRecyclerView.setVisibility(View.GONE);
            MainActivity.navigation.setVisibility(View.VISIBLE);
            viewPagerBannerLayout.setVisibility(View.VISIBLE);
            top_bar.setBackgroundColor(getResources().getColor(R.color.dark_blue_lopera));
            ll_top_min_max.setVisibility(View.GONE);
            applicationUpDown.setVisibility(View.GONE);
            app_menu.setTextColor(getResources().getColor(R.color.lopera_text_golden));
            refresh_menu.setColorFilter(ContextCompat.getColor(context, R.color.lopera_text_golden), android.graphics.PorterDuff.Mode.SRC_IN);

            emp_details.setVisibility(View.GONE);
            emp_data_aro.setVisibility(View.GONE);
            quiz_layout.setVisibility(View.GONE);

            app_name.setVisibility(View.VISIBLE);
            app_name.setText(DMSApp.getDisplayName());

        }

        uniqueOpen("WorkingHourOnForm");

        return view;
    }
}
