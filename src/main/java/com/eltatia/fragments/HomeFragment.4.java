package com.eltatia.fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.DynamicReports;
import com.eltatia.activities.SettingActivity;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.calender.CalendarActivity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.io.Serializable;
import java.util.List;

/**
 * Home screen fragment.
 */
public class HomeFragment extends MassistFragment implements CRMResponseListener, View.OnClickListener, OnDialogClick {

    private static String listType = "";
    public boolean isWorkingHours;
    public TextView workingHoursTextViewONOFF;
    private String strUserName = "", strUserImage = "";
    private String encodedImageString;
    String themeColor;
    private Context context;
    private RecyclerView widgetsRecyclerview, applicationMenuRecyclerView, mtdWidgetsRecyclerview;
    private RecyclerView retailer_rec_view;
    private TextView emp_name, app_name, notification, approval, journeyStart, journeyEnd;
    private ImageView image, applicationUpDown, emp_data_aro,
            widgetUpDown, mtdUpDown, calender_widgets, widget_selection, refreshWidget,
            refresh_mtd, help;
    private LinearLayout ll_static_manu, ll_top_min_max, settingBackLayout, reportBackLayout,
            calendarBackLayout, lopera_stockin, loperaRegistration, loperaSetting, loperaDineIn, loperaMenu, loperaDelivery, loperaTakeaway;
    private RelativeLayout emp_details, top_bar;
    private TextView txtWidget;
    private TextView lastRefreshTime;
    private TextView setting_layout, beat_start;
    private LinearLayout report_layout, calendar_layout;
    private Switch journeyToggle;
    private View journeyPlanView, beat_plan_layout, workingHoursLayout,
            nightTravelLayout, leave_status_layout;
    private List<WidgetsBean> widgetList;
    private List<HomeMenuBean> homeMenuBeanArrayList;
    private String widgetsType = "";
    private WidgetAdapter widgetAdapter;
    private NestedScrollView scrollView;
    private Location excatLocation;
    private String nightDayWorkingStartTime, isNightDayStart, nightDayStartDisplayMessage,
            CheckOutMandatoryIsVisible, checkOutMandatoryMessage, isRequiredGrooming, isRequiredPKD, isRequiredQuiz;
    private TextView leaveStatusValue, joinetWorking;
    private GeneralDao generalDao;
    boolean isGPSEnable;
    protected LocationManager locationManager;
    AdminSetting DMSApp, retailerApp, influencerApp;

