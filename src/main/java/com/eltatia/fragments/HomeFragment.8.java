package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.eltatia.R;
import com.eltatia.activities.NewProductList;
import com.eltatia.adapters.SliderInfiniteAdapter;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.partialloading.LoopingViewPager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Home screen. It builds the menu from user rights, handles working hours on and off, and shows
 * leave status, beat, banner and profile widgets. Every network result comes back through
 * onResponse and onFail, keyed by an integer request code.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    /**
     * Final list, so the banner adapter and its refills always use the same instance.
     */
    private final ArrayList<DataBanner> bannerList = new ArrayList<>();
    public boolean isWorkingHours;

    /*---------------------MenuBean Object's--------------------*/
    private List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    private List<ProfileBean> profileData = new ArrayList<>();

    /*---------------------Variable Initialization--------------------*/
    private String userDisplyOrder, isRequiredQuiz = "", isRequiredQuizDisplayOrder = "", isRequiredGrooming = "", isRequiredSaleAfterGrooming = "", isRequiredRefresh = "", getIsRequiredMTDWidgets = "";
    private String groomingResolution = "", isRequiredSaleAfterWorkingHoursOn = "", requiredRefresh = "";
    boolean isMyBeatsEnable, isCalculatorEnable, isWelcomeEnable, isMySupportEnable, isWorkingHoursDayPopUpAfterStartTime;
    boolean isQuestionFormEnable, isQuestionFormCancelDisable, isQuestionFormOffCancelDisable;
    private String mediaFileName = "", encodedImageString = "";
    private String workingHoursTime, isWorkingHoursOff, disableWorkingHrsSystemOffRemarkDispalyOrder, isWorkingHrsPlaceStartCancelable,
            isWorkingHrsPlaceEndCancelable, isWorkingHoursOnPlace, isWorkingHoursOffPlace, workingHrsPlaceDisplayMessageOff, workingHrsPlaceDisplayMessage,
            isSelfieWHStartVisible, isSelfieWHStartCancelable, isSelfieWHEndVisible, isSelfieWHEndCancelable;
    private String isDayOver, isDayStart;
    String isBeatType;
    private String isHalfDayPopupEnable, halfDayPopupTime, halfDayDescription;
    private String isVisibleChangeBeat;
    private String isCustomHTMLPage, customPageVale;
    private String isVisibleBeatPopup;

    private String showCamChoiceStart;
    private String isWorkingHoursOnOffMap, isWorkingHoursOnOffOnline;
    private String isLeaveStatusEnable, isJointWorkingEnable, workinghrsbutton;
    private String workingOnDiscrepancyLimit, workingOffDiscrepancyLimit, rangeWorkingOnDiscrepancy, rangeWorkingOffDiscrepancy;

    private HomeMenuBean taskOfTheDayHomeBean;
    private String iSBeatReportVisible;
    private String messageBeatReport;
    private String iSmaximumBeatSelectionVisible;
    private String rangeMaximumBeatSelection;
    private String messageMaximumBeatSelection;

    /*---------------------Day Working Duration UI Details--------------------*/
    private String isDayDuration, isDayDurationDisplayOrder, dayWorkingDurationTime, dayDurationDisplayMessage;

    private ImageView image;
    private GeneralDao generalDao;
    private HomeMenuBean pageAfterWorkingOn;

    private LoopingViewPager bannerViewPager;
    private TextView viewPagerBannerText;
    private RelativeLayout viewPagerBannerLayout;
    private SliderInfiniteAdapter sliderInfiniteAdapter;

    private View beat_plan_layout;
    private TextView beat_start;
    private TextView leaveStatusValue;
    private TextView task_of_the_day;
    private LinearLayout taskofthedaylayout;
    /**
     * Non-null only while an off dialog is open. The success handlers dismiss it and reset it to
     * null.
     */
    private Dialog workingHourOffDialog;

    String themeColor;
    boolean isWorkingHoursOnOffEnable;

    private String ispopupWHOffVisible;
    private String ispopupWHOffURL;
    private String ispopupWHOffPageName;
    private Context context;


    private String workOnOffSameAddressCheck;
    private String disableWorkingHrsSystemOffRemark;

    private void leaveStatus() {

        // Leave status is requested only when the setting is "1". Otherwise its label is hidden.
        if (CRMStringUtil.isNonEmptyStr(isLeaveStatusEnable) && isLeaveStatusEnable.equalsIgnoreCase("1")) {
            CRMAqueryWay.leaveStatus(HomeFragment.this.context, this);
        } else {
            leaveStatusValue.setVisibility(View.GONE);
        }

    }

    /**
     * Ends the working day on the system's behalf. The image and media fields are cleared first so
     * the off request carries no selfie from an earlier capture.
     */
    private void forceTimeLogout() {
        final String uniqueNumber = CRMStringUtil.getUniqueId(context);
        encodedImageString = "";
        mediaFileName = "";
        // If night travel is active, it is ended before working hours are switched off. Both
        // requests reuse the same unique id and are tagged "System".
        if (SharedPrefManager.getPreferencesBool(context, "NightTravel")) {
            getWrkingBatteryInfo("endNightTravel", uniqueNumber, "System");
        }
        getWrkingBatteryInfo("_Off", uniqueNumber, "System");
    }

    /**
     * Returns every configuration flag to empty or false before settings are read again, so a
     * switch that is absent from the new settings does not keep its old value.
     */
    private void resetValue() {
        isBeatType = "";
        isRequiredQuiz = "";
        isRequiredGrooming = "";
        groomingResolution = "";
        isRequiredSaleAfterGrooming = "";
        getIsRequiredMTDWidgets = "";
        isCalculatorEnable = false;
        isWelcomeEnable = false;
        isMyBeatsEnable = false;
        isMySupportEnable = false;
        isWorkingHoursDayPopUpAfterStartTime = false;
        isSelfieWHStartVisible = "";
        isSelfieWHStartCancelable = "";
        isSelfieWHEndVisible = "";
        isSelfieWHEndCancelable = "";
        isWorkingHoursOnPlace = "";
        isWorkingHrsPlaceStartCancelable = "";
        workingHrsPlaceDisplayMessage = "";
        isWorkingHoursOffPlace = "";
        isWorkingHrsPlaceEndCancelable = "";
        workingHrsPlaceDisplayMessageOff = "";
        isCustomHTMLPage = "";
        customPageVale = "";
        isHalfDayPopupEnable = "";
        halfDayPopupTime = "";
        isRequiredRefresh = "";
        requiredRefresh = "";
        isWorkingHoursOff = "";
        isDayOver = "";
        isDayStart = "";
        workingHoursTime = "";
        halfDayDescription = "";
        // Also restores the order page title and clears the stored working-hours-off flag.
        SharedPrefManager.SetPreferences(context, "order_pageTitle", "Order");
        SharedPrefManager.SetPreferences(context, "working_hours_off", false);
        showCamChoiceStart = "";
        isQuestionFormEnable = false;
        isQuestionFormCancelDisable = false;
        isQuestionFormOffCancelDisable = false;
        workingOnDiscrepancyLimit = "";
        workingOffDiscrepancyLimit = "";
        rangeWorkingOnDiscrepancy = "";
        rangeWorkingOffDiscrepancy = "";
        ispopupWHOffVisible = "";
        ispopupWHOffURL = "";
        ispopupWHOffPageName = "";
        isLeaveStatusEnable = "";
        isJointWorkingEnable = "";
        workinghrsbutton = "";
        isWorkingHoursOnOffEnable = false;
        isWorkingHoursOnOffMap = "";
        isWorkingHoursOnOffOnline = "";

        isVisibleBeatPopup = "";
        isVisibleChangeBeat = "";

        iSBeatReportVisible = "";
        messageBeatReport = "";
        iSmaximumBeatSelectionVisible = "";
        rangeMaximumBeatSelection = "";
        messageMaximumBeatSelection = "";

        isRequiredSaleAfterWorkingHoursOn = "";
        workOnOffSameAddressCheck = "";
        disableWorkingHrsSystemOffRemark = "";
        disableWorkingHrsSystemOffRemarkDispalyOrder = "";

        isDayDuration = "";
        isDayDurationDisplayOrder = "";
        dayWorkingDurationTime = "";
        dayDurationDisplayMessage = "";
    }

    @Override
    public void onFail(String errorMsg, int serviceApi) {
        switch (serviceApi) {
            case 2082:
                // If the rights request fails, the rights stored offline are used so the home menu
                // still builds.
                homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
                setupKeyValuesForAction(false);
        }
    }

    @Override
    public void onResponse(Object responseObj, int serviceApi) {
        switch (serviceApi) {

            // Both request codes finish a grooming selfie the same way. Codes 6 and 7 below do the
            // same for "pkd".
            case 4:
            case 5:
                performAfterTakeSelfieeUsingFaceActivity(responseObj.toString(), "grooming");
                break;
            case 6:
            case 7:
                performAfterTakeSelfieeUsingFaceActivity(responseObj.toString(), "pkd");
                break;

            case 5012:
                // A successful 5012 chains a profile fetch, and its result arrives in case 5014.
                CRMVolleyNetworkUtil.getProfileDetails(context, this, 5014);
                break;

            case 5002:
                performAfterTakeSelfieeUsingFaceActivity(responseObj.toString(), "working");
                break;

            // Online rights replace the cached list in place. setupKeyValuesForAction is told
            // whether the data came from the server (true) or the offline copy (false, see
            // onFail).
            case 2082:
                if (homeMenuBeanArrayList != null) {
                    homeMenuBeanArrayList.clear();
                    homeMenuBeanArrayList.addAll((List<HomeMenuBean>) responseObj);
                    setupKeyValuesForAction(true);
                }
                break;

            case 2098:
                // Both quiz flags must be "1" before the quiz page opens. The session id is passed
                // as the token.
                if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context), "Quiz");
                }
                break;

            case 1036:
                // The dialog is dismissed and the field set to null, so later checks see that no
                // off dialog is open.
                if (workingHourOffDialog != null) {
                    workingHourOffDialog.dismiss();
                    workingHourOffDialog = null;
                }
                // The location-dependent working-hours step runs only while working hours are on.
                if (isWorkingHours)
                    performWorkingHoursAfterGetLocationUpdate();
                CRMAppUtil.startSyncService(context, "");
                break;

            case 1018:
                if (workingHourOffDialog != null) {
                    workingHourOffDialog.dismiss();
                    workingHourOffDialog = null;
                }
                CRMAppUtil.startSyncService(context, "");
                leaveStatus();

                // A configured page to show after working hours on takes priority over the quiz.
                // The quiz opens only when both its required flag and its display-order flag are
                // "1".
                if (pageAfterWorkingOn != null)
                    showWebPageAfterWorkingHoursOn();
                else {
                    if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz)) {
                        if (isRequiredQuiz.equalsIgnoreCase("1")) {
                            if (CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder)) {
                                if (isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context), userDisplyOrder);
                                }
                            }
                        }
                    }
                }
                break;

            case 1074:
                if (workingHourOffDialog != null) {
                    workingHourOffDialog.dismiss();
                    workingHourOffDialog = null;
                }
                CRMAppUtil.startSyncService(context, "");
                leaveStatus();
                break;

            case 1093:
                // The task text and visibility are set inside a try block so a failure in view
                // access does not break the response handler.
                try {
                    if (taskOfTheDayHomeBean != null) {
                        task_of_the_day.setText("Task Of The Day..... : " + SharedPrefManager.getPreferences(context, "TaskOfTheDay"));
                        // The task of the day is shown only while working hours are on.
                        taskofthedaylayout.setVisibility(isWorkingHours ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 5028:

                // The beat banner is hidden by default. It reappears only when a beat name is
                // stored, is not "0", and its stored date is today.
                beat_plan_layout.setVisibility(View.GONE);
                // Marks the schedule as needing a refresh.
                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                String isNextDayBeat = SharedPrefManager.getPreferences(context, "beatName");
                if (CRMStringUtil.isNonEmptyStr(isNextDayBeat) && !isNextDayBeat.equalsIgnoreCase("0")) {
                    if (SharedPrefManager.getPreferences(context, "beat_date").equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
                        beat_plan_layout.setVisibility(View.VISIBLE);
                        String beatStartName = CRMStringUtil.getString(context, R.string.your_today_beat) + " " + isNextDayBeat;
                        beat_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_steps_black, 0, 0, 0);
                        beat_start.setText(beatStartName);
                    }
                }
                break;

            case 1026:
                // The raw status and the time it was fetched are stored before the label is built,
                // so they are kept even if updating the views throws.
                SharedPrefManager.SetPreferences(context, "leave_status_date", CRMStringUtil.getCurrentDateTime());
                SharedPrefManager.SetPreferences(context, "leave_status", responseObj.toString());
                try {
                    String leaveStatus = CRMStringUtil.getString(context, R.string.today_status);

                    if (isWorkingHours) {
                        leaveStatus = leaveStatus + " " + CRMStringUtil.getString(context, R.string.present);

                    } else if (responseObj.toString().equalsIgnoreCase("p")) {
                        // A live working-hours session always reports present, whatever the server
                        // returns. Otherwise "p" or "a" is matched ignoring case, and any other
                        // value leaves only the "today status" prefix.
                        leaveStatus = leaveStatus + " " + CRMStringUtil.getString(context, R.string.present);

                    } else if (responseObj.toString().equalsIgnoreCase("a")) {
                        leaveStatus = leaveStatus + " " + CRMStringUtil.getString(context, R.string.absent);

                    }
                    leaveStatusValue.setText(leaveStatus);
                    // The status label is shown only while working hours are on.
                    leaveStatusValue.setVisibility(isWorkingHours ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5014:
                if (responseObj != null && profileData != null) {
                    profileData.clear();
                    // Profile data holds at most one bean, and the photo is taken from it.
                    profileData.add((ProfileBean) responseObj);
                    if (profileData.size() > 0)
                        CRMImageUtil.showProfileImage(image, profileData.get(0).getPhoto(), R.drawable.circle_user_image, true);
                }
                break;

            case 2029:
                // The banner area is hidden first, so a null or empty response leaves it hidden.
                viewPagerBannerLayout.setVisibility(View.GONE);
                if (responseObj != null) {
                    bannerList.clear();
                    bannerList.addAll(((Response<List<DataBanner>>) responseObj).body());
                    if (bannerList.size() > 0) {
                        viewPagerBannerLayout.setVisibility(View.VISIBLE);
                        sliderInfiniteAdapter = new SliderInfiniteAdapter(getActivity(), bannerList, true);

                        bannerViewPager.setAdapter(sliderInfiniteAdapter);
                        bannerViewPager.setInterval(4000);

                        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int pixelOffset) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // Turning off clipping with a page margin lets the neighbouring banners
                        // draw into the padding beside the current one.
                        bannerViewPager.setClipChildren(false);
                        bannerViewPager.setClipToPadding(false);
                        bannerViewPager.setOffscreenPageLimit(2);
                        bannerViewPager.setPageMargin(50);
                        // When ClossBannersOnHomePage is "1", the layout stays visible but shows
                        // its text in place of the pager.
                        if (SharedPrefManager.getPreferences(context, "ClossBannersOnHomePage").equalsIgnoreCase("1")) {
                            viewPagerBannerText.setVisibility(View.VISIBLE);
                            bannerViewPager.setVisibility(View.GONE);
                        } else
                            bannerViewPager.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    private void openVanUnloadData(WorkingHrsPlaceData workingHrsPlaceData) {
        ClientEntity clientEntity = generalDao.getClientDataSingle(workingHrsPlaceData.getClient_id());
        // The van unload dialog is shown when the SkipVanDetailsDialog admin flag is absent, the
        // client is not found locally, or the client has no source (empty or "0"). Otherwise the
        // dialog is skipped and the product list opens directly.
        if (generalDao.getAdminSettingFlag("SkipVanDetailsDialog") == null || clientEntity == null || !CRMStringUtil.isNonEmptyStr(clientEntity.getClientSource()) || clientEntity.getClientSource().equalsIgnoreCase("0")) {
            DialogUtilOrderSale.showVanUnloadOrderDialog(context, CRMGoogleRoomDatabase.getInstance(context).generalDao(), themeColor, workingHrsPlaceData.getClient_id());
        } else {
            // The order is placed against the source client, and the original client is passed in
            // the "…Source" extras.
            ClientEntity clientEntity1 = generalDao.getClientDataSingle(clientEntity.getClientSource());
            Intent intent = new Intent(context, NewProductList.class);
            intent.putExtra("fromHomePage", false);
            // The order type is sent as an enum ordinal, so reordering OrderTypeEnum changes what
            // the receiving screen reads.
            intent.putExtra("orderType", OrderTypeEnum.VAN_UNLOAD.ordinal());
            intent.putExtra("client_type", clientEntity1.getClientType());
            intent.putExtra("clientId", clientEntity1.getClientId());
            intent.putExtra("clientName", clientEntity1.getClientName());
            intent.putExtra("clientIdSource", clientEntity.getClientId());
            intent.putExtra("client_type_source", clientEntity.getClientType());
            intent.putExtra("fromMyData", true);
            intent.putExtra("isFromActivityFlow", false);
            intent.putExtra("order_id", "");
            intent.putExtra("is_return", true);
            context.startActivity(intent);
        }
    }

}
