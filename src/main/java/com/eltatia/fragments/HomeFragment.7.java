package com.eltatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Home screen fragment. It turns the server-supplied menu rows into two tile grids, the
 * application side menu and the retailer menu. It reads per-company settings from the same rows
 * into the fields below, and those settings drive the home-screen popups and panels.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    private EditText systemRemark;
    private View workingHoursLayout, leave_status_layout;
    /**
     * Most String settings here hold a value copied from a menu row's visibility, display order or
     * navigate URL. The code treats "1", compared case-insensitively, as switched on, and anything
     * else, including null, as off.
     */
    private String isVisibleChangeBeat,dayStartDisplayMessage ,dayOverDisplayMessage,dayDurationDisplayMessage,isHalfDayPopupEnable;
    private HomeMenuBean pageAfterWorkingOn, fieldActivityHomeBean, taskOfTheDayHomeBean;
    /**
     * Must be true for the forced logout check in setupKeyValuesForAction to act.
     */
    public boolean isWorkingHours;
    private CardView mtdBlueBar;
    private ImageView mtdUpDown;
    private RecyclerView applicationMenuRecyclerView,retailer_rec_view,mtdWidgetsRecyclerview;
    private RelativeLayout quiz_layout;
    private LinearLayout scouting, taskofthedaylayout;
    LinearLayout systemOffLayout;
    private int batteryLevel;
    private HomeFragment.SideBarAdapter sideBarAdapter;
    private HomeFragment.RetailerAdapter retailerAdapter;
    /**
     * Server-supplied menu rows. Every row needs a non-null menu name, because each test calls
     * getMenu().equalsIgnoreCase on it directly.
     */
    private List<HomeMenuBean> homeMenuBeanArrayList;
    private Context context;
    private TextView task_of_the_day;
    private Activity activity;
    private TextView quiz_text,scouting_text;
    private GeneralDao generalDao;
    /**
     * Looked up by name. A non-null value means the setting exists, and several retailer-menu
     * tiles and labels depend only on that presence.
     */
    AdminSetting DMSApp, influencerApp, retailerApp;
    String isBeatType;

    private CRMAQuery aq;
    private Location excatLocation;
    /**
     * isWelcomeEnable, isMyBeatsEnable, isMySupportEnable, isCalculatorEnable and
     * isWorkingHoursOnOffEnable are only ever set to true in setupKeyValuesForAction, never back
     * to false. The question-form flags and isWorkingHoursDayPopUpAfterStartTime can take either
     * value.
     */
    boolean isWelcomeEnable, isMyBeatsEnable, isQuestionFormEnable,isMySupportEnable,isQuestionFormCancelDisable, isQuestionFormOffCancelDisable, isCalculatorEnable, isWorkingHoursOnOffEnable, isWorkingHoursDayPopUpAfterStartTime;
    private String isLeaveStatusEnable, isJointWorkingEnable;
    private String workingHoursDayPopUpAfterStartTimeNavigationUrl;
    private String halfDayPopupTime, halfDayDescription,
            isCustomHTMLPage, customPageVale, dayWorkingOverTime, getIsRequiredMTDWidgets,
            nightTravelHoursTime;
    private String isRequiredRefresh, requiredRefresh;
    private String isWorkingHoursOff, workingHoursTime, isDayOver, isNightTravel;
    /**
     * Settings for the question form shown when working hours go off. They are filled only from a
     * visible row.
     */
    private String workingHrsPlaceDisplayMessageOff, isWorkingHrsPlaceEndCancelable, ispopupWHOffVisible, ispopupWHOffURL, ispopupWHOffPageName;
    private String disableWorkingHrsSystemOffRemarkDispalyOrder,disableWorkingHrsSystemOffRemarkDescription;
    private String userDisplyOrder, isRequiredQuiz, isRequiredQuizDisplayOrder, isRequiredGrooming, grooming_time, groomingResolution, isRequiredPKD, pkd_time;
    private String isRequiredSaleAfterGrooming, isRequiredSaleAfterWorkingHoursOn, isWorkingHoursOnOffOnline;
    /**
     * The selfie, address-check and discrepancy values here come from rows read whatever their
     * visibility. Each *Cancelable value comes from the row's display order, not from its
     * visibility.
     */
    private String isPopupWelcomeVisible, isPopupWelcomeURL, isWorkingHoursOnOffMap, isPopupWelcomePageName, workingOnDiscrepancyLimit, workingOffDiscrepancyLimit, rangeWorkingOnDiscrepancy, rangeWorkingOffDiscrepancy, isSelfieWHStartVisible, isSelfieWHStartCancelable, isSelfieWHEndVisible, isSelfieWHEndCancelable, workOnOffSameAddressCheck;
    private String isWorkingHoursOnPlace, workingHrsPlaceDisplayMessage, isWorkingHoursOffPlace, isWorkingHrsPlaceStartCancelable, Location_Type;
    private String isDayStart, dayWorkingStartTime, isDayDuration, dayWorkingDurationTime, isNightDayStart, nightDayWorkingStartTime, nightDayStartDisplayMessage;
    private String showCamChoiceStart, showCamChoiceGrooming, showCamChoicePKD, displayNamePKD, showChildChoiceSelfieCamera, showCamChoiceGroomingSelfieCamera, showCamChoicePKDSelfieCamera, disableWorkingHrsOfFieldActivity, disableWorkingHrsOfFieldActivityMinimumTime,disableWorkingHrsOfFieldActivityDescription;
    private String checkOutMandatoryMessage,CheckOutMandatoryIsVisible, isDayDurationDisplayOrder;
    private String messageMaximumBeatSelection;

    /**
     * Rebuilds both menu grids and every menu-driven setting, then runs the home-screen checks in
     * this order: welcome popup, working-hours panel, system-off remark and banner, leave and
     * joint-working status, forced logout, first-run prompt, place fetch, MTD widgets, terms page,
     * agreement page, field activity and task of the day. isUpdateUserData only decides whether a
     * UserDataSync row is acted on.
     */
    private void setupKeyValuesForAction(boolean isUpdateUserData) {
        // With no menu rows nothing is rebuilt and the grids keep their previous adapters. The
        // checks after this block still run on whatever the fields already hold.
        if (homeMenuBeanArrayList != null && homeMenuBeanArrayList.size() > 0) {
            // Cleared first so values from an earlier build do not carry into this one. Every
            // branch below only overwrites fields, and a setting whose row is absent is never
            // touched here.
            resetValue();
            // Gates only the PurchaseReport_Tester and PurchaseReport_TesterOrder side-menu tiles.
            // Without PRODUCTLISTING content those two are left out of the side menu, while the
            // retailer menu still gets PurchaseReport_Tester.
            DynamicFormContent dynamicFormContent = generalDao.getDynamicFormContentInventoryTester("PRODUCTLISTING");
            List<HomeMenuBean> sideMenu = new ArrayList<>();
            List<HomeMenuBean> pageHeader = new ArrayList<>();
            List<HomeMenuBean> retailerMenu = new ArrayList<>();
            // The Report and Calendar tiles are added before the loop, so when present they are
            // always the first two side-menu tiles.
            AdminSetting dashBoardReport = generalDao.getAdminSettingFlag("calender_widght");

            AdminSetting reportWidget = generalDao.getAdminSettingFlag("report_widght");
            if (reportWidget != null) {
                HomeMenuBean homeMenuBean = new HomeMenuBean();
                homeMenuBean.setDescription("Report");
                homeMenuBean.setIcon(R.drawable.wgt_report1);
                homeMenuBean.setGroupName("Report");
                homeMenuBean.setIsVisible("1");
                homeMenuBean.setDisplayName("Report");
                homeMenuBean.setMenu("Report");
                sideMenu.add(homeMenuBean);
            }
            // Created in every case but added only when the calendar setting exists.
            HomeMenuBean homeMenuBean = new HomeMenuBean();
            if (dashBoardReport != null) {
                homeMenuBean.setDescription("Calendar");
                homeMenuBean.setIcon(R.drawable.wgt_calendar);
                homeMenuBean.setGroupName("Calendar");
                homeMenuBean.setIsVisible("1");
                homeMenuBean.setDisplayName("Calendar");
                // The setting's own display name replaces "Calendar" only when it is non-empty.
                if (CRMStringUtil.isNonEmptyStr(dashBoardReport.getDisplayName()))
                    homeMenuBean.setDisplayName(dashBoardReport.getDisplayName());
                homeMenuBean.setMenu("Calendar");
                sideMenu.add(homeMenuBean);
            }
            // Looked up once before the loop. The retailer-menu tests read these both for gating
            // and for labels.
            retailerApp = generalDao.getAdminSettingFlag("RetailerApp");
            influencerApp = generalDao.getAdminSettingFlag("influencerApp");
            DMSApp = generalDao.getAdminSettingFlag("DMSApp");

            // Each row is tested against several separate if statements and then against one long
            // else-if chain, so one row can yield a retailer tile and a side-menu tile, or a tile
            // and a setting. SalesReport, check_inventory_stock_in, UserPolicyDocument and
            // ViewClientAllSchemeWhileBilling each end up in both grids when visible. Inside the
            // else-if chain only the first matching branch runs, so moving a branch changes which
            // rows it sees.
            for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {
                // The leave tile goes to the side menu only when its display order is empty or
                // "0".
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("New_Leave_Apply") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && (CRMStringUtil.isEmptyStr(homeMenuBeanArrayList.get(i).getDisplayOrder()) || homeMenuBeanArrayList.get(i).getDisplayOrder().equalsIgnoreCase("0"))) {
                    HomeMenuBean homeMenuBeanLeave = new HomeMenuBean();
                    homeMenuBeanLeave.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanLeave.setIcon(R.drawable.leave_plan);
                    homeMenuBeanLeave.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanLeave.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanLeave.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanLeave.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanLeave.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(homeMenuBeanLeave);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("purchasereport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    // The purchase tile needs at least one of the DMS, retailer or influencer app
                    // settings.
                    if (DMSApp != null || retailerApp != null || influencerApp != null) {
                        HomeMenuBean homeMenuBeanOutlet = new HomeMenuBean();
                        homeMenuBeanOutlet.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                        homeMenuBeanOutlet.setIcon(R.drawable.ani_order);
                        homeMenuBeanOutlet.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                        homeMenuBeanOutlet.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                        homeMenuBeanOutlet.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                        // With the influencer app and company id "281", the server label is
                        // replaced.
                        if (influencerApp != null && SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                            homeMenuBeanOutlet.setDisplayName("My Purchase");
                        }
                        homeMenuBeanOutlet.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        homeMenuBeanOutlet.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                        retailerMenu.add(homeMenuBeanOutlet);
                    }
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SalesReport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanOutlet = new HomeMenuBean();
                    homeMenuBeanOutlet.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanOutlet.setIcon(R.drawable.ani_sale);
                    homeMenuBeanOutlet.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanOutlet.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanOutlet.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanOutlet.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanOutlet.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanOutlet);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("previous_order_receive") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanOutlet = new HomeMenuBean();
                    homeMenuBeanOutlet.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanOutlet.setIcon(R.drawable.ani_previous_orders);
                    homeMenuBeanOutlet.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanOutlet.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    // The label becomes "Incoming Order" when there is no retailer app setting and
                    // the company id is not "183". Otherwise the server label is kept.
                    homeMenuBeanOutlet.setDisplayName(retailerApp == null && !SessionUtil.getCompanyId(context).equalsIgnoreCase("183") ? "Incoming Order" : homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanOutlet.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanOutlet.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanOutlet);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("check_inventory_stock_in") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanWh = new HomeMenuBean();
                    homeMenuBeanWh.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanWh.setIcon(R.drawable.ani_purchase_stockin);
                    homeMenuBeanWh.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanWh.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanWh.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanWh.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanWh.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanWh);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Massist_Mydata_OFF") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    if (DMSApp != null || retailerApp != null || influencerApp != null) {
                        HomeMenuBean homeMenuBeanKyc = new HomeMenuBean();
                        homeMenuBeanKyc.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                        homeMenuBeanKyc.setIcon(R.drawable.ani_kyc);
                        homeMenuBeanKyc.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                        homeMenuBeanKyc.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                        // Labels are applied in a fixed order: the default, then the influencer
                        // app, then the DMS app, so a DMS setting always overrides any influencer
                        // label. Example: with both settings present and company id "183" the
                        // label ends as "Retailer Management". With "281" both steps end in "My
                        // Network".
                        homeMenuBeanKyc.setDisplayName("Influencer Management");
                        if (influencerApp != null) {
                            homeMenuBeanKyc.setDisplayName("My Retailers/Sites");
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                                homeMenuBeanKyc.setDisplayName("Lead Managenent");
                            } else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                                homeMenuBeanKyc.setDisplayName("My Network");
                            }
                        }
                        if (DMSApp != null) {
                            homeMenuBeanKyc.setDisplayName("Retailer Management");
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                                homeMenuBeanKyc.setDisplayName("My Network");
                            }
                        }
                        homeMenuBeanKyc.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        homeMenuBeanKyc.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                        retailerMenu.add(homeMenuBeanKyc);
                    }
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ViewClientAllSchemeWhileBilling") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanScheme = new HomeMenuBean();
                    homeMenuBeanScheme.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanScheme.setIcon(R.drawable.ani_ongoing_schemes);
                    homeMenuBeanScheme.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanScheme.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanScheme.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanScheme.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanScheme.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanScheme);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserPolicyDocument") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanScheme = new HomeMenuBean();
                    homeMenuBeanScheme.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanScheme.setIcon(R.drawable.ani_lms);
                    homeMenuBeanScheme.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanScheme.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanScheme.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanScheme.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanScheme.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    homeMenuBeanScheme.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanScheme);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ClientInfoById") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanAtd = new HomeMenuBean();
                    homeMenuBeanAtd.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanAtd.setIcon(R.drawable.my_influencers);
                    homeMenuBeanAtd.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanAtd.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanAtd.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanAtd.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanAtd.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanAtd);
                }
                // This tile needs the DMS app setting, unlike the other report tiles.
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("DealerPerformanceReportData") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    if (DMSApp != null) {
                        HomeMenuBean homeMenuBeanDealerPerformance = new HomeMenuBean();
                        homeMenuBeanDealerPerformance.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                        homeMenuBeanDealerPerformance.setIcon(R.drawable.ani_analytics);
                        homeMenuBeanDealerPerformance.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                        homeMenuBeanDealerPerformance.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                        homeMenuBeanDealerPerformance.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                        homeMenuBeanDealerPerformance.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                        homeMenuBeanDealerPerformance.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                        retailerMenu.add(homeMenuBeanDealerPerformance);
                    }
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ClientLedgerData") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanDealerPerformance = new HomeMenuBean();
                    homeMenuBeanDealerPerformance.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanDealerPerformance.setIcon(R.drawable.ani_analytics);
                    homeMenuBeanDealerPerformance.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanDealerPerformance.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanDealerPerformance.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanDealerPerformance.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanDealerPerformance.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanDealerPerformance);
                }

                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("PurchaseReport_Tester") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.ani_analytics);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanPurchaseReport);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("PurchaseReport_ConsumerOrder") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.ani_analytics);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanPurchaseReport);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserTicket") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanUserTiket = new HomeMenuBean();
                    homeMenuBeanUserTiket.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanUserTiket.setIcon(R.drawable.ani_documents);
                    homeMenuBeanUserTiket.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanUserTiket.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanUserTiket.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanUserTiket.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanUserTiket.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanUserTiket);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("myacknowledgement") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanUserTiket = new HomeMenuBean();
                    homeMenuBeanUserTiket.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanUserTiket.setIcon(R.drawable.ani_leave_calender);
                    homeMenuBeanUserTiket.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanUserTiket.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanUserTiket.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanUserTiket.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanUserTiket.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanUserTiket);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("mypurchaseorders") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanUserTiket = new HomeMenuBean();
                    homeMenuBeanUserTiket.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanUserTiket.setIcon(R.drawable.ani_previous_orders);
                    homeMenuBeanUserTiket.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanUserTiket.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanUserTiket.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanUserTiket.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanUserTiket.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanUserTiket);
                }
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("financialperformance") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanUserTiket = new HomeMenuBean();
                    homeMenuBeanUserTiket.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanUserTiket.setIcon(R.drawable.ani_analytics);
                    homeMenuBeanUserTiket.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanUserTiket.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanUserTiket.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanUserTiket.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanUserTiket.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanUserTiket);
                }
                // This test and the UserExpense test form their own two-branch chain, separate
                // from the main chain below. A visible Value_Calculator row therefore adds a
                // retailer tile only with the influencer app, and still reaches the calculator
                // branch further down, which switches on the shared Calculator tile.
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Value_Calculator") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && influencerApp != null) {
                    HomeMenuBean homeMenuBeanCalendar = new HomeMenuBean();
                    homeMenuBeanCalendar.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanCalendar.setIcon(R.drawable.ani_leave_calender);
                    homeMenuBeanCalendar.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanCalendar.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanCalendar.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanCalendar.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanCalendar.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    retailerMenu.add(homeMenuBeanCalendar);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserExpense") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanvisitPlan = new HomeMenuBean();
                    homeMenuBeanvisitPlan.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanvisitPlan.setIcon(R.drawable.ic_export);
                    homeMenuBeanvisitPlan.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanvisitPlan.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanvisitPlan.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanvisitPlan.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanvisitPlan.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(homeMenuBeanvisitPlan);
                }

                // Separate from the retailer-menu test above, so a visible UserPolicyDocument row
                // gives a tile in both grids. Both tiles keep the row's display order.
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserPolicyDocument") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean userPolicyDocument = new HomeMenuBean();
                    userPolicyDocument.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    userPolicyDocument.setIcon(R.drawable.wgt_document_1);
                    userPolicyDocument.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    userPolicyDocument.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    userPolicyDocument.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    userPolicyDocument.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    userPolicyDocument.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    userPolicyDocument.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    sideMenu.add(userPolicyDocument);
                }
                // Start of the main else-if chain. From here on each row matches at most one
                // branch.
                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyBeats") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean myBeats = new HomeMenuBean();
                    myBeats.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    myBeats.setIcon(R.drawable.my_beats);
                    myBeats.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    myBeats.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    myBeats.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    myBeats.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    sideMenu.add(myBeats);
                    // The beat type is taken from the row's display order.
                    isBeatType = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    isMyBeatsEnable = true;
                }  else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MySupport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean mySupport = new HomeMenuBean();
                    mySupport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    mySupport.setIcon(R.drawable.my_beats);
                    mySupport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    mySupport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    mySupport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    mySupport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    sideMenu.add(mySupport);
                    isMySupportEnable = true;
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("rooster_plan") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanwHours = new HomeMenuBean();
                    homeMenuBeanwHours.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanwHours.setIcon(R.drawable.rooster_plan);
                    homeMenuBeanwHours.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanwHours.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanwHours.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanwHours.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    sideMenu.add(homeMenuBeanwHours);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("sale_report_form_enable_working_hours_off") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReport = new HomeMenuBean();
                    homeMenuBeanReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReport.setIcon(R.drawable.wgt_report1);
                    homeMenuBeanReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    sideMenu.add(homeMenuBeanReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("BeatReport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReport = new HomeMenuBean();
                    homeMenuBeanReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReport.setIcon(R.drawable.wgt_report1);
                    homeMenuBeanReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    sideMenu.add(homeMenuBeanReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ViewClientAllSchemeWhileBilling") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReport = new HomeMenuBean();
                    homeMenuBeanReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReport.setIcon(R.drawable.wgt_report1);
                    homeMenuBeanReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(homeMenuBeanReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SRBAManufacturerSale") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReport = new HomeMenuBean();
                    homeMenuBeanReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReport.setIcon(R.drawable.wgt_report1);
                    homeMenuBeanReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanReport.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    homeMenuBeanReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(homeMenuBeanReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("question_form_enable_working_hours_off") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    ispopupWHOffVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    ispopupWHOffURL = homeMenuBeanArrayList.get(i).getNavigateURL();
                    ispopupWHOffPageName = homeMenuBeanArrayList.get(i).getDisplayName();
                    isQuestionFormOffCancelDisable = CRMStringUtil.isNonEmptyStr(homeMenuBeanArrayList.get(i).getDisplayOrder()) && homeMenuBeanArrayList.get(i).getDisplayOrder().equalsIgnoreCase("1");
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("welcome_page") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    isPopupWelcomeVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    isPopupWelcomeURL = homeMenuBeanArrayList.get(i).getNavigateURL();
                    isPopupWelcomePageName = homeMenuBeanArrayList.get(i).getDisplayName();
                    isWelcomeEnable = true;
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("leave_status") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    isLeaveStatusEnable = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("working_hrs_button")) {
                    workinghrsbutton = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("joint_working_status") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    isJointWorkingEnable = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserDataSync") && isUpdateUserData) {
                    String isRequied = homeMenuBeanArrayList.get(i).getID();
                    CRMLoadDataIntoSharedPreferences.AddAdminSettingEmployeee(context, aq, isRequied);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("WorkStartPhoto")) {
                    isSelfieWHStartVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    isSelfieWHStartCancelable = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    showCamChoiceStart = homeMenuBeanArrayList.get(i).getNavigateURL();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            showChildChoiceSelfieCamera = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("WorkEndPhoto")) {
                    isSelfieWHEndVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    isSelfieWHEndCancelable = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            showChildChoiceSelfieCamera = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("WorkOnAddressCheck")) {
                    isWorkingHoursOnPlace = homeMenuBeanArrayList.get(i).getIsVisible();
                    isWorkingHrsPlaceStartCancelable = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    workingHrsPlaceDisplayMessage = homeMenuBeanArrayList.get(i).getDisplayName();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("WorkOffAddressCheck")) {
                    isWorkingHoursOffPlace = homeMenuBeanArrayList.get(i).getIsVisible();
                    isWorkingHrsPlaceEndCancelable = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    workingHrsPlaceDisplayMessageOff = homeMenuBeanArrayList.get(i).getDisplayName();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("check_inventory_stock_in") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanwStockIn = new HomeMenuBean();
                    homeMenuBeanwStockIn.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanwStockIn.setIcon(R.drawable.wgt_stock_in);
                    homeMenuBeanwStockIn.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanwStockIn.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanwStockIn.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanwStockIn.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(homeMenuBeanwStockIn);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("stock_godown_transfer") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanwStockGodown = new HomeMenuBean();
                    homeMenuBeanwStockGodown.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanwStockGodown.setIcon(R.drawable.wgt_stock_in);
                    homeMenuBeanwStockGodown.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanwStockGodown.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanwStockGodown.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanwStockGodown.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(homeMenuBeanwStockGodown);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Expense") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanExpense = new HomeMenuBean();
                    homeMenuBeanExpense.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanExpense.setIcon(R.drawable.wgt_calculator);
                    homeMenuBeanExpense.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanExpense.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanExpense.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanExpense.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(homeMenuBeanExpense);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("purchasereport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && (CRMStringUtil.isEmptyStr(homeMenuBeanArrayList.get(i).getDisplayOrder()) || homeMenuBeanArrayList.get(i).getDisplayOrder().equalsIgnoreCase("1"))) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.wgt_location);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    sideMenu.add(homeMenuBeanPurchaseReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("PurchaseReport_ConsumerOrder") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.wgt_location);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    sideMenu.add(homeMenuBeanPurchaseReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("PurchaseReport_Tester") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && dynamicFormContent != null) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.wgt_report1);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    sideMenu.add(homeMenuBeanPurchaseReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("PurchaseReport_TesterOrder") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && dynamicFormContent != null) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.wgt_report1);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    sideMenu.add(homeMenuBeanPurchaseReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("credit_return") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") && (CRMStringUtil.isEmptyStr(homeMenuBeanArrayList.get(i).getDisplayOrder()) || homeMenuBeanArrayList.get(i).getDisplayOrder().equalsIgnoreCase("1"))) {
                    HomeMenuBean homeMenuBeanPurchaseReport = new HomeMenuBean();
                    homeMenuBeanPurchaseReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanPurchaseReport.setIcon(R.drawable.ic_exchange);
                    homeMenuBeanPurchaseReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanPurchaseReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanPurchaseReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanPurchaseReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanPurchaseReport.setDisplayOrder(homeMenuBeanArrayList.get(i).getDisplayOrder());
                    sideMenu.add(homeMenuBeanPurchaseReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SalesReport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean salesReport = new HomeMenuBean();
                    salesReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    salesReport.setIcon(R.drawable.wgt_report1);
                    salesReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    salesReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    salesReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    salesReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(salesReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SalesReport_Pending") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean salesReportPending = new HomeMenuBean();
                    salesReportPending.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    salesReportPending.setIcon(R.drawable.wgt_report1);
                    salesReportPending.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    salesReportPending.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    salesReportPending.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    salesReportPending.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(salesReportPending);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("stock_inventory_report") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanStockReport = new HomeMenuBean();
                    homeMenuBeanStockReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanStockReport.setIcon(R.drawable.wgt_report2);
                    homeMenuBeanStockReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanStockReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanStockReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanStockReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(homeMenuBeanStockReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("invoice_return") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReturnChallan = new HomeMenuBean();
                    homeMenuBeanReturnChallan.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReturnChallan.setIcon(R.drawable.ic_return_box);
                    homeMenuBeanReturnChallan.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReturnChallan.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanReturnChallan.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReturnChallan.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(homeMenuBeanReturnChallan);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("User_Monthly_Photo") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReturnChallan = new HomeMenuBean();
                    homeMenuBeanReturnChallan.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReturnChallan.setIcon(R.drawable.ic_return_box);
                    homeMenuBeanReturnChallan.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReturnChallan.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanReturnChallan.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReturnChallan.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanReturnChallan.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(homeMenuBeanReturnChallan);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("customerfootfall") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReturnChallan = new HomeMenuBean();
                    homeMenuBeanReturnChallan.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReturnChallan.setIcon(R.drawable.ic_return_box);
                    homeMenuBeanReturnChallan.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReturnChallan.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanReturnChallan.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReturnChallan.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    homeMenuBeanReturnChallan.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(homeMenuBeanReturnChallan);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyClient_Order")) {
                    SharedPrefManager.SetPreferences(context, "order_pageTitle", homeMenuBeanArrayList.get(i).getDisplayName());
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("halfDayPopUp")) {
                    isHalfDayPopupEnable = homeMenuBeanArrayList.get(i).getIsVisible();
                    halfDayPopupTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    halfDayDescription = homeMenuBeanArrayList.get(i).getDescription();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            String type = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                            if (CRMStringUtil.isNonEmptyStr(type))
                                halfDayPopupTime = type;
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("htmlPageWorking")) {
                    isCustomHTMLPage = homeMenuBeanArrayList.get(i).getIsVisible();
                    customPageVale = homeMenuBeanArrayList.get(i).getDisplayOrder();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("required_refresh")) {
                    isRequiredRefresh = homeMenuBeanArrayList.get(i).getIsVisible();
                    requiredRefresh = homeMenuBeanArrayList.get(i).getNavigateURL();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("working_hours_off")) {
                    isWorkingHoursOff = homeMenuBeanArrayList.get(i).getIsVisible();
                    workingHoursTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    SharedPrefManager.SetPreferences(context, "working_hours_off", true);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("question_form_enable_working_hours_on")) {
                    // An empty or missing visibility counts as off.
                    isQuestionFormEnable = CRMStringUtil.isNonEmptyStr(homeMenuBeanArrayList.get(i).getIsVisible()) && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1");
                    isQuestionFormCancelDisable = CRMStringUtil.isNonEmptyStr(homeMenuBeanArrayList.get(i).getDisplayOrder()) && homeMenuBeanArrayList.get(i).getDisplayOrder().equalsIgnoreCase("1");
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Working_Day_Over")) {
                    isDayOver = homeMenuBeanArrayList.get(i).getIsVisible();
                    dayWorkingOverTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    dayOverDisplayMessage = homeMenuBeanArrayList.get(i).getDisplayName();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            String type = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                            if (CRMStringUtil.isNonEmptyStr(type))
                                dayWorkingOverTime = type;
                        }
                    }
                }
                else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("CheckOutMandatory")) {
                    CheckOutMandatoryIsVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    checkOutMandatoryMessage = homeMenuBeanArrayList.get(i).getDisplayName();
                }
                else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Working_Day_Start")) {
                    isDayStart = homeMenuBeanArrayList.get(i).getIsVisible();
                    dayWorkingStartTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    dayStartDisplayMessage = homeMenuBeanArrayList.get(i).getDisplayName();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            String type = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                            if (CRMStringUtil.isNonEmptyStr(type))
                                dayWorkingStartTime = type;
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Working_Day_Duration")) {
                    isDayDuration = homeMenuBeanArrayList.get(i).getIsVisible();
                    isDayDurationDisplayOrder = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    dayWorkingDurationTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    dayDurationDisplayMessage = homeMenuBeanArrayList.get(i).getDisplayName();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            String type = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                            if (CRMStringUtil.isNonEmptyStr(type) && !type.equalsIgnoreCase("0"))
                                dayWorkingDurationTime = type;
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("working_on_discrepancy_limit")) {
                    workingOnDiscrepancyLimit = homeMenuBeanArrayList.get(i).getIsVisible();
                    rangeWorkingOnDiscrepancy = homeMenuBeanArrayList.get(i).getDisplayOrder();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("working_off_discrepancy_limit")) {
                    workingOffDiscrepancyLimit = homeMenuBeanArrayList.get(i).getIsVisible();
                    rangeWorkingOffDiscrepancy = homeMenuBeanArrayList.get(i).getDisplayOrder();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("maximum_beat_selection")) {
                    iSmaximumBeatSelectionVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    rangeMaximumBeatSelection = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    messageMaximumBeatSelection = homeMenuBeanArrayList.get(i).getDisplayName();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("BeatManagement")) {
                    isVisibleBeatPopup = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MyBeatChange")) {
                    isVisibleChangeBeat = homeMenuBeanArrayList.get(i).getIsVisible();
                    displayOrderMyBeatChange = homeMenuBeanArrayList.get(i).getDisplayOrder();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("BeatReport")) {
                    iSBeatReportVisible = homeMenuBeanArrayList.get(i).getIsVisible();
                    messageBeatReport = homeMenuBeanArrayList.get(i).getDisplayName();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("working_punch_online")) {
                    isWorkingHoursOnOffOnline = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("working_hours_on_off_map")) {
                    isWorkingHoursOnOffMap = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Collection") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean homeMenuBeanReport = new HomeMenuBean();
                    homeMenuBeanReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    homeMenuBeanReport.setIcon(R.drawable.reports);
                    homeMenuBeanReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    homeMenuBeanReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    homeMenuBeanReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    homeMenuBeanReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(homeMenuBeanReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Create_Ticket") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean createTicket = new HomeMenuBean();
                    createTicket.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    createTicket.setIcon(R.drawable.wgt_report2);
                    createTicket.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    createTicket.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    createTicket.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    createTicket.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    // Any visible calculator-type row switches on one shared Calculator tile. The
                    // rows themselves add no tile.
                    sideMenu.add(createTicket);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("roicalculator") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ICICI_Calculator") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("premiumcalculator") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ROI_IRR_Grid") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("KisanRuralFinance") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("DynamicProduct") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("EMI_Calculator") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1") ||
                        homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Value_Calculator") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    isCalculatorEnable = true;
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserQuiz")) {
                    isRequiredQuiz = homeMenuBeanArrayList.get(i).getIsVisible();
                    isRequiredQuizDisplayOrder = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    userDisplyOrder = homeMenuBeanArrayList.get(i).getDisplayName();
                    // The label is set from the row even when the quiz is switched off.
                    quiz_text.setText(userDisplyOrder);
                    // The quiz panel is only ever made visible here, never hidden. Once this check
                    // passes, the flag loop below cannot change the outcome.
                    if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")) {
                        quiz_layout.setVisibility(View.VISIBLE);
                        List<ActivityDynamicWorkFlow> activityDynamicWorkFlows = generalDao.getQuizData("0", "DynamicQuestionAnswer", "", "");
                        if (activityDynamicWorkFlows != null) {
                            for (ActivityDynamicWorkFlow activityDynamicWorkFlow : activityDynamicWorkFlows) {
                                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getFLAG()) && activityDynamicWorkFlow.getFLAG().equalsIgnoreCase("1")) {
                                    quiz_layout.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("grooming_picture")) {
                    isRequiredGrooming = homeMenuBeanArrayList.get(i).getIsVisible();
                    grooming_time = homeMenuBeanArrayList.get(i).getNavigateURL();
                    groomingResolution = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    showCamChoiceGrooming = homeMenuBeanArrayList.get(i).getNavigateURL();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            showCamChoiceGroomingSelfieCamera = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("PKD")) {
                    isRequiredPKD = homeMenuBeanArrayList.get(i).getIsVisible();
                    pkd_time = homeMenuBeanArrayList.get(i).getNavigateURL();
                    groomingResolution = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    showCamChoicePKD = homeMenuBeanArrayList.get(i).getNavigateURL();
                    displayNamePKD = homeMenuBeanArrayList.get(i).getDisplayName();
                    if (homeMenuBeanArrayList.get(i).getList() != null && homeMenuBeanArrayList.get(i).getList().size() != 0) {
                        for (int n = 0; homeMenuBeanArrayList.get(i).getList().size() > n; n++) {
                            showCamChoicePKDSelfieCamera = homeMenuBeanArrayList.get(i).getList().get(n).getType();
                        }
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SaleAfterGrooming")) {
                    isRequiredSaleAfterGrooming = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("SaleAfterWorkingHoursOn")) {
                    isRequiredSaleAfterWorkingHoursOn = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("MTDWidgets")) {
                    getIsRequiredMTDWidgets = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("TravelReport") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean travelReport = new HomeMenuBean();
                    travelReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    travelReport.setIcon(R.drawable.wgt_report2);
                    travelReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    travelReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    travelReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    travelReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(travelReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("field_activity") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean fieldActivity = new HomeMenuBean();
                    fieldActivity.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    fieldActivity.setIcon(R.drawable.wgt_report2);
                    fieldActivity.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    fieldActivity.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    fieldActivity.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    fieldActivity.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(fieldActivity);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("fieldActivityHome") || homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Field_Activity_Auto_Created")) {
                    fieldActivityHomeBean = homeMenuBeanArrayList.get(i);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("grninvoiceinward") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean grnReport = new HomeMenuBean();
                    grnReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    grnReport.setIcon(R.drawable.wgt_stock_in);
                    grnReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    grnReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    grnReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    grnReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    grnReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(grnReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("pageAfterWorkingOn") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    pageAfterWorkingOn = homeMenuBeanArrayList.get(i);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("workOnOffSameAddressCheck")) {
                    workOnOffSameAddressCheck = homeMenuBeanArrayList.get(i).getIsVisible();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("night_travel")) {
                    isNightTravel = homeMenuBeanArrayList.get(i).getIsVisible();
                    nightTravelHoursTime = "11:00";
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanArrayList.get(i).getNavigateURL())) {
                        nightTravelHoursTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    }
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("NightTravelStart")) {
                    isNightDayStart = homeMenuBeanArrayList.get(i).getIsVisible();
                    nightDayWorkingStartTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    nightDayStartDisplayMessage = homeMenuBeanArrayList.get(i).getDisplayName();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("disableWorkingHrsSystemOffRemark")) {
                    disableWorkingHrsSystemOffRemark = homeMenuBeanArrayList.get(i).getIsVisible();
                    disableWorkingHrsSystemOffRemarkDispalyOrder = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    disableWorkingHrsSystemOffRemarkDescription = homeMenuBeanArrayList.get(i).getDescription();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("QuizStats") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean quizReport = new HomeMenuBean();
                    quizReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    quizReport.setIcon(R.drawable.wgt_report2);
                    quizReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    quizReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    quizReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    quizReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    quizReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(quizReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("TravelPlan") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean travelPlan = new HomeMenuBean();
                    travelPlan.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    travelPlan.setIcon(R.drawable.travel_icon);
                    travelPlan.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    travelPlan.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    travelPlan.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    travelPlan.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    travelPlan.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(travelPlan);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("disableWorkingHrsOfFieldActivity")) {
                    disableWorkingHrsOfFieldActivity = homeMenuBeanArrayList.get(i).getIsVisible();
                    disableWorkingHrsOfFieldActivityMinimumTime = homeMenuBeanArrayList.get(i).getNavigateURL();
                    disableWorkingHrsOfFieldActivityDescription = homeMenuBeanArrayList.get(i).getDescription();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("pjp_calendar") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean pjpWorkCalendar = new HomeMenuBean();
                    pjpWorkCalendar.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    pjpWorkCalendar.setIcon(R.drawable.calender_icon);
                    pjpWorkCalendar.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    pjpWorkCalendar.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    pjpWorkCalendar.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    pjpWorkCalendar.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    pjpWorkCalendar.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(pjpWorkCalendar);
                }else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Field_Activity_Calendar_View") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean pjpWorkCalendar = new HomeMenuBean();
                    pjpWorkCalendar.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    pjpWorkCalendar.setIcon(R.drawable.calender_icon);
                    pjpWorkCalendar.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    pjpWorkCalendar.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    pjpWorkCalendar.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    pjpWorkCalendar.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    pjpWorkCalendar.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(pjpWorkCalendar);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("DayWelcomePopupAfterAttandence")) {
                    isWorkingHoursDayPopUpAfterStartTime = homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1");
                    workingHoursDayPopUpAfterStartTimeNavigationUrl = homeMenuBeanArrayList.get(i).getNavigateURL();
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("vanUnload") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean vanUnlocd = new HomeMenuBean();
                    vanUnlocd.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    vanUnlocd.setIcon(R.drawable.ic_delivery_truck);
                    vanUnlocd.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    vanUnlocd.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    vanUnlocd.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    vanUnlocd.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideMenu.add(vanUnlocd);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("UserDailyTask") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean UserDailyTask = new HomeMenuBean();
                    UserDailyTask.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    UserDailyTask.setIcon(R.drawable.ic_inventory_blue);
                    UserDailyTask.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    UserDailyTask.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    UserDailyTask.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    UserDailyTask.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    UserDailyTask.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(UserDailyTask);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("TaskOfTheDay") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    taskOfTheDayHomeBean = homeMenuBeanArrayList.get(i);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Joint_Work_Calendar") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean ManagerJointWorkReport = new HomeMenuBean();
                    ManagerJointWorkReport.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    ManagerJointWorkReport.setIcon(R.drawable.calender_icon);
                    ManagerJointWorkReport.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    ManagerJointWorkReport.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    ManagerJointWorkReport.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    ManagerJointWorkReport.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    ManagerJointWorkReport.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(ManagerJointWorkReport);
                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("ExternalUrlForCompanyRequirement") && homeMenuBeanArrayList.get(i).getIsVisible().equalsIgnoreCase("1")) {
                    HomeMenuBean sideurl = new HomeMenuBean();
                    sideurl.setDescription(homeMenuBeanArrayList.get(i).getDescription());
                    sideurl.setIcon(R.drawable.globe_link);
                    sideurl.setGroupName(homeMenuBeanArrayList.get(i).getGroupName());
                    sideurl.setMenu(homeMenuBeanArrayList.get(i).getMenu());
                    sideurl.setIsVisible(homeMenuBeanArrayList.get(i).getIsVisible());
                    sideurl.setDisplayName(homeMenuBeanArrayList.get(i).getDisplayName());
                    sideurl.setNavigateURL(homeMenuBeanArrayList.get(i).getNavigateURL());
                    sideMenu.add(sideurl);
                }

            }


            // Added after the loop, so the Calculator tile is always the last side-menu tile and
            // appears once however many calculator rows matched.
            if (isCalculatorEnable) {
                HomeMenuBean homeMenuBeanCalculator = new HomeMenuBean();
                homeMenuBeanCalculator.setDescription("Calculator");
                homeMenuBeanCalculator.setIcon(R.drawable.wgt_calculator);
                homeMenuBeanCalculator.setGroupName("Calculator");
                homeMenuBeanCalculator.setMenu("Calculator");
                homeMenuBeanCalculator.setIsVisible("1");
                homeMenuBeanCalculator.setDisplayName("Calculator");
                sideMenu.add(homeMenuBeanCalculator);
            }

            // The grid shows a copy of the side-menu list.
            pageHeader.addAll(sideMenu);
            // Four tiles per row, scrolling vertically.
            GridLayoutManager mLayoutManager2 = new GridLayoutManager(getContext(), 4);
            mLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
            applicationMenuRecyclerView.setLayoutManager(mLayoutManager2);
            sideBarAdapter = new SideBarAdapter(pageHeader);
            applicationMenuRecyclerView.setAdapter(sideBarAdapter);
            sideBarAdapter.notifyDataSetChanged();

            // Only the adapter is replaced here. The retailer grid keeps its existing layout
            // manager.
            retailerAdapter = new RetailerAdapter(retailerMenu);
            retailer_rec_view.setAdapter(retailerAdapter);
            retailerAdapter.notifyDataSetChanged();
            // Runs only when an AndroidVersion setting exists and the device is online. Offline it
            // is skipped without notice.
            AdminSetting isRequied = generalDao.getAdminSettingFlag("AndroidVersion");
            if (isRequied != null) {
                if (DialogUtil.checkInternetConnection(context)) {
                    checkUpdateAvailable(isRequied);
                }
            }

        }
        // Shown once. The preference is cleared right after the popup is requested, so later
        // rebuilds skip it until something sets it to true again. The page is loaded from the
        // web-view base URL under a folder named by the company id, and the title falls back to
        // "scheme" when the row gave no display name.
        if (isWelcomeEnable && SharedPrefManager.getPreferencesBool(context, "welcome_page")) {
            String welcomeUrl = URLConstants.WEB_VIEW_BASE_URL + "/template/"+SessionUtil.getCompanyId(context)+"/welcome.html";
            DialogUtil.showWebViewPopup(context, welcomeUrl, CRMStringUtil.isNonEmptyStr(isPopupWelcomePageName) ? isPopupWelcomePageName : "scheme", "0",  pageAfterWorkingOn, "", "",themeColor, this);
            SharedPrefManager.SetPreferences(context, "welcome_page", false);
        }
        // Both panels follow the working_hrs_button row. With no such row, or any value but "1",
        // both are hidden.
        if (CRMStringUtil.isNonEmptyStr(workinghrsbutton) && workinghrsbutton.equalsIgnoreCase("1")) {
            workingHoursLayout.setVisibility(View.VISIBLE);
            isWorkingHoursOnOffEnable = true;
            leave_status_layout.setVisibility(View.VISIBLE);
        } else {
            workingHoursLayout.setVisibility(View.GONE);
            leave_status_layout.setVisibility(View.GONE);
        }
        // The remark dialog is created at most once per fragment instance, because its field is
        // checked for null first. It also needs the working-hours panel on, no
        // disableWorkingHrsSystemOffRemark value, and the "System" preference equal to "System".
        // The remark carries the battery level, device name, location type, a comma-joined list of
        // the location, camera and storage permission states, and the last known location.
        if (isWorkingHoursOnOffEnable && CRMStringUtil.isEmptyStr(disableWorkingHrsSystemOffRemark) && SharedPrefManager.getPreferences(context, "System").equalsIgnoreCase("System")) {
            if(systemRemark==null) {
                systemRemark = DialogUtil.showSystemOffRemark(HomeFragment.this, getActivity(), "Remark", batteryLevel+"", CRMBuildQueries.getDeviceName(), Location_Type, CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context), excatLocation, "SystemOffRemark", "");
            }
        }
        // The banner follows the "SystemOffText" preference, but a
        // disableWorkingHrsSystemOffRemark row with display order "1" hides it again.
        if (isWorkingHoursOnOffEnable && SharedPrefManager.getPreferences(context, "SystemOffText").equalsIgnoreCase("System")) {
            systemOffLayout.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(disableWorkingHrsSystemOffRemarkDispalyOrder) && disableWorkingHrsSystemOffRemarkDispalyOrder.equalsIgnoreCase("1")) {
                systemOffLayout.setVisibility(View.GONE);
            }
        }
        leaveStatus();
        showJointWorking();
        if (CRMStringUtil.isNonEmptyStr(isRequiredRefresh) && isRequiredRefresh.equalsIgnoreCase("1")) {
            if (CRMStringUtil.isNonEmptyStr(requiredRefresh) && CRMStringUtil.isTimeBoolean(requiredRefresh)) {
                SharedPrefManager.getPreferences(context, "lastRefreshDate").equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY());
            }
        }
        // Zero means no forced off time is stored, and the check below is skipped.
        long workingHoursOffTime = SessionUtil.getWorkingForceTimeStatus(context);
        // Forced logout needs four things: the working_hours_off row switched on, the user in
        // working hours, the current time at or past the stored forced time, and the last on/off
        // punch made before that forced time. Example: forced time 18:00, punched on at 09:00, now
        // 18:05 gives a logout. A punch at 18:02 is later than 18:00, so no logout follows.
        if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1") && isWorkingHours && workingHoursOffTime != 0 && Calendar.getInstance().getTimeInMillis() >= workingHoursOffTime && SessionUtil.getWorkingHoursOnOffTime(context) < workingHoursOffTime) {
            forceTimeLogout();
        }
        // First-run prompt. The flag moves from "1" to "2" either when the prompt is shown or when
        // working hours are already on. If working hours are off and the panel is disabled, the
        // flag stays "1" and is checked again on the next build.
        if (SharedPrefManager.getPreferences(activity, "first").equalsIgnoreCase("1")) {
            if (!SessionUtil.getWorkingHoursStatus(context)) {
                if (isWorkingHoursOnOffEnable) {
                    SharedPrefManager.SetPreferences(activity, "first", "2");
                    showPopupGetWorkingHours(activity);
                }
            } else {
                SharedPrefManager.SetPreferences(activity, "first", "2");
            }
        }
        // Fetches the on/off place list when either address check is on. No listener is passed.
        if (isWorkingHoursOnPlace.equalsIgnoreCase("1") || isWorkingHoursOffPlace.equalsIgnoreCase("1")) {
            getMyWorkingHoursOnOffPlace("", "", null);
        }
        // Hidden first, so the MTD panel disappears when the row is missing or off.
        mtdBlueBar.setVisibility(View.GONE);
        mtdWidgetsRecyclerview.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(getIsRequiredMTDWidgets) && getIsRequiredMTDWidgets.equalsIgnoreCase("1")) {
            mtdBlueBar.setVisibility(View.VISIBLE);
            mtdWidgetsRecyclerview.setVisibility(View.VISIBLE);
            // A stored "mtdUpDown" value of true means collapsed: the list is hidden and the arrow
            // points up. Otherwise the panel is expanded with a down arrow. Widget data is
            // requested in both cases.
            if(SharedPrefManager.getPreferencesBool(context, "mtdUpDown")){
                mtdWidgetsRecyclerview.setVisibility(View.GONE);
                mtdUpDown.setImageResource(R.drawable.ic_action_up);
            }else{
                mtdWidgetsRecyclerview.setVisibility(View.VISIBLE);
                mtdUpDown.setImageResource(R.drawable.ic_action_down);
            }
            getWidgetData("MTD");
        }
        AdminSetting termsAndConditionsAndPrivacyPolicy = generalDao.getAdminSettingFlag("TermsAndConditionsAndPrivacyPolicy");
        // The terms page opens only while the login count preference is "0" and the setting has a
        // non-empty URL. "@Session" and "@EmpId" in the URL are replaced with the session and
        // employee ids.
        if (SharedPrefManager.getPreferences(context, "LoginCount").equalsIgnoreCase("0") && termsAndConditionsAndPrivacyPolicy != null && CRMStringUtil.isNonEmptyStr(termsAndConditionsAndPrivacyPolicy.getNavigateURL())) {
            if (DialogUtil.checkInternetConnection(context)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + termsAndConditionsAndPrivacyPolicy.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)));
                intent.putExtra("isZoom", false);
                intent.putExtra("title", termsAndConditionsAndPrivacyPolicy.getDisplayName());
                intent.putExtra("isVertical", true);
                intent.putExtra("result_require", true);
                intent.putExtra("isback", true);
                context.startActivity(intent);
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        }
        AdminSetting dmsagreement = generalDao.getAdminSettingFlag("Dmsagreement");
        // The agreement page follows the same login-count rule. It also needs the setting visible
        // and a non-empty URL.
        if (SharedPrefManager.getPreferences(context, "LoginCount").equalsIgnoreCase("0") && dmsagreement != null && dmsagreement.getIsVisible().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(dmsagreement.getNavigateURL())) {

            // The first cached working place supplies the client id that replaces "@Client_Id".
            final List<WorkingHrsPlaceData> workingHrsPlaceDataList = SessionUtil.getAllWorkingHrsPlaceOffline(context);// get working place list
            if (workingHrsPlaceDataList.size() > 0) {
                // If a DisableWebViewInApp setting exists, the agreement page is not opened at
                // all.
                AdminSetting isDisableAgrement = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("DisableWebViewInApp");
                if (isDisableAgrement == null) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + dmsagreement.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@Client_Id", workingHrsPlaceDataList.get(0).getClient_id()));
                        intent.putExtra("isZoom", false);
                        intent.putExtra("title", dmsagreement.getDisplayName());
                        intent.putExtra("isVertical", true);
                        intent.putExtra("result_require", true);
                        intent.putExtra("isback", true);
                        context.startActivity(intent);
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_internet_connection);
                    }
                }
            } else {
                // With no cached places, the list is fetched online and both outcomes retry the
                // same page. onFail reads the offline cache again, and onResponse uses the
                // returned list. With no connection nothing is fetched and no page opens.
                if (DialogUtil.checkInternetConnection(context)) {
                    getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {

                        @Override
                        public void onFail(String responseMessage, int requestCode) {
                            final List<WorkingHrsPlaceData> workingHrsPlaceDataList = SessionUtil.getAllWorkingHrsPlaceOffline(context);// get working place list
                            AdminSetting isDisableAgrement = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("DisableWebViewInApp");
                            if (isDisableAgrement == null && workingHrsPlaceDataList != null && workingHrsPlaceDataList.size() > 0) {
                                if (DialogUtil.checkInternetConnection(context)) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + dmsagreement.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@Client_Id", workingHrsPlaceDataList.get(0).getClient_id()));
                                    intent.putExtra("isZoom", false);
                                    intent.putExtra("title", dmsagreement.getDisplayName());
                                    intent.putExtra("isVertical", true);
                                    intent.putExtra("result_require", true);
                                    intent.putExtra("isback", true);
                                    context.startActivity(intent);
                                } else {
                                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                }
                            }
                        }

                        @Override
                        public void onResponse(Object responseMessage, int requestCode) {
                            // The response must be a list of WorkingHrsPlaceData. The cast is
                            // unchecked.
                            List<WorkingHrsPlaceData> workingHrsPlaceDataList = (List<WorkingHrsPlaceData>) responseMessage;
                            AdminSetting isDisableAgrement = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("DisableWebViewInApp");
                            if (isDisableAgrement == null && workingHrsPlaceDataList != null && workingHrsPlaceDataList.size() > 0) {
                                if (DialogUtil.checkInternetConnection(context)) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + dmsagreement.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@Client_Id", workingHrsPlaceDataList.get(0).getClient_id()));
                                    intent.putExtra("isZoom", false);
                                    intent.putExtra("title", dmsagreement.getDisplayName());
                                    intent.putExtra("isVertical", true);
                                    intent.putExtra("result_require", true);
                                    intent.putExtra("isback", true);
                                    context.startActivity(intent);
                                } else {
                                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                }
                            }
                        }
                    });
                }
            }
        }
        // The scouting panel takes its label and its menu-name tag from the field activity row,
        // but is shown only if that row is visible. It is never hidden here.
        if (fieldActivityHomeBean != null) {
            scouting_text.setText(fieldActivityHomeBean.getDisplayName());
            scouting_text.setTag(fieldActivityHomeBean.getMenu());
            if (CRMStringUtil.isNonEmptyStr(fieldActivityHomeBean.getIsVisible()) && fieldActivityHomeBean.getIsVisible().equalsIgnoreCase("1")) {
                scouting.setVisibility(View.VISIBLE);
            }
        }
        // The text starts as "No Task". It is replaced by the stored task only while working hours
        // are on and the stored value is not "0". The panel is shown either way.
        if (taskOfTheDayHomeBean != null) {
            task_of_the_day.setText("Task Of The Day : No Task");
            if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "TaskOfTheDay").equalsIgnoreCase("0")) {
                task_of_the_day.setText("Task Of The Day : " + SharedPrefManager.getPreferences(context, "TaskOfTheDay"));
            }
            taskofthedaylayout.setVisibility(View.VISIBLE);
        }
    }
}