    /**
     * Builds the home screen: finds views, restores saved collapse states, applies the theme and
     * attaches every click handler. It expects context, generalDao, scrollView,
     * applicationMenuRecyclerView, retailer_rec_view, emp_name, emp_details, emp_data_aro,
     * applicationUpDown, notification, approval, nightTravelLayout, workingHoursTextViewONOFF and
     * the lopera* layouts to be assigned before it runs, because they are used here without being
     * looked up.
     */
    public void setbody(View view) {

        this.widgetsRecyclerview = (RecyclerView) view.findViewById(R.id.widgets_recyclerview);
        this.mtdWidgetsRecyclerview = (RecyclerView) view.findViewById(R.id.mtd_widgets_recyclerview);
        // The widget date range comes from the StartDate and EndDate preferences as they stand
        // when the body is built.
        widgetAdapter = new WidgetAdapter(widgetList,
                SharedPrefManager.getPreferences(context, "StartDate"),
                SharedPrefManager.getPreferences(context, "EndDate"), widgetsType);
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        widgetsRecyclerview.setHasFixedSize(true);
        mtdWidgetsRecyclerview.setHasFixedSize(true);

        // Widgets are laid out in two columns.
        GridLayoutManager widgetLayoutManager = new GridLayoutManager(getContext(), 2);
        widgetLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        widgetsRecyclerview.setLayoutManager(widgetLayoutManager);

        // MTD widgets are laid out in a single column.
        GridLayoutManager mtdWidgetLayoutManager = new GridLayoutManager(getContext(), 1);
        widgetLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mtdWidgetsRecyclerview.setLayoutManager(mtdWidgetLayoutManager);

        txtWidget = (TextView) view.findViewById(R.id.txt_widget_value);
        lastRefreshTime = (TextView) view.findViewById(R.id.text_my_widgets);
        // A LastRange of "0" means no saved range, so the label shows Today. Any other value is
        // displayed as stored.
        if (!SharedPrefManager.getPreferences(context, "LastRange").equalsIgnoreCase("0")) {
            String takeLaterRange = SharedPrefManager.getPreferences(context, "LastRange");
            txtWidget.setText(takeLaterRange);
        } else
            txtWidget.setText(R.string.today);


        // The static application menu is laid out in four columns.
        GridLayoutManager staticManu = new GridLayoutManager(getContext(), 4);
        staticManu.setOrientation(LinearLayoutManager.VERTICAL);
        applicationMenuRecyclerView.setLayoutManager(staticManu);

        GridLayoutManager retailer = new GridLayoutManager(getContext(), 1);
        retailer.setOrientation(LinearLayoutManager.VERTICAL);
        retailer_rec_view.setLayoutManager(retailer);

        widgetUpDown = (ImageView) view.findViewById(R.id.widget_up_down);
        mtdUpDown = (ImageView) view.findViewById(R.id.mtd_up_down);
        calender_widgets = (ImageView) view.findViewById(R.id.calender_widgets);
        widget_selection = (ImageView) view.findViewById(R.id.widget_view);
        refreshWidget = view.findViewById(R.id.refresh_widget);
        refresh_mtd = view.findViewById(R.id.refresh_mtd);


        // These lists sit inside the NestedScrollView. Turning off their nested scrolling makes
        // the outer view scroll the whole page as one.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            applicationMenuRecyclerView.setNestedScrollingEnabled(false);
            widgetsRecyclerview.setNestedScrollingEnabled(false);
            mtdWidgetsRecyclerview.setNestedScrollingEnabled(false);
            retailer_rec_view.setNestedScrollingEnabled(false);
        }
        // The page always opens scrolled to the top.
        scrollView.fullScroll(View.FOCUS_UP);

        listType = SessionUtil.getCompanyType(context);
        strUserName = SessionUtil.getEmpName(context);
        image = (ImageView) view.findViewById(R.id.login_image);
        TextView name = (TextView) view.findViewById(R.id.login_name);

        // The greeting and name are set only for a non-empty name. Otherwise the layout text
        // stays.
        if (CRMStringUtil.isNonEmptyStr(strUserName)) {
            name.setText(strUserName);
            emp_name.setText("Welcome " + strUserName);
        }
        strUserImage = SessionUtil.getEmpPhoto(context);
        CRMImageUtil.showProfileImage(image, strUserImage, R.drawable.circle_user_image, true);

