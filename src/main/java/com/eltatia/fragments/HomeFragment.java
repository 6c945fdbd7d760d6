package com.eltatia.fragments;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.eltatia.R;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen fragment that also serves as its own click, dialog and network response listener.
 * All configuration flags are strings, and the code compares them case-insensitively against "1".
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    public boolean isWorkingHours;
    ActivityDynamicWorkFlow activityDynamicWorkFlow;
    private int batteryLevel;
    private Context context;
    private String isRequiredQuiz, isRequiredQuizDisplayOrder;
    private HomeMenuBean pageAfterWorkingOn;
    private TextView targetEditText;
    private View view;
    private Dialog workingHourOffDialog;
    private final String strfromDate;
    private final String strtoDate;
    private String strEndDate;
    private String strStartDate;
    private List<WidgetsBean> widgetList;
    private List<WidgetsBean> mtdWidgetList;
    private List<HomeMenuBean> homeMenuBeanArrayList;
    private int flag;
    private final String fileName;
    private String strSelectedItem;
    private final String[] filterArray;
    private List<BeatBean> beatBeanList;
    boolean isGPSEnable;
    boolean isCalculatorEnable;
    private final int[] widgetColors;
    private String Location_Type;
    private String strComparisonCurrentDate;
    private List<ProfileBean> profileData;
    private String isSelfieWHStartVisible;
    private String isWorkingHoursOnPlace;
    private String isWorkingHoursOffPlace;
    private String isWorkingHrsPlaceStartCancelable;
    private String isWorkingHrsPlaceEndCancelable;
    private String workingHrsPlaceDisplayMessage;
    private String workingHrsPlaceDisplayMessageOff;
    private String isSelfieWHStartCancelable;
    private String isSelfieWHEndVisible;
    private String isSelfieWHEndCancelable;
    private final UpdateBadgeCount updateBadgeCount;
    private String attendanceClientId;
    private String isVerified;
    private String selectedPlaceID;
    private String selectedPlaceAddressId;
    private Dialog bottomSheet;
            String selectedCategory;
            String isBeatType;
    private String isHalfDayPopupEnable;
    private String halfDayPopupTime;
    private String halfDayDescription;
    private String isCustomHTMLPage;
    private String customPageVale;
    private String isDayOver;
    private String dayWorkingOverTime;
    private String isDayStart;
    private String dayWorkingStartTime;
    private String isDayDuration;
    private String isDayDurationDisplayOrder;
    private String dayWorkingDurationTime;
    private String isNightDayStart;
    private String nightDayWorkingStartTime;
    private String showCamChoiceStart;
    private String showCamChoiceGrooming;
    private String showCamChoicePKD;
    private String displayNamePKD;
    private String showChildChoiceSelfieCamera;
    private String showCamChoiceGroomingSelfieCamera;
    private String showCamChoicePKDSelfieCamera;
    private String ispopupWHOffVisible;
    private String ispopupWHOffURL;
    private String isLeaveStatusEnable;
    private String isJointWorkingEnable;
    private String isPopupWelcomeVisible;
    private String isPopupWelcomeURL;
    private String isPopupWelcomePageName;
    /**
     * Holds the current selection of the dynamic form. Keys are dynamic ids or parent ids. Values
     * are a single id, a comma-joined list of ids, or the text of a field. LinkedHashMap keeps
     * entries in the order they were first added.
     */
    private final Map<Integer, String> firstValueHashMap;
    private String workingOnDiscrepancyLimit;
    private String workingOffDiscrepancyLimit;
    private String rangeWorkingOnDiscrepancy;
    private String rangeWorkingOffDiscrepancy;
    private String rangeMaximumBeatSelection;
    private String iSmaximumBeatSelectionVisible;
    private String messageMaximumBeatSelection;
    private String iSBeatReportVisible;
    private String messageBeatReport;
    private String isVisibleBeatPopup;
    private String workinghrsbutton;
    private String displayOrderMyBeatChange;
    private String disableWorkingHrsSystemOffRemark;
    String themeColor = "0";
    private final ArrayList<DataBanner> bannerList;
    private final BroadcastReceiver mBatInfoReceiver;
    private final BroadcastReceiver adminSettingRefresh;
    private final OnDialogClick onDialogClickAfterJoinEdit;
    private final OnDialogClick onDialogClick;
    OnDynamicClick onDynamicClick;
    CRMResponseListener crmResponseListener;

    /**
     * Every string setting starts as "" rather than null, so the isNonEmptyStr and
     * equalsIgnoreCase checks can run before any settings are loaded.
     */
    public HomeFragment() {
        strfromDate = "";
        strtoDate = "";
        strEndDate = "";
        strStartDate = "";
        widgetList = new ArrayList<>();
        mtdWidgetList = new ArrayList<>();
        homeMenuBeanArrayList = new ArrayList<>();
        flag = 1;
        fileName = "vd.jpg";
        strSelectedItem = "";
        filterArray = new String[]{"Select Date", "Today", "Yesterday", "Last 7 Days", "Last 15Days", "Last 30 Days",
                "Customize"};
        beatBeanList = new ArrayList<>();
        isGPSEnable = false;
        isCalculatorEnable = false;
        widgetColors = new int[]{R.color.widget_first_color, R.color.widget_second_color, R.color.widget_third_color,
                R.color.widget_four_color, R.color.widget_five_color, R.color.widget_six_color};
        Location_Type = "";
        strComparisonCurrentDate = "";
        profileData = new ArrayList<>();
        isSelfieWHStartVisible = "";
        isWorkingHoursOnPlace = "";
        isWorkingHoursOffPlace = "";
        isWorkingHrsPlaceStartCancelable = "";
        isWorkingHrsPlaceEndCancelable = "";
        workingHrsPlaceDisplayMessage = "";
        workingHrsPlaceDisplayMessageOff = "";
        isSelfieWHStartCancelable = "";
        isSelfieWHEndVisible = "";
        isSelfieWHEndCancelable = "";
        updateBadgeCount = new UpdateBadgeCount();
        attendanceClientId = "";
        isVerified = "";
        // Place ids start at "0", not "", so they read as a numeric "none selected" value.
        selectedPlaceID = "0";
        selectedPlaceAddressId = "0";
        bottomSheet = null;
        selectedCategory = "";
        isBeatType = "";
        isHalfDayPopupEnable = "";
        halfDayPopupTime = "";
        halfDayDescription = "";
        isCustomHTMLPage = "";
        customPageVale = "";
        isDayOver = "";
        dayWorkingOverTime = "";
        isDayStart = "";
        dayWorkingStartTime = "";
        isDayDuration = "";
        isDayDurationDisplayOrder = "";
        dayWorkingDurationTime = "";
        isNightDayStart = "";
        nightDayWorkingStartTime = "";
        showCamChoiceStart = "";
        showCamChoiceGrooming = "";
        showCamChoicePKD = "";
        displayNamePKD = "";
        showChildChoiceSelfieCamera = "";
        showCamChoiceGroomingSelfieCamera = "";
        showCamChoicePKDSelfieCamera = "";
        ispopupWHOffVisible = "";
        ispopupWHOffURL = "";
        isLeaveStatusEnable = "";
        isJointWorkingEnable = "";
        isPopupWelcomeVisible = "";
        isPopupWelcomeURL = "";
        isPopupWelcomePageName = "";
        firstValueHashMap = new LinkedHashMap<>();
        workingOnDiscrepancyLimit = "";
        workingOffDiscrepancyLimit = "";
        rangeWorkingOnDiscrepancy = "";
        rangeWorkingOffDiscrepancy = "";
        rangeMaximumBeatSelection = "";
        iSmaximumBeatSelectionVisible = "";
        messageMaximumBeatSelection = "";
        iSBeatReportVisible = "";
        messageBeatReport = "";
        isVisibleBeatPopup = "";
        workinghrsbutton = "";
        displayOrderMyBeatChange = "";
        disableWorkingHrsSystemOffRemark = "";
        bannerList = new ArrayList<>();
        // Stores the battery percentage extra. If the intent carries no "level" extra, the value
        // falls back to 0.
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                batteryLevel = intent.getIntExtra("level", 0);
            }
        };
        // When the admin settings are refreshed, the required-field details are read again with
        // the same false argument every time.
        adminSettingRefresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                requiredFieldDetails(false);
            }
        };
        // Used after a joint-working edit. Request 5011 keeps the dialog so it can be dismissed
        // later, then submits with 1074. Dismissing 5011 only reopens joint working.
        onDialogClickAfterJoinEdit = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int requestCode) {
                if (requestCode == 5011) {
                    if (o instanceof Dialog)
                        workingHourOffDialog = (Dialog) o;
                    performSubmit(1074);
                }
            }

            @Override
            public void onDismiss(int requestCode) {
                if (requestCode == 5011)
                    showJointWorking();
            }
        };
        // Maps dialog request codes to submit codes: 5011 submits with 1018, and 5013 submits with
        // 1036. Other codes are ignored.
        onDialogClick = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int requestCode) {
                if (requestCode == 5011) {
                    if (o instanceof Dialog)
                        workingHourOffDialog = (Dialog) o;
                    performSubmit(1018);
                } else if (requestCode == 5013) {
                    if (o instanceof Dialog)
                        workingHourOffDialog = (Dialog) o;
                    performSubmit(1036);
                }
            }

            @Override
            public void onDismiss(int requestCode) {
                // Order matters here. The stored dialog is closed and cleared first, then sync and
                // leave status run. After that, at most one follow-up page opens, and joint
                // working is shown last in every case.
                if (requestCode == 5011) {
                    if (workingHourOffDialog != null) {
                        workingHourOffDialog.dismiss();
                        workingHourOffDialog = null;
                    }
                    CRMAppUtil.startSyncService(context, "");
                    leaveStatus();
                    if (pageAfterWorkingOn != null)
                        showWebPageAfterWorkingHoursOn();
                    else if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                            && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1"))
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context), "Quiz");
                    showJointWorking();
                } else if (requestCode == 5013) {
                    showJointWorking();
                } else if (requestCode == 5033) {
                    showJointWorking();
                    if (isWorkingHours)
                        performWorkingHoursAfterGetLocationUpdate();
                    CRMAppUtil.startSyncService(context, "");
                }
            }
        };
        onDynamicClick = new OnDynamicClick() {
            @Override
            public void onDynamicSelection(ActivityDynamicWorkFlow activityDynamicWorkFlow, View view, LinearLayout linearLayout) {
                // Kept in a field so later callbacks, such as the 5017 web view result, can tell
                // which workflow item started them.
                HomeFragment.this.activityDynamicWorkFlow = activityDynamicWorkFlow;
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())) {
                    if (activityDynamicWorkFlow.getAction().equalsIgnoreCase("MyBeats")) {
                        TextView beatEdtxt = null;
                        if (view instanceof TextView)
                            beatEdtxt = (TextView) view;
                        // When the beat text returns to the item's display name (trimmed, ignoring
                        // case), the entries for both its own id and its parent id are dropped. In
                        // that state no beat counts as selected.
                        if (beatEdtxt != null)
                            beatEdtxt.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (editable != null && CRMStringUtil.isNonEmptyStr(editable.toString()) && editable.toString().trim().equalsIgnoreCase(activityDynamicWorkFlow.getDisplayName())) {
                                        firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                                        firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());
                                    }
                                }
                            });
                        showPoupAddNewBeat(context, activityDynamicWorkFlow, beatEdtxt);
                    } else if (activityDynamicWorkFlow.getAction().equalsIgnoreCase("DailyEmployeeTarget")) {
                        HomeFragment.this.activityDynamicWorkFlow = activityDynamicWorkFlow;
                        // Request code 5017 identifies the target-setting page when its result
                        // comes back.
                        CRMAppUtil.openWebViewActivity((AppCompatActivity) getActivity(), HomeFragment.this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/SelfTargetSetting.html?tokenkey=" + SessionUtil.getSessionId(context), activityDynamicWorkFlow.getDisplayName(), true, 5017);
                    }
                }
                //createFilter Key value
                if (activityDynamicWorkFlow.getParentId() != 0) {
                    // Non-checkbox children hold one value per parent. For a Radio item, a
                    // different child already stored under the same parent is cleared recursively
                    // before the new id is recorded. Without this, selections that depend on the
                    // old choice would remain.
                    if (!(view instanceof CheckBox)) {
                        try {
                            if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("Radio") && firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())
                                    && !String.valueOf(firstValueHashMap.get(activityDynamicWorkFlow.getParentId())).equalsIgnoreCase(String.valueOf(activityDynamicWorkFlow.getDynamicId())))
                                removePreSelectedRecursive(activityDynamicWorkFlow.getParentId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Overwrites any earlier choice. For example, parent 7 holding "12"
                        // becomes "15" when child 15 is picked.
                        firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    }
                    // A "select" field left empty removes both its parent entry and its own entry.
                    // It then returns, so no empty value gets recorded below.
                    if (view instanceof TextView && CRMStringUtil.isEmptyStr((TextView) view) && activityDynamicWorkFlow.getDataType().equalsIgnoreCase("select")) {
                        firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());
                        firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                        return;
                    }
                }
                if (view != null) {
                    if (view instanceof EditText) {
                        // An EditText inside a layout stores its typed text under its own id.
                        // Without a layout, the field becomes the target for speech input, and the
                        // result arrives with request 7001.
                        if (linearLayout != null)
                            firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView((EditText) view));
                        else {
                            targetEditText = (EditText) view;
                            CRMUtilSpeechToText.speechToText(getContext(), HomeFragment.this, 7001);

                        }
                    } else if (view instanceof TextView) {
                        targetEditText = (TextView) view;
                        // Pickers fill the field later, so a watcher stores the final text under
                        // the item's own id after each change.
                        if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("date") ||
                                activityDynamicWorkFlow.getDataType().equalsIgnoreCase("time") ||
                                activityDynamicWorkFlow.getDataType().equalsIgnoreCase("datetime"))
                            targetEditText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), editable.toString());
                                }
                            });


                        // Both pickers write into the same targetEditText, so the date and the
                        // time end up in one field.
                        if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("datetime")) {
                            try {
                                CRMDynamicView.showTruitonTimePickerDialog((AppCompatActivity) getActivity(), view, targetEditText);
                                CRMDynamicView.showTruitonDatePickerDialog((AppCompatActivity) getActivity(), view, targetEditText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("date"))
                            CRMAppUtil.performDateSelection(context, targetEditText, false);
                        else if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("time"))
                            CRMAppUtil.performTimeSelection(context, targetEditText);
                        else if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("button")) {
                            // Only "salebyimage" and "saledetails" do anything. Other button
                            // actions fall through with no effect.
                            switch (activityDynamicWorkFlow.getAction()) {
                                case "salebyimage":
                                    openOrderSaleActivity(true);
                                    break;
                                case "saledetails":
                                    openOrderSaleActivity(false);
                                    break;
                            }
                        } else if (view instanceof CheckBox) {
                            if (((CheckBox) view).isChecked()) {
                                if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())) {
                                    String selectedValue = firstValueHashMap.get(activityDynamicWorkFlow.getParentId())
                                            + "," + activityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), selectedValue);
                                } else {
                                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                                }
                            } else {
                                // Unchecking removes the id from the parent's list. For example,
                                // "12,15,18" becomes "12,18". A lone "15" becomes "", and the
                                // parent key is then removed rather than kept empty.
                                try {
                                    firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                                    if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())) {
                                        String values = firstValueHashMap.get(activityDynamicWorkFlow.getParentId());
                                        if (CRMStringUtil.isNonEmptyStr(values)) {
                                            String selectedValue;
                                            if (values.split(",").length > 1)
                                                selectedValue = values.replace("," + activityDynamicWorkFlow.getDynamicId(), "").replace(activityDynamicWorkFlow.getDynamicId() + ",", "");
                                            else
                                                selectedValue = values.replace(String.valueOf(activityDynamicWorkFlow.getDynamicId()), "");
                                            if (CRMStringUtil.isEmptyStr(selectedValue))
                                                firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());
                                            else
                                                firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), selectedValue);
                                        } else
                                            firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else
                            firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(targetEditText));
                    }
                }

            }
        };
        // The response is expected to be a Boolean. When it is true, the four preference flags are
        // set to "1" before the client list is requested. A response of another type throws inside
        // the try, and the exception is only logged. A failure does nothing.
        crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                try {
                    if ((Boolean) response) {
                        SharedPrefManager.SetPreferences(context, "firstCallService", "1");
                        SharedPrefManager.SetPreferences(context, "FilterType", "1");
                        SharedPrefManager.SetPreferences(context, "BeatList", "1");
                        SharedPrefManager.SetPreferences(context, "EMPBeatList", "1");
                        CRMVolleyNetworkUtil.callClientList(context, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        };
    }

    /**
     * Takes no arguments and sets none. All state comes from the constructor defaults.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