        app_name = (TextView) view.findViewById(R.id.app_name);
        setting_layout = (TextView) view.findViewById(R.id.setting_layout);
        setting_layout.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_settings, 0, 0);

        report_layout = (LinearLayout) view.findViewById(R.id.report_layout);
        calendar_layout = (LinearLayout) view.findViewById(R.id.calendar_layout);
        leaveStatusValue = view.findViewById(R.id.leave_status);
        leaveStatusValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_work, 0, 0, 0);

        joinetWorking = view.findViewById(R.id.joined_working);
        joinetWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal, 0, R.drawable.ic_mode_edit, 0);

        leaveStatusValue.setVisibility(View.GONE);
        settingBackLayout = (LinearLayout) view.findViewById(R.id.setting_linear_layout);
        reportBackLayout = (LinearLayout) view.findViewById(R.id.reports_linear_layout);
        calendarBackLayout = (LinearLayout) view.findViewById(R.id.calendar_linear_layout);
        journeyPlanView = view.findViewById(R.id.journey_plan_layout);

        beat_plan_layout = view.findViewById(R.id.beat_plan_layout);
        beat_start = (TextView) view.findViewById(R.id.beat_start);

        workingHoursLayout = view.findViewById(R.id.working_hours_layout);
        leave_status_layout = view.findViewById(R.id.leave_status_layout);

        journeyToggle = (Switch) view.findViewById(R.id.journey_plan_toggle);
        journeyStart = (TextView) view.findViewById(R.id.journey_start);
        journeyEnd = (TextView) view.findViewById(R.id.journey_end);
        ll_top_min_max = (LinearLayout) view.findViewById(R.id.ll_top_min_max);
        top_bar = view.findViewById(R.id.top_bar);
        ll_static_manu = view.findViewById(R.id.ll_static_manu);
        help = view.findViewById(R.id.help);

        // ThemeType "0" to "3" each pick a background set for the settings, reports and calendar
        // tiles. Any other value leaves the layout colours unchanged.
        if (SharedPrefManager.getPreferences(context, "ThemeType").equalsIgnoreCase("1")) {
            settingBackLayout.setBackgroundColor(context.getResources().getColor(R.color.client_detail_layout_color));
            reportBackLayout.setBackgroundColor(context.getResources().getColor(R.color.client_detail_layout_color));
            calendarBackLayout.setBackgroundColor(context.getResources().getColor(R.color.client_detail_layout_color));

        } else if (SharedPrefManager.getPreferences(context, "ThemeType").equalsIgnoreCase("2")) {

            settingBackLayout.setBackgroundColor(context.getResources().getColor(R.color.light_blue_theme));
            reportBackLayout.setBackgroundColor(context.getResources().getColor(R.color.light_blue_theme));
            calendarBackLayout.setBackgroundColor(context.getResources().getColor(R.color.light_blue_theme));


        } else if (SharedPrefManager.getPreferences(context, "ThemeType").equalsIgnoreCase("0")) {
            settingBackLayout.setBackgroundColor(context.getResources().getColor(R.color.setting_back_color));
            reportBackLayout.setBackgroundColor(context.getResources().getColor(R.color.report_back_color));
            calendarBackLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_back_color));

        } else if (SharedPrefManager.getPreferences(context, "ThemeType").equalsIgnoreCase("3")) {

            settingBackLayout.setBackgroundColor(context.getResources().getColor(R.color.setting_back_dark_color));
            reportBackLayout.setBackgroundColor(context.getResources().getColor(R.color.report_back_dark_color));
            calendarBackLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_back_dark_color));
        }


        loperaMenu.setOnClickListener(view1 -> {
            openPreviousSaleOrderPage();
        });
        loperaDineIn.setOnClickListener(view1 -> {
            // take_away is written before the product list opens, so the list reads "0" for
            // dine-in and "1" for takeaway. Both open a SALE order.
            SharedPrefManager.SetPreferences(context, "take_away", "0");
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
        });
        lopera_stockin.setOnClickListener(view1 -> {
            CRMAppUtil.openInventoryList(context, CRMStringUtil.getString(context, R.string.search_client_title), "", themeColor);
        });
        loperaDelivery.setOnClickListener(view1 -> CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor));


        // Takeaway needs a connection. If the ViewClientAllSchemeWhileBilling setting exists, a
        // web view opens instead of the product list.
        loperaTakeaway.setOnClickListener(view14 -> {
            if (DialogUtil.checkInternetConnection(context)) {

                AdminSetting ViewClientAllSchemeWhileBilling = generalDao.getAdminSettingFlag("ViewClientAllSchemeWhileBilling");
                if (ViewClientAllSchemeWhileBilling != null) {
                    Intent navigate = new Intent(context, WebViewActivity.class);
                    // Every "@Session" and "@EmpId" in the navigate URL is replaced. For example,
                    // "/s?t=@Session&e=@EmpId" with session "ab" and employee "7" becomes
                    // WEB_VIEW_BASE_URL + "/s?t=ab&e=7".
                    navigate.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + ViewClientAllSchemeWhileBilling.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)));
                    navigate.putExtra("title", ViewClientAllSchemeWhileBilling.getDisplayName());
                    navigate.putExtra("isVertical", true);
                    context.startActivity(navigate);
                } else {
                    SharedPrefManager.SetPreferences(context, "take_away", "1");
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
                }

            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }

        });
        loperaRegistration.setOnClickListener(v -> {
            DialogUtilOrderSale.showCustomerSelection(context);
        });
        loperaSetting.setOnClickListener(v -> {
            dialogBoxLogout(getActivity());
        });

        // The application menu and its saved collapse state are set up only when none of the three
        // app settings exist. Otherwise those views keep their layout visibility.
        if (retailerApp == null && DMSApp == null && influencerApp == null) {
            applicationMenuRecyclerView.setVisibility(View.VISIBLE);
            retailer_rec_view.setVisibility(View.GONE);
            ll_top_min_max.setVisibility(View.VISIBLE);

            // A true "applicationUpDown" means collapsed, shown with the up arrow. The toggle
            // below writes the same key, so the state survives a rebuild.
            if (SharedPrefManager.getPreferencesBool(context, "applicationUpDown")) {
                ll_static_manu.setVisibility(View.GONE);
                applicationMenuRecyclerView.setVisibility(View.GONE);
                applicationUpDown.setImageResource(R.drawable.ic_action_up);
            } else {
                ll_static_manu.setVisibility(View.VISIBLE);
                applicationMenuRecyclerView.setVisibility(View.VISIBLE);
                applicationUpDown.setImageResource(R.drawable.ic_action_down);
            }
        }

        // This handler is attached whatever the app settings are.
        applicationUpDown.setOnClickListener(view12 -> {
            if (ll_static_manu.getVisibility() == View.VISIBLE) {
                ll_static_manu.setVisibility(View.GONE);
                applicationMenuRecyclerView.setVisibility(View.GONE);
                applicationUpDown.setImageResource(R.drawable.ic_action_up);
                SharedPrefManager.SetPreferences(context, "applicationUpDown", true);
            } else {
                ll_static_manu.setVisibility(View.VISIBLE);
                applicationMenuRecyclerView.setVisibility(View.VISIBLE);
                applicationUpDown.setImageResource(R.drawable.ic_action_down);
                SharedPrefManager.SetPreferences(context, "applicationUpDown", false);
            }
        });

        // "empDataAro" is true while the employee details are hidden.
        emp_data_aro.setOnClickListener(view13 -> {
            if (emp_details.getVisibility() == View.VISIBLE) {
                emp_details.setVisibility(View.GONE);
                emp_data_aro.setImageResource(R.drawable.ic_action_up_arrow_black);
                SharedPrefManager.SetPreferences(context, "empDataAro", true);
            } else {
                emp_details.setVisibility(View.VISIBLE);
                emp_data_aro.setImageResource(R.drawable.ic_action_down_arrow_black);
                SharedPrefManager.SetPreferences(context, "empDataAro", false);
            }
        });

        // Confirming help marks the home guide as seen ("1"). It then stops any fling and scrolls
        // to the top before the guide starts.
        help.setOnClickListener(view1 -> {
            DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.home_help_msg), new OnDialogClick() {
                @Override
                public void onSubmitClick(Object data, int requestCode) {
                    SharedPrefManager.SetPreferences(context, "guideHome", "1");
                    scrollView.fling(0);
                    scrollView.smoothScrollTo(0, 0);
                    guideView();
                }

                @Override
                public void onDismiss(int requestCode) {
                }
            });

        });

        // The company logo is cached in SessionUtil.company_logo_bitmap. It is only downloaded
        // when the device is online and nothing is cached yet.
        SessionUtil.company_logo_bitmap = SessionUtil.getCompanyLogo(context);
        if (DialogUtil.checkInternetConnection(context) && SessionUtil.company_logo_bitmap == null) {
            try {
                String logoUrl = SharedPrefManager.getPreferences(context, "Logo_URL");
                // An empty or "0" Logo_URL falls back to the per-company path. For example,
                // company id 42 gives logoUrl + "42/logo.png".
                if (!CRMStringUtil.isEmptyStr(logoUrl)
                        && !logoUrl.equalsIgnoreCase("0")) {
                    CRMImageUtil.getBitmapFromURL(context, logoUrl);
                } else {
                    logoUrl = URLConstants.logoUrl + SessionUtil.getCompanyId(context) + "/logo.png";
                    CRMImageUtil.getBitmapFromURL(context, logoUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setting_layout.setOnClickListener(view1 -> {

            Intent settingActivity = new Intent(context, SettingActivity.class);
            startActivity(settingActivity);
        });

        report_layout.setOnClickListener(view1 -> {
            if (DialogUtil.checkInternetConnection(context)) {

                Intent submitReportAct = new Intent(context, DynamicReports.class)
                        .putExtra("menuList", (Serializable) homeMenuBeanArrayList);
                getActivity().startActivity(submitReportAct);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } else {

                DialogUtil.showNoConnectionDialog(context);

            }
        });
        calendar_layout.setOnClickListener(view1 -> {

            Intent calendatActivity = new Intent(context, CalendarActivity.class);
            startActivity(calendatActivity);
        });
        notification.setOnClickListener(view1 -> {
            CRMAppUtil.openTargetActivity(getContext(), NotificationActivity.class, "");
        });
        approval.setOnClickListener(view1 -> {
            // The session id is passed to the request page as the tokenkey query parameter.
            String url = URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/RequestMgr.html?tokenkey=" + SessionUtil.getSessionId(context);
            CRMAppUtil.openVerticalWebViewActivity(context, url, "Request");
        });

        // A true "widgetUpDown" means the widget grid starts hidden, shown with the up arrow.
        if (SharedPrefManager.getPreferencesBool(context, "widgetUpDown")) {
            widgetsRecyclerview.setVisibility(View.GONE);
            widgetUpDown.setImageResource(R.drawable.ic_action_up);
        } else {
            widgetsRecyclerview.setVisibility(View.VISIBLE);
            widgetUpDown.setImageResource(R.drawable.ic_action_down);
        }
        widgetUpDown.setOnClickListener(arg0 -> {
            if (widgetsRecyclerview.getVisibility() == View.VISIBLE) {
                widgetsRecyclerview.setVisibility(View.GONE);
                widgetUpDown.setImageResource(R.drawable.ic_action_up);
                SharedPrefManager.SetPreferences(context, "widgetUpDown", true);
            } else {
                widgetsRecyclerview.setVisibility(View.VISIBLE);
                widgetUpDown.setImageResource(R.drawable.ic_action_down);
                SharedPrefManager.SetPreferences(context, "widgetUpDown", false);
            }
        });

        mtdUpDown.setOnClickListener(view1 -> {
            if (mtdWidgetsRecyclerview.getVisibility() == View.VISIBLE) {
                mtdWidgetsRecyclerview.setVisibility(View.GONE);
                mtdUpDown.setImageResource(R.drawable.ic_action_up);
                SharedPrefManager.SetPreferences(context, "mtdUpDown", true);
            } else {
                mtdWidgetsRecyclerview.setVisibility(View.VISIBLE);
                mtdUpDown.setImageResource(R.drawable.ic_action_down);
                SharedPrefManager.SetPreferences(context, "mtdUpDown", false);
            }
        });
        calender_widgets.setOnClickListener(view16 -> {
            openWidgetCalendarDialog(getActivity());
        });
        widget_selection.setOnClickListener(view15 -> openWidgetSelectionView(getActivity()));

        // The calendar and report entries are hidden, but their click handlers stay attached.
        calendar_layout.setVisibility(View.GONE);
        report_layout.setVisibility(View.GONE);
        // Night travel needs GPS to be on, then location permission. Errors raised while showing
        // the GPS settings alert are printed and swallowed.
        nightTravelLayout.setOnClickListener(view12 -> {

            locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


            if (!isGPSEnable) {
                try {
                    showSettingsAlertNight();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                if (checkLocationPermission()) {
                    // When starting (NightTravel false) with the night start flag "1", a start
                    // time that fails isTimeBoolean blocks the start. The configured message is
                    // shown, or the default text when that message is empty.
                    if (!SharedPrefManager.getPreferencesBool(this.context, "NightTravel"))
                        if (CRMStringUtil.isNonEmptyStr(isNightDayStart) && isNightDayStart.equalsIgnoreCase("1")) {

                            if (CRMStringUtil.isNonEmptyStr(nightDayWorkingStartTime) && !CRMStringUtil.isTimeBoolean(nightDayWorkingStartTime)) {
                                if (CRMStringUtil.isNonEmptyStr(nightDayStartDisplayMessage))
                                    DialogUtil.showHalfDayDialog(this.context, nightDayStartDisplayMessage);
                                else {
                                    DialogUtil.showHalfDayDialog(this.context, CRMStringUtil.getString(this.context, R.string.night_day_start_message));
                                }
                                return;
                            }
                        }
                    // When ending (NightTravel true), today's grooming picture, open check-ins and
                    // open field-activity events can each block. The picture-of-the-day check only
                    // shows a toast and lets the flow continue.
                    if (SharedPrefManager.getPreferencesBool(this.context, "NightTravel")) {
                        if (!SharedPrefManager.getPreferences(this.context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(this.context))) && isRequiredGrooming.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(this.context, "Take grooming picture before off your working hours");
                            return;
                        } else if (SharedPrefManager.getPreferences(this.context, "isPKDTake").equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(isRequiredPKD) && isRequiredPKD.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(this.context, "Take picture of the day before off your working hour");
                        }
                        if (CRMStringUtil.isNonEmptyStr(CheckOutMandatoryIsVisible) && CheckOutMandatoryIsVisible.equalsIgnoreCase("1")) {
                            if (generalDao.countCheckInMyDataBean() > 0) {
                                DialogUtil.showHalfDayDialog(this.context, checkOutMandatoryMessage);
                                return;
                            }
                        }
                        if (generalDao.getAdminSettingFlag("field_activity") != null) {
                            if (generalDao.countCheckInFieldActivityDynamicFormEvent() > 0) {
                                CRMAppUtil.showToast(this.context, "Complete your Activity First.");
                                return;
                            }
                        }
                    }
                    // The confirmation text depends on whether night travel is currently on.
                    DialogUtil.showDialog(this.context, SharedPrefManager.getPreferencesBool(this.context, "NightTravel") ? CRMStringUtil.getString(this.context, R.string.night_travel_message_end) : CRMStringUtil.getString(this.context, R.string.night_travel_message), new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object itemValue, int requestCode) {

                            encodedImageString = "";
                            // The progress dialog cannot be cancelled, so it stays up until the
                            // location callback dismisses it.
                            final ProgressDialog progressBar = new ProgressDialog(getActivity());
                            progressBar.setMessage(CRMStringUtil.getString(getActivity(), R.string.fetch_location));
                            progressBar.show();
                            progressBar.setCancelable(false);

                            CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
                                @Override
                                public void onGetLocation(Location exactLocation, String exactAddress) {
                                    if (progressBar.isShowing())
                                        progressBar.dismiss();

                                    if (exactLocation == null) {
                                        CRMAppUtil.showToast(getContext(), R.string.unable_get_location);
                                    } else {

                                        excatLocation = exactLocation;

                                        // NightTravel is read again inside the callback, so the
                                        // start or end suffix reflects the state when the location
                                        // arrives.
                                        getWrkingBatteryInfo(SharedPrefManager.getPreferencesBool(context, "NightTravel") ?
                                                "_endNightTravel" : "_startNightTravel", CRMStringUtil.getUniqueId(context), "");
                                    }


                                }
                            }, true);
                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    });

                }
            }
        });

        // With working hours on and the hideWorkingDetails setting present, the employee details
        // start collapsed, and that state is saved the same way a tap would save it.
        if (SessionUtil.getWorkingHoursStatus(context)) {
            if (generalDao.getAdminSettingFlag("hideWorkingDetails") != null) {
                if (emp_details.getVisibility() == View.VISIBLE) {

                    emp_details.setVisibility(View.GONE);
                    emp_data_aro.setImageResource(R.drawable.ic_action_up_arrow_black);
                    SharedPrefManager.SetPreferences(context, "empDataAro", true);
                }
            }
        }

        refreshWidget.setOnClickListener(view17 -> performRefresh());
        // widgetsRights is set to "1" before fetching, so the MTD request runs with that flag in
        // place.
        refresh_mtd.setOnClickListener(view13 -> {
            SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
            getWidgetData("MTD");
        });

        // The button is disabled for 500 ms so a double tap cannot start two toggles. The Handler
        // is created on the click thread, so re-enabling also runs there.
        workingHoursTextViewONOFF.setOnClickListener(v -> {
            workingHoursTextViewONOFF.setEnabled(false);
            new Handler().postDelayed(() -> workingHoursTextViewONOFF.setEnabled(true), 500);
            // Switching working hours on needs no checks. Switching off runs the gates in this
            // order, and the first one that fails stops the flow: grooming picture, mandatory
            // quiz, open check-ins, open field activity, then night travel still running.
            if (isWorkingHours) {
                // isRequiredGrooming is compared directly, so it must be set before working hours
                // can be switched off.
                if (!SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    CRMAppUtil.showToast(context, "Take grooming picture before off your working hours");
                    return;
                } else if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")) {
                    List<ActivityDynamicWorkFlow> widget = generalDao.getQuizData("0", "DynamicQuestionAnswer", "", "");

                    if (widget != null) {
                        for (ActivityDynamicWorkFlow actsummary : widget) {
                            // Any quiz form marked mandatory ("1") that has no submission date
                            // blocks switching off.
                            if (CRMStringUtil.isNonEmptyStr(actsummary.getForm_Mandatory()) && actsummary.getForm_Mandatory().equalsIgnoreCase("1") && !CRMStringUtil.isNonEmptyStr(actsummary.getSubmissionDate())) {
                                CRMAppUtil.showToast(context, "Please Play Quiz before you put your working hrs!!!");
                                return;
                            }
                        }
                    }

                }
                if (CRMStringUtil.isNonEmptyStr(CheckOutMandatoryIsVisible) && CheckOutMandatoryIsVisible.equalsIgnoreCase("1")) {
                    if (generalDao.countCheckInMyDataBean() > 0) {
                        DialogUtil.showHalfDayDialog(context, checkOutMandatoryMessage);
                        return;
                    }
                }
                AdminSetting adminSetting = generalDao.getAdminSettingFlag("field_activity");
                AdminSetting fieldActivityHome = generalDao.getAdminSettingFlag("fieldActivityHome");
                AdminSetting fieldActivityAuto = generalDao.getAdminSettingFlag("Field_Activity_Auto_Created");
                // Any one of the three field-activity settings is enough to enforce the
                // open-activity check.
                if (adminSetting != null || fieldActivityHome != null || fieldActivityAuto != null) {
                    if (generalDao.countCheckInFieldActivityDynamicFormEvent() > 0) {
                        CRMAppUtil.showToast(context, "Please complete your activity first.");
                        return;
                    }
                }
                // While night travel is on, the user is only told to end it first. The
                // confirmation dialog is not shown.
                if (SharedPrefManager.getPreferencesBool(context, "NightTravel")) {
                    DialogUtil.showHalfDayDialog(context, "Please off your night travel before off your working hours.");

                } else
                    DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.working_off_message), new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object data, int requestCode) {
                            performWorkingHours();

                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    });
            } else {
                performWorkingHours();
            }

        });

        // The journey switch only changes its label and shows a toast. Nothing is saved here.
        journeyToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                journeyStart.setText(R.string.journey_started);
                CRMAppUtil.showToast(context, "Journey Started");
            } else {
                journeyStart.setText(R.string.start_journey);
                CRMAppUtil.showToast(context, "Journey Stopped");
            }
        });
    }


}
