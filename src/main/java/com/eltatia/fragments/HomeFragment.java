package com.eltatia.fragments;
import android.app.Dialog;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.DatePickerDialog;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.Html;
import android.view.View;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.view.animation.AnimationUtils;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.graphics.PorterDuff;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.Manifest;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.provider.Settings;
import android.database.Cursor;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.eltatia.R;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.bean.FunnelData;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.AttendanceVarificationData;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.WidgetsClientBean;
import com.eltatia.bean.WidgetsDetailsViewBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.UtilFunctions;
import com.eltatia.common.MyApplication;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.interfaces.BeatAllSelectionListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMQuestionFormDialog;
import com.eltatia.utils.CRMUtil.GFG;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.MyWebClient;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.CRMVolleyRequestUtil;
import com.eltatia.utils.DialogUtilTester;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.NumberProgressBar;
import com.eltatia.activities.ChangePasswordActivity;
import com.eltatia.activities.FieldActivitiesListActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.DynamicReports;
import com.eltatia.activities.SettingActivity;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.ClientDetailsActivity;
import com.eltatia.activities.AddressVerification;
import com.eltatia.activities.DMSOrderList;
import com.eltatia.activities.GodownTypeActivity;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.Calculator;
import com.eltatia.activities.ReportActivity;
import com.eltatia.activities.SchedulerActivity;
import com.eltatia.activities.EmpVisitScheduleActivity;
import com.eltatia.activities.LocationStatusActivity;
import com.eltatia.partialloading.LoopingViewPager;
import com.eltatia.graphUtil.CRMCustomMpAndroidBarChart;
import com.eltatia.graphUtil.CRMCustomMpAndroidPieChart;
import com.eltatia.service.MyGraphPlot;
import com.eltatia.calender.CalendarActivity;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.adapters.SliderInfiniteAdapter;
import com.eltatia.adapters.BeatSelectionAdapter;
import com.eltatia.viewslayout.ButtonPlus;
import com.eltatia.viewslayout.TextViewPlus;
import com.eltatia.facedetection.CameraFaceTrackerActivity;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.expense.MyExpenceActivity;
import com.anychart.AnyChartView;
import com.anychart.AnyChart;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Funnel;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.AQuery;
import com.google.common.collect.Collections2;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Calendar;
import java.util.Locale;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.text.SimpleDateFormat;
import java.text.ParseException;
import java.text.DecimalFormat;
import java.io.Serializable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import org.json.JSONObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.solovyev.android.views.llm.LinearLayoutManager;
import retrofit2.Response;

/**
 * Home screen fragment that also serves as its own click, dialog and network response listener.
 * All configuration flags are strings, and the code compares them case-insensitively against "1".
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    /**
     * Must be true for the forced logout check in setupKeyValuesForAction to act.
     */
    public boolean isWorkingHours;
    ActivityDynamicWorkFlow activityDynamicWorkFlow;
    private int batteryLevel;
    private Context context;
    private String isRequiredQuiz = "", isRequiredQuizDisplayOrder = "";
    private HomeMenuBean pageAfterWorkingOn;
    private TextView targetEditText;
    private View view;
    /**
     * Non-null only while an off dialog is open. The success handlers dismiss it and reset it to
     * null.
     */
    private Dialog workingHourOffDialog;
    private final String strfromDate;
    private final String strtoDate;
    private String strEndDate;
    private String strStartDate;
    private List<WidgetsBean> widgetList;
    private List<WidgetsBean> mtdWidgetList;
    /**
     * Server-supplied menu rows. Every row needs a non-null menu name, because each test calls
     * getMenu().equalsIgnoreCase on it directly.
     */
    private List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    /**
     * Selected range: 1 Today, 2 Yesterday, 3 Last 7 Days, 4 Last 15Days, 5 Last 30 Days, 6
     * Customize.
     */
    private int flag;
    private final String fileName;
    private String strSelectedItem;
    /**
     * Position 0 is the prompt entry; the remaining entries are matched by label in the spinner
     * listener.
     */
    private final String[] filterArray;
    private List<BeatBean> beatBeanList;
    boolean isGPSEnable;
    boolean isCalculatorEnable;
    private final int[] widgetColors;
    /**
     * Written by isLocationServiceEnabled: "ON", "network" or "_OFF".
     */
    private String Location_Type;
    /**
     * Two-digit day of month shown in the date counter, for example "07" on the 7th.
     */
    private String strComparisonCurrentDate;
    private List<ProfileBean> profileData = new ArrayList<>();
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
    /**
     * The values "0" to "7" each pick a palette in WidgetAdapter. Null or any other value uses the
     * colorPrimaryDark default.
     */
    String themeColor = "0";
    /**
     * Final list, so the banner adapter and its refills always use the same instance.
     */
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
                if (requestCode == EltaTiaConstants.WORKINGHOURSONPOPUP) {
                    if (o instanceof Dialog)
                        workingHourOffDialog = (Dialog) o;
                    performSubmit(EltaTiaConstants.performDynamicActionAfterJointEdit);
                }
            }

            @Override
            public void onDismiss(int requestCode) {
                if (requestCode == EltaTiaConstants.WORKINGHOURSONPOPUP)
                    showJointWorking();
            }
        };
        // Maps dialog request codes to submit codes: 5011 submits with 1018, and 5013 submits with
        // 1036. Other codes are ignored.
        onDialogClick = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int requestCode) {
                if (requestCode == EltaTiaConstants.WORKINGHOURSONPOPUP) {
                    if (o instanceof Dialog)
                        workingHourOffDialog = (Dialog) o;
                    performSubmit(EltaTiaConstants.performDynamicAction);
                } else if (requestCode == EltaTiaConstants.WORKINGHOURSOFFPOPUP) {
                    if (o instanceof Dialog)
                        workingHourOffDialog = (Dialog) o;
                    performSubmit(EltaTiaConstants.performDynamicActionOffForm);
                }
            }

            @Override
            public void onDismiss(int requestCode) {
                // Order matters here. The stored dialog is closed and cleared first, then sync and
                // leave status run. After that, at most one follow-up page opens, and joint
                // working is shown last in every case.
                if (requestCode == EltaTiaConstants.WORKINGHOURSONPOPUP) {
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
                } else if (requestCode == EltaTiaConstants.WORKINGHOURSOFFPOPUP) {
                    showJointWorking();
                } else if (requestCode == EltaTiaConstants.WORKINGHOURSOFFPERFORMOFF) {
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
                        CRMAppUtil.openWebViewActivity((AppCompatActivity) getActivity(), HomeFragment.this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/SelfTargetSetting.html?tokenkey=" + SessionUtil.getSessionId(context), activityDynamicWorkFlow.getDisplayName(), true, EltaTiaConstants.dailyEmployeeTarget);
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
                            CRMUtilSpeechToText.speechToText(getContext(), HomeFragment.this, EltaTiaConstants.micText);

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
                                                selectedValue = ("," + values + ",").replace("," + activityDynamicWorkFlow.getDynamicId() + ",", ",").replaceAll("^,|,$", "");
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

    /*
     * Home dashboard screen. Almost every section is switched on by an AdminSetting row read through
     * GeneralDao: a missing row (null) keeps the section hidden or falls back to defaults. The
     * fragment also receives view clicks, dialog callbacks and network responses, such as the banner
     * request sent with this as its listener.
     */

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
    // App Utilities Analytics
    private AdminSetting applicationUsageAnalytics;
    private TextView approval;
    private TextView approvalBadge;
    /**
     * Used only for the context the tile animation is loaded with.
     */
    private CRMAQuery aq;
    private LoopingViewPager bannerViewPager;
    private BarChart barChart;
    private BarChart barChart2;
    private ImageView closeBanner;
    private RelativeLayout company_logo;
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
            CRMNetworkUtil.loadCompititorProduct(context, null, EltaTiaConstants.getCompetitorsProduct, false);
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
            CRMNetworkUtil.loadGetTableStructureData(context, this, EltaTiaConstants.loadDataBannerList, false, URL);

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

    /*
     * Home screen that shows the funnel chart, the bar and pie graphs, and the notification, approval
     * and quiz badges.
     */

    private long startTimeOnPage;

    /**
     * Opens the dynamic question form only when a client entity with the given unique id is
     * stored.
     */
    private void uniqueOpen(String WorkingHourOnForm) {
        if (generalDao.getUniqueIdClientEntity(WorkingHourOnForm) != null) {
            openDynamicQuestionForm(true, true,
                    onDialogClickAfterJoinEdit);
        }
    }

    private void loadFunnelGraph() {
        List<FunnelData> funnelGraphDataList = SessionUtil.getFunnelGraphData(context);
        // With no funnel data the chart view is removed from the layout. If every total is null,
        // the chart is still shown but holds no entries.
        if (funnelGraphDataList.size() > 0) {
            anyChartView.setVisibility(View.VISIBLE);
            Funnel funnel = AnyChart.funnel();
            List<DataEntry> data = new ArrayList<>();
            for (FunnelData funnelData : funnelGraphDataList) {
                // Entries without a total are skipped. A non-numeric total makes parseDouble throw
                // NumberFormatException out of this method.
                if (funnelData.getTotalamount() != null) {
                    double d = Double.parseDouble(funnelData.getTotalamount());
                    data.add(new ValueDataEntry(funnelData.getCommEvent(), d));
                }
            }
            funnel.data(data);
            funnel.margin(new String[]{"10", "20%", "10", "20%"});
            funnel.baseWidth("70%").neckWidth("17%");

            // Each label is placed outside its slice as the event name and amount, for example
            // "Call - 1500".
            funnel.labels().position("outside").format("{%X} - {%Value}");
            funnel.animation(true);

            anyChartView.setChart(funnel);
        } else {
            anyChartView.setVisibility(View.GONE);
        }
    }

    private void loadGraph() {
        //callback that draws each graph once its data is loaded
        MyGraphPlot.PlotMyGraph myGraph = (map, identityGraph) -> {
            //plot the bar or pie chart matching the graph identity
            switch (identityGraph) {
                case "Attendance Pie Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(key, map.get(key), pieChart,
                                identityGraph);
                    }
                    break;
                case "Total Order Zone Bar Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidBarChart.customSecondGraph(context, key, map.get(key), barChart,
                                identityGraph);
                    }
                    break;
                case "Total Order Zone Pie Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(key, map.get(key), pieChart2,
                                identityGraph);
                    }
                    break;
                case "Total Sale Zone Bar Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidBarChart.customSecondGraph(context, key, map.get(key), barChart2,
                                identityGraph);
                    }
                    break;
                case "Total Sale Zone Pie Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(key, map.get(key), pieChart3,
                                identityGraph);
                    }
                    break;
            }
            // Every callback repeats this, so the graph area becomes visible as soon as the first
            // graph arrives.
            ll_graph_min_max.setVisibility(View.VISIBLE);
            graphLinearLayout.setVisibility(View.VISIBLE);
        };

        // All five tasks run in parallel on the shared pool, so their callbacks can arrive in any
        // order. Each chart is filled only by the callback whose identity names it.
        MyGraphPlot graphBar1 = new MyGraphPlot(context, "Attendance Pie Chart", myGraph);
        graphBar1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar2 = new MyGraphPlot(context, "Total Order Zone Bar Chart", myGraph);
        graphBar2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar3 = new MyGraphPlot(context, "Total Order Zone Pie Chart", myGraph);
        graphBar3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar4 = new MyGraphPlot(context, "Total Sale Zone Bar Chart", myGraph);
        graphBar4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar5 = new MyGraphPlot(context, "Total Sale Zone Pie Chart", myGraph);
        graphBar5.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    /*-----set badge count on tab-----*/

    /**
     * Tag: Show or hide new quiz count,
     * <p>
     * 0 = Hide,
     * 1 to 99 = Show
     * 100 and above = count_more text will show
     */

    private void setNewQuiz() {
        if (new_quiz_count != null) {
            String count = SharedPrefManager.getPreferences(context, "NEW_QUIZ_COUNT");

            // Any value other than exactly "0" takes this branch. "42" shows as "42" and "150"
            // shows the count_more text.
            if (!CRMStringUtil.isNonEmptyStr(count) || !count.equalsIgnoreCase("0")) {
                try {
                    int reqCount = Integer.parseInt(count);
                    if (reqCount >= 100) {
                        new_quiz_count.setText(R.string.count_more);
                    } else {
                        new_quiz_count.setText(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new_quiz_count.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's layout space, unlike the GONE used by the other two
                // badges.
                new_quiz_count.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Tag: Show or hide approval request count,
     * <p>
     * 0 = Hide,
     * 1 to 99 = Show
     * 100 and above = count_more text will show
     */

    private void setApprovalBadge() {
        if (approvalBadge != null) {
            String count = SharedPrefManager.getPreferences(context, "REQUEST_COUNT");

            if (!CRMStringUtil.isNonEmptyStr(count) || !count.equalsIgnoreCase("0")) {
                try {
                    int reqCount = Integer.parseInt(count);
                    if (reqCount >= 100) {
                        approvalBadge.setText(R.string.count_more);
                    } else {
                        approvalBadge.setText(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                approvalBadge.setVisibility(View.VISIBLE);
            } else {
                approvalBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tag: Show or hide notification count,
     * <p>
     * empty or 0 = Hide,
     * 1 to 99 = Show
     * 100 and above = count_more text will show
     */

    private void setNotificationBadge() {
        if (notificationBadge != null) {

            String count = SharedPrefManager.getPreferences(context, "NOTIFICATION_COUNT");

            // Both an empty value and "0" hide this badge; only a non-empty, non-zero value shows
            // it.
            if (CRMStringUtil.isNonEmptyStr(count)) {
                if (!count.equalsIgnoreCase("0")) {
                    try {
                        int reqCount = Integer.parseInt(count);
                        if (reqCount >= 100) {
                            notificationBadge.setText(R.string.count_more);
                        } else {
                            notificationBadge.setText(count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notificationBadge.setVisibility(View.VISIBLE);
                } else {
                    notificationBadge.setVisibility(View.GONE);
                }
            } else {
                notificationBadge.setVisibility(View.GONE);
            }

        }
    }

    /* override paused method*/
    @Override
    public void onPause() {
        super.onPause();
        // If the first unregister throws, the local unregister and the time logging below are
        // skipped for this pause.
        try {
            context.unregisterReceiver(mBatInfoReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(adminSettingRefresh);

            /*log the time spent on this page*/
            if (applicationUsageAnalytics != null) {
                // Time on the page is logged only when the usage analytics setting is present.
                CRMBuildQueries.pushTimeLogging(context, generalDao, "Home", startTimeOnPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Home screen fragment.
     */

    private static String listType = "";
    private String strUserName = "", strUserImage = "";
    private String encodedImageString = "";
    private RecyclerView widgetsRecyclerview;
    private TextView journeyStart, journeyEnd;
    private ImageView image, widgetUpDown, mtdUpDown, calender_widgets, widget_selection, refreshWidget, refresh_mtd, help;
    private LinearLayout settingBackLayout, reportBackLayout, calendarBackLayout;
    private TextView txtWidget;
    private TextView lastRefreshTime;
    private TextView setting_layout, beat_start;
    private LinearLayout report_layout, calendar_layout;
    private Switch journeyToggle;
    private View journeyPlanView, beat_plan_layout, workingHoursLayout, leave_status_layout;
    /**
     * Starts empty and is replaced from the "WidgetsType" preference each time widgets are shown.
     */
    private String widgetsType = "";
    private WidgetAdapter widgetAdapter;
    private Location excatLocation;
    private String nightDayStartDisplayMessage, CheckOutMandatoryIsVisible, checkOutMandatoryMessage, isRequiredGrooming = "", isRequiredPKD;
    private TextView leaveStatusValue, joinetWorking;
    protected LocationManager locationManager;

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
        widgetLayoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL);
        widgetsRecyclerview.setLayoutManager(widgetLayoutManager);

        // MTD widgets are laid out in a single column.
        GridLayoutManager mtdWidgetLayoutManager = new GridLayoutManager(getContext(), 1);
        widgetLayoutManager.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL);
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
        staticManu.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL);
        applicationMenuRecyclerView.setLayoutManager(staticManu);

        GridLayoutManager retailer = new GridLayoutManager(getContext(), 1);
        retailer.setOrientation(androidx.recyclerview.widget.LinearLayoutManager.VERTICAL);
        retailer_rec_view.setLayoutManager(retailer);

        widgetUpDown = (ImageView) view.findViewById(R.id.widget_up_down);
        mtdUpDown = (ImageView) view.findViewById(R.id.mtd_up_down);
        calender_widgets = (ImageView) view.findViewById(R.id.calender_widgets);
        widget_selection = (ImageView) view.findViewById(R.id.widget_view);
        refreshWidget = view.findViewById(R.id.refresh_widget);
        refresh_mtd = view.findViewById(R.id.refresh_mtd);


        // These lists sit inside the NestedScrollView. Turning off their nested scrolling makes
        // the outer view scroll the whole page as one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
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

    /*
     * Home screen fragment. It shows the dashboard widgets for the chosen date range and, when
     * enabled, the MTD widgets. It also runs the first-visit walkthrough and receives network results
     * through CRMResponseListener.
     */

    private MTDWidgetAdapter mtdWidgetAdapter;
    /**
     * Only "1" (any case) enables loading of the MTD widgets.
     */
    private String getIsRequiredMTDWidgets = "";
    /**
     * Shows the feature walkthrough once. It runs only while "guideHome" is "1" and resets it to
     * "0" after starting. Steps play in the order they are added to the list.
     */
    private void guideView() {
        if (SharedPrefManager.getPreferences(context, "guideHome").equalsIgnoreCase("1")) {

            List<GuideViewEntity> guideViewList = new ArrayList<>();
            GuideViewEntity guideHome = new GuideViewEntity();
            guideHome.setTargetId(R.id.profile_linear_layout);
            guideHome.setTargetView(profileLayout);
            guideHome.setTitle(getResources().getString(R.string.guide_profile));
            guideHome.setDescription(getResources().getString(R.string.guide_profile_desc_home));
            guideViewList.add(guideHome);

            // The working-hours step is added only when its row is visible, so the guide never
            // points at a hidden view.
            if(workingHoursLayout.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideWorkingHr = new GuideViewEntity();
                guideWorkingHr.setTargetId(R.id.toogle_btn);
                guideWorkingHr.setTargetView(on_off);
                guideWorkingHr.setTitle(getResources().getString(R.string.guide_working_hrs));
                guideWorkingHr.setDescription(getResources().getString(R.string.giude_working_hrs_desc));
                guideViewList.add(guideWorkingHr);
            }

            GuideViewEntity guideNotification = new GuideViewEntity();
            guideNotification.setTargetId(R.id.notification);
            guideNotification.setTargetView(notification);
            guideNotification.setTitle(getResources().getString(R.string.guide_notification));
            guideNotification.setDescription(getResources().getString(R.string.guide_desc_notification_home));
            guideViewList.add(guideNotification);

            GuideViewEntity approvalSection = new GuideViewEntity();
            approvalSection.setTargetId(R.id.approval);
            approvalSection.setTargetView(approval);
            approvalSection.setTitle(getResources().getString(R.string.guide_approvel));
            approvalSection.setDescription(getResources().getString(R.string.guide_approvel_desc_home));
            guideViewList.add(approvalSection);


            GuideViewEntity settingSection = new GuideViewEntity();
            settingSection.setTargetId(R.id.setting_layout);
            settingSection.setTargetView(setting_layout);
            settingSection.setTitle(getResources().getString(R.string.guide_setting));
            settingSection.setDescription(getResources().getString(R.string.guide_desc_setting_home));
            guideViewList.add(settingSection);

            GuideViewEntity reportSection = new GuideViewEntity();
            reportSection.setTargetId(R.id.report_layout);
            reportSection.setTargetView(report_layout);
            reportSection.setTitle(getResources().getString(R.string.guide_report));
            reportSection.setDescription(getResources().getString(R.string.guide_report_home));
            guideViewList.add(reportSection);



            GuideViewEntity calenderSection = new GuideViewEntity();
            calenderSection.setTargetId(R.id.calendar_layout);
            calenderSection.setTargetView(calendar_layout);
            calenderSection.setTitle(getResources().getString(R.string.guide_calender));
            calenderSection.setDescription(getResources().getString(R.string.guide_calendrer));
            guideViewList.add(calenderSection);

            GuideViewEntity guideRefJoin = new GuideViewEntity();
            guideRefJoin.setTargetId(R.id.refresh);
            guideRefJoin.setTargetView(refreshWidget);
            guideRefJoin.setTitle(getResources().getString(R.string.guide_refresh));
            guideRefJoin.setDescription(getResources().getString(R.string.guide_ref_desc_home));
            guideViewList.add(guideRefJoin);

            GuideViewEntity guideHelp = new GuideViewEntity();
            guideHelp.setTargetId(R.id.help);
            guideHelp.setTargetView(help);
            guideHelp.setTitle(getResources().getString(R.string.home_help));
            guideHelp.setDescription(getResources().getString(R.string.home_help_desc));
            guideViewList.add(guideHelp);



            GuideViewEntity guideHomeTab = new GuideViewEntity();
            guideHomeTab.setTargetId(R.id.navigation_home);
            // The bottom-navigation targets are looked up through MainActivity.navigation, so that
            // view must already be inflated before the guide runs.
            guideHomeTab.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_home));
            guideHomeTab.setTitle(getString(R.string.home));
            guideHomeTab.setDescription(getString(R.string.home_guide));
            guideViewList.add(guideHomeTab);

            GuideViewEntity guideMyData = new GuideViewEntity();
            guideMyData.setTargetId(R.id.navigation_myData);
            guideMyData.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_myData));
            guideMyData.setTitle(getString(R.string.my_data));
            guideMyData.setDescription(getString(R.string.guide_mydata));
            guideViewList.add(guideMyData);


            GuideViewEntity schedule = new GuideViewEntity();
            schedule.setTargetId(R.id.navigation_today_schedule);
            schedule.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_today_schedule));
            schedule.setTitle(getString(R.string.schedule));
            schedule.setDescription(getString(R.string.guide_schedule));
            guideViewList.add(schedule);

            GuideViewEntity dashboard = new GuideViewEntity();
            dashboard.setTargetId(R.id.navigation_dashboard);
            dashboard.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_dashboard));
            dashboard.setTitle(getString(R.string.dashboard));
            dashboard.setDescription(getString(R.string.dashbord_guide));
            guideViewList.add(dashboard);

            // The walkthrough starts from the first entry in the list.
            CRMGuideViewUtil.performGuide(context, guideViewList, 0);

            // The flag is cleared right after the guide starts, so later visits to this screen
            // skip the walkthrough.
            SharedPrefManager.SetPreferences(context, "guideHome", "0");
        }
    }


    /**
     * Loads the profile (result code 5014 comes back through the CRMResponseListener callback) and
     * the dashboard widgets. A saved StartDate of "0" means no range has been chosen yet. In that
     * case both dates are seeded with today and a network fetch is forced.
     */
    private void ApiCallList(boolean isForce) {
        CRMVolleyNetworkUtil.getProfileDetails(context, this, EltaTiaConstants.loadProfileDetails);
        if (!SharedPrefManager.getPreferences(context, "StartDate").equalsIgnoreCase("0")) {
            getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"),
                    "Custom");
        } else {
            // Seeding both dates with today turns the first load into a single-day range.
            SharedPrefManager.SetPreferences(context, "StartDate", strCurrentDate);
            SharedPrefManager.SetPreferences(context, "EndDate", strCurrentDate);
            SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
            getWidgetData("Custom");
        }

        // A forced reload refreshes only the Custom widgets. MTD widgets load only on a non-forced
        // call, and only when getIsRequiredMTDWidgets is exactly "1" ignoring case. A null or
        // empty value skips them.
        if (!isForce) {
            if (CRMStringUtil.isNonEmptyStr(getIsRequiredMTDWidgets))
                if (getIsRequiredMTDWidgets.equalsIgnoreCase("1")) {
                    getWidgetData("MTD");
                }
        }

    }

    /**
     * The date range is recomputed only when the label reads "Today" or "Yesterday". Any other
     * label keeps the saved custom range as it is. Setting the flag to "1" sends getWidgetData to
     * the server instead of the offline cache.
     */
    private void performRefresh() {
        if (txtWidget.getText().toString().equalsIgnoreCase("Today")) {
            flag = 1;
            getCurrentDate(flag);
        } else if (txtWidget.getText().toString().equalsIgnoreCase("Yesterday")) {
            flag = 2;
            getDateOneDayAgo(flag);
        }

        if (DialogUtil.checkInternetConnection(context)) {
            SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
            // Passing true keeps the MTD list as it is and reloads only the date-range widgets.
            ApiCallList(true);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * The shared preference "widgetsRights" works as a refresh flag. When it is "1" the widgets
     * come from the server; any other value replays the lists cached by the last successful call.
     * sFilterData "Custom" fills the date-range grid, and any other value is treated as the MTD
     * list.
     */
    private void getWidgetData(String sFilterData) {
        if (SharedPrefManager.getPreferences(context, "widgetsRights").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(activity)) {
                String API_URL = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                // The dialog cannot be cancelled by the user. Each response branch and the error
                // listener close it themselves.
                progressDialog.setCancelable(false);
                progressDialog.show();
                JSONObject jsonLst = new JSONObject();

                // A failure while building the body is only printed. The request is still sent
                // with whatever fields were added before the failure.
                try {
                    jsonLst.put("SessionId", SessionUtil.getSessionId(activity));
                    jsonLst.put("Job_Id", "");
                    jsonLst.put("ClientType", "");
                    jsonLst.put("StartDate", SharedPrefManager.getPreferences(context, "StartDate"));
                    jsonLst.put("EndDate", SharedPrefManager.getPreferences(context, "EndDate"));
                    jsonLst.put("DateChange", "0");
                    jsonLst.put("DataView", "Counting");
                    jsonLst.put("FilterData", sFilterData);
                    jsonLst.put("FilterStage", "");
                    jsonLst.put("dataFilter", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL,
                        jsonLst, response -> {
                            try {
                                if (response != null) {
                                    // Clearing the flag only after a non-null response means later
                                    // calls read the cache until a refresh or a fresh start sets
                                    // it back to "1". A failed request leaves it at "1", so the
                                    // next call tries the network again.
                                    SharedPrefManager.SetPreferences(context, "widgetsRights", "0");
                                    SharedPrefManager.SetPreferences(context, "lastRefreshDate", CRMStringUtil.getCurrentDateDDMMYYYY());


                                    // Locale.US keeps the AM/PM marker in English whatever the
                                    // device language. "hh" is the 12-hour clock, so 14:05 is
                                    // stored as "02:05 PM".
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    String timeStamp = simpleDateFormat.format(new Date());

                                    SharedPrefManager.SetPreferences(context, "TimeStamp", timeStamp);

                                    try {
                                        printDifference(simpleDateFormat.parse(timeStamp), simpleDateFormat.parse(timeStamp));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Custom and MTD results are cached under separate offline
                                    // keys, so either list can be replayed later without a network
                                    // call.
                                    if (sFilterData.equalsIgnoreCase("Custom")) {
                                        widgetList = ConversionHelper.getWidgetJsonData(response);
                                        // WidgetsType selects the layout. Only "-1", "0" and "1"
                                        // are handled. For Custom, "-1" and "0" give two columns
                                        // and "1" gives one. MTD always uses a single column,
                                        // whatever the type.
                                        widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");
                                        SessionUtil.addWidgesOffline(activity, widgetList);
                                    } else {
                                        mtdWidgetList = ConversionHelper.getWidgetJsonData(response);
                                        widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");
                                        SessionUtil.addMTDWidgesOffline(activity, mtdWidgetList);
                                    }

                                    if (widgetList.size() > 0 && sFilterData.equalsIgnoreCase("Custom")) {
                                        if (widgetsType.equalsIgnoreCase("-1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            widgetAdapter.notifyDataSetChanged();
                                            widget_top.setVisibility(View.VISIBLE);
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("0")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            widget_top.setVisibility(View.VISIBLE);
                                            widgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            widgetAdapter = new WidgetAdapter(widgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            widget_top.setVisibility(View.VISIBLE);
                                            widgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        }
                                    } else if (mtdWidgetList.size() > 0 && sFilterData.equalsIgnoreCase("MTD")) {
                                        if (widgetsType.equalsIgnoreCase("-1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                                            mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            mtd_widget_top.setVisibility(View.VISIBLE);
                                            mtdWidgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("0")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                                            mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            mtd_widget_top.setVisibility(View.VISIBLE);
                                            mtdWidgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                                            mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            mtd_widget_top.setVisibility(View.VISIBLE);
                                            mtdWidgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(context, "No MTD widgets to display", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    widget_top.setVisibility(View.GONE);
                                    Toast.makeText(context, "No widgets to display", Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ignored) {

                                ignored.printStackTrace();
                            }
                        }, error -> {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) {

                        ignored.printStackTrace();
                    }
                }) {

                    // Every call carries the shared request headers built from this fragment's
                    // context.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return CRMVolleyRequestUtil.getHeaders(getContext());
                    }

                };
                // The URL doubles as the request tag when the request is queued.
                CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, API_URL);
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Only the requested list is reloaded from the cache. The other list keeps whatever it
            // held in memory from an earlier call.
            if (sFilterData.equalsIgnoreCase("Custom")) {
                widgetList = SessionUtil.getwidgetsOfflineArrayList(getActivity());
            } else {
                mtdWidgetList = SessionUtil.getMtdWidgetsOfflineArrayList(getActivity());
            }
            widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");


            if (widgetList.size() > 0 && sFilterData.equalsIgnoreCase("Custom")) {
                if (widgetsType.equalsIgnoreCase("-1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList,
                            "",
                            "",
                            widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(mLayoutManager);
                    widget_top.setVisibility(View.VISIBLE);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("0")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList,
                            "",
                            "",
                            widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(mLayoutManager);
                    widget_top.setVisibility(View.VISIBLE);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    widgetAdapter = new WidgetAdapter(widgetList,
                            "",
                            "",
                            widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(mLayoutManager);
                    widget_top.setVisibility(View.VISIBLE);
                    widgetAdapter.notifyDataSetChanged();
                }
            } else if (mtdWidgetList.size() > 0 && sFilterData.equalsIgnoreCase("MTD")) {
                if (widgetsType.equalsIgnoreCase("-1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                            SharedPrefManager.getPreferences(context, "StartDate"),
                            SharedPrefManager.getPreferences(context, "EndDate"),
                            widgetsType);
                    mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                    mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                    mtd_widget_top.setVisibility(View.VISIBLE);
                    mtdWidgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("0")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                            SharedPrefManager.getPreferences(context, "StartDate"),
                            SharedPrefManager.getPreferences(context, "EndDate"),
                            widgetsType);
                    mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                    mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                    mtd_widget_top.setVisibility(View.VISIBLE);
                    mtdWidgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                            SharedPrefManager.getPreferences(context, "StartDate"),
                            SharedPrefManager.getPreferences(context, "EndDate"),
                            widgetsType);
                    mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                    mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                    mtd_widget_top.setVisibility(View.VISIBLE);
                    mtdWidgetAdapter.notifyDataSetChanged();
                }
            }
            // Dismissed once after the synchronous render, whichever layout branch ran or if none
            // did.
            progressDialog.dismiss();
        }
    }

    double latitude;
    double longitude;
    private String mediaFileName = "";
    private String addressValue = "";
    private String isWorkingHoursOnOffMap;
    private String isWorkingHoursOff;
    private String isWorkingHoursOnOffOnline;
    private String dayDurationDisplayMessage;
    private String dayStartDisplayMessage;
    private String dayOverDisplayMessage;
    private String disableWorkingHrsOfFieldActivity;
    private String disableWorkingHrsOfFieldActivityMinimumTime;
    private String disableWorkingHrsOfFieldActivityDescription;
    private String workingHoursTime;

    /**
     * Entry point for the working-hours switch. It gets a fresh GPS fix, rejects mock locations,
     * and may ask for map confirmation before going on.
     */
    private void performWorkingHours() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // With GPS off this only asks for it to be turned on and then returns, so the user has to
        // tap again once it is enabled.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The dialog cannot be cancelled, so the user cannot start a second request while the
        // location is being fetched.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
        dialog.show();
        dialog.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), (location, address) -> {
            try {
                // The fragment may be gone by the time the location arrives, so dismissal errors
                // are swallowed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (location == null) {
                CRMAppUtil.showToast(context, R.string.unable_get_location);
            } else {
                try {
                    // A mock location ends the flow here, and the info dialog is shown only when
                    // the host is MainActivity; any exception from the check lets the real
                    // location through.
                    if (location.isFromMockProvider() && getActivity() != null && (getActivity() instanceof MainActivity)) {
                        ((MainActivity) getActivity()).showDialogInfoDialog(context, CRMStringUtil.getString(context, R.string.mock_location), location, address, true);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The location is saved before branching because the remark dialog later reads
                // excatLocation and the map reads latitude and longitude.
                excatLocation = location;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                addressValue = address;
                // The map title shows the action about to happen: isWorkingHours true means the
                // user is switching off.
                if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOnOffMap) && isWorkingHoursOnOffMap.equalsIgnoreCase("1")) {
                    DialogUtil.openMap((AppCompatActivity) getActivity(), latitude, longitude, "You Are Here",
                            isWorkingHours ? "Working Hours OFF " : "Working Hours ON ", null, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int requestCode) {
                                    performWorkingHoursNoMap();
                                }

                                @Override
                                public void onDismiss(int requestCode) {
                                }
                            },themeColor);
                } else {
                    performWorkingHoursNoMap();
                }
            }
        }, true);

    }

    /**
     * Chooses between the off-questions form, yesterday's attendance check, and the normal toggle
     * flow.
     */
    private void performWorkingHoursNoMap() {
        // While hours are on, a "1" flag replaces the whole off flow with the dynamic question
        // form.
        if (isWorkingHours && ispopupWHOffVisible != null && ispopupWHOffVisible.equalsIgnoreCase("1")) {
            openDynamicQuestionForm(false, false, onDialogClick);
        } else if (CRMStringUtil.isNonEmptyStr(disableWorkingHrsOfFieldActivity) && !isWorkingHours &&
                !SharedPrefManager.getPreferences(context, "attendanceVerificationData_Date").equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY())
                && DialogUtil.checkInternetConnection(context)) {
            CRMNetworkUtil.attendanceVerificationDataYesterDay(context, SessionUtil.getSessionId(context),
                    SessionUtil.getEmpId(context), SessionUtil.getCompanyId(context), new CRMResponseListener() {
                        @Override
                        public void onFail(String errorDescription, int requestCode) {
                            // A failed verification request does not block the user; the normal
                            // on/off flow continues.
                            performWorkingHoursAfterGetLocationUpdate();
                        }

                        @Override
                        public void onResponse(Object response, int requestCode) {

                            AttendanceVarificationData attendanceVarificationData = (AttendanceVarificationData) response;
                            // If yesterday's hours with activity are at or below the configured
                            // minimum, a remark dialog replaces the toggle and the flow stops
                            // here; its input field is kept in fieldActivityRemark.
                            if (attendanceVarificationData != null && CRMStringUtil.isNonEmptyStr(attendanceVarificationData.getFwhWithActivity())
                                    && CRMStringUtil.timeCompareByHours(attendanceVarificationData.getFwhWithActivity(), disableWorkingHrsOfFieldActivityMinimumTime) <= 0) {
                                fieldActivityRemark = DialogUtil.showSystemOffRemark(HomeFragment.this, getActivity(), "Remark", "" + batteryLevel, CRMBuildQueries.getDeviceName(), Location_Type, CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context), excatLocation, "fieldActivityRemark", disableWorkingHrsOfFieldActivityDescription);
                            } else {
                                performWorkingHoursAfterGetLocationUpdate();
                            }

                        }
                    });
        } else {
            performWorkingHoursAfterGetLocationUpdate();
        }
    }

    /**
     * Input field of the remark dialog from the attendance check; null until that dialog has been
     * shown.
     */
    private EditText fieldActivityRemark;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Applies the configured day-start, day-over, duration, place and selfie rules before
     * recording working hours on or off.
     */
    private void performWorkingHoursAfterGetLocationUpdate() {
        // A new id is made for every attempt. Image data is reset so a selfie from an earlier
        // attempt is never sent again.
        String widgetGPSGetUniqueId = CRMStringUtil.getUniqueId(context);
        encodedImageString = "";
        mediaFileName = "";
        // An empty rights list means the menu config has not loaded yet, so it is reloaded instead
        // of toggling.
        if (homeMenuBeanArrayList.size() == 0) {
            requiredFieldDetails(false);
        } else if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOnOffOnline) && isWorkingHoursOnOffOnline.equalsIgnoreCase("1") && !DialogUtil.checkInternetConnection(context)) {
            DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.sync_offline_data));
        } else {
            if (isWorkingHours) {
                // The day-duration limit has two modes. With display order "1",
                // dayWorkingDurationTime is measured from the stored working-on time. With display
                // order empty or "0", it is checked against the clock alone. Either way, failing
                // the check blocks switching off.
                if (CRMStringUtil.isNonEmptyStr(isDayDuration) && isDayDuration.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(dayWorkingDurationTime)
                        && ((CRMStringUtil.isNonEmptyStr(isDayDurationDisplayOrder) &&
                        isDayDurationDisplayOrder.equalsIgnoreCase("1")
                        && !CRMStringUtil.isTimeBooleanByNumberAfterSSS(SessionUtil.getWorkingOnTime(context), dayWorkingDurationTime))
                        || ((CRMStringUtil.isEmptyStr(isDayDurationDisplayOrder) || isDayDurationDisplayOrder.equalsIgnoreCase("0")) && !CRMStringUtil.isTimeBoolean(dayWorkingDurationTime)))) {

                    if (CRMStringUtil.isNonEmptyStr(dayDurationDisplayMessage)) {
                        DialogUtil.showHalfDayDialog(context, dayDurationDisplayMessage);
                    } else {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_duration_message));
                    }
                } else if (!isSelfieWHEndVisible.equalsIgnoreCase("") && isSelfieWHEndVisible.equalsIgnoreCase("1")) {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        // Setting the switch to its own state leaves it unchanged; the toggle is
                        // simply not applied.
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else if (!isWorkingHoursOffPlace.equalsIgnoreCase("") && isWorkingHoursOffPlace.equalsIgnoreCase("1")) {
                        popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessageOff, "off",themeColor);
                    } else {
                        clickSalfieeImage(isSelfieWHEndCancelable, "off", HomeFragment.this.getActivity(), HomeFragment.this);
                    }
                } else if (!isWorkingHoursOffPlace.equalsIgnoreCase("") && isWorkingHoursOffPlace.equalsIgnoreCase("1")) {
                    popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessageOff, "off",themeColor);
                } else {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else {
                        String targetstring = "";
                        // The "_Off" suffix marks the record as an end of working hours; starting
                        // uses "_On".
                        getWrkingBatteryInfo("_Off", widgetGPSGetUniqueId, targetstring);
                    }
                }
            } else {
                // Starting is blocked when isTimeBoolean is false for the start time, and blocked
                // by the day-over rule when it is true for the over time; the two tests are
                // deliberately opposite.
                if (CRMStringUtil.isNonEmptyStr(isDayStart) && isDayStart.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(dayWorkingStartTime)
                        && !CRMStringUtil.isTimeBoolean(dayWorkingStartTime)) {

                    if (CRMStringUtil.isNonEmptyStr(dayStartDisplayMessage)) {
                        DialogUtil.showHalfDayDialog(context, dayStartDisplayMessage);
                    } else {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_start_message));
                    }
                } else if (CRMStringUtil.isNonEmptyStr(isDayOver) && isDayOver.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(dayWorkingOverTime)
                        && CRMStringUtil.isTimeBoolean(dayWorkingOverTime)) {

                    if (CRMStringUtil.isNonEmptyStr(dayOverDisplayMessage)) {
                        DialogUtil.showHalfDayDialog(context, dayOverDisplayMessage);
                    } else {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_over_message));
                    }
                } else if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(workingHoursTime)) {

                    // The result is compared with epoch milliseconds, so it is used as a point in
                    // time despite its name. Zero is taken to mean no limit, and any value earlier
                    // than now blocks starting with the day-over message.
                    long workingTimeMins = CRMStringUtil.getTimeFormHours(SessionUtil.getWorkingHoursOnOffTime(context), workingHoursTime);
                    if (workingTimeMins != 0 && workingTimeMins < Calendar.getInstance().getTimeInMillis()) {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_over_message));

                    } else if (!isSelfieWHStartVisible.equalsIgnoreCase("") && isSelfieWHStartVisible.equalsIgnoreCase("1")) {
                        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!isGPSEnable) {
                            on_off.setChecked(on_off.isChecked());
                            try {
                                showSettingsAlert();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!checkLocationPermission()) {
                            on_off.setChecked(on_off.isChecked());
                        } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                            popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                        } else {
                            clickSalfieeImage(isSelfieWHStartCancelable, "onn", HomeFragment.this.getActivity(), HomeFragment.this);
                        }
                    } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                        popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                    } else {
                        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!isGPSEnable) {
                            on_off.setChecked(on_off.isChecked());
                            try {
                                showSettingsAlert();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!checkLocationPermission()) {
                            on_off.setChecked(on_off.isChecked());
                        } else {
                            String targetstring = "";
                            getWrkingBatteryInfo("_On", widgetGPSGetUniqueId, targetstring);
                        }
                    }
                } else if (!isSelfieWHStartVisible.equalsIgnoreCase("") && isSelfieWHStartVisible.equalsIgnoreCase("1")) {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                        popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                    } else {
                        clickSalfieeImage(isSelfieWHStartCancelable, "onn", HomeFragment.this.getActivity(), HomeFragment.this);
                    }
                } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                    popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                } else {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else {
                        String targetstring = "";
                        getWrkingBatteryInfo("_On", widgetGPSGetUniqueId, targetstring);
                    }
                }
            }
        }
    }

    /**
     * Loads the employee's working areas and shows the place popup for "onn" or "off".
     */
    private void getMyWorkingHoursOnOffPlace(final String targetMessage, String onn_off, CRMResponseListener crmResponseListener) {

        // Place data is fetched from the server only when online and when starting (or with no
        // direction given). Switching off always goes straight to the popup with no list.
        if (DialogUtil.checkInternetConnection(context) && (CRMStringUtil.isEmptyStr(onn_off) || onn_off.equalsIgnoreCase("onn"))) {
            final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_address));
            // When onn_off is empty and no listener is passed, the request runs as a silent cache
            // refresh with no progress bar.
            if (CRMStringUtil.isNonEmptyStr(onn_off) || crmResponseListener != null) {
                crmProgressBar.show();
            }
            String url = URLConstants.BASE_URL + "Scheduler/GetEmployeeWorkingAreas?SessionId=" + SessionUtil.getSessionId(context);

            CRMAQuery aQuery = new CRMAQuery(context);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (crmProgressBar.isShowing()) {
                        crmProgressBar.dismiss();
                    }
                    if (json != null) {
                        // The stored places are cleared before the new list is saved, so the cache
                        // holds exactly the last server reply.
                        SessionUtil.clearWorkingHour(context);
                        List<WorkingHrsPlaceData> workingHrsPlaceData = ConversionHelper.getWorkingHoursePlace(json);
                        SessionUtil.addAllWorkingHrsPlaceOffline(context, workingHrsPlaceData);
                        if (crmResponseListener != null) {
                            // The listener is told before the popup opens, and gets the same list
                            // that was just stored.
                            crmResponseListener.onResponse(workingHrsPlaceData, 0);
                        }

                        if (CRMStringUtil.isNonEmptyStr(onn_off)) {
                            showTheFinalPopupWorkingHoursOnOffPlace(targetMessage, onn_off, workingHrsPlaceData,themeColor);
                        }
                    } else {
                        // A failed or empty reply still opens the popup, passing null for the
                        // place list.
                        if (CRMStringUtil.isNonEmptyStr(onn_off)) {
                            showTheFinalPopupWorkingHoursOnOffPlace(targetMessage, onn_off, null,themeColor);
                        }
                        if (crmResponseListener != null) {
                            crmResponseListener.onFail("", 0);
                        }
                    }
                }
            };
            aQuery.ajax(url, null, JSONArray.class, cb);

        } else {
            // Only the popup is shown on this path; a passed listener receives neither onResponse
            // nor onFail.
            if (CRMStringUtil.isNonEmptyStr(onn_off)) {
                showTheFinalPopupWorkingHoursOnOffPlace(targetMessage, onn_off, null,themeColor);
            }
        }
    }

    /**
     * Lets the user pick how home widgets are shown and saves the choice in preferences.
     */
    private void openWidgetSelectionView(final Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.diaolog_view_widget);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The dialog's own window attributes are copied first, so only width, height and gravity
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        Button btn = dialog.findViewById(R.id.choose_widget_btn);
        Button btnNo = dialog.findViewById(R.id.choose_widget_btn_no);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group_widget);
        RadioButton radioButtonFirst = dialog.findViewById(R.id.first_widget_view);
        RadioButton radioButtonSecond = dialog.findViewById(R.id.second_widget_view);
        RadioButton radioButtonThree = dialog.findViewById(R.id.third_widget_view);
        String checkWidgetType = SharedPrefManager.getPreferences(context, "WidgetsType");

        // Stored widget type "-1", "1" and "0" map to the first, second and third option; any
        // other value leaves nothing checked.
        if (checkWidgetType.equalsIgnoreCase("-1")) {
            radioButtonFirst.setChecked(true);
        } else if (checkWidgetType.equalsIgnoreCase("1")) {
            radioButtonSecond.setChecked(true);
        } else if (checkWidgetType.equalsIgnoreCase("0")) {
            radioButtonThree.setChecked(true);
        }
        radioGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.first_widget_view) {
                    radioButtonFirst.setChecked(true);
                    radioButtonSecond.setChecked(false);
                    radioButtonThree.setChecked(false);
                } else if (checkedId == R.id.second_widget_view) {
                    radioButtonSecond.setChecked(true);
                    radioButtonFirst.setChecked(false);
                    radioButtonThree.setChecked(false);
                } else if (checkedId == R.id.third_widget_view) {
                    radioButtonThree.setChecked(true);
                    radioButtonSecond.setChecked(false);
                }
            }
        });
        btnNo.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Saving stores the type and reloads widgets with the stored start and end dates as a
        // "Custom" range; with nothing selected it only dismisses.
        btn.setOnClickListener(view -> {
            int selectedID = radioGroup.getCheckedRadioButtonId();
            if (selectedID == R.id.first_widget_view) {
                widgetsType = "-1";
                SharedPrefManager.SetPreferences(context, "WidgetsType", "-1");
                getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"), "Custom");
            }
            if (selectedID == R.id.second_widget_view) {
                widgetsType = "1";
                SharedPrefManager.SetPreferences(context, "WidgetsType", "1");
                getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"), "Custom");
            }
            if (selectedID == R.id.third_widget_view) {
                widgetsType = "0";
                SharedPrefManager.SetPreferences(context, "WidgetsType", "0");
                getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"), "Custom");
            }
            dialog.dismiss();
        });

    }

    /**
     * Loads menu rights, either from the server or from the offline copy.
     */
    private void requiredFieldDetails(boolean refresh) {
        // Rights come from the server only while "firstUserRights" is "1" and the device is
        // online. The three requests are sent without waiting on each other, and admin settings
        // answer here with request code 1031.
        if (SharedPrefManager.getPreferences(context, "firstUserRights").equalsIgnoreCase("1")
                && DialogUtil.checkInternetConnection(context)) {
            CRMNetworkUtil.loadAdminSetting(context, this, EltaTiaConstants.loadAdminSetting, false);
            CRMVolleyNetworkUtil.requiredFieldDetails(context, refresh, this);
            CRMLoadDataIntoSharedPreferences.getRightsUsers(context, null);
        } else {
            // Offline or rights already loaded: use the stored user rights
            homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
            setupKeyValuesForAction(false);
        }
    }

    /*
     * Home screen fragment. It turns the server-supplied menu rows into two tile grids, the
     * application side menu and the retailer menu. It reads per-company settings from the same rows
     * into the fields below, and those settings drive the home-screen popups and panels.
     */

    private EditText systemRemark;
    /**
     * Most String settings here hold a value copied from a menu row's visibility, display order or
     * navigate URL. The code treats "1", compared case-insensitively, as switched on, and anything
     * else, including null, as off.
     */
    private String isVisibleChangeBeat;
    private HomeMenuBean taskOfTheDayHomeBean;
    private HomeFragment.SideBarAdapter sideBarAdapter;
    private HomeFragment.RetailerAdapter retailerAdapter;
    /**
     * isWelcomeEnable, isMyBeatsEnable, isMySupportEnable, isCalculatorEnable and
     * isWorkingHoursOnOffEnable are only ever set to true in setupKeyValuesForAction, never back
     * to false. The question-form flags and isWorkingHoursDayPopUpAfterStartTime can take either
     * value.
     */
    boolean isWelcomeEnable, isMyBeatsEnable, isQuestionFormEnable, isMySupportEnable, isQuestionFormCancelDisable, isQuestionFormOffCancelDisable, isWorkingHoursOnOffEnable, isWorkingHoursDayPopUpAfterStartTime;
    private String workingHoursDayPopUpAfterStartTimeNavigationUrl;
    private String nightTravelHoursTime;
    private String isRequiredRefresh = "", requiredRefresh = "";
    //*****For Night Travel
    private String isNightTravel;
    /**
     * Settings for the question form shown when working hours go off. They are filled only from a
     * visible row.
     */
    private String ispopupWHOffPageName;
    private String disableWorkingHrsSystemOffRemarkDispalyOrder,disableWorkingHrsSystemOffRemarkDescription;
    private String userDisplyOrder, grooming_time, groomingResolution = "", pkd_time;
    private String isRequiredSaleAfterGrooming = "", isRequiredSaleAfterWorkingHoursOn = "";
    /**
     * The selfie, address-check and discrepancy values here come from rows read whatever their
     * visibility. Each *Cancelable value comes from the row's display order, not from its
     * visibility.
     */
    private String workOnOffSameAddressCheck;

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

    /*
     * Home screen. It builds the menu from user rights, handles working hours on and off, and shows
     * leave status, beat, banner and profile widgets. Every network result comes back through
     * onResponse and onFail, keyed by an integer request code.
     */

    private SliderInfiniteAdapter sliderInfiniteAdapter;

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
            getWrkingBatteryInfo("_endNightTravel", uniqueNumber, "System");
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

            case EltaTiaConstants.profilePicUploaded:
                // A successful 5012 chains a profile fetch, and its result arrives in case 5014.
                CRMVolleyNetworkUtil.getProfileDetails(context, this, EltaTiaConstants.loadProfileDetails);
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

            case EltaTiaConstants.requestQuiz:
                // Both quiz flags must be "1" before the quiz page opens. The session id is passed
                // as the token.
                if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context), "Quiz");
                }
                break;

            case EltaTiaConstants.performDynamicActionOffForm:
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

            case EltaTiaConstants.performDynamicAction:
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

            case EltaTiaConstants.performDynamicActionAfterJointEdit:
                if (workingHourOffDialog != null) {
                    workingHourOffDialog.dismiss();
                    workingHourOffDialog = null;
                }
                CRMAppUtil.startSyncService(context, "");
                leaveStatus();
                break;

            case EltaTiaConstants.taskOfTheDay:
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


            case EltaTiaConstants.beatChange:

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

            case EltaTiaConstants.leaveStatus:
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

            case EltaTiaConstants.loadProfileDetails:
                if (responseObj != null && profileData != null) {
                    profileData.clear();
                    // Profile data holds at most one bean, and the photo is taken from it.
                    profileData.add((ProfileBean) responseObj);
                    if (profileData.size() > 0)
                        CRMImageUtil.showProfileImage(image, profileData.get(0).getPhoto(), R.drawable.circle_user_image, true);
                }
                break;

            case EltaTiaConstants.loadDataBannerList:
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
            ClientEntity sourceClientEntity = generalDao.getClientDataSingle(clientEntity.getClientSource());
            Intent intent = new Intent(context, NewProductList.class);
            intent.putExtra("fromHomePage", false);
            // The order type is sent as an enum ordinal, so reordering OrderTypeEnum changes what
            // the receiving screen reads.
            intent.putExtra("orderType", OrderTypeEnum.VAN_UNLOAD.ordinal());
            intent.putExtra("client_type", sourceClientEntity.getClientType());
            intent.putExtra("clientId", sourceClientEntity.getClientId());
            intent.putExtra("clientName", sourceClientEntity.getClientName());
            intent.putExtra("clientIdSource", clientEntity.getClientId());
            intent.putExtra("client_type_source", clientEntity.getClientType());
            intent.putExtra("fromMyData", true);
            intent.putExtra("isFromActivityFlow", false);
            intent.putExtra("order_id", "");
            intent.putExtra("is_return", true);
            context.startActivity(intent);
        }
    }

    private TextView etStartDate, etEndDate;

    private int mYear;
    private int mMonth;
    private int mDay;




    private void openWidgetCalendarDialog(final Context context) {
        final  Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_calender_widgets);
        dialog.show();
        final   Spinner spinner=(Spinner) dialog.findViewById(R.id.spinner_address_type);
        ArrayAdapter<String> firmSpinnerAdapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, filterArray);
        firmSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(firmSpinnerAdapter);
        final  ButtonPlus btnChange=(ButtonPlus) dialog.findViewById(R.id.apply_changes);
        final LinearLayout customLayout=(LinearLayout) dialog.findViewById(R.id.custom_layout);
        etStartDate=(TextView) dialog.findViewById(R.id.start_date);
        etEndDate=(TextView) dialog.findViewById(R.id.end_date);
        etStartDate.setOnClickListener(view -> {
            openDatePickerDialog(flag,context,etStartDate);
        });

        etEndDate.setOnClickListener(view -> {
            // An end date can only be picked once a start date is set.
            if(!CRMStringUtil.isNonEmptyStr(etStartDate)){

                CRMAppUtil.showToast(context,"Please Select Start Date.");
            }else {
                openDatePickerDialog(flag,context,etEndDate);
            }
        });


        // Restores the last applied range. Matching ignores case, and the loop does not stop
        // early, so the last matching entry wins.
        for(int i=0;i<filterArray.length;i++){
            if(SharedPrefManager.getPreferences(context,"LastRange").equalsIgnoreCase(filterArray[i])){
                spinner.setSelection(i);
            }
        }
        // Closing the dialog while the prompt (position 0) is still selected falls back to Today
        // and applies it at once through the apply button's click handler.
        dialog.setOnDismissListener(di -> {
            if(spinner!=null && spinner.getSelectedItemPosition()==0){
                flag=1;
                getCurrentDate(flag);
                customLayout.setVisibility(View.GONE);
                btnChange.performClick();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Position 0 is a prompt, not a range. Choosing it only shows a hint and leaves
                // flag and the dates unchanged.
                if(i==0){
                    CRMAppUtil.showToast(context,R.string.widget_calender);


                }
                else {


                    strSelectedItem =adapterView.getSelectedItem().toString();
                    // Each label must match a filterArray entry ignoring case, including "Last
                    // 15Days" without a space. Any other label leaves flag and the dates as they
                    // were.
                    if (strSelectedItem.equalsIgnoreCase("Today")) {

                        flag = 1;
                        //today
                        getCurrentDate(flag);
                        customLayout.setVisibility(View.GONE);



                    }  else if (strSelectedItem.equalsIgnoreCase("Yesterday")) {

                        flag = 2;
                        //Yesterday
                        getDateOneDayAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Last 7 Days")) {

                        flag = 3;
                        //Last 7 day
                        getDateOneWeekAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Last 15Days")) {

                        flag = 4;
                        //Last 15day
                        getDateFifteenDaysAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Last 30 Days")) {

                        flag = 5;
                        //last 30 day
                        getDateThirtiesDaysAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Customize")) {

                        flag = 6;
                        customLayout.setVisibility(View.VISIBLE);
                        getCustomData(flag);


                    }

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A visible custom section always means Customize, and the dates are read from the
                // two text fields rather than from the range helpers.
                if(customLayout.getVisibility()==View.VISIBLE){

                    flag=6;
                    strStartDate=etStartDate.getText().toString();
                    strEndDate=etEndDate.getText().toString();

                }
                final ProgressDialog mProgressDialog;

                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setMessage("Please wait...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();



                if (flag==1) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                    // Today is a one-day range, so the end date is stored as both StartDate and
                    // EndDate; getCurrentDate sets only strEndDate, and strStartDate may still
                    // hold an older range.
                    SharedPrefManager.SetPreferences(context, "StartDate", strEndDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strEndDate,strEndDate,"Custom");

                    dialog.dismiss();
                    mProgressDialog.dismiss();

                }
                if (flag==2) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }

                if (flag==3) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }
                if (flag==4) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context,"EndDate",strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }
                if (flag==5) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context,"EndDate",strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }
                if (flag == 6) {
                    // The custom range is rejected when either field is empty or still shows its
                    // placeholder text ("Start date" / "End Date", compared ignoring case). The
                    // dialog then stays open, but the progress dialog is still dismissed.
                    if(!CRMStringUtil.isNonEmptyStr(strStartDate) || strStartDate.equalsIgnoreCase("Start date") || !CRMStringUtil.isNonEmptyStr(strEndDate)||strEndDate.equalsIgnoreCase("End Date")){
                        CRMAppUtil.showToast(context,"select date");
                    }else {

                        SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                        SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                        SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                        SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                        getWidgetsData(strStartDate, strEndDate, "Custom");
                        dialog.dismiss();
                    }
                    mProgressDialog.dismiss();
                }


                // The label shows the stored LastRange. After a rejected custom range, that is
                // still the previously applied range.
                if (SharedPrefManager.getPreferences(context,"LastRange")!=null){

                    String get=SharedPrefManager.getPreferences(context,"LastRange");

                    txtWidget.setText(get);

                }


            }
        });

    }

    private void openDatePickerDialog(final int check, Context context, final TextView etDate) {
        final Calendar cal = Calendar.getInstance();
        // Opens on the date already in the field when it parses as MM/dd/yyyy; otherwise it opens
        // on today.
        if (CRMStringUtil.isNonEmptyStr(etDate)){
            Date date = CRMStringUtil.getDateMMDDYYYY(CRMStringUtil.getTextFromView(etDate));
            if (date != null)
                cal.setTime(date);
        }

        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                (view, year, monthOfYear, dayOfMonth) -> {

                    // Calendar.set only records fields and recomputes on the next read, so setting
                    // day before year and month cannot overflow into another month.
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, monthOfYear);


                        etDate.setText(CRMStringUtil.getCurrentDateMMDDYY(cal));



                }, mYear, mMonth, mDay);
        // Future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    private void getDateOneWeekAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        // Going back 6 days gives 7 calendar days counting today; on the 20th the range starts on
        // the 14th. Adding to DAY_OF_YEAR also carries across month and year boundaries.
        cOld.add(Calendar.DAY_OF_YEAR, -6);
        Date old = cOld.getTime();

        // Locale.US keeps the digits and separators fixed whatever the device locale, so stored
        // dates read back the same way.
        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate = dt.format(old.getTime());
        String endDate = dt.format(today.getTime());

        // The range strings and the StartDate/EndDate preferences change only when flag is 3; the
        // dates are computed either way.
        if (flag == 3) {

            strStartDate=startDate;
            strEndDate=endDate;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate);
            SharedPrefManager.SetPreferences(context, "StartDate", startDate);
        }

    }

    private void getCustomData(int flag) {

       String strSstartDate= SharedPrefManager.getPreferences(context,"StartDate");
            // A stored "0" or empty value is skipped, so the field keeps its placeholder text.
            if (CRMStringUtil.isNonEmptyStr(strSstartDate) && !strSstartDate.equalsIgnoreCase("0")) {
                etStartDate.setText(strSstartDate);
            }
           String strEndDate= SharedPrefManager.getPreferences(context,"EndDate");

            if (CRMStringUtil.isNonEmptyStr(strEndDate) && !strEndDate.equalsIgnoreCase("0")) {
                etEndDate.setText(strEndDate);
            }
        }

    private void getDateFifteenDaysAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        // Going back 15 days gives 16 calendar days counting today; on the 20th the range starts
        // on the 5th.
        cOld.add(Calendar.DAY_OF_YEAR, -15);
        Date old = cOld.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate = dt.format(old.getTime());
        String endDate = dt.format(today.getTime());

        if (flag == 4) {

            strStartDate=startDate;
            strEndDate=endDate;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate);
            SharedPrefManager.SetPreferences(context, "StartDate", startDate);
        }
    }

    private void getDateThirtiesDaysAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        // Going back 30 days gives 31 calendar days counting today.
        cOld.add(Calendar.DAY_OF_YEAR, -30);
        Date old = cOld.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate = dt.format(old.getTime());
        String endDate = dt.format(today.getTime());

        if (flag == 5) {

            strStartDate=startDate;
            strEndDate=endDate;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate);
            SharedPrefManager.SetPreferences(context, "StartDate", startDate);
        }
    }

    private void getDateOneDayAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        cOld.add(Calendar.DAY_OF_YEAR, -1);
        Date old = cOld.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String endDate1 = dt.format(old.getTime());


        if (flag == 2) {

            // Yesterday is a one-day range: start and end are the same date.
            strStartDate=endDate1;
            strEndDate=endDate1;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate1);
            SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
        }
    }
    private void getCurrentDate(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        String endDate1 = dt.format(today.getTime());

        if (flag == 1) {

            strEndDate=endDate1;

        }

            // Both preferences are written whatever flag is, using the current strEndDate.
            SharedPrefManager.SetPreferences(context, "StartDate", strEndDate);
            SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisible()){
            // The page start time is taken only when the fragment is visible.
            startTimeOnPage = Calendar.getInstance().getTimeInMillis();
        }
        ApiCallList(false);

        if (DialogUtil.checkInternetConnection(context)) {
            try {
                CRMAqueryWay.checkIssueActive(context, getActivity());
                // Travel plan data is fetched only once the task-of-the-day item exists, and only
                // when online. Failures are logged and do not stop the rest of onResume.
                if(taskOfTheDayHomeBean!=null) {
                    CRMAqueryWay.getTravelPlanData(context, this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if(isWorkingHours){
            String getSharedPrefGroom = SharedPrefManager.getPreferences(context, "isGroomingTake");
            // The grooming prompt appears only when no grooming was recorded for the current
            // working day and grooming_required is "1".
            if (!getSharedPrefGroom.equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))) {
                if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    long timecompare = CRMStringUtil
                            .timecompare(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH).format(date), SessionUtil.getWorkingOnTime(context));
                    try {
                        // The prompt switches to pending once the elapsed value exceeds
                        // grooming_time. A non-numeric grooming_time is caught, so the prompt
                        // keeps its default text.
                        if (CRMStringUtil.isNonEmptyStr(grooming_time) && timecompare > Integer.parseInt(grooming_time)) {
                            grooming_text.setText(R.string.grooming_pic_pending);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The guide runs only when guideHome is "1" and guideHomefirst is still "0".
        if (SharedPrefManager.getPreferences(context, "guideHome").equalsIgnoreCase("1")) {
            if (SharedPrefManager.getPreferences(context, "guideHomefirst").equalsIgnoreCase("0")) {
                guideView();
            }
        }



        setUpWorkingHoursOnOff();




            try {

                IntentFilter iFilter = new IntentFilter();
                iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // battery state as soon as it is registered.
                context.registerReceiver(mBatInfoReceiver, iFilter);
                LocalBroadcastManager.getInstance(context).registerReceiver(adminSettingRefresh,new IntentFilter("com.sync.group"));
            }catch (Exception e){
                e.printStackTrace();
            }



            // "0" means no TimeStamp has been stored, so there is nothing to compare against.
            if(!SharedPrefManager.getPreferences(context,"TimeStamp").equalsIgnoreCase("0")) {



                String strTimeStamp = SharedPrefManager.getPreferences(context, "TimeStamp");
                // The current time is formatted and parsed with the same minute-precision pattern
                // as the stored TimeStamp, so both dates lose their seconds before the difference
                // is taken.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");


             String currentTime =   dateFormat.format(new Date());
                Date dateOne = null;
                try {
                    dateOne = (Date)dateFormat.parse(strTimeStamp);
                    Date DateTow= dateFormat.parse(currentTime);
                    printDifference(dateOne,DateTow);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }


        // TAG_THEME remembers the last applied theme, so the body is rebuilt only once per change,
        // and only when the RetailerApp admin flag is absent.
        if(!SharedPrefManager.TAG_THEME.equalsIgnoreCase(SharedPrefManager.getPreferences(context, "ThemeType"))) {


            SharedPrefManager.TAG_THEME = SharedPrefManager.getPreferences(context, "ThemeType");
            if(generalDao.getAdminSettingFlag("RetailerApp")==null) {
                setbody(view);
            }

        }

        // The notification count is refreshed on every resume.
        CRMAppUtil.startSyncDataDownloadService(context, "NOTIFICATION_COUNT");
    }

    /*
     * Home screen: working-hours on/off records and their follow-ups, joint-working and beat labels,
     * today's leave status, and the app-update prompt.
     */

    private String orderIDAfterManualSale;

    public void showJointWorking() {

        joinetWorking.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(isJointWorkingEnable) && isJointWorkingEnable.equalsIgnoreCase("1")
                && joinetWorking != null) {
            String joinWorking = SharedPrefManager.getPreferences(context, "join_status_home");
            if (isWorkingHours) {
                if (isQuestionFormEnable) {

                    // A stored join status is shown only when it is non-empty and not "0".
                    // Otherwise the label falls back to "self" and every join-status key,
                    // including the temp ones, is reset to empty.
                    if (CRMStringUtil.isNonEmptyStr(joinWorking) && !joinWorking.equalsIgnoreCase("")
                            && !joinWorking.equalsIgnoreCase("0")) {
                        joinetWorking.setText(joinWorking);
                    } else {
                        joinetWorking.setText(R.string.joint_working_status_self);
                        SharedPrefManager.SetPreferences(context, "join_status_emp", "");
                        SharedPrefManager.SetPreferences(context, "join_status", "");
                        SharedPrefManager.SetPreferences(context, "join_status_key", "");
                        SharedPrefManager.SetPreferences(context, "join_status_emp_home", "");
                        SharedPrefManager.SetPreferences(context, "join_status_home", "");
                        SharedPrefManager.SetPreferences(context, "join_status_temp", "");
                        SharedPrefManager.SetPreferences(context, "join_status_emp_temp", "");
                        SharedPrefManager.SetPreferences(context, "join_status_key_temp", "");
                    }
                    joinetWorking.setVisibility(View.VISIBLE);
                    joinetWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal, 0,
                            R.drawable.ic_mode_edit, 0);
                    joinetWorking.setOnClickListener(view -> {
                        new Handler().postDelayed(() -> joinetWorking.setEnabled(true), 500);
                        openDynamicQuestionForm(true, true, onDialogClickAfterJoinEdit);
                    });
                }
            }
        }

        beat_plan_layout.setVisibility(View.GONE);
        if (isMyBeatsEnable) {
            String beatName = SharedPrefManager.getPreferences(context, "beatName");
            // A beat is shown only if it was saved with today's date, so a beat from an earlier
            // day stays hidden.
            if (CRMStringUtil.isNonEmptyStr(beatName) && !beatName.equalsIgnoreCase("0")
                    && SharedPrefManager.getPreferences(context, "beat_date")
                    .equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {

                beat_plan_layout.setVisibility(View.VISIBLE);
                String beatData = CRMStringUtil.getString(context, R.string.your_today_beat) + " " + beatName;
                beat_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_steps_black, 0, 0, 0);
                beat_start.setText(beatData);
            }
        }

        String leaveStatusDate = SharedPrefManager.getPreferences(context, "leave_status_date");
        String leaveStatus = SharedPrefManager.getPreferences(context, "leave_status");
        if (leaveStatus != null && !leaveStatusDate.equalsIgnoreCase("0")
                && CRMStringUtil.isToday(leaveStatusDate)) {
            String status = CRMStringUtil.getString(context, R.string.today_status);
            // While working hours are on, the status is always "present" whatever was stored.
            // Otherwise "p" and "a" map to present and absent, and any other value leaves only the
            // prefix.
            if (isWorkingHours) {
                status += " " + CRMStringUtil.getString(context, R.string.present);
            } else if (leaveStatus.equalsIgnoreCase("p")) {
                status += " " + CRMStringUtil.getString(context, R.string.present);
            } else if (leaveStatus.equalsIgnoreCase("a")) {
                status += " " + CRMStringUtil.getString(context, R.string.absent);
            }
            leaveStatusValue.setText(status);
            // The text is updated even when working hours are off, but it is visible only while
            // they are on.
            leaveStatusValue.setVisibility(isWorkingHours ? View.VISIBLE : View.GONE);
        }
    }


    public void printDifference(Date startDate, Date endDate) {

        try {
            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            long different = endDate.getTime() - startDate.getTime();

            {

                // The checks run from largest unit to smallest and each later match overwrites the
                // text, so the smallest fitting unit wins. For 90 minutes, hours is 1 and sets "1
                // Hr Ago", and minutes is 90, which is over 60, so it is kept. For exactly 24
                // hours, "1 Days Ago" is replaced by "24 Hr Ago". For 30 seconds the result is
                // "Just Now".
                int days = (int) (different / (1000 * 60 * 60 * 24));
                if (days >= 1) {
                    lastRefreshTime.setText("Last Refresh: " + decimalFormat.format(days) + " Days Ago");
                }
                int hours = (int) (different / (1000 * 60 * 60));
                if (hours <= 24) {
                    lastRefreshTime.setText("Last Refresh: " + decimalFormat.format(hours) + " Hr Ago");
                }
                int min = (int) (different / (1000 * 60));
                if (min <= 60) {
                    lastRefreshTime.setText("Last Refresh: " + decimalFormat.format(min) + " Min Ago");
                }

                int sec = (int) (different / 1000);
                if (sec >= 0 && sec < 60) {
                    lastRefreshTime.setText("Last Refresh: Just Now");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void checkUpdateAvailable(AdminSetting androidVersion) {
        Integer versionInfo = Integer.parseInt(SessionUtil.getVersionCode(context));
        // Compares the installed version code with 156. Above 156, the dialog opens at once; equal
        // to 156, nothing happens; below 156, the server is asked first and the code is read again
        // in the callback. A non-numeric version code makes parseInt throw NumberFormatException.
        if (156 < versionInfo) {
            showUpdateDialog(androidVersion);
        } else if (156 != versionInfo) {
            CRMAqueryWay.checkAppVersion(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    Integer dialogVersionInfo = Integer.parseInt(SessionUtil.getVersionCode(context));
                    if (156 < dialogVersionInfo) {
                        showUpdateDialog(androidVersion);
                    }
                }

                @Override
                public void onFail(String response, int apiCallType) {
                }
            });
        }
    }

    private void showUpdateDialog(AdminSetting androidVersion) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_available);
        // The dialog cannot be dismissed by back or outside touch, and cancel stays hidden unless
        // the setting's display order is "1". Otherwise the user can only leave through the update
        // button.
        dialog.setCancelable(false);
        dialog.show();
        Button update_app = dialog.findViewById(R.id.update_app);
        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);
        if (androidVersion != null
                && CRMStringUtil.isNonEmptyStr(androidVersion.getDisplayOrder())
                && androidVersion.getDisplayOrder().equalsIgnoreCase("1")) {
            cancel.setVisibility(View.VISIBLE);
        }
        update_app.setOnClickListener(view -> {
            final String appPackageName = activity.getPackageName();
            try {

                // Any unsynced offline record (orders, audits, stored data, location statuses,
                // payments, order tracking, deleted orders) sends the user to SettingActivity with
                // auto_sync set instead of the store, so local data is uploaded first.
                if (generalDao.countProductOrderData(false, false) > 0 ||
                        generalDao.countAuditInventory(false) > 0 ||
                        generalDao.countDataStorageEntity() > 0 ||
                        generalDao.countLocationStatus() > 0 ||
                        generalDao.countPaymentDetails(false) > 0 ||
                        generalDao.countOrderTrackList() > 0 ||
                        generalDao.countDeletedOrderDetailsData(false, false) > 0) {
                    Intent syncIntent = new Intent(context, SettingActivity.class);
                    syncIntent.putExtra("auto_sync", true);
                    startActivity(syncIntent);

                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                }
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8.0, getRunningServices reports only this app's own services, which is
        // enough for checking one of them.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        boolean enable = true;

        try {
            // Location_Type becomes "ON" as soon as this query returns, even when GPS is off; the
            // later steps overwrite it. The end result is "ON" with GPS on, "network" with only
            // the network provider on, and "_OFF" with neither.
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Location_Type = "ON";
            enable = true;
        } catch (Exception ex) {
            enable = false;
        }

        // The network provider is queried only when GPS is off. The method returns true only if at
        // least one provider reports enabled.
        if (!gps_enabled) {
            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Location_Type = "network";
                enable = true;
            } catch (Exception ex) {
                enable = enable || false;
            }
        }

        if (!gps_enabled && !network_enabled) {
            Location_Type = "_OFF";
            enable = false;
        }

        return enable;
    }

    private void getWrkingBatteryInfo(final String onOffStatus, String answer, String wokingActivitiesType) {
        insertLocation(onOffStatus, answer, wokingActivitiesType);
    }

    private void insertLocation(final String onOffStatus, String answer, String wokingActivitiesType) {

        // Auto-off alarm: used only when auto-off is enabled ("1") and a working-hours time is
        // set. A computed time of 0 means no alarm. Exceptions are swallowed so the status record
        // is still inserted.
        if (!isWorkingHours && CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(workingHoursTime)) {

            try {
                Long workingHoursOnOffTime = SessionUtil.getWorkingHoursOnOffTime(context);
                long timeFormHours = CRMStringUtil.getTimeFormHours(workingHoursOnOffTime, workingHoursTime);
                if (timeFormHours != 0) {
                    SessionUtil.saveWorkingHoursForceTime(context, timeFormHours);
                    CRMAppUtil.setAlarm(context, timeFormHours);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final LocationStatusEntity locationStatusEntity = locationData(onOffStatus, answer, wokingActivitiesType);

        // "system" is matched without case. When check-ins are open, they are all closed using a
        // separate entity that carries a fresh unique id as its answer.
        if (wokingActivitiesType.equalsIgnoreCase("system") && CRMGoogleRoomDatabase.getInstance(context).generalDao().countCheckInMyDataBean() > 0) {
            LocationStatusEntity checkOutStausEntity = locationData(onOffStatus, CRMStringUtil.getUniqueId(context), wokingActivitiesType);
            CRMOfflineDataUtil.performAllCheckOut(context, checkOutStausEntity);
        }

        // Follow-up actions run only on a non-null response; failures are ignored. The last
        // argument is true for statuses containing "fieldActivity" or when
        // isWorkingHoursOnOffOnline is "1".
        CRMOfflineDataUtil.insertLocationStatusEntity(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                if (response != null) {
                    if (onOffStatus.equalsIgnoreCase("_On")) {
                        SessionUtil.saveWorkingOnTime(context, locationStatusEntity.getLocationTime());
                        // The off time is cleared so that only the new on time describes the
                        // current state.
                        SessionUtil.saveWorkingOffTime(context, "");
                        performAfterWorkingHoursOnSuccess();
                        workingHoursOnSetup();
                    } else if (onOffStatus.equalsIgnoreCase("_Off")) {
                        SessionUtil.saveWorkingOffTime(context, locationStatusEntity.getLocationTime());
                        workingHoursOffSetup();
                        // An empty activity type marks a manual ("self") off. The order id saved
                        // after a manual sale is applied to the product-order and audit-inventory
                        // updates, then cleared so this runs once.
                        if (CRMStringUtil.isEmptyStr(wokingActivitiesType)) {
                            try {
                                SharedPrefManager.SetPreferences(context, "SystemOffText", "self");
                                SharedPrefManager.SetPreferences(context, "System", "self");
                                if (CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale)) {
                                    generalDao.updateProductOrderDataFalse(false, orderIDAfterManualSale);
                                    generalDao.updateAuditInventory(false, orderIDAfterManualSale);
                                    orderIDAfterManualSale = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (wokingActivitiesType.equalsIgnoreCase("System")) {
                            // The "System" markers are written only when no system-off remark is
                            // configured.
                            if (CRMStringUtil.isEmptyStr(disableWorkingHrsSystemOffRemark)) {
                                SharedPrefManager.SetPreferences(context, "System", "System");
                                SharedPrefManager.SetPreferences(context, "SystemOffText", "System");
                            }
                        }
                        // The force-off time is reset to 0 after turning off, so no auto-off stays
                        // pending.
                        SessionUtil.saveWorkingHoursForceTime(context, 0L);
                        CRMAppUtil.startSyncService(context, "");
                        // The "DayOffPopup" page is preferred, with "MaisyDashboard" as the
                        // fallback. No popup is shown if neither setting exists.
                        AdminSetting adminSetting = generalDao.getAdminSettingFlag("DayOffPopup");
                        if (adminSetting == null) {
                            adminSetting = generalDao.getAdminSettingFlag("MaisyDashboard");
                        }
                        if (adminSetting != null) {
                            SharedPrefManager.SetPreferences(context, "page", "Home");
                            String url = URLConstants.WEB_VIEW_BASE_URL + adminSetting.getNavigateURL();
                            String weburl;
                            weburl = url.replace("@Session", SessionUtil.getSessionId(context));
                            DialogUtil.showFullScreenDialogPopup(getActivity(), weburl,
                                    "");
                        }
                    }
                    // This is a separate check, not an else branch, so it is evaluated for every
                    // status.
                    if (onOffStatus.equalsIgnoreCase("Logout")) {
                        UtilFunctions.logOut(context, getActivity());
                    }

                    if (onOffStatus.equalsIgnoreCase("_startNightTravel")) {
                        SharedPrefManager.SetPreferences(context, "NightTravel", true);
                        try {
                            Long workingHoursOnOffTime = SessionUtil.getWorkingHoursOnOffTime(context);
                            long timeFormHours = CRMStringUtil.getTimeFormHoursNightTravel(workingHoursOnOffTime, nightTravelHoursTime);
                            // A time of 0 means no night-travel limit could be computed, so no
                            // alarm is set.
                            if (timeFormHours != 0) {
                                SessionUtil.saveWorkingHoursForceTime(context, timeFormHours);
                                CRMAppUtil.setAlarm(context, timeFormHours);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setUpWorkingHoursOnOff();
                    } else if (onOffStatus.equalsIgnoreCase("_endNightTravel")) {
                        SharedPrefManager.SetPreferences(context, "NightTravel", false);
                        setUpWorkingHoursOnOff();
                        String nightTravelTime = SharedPrefManager.getPreferences(context, "NightTravelTime");

                        // Auto-off is re-armed only when night travel was recorded today and the
                        // computed time is still in the future. NightTravelTime is cleared
                        // afterwards in every case.
                        if(CRMStringUtil.isNonEmptyStr(nightTravelTime) && !nightTravelTime.equalsIgnoreCase("0") && CRMStringUtil.isToday(nightTravelTime)){
                            // This branch requires working hours to be on, unlike the auto-off
                            // step at the top of insertLocation, which requires them to be off.
                            if (isWorkingHours && CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(workingHoursTime)) {

                                try {
                                    Long workingHoursOnOffTime = SessionUtil.getWorkingHoursOnOffTime(context);
                                    long timeFormHours = CRMStringUtil.getTimeFormHours(workingHoursOnOffTime, workingHoursTime);
                                    if (timeFormHours != 0 && timeFormHours > Calendar.getInstance().getTimeInMillis()) {
                                        SessionUtil.saveWorkingHoursForceTime(context, timeFormHours);
                                        CRMAppUtil.setAlarm(context, timeFormHours);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        SharedPrefManager.SetPreferences(context, "NightTravelTime", "");

                    }
                }
            }

            @Override
            public void onFail(String response, int apiCallType) {
            }
        }, true, locationStatusEntity, onOffStatus.contains("fieldActivity") || (CRMStringUtil.isNonEmptyStr(isWorkingHoursOnOffOnline) && isWorkingHoursOnOffOnline.equalsIgnoreCase("1")));
    }

    private void showWebPageAfterWorkingHoursOn() {
        String url = URLConstants.WEB_VIEW_BASE_URL + pageAfterWorkingOn.getNavigateURL();
        // Replaces the @Session and @EmpId placeholders. @Client_Id is left in the URL when no
        // attendance client id is set. Callers reach this only with pageAfterWorkingOn non-null.
        url = url.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context));
        if (CRMStringUtil.isNonEmptyStr(attendanceClientId)) {
            url = url.replace("@Client_Id", attendanceClientId);
        }
        // The display order defaults to "0" when the page has none.
        DialogUtil.showWebViewPopup(context, url, "scheme", CRMStringUtil.isNonEmptyStr(pageAfterWorkingOn.getDisplayOrder()) ? pageAfterWorkingOn.getDisplayOrder() : "0", pageAfterWorkingOn, "", "", themeColor, this);
    }

    private void performAfterWorkingHoursOnSuccess() {
        String beatDate = SharedPrefManager.getPreferences(context, "beat_date");
        // Beat data from an earlier day is cleared when working hours start.
        if (!beatDate.equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
            SharedPrefManager.SetPreferences(context, "beat_my_data", "");
            SharedPrefManager.SetPreferences(context, "beatName", "");
        }
        String workingOnDate = SharedPrefManager.getPreferences(context, "working_on_date");
        // The joint-working choice and the working-on form are reset on the first start of a new
        // day.
        if (!workingOnDate.equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
            SharedPrefManager.SetPreferences(context, "join_status_home", "");
            SharedPrefManager.SetPreferences(context, "join_status", "");
            SharedPrefManager.SetPreferences(context, "join_status_emp_home", "");
            SharedPrefManager.SetPreferences(context, "join_status_emp", "");
            SharedPrefManager.SetPreferences(context, "working_on_form", "");
        }

        if (CRMStringUtil.isNonEmptyStr(isLeaveStatusEnable) && isLeaveStatusEnable.equalsIgnoreCase("1")) {
            CRMAqueryWay.leaveStatus(context, this);
        }

        if (isWorkingHoursDayPopUpAfterStartTime && DialogUtil.checkInternetConnection(context) && CRMStringUtil.isNonEmptyStr(workingHoursDayPopUpAfterStartTimeNavigationUrl)) {
            String welcomeDate = SharedPrefManager.getPreferences(context, "Home_Page_Welcome");
            // The welcome popup is shown at most once per day. The date is stored before showing,
            // and both submit and dismiss lead on to the question form.
            if (!welcomeDate.equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY())) {
                SharedPrefManager.SetPreferences(context, "Home_Page_Welcome", CRMStringUtil.getCurrentDateDDMMYYYY());
                DialogUtil.showFullScreenDialogPopup(getActivity(), URLConstants.WEB_VIEW_BASE_URL + workingHoursDayPopUpAfterStartTimeNavigationUrl.replace("@Session", SessionUtil.getSessionId(context)), "", new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object response, int requestCode) {
                        openDynamicQuestionForm(true, false, onDialogClick);
                    }

                    @Override
                    public void onDismiss(int requestCode) {
                        openDynamicQuestionForm(true, false, onDialogClick);
                    }
                });

            } else {
                // Follow-up priority: question form, then the configured page, then the quiz. The
                // quiz opens only when both the required flag and its display order are "1".
                if (isQuestionFormEnable) {
                    openDynamicQuestionForm(true, false, onDialogClick);
                } else if (pageAfterWorkingOn != null) {
                    showWebPageAfterWorkingHoursOn();
                } else if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                    String navigationUrlQuiz = URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, navigationUrlQuiz, "Quiz");
                }
            }
        } else {
            if (isQuestionFormEnable) {
                openDynamicQuestionForm(true, false, onDialogClick);
            } else if (pageAfterWorkingOn != null) {
                showWebPageAfterWorkingHoursOn();
            } else if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                    && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                String navigationUrlQuiz = URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context);
                CRMAppUtil.openVerticalWebViewActivity(context, navigationUrlQuiz, "Quiz");
            }
        }

        // Saves the attendance client id so later screens start with that client selected.
        if (CRMStringUtil.isNonEmptyStr(attendanceClientId)) {
            SharedPrefManager.SetPreferences(context, "selected_client_id", attendanceClientId);
        }
    }

    /**
     * Builds the location record for a clock event. An "_On" event starts a new unique id; any
     * other event reuses the id saved at the last "_On" for the same attendanceClientId.
     */
    private LocationStatusEntity locationData(String EmpClockStatus, String uniqueNumber, String TargetValue) {
        isLocationServiceEnabled(context);
        // The permission column is one comma-joined string in a fixed order: location, camera,
        // then storage.
        LocationStatusEntity locationStatusEntity = new LocationStatusEntity(context,
                EmpClockStatus,
                attendanceClientId,
                TargetValue,
                excatLocation,
                batteryLevel,
                Location_Type,
                addressValue,
                CRMBuildQueries.getDeviceName(),
                CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context),
                mediaFileName,
                encodedImageString,
                selectedPlaceAddressId);

        if (EmpClockStatus.equalsIgnoreCase("_On")) {

            String uniqueId = CRMStringUtil.getUniqueId(context);
            UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
            uniqueIdClientEntity.setClientId(attendanceClientId);
            uniqueIdClientEntity.setNumberOfRetailersServiced(uniqueId);
            uniqueIdClientEntity.setLastActivity("_On");

            // Earlier "_On" rows are deleted before the insert, so the lookup in the else branch
            // finds the id from this clock-on and not an older one.
            generalDao.deleteUniqueIdClientEntity("_On");
            generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);

            locationStatusEntity.setUniqueId(uniqueId);
        } else {

            // With no stored "_On" row for this client, the record gets an empty unique id rather
            // than null.
            UniqueIdClientEntity onUniqueIdClientEntity = generalDao.getUniqueIdClientEntity(attendanceClientId, "_On");
            String uniqueKey = onUniqueIdClientEntity != null ? onUniqueIdClientEntity.getNumberOfRetailersServiced() : "";

            locationStatusEntity.setUniqueId(uniqueKey);

            // Any event other than "_On" resets TaskOfTheDay to "0".
            SharedPrefManager.SetPreferences(context, "TaskOfTheDay", "0");
        }
        return locationStatusEntity;
    }


    /**
     * Formats epoch milliseconds in the device's default time zone. Locale.US keeps digits and
     * month names the same on every device. For example, 0 with "yyyy-MM-dd" gives "1970-01-01"
     * when the zone is UTC.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private void dialogBoxMyCart() {
        // Use the Builder class for convenient dialog construction
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(R.string.mycart_dialog_msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Left empty on purpose: the dialog closes itself when OK is pressed, so
                    // nothing else is needed.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Create and show the AlertDialog
        builder.show();

    }

    /**
     * Loads dashboard widgets from the server only while the "widgetsRights" preference is "1".
     * Otherwise it shows the list cached by an earlier fetch. The DataView argument is sent as
     * FilterData, and the request's own DataView is always "Counting".
     */
    private void getWidgetsData(final String strfromDate, final String strtoDate, String DataView) {

        if (SharedPrefManager.getPreferences(context, "widgetsRights").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(activity)) {

                String url = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
                final ProgressDialog progress = new ProgressDialog(this.activity);
                JSONObject params = new JSONObject();
                try {
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();

                    params.put("SessionId", SessionUtil.getSessionId(activity));
                    params.put("Job_Id", "");
                    params.put("ClientType", "");
                    params.put("StartDate", strfromDate);
                    params.put("EndDate", strtoDate);
                    params.put("DateChange", "0");
                    // "Counting" asks for the dashboard summary; getWidgetsDetails sends "Details"
                    // to the same URL for the drill-down list.
                    params.put("DataView", "Counting");
                    params.put("FilterData", DataView);
                    params.put("FilterStage", "");
                    params.put("dataFilter", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The progress dialog is handed to AQuery together with the request.
                AQuery query = aq.progress(progress);
                AjaxCallback<JSONObject> callback;
                query.post(url, params, JSONObject.class,
                        callback = new AjaxCallback<JSONObject>() {

                            public void callback(String url, JSONObject json,
                                                 AjaxStatus status) {
                                if (json != null) {

                                    SharedPrefManager.SetPreferences(context, "lastRefreshDate", CRMStringUtil.getCurrentDateDDMMYYYY());
                                    SimpleDateFormat time = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    String time1 = time.format(new Date());
                                    SharedPrefManager.SetPreferences(context, "TimeStamp", time1);

                                    try {
                                        printDifference(time.parse(time1), time.parse(time1));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    if (widgetList != null) {
                                        widgetList.clear();
                                    }

                                    widgetList = ConversionHelper.getWidgetJsonData(json);
                                    widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");

                                    // The fetched list is cached here; the else branch of this
                                    // method reads it back when the flag is no longer "1".
                                    SessionUtil.addWidgesOffline(activity, widgetList);
                                    // Once the flag is cleared, later calls use the cache until
                                    // something sets "widgetsRights" back to "1".
                                    SharedPrefManager.SetPreferences(context, "widgetsRights", "0");
                                    if (widgetList != null && widgetList.size() > 0) {
                                        // WidgetsType "-1" and "0" use a two-column grid and "1"
                                        // uses one column. Any other value, or an empty list,
                                        // leaves the recycler view as it was.
                                        if (widgetsType.equalsIgnoreCase("-1")) {
                                            GridLayoutManager grid = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);

                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(grid);
                                            widgetAdapter.notifyDataSetChanged();
                                        } else if (widgetsType.equalsIgnoreCase("0")) {
                                            GridLayoutManager grid = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(grid);
                                            widgetAdapter.notifyDataSetChanged();
                                        } else if (widgetsType.equalsIgnoreCase("1")) {
                                            GridLayoutManager grid = new GridLayoutManager(context, 1);
                                            widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(grid);
                                            widgetAdapter.notifyDataSetChanged();
                                        }
                                    }


                                } else {
                                    // A null response leaves "widgetsRights" at "1", so the next
                                    // call tries the server again.
                                    Toast.makeText(context, "No widgets to display", Toast.LENGTH_SHORT).show();
                                    progress.dismiss();
                                }
                            }
                        });

            } else {
                DialogUtil.showNoConnectionDialog(context);
                // Without a connection the flag is still cleared, so the next call falls back to
                // the cached widgets.
                SharedPrefManager.SetPreferences(context, "widgetsRights", "0");
            }
        } else {
            if (widgetList != null) {
                widgetList.clear();
            }
            // Offline path: it renders only what the last successful fetch stored.
            widgetList = SessionUtil.getwidgetsOfflineArrayList(getActivity());
            widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");
            if (widgetList != null && widgetList.size() > 0) {
                if (widgetsType.equalsIgnoreCase("-1")) {
                    GridLayoutManager grid = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(grid);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("0")) {
                    GridLayoutManager grid = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(grid);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("1")) {
                    GridLayoutManager grid = new GridLayoutManager(context, 1);
                    widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(grid);
                    widgetAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Tints only when draw is "0" (white) or "1"/"-1" (gray). Null, empty or other values leave
     * the image view untouched. MULTIPLY with white keeps the icon's own colours, while gray
     * darkens it.
     */
    private void setIcon(ImageView imageView, String draw, String tag) {
        // tag must not be null, because a switch on a null String throws NullPointerException.
        int image = getDrawable(tag);
        if (CRMStringUtil.isNonEmptyStr(draw)) {
            if (draw.equalsIgnoreCase("0")) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
                imageView.setImageResource(image);
            } else if (draw.equalsIgnoreCase("1") || draw.equalsIgnoreCase("-1")) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.gray_icon), PorterDuff.Mode.MULTIPLY);
                imageView.setImageResource(image);
            }
        }
    }

    /**
     * Maps widget codes to icons. The match is case-sensitive, unlike the equalsIgnoreCase checks
     * elsewhere, and unknown codes get the default icon.
     */
    private int getDrawable(String flag) {
        switch (flag) {
            case "EmpLocationStatus":
                return R.drawable.my_beats;
            case "TNO":
            case "STNO":
            case "TNVO":
                return R.drawable.total_order_white_icon;
            case "PC":
            case "Collection":
            case "Payment Collection":
                return R.drawable.ic_payment;
            case "TNS":
            case "STNS":
            case "TNVS":
                return R.drawable.sale_white;
            case "AllTopPerformar":
                return R.drawable.top_performer_icon;
            case "VC":
            case "SVC":
            case "TVC":
                return R.drawable.door_knock_white;
            case "VDT":
            case "SVDT":
                return R.drawable.address_verified_icon;
            case "ELS":
                return R.drawable.employee_login_icon;
            case "PendingPayment":
            case "STSV":
            case "STOV":
            case "TSV":
            case "TOV":
                return R.drawable.total_payment_collection_white_icon;
            case "PSInventory":
                return R.drawable.ic_inventory;
            case "EmpVisitSchedule":
                return R.drawable.ic_inventory;
            default:
                return R.drawable.default_widget_white_icon;
        }
    }

    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced. The commit runs
     * asynchronously.
     */
    private void setFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Adding to the back stack lets Back return to this fragment instead of leaving the
        // screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Fetches the client list behind one widget value and shows it in a fullscreen dialog. Without
     * a connection, or when the response is null, nothing is shown.
     */
    private void getWidgetsDetails(final String xAxisParam, final String filterData, final String filterStage, final String dataFilter, final String strfromDate, final String strtoDate) {
        if (DialogUtil.checkInternetConnection(activity)) {

            String url = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
            final ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage("Please wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();

            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(activity));
                params.put("ClientType", "");
                params.put("StartDate", strfromDate);
                params.put("EndDate", strtoDate);
                params.put("DateChange", "0");
                params.put("DataView", "Details");
                params.put("FilterData", filterData);
                params.put("FilterStage", filterStage);
                params.put("dataFilter", dataFilter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AQuery query = aq.progress(progress);
            AjaxCallback<JSONObject> callback;
            query.post(url, params, JSONObject.class,
                    callback = new AjaxCallback<JSONObject>() {
                        public void callback(String url, JSONObject json,
                                             AjaxStatus status) {
                            if (json != null) {
                                List widgetsClientList = ConversionHelper.getWidgetsClientList(json);

                                if (widgetsClientList.size() > 0) {
                                    // This local dialog shadows the bottomSheet field, and every
                                    // call opens a new dialog.
                                    final Dialog bottomSheet = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                    bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    bottomSheet.setContentView(R.layout.dialog_widgets_client_list);

                                    bottomSheet.show();

                                    TextView tvHeader = bottomSheet.findViewById(R.id.header);
                                    // The header shows the axis label and the row count, e.g.
                                    // "Orders (12)" for twelve clients.
                                    tvHeader.setText(xAxisParam + " (" + widgetsClientList.size() + ")");

                                    ImageView close = bottomSheet.findViewById(R.id.close);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomSheet.dismiss();
                                        }
                                    });

                                    RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                    WidgetsClientAdapter widgetsClientAdapter = new WidgetsClientAdapter(widgetsClientList, xAxisParam, filterData, filterStage, dataFilter, strfromDate, strtoDate);
                                    recyclerView.setAdapter(widgetsClientAdapter);
                                    widgetsClientAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(activity, "No data found !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * A null location clears excatLocation, but latitude and longitude keep their previous values.
     * The address is always overwritten.
     */
    @Override
    public void onGetLocation(Location location, String addressValue) {
        this.excatLocation = location;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        this.addressValue = addressValue;
    }

    /**
     * Not cancelable, so the user must answer YES or NO. Synchronized on this fragment instance.
     */
    synchronized private void showPopupGetWorkingHours(final Activity mActivity) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.working_hours_dialog);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(R.string.dialog_msg_start_working_hours);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);

        // Add the buttons
        builder.setPositiveButton("YES", (dialog, id) -> {
                    // performWorkingHours runs before the dialog closes.
                    performWorkingHours();
                    // User clicked OK button
                    dialog.cancel();
                }
        );

        builder.setNegativeButton("NO", (dialog, id) -> {
            // User cancelled the dialog
            dialog.cancel();
        });

        // 3. Show the dialog
        builder.show();
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it starts the
     * request and returns false at once, so the caller has to act again after the user answers.
     */
    public boolean checkLocationPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        // From API 33 (TIRAMISU) the storage check uses READ_MEDIA_IMAGES instead of
        // WRITE_EXTERNAL_STORAGE. The request array below must make the same choice.
        int result3 = ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED
                && result3 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The request is made on the activity with code 121, so the result reaches the
            // activity's onRequestPermissionsResult and not this fragment's.
            ActivityCompat.requestPermissions(getActivity(), permissions, 121);
            return false;
        }
    }


    /**
     * Differs from showSettingsAlert only by the extra true passed to EnableGPSAutoMatically.
     */
    private void showSettingsAlertNight() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity(), true);
    }

    private void showSettingsAlert() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent ifs, not else-if. A view matching neither one is ignored.
        if (view == profileLayout) {
            showPopupProfile();
        }

        if (view == updateLoc) {

            if (DialogUtil.checkInternetConnection(context)) {
                // Session id and type go in the query string. The call is a plain ajax request
                // with no body, unlike the POSTs used for widgets.
                String url = URLConstants.BASE_URL + "Update/SendAllPushNotification?SessionId=" + SessionUtil.getSessionId(context) + "&Type=MyTeamLocation";
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

                AQuery query = aq.progress(progressDialog);
                AjaxCallback<JSONObject> callback;
                query.ajax(url, null, JSONObject.class,
                        callback = new AjaxCallback<JSONObject>() {
                            public void callback(String url, JSONObject json, AjaxStatus status) {
                                // A null response, like a missing connection, gives the user no
                                // feedback.
                                if (json != null) {
                                    try {
                                        String Message = json.getString("Message");
                                        // Success is a "Message" of "True" in any letter case. A
                                        // missing "Message" key throws JSONException, which is
                                        // only logged, so no toast is shown.
                                        if (Message.equalsIgnoreCase("True")) {
                                            Toast.makeText(aq.getContext(), "Location Updated !!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(aq.getContext(), "Unable to connect to server right now.", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
            }
        }
    }

    private ImageView circularNetworkImageView;


    private void showPopupProfile() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_profile);
        dialog.show();

        ImageView ivCross = (ImageView) dialog.findViewById(R.id.iv_cancel);
        ImageView ivLogo = (ImageView) dialog.findViewById(R.id.iv_logo);
        TextView Tv_name = (TextView) dialog.findViewById(R.id.text_name);
        TextView Tv_phone = (TextView) dialog.findViewById(R.id.text_phone);
        TextView Tv_email = (TextView) dialog.findViewById(R.id.text_email);
        TextView Tv_Designation = (TextView) dialog.findViewById(R.id.text_designation);
        TextView Tv_label = (TextView) dialog.findViewById(R.id.text_label);
        TextView Tv_empid = (TextView) dialog.findViewById(R.id.text_empid);
        TextView labelDOJ = (TextView) dialog.findViewById(R.id.doj);
        RelativeLayout profileLayout = (RelativeLayout) dialog.findViewById(R.id.profile_layout);
        LinearLayout llLayout = (LinearLayout) dialog.findViewById(R.id.ll_layout);
        RelativeLayout cameraLayout = (RelativeLayout) dialog.findViewById(R.id.camera_layout);
        circularNetworkImageView = (ImageView) dialog.findViewById(R.id.login_network_image);
        Button updateDetail = (Button) dialog.findViewById(R.id.user_detail);
        Button clientInfo = (Button) dialog.findViewById(R.id.client_info);
        TextView dob = (TextView) dialog.findViewById(R.id.dob);
        TextView address = (TextView) dialog.findViewById(R.id.emp_address);
        TextView teamLeader = (TextView) dialog.findViewById(R.id.team_leader);
        TextView bloodGroup = (TextView) dialog.findViewById(R.id.blood_group);
        ivCross.setOnClickListener(v -> dialog.dismiss());
        this.profileData = SessionUtil.getProfileOffline(context);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.profile_bg);
        // themeColor values "0" to "7" each select a header tint. A null or unknown value gets
        // colorPrimaryDark, the same as "0".
        if (themeColor!=null && themeColor.equalsIgnoreCase("0")) {
            // SRC_ATOP tints the existing background drawable and keeps its shape.
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("1")) {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("2")) {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.ba_name_bg), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("3")) {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("4")) {
            relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.brown_bg), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("5")) {
            relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("6")) {
            // For theme "6" and these two company ids, the background is replaced with a drawable
            // instead of being tinted.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("158") || SessionUtil.getCompanyId(context).equalsIgnoreCase("247")) {
                relativeLayout.setBackgroundResource(R.drawable.fnp_background);
            } else {
                relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
            }
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("7")) {
            relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);
        } else {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        }
        // The update button appears only when the "UserDetailsUpdate" setting exists. A click does
        // nothing unless its NavigateURL is non-empty.
        AdminSetting popUpUpdateProfile = generalDao.getAdminSettingFlag("UserDetailsUpdate");
        if (popUpUpdateProfile != null) {
            updateDetail.setVisibility(View.VISIBLE);
            updateDetail.setText(popUpUpdateProfile.getDisplayName());
        }
        updateDetail.setOnClickListener(v -> {
            // Placeholders are replaced before the URL is appended to WEB_VIEW_BASE_URL. For
            // example, "p?s=@Session&e=@EmpId" with session "ab" and employee "42" becomes
            // "p?s=ab&e=42".
            if (popUpUpdateProfile != null && CRMStringUtil.isNonEmptyStr(popUpUpdateProfile.getNavigateURL()))
                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + popUpUpdateProfile.getNavigateURL().
                        replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)), popUpUpdateProfile.getDisplayName());
        });
        // Client info is shown if any one of the retailer, DMS or influencer settings is present.
        if (retailerApp != null || DMSApp != null || influencerApp != null)
            clientInfo.setVisibility(View.VISIBLE);
        clientInfo.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(context)) {
                // With no connection the click does nothing. If the request fails, the cached
                // working-hours data is used and an empty MyDataBean is sent. On success, the bean
                // is looked up by the first entry's client id. With no place, nothing opens.
                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int requestCode) {
                        List<WorkingHrsPlaceData> combineData = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (combineData.size() == 0) return;
                        Intent intent = new Intent(context, ClientDetailsActivity.class);
                        intent.putExtra("client_id", combineData.get(0).getClient_id());
                        intent.putExtra("client", new MyDataBean());
                        context.startActivity(intent);
                    }

                    @Override
                    public void onResponse(Object response, int requestCode) {
                        List<WorkingHrsPlaceData> combineData = (List<WorkingHrsPlaceData>) response;
                        if (combineData.size() == 0) return;
                        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(combineData.get(0).getClient_id(), combineData.get(0).getClient_id());
                        Intent intent = new Intent(context, ClientDetailsActivity.class);
                        intent.putExtra("client_id", combineData.get(0).getClient_id());
                        intent.putExtra("client", myDataBean);
                        context.startActivity(intent);
                    }
                });
            }
        });

        String image_url = SessionUtil.getEmpPhoto(context);
        CRMImageUtil.showProfileImage(circularNetworkImageView, image_url, R.drawable.circle_user_image, false);

        try {
            // The logo bitmap is kept in a static SessionUtil field, so it is fetched at most once
            // per process while that field stays set.
            if (SessionUtil.company_logo_bitmap == null)
                SessionUtil.company_logo_bitmap = SessionUtil.getCompanyLogo(context);
            if (SessionUtil.company_logo_bitmap != null && !SessionUtil.company_logo_bitmap.toString().equalsIgnoreCase("")) {
                Glide.with(this.getContext()).load(SessionUtil.company_home_logo_bitmap).into(ivLogo);
            } else {

                // Falls back to the default logo path when no logo URL is stored
                String logo_url = SharedPrefManager.getPreferences(context, "Logo_URL");
                // A stored URL that is empty or "0" counts as none. The default is logoUrl +
                // companyId + "/logo.png", for example logoUrl + "12/logo.png".
                if (CRMStringUtil.isEmptyStr(logo_url) || logo_url.equalsIgnoreCase("0"))
                    logo_url = URLConstants.logoUrl + SessionUtil.getCompanyId(context) + "/logo.png";

                try {
                    CRMImageUtil.getBitmapFromURL(context, logo_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SessionUtil.company_logo_bitmap != null && !SessionUtil.company_logo_bitmap.toString().equalsIgnoreCase(""))
                    Glide.with(this.getContext()).load(SessionUtil.company_home_logo_bitmap).into(ivLogo);
                // This always loads from logo_url last, with logo_blue shown until the load
                // completes.
                CRMImageUtil.showProfileImage(ivLogo, logo_url, R.drawable.logo_blue, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each profile field is hidden when null or empty, and shown with its label prefix
        // otherwise.
        if(this.profileData!=null && this.profileData.get(0)!=null){
        Tv_name.setText(this.profileData.get(0).getEmp_Name());
        if (this.profileData.get(0).getJoinining_Date() != null && !this.profileData.get(0).getJoinining_Date().equalsIgnoreCase(""))
            labelDOJ.setText("DOJ : " + this.profileData.get(0).getJoinining_Date());
        else labelDOJ.setVisibility(View.GONE);
        if (this.profileData.get(0).getEmail_Address() != null && !this.profileData.get(0).getEmail_Address().equalsIgnoreCase(""))
            Tv_email.setText(this.profileData.get(0).getEmail_Address());
        else Tv_email.setVisibility(View.GONE);
        if (this.profileData.get(0).getDesignation() != null && !this.profileData.get(0).getDesignation().equalsIgnoreCase(""))
            Tv_Designation.setText(this.profileData.get(0).getDesignation());
        else Tv_Designation.setVisibility(View.GONE);
        if (this.profileData.get(0).getPhone() != null && !this.profileData.get(0).getPhone().equalsIgnoreCase(""))
            Tv_phone.setText(this.profileData.get(0).getPhone());
        else Tv_phone.setVisibility(View.GONE);
        if (this.profileData.get(0).getEmp_Id() != null && !this.profileData.get(0).getEmp_Id().equalsIgnoreCase(""))
            Tv_empid.setText("Massist ID : " + this.profileData.get(0).getEmp_Id());
        else Tv_empid.setVisibility(View.GONE);
        if (this.profileData.get(0).getLabel() != null && !this.profileData.get(0).getLabel().equalsIgnoreCase(""))
            Tv_label.setText("User Code : " + this.profileData.get(0).getLabel());
        else Tv_label.setVisibility(View.GONE);
        if (this.profileData.get(0).getEmployeeAddress() != null && !this.profileData.get(0).getEmployeeAddress().equalsIgnoreCase(""))
            address.setText("District : " + this.profileData.get(0).getEmployeeAddress());
        else address.setVisibility(View.GONE);

        if (this.profileData.get(0).getDOB() != null && !this.profileData.get(0).getDOB().equalsIgnoreCase(""))
            dob.setText("DOB : " + this.profileData.get(0).getDOB());
        else dob.setVisibility(View.GONE);
        if (this.profileData.get(0).getTeamLeader() != null && !this.profileData.get(0).getTeamLeader().equalsIgnoreCase(""))
            teamLeader.setText("Reporting Head : " + this.profileData.get(0).getTeamLeader());
        else teamLeader.setVisibility(View.GONE);
        // Blood group starts hidden and is shown only when the value is non-empty.
        bloodGroup.setVisibility(View.GONE);
        if(CRMStringUtil.isNonEmptyStr(this.profileData.get(0).getBloodGroup())){
            bloodGroup.setText("Blood Group : " + this.profileData.get(0).getBloodGroup());
            bloodGroup.setVisibility(View.VISIBLE);

        }}
        ImageView edit = (ImageView) dialog.findViewById(R.id.img__profile_edit);
        edit.setOnClickListener(v -> {
            // Changing the photo requires a connection, because the new image is sent from here.
            if (DialogUtil.checkInternetConnection(context)) {
            selectImage();

            } else
                CRMAppUtil.showToast(context, R.string.connect_internet);
        });
        Button logout = (Button) dialog.findViewById(R.id.logout_button);
        logout.setOnClickListener(v -> {
            // Logout is blocked while any unsynced orders, audits, stored data, location statuses
            // or payments remain. When online, a sync starts and the user has to tap logout again
            // afterwards.
            if (generalDao.countProductOrderData(false, false) > 0 || (generalDao.countAuditInventory(false) > 0) ||
                    generalDao.countDataStorageEntity() > 0 || generalDao.countLocationStatus() > 0 || generalDao.countPaymentDetails(false) > 0) {
                if (DialogUtil.checkInternetConnection(context)) {
                    CRMAppUtil.showToast(context, R.string.data_syncing);
                    CRMAppUtil.startSyncService(context, "");
                } else
                    CRMAppUtil.showToast(context, R.string.sync_offline_data);
            } else {
                // A user still in working hours has to end them before logging out.
                if (isWorkingHours) {
                    DialogUtil.showInfoDialog(context, R.string.logout_first);
                } else {
                    dialogBoxLogout(getActivity());
                }
            }
            // The profile dialog closes whichever branch ran.
            dialog.dismiss();
        });
    }


    public void dialogBoxLogout(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.logout_dialog);
        builder.setMessage(R.string.logout_dialog_msg);
        builder.setIcon(R.drawable.logo_blue);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // Order matters here. Tracking stops first, then the image fields are cleared
                    // so the "Logout" report goes out without a photo, and only then does
                    // UtilFunctions.logOut run. Any exception is only logged.
                    CRMAppUtil.stopLocationService(context);
                    encodedImageString = "";
                    mediaFileName = "";
                    getWrkingBatteryInfo("Logout",
                            CRMStringUtil.getUniqueId(context), "");

                    UtilFunctions.logOut(context, getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
        builder.show();

    }
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");

        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                if (checkCameraHardware(context)) {

                    // When the permission is missing, only the request is made and the camera does
                    // not open on this tap.
                    if (ContextCompat.checkSelfPermission(
                            context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                1);


                    } else {
                        openCamera(1);
                    }
                }
            }
            if (items[item].equals("Choose from Gallery")) {
                // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES. Earlier versions use
                // WRITE_EXTERNAL_STORAGE. Request code 111, whose grant opens the image picker, keeps
                // this apart from the camera chain (codes 1 and 2).
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            111);
                } else {
                    galleryIntent();
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void performTakeSelfiee(boolean showGrooming, String imageType) {

        if (checkCameraHardware(context)) {

                int cameraId = getFrontCameraId();
                // -1 means no front-facing camera was found. The system camera is used instead,
                // with code 3 without grooming and code 5 with it.
                if (cameraId == -1) {
                    Toast.makeText(context, "Front Camera Not Detected", Toast.LENGTH_SHORT).show();
                    openCamera(!showGrooming ? 3 : 5);
                } else {
                    try {
                        // Routing by image type: "pkd" goes to code 6 (system camera) or 7 (face
                        // tracker), and "Grooming" goes to 5 or 4. Any other case goes to 3 or 2.
                        // The system camera is used only when the matching choice string is
                        // non-empty and its selfie-camera flag equals "1".
                        if (showGrooming && imageType.equalsIgnoreCase("pkd")) {

                            if (CRMStringUtil.isNonEmptyStr(showCamChoicePKD) && CRMStringUtil.isNonEmptyStr(showCamChoicePKDSelfieCamera) && showCamChoicePKDSelfieCamera.equalsIgnoreCase("1")) {
                                openCamera(6);
                            } else {
                                Intent intent = new Intent();

                                intent.setClass(context, CameraFaceTrackerActivity.class);
                                startActivityForResult(intent, 7);

                            }
                        } else if (showGrooming && imageType.equalsIgnoreCase("Grooming")) {

                            if (CRMStringUtil.isNonEmptyStr(showCamChoiceGrooming) && CRMStringUtil.isNonEmptyStr(showCamChoiceGroomingSelfieCamera) && showCamChoiceGroomingSelfieCamera.equalsIgnoreCase("1")) {
                                openCamera(5);
                            } else {
                                Intent intent = new Intent();

                                intent.setClass(context, CameraFaceTrackerActivity.class);
                                startActivityForResult(intent, 4);

                            }

                        } else if (CRMStringUtil.isNonEmptyStr(showCamChoiceStart) && CRMStringUtil.isNonEmptyStr(showChildChoiceSelfieCamera) && showChildChoiceSelfieCamera.equalsIgnoreCase("1")) {
                            openCamera(3);
                        } else {
                            Intent intent = new Intent();

                            intent.setClass(context, CameraFaceTrackerActivity.class);
                            startActivityForResult(intent, 2);
                        }
                    } catch (Exception e) {
                        // Any exception while choosing or launching falls back to the system
                        // camera. It uses the same codes as the no-front-camera case, so both
                        // "pkd" and "Grooming" get 5 here.
                        openCamera(!showGrooming ? 3 : 5);
                    }
                }
            }
    }

    /**
     * Sends "_Off" while in working hours and "_On" otherwise. The image fields are cleared first
     * so no photo is attached.
     */
    private void performCancel() {
        String id = CRMStringUtil.getUniqueId(context);
        encodedImageString = "";
        mediaFileName = "";
        if (isWorkingHours)
            getWrkingBatteryInfo("_Off", id, "");
        else
            getWrkingBatteryInfo("_On", id, "");
    }


    private int getFrontCameraId() {
        // Returns the index of the first front-facing camera, or -1 when none is reported. It uses
        // the deprecated android.hardware.Camera API.
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    private void openCamera(int requestCode) {
        AdminSetting influencerApp = generalDao.getAdminSettingFlag("AddressVerficationSwitchCamera");

        // The full path, with a front-camera hint and a fixed output file, runs only above
        // Lollipop and only when the "AddressVerficationSwitchCamera" setting is absent. The local
        // influencerApp hides the field of the same name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && influencerApp == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // These extras are not part of the documented ACTION_IMAGE_CAPTURE contract. Camera
            // apps that don't read them open their default lens.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

            // The file name is fixed, so each capture overwrites the previous one. Whatever
            // handles the result has to read this same path.
            File toCaptureImage = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
            Uri uriFilePath = CRMImageUtil.getUriValue(getContext(), toCaptureImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFilePath);

            // The request code passes through unchanged: 1 from the profile photo picker, 3, 5 or
            // 6 from the selfie flows.
            startActivityForResult(intent, requestCode);
        } else {
            // With no EXTRA_OUTPUT, the camera app returns its own result instead of writing to
            // vd.jpg.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        }
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA refers to a rear-facing camera, so a device with only a front camera
        // returns false here.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*"); // any image type
        intent.setAction(Intent.ACTION_PICK);
        // Request code 111 identifies the gallery pick result. The chooser lets the user choose
        // which app handles ACTION_PICK.
        startActivityForResult(Intent.createChooser(intent, "Select File"), 111);
    }

    /*
     * This fragment routes permission answers and activity results for camera, gallery, face capture,
     * speech, orders and beats. It also acts as the listener for the image and CRM calls it starts.
     */

    /**
     * This is the request code for the overlay settings screen. onActivityResult checks it for
     * every result code.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    BeatAllSelectionListener beatAllSelectionListener;
    RecyclerView recyclerView;

    /**
     * Codes 1 and 2 form a chain: 1 asks for the camera and 2 for storage access. After the camera
     * grant, storage is requested with code 2 only if it is missing, so that answer comes back
     * here too. Either grant path ends in openCamera(1).
     */
    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantresults) {

        if (requestcode == 1 || requestcode == 2) {

            // Each request carries one permission, so only the first result is read. An empty
            // array counts as denied.
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                //getting permission  requestcode for capture Image
                if (requestcode == 1) {
                    // API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES, and earlier versions use
                    // WRITE_EXTERNAL_STORAGE.
                    if (ContextCompat.checkSelfPermission(context, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //getting Storage Permission
                        ActivityCompat.requestPermissions(getActivity(), new String[]{(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ? android.Manifest.permission.WRITE_EXTERNAL_STORAGE : android.Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        openCamera(1);

                    }
                } else {
                    openCamera(1);
                }

            } else {
                if (requestcode == 1) {
                    Toast.makeText(context, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestcode == 111) {
            // Code 111 opens the image picker once granted. On denial galleryIntent() is called
            // again.
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery_intent, 111);

            } else {
                galleryIntent();
            }
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        ParcelFileDescriptor parcelfiledescriptor = null;
        Date date = Calendar.getInstance().getTime();
        // The pattern gives 14 digits: day, month, year, hour, minute and second. hh is the
        // 12-hour field, so the same hour before and after noon formats alike.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10101) {
                // canDrawOverlays exists only from API 23 (M), hence the version check. A denial
                // here only shows a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(context)) {
                        // SYSTEM_ALERT_WINDOW permission not granted...
                        Toast.makeText(context, "Sorry. Can't draw overlays without permission...", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            if (requestCode == 1) {
                File imageFile = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri selectedImageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                // This uri is built from the cache file "vd" and used only for the authority check
                // and the file name. The image itself is read from vd.jpg through
                // selectedImageUri.
                Uri uri = CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));


                if (uri.getAuthority() != null) {
                    String str[] = uri.toString().split("/");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        // If the last path segment is "vd", the name becomes "vd" followed by the
                        // 14 timestamp digits and ".jpg".
                        mediaFileName = mediaFileName + dateFormat.format(date) + ".jpg";
                    }
                    // The descriptor is closed in finally on every path. A missing file is only
                    // logged, and no image is shown.
                    try {
                        // open the captured image file for reading
                        parcelfiledescriptor = context.getContentResolver().
                          openFileDescriptor(selectedImageUri, "r");
                        FileDescriptor fileDescriptor = parcelfiledescriptor.getFileDescriptor();
                        final Bitmap image_bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        if (null != image_bmp) {
                            // The encoder's return value is not used here, and this fragment is
                            // passed as its listener. The bitmap is then written to a file under
                            // getFileDir and shown in both profile image views.
                            CRMImageUtil.encodeImageToString(context, image_bmp, mediaFileName, this);
                            final File file = (File) CRMImageUtil.parseFileString(CRMImageUtil.getFileDir(context), image_bmp);
                            CRMImageUtil.showProfileImage(image, file, R.drawable.circle_user_image, true);
                            CRMImageUtil.showProfileImage(circularNetworkImageView, file, R.drawable.circle_user_image, false);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelfiledescriptor != null) {
                                parcelfiledescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
             } else if (requestCode == 111) {
                Uri imgBitmap = data.getData();

                // The MediaStore DATA column supplies the file path that the bitmap is decoded
                // from.
                String[] path = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(imgBitmap, path, null, null, null);

                c.moveToFirst();

                int columnIndex = c.getColumnIndex(path[0]);

                String imagePath = c.getString(columnIndex);
                c.close();

                Uri uri = imgBitmap;
                if (uri.getAuthority() != null) {
                    // Every non-alphanumeric character is a separator here, so the last token
                    // never holds a dot and the suffix below is always added. A URI ending in
                    // media/42 gives "42", which becomes "42" + getOTP() + ".jpg".
                    String str[] = uri.toString().split("[^a-zA-Z0-9]");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + CRMAppUtil.getOTP() + ".jpg";
                    }
                    final Bitmap image_bmp = BitmapFactory.decodeFile(imagePath);
                    if (null != image_bmp) {
                        String encodedImagePath = CRMImageUtil.encodeImageToString(context, image_bmp, mediaFileName, this);
                        if (CRMStringUtil.isNonEmptyStr(encodedImagePath)) {
                            // The Base64 string returned by the encoder is turned back into bytes
                            // and written to a file for display. An empty result leaves both views
                            // unchanged.
                            byte[] imageBytes = Base64.decode(encodedImagePath, Base64.DEFAULT);
                            final File file = (File) CRMImageUtil.parseFileString(CRMImageUtil.getFileDir(context), imageBytes);
                            CRMImageUtil.showProfileImage(image, file, R.drawable.circle_user_image, true);
                            CRMImageUtil.showProfileImage(circularNetworkImageView, file, R.drawable.circle_user_image, false);
                        }
                    }
                }
            }//face Activity
            else if (requestCode == 2) {
                if (data != null) {
                    String path = data.getStringExtra("BitmapImage");
                    if (CRMStringUtil.isNonEmptyStr(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            CRMAppUtil.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            // Both this path and the code 3 branch forward with 5002, not with
                            // their own code.
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, 5002);
                        } else {
                            openCamera(3);
                        }
                    } else {
                        openCamera(3);
                    }
                } else {
                    openCamera(3);
                }

            } else if (requestCode == 3) {
                // These are the same capture steps as code 1, but the decoded bitmap goes to the
                // selfie handler instead of the profile views.
                File imageFile = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri selectedImageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                Uri uri = CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));


                if (uri.getAuthority() != null) {
                    String str[] = uri.toString().split("/");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + dateFormat.format(date) + ".jpg";
                    }
                    try {
                        // open the captured image file for reading
                        parcelfiledescriptor = context.getContentResolver().
                          openFileDescriptor(selectedImageUri, "r");
                        FileDescriptor fileDescriptor = parcelfiledescriptor.getFileDescriptor();
                        final Bitmap image_bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        Bitmap imageBitmap = null;
                        if (image_bmp != null) {
                            imageBitmap = image_bmp;
                        } else {
                            // When the file cannot be decoded, the Bitmap in the result's "data"
                            // extra is used instead.
                            imageBitmap = (Bitmap) data.getExtras().get("data");
                        }
                        if (null != imageBitmap) {
                            performAfterTakeSelfieeUsingFaceActivity(imageBitmap, 5002);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelfiledescriptor != null) {
                                parcelfiledescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 4) {
                // This follows the same pattern as code 2, forwarding with 4 and falling back to
                // openCamera(5).
                if (data != null) {
                    String path = data.getStringExtra("BitmapImage");
                    if (CRMStringUtil.isNonEmptyStr(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            CRMAppUtil.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, 4);
                        } else {
                            openCamera(5);
                        }
                    } else {
                        openCamera(5);
                    }
                } else {
                    openCamera(5);
                }
            } else if (requestCode == 7) {
                // This follows the same pattern as code 2, forwarding with 7 and falling back to
                // openCamera(6).
                if (data != null) {
                    String path = data.getStringExtra("BitmapImage");
                    if (CRMStringUtil.isNonEmptyStr(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            CRMAppUtil.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, 7);
                        } else {
                            openCamera(6);
                        }
                    } else {
                        openCamera(6);
                    }
                } else {
                    openCamera(6);
                }
            } else if (requestCode == 6 || requestCode == 5 || requestCode == EltaTiaConstants.takePhotoStartActivity || requestCode == EltaTiaConstants.takePhotoEndActivity) {
                // In this shared capture branch the request code is passed on unchanged, so 5, 6,
                // 5025 and 5026 each reach the selfie handler under their own code.
                File imageFile = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri selectedImageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                Uri uri = CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));


                if (uri.getAuthority() != null) {
                    String str[] = uri.toString().split("/");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + dateFormat.format(date) + ".jpg";
                    }
                    try {
                        // open the captured image file for reading
                        parcelfiledescriptor = context.getContentResolver().
                          openFileDescriptor(selectedImageUri, "r");
                        FileDescriptor fileDescriptor = parcelfiledescriptor.getFileDescriptor();
                        final Bitmap image_bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        Bitmap imageBitmap = null;
                        if (image_bmp != null) {
                            imageBitmap = image_bmp;
                        } else {
                            imageBitmap = (Bitmap) data.getExtras().get("data");
                        }
                        if (null != imageBitmap) {
                            performAfterTakeSelfieeUsingFaceActivity(imageBitmap, requestCode);
                            // Code 6 also hides pkdLayout once a usable image exists.
                            if (requestCode == 6) {
                                pkdLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelfiledescriptor != null) {
                                parcelfiledescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == EltaTiaConstants.micText) {
                try {
                    ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (targetEditText != null) {
                        targetEditText.setText(thingsYouSaid.get(0));
                    }
                    if (systemRemark != null) {
                        systemRemark.setText(thingsYouSaid.get(0));
                        // When systemRemark is set the method ends here, so firstValueHashMap is
                        // not updated for this dictation.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activityDynamicWorkFlow != null && CRMStringUtil.isNonEmptyStr(targetEditText)) {
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(targetEditText));
                }
            } else if (requestCode == EltaTiaConstants.dailyEmployeeTarget) {
                if (activityDynamicWorkFlow != null) {
                    // The step's own dynamic id is stored as its value, which records that this
                    // step returned OK.
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                }
            }
        } else if (requestCode == EltaTiaConstants.beatChange) {
            SharedPrefManager.SetPreferences(context, "BeatList", "1");
            SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                getAllBeatData(context, recyclerView, null, beatAllSelectionListener, null, this);
            }

        } else if (requestCode == 1111) {
            if (data != null) {

                boolean orderPlaced = data.getBooleanExtra("order_placed", false);
                long totalPrice = data.getLongExtra("order_price", 0);
                String clientName = data.getStringExtra("order_client_name");
                orderIDAfterManualSale = data.getStringExtra("order_id");
                StringBuilder orderAmount = new StringBuilder();
                // orderAmount stays empty unless a target view exists and an order id came back. A
                // placed order without an id therefore shows blank text in the locked field.
                if (targetEditText != null && CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale)) {
                    if (targetEditText.getTag() != null && targetEditText.getTag().toString().equalsIgnoreCase("saledetails")) {
                        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderIDAfterManualSale);
                        orderAmount.append("Consolidated Sales : ").append("\n");
                        // A zero price leaves out the Amount line but is still added into the
                        // total.
                        if (totalPrice != 0) {
                            orderAmount.append("Amount :").append(CRMStringUtil.getValue(totalPrice)).append("\n");
                        }
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String entityName = orderDetailsEntity.getOrderType();
                        if (CRMStringUtil.isNonEmptyStr(entityName) && entityName.equalsIgnoreCase("sale")) {
                            // A "sale" order is looked up as "saleMakeUpArtist" whenever the
                            // MakeUpArtistSale admin flag exists, so the earlier total comes from
                            // that entity.
                            entityName = generalDao.getAdminSettingFlag("MakeUpArtistSale") != null ? "saleMakeUpArtist" : "sale";
                        }
                        double toDaysOrderTotalPrice = 0;
                        try {
                            // If the lookup throws, the earlier total counts as 0 and only this
                            // order's price is totalled.
                            toDaysOrderTotalPrice = generalDao.getPreviousValue(clientId, entityName, CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, 1000 already recorded today plus a 250 order shows Total
                        // Amount as 1250, formatted by getValue.
                        double totalOrderAmount = toDaysOrderTotalPrice + totalPrice;
                        orderAmount.append("------------------------").append("\n").append("Total Amount :").append(CRMStringUtil.getValue(totalOrderAmount));
                    } else {
                        orderAmount.append("Amount :").append(CRMStringUtil.getValue(totalPrice));
                    }
                }
                if (orderPlaced && targetEditText != null) {
                    targetEditText.setEnabled(false);
                    targetEditText.setTextColor(Color.GRAY);
                    targetEditText.setText(orderAmount);
                    targetEditText.setTypeface(null, Typeface.BOLD);
                    targetEditText.setBackgroundColor(getResources().getColor(R.color.gray1));
                    targetEditText.setGravity(Gravity.CENTER_VERTICAL);
                    // Only an order-placed result locks the field. The stored value is the order
                    // id when one came back, otherwise ":" + price + ":" + client name, e.g.
                    // ":250:" followed by the name.
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale) ? orderIDAfterManualSale : ":" + totalPrice + ":" + clientName);
                }
            }
        }
        // This check sits outside the result-code test, so it runs whether the settings screen
        // returned OK or not. While the overlay grant is missing, checkPermission() opens the same
        // screen again with the same code, so control keeps coming back here until the user grants
        // it.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(context)) {
                // You don't have permission
                checkPermission();
            }
        }
    }

    /**
     * This opens the system overlay-permission screen for this package. Nothing happens below API
     * 23 or when the grant already exists. The result returns under
     * ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                  Uri.parse("package:" + context.getPackageName()));
                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * The bitmap, the request code and groomingResolution are handed to CRMOfflineDataUtil, with
     * this fragment as the listener for the outcome.
     */
    private void performAfterTakeSelfieeUsingFaceActivity(final Bitmap bitmap, int requestCode) {
        CRMOfflineDataUtil.getParseBitmapString(context, this, bitmap, requestCode, groomingResolution);
    }

    private String attendanceCustomClientId;

    // Handles the selfie result for grooming, PKD, working hours or field activity capture
    private void performAfterTakeSelfieeUsingFaceActivity(String value, String isGrooming) {
        String uniqueId = CRMStringUtil.getUniqueId(context);
        encodedImageString = value;
        // The image and file name are kept in fields so later steps can use this capture; the name
        // is the unique id plus ".jpg".
        mediaFileName = uniqueId.concat(".jpg");
        if (isGrooming.equalsIgnoreCase("grooming")) {
            getWrkingBatteryInfo("_grooming", uniqueId, "");
            if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                grooming_layout.setVisibility(View.GONE);
                if (CRMStringUtil.isNonEmptyStr(isRequiredPKD) && isRequiredPKD.equalsIgnoreCase("1")) {
                    pkdLayout.setVisibility(View.VISIBLE);
                }
                String strStartTime = SessionUtil.getWorkingOnTime(context);
                // Setting "1" marks the PKD selfie as still due after grooming; the PKD branch
                // resets it to "0".
                SharedPrefManager.SetPreferences(context, "isPKDTake", "1");
                if (CRMStringUtil.isNonEmptyStr(strStartTime)) {
                    // Stores the date of the working-hours start time, not the current date. The
                    // checks before the prompt compare against that same derived date, so grooming
                    // counts as done once per working session day.
                    SharedPrefManager.SetPreferences(context, "isGroomingTake", CRMStringUtil.getGroomingTodayMMddyyyy(strStartTime));
                }
            }
        } else if (isGrooming.equalsIgnoreCase("pkd")) {
            getWrkingBatteryInfo("_pkd", uniqueId, "");
            if (CRMStringUtil.isNonEmptyStr(isRequiredPKD) && isRequiredPKD.equalsIgnoreCase("1")) {
                pkdLayout.setVisibility(View.GONE);
                // PKD is only cleared while a working start time exists.
                if (CRMStringUtil.isNonEmptyStr(SessionUtil.getWorkingOnTime(context))) {
                    SharedPrefManager.SetPreferences(context, "isPKDTake", "0");
                }
            }
        } else if (isGrooming.equalsIgnoreCase("working")) {
            // Working hours already ON means this selfie ends the session ("_Off"); otherwise it
            // starts one ("_On").
            if (isWorkingHours) {
                getWrkingBatteryInfo("_Off", uniqueId, "");
                if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.GONE);
                    pkdLayout.setVisibility(View.GONE);
                }
            } else {
                getWrkingBatteryInfo("_On", uniqueId, "");
                // Re-shows grooming on start only when the stored grooming date differs from the
                // date of the new start time, and grooming is required.
                if (!SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))
                        && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.VISIBLE);
                    pkdLayout.setVisibility(View.GONE);
                }
            }
        } else if (isGrooming.contains("fieldActivity")) {
            getWrkingBatteryInfo(isGrooming, uniqueId, "");
        }
    }

    private void setUpWorkingHoursOnOff() {
        // Always re-reads the status from the session, so callers must save the status first for
        // the UI to reflect it.
        isWorkingHours = SessionUtil.getWorkingHoursStatus(context);
        if (isWorkingHours) {
            String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
            StringBuilder clientDetail = new StringBuilder(CRMStringUtil.getString(context, R.string.working_hours_on));
            try {
                // An empty or "0" id means no client is selected, so the label stays plain.
                if (!clientId.equalsIgnoreCase("") && !clientId.equalsIgnoreCase("0")) {
                    ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                    if (clientEntity != null) {
                        clientDetail.append(" :: ")
                                .append(clientEntity.getClientName())
                                .append("(")
                                .append(clientEntity.getClientType())
                                .append(")");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            workingHoursTextViewONOFF.setText(clientDetail.toString());
            on_off.setTextOn("ON");
            on_off.setChecked(true);
            // Keeps the "isRunning" flag in step with the location service started or stopped in
            // each branch.
            SharedPrefManager.SetPreferences(context, "isRunning", true);

            CRMAppUtil.startLocationService(context);
            if (CRMStringUtil.isNonEmptyStr(isLeaveStatusEnable) && isLeaveStatusEnable.equalsIgnoreCase("1")) {
                String leaveStatusStr = CRMStringUtil.getString(context, R.string.today_status);
                if (isWorkingHours) {
                    leaveStatusStr = leaveStatusStr + " " + CRMStringUtil.getString(context, R.string.present);
                }

                leaveStatusValue.setText(leaveStatusStr);
                leaveStatusValue.setVisibility(isWorkingHours ? View.VISIBLE : View.GONE);
            }


            //******************Start************************ For Night Travel
            if (CRMStringUtil.isNonEmptyStr(isNightTravel)) {
                nightTravelLayout.setVisibility(View.VISIBLE);

                // The night-travel toggle state and its start time come from preferences, not from
                // this fragment.
                boolean isNightOn = SharedPrefManager.getPreferencesBool(context, "NightTravel");
                if (isNightOn) {
                    String startTime = SharedPrefManager.getPreferences(context, "NightTravelTime");
                    String travel = "End Night Travel";
                    if (CRMStringUtil.isNonEmptyStr(startTime)) {
                        travel = travel + " (Start Time : " + CRMStringUtil.getTimeTodayTimeMMddyyyyHHmmss(startTime) + ")";

                    }
                    nightTravel.setText(travel);
                    nightTravel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.travel_icon_black, 0, R.drawable.ic_toggle_on, 0);
                } else {
                    nightTravel.setText("Start Night Travel");
                    nightTravel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.travel_icon_black, 0, R.drawable.ic_switch_off, 0);
                }
            }
            //******************End** For Night Travel

        } else {
            on_off.setTextOff(CRMStringUtil.getString(context, R.string.off));
            on_off.setChecked(false);
            workingHoursTextViewONOFF.setText(R.string.working_hours_off);
            SharedPrefManager.SetPreferences(context, "isRunning", false);
            CRMAppUtil.stopLocationService(context);
            leaveStatusValue.setVisibility(View.GONE);
            nightTravelLayout.setVisibility(View.GONE);
        }

        // Time rows are only touched when both views exist; the end time is only considered once a
        // start time from today is shown.
        if (workingHourStartTime != null && workingHourStart != null) {
            String strStartTime = SessionUtil.getWorkingOnTime(context);
            // A start time from an earlier day hides both start and end rows.
            if (CRMStringUtil.isNonEmptyStr(strStartTime) && CRMStringUtil.isTodayTimeMMddyyyyHHmmssSSS(strStartTime)) {
                strStartTime = CRMStringUtil.getTimeTodayTimeMMddyyyyHHmmssSSS(strStartTime);
                workingHourStartTime.setText(strStartTime);
                ll_start_tym.setVisibility(View.VISIBLE);
                workingHourStartTime.setVisibility(View.VISIBLE);
                workingHourStart.setVisibility(View.VISIBLE);
                if (workingHourEndTime != null && workingHourEnd != null) {
                    String strEndTime = SessionUtil.getWorkingOffTime(context);
                    if (CRMStringUtil.isNonEmptyStr(strEndTime) && CRMStringUtil.isTodayTimeMMddyyyyHHmmssSSS(strEndTime)) {
                        strEndTime = CRMStringUtil.getTimeTodayTimeMMddyyyyHHmmssSSS(strEndTime);
                        workingHourEndTime.setText(strEndTime);
                        ll_end_tym.setVisibility(View.VISIBLE);
                        workingHourEndTime.setVisibility(View.VISIBLE);
                        workingHourEnd.setVisibility(View.VISIBLE);
                    } else {
                        workingHourEnd.setVisibility(View.GONE);
                        workingHourEndTime.setVisibility(View.GONE);
                        ll_end_tym.setVisibility(View.GONE);
                    }
                }
            } else {
                workingHourStartTime.setVisibility(View.GONE);
                workingHourStart.setVisibility(View.GONE);
                ll_start_tym.setVisibility(View.GONE);
                workingHourEnd.setVisibility(View.GONE);
                workingHourEndTime.setVisibility(View.GONE);
                ll_end_tym.setVisibility(View.GONE);
            }
        }

        // Show the grooming prompt when today's grooming selfie has not been taken yet
        if (isWorkingHours) {
            // Repeats the grooming-date check on every redraw so the prompt survives fragment
            // reloads.
            if (!SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))) {
                if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void workingHoursOnSetup() {
        // The status is saved before the redraw because setUpWorkingHoursOnOff reads it back from
        // the session.
        isWorkingHours = true;
        SessionUtil.saveWorkingHoursStatus(true, context);
        setUpWorkingHoursOnOff();
    }

    private void workingHoursOffSetup() {
        isWorkingHours = false;
        SessionUtil.saveWorkingHoursStatus(false, context);
        MainActivity.shouldRestart = false;
        setUpWorkingHoursOnOff();
        showJointWorking();
    }

    private void popupWorkingHoursOnOffPlace(final String targetMessage, String onn_off, String texttt) {

        // The half-day dialog appears only when starting working hours, the feature flag is "1"
        // and halfDayPopupTime passes isTimeBoolean. Otherwise the flow continues directly.
        if (!isWorkingHours && CRMStringUtil.isNonEmptyStr(isHalfDayPopupEnable) && isHalfDayPopupEnable.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(halfDayPopupTime)
                && CRMStringUtil.isTimeBoolean(halfDayPopupTime)
        ) {
            DialogUtil.showHalfDayDialog(getActivity(), new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    // Only request code 1021 continues. Dismissing the dialog does nothing, so the
                    // start is abandoned.
                    if (requestCode == EltaTiaConstants.showHalfDayDialog) {
                        getMyWorkingHoursOnOffPlace(targetMessage, onn_off, null);
                    }
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, halfDayDescription, texttt);
        } else {
            getMyWorkingHoursOnOffPlace(targetMessage, onn_off, null);
        }
    }

    private void showTheFinalPopupWorkingHoursOnOffPlace(final String targetMessage, String onn_off, List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList, String texttt) {
        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
        WorkingHrsPlaceData selectWorkingHrsPlaceData = null;
        List<WorkingHrsPlaceData> workingHrsData = new ArrayList<>();
        // A null list falls back to the offline cached places.
        if (workingHrsPlaceDataArrayList == null) {
            workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
        }
        if (workingHrsPlaceDataArrayList.size() > 0) {
            for (int i = 0; i < workingHrsPlaceDataArrayList.size(); i++) {
                WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataArrayList.get(i);
                // "onn" keeps places typed On or Both. Any other value, not only "off", keeps Off
                // or Both.
                if (onn_off.equalsIgnoreCase("onn")) {
                    if (workingHrsPlaceData.getType().equalsIgnoreCase("On") || workingHrsPlaceData.getType().equalsIgnoreCase("Both")) {
                        workingHrsData.add(workingHrsPlaceData);
                    }
                } else {
                    if (workingHrsPlaceData.getType().equalsIgnoreCase("Off") || workingHrsPlaceData.getType().equalsIgnoreCase("Both")) {
                        workingHrsData.add(workingHrsPlaceData);
                    }
                }
                // Preselect the place that belongs to the currently selected client
                if (CRMStringUtil.isNonEmptyStr(clientId) && !clientId.equalsIgnoreCase("0") && clientId.equalsIgnoreCase(workingHrsPlaceData.getClient_id())) {
                    selectWorkingHrsPlaceData = workingHrsPlaceData;
                }
            }
        }

        // Ensures a non-empty place id ("0") before any selfie or selection step reads it.
        if (CRMStringUtil.isEmptyStr(selectedPlaceID)) {
            selectedPlaceID = "0";
        }

        if (workingHrsData.size() == 0) {
            // With no places, this goes straight to the selfie. Only an exact "off" (ignoring
            // case) uses the end-cancelable flag; anything else uses the start one.
            if (onn_off.equalsIgnoreCase("off")) {
                clickSalfieeImage(isSelfieWHEndCancelable, onn_off, getActivity(), this);
            } else {
                clickSalfieeImage(isSelfieWHStartCancelable, onn_off, getActivity(), this);
            }
        } else if (workingHrsData.size() == 1) {
            WorkingHrsPlaceData workingHrsPlaceData = workingHrsData.get(0);
            // A single place is auto-selected only when its client id is "0". A single
            // client-bound place still opens the picker.
            if (workingHrsPlaceData != null && CRMStringUtil.isNonEmptyStr(workingHrsPlaceData.getClient_id()) && workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")) {
                isVerified = workingHrsPlaceData.getIsVerified();
                selectedPlaceID = workingHrsPlaceData.getId();
                attendanceClientId = workingHrsPlaceData.getClient_id();
                attendanceCustomClientId = workingHrsPlaceData.getCustomClientId();
                selectedPlaceAddressId = workingHrsPlaceData.getAddress_Id();
                afterSelectionWorkingOnOffAddress(targetMessage, onn_off);
            } else {
                showAddressPopupDialog(workingHrsData, targetMessage, onn_off, selectWorkingHrsPlaceData);
            }
        } else {
            showAddressPopupDialog(workingHrsData, targetMessage, onn_off, selectWorkingHrsPlaceData);
        }
    }

    /**
     * onn_off is "onn" or "off" and picks which cancel and selfie flags apply. The selected ids
     * are stored in fields that the submit path reads later.
     */
    private void showAddressPopupDialog(final List<WorkingHrsPlaceData> addressFinal, String uniqueNumber, final String onn_off, WorkingHrsPlaceData preSelectWorkingHrsPlace) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_working_hr_on_off);
        // The dialog is non-cancelable, so back presses and outside taps are ignored.
        dialog.setCancelable(false);
        final Button button = dialog.findViewById(R.id.submit_products);
        Toolbar toolbar = dialog.findViewById(R.id.tool_bar);
        final ImageView imageView = dialog.findViewById(R.id.close);
        final RecyclerView rv_place = dialog.findViewById(R.id.rv_place);
        ImageView workingHourPic = dialog.findViewById(R.id.working_hours_pic);
        final EditText editText = dialog.findViewById(R.id.search_search_view);
        rv_place.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        final View clearSearch = dialog.findViewById(R.id.clear_search);
        final TextView prefer_area = dialog.findViewById(R.id.prefer_area);
        final TextView prefer_area_title = dialog.findViewById(R.id.prefer_area_title);
        final ImageView change_pre_selected = dialog.findViewById(R.id.change_pre_selected);
        final View pre_selected_address = dialog.findViewById(R.id.pre_selected_address);
        pre_selected_address.setVisibility(View.GONE);
        // themeColor values "2" and "3" share a style; any unknown or null value falls back to the
        // default theme.
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            button.setBackground(context.getResources().getDrawable(R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.green_button_bg));
            getActivity().setTheme(R.style.AppThemeRSM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.brown_button_bg));
            getActivity().setTheme(R.style.AppThemeZBM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.indo_button_bg));
            getActivity().setTheme(R.style.AppThemeINDO);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
            button.setBackground(context.getResources().getDrawable(R.drawable.fnp_button_bg));
            getActivity().setTheme(R.style.AppThemeFNP);
        }  else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
            button.setBackground(context.getResources().getDrawable(R.drawable.red_button_bg));
            getActivity().setTheme(R.style.AppThemeRED);
        } else {
            // Default Case
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            button.setBackground(context.getResources().getDrawable(R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        }

        clearSearch.setOnClickListener(view -> editText.setText(""));

        if (preSelectWorkingHrsPlace != null) {
            prefer_area.setText(preSelectWorkingHrsPlace.getPreferredArea());
            prefer_area_title.setText(preSelectWorkingHrsPlace.getViewText());
            prefer_area_title.setSelected(true);
            rv_place.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
            clearSearch.setVisibility(View.GONE);
            pre_selected_address.setVisibility(View.VISIBLE);
            prefer_area_title.setTextIsSelectable(true);
            // Taking these ids from the preselected place means submitting without touching the
            // list still works.
            isVerified = preSelectWorkingHrsPlace.getIsVerified();
            selectedPlaceID = preSelectWorkingHrsPlace.getId();
            attendanceClientId = preSelectWorkingHrsPlace.getClient_id();
            attendanceCustomClientId = preSelectWorkingHrsPlace.getCustomClientId();
            selectedPlaceAddressId = preSelectWorkingHrsPlace.getAddress_Id();
            change_pre_selected.setVisibility(View.VISIBLE);
            // When on and off must share an address, the end-of-day dialog keeps the start choice
            // and hides the option to change it.
            if(CRMStringUtil.isNonEmptyStr(workOnOffSameAddressCheck) && workOnOffSameAddressCheck.equalsIgnoreCase("1")  && onn_off.equalsIgnoreCase("off")){
                change_pre_selected.setVisibility(View.GONE);
            }

            change_pre_selected.setOnClickListener(view -> {
                        rv_place.setVisibility(View.VISIBLE);
                        editText.setVisibility(View.VISIBLE);
                        clearSearch.setVisibility(View.VISIBLE);
                        pre_selected_address.setVisibility(View.GONE);
                    }
            );
        }
        // The close icon shows only when the cancel flag for this direction is "1"; otherwise the
        // non-cancelable dialog can be left only through the submit button.
        if (onn_off.equalsIgnoreCase("onn") && isWorkingHrsPlaceStartCancelable.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else if (onn_off.equalsIgnoreCase("off") && isWorkingHrsPlaceEndCancelable.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else
            imageView.setVisibility(View.GONE);
        if (onn_off.equalsIgnoreCase("onn")) {
            workingHourPic.setImageResource(R.drawable.start_working);
        } else if (onn_off.equalsIgnoreCase("off")) {
            workingHourPic.setImageResource(R.drawable.workinghours_off);

        }

        imageView.setOnClickListener(view -> {
            hideSoftKeyboard(view);
            dialog.dismiss();
        });
        button.setOnClickListener(view -> {
            afterSelectionWorkingOnOffAddress(uniqueNumber, onn_off);
            dialog.dismiss();
        });
        TextView textView = toolbar.findViewById(R.id.title);
        textView.setText(uniqueNumber);

        if (addressFinal.size() > 0) {
            // This looks up the current selectedPlaceID, possibly just set from the preselected
            // place, and refreshes the other ids from the list entry.
            final WorkingHrsPlaceData selectPlaceBean = BinarySearchPerform.workingHrsPlaceData(addressFinal, selectedPlaceID);
            if (selectPlaceBean != null) {
                isVerified = selectPlaceBean.getIsVerified();
                selectedPlaceID = selectPlaceBean.getId();
                attendanceClientId = selectPlaceBean.getClient_id();
                attendanceCustomClientId = selectPlaceBean.getCustomClientId();
                selectedPlaceAddressId = selectPlaceBean.getAddress_Id();
            }
            final WorkingHoursPlaceAdapter addressSelectionCustomerAdapter;
            rv_place.setAdapter(addressSelectionCustomerAdapter = new WorkingHoursPlaceAdapter(addressFinal));
            addressSelectionCustomerAdapter.notifyDataSetChanged();
            final List<WorkingHrsPlaceData> tempList = new ArrayList<>(addressFinal);
            editText.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + addressFinal.size() + ")");
            // With two or fewer places, the search field is hidden.
            if (addressFinal.size() <= 2) {
                editText.setVisibility(View.GONE);
                clearSearch.setVisibility(View.GONE);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // This clears and refills the caller's list in place, because the adapter is
                    // bound to that same list; tempList holds the full snapshot each filter starts
                    // from.
                    addressFinal.clear();
                    // Matching is a case-insensitive substring test on toString(), so an empty
                    // query brings back every entry except nulls and those with an empty
                    // toString().
                    Collection<WorkingHrsPlaceData> collection = Collections2.filter(tempList,
                            input -> input != null && CRMStringUtil.isNonEmptyStr(input.toString()) && input.toString().toLowerCase().contains(s.toString().toLowerCase()));
                    addressFinal.addAll(collection);
                    addressSelectionCustomerAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }
            });

        }


        dialog.show();
    }
    private void afterSelectionWorkingOnOffAddress(String uniqueNumber, String onn_off) {
        // A null or empty isVerified does nothing, but the dialog is still dismissed by the submit
        // handler.
        if (isVerified != null && !isVerified.equalsIgnoreCase("")) {
            if (isVerified.equalsIgnoreCase("0")) {
                if (CRMStringUtil.isNonEmptyStr(selectedPlaceID)) {
                    clickSelfieeAfterAddressSelection(onn_off);

                } else {
                    // With no place chosen, the toast shows uniqueNumber, the same text used as
                    // the dialog title.
                    Toast.makeText(context, uniqueNumber, Toast.LENGTH_SHORT).show();
                }
            } else if (isVerified.equalsIgnoreCase("2")) {
                if (DialogUtil.checkInternetConnection(context)) {
                    checkAddressVerification(onn_off);
                } else {
                    Intent intent = new Intent(context, AddressVerification.class);
                    intent.putExtra("clientId", attendanceClientId);
                    intent.putExtra("customClientId", attendanceCustomClientId);
                    startActivity(intent);
                }

            } else {
                checkAddressVerification(onn_off);

            }
        }
    }

    private void clickSelfieeAfterAddressSelection(String onn_off) {
        // The distance check runs only when the discrepancy flag for this direction ("onn" or
        // "off") is "1"; otherwise the selfie step follows directly.
        if((CRMStringUtil.isNonEmptyStr(workingOffDiscrepancyLimit) && onn_off.equalsIgnoreCase("off") && workingOffDiscrepancyLimit.equalsIgnoreCase("1")) || (CRMStringUtil.isNonEmptyStr(workingOnDiscrepancyLimit) && onn_off.equalsIgnoreCase("onn") && workingOnDiscrepancyLimit.equalsIgnoreCase("1"))){
            checkDiscrepancyLimitAndPerformSelfiee(onn_off);

        }else {
            clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);

        }
    }

    private void checkDiscrepancyLimitAndPerformSelfiee(String onn_off) {
       // An empty client id, or "0", skips the distance check.
       if(!CRMStringUtil.isNonEmptyStr(attendanceClientId) || attendanceClientId.equalsIgnoreCase("0")){
           clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);

       }else {
           // The local lookup tries the address id first and then the client ids; the network is
           // used only when both miss.
           AddressBean addressBean = generalDao.getAddressBeanByAddress(selectedPlaceAddressId);
           if(addressBean == null){
               addressBean = generalDao.getAddressBean(attendanceClientId, attendanceCustomClientId);
           }
           if(addressBean != null){
               checkInPerformAddressBean(addressBean,onn_off);
           }else {
               CRMResponseListener responseListener = new CRMResponseListener() {
                   @Override
                   public void onResponse(Object response, int requestCode) {
                       if (response != null) {
                           AddressBean addressBean =  (AddressBean) response;
                           checkInPerformAddressBean(addressBean,onn_off);
                       }
                   }

                   @Override
                   public void onFail(String message, int requestCode) {

                   }
               };
               // A failed request and a null response are both ignored, so nothing further happens
               // for this selection.
               CRMNetworkUtil.LoadSingleClientData(context, true, attendanceClientId, responseListener, R.string.loading_address, EltaTiaConstants.loadAddressDetails, false);
           }

       }
    }

    private void checkInPerformAddressBean(AddressBean addressBean, String onn_off) {
        // Coordinates are read as "lat,lng". Empty values, or values starting with "0.0" or "0,0",
        // count as having no location and go to the online verification instead.
        if (!CRMStringUtil.isNonEmptyStr(addressBean.getCoordinates()) || addressBean.getCoordinates().startsWith("0.0") || addressBean.getCoordinates().startsWith("0,0")) {
            checkAddressVerification(onn_off);
        } else {
            try {
                String strCoordinates = addressBean.getCoordinates();
                // For example, "12.5,77.1" gives lat 12.5 and lng 77.1. A value with no comma
                // throws here and ends in the catch below.
                String[] strArry = strCoordinates.split(",");
                double strLat = Double.parseDouble(strArry[0]);
                double strLng = Double.parseDouble(strArry[1]);

                // The arguments go as both latitudes first, then both longitudes, in that order.
                double destlat = GFG.distance(strLat, excatLocation.getLatitude(), strLng, excatLocation.getLongitude());
                System.out.println("distance..........." + (destlat));

                double allowLimit = 0;
                if (CRMStringUtil.isNonEmptyStr(rangeWorkingOnDiscrepancy) && onn_off.equalsIgnoreCase("onn")){
                    // The range must be a whole-number string; "50.5" throws
                    // NumberFormatException, which the catch handles.
                    allowLimit = Integer.parseInt(rangeWorkingOnDiscrepancy);
                } else if(CRMStringUtil.isNonEmptyStr(rangeWorkingOffDiscrepancy) && onn_off.equalsIgnoreCase("off")){
                    allowLimit = Integer.parseInt(rangeWorkingOffDiscrepancy);
                }
                // A limit of 0, whether unset or for a direction without a range, turns the check
                // off. Otherwise the distance must be strictly below the limit, so a distance
                // equal to the limit is out of range.
                if (allowLimit == 0 || destlat < allowLimit) {
                    clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);
                } else {
                    // Clearing the location sends the next attempt in without a stale fix.
                    excatLocation = null;
                    CRMAppUtil.showToast(context, "You are out of range from selected working place.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                excatLocation = null;
            }
        }
    }

    private void checkInPerformAddressBeanAfter(AddressBean addressBean, String onn_off) {
        // Unlike checkInPerformAddressBean, this also opens AddressVerification for a null bean or
        // a status of "0", not only for missing coordinates.
        if (addressBean == null || !CRMStringUtil.isNonEmptyStr(addressBean.getCoordinates()) || addressBean.getCoordinates().startsWith("0.0") || addressBean.getCoordinates().startsWith("0,0") || (!CRMStringUtil.isEmptyStr(addressBean.getStatus()) && addressBean.getStatus().equalsIgnoreCase("0"))) {
            Intent intent = new Intent(context, AddressVerification.class);
            intent.putExtra("clientId", attendanceClientId);
            intent.putExtra("customClientId", attendanceCustomClientId);
            startActivity(intent);
        } else {
            try {
                String strCoordinates = addressBean.getCoordinates();
                String[] strArry = strCoordinates.split(",");
                double strLat = Double.parseDouble(strArry[0]);
                double strLng = Double.parseDouble(strArry[1]);

                double destlat = GFG.distance(strLat, excatLocation.getLatitude(), strLng, excatLocation.getLongitude());

                double allowLimit = 0;

                if (CRMStringUtil.isNonEmptyStr(rangeWorkingOnDiscrepancy) && onn_off.equalsIgnoreCase("onn")){
                    allowLimit = Integer.parseInt(rangeWorkingOnDiscrepancy);
                } else if(CRMStringUtil.isNonEmptyStr(rangeWorkingOffDiscrepancy) && onn_off.equalsIgnoreCase("off")){
                    allowLimit = Integer.parseInt(rangeWorkingOffDiscrepancy);
                }
                if (allowLimit == 0 || destlat < allowLimit) {
                    clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);
                } else {
                    excatLocation = null;
                    CRMAppUtil.showToast(context, "You are out of range from selected working place.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                excatLocation = null;
            }
        }
    }

    private void checkAddressVerification(String onn_off) {
        CRMResponseListener responseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // A null response is passed on as null, which opens AddressVerification.
                if (response != null) {
                    AddressBean addressBean =  (AddressBean) response;
                    checkInPerformAddressBeanAfter(addressBean,onn_off);
                }else{
                    checkInPerformAddressBeanAfter(null,onn_off);

                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        };
        CRMNetworkUtil.LoadSingleClientData(context, true,attendanceClientId, responseListener, R.string.loading_address, EltaTiaConstants.loadAddressDetails, false);
    }

    /**
     * selfie carries the cancel flag for the selfie step, not an image.
     */
    private void clickSalfieeImage(String selfie, String onn_off, Activity mainActivity, OnDialogClick onDialogClick) {
        // The selfie is taken only when the visibility flag for this direction is "1"; otherwise
        // the battery info is sent at once.
        if((onn_off.equalsIgnoreCase("onn") && CRMStringUtil.isNonEmptyStr(isSelfieWHStartVisible) && isSelfieWHStartVisible.equalsIgnoreCase("1") || (onn_off.equalsIgnoreCase("off") && CRMStringUtil.isNonEmptyStr(isSelfieWHEndVisible) && isSelfieWHEndVisible.equalsIgnoreCase("1")))){
            CRMAppUtil.clickSalfieeImage(selfie,onn_off,mainActivity, onDialogClick);

        }else {
            // The suffix is "_On" for "onn", "_Off" for "off", and empty for any other value.
            getWrkingBatteryInfo(onn_off.equalsIgnoreCase("onn") ? "_On" : (onn_off.equalsIgnoreCase("off") ? "_Off":""), CRMStringUtil.getUniqueId(mainActivity),"");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here with the same context, so the receiver does not outlive the view.
        if (updateBadgeCount != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(updateBadgeCount);
        }

    }
    private void openDynamicQuestionForm(boolean isWorkingHrsSelfie, boolean isOffDiff, OnDialogClick onDialogClick) {
        // Cleared before every form so answers from an earlier form are not carried over.
        firstValueHashMap.clear();
         // The ternary binds looser than ||, so this reads isWorkingHrsSelfie ?
         // isQuestionFormCancelDisable : (isQuestionFormOffCancelDisable || isOffDiff).
         CRMQuestionFormDialog.startWorkingTheDynamicFormQuestionForm((AppCompatActivity) getActivity(), onDynamicClick, onDialogClick,
                isWorkingHrsSelfie? isQuestionFormCancelDisable: isQuestionFormOffCancelDisable || isOffDiff, isWorkingHrsSelfie, firstValueHashMap, themeColor);

    }

    private void performSubmit(int parentId) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            for (int pId : firstValueHashMap.keySet()) {
                String controllId = String.valueOf(pId);
                String controllValue = String.valueOf(firstValueHashMap.get(pId));
                // The entry keyed by the employee id goes through the category builder and all
                // others through the plain one. A non-numeric employee id makes parseInt throw,
                // and the catch below abandons the whole submit.
                if (pId != Integer.parseInt(SessionUtil.getEmpId(context))) {
                    jsonArray.put(CRMAppUtil.getJSONString(controllId, controllValue, generalDao));
                } else {
                    jsonArray.put(CRMAppUtil.getJSONStringCategory(controllId, generalDao));
                }

                jsonObject.put(controllId, controllValue);
            }

            //Get dynamicValue form here and send to working_on_form
            //Form to be picked from firstValueHashmap and save to the sharedPref node
            if (EltaTiaConstants.performDynamicAction == parentId ||
                    EltaTiaConstants.performDynamicActionAfterJointEdit == parentId) {
                // Only these two parents save the flat id-to-value form and stamp today's date.
                SharedPrefManager.SetPreferences(context, "working_on_form", jsonObject.toString());
                Log.d("TAG", jsonObject.toString());
                SharedPrefManager.SetPreferences(context, "beat_date", CRMStringUtil.getCurrentDate());
                SharedPrefManager.SetPreferences(context, "working_on_date", CRMStringUtil.getCurrentDate());
            }

            JSONObject jsonObjectBody = new JSONObject();
            jsonObjectBody.put("DynamicValuetype", jsonArray);
            // The same id is sent as CustomId and handed to performDynamic, so the request and its
            // response can be matched.
            String uniqueId = CRMStringUtil.getUniqueId(getContext());
            jsonObjectBody.put("CustomId", uniqueId);
            jsonObjectBody.put("EmpId", SessionUtil.getEmpId(getContext()));

            CRMBuildQueries.performDynamic(getContext(), this, uniqueId, jsonObjectBody, parentId);
            // The map is cleared only after the payload is built and sent, so the next form starts
            // empty while this request keeps its own copy in the JSON.
            firstValueHashMap.clear();
            String beatId = SharedPrefManager.getPreferences(context, "beat_my_data");
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("AfterBeatSelectionPopup");
            String beatDate = SharedPrefManager.getPreferences(context, "beat_date");
            // The popup flag and tab switch need all of these: the beat date is today, the parent
            // is not 1036, the AfterBeatSelectionPopup setting row exists, and a beat id other
            // than "0" is saved. For 1018 and 1074 the date check always passes because beat_date
            // was just set to today.
            if (beatDate.equalsIgnoreCase(CRMStringUtil.getCurrentDate()) &&
                    parentId != EltaTiaConstants.performDynamicActionOffForm &&
                    adminSetting != null &&
                    CRMStringUtil.isNonEmptyStr(beatId) && !beatId.equalsIgnoreCase("0")) {

                SharedPrefManager.SetPreferences(context, "AfterBeatSelectionPopup", "1");
                MainActivity.navigation.setSelectedItemId(R.id.navigation_today_schedule);
            }

            showJointWorking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes the entry and, following numeric values as keys, the chain of entries below it
    private void removePreSelectedRecursive(int parentId) {
        try {
            if (firstValueHashMap.containsKey(parentId)) {
                String childId = firstValueHashMap.get(parentId);
                firstValueHashMap.remove(parentId);
                // The chain stops at an empty or non-digit value. A digit string too large for an
                // int throws, and the catch ends the chain there.
                if (CRMStringUtil.isNonEmptyStr(childId) && childId.matches("\\d+")) {
                    removePreSelectedRecursive(Integer.parseInt(childId));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openOrderSaleActivity(boolean isOrderImage) {
        // With no attendance client, the saved selected client is used and stored back, so later
        // calls reuse it.
        attendanceClientId = CRMStringUtil.isNonEmptyStr(attendanceClientId) ? attendanceClientId : SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
        if (CRMStringUtil.isNonEmptyStr(attendanceClientId) && !attendanceClientId.equalsIgnoreCase("0")) {
            ClientEntity clientEntity = generalDao.getClientDataSingle(attendanceClientId);
            if (clientEntity != null) {
                openOrderActivity(isOrderImage, clientEntity.getClientType(), clientEntity.getClientId());
            } else {
                // If the client is not stored locally it is fetched. A null result or a failure
                // falls back to empty ids, which opens the client selection dialog.
                CRMNetworkUtil.LoadSingleClientData(context, true, attendanceClientId, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int requestCode) {
                        if (object != null) {
                            ClientEntity clientEntity = (ClientEntity) object;
                            openOrderActivity(isOrderImage, clientEntity.getClientType(), clientEntity.getClientId());
                        } else {
                            openOrderActivity(isOrderImage, "", "");
                        }

                    }

                    @Override
                    public void onFail(String response, int requestCode) {
                        openOrderActivity(isOrderImage, "", "");
                    }
                });
            }
        } else {
            openOrderActivity(isOrderImage, "", "");
        }

    }

    private void openOrderActivity(boolean isOrderImage, String ClientType, String clientSource) {

        // An empty source or "0" shows client selection instead of the product list.
        if (!CRMStringUtil.isEmptyStr(clientSource) && !clientSource.equalsIgnoreCase("0")) {

            Intent intent = new Intent(getContext(), NewProductList.class);
            intent.putExtra("clientName", "");
            intent.putExtra("ClientType", "");
            String clientIdToSend = (CRMStringUtil.isNonEmptyStr(clientSource) && !clientSource.equalsIgnoreCase("0")) ? clientSource : "";
            intent.putExtra("clientIdSource", clientIdToSend);
            intent.putExtra("client_type_source", ClientType);
            intent.putExtra("isFromActivityFlow", true);
            intent.putExtra("fromHomePage", true);

            AdminSetting makeArtistSale = generalDao.getAdminSettingFlag("MakeUpArtistSale");
            OrderTypeEnum type = makeArtistSale != null ? OrderTypeEnum.SALE_MAKEUP_ARTIST : OrderTypeEnum.valueOf("SALE");

            // Only the ordinal is sent, so reordering OrderTypeEnum changes what the receiver
            // reads.
            intent.putExtra("orderType", type.ordinal());
            intent.putExtra("isOrderByImage", isOrderImage);
            intent.putExtra("isFromHomePage", true);
            startActivityForResult(intent, 1111);
        } else {
            DialogUtilOrderSale.showClientSourceSelection(context, "", this, isOrderImage, false, "", OrderTypeEnum.SALE.ordinal(), themeColor);
        }

    }

    /**
     * Shows the beat choice dialog and wires its buttons. Each call builds a new Dialog and
     * replaces bottomSheet. Submitting checks the selection limit and beat sources, updates
     * tvWorkingPar and firstValueHashMap, then sends the beats.
     */
    private synchronized void showPoupAddNewBeat(Context context, ActivityDynamicWorkFlow activityDynamicWorkFlow, TextView
            tvWorkingPar) {
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.add_new_beat_or_assign);
        bottomSheet.show();
        bottomSheet.setCancelable(true);

        Button submitBeats = bottomSheet.findViewById(R.id.submit_beats);
        Button changeBeats = bottomSheet.findViewById(R.id.change_beats);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView close_parcel = bottomSheet.findViewById(R.id.close);
        ImageView refresh = bottomSheet.findViewById(R.id.refresh);
        TextView tvEditBeat = bottomSheet.findViewById(R.id.edit_beat);
        TextView add_new_beat = bottomSheet.findViewById(R.id.add_new_beat);
        recyclerView = bottomSheet.findViewById(R.id.beats_list_rec);
        TextViewPlus textView = toolbar.findViewById(R.id.title);
        final ImageView iv_beat_report = bottomSheet.findViewById(R.id.iv_beat_report);
        final CheckBox select_all_check_box = bottomSheet.findViewById(R.id.select_all_check_box);
        AdminSetting BeatEdit_MyBeat = generalDao.getAdminSettingFlag("BeatEdit_MyBeat");
        // A null or unmatched themeColor falls to the default branch, which matches "0". Values
        // "2" and "3" share the same colours and theme, and "4" to "6" share one status bar
        // colour.
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
            CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
            CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
            CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.brown_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.brown_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
            CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.indo_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.indo_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            context.setTheme(R.style.AppThemeINDO);
            CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            context.setTheme(R.style.AppThemeFNP);
            CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.red_header),
                    PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.red_header),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            context.setTheme(R.style.AppThemeRED);
            CRMAppUtil.setStatusBarColor(R.color.red_statusbar, getActivity(), context);
        } else {
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            submitBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            changeBeats.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_ATOP);
            add_new_beat.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
        }
        // The edit link stays hidden unless the "BeatEdit_MyBeat" admin setting exists.
        tvEditBeat.setVisibility(View.GONE);
        if (BeatEdit_MyBeat != null) {
            tvEditBeat.setVisibility(View.VISIBLE);
            tvEditBeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The placeholders @Emp_Id and @EmpId both become the employee id, @Session
                    // becomes the session id, and @BeatId is always "0" here.
                    intent.putExtra("url", URLConstants.WEB_VIEW_BASE_URL + BeatEdit_MyBeat.getNavigateURL().replace("@Emp_Id",
                            SessionUtil.getEmpId(context)).replace("@Session",
                            SessionUtil.getSessionId(context)).replace("@EmpId",
                            SessionUtil.getEmpId(context)).replace("@BeatId", "0"));
                    intent.putExtra("title", BeatEdit_MyBeat.getDisplayName());
                    intent.putExtra("isVertical", true);
                    context.startActivity(intent);
                }
            });
        }

        if (iSBeatReportVisible != null && iSBeatReportVisible.equalsIgnoreCase("1")) {
            iv_beat_report.setVisibility(View.VISIBLE);
        }
        if (isVisibleBeatPopup != null && isVisibleBeatPopup.equalsIgnoreCase("1")) {
            add_new_beat.setVisibility(View.VISIBLE);
        }

        bottomSheet.setOnCancelListener(dialog -> CRMAppUtil.hideSoftKeyboard(context, textView));
        // Keeps the select-all checkbox in step with the adapter's selection state.
        this.beatAllSelectionListener = isChecked -> select_all_check_box.setChecked(isChecked);
        // The first load passes the working-parameter view. The refresh button below reloads with
        // null instead.
        getAllBeatData(context, recyclerView, bottomSheet, beatAllSelectionListener, tvWorkingPar, HomeFragment.this);

        textView.setText(CRMStringUtil.getString(context, R.string.choose_beat));
        iv_beat_report.setOnClickListener(view -> {
            CRMAppUtil.openVerticalWebViewActivity(context,
                    URLConstants.WEB_VIEW_BASE_URL + "/externalReport/beatreport.html?tokenkey=" + SessionUtil.getSessionId(context), "Report");
        });

        close_parcel.setOnClickListener(v -> {
            // Closing empties the fragment's beatBeanList before dismissing.
            beatBeanList.clear();
            CRMAppUtil.hideSoftKeyboard(context, textView);
            bottomSheet.dismiss();
        });

        add_new_beat.setOnClickListener(view -> {
            SharedPrefManager.SetPreferences(context, "BeatList", "1");
            CRMAppUtil.openVerticalWebViewActivity(context,
                    URLConstants.WEB_VIEW_BASE_URL + "/EmployeePages/beatmanagement.html?tokenkey=" + SessionUtil.getSessionId(context),
                    CRMStringUtil.getString(context, R.string.add_new_beat));
            bottomSheet.dismiss();
        });

        refresh.setOnClickListener(view -> {
            // Sets three preference flags to "1" before reloading the list.
            SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
            SharedPrefManager.SetPreferences(context, "BeatList", "1");
            SharedPrefManager.SetPreferences(context, "EMPBeatList", "1");
            getAllBeatData(context, recyclerView, bottomSheet, beatAllSelectionListener, null, HomeFragment.this);
        });
        // Set visible before the branches so that every path without an explicit choice keeps the
        // submit button shown.
        submitBeats.setVisibility(View.VISIBLE);
        // No braces: the else below pairs with the inner date check, not with this null test. When
        // tvWorkingPar is non-null, none of the branches run, the submit button stays visible, and
        // the change button keeps its layout visibility.
        if (tvWorkingPar == null)
            if (SharedPrefManager.getPreferences(context, "isBeatSubmit").equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
                // These rules apply only when the stored isBeatSubmit value equals today's date
                // string. displayOrderMyBeatChange "0" shows submit only, "1" shows change only,
                // and "2" shows both. Any other value leaves the change button as laid out.
                if (isVisibleChangeBeat != null && isVisibleChangeBeat.equalsIgnoreCase("1") && (displayOrderMyBeatChange != null &&
                        displayOrderMyBeatChange.equalsIgnoreCase("0"))) {
                    submitBeats.setVisibility(View.VISIBLE);
                    changeBeats.setVisibility(View.GONE);
                } else if (isVisibleChangeBeat != null && isVisibleChangeBeat.equalsIgnoreCase("1") && (displayOrderMyBeatChange != null &&
                        displayOrderMyBeatChange.equalsIgnoreCase("1"))) {
                    submitBeats.setVisibility(View.GONE);
                    changeBeats.setVisibility(View.VISIBLE);
                } else if (isVisibleChangeBeat != null && isVisibleChangeBeat.equalsIgnoreCase("1") && (displayOrderMyBeatChange != null &&
                        displayOrderMyBeatChange.equalsIgnoreCase("2"))) {
                    submitBeats.setVisibility(View.VISIBLE);
                    changeBeats.setVisibility(View.VISIBLE);
                } else {
                    submitBeats.setVisibility(View.VISIBLE);
                }
            } else {
                submitBeats.setVisibility(View.VISIBLE);
                changeBeats.setVisibility(View.GONE);
            }
        changeBeats.setOnClickListener(view -> {
            // The web page result comes back to this fragment under request code 5028.
            CRMAppUtil.openWebViewActivity((AppCompatActivity) getActivity(), HomeFragment.this,
                    URLConstants.WEB_VIEW_BASE_URL + "/employeepages/beatmanagement.html?tokenkey="
                            + SessionUtil.getSessionId(context) + "&&Type=" + "scheduledbeat", "Change Beat", true, EltaTiaConstants.beatChange);
        });

        // Fetched once per dialog. Its presence alone turns on the inactive-source check at
        // submit.
        AdminSetting disabled_deleted_source_beat_selection = generalDao.getAdminSettingFlag(
                "disabled_deleted_source_beat_selection");

        // A beat whose source client is missing or inactive may not be selected when the setting is on
        submitBeats.setOnClickListener(v -> {
            boolean isProcess = true;
            // The adapter is null until getAllBeatData has filled the list. Submitting before then
            // only shows the no-data toast.
            if (recyclerView.getAdapter() != null) {
                if (DialogUtil.checkInternetConnection(context)) {
                    if (CRMStringUtil.isNonEmptyStr(iSmaximumBeatSelectionVisible) && !iSmaximumBeatSelectionVisible.equalsIgnoreCase(
                            "0")) {
                        // The limit defaults to 1 when the range setting is empty. A non-numeric
                        // value makes Integer.parseInt throw NumberFormatException.
                        int paramString = 1;
                        if (CRMStringUtil.isNonEmptyStr(rangeMaximumBeatSelection))
                            paramString = Integer.parseInt(rangeMaximumBeatSelection);
                        StringBuilder stringBuilder = new StringBuilder();
                        HashSet<BeatBean> selectedBeat = new HashSet<>();
                        BeatSelectionAdapter adapter = (BeatSelectionAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            for (BeatBean beatBean : adapter.beatBeanHashMap) {

                                // A beat counts as selected when its schedule flag is non-empty
                                // and not "0".
                                if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat()) && !beatBean.getScheduleBeat().equalsIgnoreCase(
                                        "0")) {
                                    selectedBeat.add(beatBean);
                                    stringBuilder.append(beatBean.getBeatName()).append(",");
                                    if (disabled_deleted_source_beat_selection != null) {
                                        BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(
                                                String.valueOf(beatBean.getID()));
                                        if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getClient_Id()) && !beatEntity.getClient_Id().equalsIgnoreCase("0")) {
                                            ClientEntity clientEntity = generalDao.getClientEntity(beatEntity.getClient_Id());
                                            // && binds tighter than ||, so the beat is blocked
                                            // when the client row is missing, or when its status
                                            // is non-empty and equals "Inactive" in any case. A
                                            // Client_Id that is empty or "0" skips this check
                                            // entirely.
                                            if (clientEntity == null || CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) && clientEntity.getClientStatus().equalsIgnoreCase("Inactive")) {
                                                isProcess = false;
                                                DialogUtil.showHalfDayDialog(context,
                                                        "You Can't select this beat because source of this beat is DE-ACTIVE Please Contact to your HO");
                                                // Only the first blocked beat is reported. The loop
                                                // stops there, so a single dialog is shown.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Returning here leaves the dialog open and sends no request. It also
                            // skips showJointWorking below.
                            if (!isProcess) {
                                return;
                            }
                            // The second pass walks adapter.beatBeanList and adds selected beats
                            // not already found in the first pass.
                            for (BeatBean beatBean : adapter.beatBeanList) {
                                if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat()) && !beatBean.getScheduleBeat().equalsIgnoreCase(
                                        "0")) {
                                    // The same HashSet spans both passes, so a beat found in
                                    // beatBeanHashMap and again in beatBeanList is counted and
                                    // named once. Duplicates are detected through BeatBean's
                                    // equals and hashCode.
                                    if (selectedBeat.contains(beatBean)) {
                                        continue;
                                    } else {
                                        selectedBeat.add(beatBean);
                                    }
                                    stringBuilder.append(beatBean.getBeatName()).append(",");
                                    if (disabled_deleted_source_beat_selection != null) {
                                        BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(String.valueOf(beatBean.getID()));
                                        if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getClient_Id()) && !beatEntity.getClient_Id().equalsIgnoreCase("0")) {
                                            ClientEntity clientEntity = generalDao.getClientEntity(beatEntity.getClient_Id());
                                            if (clientEntity == null || CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) && clientEntity.getClientStatus().equalsIgnoreCase("Inactive")) {
                                                isProcess = false;
                                                DialogUtil.showHalfDayDialog(context,
                                                        "You Can't select this beat because source of this beat is DE-ACTIVE Please Contact to your HO");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isProcess) {
                                return;
                            }
                            // The limit is inclusive. With rangeMaximumBeatSelection "3", three
                            // selected beats pass and four show messageMaximumBeatSelection. The
                            // dialog then stays open and nothing is sent.
                            if (paramString >= selectedBeat.size()) {
                                if (activityDynamicWorkFlow != null) {
                                    // The count is stored first. When names were collected and
                                    // tvWorkingPar is present, it is overwritten by the joined
                                    // names below.
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(selectedBeat.size()));
                                    if (stringBuilder.length() > 0 && tvWorkingPar != null) {
                                        tvWorkingPar.setTypeface(null, Typeface.NORMAL);
                                        String beat_names = stringBuilder.toString().replaceFirst(",", "");
                                        // The display name goes in bold dark text, followed by the
                                        // beat names in the accent colour below it.
                                        tvWorkingPar.setText(Html.fromHtml("<font color='#212121'><b>" + activityDynamicWorkFlow.getDisplayName() + "</b></font><br><br>" + "<font color='#F77461'" + " size='30' " + ">" + beat_names + "</font>"));
                                        tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black, 0, 0, 0);
                                        firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), beat_names);
                                    } else {
                                        tvWorkingPar.setTypeface(null, Typeface.BOLD);
                                        tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                                        tvWorkingPar.setText(activityDynamicWorkFlow.getDisplayName());
                                    }
                                }
                                // The adapter's tempBeatEntityArrayList is what gets sent. The
                                // reply goes to the crmResponseListener field with request code
                                // 1016, not to this fragment directly.
                                CRMAqueryWay.addDeleteTodayBeat(context, adapter.tempBeatEntityArrayList, crmResponseListener,
                                        EltaTiaConstants.addDeleteBeat);
                                CRMAppUtil.hideSoftKeyboard(context, textView);
                                bottomSheet.dismiss();


                            } else {
                                CRMAppUtil.showToast(context, messageMaximumBeatSelection);
                            }

                        }
                    } else {
                        // With the maximum-selection setting empty or "0", no count limit is
                        // applied.
                        StringBuilder stringBuilder = new StringBuilder();
                        HashSet<BeatBean> selectedBeat = new HashSet<>();
                        BeatSelectionAdapter adapter = (BeatSelectionAdapter) recyclerView.getAdapter();
                        if (adapter != null) {

                            for (BeatBean beatBean : adapter.beatBeanHashMap) {

                                if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat()) && !beatBean.getScheduleBeat().equalsIgnoreCase(
                                        "0")) {
                                    selectedBeat.add(beatBean);
                                    stringBuilder.append(beatBean.getBeatName()).append(",");
                                }

                                // In this branch the source check runs for every entry in
                                // beatBeanHashMap, whether or not its schedule flag marks it
                                // selected.
                                if (disabled_deleted_source_beat_selection != null) {
                                    BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(String.valueOf(beatBean.getID()));
                                    if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getClient_Id()) && !beatEntity.getClient_Id().equalsIgnoreCase("0")) {
                                        ClientEntity clientEntity = generalDao.getClientEntity(beatEntity.getClient_Id());
                                        if (clientEntity == null || CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) && clientEntity.getClientStatus().equalsIgnoreCase("Inactive")) {
                                            isProcess = false;
                                            DialogUtil.showHalfDayDialog(context,
                                                    "You Can't select this beat because source of this beat is DE-ACTIVE Please Contact to your HO");
                                            break;
                                        }
                                    }
                                }
                            }

                            if (!isProcess) {
                                return;
                            }

                            if (activityDynamicWorkFlow != null) {
                                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(selectedBeat.size()));
                                if (stringBuilder.length() > 0 && tvWorkingPar != null) {
                                    tvWorkingPar.setTypeface(null, Typeface.NORMAL);
                                    String beat_names = stringBuilder.toString().replaceFirst(",", "");
                                    tvWorkingPar.setText(Html.fromHtml("<font color='#212121'><b>" + activityDynamicWorkFlow.getDisplayName() + "</b></font><br><br>" + "<font color='#F77461'" + " size='30' " + ">" + beat_names + "</font>"));
                                    tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black, 0, 0, 0);
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), beat_names);
                                } else {
                                    tvWorkingPar.setTypeface(null, Typeface.BOLD);
                                    tvWorkingPar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                                    tvWorkingPar.setText(activityDynamicWorkFlow.getDisplayName());
                                }
                            }
                            CRMAqueryWay.addDeleteTodayBeat(context, adapter.tempBeatEntityArrayList, crmResponseListener,
                                    EltaTiaConstants.addDeleteBeat);
                            CRMAppUtil.hideSoftKeyboard(context, textView);
                            bottomSheet.dismiss();


                        }
                    }

                } else {
                    DialogUtil.showNoConnectionDialog(context);
                }

                // This runs after the connection check, so it also runs after the no-connection
                // dialog. The early returns for a blocked beat skip it.
                if (tvWorkingPar == null) {
                    showJointWorking();
                }
            } else {
                // Shown when no list has been loaded into the RecyclerView.
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        });
    }

    /*
     * Home screen fragment. It serves as its own click handler, dialog callback and network response
     * listener.
     */

    @Override
    public void onSubmitClick(Object object, int position) {
        performTakeSelfiee(false, "");
    }

    @Override
    public void onDismiss(int position) {
        performCancel();
    }


    private void getAllBeatData(final Context context, final RecyclerView rv_beat_list, Dialog bottomSheet, BeatAllSelectionListener beatAllSelectionListener, TextView txtSubmitMethod, CRMResponseListener crmResponseListener) {
        // The server is asked only when online and the "BeatList" preference is "1". In every
        // other case the beats come from the offline copy stored for today.
        if (DialogUtil.checkInternetConnection(context) && SharedPrefManager.getPreferences(context, "BeatList").equalsIgnoreCase("1")) {
            ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage(getString(R.string.loading));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            CRMLoadDataIntoSharedPreferences.getAllBeatData(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int type) {
                    // The spinner cannot be cancelled by the user, so it is dismissed on both
                    // success and failure.
                    progress.dismiss();
                    if (response != null) {
                        // The dialog list is refreshed only when both the list and the sheet
                        // exist. With no sheet, the caller is told through crmResponseListener
                        // with type 5028 instead.
                        if (beatBeanList != null && bottomSheet != null) {
                            beatBeanList.clear();
                            beatBeanList.addAll((Collection<BeatBean>) response);
                            bindAdapter(beatBeanList, rv_beat_list, bottomSheet, beatAllSelectionListener);
                            CRMNetworkUtil.loadBeat(context, null);
                            CRMNetworkUtil.loadBeatDetails(context, null);
                        }
                        if (bottomSheet == null) {
                            crmResponseListener.onResponse("", EltaTiaConstants.beatChange);
                        }
                    }
                }

                @Override
                public void onFail(String msg, int type) {
                    progress.dismiss();
                }


            });
        } else {
            try {
                beatBeanList = SessionUtil.getTodayBeatListOffline(context);
                // A null or empty offline list, or no sheet, leaves the sheet unchanged, with no
                // adapter bound.
                if (beatBeanList != null && beatBeanList.size() > 0 && bottomSheet != null) {
                    bindAdapter(beatBeanList, rv_beat_list, bottomSheet, beatAllSelectionListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bottomSheet.dismiss();
            }
        }
    }

    /**
     * A null list only dismisses the sheet. Otherwise the sheet must contain the search box and
     * the clear button, because both are looked up and used without a null check.
     */
    private void bindAdapter(List<BeatBean> beatBeanList, final RecyclerView rv_beat_list, Dialog bottomSheet, BeatAllSelectionListener beatAllSelectionListener) {
        if (beatBeanList != null) {
            int count = 0;
            for (BeatBean beatBean : beatBeanList) {
                if (beatBean.isSelected()) {
                    count++;
                }
            }
            // Reports "all selected" only when every beat is selected. An empty list gives 0 == 0,
            // so it reports true.
            beatAllSelectionListener.beatAllSelection(count == beatBeanList.size());
            // This snapshot of every beat is taken before any search text applies. Each filter
            // pass rebuilds from it, so a beat hidden by one query comes back once the query
            // changes or is cleared.
            final ArrayList<BeatBean> tempBeatEntityArrayList = new ArrayList<>(beatBeanList);
            final BeatSelectionAdapter beatSelectionAdapter = new BeatSelectionAdapter(beatBeanList, null, true, isBeatType, context, tempBeatEntityArrayList, themeColor, getActivity(), false);
            rv_beat_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
            rv_beat_list.setAdapter(beatSelectionAdapter);
            EditText search_view = bottomSheet.findViewById(R.id.search_client_search_view);
            search_view.setVisibility(View.VISIBLE);
            ImageView clear_search = bottomSheet.findViewById(R.id.clear_search);
            clear_search.setOnClickListener(view -> search_view.setText(""));
            // The observer is registered before the notifyDataSetChanged below so the hint shows a
            // count on first bind. It refreshes after every filter pass with the number of rows
            // currently shown, e.g. "Search (12) ".
            beatSelectionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    search_view.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + beatBeanList.size() + ") ");
                }
            });
            beatSelectionAdapter.notifyDataSetChanged();
            search_view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        beatBeanList.clear();
                        // The adapter was built over this same list, so the filter clears and
                        // refills it in place. The rows come from the unfiltered snapshot each
                        // time, which means narrowing the query never loses beats for later
                        // queries.
                        beatBeanList.addAll(Collections2.filter(tempBeatEntityArrayList, beatBean -> {
                            if (beatBean == null)
                                return false;
                            // A beat matches when its toString or its employee name contains the
                            // query, ignoring case. An empty query matches every beat that has a
                            // non-empty text or name. Null beats are never shown.
                            if (CRMStringUtil.isNonEmptyStr(beatBean.toString()) && beatBean.toString().toLowerCase().contains(editable.toString().toLowerCase())) {
                                return true;
                            } else
                                return CRMStringUtil.isNonEmptyStr(beatBean.getEmp_Name()) && beatBean.getEmp_Name().toLowerCase().contains(editable.toString().toLowerCase());
                        }));
                        Objects.requireNonNull(rv_beat_list.getAdapter()).notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            bottomSheet.dismiss();
        }
    }

    public void application_Access() {
        // When this setting exists, the status goes to the server at once. When it is absent, the
        // status is queued offline instead.
        AdminSetting offBackgroundLocation = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("OffBackgroundLocation");
        if (!isWorkingHours) {
            try {
                // Permissions are joined as "location,camera,storage". The position uses
                // excatLocation and falls back to the shared CRMLocation fix when it is null.
                LocationStatusEntity locationStatusEntity = new LocationStatusEntity(context, String.valueOf(batteryLevel),
                        isWorkingHours, CRMBuildQueries.getDeviceName(), Location_Type,
                        CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context), excatLocation != null ? excatLocation : CRMLocation.crmLocation.location, "", "");
                if (CRMStringUtil.isNonEmptyStr(addressValue))
                    locationStatusEntity.setLocation(addressValue);
                else
                    locationStatusEntity.setLocation("");
                if (offBackgroundLocation == null) {
                    CRMOfflineDataUtil.insertLocationStatusEntity(context, null, false, locationStatusEntity);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray.put(CRMBuildQueries.getLocationStatusJSONObject(context, locationStatusEntity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CRMNetworkUtil.updateLocationStatus(context, jsonArray, false, new String[]{String.valueOf(locationStatusEntity.getLocationStatusID())}, crmResponseListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens the previous orders screen without a client filter.
     */
    private void openPreviousSaleOrderPageDirect() {
        Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
        intent.putExtra("perform_back", true);
        startActivity(intent);
    }

    /**
     * Unlike the direct variant, this one filters by the client ID saved in preferences and sends
     * "Customer" as the client type.
     */
    private void openPreviousSaleOrderPage() {
        Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
        intent.putExtra("clientId", SharedPrefManager.getPreferences(context, "clientId"));
        intent.putExtra("ClientType", "Customer");
        intent.putExtra("orderType", 1);
        intent.putExtra("perform_back", true);
        startActivity(intent);
    }

    /**
     * Builds rows from retailer_menu_list for the given home menu beans. The list is kept by
     * reference, not copied.
     */
    class RetailerAdapter extends RecyclerView.Adapter<RetailerAdapter.MyViewHolder> {

        /**
         * The menu items shown as tiles, indexed by adapter position.
         */
        private final List<HomeMenuBean> widgetsBeanList;

        public RetailerAdapter(List<HomeMenuBean> widgetsBeanList) {
            this.widgetsBeanList = widgetsBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.retailer_menu_list, viewGroup, false);
            return new MyViewHolder(view);
        }

        /*Home menu adapter*/

        /**
         * Binds one tile: its name, gif icon and theme colors, then the click routing for its menu
         * key, then the optional zoom animation.
         */
        @Override
        public void onBindViewHolder(final RetailerAdapter.MyViewHolder holder, final int position) {

            // The item for this position, captured below by the click listener.
            final HomeMenuBean homeMenuBeanList = widgetsBeanList.get(position);
            holder.widgetName.setText(homeMenuBeanList.getDisplayName());

            holder.gifImageView.setGifImageResource(homeMenuBeanList.getIcon());

            // Theme text and layout colors are applied before the button tint so that each bind
            // fully restyles a recycled holder.
            DialogUtilOrderSale.themeSetting(context, themeColor, holder.txt, holder.layout_bg);

            // The icon background is set on every bind because holders are recycled and could
            // otherwise keep a previous item's state.
            holder.icon_bg.setBackground(context.getResources().getDrawable(R.drawable.all_cell_round));

            // The theme code "0" to "7" picks the tile button color. Codes "2" and "3" use the
            // same color. A null or any other value falls back to colorPrimaryDark. SRC_ATOP tints
            // the drawable while keeping its own shape and transparency.
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                holder.bg_red_button_rounded.getBackground().setColorFilter(context.getResources().getColor(R.color.brown_bg), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.bg_red_button_rounded.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            }

            // The listener is replaced on every bind and captures this item, not the position. A
            // recycled holder therefore always routes to the item it currently shows. The menu key
            // is compared case-insensitively against three groups: the else-if chain from
            // "DashBoard" to "Report", the chain from "TravelReport" to "UserTicket", and the
            // standalone ifs below. A key that matches nothing does nothing. getMenu() is
            // dereferenced for every branch, so every item must carry a non-null key.
            holder.item.setOnClickListener(view -> {
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("New_Leave_Apply")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // Placeholders are replaced literally, every occurrence, and tokens not
                        // present are left alone. Here only @Session and @date are filled, so any
                        // other token stays in the URL as written. Example: a navigate URL of
                        // "/r/page.html?tokenkey=@Session" with session id "abc" opens
                        // WEB_VIEW_BASE_URL + "/r/page.html?tokenkey=abc". The navigate URL is
                        // appended to the base, so it must be a path relative to it, like the
                        // fixed paths used elsewhere.
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("myacknowledgement")) {
                    // The Calculator screen is reused here. The "menu" extra tells it which page
                    // to show. The plain "Calculator" tile sends no "menu" extra.
                    startActivity(new Intent(context, Calculator.class).putExtra("title", homeMenuBeanList.getDisplayName()).putExtra("menu", "myacknowledgement"));
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("financialperformance")) {
                    startActivity(new Intent(context, Calculator.class).putExtra("title", homeMenuBeanList.getDisplayName()).putExtra("menu", "financialperformance"));
                }
                // Dashboard opens MainActivity as a new screen on top of this one.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("DashBoard")) {
                    startActivity(new Intent(context, MainActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("check_inventory_stock_in")) {
                    // An empty display name falls back to the search-client title string.
                    CRMAppUtil.openInventoryList(context, CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayName()) ? homeMenuBeanList.getDisplayName() : CRMStringUtil.getString(context, R.string.search_client_title), "", themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_godown_transfer")) {
                    // The godown transfer tile and the PurchaseReport_Tester tile open the same
                    // tester client dialog. Only the boolean flag differs: true here, false there.
                    DialogUtilTester.showClientDialogBoxOnlyTester(context, homeMenuBeanList.getDisplayName(), true);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calendar")) {
                    startActivity(new Intent(context, CalendarActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Report")) {
                    // Dynamic reports open only when a connection is available. Otherwise the
                    // no-connection dialog is shown.
                    if (DialogUtil.checkInternetConnection(context)) {
                        Intent intent = new Intent(context, DynamicReports.class);
                        // The whole menu list is passed, not just this item. The cast succeeds
                        // only if the list's runtime class implements Serializable, as ArrayList
                        // does. HomeMenuBean must be serializable too for the extra to be written.
                        intent.putExtra("menuList", (Serializable) homeMenuBeanArrayList);
                        getActivity().startActivity(intent);
                        // overridePendingTransition has to follow startActivity directly to apply
                        // to that transition. This uses getActivity(), so the fragment must be
                        // attached when the tile is tapped.
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        DialogUtil.showNoConnectionDialog(context);
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelReport")) {
                    // Fixed-path report pages send the session id as the "tokenkey" query
                    // parameter.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/TravelReport.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("BeatReport")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalReport/beatreport.html?tokenkey=" + SessionUtil.getSessionId(context);
                    // The web view title is fixed here rather than taken from the display name.
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Report");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("rooster_plan")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/EmployeeClientScheduler.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Rooster Plan");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("sale_report_form_enable_working_hours_off")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/BACounterSale.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyTeamReport")) {
                    startActivity(new Intent(context, ReportActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Schedular")) {
                    startActivity(new Intent(context, SchedulerActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyBeats")) {
                    // Both arguments are passed as null from the home screen.
                    showPoupAddNewBeat(context, null, null);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserPolicyDocument")) {
                    // A display order of "1" means the page does not need a working-hours place.
                    // Client_Id is sent as "0", and no cache or network lookup happens.
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayOrder()) && homeMenuBeanList.getDisplayOrder().equalsIgnoreCase("1")) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@Client_Id", "0")
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    } else {
                        // This is the lookup pattern shared by several menus. It first uses the
                        // cached working-hours places and takes the first entry's client id. If
                        // the cache is empty and the device is online, it fetches the places.
                        // Offline, it reads the cache again. Nothing opens when the navigate URL
                        // is empty.
                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (workingHrsPlaceDataArrayList.size() > 0) {
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                            }
                        } else {

                            if (DialogUtil.checkInternetConnection(context)) {
                                // The two empty-string arguments are passed unchanged by every
                                // menu that calls this method.
                                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                    @Override
                                    public void onFail(String errorMessage, int requestCode) {
                                        // When the fetch fails, the cached places are read again,
                                        // so a failed request still uses whatever is stored
                                        // locally.
                                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                            if (workingHrsPlaceDataArrayList != null && workingHrsPlaceDataArrayList.size() > 0) {
                                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                        .replace("@Session", SessionUtil.getSessionId(context))
                                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                            }
                                        }

                                    }

                                    @Override
                                    public void onResponse(Object response, int requestCode) {
                                        // On success, the list returned by the request is used
                                        // directly instead of the cache.
                                        List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                            if (workingHrsPlaceDataArrayList != null && workingHrsPlaceDataArrayList.size() > 0) {
                                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                        .replace("@Session", SessionUtil.getSessionId(context))
                                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                            }
                                        }
                                    }
                                });
                            } else {
                                ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                    if (workingHrsPlaceDataArrayList1 != null && workingHrsPlaceDataArrayList1.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList1.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                            }

                        }
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MySupport")) {
                    // Ticket id 0 and client id 0 are sent for both support entries. Only the web
                    // view title differs.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "MySupport");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Create_Ticket")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Create Ticket");

                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Stat. Analysis")) {
                    // no action for this menu
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Settings")) {
                    startActivity(new Intent(context, SettingActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Expense")) {
                    startActivity(new Intent(context, MyExpenceActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("purchasereport")) {

                    // Every path ends in performPlacePurchaseOrder, even with an empty list. The
                    // empty case is left to that method to handle.
                    if (DialogUtil.checkInternetConnection(context)) {
                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (workingHrsPlaceDataArrayList.size() > 0) {
                            performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                        } else {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    // A failed fetch falls back to the cached places, which may be
                                    // empty.
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                                }
                            });
                        }
                    } else {
                        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        performPlacePurchaseOrder(workingHrsPlaceDataArrayList);
                    }

                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_Tester")) {
                    DialogUtilTester.showClientDialogBoxOnlyTester(context, homeMenuBeanList.getDisplayName(), false);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_TesterOrder")) {
                    // OrderTypeEnum ordinals are passed as plain ints to the product list. The
                    // receiver depends on the enum keeping its order.
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE_TESTER.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport_Pending")) {
                    // -1 lies outside every OrderTypeEnum ordinal and is the value used for
                    // pending sales.
                    CRMAppUtil.openNewProductListActivity(context, -1, themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport")) {

                    // The sale is blocked while working hours are off, but only when the admin
                    // flag is exactly "1". A null, empty or any other value lets the sale through
                    // to the grooming check and then to findWorkingHoursClientOnSale().
                    if (!SessionUtil.getWorkingHoursStatus(context) && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                    } else if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, "Take grooming picture before sale");
                    } else {
                        findWorkingHoursClientOnSale();
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_inventory_report")) {
                    // This overload takes the display name in place of an order type.
                    CRMAppUtil.openNewProductListActivity(context, homeMenuBeanList.getDisplayName(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("invoice_return")) {
                    // Invoice return and credit return share the product list screen. Only the
                    // ordinal passed differs.
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.INVOICE_RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("credit_return")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calculator")) {
                    // The plain calculator takes only a title, from string resources rather than
                    // the menu's display name.
                    startActivity(new Intent(context, Calculator.class).putExtra("title", getString(R.string.calculator)));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("field_activity")) {
                    // Started with getContext(), unlike the other tiles, which use the stored
                    // context field.
                    Intent intent = new Intent(getContext(), FieldActivitiesListActivity.class);
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Value_Calculator")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserTicket")) {
                    // The user ticket page needs a client id, taken from the first cached
                    // working-hours place.
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                    .replace("@Session", SessionUtil.getSessionId(context))
                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id());
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                        }
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            // Unlike the menus that fall back to the cache, an empty cache while
                            // offline only shows a no-internet toast.
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("grninvoiceinward")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // The client id here comes from the "selected_client_id" preference, read
                        // through the application context, not from the working-hours place.
                        String client = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", client);
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());

                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserExpense")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("User_Monthly_Photo")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // The client id comes from the selected-client preference, as in the GRN
                        // inward menu.
                        String client = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", client)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("customerfootfall")) {

                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String client = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", client)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("QuizStats")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelPlan")) {
                    // The travel plan page is built from a fixed path and ignores the item's
                    // navigate URL. Only the session id and the current date are added.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/journeyplan.html?tokenkey=" + SessionUtil.getSessionId(context) + "&&date=" + CRMStringUtil.getCurrentDateMMDDYY();
                    CRMAppUtil.openVerticalWebViewActivity(context, url, homeMenuBeanList.getDisplayName());
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ViewClientAllSchemeWhileBilling")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("pjp_calendar")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("vanUnload")) {
                    // Van unloading looks only at van places. With a cached van place it opens the
                    // inventory list for that godown. After a fetch, it opens the previous van
                    // sales order list instead, as shown below.
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        openInventoryListWithGodown(workingHrsPlaceDataArrayList.get(0));
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                    if (workingHrsPlaceDataArrayList.size() > 0) {
                                        WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataArrayList.get(0);
                                        String clientId = workingHrsPlaceData.getClient_id();
                                        String customClientId = workingHrsPlaceData.getCustomClientId();
                                        // The client is looked up by its client id first and by
                                        // the custom client id second. A toast shows when neither
                                        // id resolves to a stored client.
                                        ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                                        if (clientEntity == null) {
                                            clientEntity = generalDao.getClientEntity(customClientId);
                                        }

                                        if (clientEntity != null) {
                                            Intent intent = new Intent(context, DMSOrderList.class);
                                            intent.putExtra("clientId", clientEntity.getClientId());
                                            intent.putExtra("ClientType", clientEntity.getClientType());
                                            // The order type travels as an enum ordinal.
                                            // Reordering OrderTypeEnum constants changes what the
                                            // receiving screen sees.
                                            intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                                            intent.putExtra("fromHomePage", true);
                                            intent.putExtra("fromMyData", false);
                                            intent.putExtra("perform_back", true);
                                            intent.putExtra("isIncoming_order", true);
                                            // The screen title is fixed here and is not taken from
                                            // the menu's display name.
                                            intent.putExtra("title", "Previous Van Sales");
                                            startActivity(intent);
                                        } else {
                                            CRMAppUtil.showToast(context, R.string.no_data_available);
                                        }
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    // This reads the van-only cache again rather than the response
                                    // list. Any places returned by the fetch are used only if they
                                    // are in that cache.
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                    if (workingHrsPlaceDataArrayList.size() > 0) {
                                        WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataArrayList.get(0);
                                        String clientId = workingHrsPlaceData.getClient_id();
                                        String customClientId = workingHrsPlaceData.getCustomClientId();
                                        ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                                        if (clientEntity == null) {
                                            clientEntity = generalDao.getClientEntity(customClientId);
                                        }

                                        if (clientEntity != null) {
                                            Intent intent = new Intent(context, DMSOrderList.class);
                                            intent.putExtra("clientId", clientEntity.getClientId());
                                            intent.putExtra("ClientType", clientEntity.getClientType());
                                            intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                                            intent.putExtra("fromHomePage", true);
                                            intent.putExtra("fromMyData", false);
                                            intent.putExtra("perform_back", true);
                                            intent.putExtra("isIncoming_order", true);
                                            intent.putExtra("title", "Previous Van Sales");
                                            startActivity(intent);
                                        } else {
                                            CRMAppUtil.showToast(context, R.string.no_data_available);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Offline with an empty van cache, nothing opens and no message is
                            // shown.
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                            if (workingHrsPlaceDataArrayList1.size() > 0) {
                                openInventoryListWithGodown(workingHrsPlaceDataArrayList1.get(0));
                            }
                        }
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Field_Activity_Calendar_View")) {

                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("DealerPerformanceReportData")) {
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                    .replace("@Session", SessionUtil.getSessionId(context))
                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                        }
                    } else {
                        // Both callbacks and the offline path check that the list is non-empty
                        // before reading its first entry.
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList1.size() > 0) {
                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", workingHrsPlaceDataArrayList1.get(0).getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                            }
                        }
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ClientInfoById")) {

                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                    .replace("@Session", SessionUtil.getSessionId(context))
                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                    .replace("@Emp_Id", SessionUtil.getEmpId(context))
                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                        }
                    } else {
                        // Offline with an empty cache, client info shows a no-internet toast
                        // instead of opening.
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                        if (workingHrsPlaceDataArrayList != null && workingHrsPlaceDataArrayList.size() > 0) {
                                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                    .replace("@Session", SessionUtil.getSessionId(context))
                                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                        }
                                    }

                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                        if (workingHrsPlaceDataArrayList != null && workingHrsPlaceDataArrayList.size() > 0) {
                                            String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                    .replace("@Session", SessionUtil.getSessionId(context))
                                                    .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                    .replace("@EmpId", SessionUtil.getEmpId(context))
                                                    .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                        }
                                    }
                                }
                            });
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    }

                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ClientLedgerData")) {

                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    // The fetch path below runs only when the cached list is null. An empty list
                    // takes this branch and opens nothing. This branch fills @Emp_Id, while the
                    // fetch callbacks below fill @EmpId.
                    if (workingHrsPlaceDataArrayList != null) {
                        if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                            if (workingHrsPlaceDataArrayList.size() > 0) {
                                String updatedUrl = homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                        .replace("@Emp_Id", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                            }
                        }
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    // Both callbacks require a non-empty list and a navigate URL
                                    // before building the page address.
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && workingHrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", workingHrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> hrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && hrsPlaceDataArrayList.size() > 0) {
                                        String updatedUrl = homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", hrsPlaceDataArrayList.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY());
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + updatedUrl, homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    }

                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("previous_order_receive")) {
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        // The second argument is true exactly when no retailer admin setting was
                        // loaded into retailerApp. The same value is passed on every path of this
                        // menu.
                        performIncomingOrder(workingHrsPlaceDataArrayList, retailerApp == null);
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    performIncomingOrder(workingHrsPlaceDataArrayList, retailerApp == null);
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    performIncomingOrder(workingHrsPlaceDataArrayList, retailerApp == null);
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            performIncomingOrder(workingHrsPlaceDataArrayList1, retailerApp == null);
                        }
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("mypurchaseorders")) {
                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    if (workingHrsPlaceDataArrayList.size() > 0) {
                        // My purchase orders uses the same flow as previous_order_receive but
                        // always passes false.
                        performIncomingOrder(workingHrsPlaceDataArrayList, false);
                    } else {
                        if (DialogUtil.checkInternetConnection(context)) {
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    performIncomingOrder(workingHrsPlaceDataArrayList, false);
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = (List<WorkingHrsPlaceData>) response;
                                    performIncomingOrder(workingHrsPlaceDataArrayList, false);
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            performIncomingOrder(workingHrsPlaceDataArrayList1, false);
                        }
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Massist_Mydata_OFF")) {
                    // The "homeback" argument of "1" marks that MyDataFragment was opened from
                    // this home screen.
                    MyDataFragment fragment = new MyDataFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("homeback", "1");
                    fragment.setArguments(bundle);
                    // This swaps fragments in place and does not start a new activity.
                    setFragment(fragment);
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("previousOrderVisibleOnClient")) {
                    // This opens the previous sale order page directly, without any working-hours
                    // lookup.
                    openPreviousSaleOrderPageDirect();
                }
            });
            // The zoom animation is skipped only when the device runs exactly API level 23 (M).
            // Every other level, older or newer, gets it. Any exception from loading or attaching
            // the animation is caught and printed, so binding never fails because of it.
            if (Build.VERSION_CODES.M != Build.VERSION.SDK_INT) {
                try {
                    holder.getView().setAnimation(AnimationUtils.loadAnimation(aq.getContext(), R.anim.zoom_animation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            return widgetsBeanList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView widgetName, txt;
            private final RelativeLayout item, layout_bg;
            private final GifImageView gifImageView;
            private final RelativeLayout bg_red_button_rounded;
            private final LinearLayout icon_bg;
            private final View view;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                widgetName = (TextView) view.findViewById(R.id.heading1);
                icon_bg = (LinearLayout) view.findViewById(R.id.icon_bg);
                item = (RelativeLayout) view.findViewById(R.id.layout);
                gifImageView = (GifImageView) view.findViewById(R.id.GifImageView);
                // bg_red_button_rounded and layout_bg both hold the same R.id.layout_bg view.
                bg_red_button_rounded = view.findViewById(R.id.layout_bg);
                txt = view.findViewById(R.id.txt);
                layout_bg = view.findViewById(R.id.layout_bg);

            }

            public View getView() {
                return view;
            }
        }

    }

    /**
     * Hides the soft keyboard for the given view.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void performIncomingOrder(List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList, boolean isIncomingOrder) {
        if (workingHrsPlaceDataArrayList.size() > 1) {
            for (WorkingHrsPlaceData data : workingHrsPlaceDataArrayList) {
            }
        } else if (workingHrsPlaceDataArrayList.size() > 0) {
            WorkingHrsPlaceData data = workingHrsPlaceDataArrayList.get(0);
            String clientId = data.getClient_id();
            String customClientId = data.getCustomClientId();
            ClientEntity clientSource = generalDao.getClientEntity(clientId);
            if (clientSource == null) {
                clientSource = generalDao.getClientEntity(customClientId);
            }
            if (clientSource != null) {
                Intent previousOrderListIntent = new Intent(context, DMSOrderList.class);
                previousOrderListIntent.putExtra("clientId", clientSource.getClientId());
                previousOrderListIntent.putExtra("ClientType", clientSource.getClientType());
                // orderType is sent as the enum ordinal, so the receiving screens depend on the
                // declaration order of OrderTypeEnum.
                previousOrderListIntent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                previousOrderListIntent.putExtra("fromHomePage", true);
                previousOrderListIntent.putExtra("fromMyData", false);
                previousOrderListIntent.putExtra("perform_back", true);
                previousOrderListIntent.putExtra("isIncoming_order", isIncomingOrder);
                if (isIncomingOrder) {
                    previousOrderListIntent.putExtra("title", "Incoming Order");
                } else {
                    previousOrderListIntent.putExtra("title", "My Purchase Order");
                }
                startActivity(previousOrderListIntent);
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_data_available);
        }
    }

    public void performPlacePurchaseOrder(List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList) {
        AdminSetting orderInternetOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        // When "SaleOrderPunchOnline" exists, ordering needs a connection. The toast shows the
        // setting's description, or the generic no-internet text when that description is empty.
        if (orderInternetOnline != null && !DialogUtil.checkInternetConnection(context)) {
            CRMAppUtil.showToast(context, (CRMStringUtil.isNonEmptyStr(orderInternetOnline.getDescription())) ? orderInternetOnline.getDescription()
                    : CRMStringUtil.getString(context, R.string.no_internet_connection));
            return;
        }
        // With more than one working-hours place no single client can be chosen, so the generic
        // product list opens. The same happens with none.
        if (workingHrsPlaceDataArrayList.size() > 1) {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
        } else if (workingHrsPlaceDataArrayList.size() > 0) {
            WorkingHrsPlaceData data = workingHrsPlaceDataArrayList.get(0);
            String clientId = data.getClient_id();
            String customClientId = data.getCustomClientId();
            // The client is looked up by client_id first, then by customClientId when that finds
            // nothing.
            ClientEntity clientSource = generalDao.getClientEntity(clientId);
            if (clientSource == null) {
                clientSource = generalDao.getClientEntity(customClientId);
            }
            // The source value holds another client's ID. An empty value or "0" means there is no
            // source client.
            if (clientSource != null && CRMStringUtil.isNonEmptyStr(clientSource.getClientSource()) && !clientSource.getClientSource().equalsIgnoreCase("0")) {
                ClientEntity clientEntity = generalDao.getClientEntity(clientSource.getClientSource());
                // For the BASE_URL and company ID pairs checked here, and only when the source
                // client has type "Company", the order dialog opens instead of the product list.
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168"))   || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) && clientEntity != null && clientEntity.getClientType().equalsIgnoreCase("Company")) {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, clientSource.getClientId(), "", false, themeColor, "", "", true);
                } else if (clientEntity != null) {
                    Intent intent = new Intent(context, NewProductList.class);
                    intent.putExtra("fromHomePage", true);
                    intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                    intent.putExtra("fromMyData", false);
                    intent.putExtra("isFromActivityFlow", false);
                    intent.putExtra("isCallOnlyOrder", "");
                    intent.putExtra("order_id", "");
                    intent.putExtra("purchase_tester", false);
                    intent.putExtra("divisionTargetType", "");
                    intent.putExtra("client_type", clientSource.getClientType());
                    intent.putExtra("clientId", clientSource.getClientId());
                    intent.putExtra("clientName", clientSource.getClientName());
                    intent.putExtra("clientIdSource", clientEntity.getClientId());
                    intent.putExtra("client_type_source", clientEntity.getClientType());
                    context.startActivity(intent);
                } else {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
                }
            } else {
                if (clientSource != null) {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, clientSource.getClientId(), "", false, themeColor, "", "", true);
                } else
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
            }
        } else {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
        }
    }

    public void findWorkingHoursClientOnSale() {
        // Stored places are used first. The server is asked only when none are stored and the
        // device is online. A failed request falls back to the stored list, which can be empty and
        // so leads to the generic product list.
        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
        if (workingHrsPlaceDataArrayList.size() > 0) {
            performPlaceSale(workingHrsPlaceDataArrayList);
        } else if (DialogUtil.checkInternetConnection(context)) {
            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int type) {
                    List<WorkingHrsPlaceData> workingHrsPlaceDataList = (List<WorkingHrsPlaceData>) object;
                    performPlaceSale(workingHrsPlaceDataList);
                }

                @Override
                public void onFail(String msg, int type) {
                    ArrayList<WorkingHrsPlaceData> data = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    performPlaceSale(data);
                }

            });
        } else {
            // Offline with nothing stored, an empty list is passed. performPlaceSale then opens
            // the generic product list unless online ordering is required.
            performPlaceSale(workingHrsPlaceDataArrayList);
        }
    }

    public void performPlaceSale(List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList) {
        AdminSetting orderInternetOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        if (orderInternetOnline != null && !DialogUtil.checkInternetConnection(context)) {
            CRMAppUtil.showToast(context, (CRMStringUtil.isNonEmptyStr(orderInternetOnline.getDescription())) ? orderInternetOnline.getDescription()
                    : CRMStringUtil.getString(context, R.string.no_internet_connection));
            return;
        }
        if (workingHrsPlaceDataArrayList.size() > 1) {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
        } else if (workingHrsPlaceDataArrayList.size() > 0) {
            WorkingHrsPlaceData data = workingHrsPlaceDataArrayList.get(0);
            String clientId = data.getClient_id();
            String customClientId = data.getCustomClientId();
            ClientEntity clientSource = generalDao.getClientEntity(clientId);
            if (clientSource == null) {
                clientSource = generalDao.getClientEntity(customClientId);
            }
            // For a sale, the working-hours client's own ID and type are sent under the source
            // keys, clientIdSource and client_type_source.
            if (clientSource != null && CRMStringUtil.isNonEmptyStr(clientSource.getClientSource()) && !clientSource.getClientSource().equalsIgnoreCase("0")) {
                Intent intent = new Intent(context, NewProductList.class);
                intent.putExtra("fromHomePage", true);
                intent.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                intent.putExtra("fromMyData", false);
                intent.putExtra("isFromActivityFlow", false);
                intent.putExtra("isCallOnlyOrder", "");
                intent.putExtra("order_id", "");
                intent.putExtra("purchase_tester", false);
                intent.putExtra("divisionTargetType", "");
                intent.putExtra("clientIdSource", clientSource.getClientId());
                intent.putExtra("client_type_source", clientSource.getClientType());
                context.startActivity(intent);
            } else {
                CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
            }
        } else {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
        }
    }

    private void openInventoryListWithGodown(WorkingHrsPlaceData workingHrsPlaceData) {
        // GodownTypeActivity opens when a "PRODUCTLISTING" inventory form exists for this client.
        // Otherwise InventoryProductList opens.
        boolean computationDetailFlag = generalDao.countDynamicFormContentInventory("PRODUCTLISTING", workingHrsPlaceData.getClient_id().toString()) > 0;
        Intent intent = new Intent(context, computationDetailFlag ? GodownTypeActivity.class : InventoryProductList.class);
        ClientEntity client = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
        // Nothing opens when the client is not stored locally.
        if (client != null) {
            intent.putExtra("title", "Inventory/Regular/stockout/" + client.getClientType() + "/" + client.getClientName());
            intent.putExtra("select_category", "Regular");
            intent.putExtra("clientId", client.getClientId());
            intent.putExtra("sourceId", client.getClientSource());
            intent.putExtra("clientName", client.getClientName());

            String inventory_type = "Van Unload:stockout:-2";
            intent.putExtra("inventory_type", inventory_type);

            // "Van Unload:stockout:-2" splits into three parts, so reasonName is "stockout". A
            // value with no colon would use the whole string.
            String[] invetoryType = inventory_type.split(":");
            String reasonName = invetoryType.length > 1 ? invetoryType[1] : invetoryType[0];
            ClientEntity clientEntity = generalDao.getClientEntity(client.getClientSource());
            // The fields are joined by "||" in this order: source client name (empty when not
            // found), an empty field, the current date, the reason, "AutoVanUnload", and a
            // trailing empty field.
            String comments = (clientEntity != null ? clientEntity.getClientName() : "") + "||||" + CRMStringUtil.getCurrentDate() + "||" + reasonName + "||" + "AutoVanUnload" + "||";
            intent.putExtra("comments", comments);

            intent.putExtra("invoice", "");
            intent.putExtra("billDate", "");
            context.startActivity(intent);
        }
    }

    /*
     * Home screen fragment. Holds the nested adapters, receivers and view holders that
     * handle the home screen lists, widget counts and working-hours selection.
     */

    /**
     * Refreshes the approval, notification and quiz badges on each broadcast, then the
     * working-hours state when those views exist.
     */
    class UpdateBadgeCount extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setApprovalBadge();
            setNotificationBadge();
            setNewQuiz();
            // The working-hours switch is refreshed only once both of its views are assigned;
            // before that the broadcast updates the badges alone.
            if (workingHoursTextViewONOFF != null && on_off != null)
                setUpWorkingHoursOnOff();

            if (isWorkingHoursOnOffEnable) {
                String systemOffText = SharedPrefManager.getPreferences(context, "SystemOffText");
                // The system-off layout appears only when the stored text equals "System",
                // ignoring case, and the layout exists.
                if (systemOffText.equalsIgnoreCase("System") && systemOffLayout!=null) {
                    systemOffLayout.setVisibility(View.VISIBLE);
                    // Setting "1" overrides the VISIBLE set just above, so the layout ends hidden;
                    // any other or empty value leaves it shown.
                    if(CRMStringUtil.isNonEmptyStr(disableWorkingHrsSystemOffRemarkDispalyOrder) &&
                            disableWorkingHrsSystemOffRemarkDispalyOrder.equalsIgnoreCase("1"))
                    systemOffLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public class MTDWidgetAdapter extends RecyclerView.Adapter<MTDWidgetAdapter.MyViewHolder> {
        private final List<WidgetsBean> widgetsBeanList;
        private final String startDate, endDate;
        private String flag;


        /**
         * Start and end dates are stored in swapped statement order, but each lands in its
         * matching field.
         */
        public MTDWidgetAdapter(List<WidgetsBean> widgetsBeanList, String startDate, String endDate, String flag) {
            this.widgetsBeanList = widgetsBeanList;
            this.endDate = endDate;
            this.startDate = startDate;
            this.flag = flag;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_order_widget, parent, false);
            return new MyViewHolder(view);
        }

        /*
         * This adapter shows one card per widget with an optional progress bar, a group-by label and a
         * badge. Its dates are passed through to detail requests when a card is tapped.
         */

        @Override
        public void onBindViewHolder(MTDWidgetAdapter.MyViewHolder holder, final int position) {
            final WidgetsBean bean = widgetsBeanList.get(position);

            try {
                holder.widgetName.setText(bean.getGraphName());
                holder.widgetCount.setText(bean.getValue());
                holder.tv_achivement.setText(bean.getTargetValue());
                // An unparsable colour string throws IllegalArgumentException and is caught below.
                // The texts above are already set by then, but the achieved-target background is
                // then skipped.
                if (CRMStringUtil.isNonEmptyStr(bean.getColor())) {
                    holder.widgetCount.setTextColor(Color.parseColor(bean.getColor()));
                    holder.textAchievetarget.setBackgroundColor(Color.parseColor(bean.getColor()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both the empty case and the "0" case hide the badge. Because holders are recycled,
            // each path must set visibility explicitly.
            if (CRMStringUtil.isNonEmptyStr(bean.getAllCounterCounting())) {
                if (!bean.getAllCounterCounting().equalsIgnoreCase("0")) {
                    holder.text_counting.setVisibility(View.VISIBLE);
                    holder.text_counting.setText(bean.getAllCounterCounting());
                } else {
                    holder.text_counting.setVisibility(View.GONE);

                }
            } else {
                holder.text_counting.setVisibility(View.GONE);
            }


            // set Group By label
            if (bean.getGroupBy() != null && !bean.getGroupBy().equalsIgnoreCase("") && !bean.getGroupBy().equalsIgnoreCase("Year")) {
                holder.textGroupBy.setVisibility(View.VISIBLE);
                if (bean.getGroupBy().equalsIgnoreCase("M")) {
                    holder.textGroupBy.setText("MTD");
                } else if (bean.getGroupBy().equalsIgnoreCase("D")) {
                    holder.textGroupBy.setText("FTD");

                } else {
                    holder.textGroupBy.setText(bean.getGroupBy());
                }
            } else {
                holder.textGroupBy.setVisibility(View.GONE);
            }


            try {

                // This parse runs before the null test below, so a null, empty or non-numeric
                // target throws into the outer catch, which shows the coloured strip and hides the
                // bar row. As a result, the TotalVsAchive branch is reached only when the target
                // parses to exactly zero.
                float f = Float.parseFloat(bean.getTargetValue());
                if (bean.getTargetValue() != null && f != 0) {
                    holder.number_progress_bar.setVisibility(View.VISIBLE);
                    // The bar and its row are shown together. Each failure path below hides both
                    // and shows the coloured strip instead.
                    holder.ll_layout.setVisibility(View.VISIBLE);

                    // set the values of progressbar
                    try {
                        holder.number_progress_bar.setReachedBarHeight(30);
                        holder.number_progress_bar.setUnreachedBarHeight(30);
                        holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.grooming_text));
                        holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.white));
                        holder.number_progress_bar.setProgressTextColor(getResources().getColor(R.color.nine));
                        holder.number_progress_bar.setProgressTextSize(30);
                        // The cast truncates toward zero, so a percent of "87.9" shows 87. A
                        // missing or non-numeric percent falls into the catch below, which hides
                        // the bar and its row.
                        holder.number_progress_bar.setProgress((int) Float.parseFloat(bean.getPercentCount()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.number_progress_bar.setVisibility(View.GONE);
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.ll_layout.setVisibility(View.GONE);

                    }
                    holder.coloredView.setVisibility(View.GONE);
                } else if (bean.getTypePercent() != null && bean.getTypePercent() != null &&
                        bean.getTypePercent().equalsIgnoreCase("TotalVsAchive")) {

                    holder.number_progress_bar.setVisibility(View.VISIBLE);
                    holder.ll_layout.setVisibility(View.VISIBLE);
                    holder.coloredView.setVisibility(View.GONE);

                    // For login-status widgets, a total of null, "" or "1" hides the bar, shows
                    // the strip and clears the ratio text instead of showing positive/total.
                    if (bean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus") &&
                            (bean.getAllTotalCounting() == null || bean.getAllTotalCounting().equalsIgnoreCase("") ||
                                    bean.getAllTotalCounting().equalsIgnoreCase("1"))) {
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.number_progress_bar.setVisibility(View.GONE);
                        // The ratio text is cleared so that a recycled holder does not keep a
                        // previous "x/y".
                        holder.tv_achivement.setText("");

                    } else if (bean.getxAxisParam().equalsIgnoreCase("LoginDetails") && (bean.getAllTotalCounting() == null
                            || bean.getAllTotalCounting().equalsIgnoreCase("") || bean.getAllTotalCounting().equalsIgnoreCase("1"))) {
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.number_progress_bar.setVisibility(View.GONE);
                        holder.widgetName.setText(bean.getFilterStage());
                        holder.widgetCount.setText(bean.getDataFilter());
                        holder.tv_achivement.setText("");
                    } else {
                        // For example, a positive count of 3 and a total of 5 read "3/5".
                        String achiveRanking = bean.getPositiveCounting() + "/" + bean.getAllTotalCounting();
                        holder.tv_achivement.setText(achiveRanking);
                    }

                    // set the values of progressbar
                    try {
                        holder.number_progress_bar.setReachedBarHeight(30);
                        holder.number_progress_bar.setUnreachedBarHeight(30);
                        holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.grooming_text));
                        holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.white));
                        holder.number_progress_bar.setProgressTextColor(getResources().getColor(R.color.nine));
                        holder.number_progress_bar.setProgressTextSize(30);
                        // This branch takes its progress from the all-total percent rather than
                        // the per-bean percent, again truncated, for example "66.7" becomes 66.
                        holder.number_progress_bar.setProgress((int) Float.parseFloat(bean.getAllTotalPercent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.number_progress_bar.setVisibility(View.GONE);
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.ll_layout.setVisibility(View.GONE);

                    }
                } else {
                    holder.number_progress_bar.setVisibility(View.GONE);
                    holder.coloredView.setVisibility(View.VISIBLE);
                    holder.ll_layout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                holder.number_progress_bar.setVisibility(View.GONE);
                holder.coloredView.setVisibility(View.VISIBLE);
                holder.ll_layout.setVisibility(View.GONE);

            }

            // These overrides run after the progress logic, so their label and count win over the
            // text set at the top. For LoginDetails they also replace the filterStage/dataFilter
            // text set in the branch above. The method calls getxAxisParam() here outside any try,
            // so each bean needs a non-null value.
            if (bean.getxAxisParam().equalsIgnoreCase("WorkingTime")) {
                String fieldName = bean.getFilterStage() + "\n" + bean.getFilterData();
                holder.widgetName.setText(fieldName);
                holder.widgetCount.setText(bean.getDataFilter());
            }
            if (bean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus")) {
                String fieldName = bean.getDataFilter() + "\n" + bean.getFilterStage();
                holder.widgetName.setText(fieldName);
                holder.widgetCount.setText(bean.getValue());
            }
            if (bean.getxAxisParam().equalsIgnoreCase("LoginDetails")) {
                String fieldName = bean.getDataFilter() + "\n" + bean.getFilterStage();
                holder.widgetName.setText(fieldName);
                holder.widgetCount.setText(bean.getValue());
            }
            // This is the adapter's String flag, which shadows the fragment's int flag. "0" shows
            // the item strip, "-1" and "1" hide it, and any other value leaves the strip and the
            // achieved-target view as the recycled holder last had them.
            if (flag.equalsIgnoreCase("0")) {
                holder.item.setVisibility(View.VISIBLE);
                holder.textAchievetarget.setVisibility(View.GONE);
                holder.item.setBackgroundColor(context.getResources().getColor(R.color.widget_third_color));
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.widget_third_color));
                setIcon(holder.widgetImage, flag, bean.getFilterData());
            } else if (flag.equalsIgnoreCase("-1") || flag.equalsIgnoreCase("1")) {
                holder.textAchievetarget.setVisibility(View.GONE);
                holder.item.setVisibility(View.GONE);
                setIcon(holder.widgetImage, flag, bean.getFilterData());
            }

            if (bean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
                holder.widgetCount.setVisibility(View.GONE);
            }

            // The order of these tests matters. Location status needs a connection and opens its
            // own screen. "Employee Visit Schedule" always requests details, even when a page URL
            // is set. Any other bean with a non-empty page URL opens the web view, and the rest
            // request details for the adapter's date range.
            holder.widget_card.setOnClickListener(view -> {
                if (bean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        startActivity(new Intent(activity, LocationStatusActivity.class));
                    } else
                        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();

                } else if (bean.getxAxisParam().equalsIgnoreCase("Employee Visit Schedule")) {
                    getWidgetsDetails(bean.getGraphName(), bean.getFilterData(), bean.getFilterStage(), bean.getDataFilter(), startDate, endDate);
                } else if (bean.getPageUrl() != null && !bean.getPageUrl().equalsIgnoreCase("")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, bean.getPageUrl(), bean.getGraphName());
                } else {
                    getWidgetsDetails(bean.getGraphName(), bean.getFilterData(), bean.getFilterStage(), bean.getDataFilter(), startDate, endDate);
                }
            });

            // Only devices whose SDK level is exactly M skip the zoom animation; levels above and
            // below get it. A failure to load the animation is logged and the row is shown without
            // it.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                try {
                    holder.getView().setAnimation(AnimationUtils.loadAnimation(aq.getContext(), R.anim.zoom_animation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The theme block runs last and every branch, including the fallback, sets
            // widgetCount's text colour and the bar's reached colour. Colours applied earlier from
            // the bean, the flag or the progress setup are therefore replaced. Themes "2" and "3"
            // use the same palette, and null or unknown values get the same colours as "0".
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.rsm_bg));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.rsm_bg));
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.rsm_bg));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.rsm_bg));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.ba_bg));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.ba_bg));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.brown_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.brown_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.brown_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.brown_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.indo_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.indo_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.indo_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.indo_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.fnp_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.fnp_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.fnp_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.fnp_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.red_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.red_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.red_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.red_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);

            } else {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

            }
        }

        @Override
        public int getItemCount() {
            return widgetsBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {


            private final TextView widgetName;
            private final TextView widgetCount;
            private final ImageView widgetImage;
            private final View coloredView;
            private final CardView widget_card;
            private final LinearLayout item;
            private final TextView textAchievetarget;
            private final NumberProgressBar number_progress_bar;
            private final TextView textGroupBy;
            private final TextView text_counting;
            private final RelativeLayout ll_layout;
            private final TextView tv_achivement;

            public MyViewHolder(View itemView) {
                super(itemView);
                // This keeps the inflated row for getView(), which the bind step uses as the
                // animation target.
                this.view = itemView;

                widgetName = itemView.findViewById(R.id.widget_name);
                widgetCount = itemView.findViewById(R.id.widget_count);
                tv_achivement = itemView.findViewById(R.id.tv_achivement);
                widgetImage = itemView.findViewById(R.id.widget_image);
                coloredView = itemView.findViewById(R.id.view_color);
                textAchievetarget = itemView.findViewById(R.id.achieved_target);
                widget_card = itemView.findViewById(R.id.widget_card);
                item = itemView.findViewById(R.id.linear_layout_view);
                number_progress_bar = itemView.findViewById(R.id.number_progress_bar);
                textGroupBy = itemView.findViewById(R.id.text_group_by);
                text_counting = itemView.findViewById(R.id.text_counting);
                ll_layout = itemView.findViewById(R.id.ll_layout);

            }

            public View getView() {
                return view;
            }

            private final View view;


        }


    }

    /**
     * Lists working-hours places as radio rows. Choosing one records the place, address, client
     * ids and verification flag on the fragment.
     */
    class WorkingHoursPlaceAdapter extends RecyclerView.Adapter<WorkingHoursPlaceAdapter.MyViewHolder> {
        private final List<WorkingHrsPlaceData> workingHrsPlaceDataList;

        public WorkingHoursPlaceAdapter(List<WorkingHrsPlaceData> workingHrsPlaceDataList) {
            this.workingHrsPlaceDataList = workingHrsPlaceDataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.working_hr_place_data, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final RadioButton radioButton;
            private final TextView prefer_area;

            public MyViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.radioButton);
                prefer_area = itemView.findViewById(R.id.prefer_area);

            }
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataList.get(position);
            holder.radioButton.setText(workingHrsPlaceData.getViewText());
            if (CRMStringUtil.isEmptyStr(workingHrsPlaceData.getPreferredArea()))
                holder.prefer_area.setVisibility(View.GONE);
            else
                holder.prefer_area.setVisibility(View.VISIBLE);

            holder.prefer_area.setText(workingHrsPlaceData.getPreferredArea());
            // Holders are recycled, so the check is reset before being set again; otherwise a
            // reused row could keep a stale tick.
            holder.radioButton.setChecked(false);
            // Only the row whose id matches selectedPlaceID, ignoring case, is checked; with no
            // selection every row stays unchecked.
            if (CRMStringUtil.isNonEmptyStr(selectedPlaceID) && selectedPlaceID.equalsIgnoreCase(workingHrsPlaceData.getId()))
                holder.radioButton.setChecked(true);

            // A tapped radio button checks itself, so each outcome below must settle the check
            // state. An inactive client unchecks the row and returns before notifyDataSetChanged,
            // leaving the previous selection in place. A client missing from the local table (null
            // entity) is accepted like an active one.
            holder.radioButton.setOnClickListener(v -> {
                try {

                    ClientEntity clientEntity = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
                    if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) &&
                            clientEntity.getClientStatus().equalsIgnoreCase("inactive")) {
                        holder.radioButton.setChecked(false);
                        CRMAppUtil.showToast(context, clientEntity.getClientName() + " marked is inactive.please select another client.");
                        return;
                    } else {
                        selectedPlaceID = workingHrsPlaceData.getId();
                        isVerified = workingHrsPlaceData.getIsVerified();
                        attendanceClientId = workingHrsPlaceData.getClient_id();
                        attendanceCustomClientId = workingHrsPlaceData.getCustomClientId();
                        selectedPlaceAddressId = workingHrsPlaceData.getAddress_Id();
                    }
                } catch (Exception e) {
                    // On any exception only isVerified is forced to "0"; selectedPlaceID and the
                    // other ids keep their previous values.
                    isVerified = "0";
                    e.printStackTrace();
                }
                // Rebinding every row is what clears the previously checked radio, since each bind
                // recomputes the check from selectedPlaceID.
                notifyDataSetChanged();

            });

        }

        @Override
        public int getItemCount() {
            return workingHrsPlaceDataList.size();
        }


    }

    /**
     * One row per client bean. The row either shows a count that opens details or a collapsible
     * contact panel. The x-axis value and the dates are used when a count is tapped.
     */
    class WidgetsClientAdapter extends RecyclerView.Adapter<WidgetsClientAdapter.MyViewHolder> {
        private final List<WidgetsClientBean> widgetsClientBeanList;
        private final String filterData;
        private final String xAxisParams;
        private final String filterStage, dataFilter;
        private final String startDate, endDate;


        public WidgetsClientAdapter(List<WidgetsClientBean> widgetsForm, String xAxisParams, String filterData, String filterStage, String dataFilter, String dateChangeStart, String dateChangeEnd) {
            this.widgetsClientBeanList = widgetsForm;
            this.xAxisParams = xAxisParams;
            this.filterData = filterData;
            this.filterStage = filterStage;
            this.dataFilter = dataFilter;
            this.startDate = dateChangeStart;
            this.endDate = dateChangeEnd;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widgets_client_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final WidgetsClientBean clientBean = widgetsClientBeanList.get(position);

            CRMImageUtil.setUpImage(holder.photo, clientBean.getImageUrl());
            holder.mobile.setText(Html.fromHtml(clientBean.getMobile()));
            holder.email.setText(Html.fromHtml(clientBean.getEmail()));
            holder.address.setText(Html.fromHtml(clientBean.getAddress()));
            // The details panel is collapsed on every bind so a recycled row never opens already
            // expanded.
            holder.layout.setVisibility(View.GONE);
            // An empty count shows the expandable details row. A positive count shows a tappable
            // count, and zero shows the details row. A negative count matches neither branch, so
            // that row keeps the visibilities and listeners from its last binding. A non-numeric
            // count makes parseInt throw NumberFormatException.
            if (!clientBean.getCounting().equalsIgnoreCase("")) {
                if (Integer.parseInt(clientBean.getCounting()) > 0) {
                    holder.viewDetails.setVisibility(View.GONE);
                    holder.count.setVisibility(View.VISIBLE);
                    holder.name.setText(clientBean.getEmpName());
                    String xAxisItem = clientBean.getCounting();
                    holder.count.setText(xAxisItem);
                    holder.count.setOnClickListener(v -> {

                        // This x-axis value opens the visit schedule screen for the employee and
                        // date range instead of requesting detail rows.
                        if (xAxisParams.equalsIgnoreCase("Employee Visit Schedule")) {
                            Intent intent = new Intent(activity, EmpVisitScheduleActivity.class);
                            intent.putExtra("startDate", startDate);
                            intent.putExtra("endDate", endDate);
                            intent.putExtra("empId", clientBean.getEmpId());
                            startActivity(intent);
                        } else {
                            getDetailedDataList(clientBean);
                        }
                    });
                } else if (Integer.parseInt(clientBean.getCounting()) == 0) {
                    holder.viewDetails.setVisibility(View.VISIBLE);
                    String name = clientBean.getClientName() + " - " + clientBean.getEmpName();
                    holder.name.setText(name);
                    holder.count.setVisibility(View.GONE);

                    holder.viewDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only VISIBLE and GONE are toggled; an INVISIBLE panel is left as it
                            // is.
                            if (holder.layout.getVisibility() == View.VISIBLE) {
                                holder.layout.setVisibility(View.GONE);
                                holder.viewDetails.setImageResource(R.drawable.ic_down_caret);
                            } else if (holder.layout.getVisibility() == View.GONE) {
                                holder.layout.setVisibility(View.VISIBLE);
                                holder.viewDetails.setImageResource(R.drawable.ic_up_caret);

                            }

                        }
                    });

                }
            } else {
                holder.viewDetails.setVisibility(View.VISIBLE);
                holder.count.setVisibility(View.GONE);
                holder.name.setText(clientBean.getClientName() + " - " + clientBean.getEmpName());

                holder.viewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.layout.getVisibility() == View.VISIBLE) {
                            holder.layout.setVisibility(View.GONE);
                            holder.viewDetails.setImageResource(R.drawable.ic_down_caret);
                        } else if (holder.layout.getVisibility() == View.GONE) {
                            holder.layout.setVisibility(View.VISIBLE);
                            holder.viewDetails.setImageResource(R.drawable.ic_up_caret);

                        }

                    }
                });

            }

        }

        /**
         * Posts the detail request for one client row and shows the result in a dialog list.
         */
        private void getDetailedDataList(final WidgetsClientBean widgetsClientBean) {
            // Without a connection no request is made and nothing is shown.
            if (DialogUtil.checkInternetConnection(activity)) {
                String targetURL = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
                final ProgressDialog progress = new ProgressDialog(activity);
                progress.setMessage(getString(R.string.loading));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                // The dialog is not cancelable and is handed to aq.progress with the request, so
                // the user cannot dismiss the spinner by hand.
                progress.setCancelable(false);
                progress.show();

                JSONObject params = new JSONObject();
                try {
                    params.put("SessionId", SessionUtil.getSessionId(activity));
                    // Job_Id, DateChange and DataView are fixed here; only the employee, client
                    // type, dates and filters vary per call.
                    params.put("Job_Id", "");
                    params.put("Emp_Id", widgetsClientBean.getEmpId());
                    params.put("ClientType", widgetsClientBean.getClientType());
                    params.put("StartDate", startDate);
                    params.put("EndDate", endDate);
                    params.put("DateChange", "0");
                    params.put("DataView", "DetailedDataMobile");
                    // The per-client bean's filter is sent, not this adapter's filterData field.
                    params.put("FilterData", widgetsClientBean.getFilterData());
                    params.put("FilterStage", filterStage);
                    params.put("dataFilter", dataFilter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                aq.progress(progress).post(targetURL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        // A null response, as after a failed request, shows no dialog and no
                        // message.
                        if (json != null) {
                            // This local dialog is separate from the fragment's bottomSheet field,
                            // and each successful response opens a new one.
                            final Dialog bottomSheet = new Dialog(activity);
                            bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            bottomSheet.setContentView(R.layout.dialog_count_details);
                            bottomSheet.show();

                            ImageView close = bottomSheet.findViewById(R.id.close);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    bottomSheet.dismiss();
                                }
                            });

                            RecyclerView detailList = bottomSheet.findViewById(R.id.recycler_view);
                            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(activity);
                            detailList.setLayoutManager(recyclerLayoutManager);
                            List<WidgetsDetailsViewBean> detailedBeanList = new ArrayList<>();

                            // The empty list above is replaced by the converted response.
                            detailedBeanList = ConversionHelper.getDetailViewList(json);

                            // The bean's filter value decides how the detail rows label their
                            // fields.
                            RecyclerView.Adapter adapter = new WidgetsDetailedViewAdapter(detailedBeanList, widgetsClientBean.getFilterData());
                            detailList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
            }


        }


        @Override
        public int getItemCount() {
            return widgetsClientBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView name, mobile, email, address, count;
            private final ImageView photo, viewDetails;
            private final LinearLayout layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.client_name);
                photo = (ImageView) itemView.findViewById(R.id.user_image);
                mobile = (TextView) itemView.findViewById(R.id.mobile);
                email = (TextView) itemView.findViewById(R.id.email);
                address = (TextView) itemView.findViewById(R.id.address);
                count = (TextView) itemView.findViewById(R.id.count);
                viewDetails = (ImageView) itemView.findViewById(R.id.view_more);
                layout = itemView.findViewById(R.id.details_layout);
            }
        }
    }

    /**
     * Detail rows for the dialog; the filter value passed in picks between order labels and the
     * general labels.
     */
    class WidgetsDetailedViewAdapter extends RecyclerView.Adapter<WidgetsDetailedViewAdapter.MyViewHolder> {
        private final List<WidgetsDetailsViewBean> widgetsClientBeanList;
        String filterData;

        public WidgetsDetailedViewAdapter(List<WidgetsDetailsViewBean> widgetsClientBean, String filterData) {
            this.widgetsClientBeanList = widgetsClientBean;
            this.filterData = filterData;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widgets_detailed_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            WidgetsDetailsViewBean detailsViewBean = widgetsClientBeanList.get(position);
            holder.name.setText(detailsViewBean.getCandidateName());
            // "TotalOrder" reuses the email, mobile and positions fields as amount, paid and
            // product count, and does no null checks. The other branch does check for null.
            if (filterData.equalsIgnoreCase("TotalOrder")) {
                holder.title.setText("Client: " + detailsViewBean.getJobTitle());
                holder.email.setText("Amount: " + Html.fromHtml(detailsViewBean.getEmail()));
                holder.mobile.setText("Paid: " + Html.fromHtml(detailsViewBean.getMobile()));
                holder.stage.setText("No. of products: " + detailsViewBean.getPositions());
                // Date and time are joined with no separator.
                holder.date.setText(detailsViewBean.getDate() + detailsViewBean.getTime());
                holder.status.setText("Status: " + detailsViewBean.getStatus());
                holder.recruiter.setText("" + detailsViewBean.getRecruiter());
            } else {
                // For other filters a null field shows only its label, so every row keeps the same
                // set of lines.
                if (detailsViewBean.getJobTitle() != null) {
                    holder.title.setText("Title: " + detailsViewBean.getJobTitle());
                } else {
                    holder.title.setText("Title: ");
                }
                if (detailsViewBean.getEmail() != null) {
                    holder.email.setText("Email: " + Html.fromHtml(detailsViewBean.getEmail()));
                } else {
                    holder.email.setText("Email: ");
                }
                if (detailsViewBean.getMobile() != null) {
                    holder.mobile.setText("Mobile: " + Html.fromHtml(detailsViewBean.getMobile()));
                } else {
                    holder.mobile.setText("Mobile: ");
                }

                if (detailsViewBean.getPositions() != null) {
                    holder.stage.setText("No. of positions: " + detailsViewBean.getPositions());
                } else {
                    holder.stage.setText("No. of positions: ");
                }

                // The date line is filled only when both date and time are present; otherwise it
                // is blank.
                if (detailsViewBean.getDate() != null && detailsViewBean.getTime() != null) {
                    holder.date.setText(detailsViewBean.getDate() + detailsViewBean.getTime());
                } else {
                    holder.date.setText("");
                }
                if (detailsViewBean.getStatus() != null) {
                    holder.status.setText("Status: " + detailsViewBean.getStatus());
                } else {
                    holder.status.setText("Status: ");
                }
                if (detailsViewBean.getRecruiter() != null) {
                    holder.recruiter.setText("Client:" + detailsViewBean.getRecruiter());
                } else {
                    holder.recruiter.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            return widgetsClientBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView name, mobile, email, date, recruiter, title, stage, status;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                title = itemView.findViewById(R.id.job_title);
                email = itemView.findViewById(R.id.email);
                mobile = itemView.findViewById(R.id.mobile);
                stage = itemView.findViewById(R.id.no_of_positions);
                date = itemView.findViewById(R.id.date);
                status = itemView.findViewById(R.id.status);
                recruiter = itemView.findViewById(R.id.recruiter);

            }
        }
    }

    public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.MyViewHolder> {

        private final List<WidgetsBean> widgetsBeanList;
        private final String startDate;
        private final String endDate;
        /**
         * This flag is a String and is distinct from the fragment's int flag. Inside the adapter,
         * the name refers to this field.
         */
        private String flag;

        public WidgetAdapter(List<WidgetsBean> widgetsBeans, String startDate, String endDate, String flag) {
            this.widgetsBeanList = widgetsBeans;
            this.endDate = endDate;
            this.startDate = startDate;
            this.flag = flag;

        }

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Passing the parent with attachToRoot false lets the layout params apply while
			// leaving attachment to the RecyclerView.
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.dashboard_widget_items, parent, false);

			return new MyViewHolder(itemView);
		}		/*
		 * Binds dashboard widget data to card views and applies theme colours and click handling.
		 */



		/**
		 * Looks up each child view once per inflated item, so rebinding a recycled row does not
		 * search the tree again.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder {

			private final TextView widgetName;
			private final TextView widgetCount;
			private final TextView tv_achivement;
			private final ImageView widgetImage;
			private final View view, coloredView;
			private final TextView textAchievetarget;
			private final LinearLayout item;
			private final CardView widget_card;
			private final NumberProgressBar number_progress_bar;
			private final TextView textGroupBy;
			private final TextView text_counting;
			private final RelativeLayout ll_layout;

			public MyViewHolder(View view) {
				super(view);
				this.view = view;
				widgetName = (TextView) view.findViewById(R.id.widget_name);
				widgetCount = (TextView) view.findViewById(R.id.widget_count);
				tv_achivement = (TextView) view.findViewById(R.id.tv_achivement);
				widgetImage = (ImageView) view.findViewById(R.id.widget_image);
				coloredView = view.findViewById(R.id.view_color);
				textAchievetarget = (TextView) view.findViewById(R.id.achieved_target);
				widget_card = (CardView) view.findViewById(R.id.widget_card);
				item = (LinearLayout) view.findViewById(R.id.linear_layout_view);
				number_progress_bar = (NumberProgressBar) view.findViewById(R.id.number_progress_bar);
				textGroupBy = (TextView) view.findViewById(R.id.text_group_by);
				text_counting = (TextView) view.findViewById(R.id.text_counting);
				ll_layout = (RelativeLayout) view.findViewById(R.id.ll_layout);
			}

			public View getView() {
				return view;
			}
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			final WidgetsBean widgetsBean = widgetsBeanList.get(position);
			holder.widgetName.setText(widgetsBean.getGraphName());
			holder.widgetCount.setText(widgetsBean.getValue());
			holder.tv_achivement.setText(widgetsBean.getTargetValue());
			float targetValue = 0f;

			try {
				// Color.parseColor throws IllegalArgumentException on an unrecognised string. The
				// catch then leaves the layout's default colours in place.
				if (CRMStringUtil.isNonEmptyStr(widgetsBean.getColor())) {
					holder.widgetCount.setTextColor(Color.parseColor(widgetsBean.getColor()));
					holder.textAchievetarget.setBackgroundColor(Color.parseColor(widgetsBean.getColor()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The counter badge is shown only for a non-empty value other than "0".
			if (CRMStringUtil.isNonEmptyStr(widgetsBean.getAllCounterCounting()) && !widgetsBean.getAllCounterCounting
					().equalsIgnoreCase("0")) {
				holder.text_counting.setVisibility(View.VISIBLE);
				holder.text_counting.setText(widgetsBean.getAllCounterCounting());
			} else {
				holder.text_counting.setVisibility(View.GONE);
			}

			holder.textGroupBy.setVisibility(View.INVISIBLE);
			// A null, empty or "Year" groupBy leaves the label GONE, overriding the INVISIBLE
			// above. "M" maps to "MTD" and "D" to "FTD", case-insensitively; any other value is
			// shown as it is.
			if (widgetsBean.getGroupBy() != null && !widgetsBean.getGroupBy().equalsIgnoreCase("") && !widgetsBean
					.getGroupBy().equalsIgnoreCase("Year")) {
				holder.textGroupBy.setVisibility(View.VISIBLE);
				if (widgetsBean.getGroupBy().equalsIgnoreCase("M")) {
					holder.textGroupBy.setText("MTD");
				} else if (widgetsBean.getGroupBy().equalsIgnoreCase("D")) {
					holder.textGroupBy.setText("FTD");
				} else {
					holder.textGroupBy.setText(widgetsBean.getGroupBy());
				}
			} else {
				holder.textGroupBy.setVisibility(View.GONE);
			}
			try {
				// A null or non-numeric target throws here and lands in the outer catch. The
				// TotalVsAchive branch is therefore reached only when the target parses to exactly
				// zero.
				targetValue = Float.parseFloat(widgetsBean.getTargetValue());

				if (widgetsBean.getTargetValue() != null && !(targetValue == 0)) {
					holder.number_progress_bar.setVisibility(View.VISIBLE);
					holder.ll_layout.setVisibility(View.VISIBLE);
					try {
						holder.number_progress_bar.setReachedBarHeight(30);
						holder.number_progress_bar.setUnreachedBarHeight(30);
						holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color
								.progressbarcolor));
						holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color
								.my_expense_back_dark_color));
						holder.number_progress_bar.setProgressTextColor(getResources().getColor(R
								.color.nine));
						holder.number_progress_bar.setProgressTextSize(30);
						// The percentage is truncated to an int, so "87.9" shows as 87. If the
						// parse fails, the catch below hides the bar.
						holder.number_progress_bar.setProgress((int) Float.parseFloat(widgetsBean
								.getPercentCount()));
					} catch (Exception e) {
						e.printStackTrace();
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.ll_layout.setVisibility(View.INVISIBLE);
					}
					// This runs after the inner try/catch.
					holder.coloredView.setVisibility(View.GONE);
				} else if (widgetsBean.getTypePercent() != null && widgetsBean.getTypePercent().equalsIgnoreCase
						("TotalVsAchive")) {
					holder.number_progress_bar.setVisibility(View.VISIBLE);
					holder.ll_layout.setVisibility(View.VISIBLE);
					holder.coloredView.setVisibility(View.GONE);
					// EmpLoginStatus with a missing, empty or "1" total shows the plain coloured
					// view and no achievement text.
					if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus") &&
							(widgetsBean.getAllTotalCounting() == null || widgetsBean.getAllTotalCounting()
									.equalsIgnoreCase("") || widgetsBean
									.getAllTotalCounting().equalsIgnoreCase("1"))) {
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.tv_achivement.setText("");
					} else if (widgetsBean.getxAxisParam().equalsIgnoreCase("LoginDetails") && (widgetsBean
							.getAllTotalCounting() == null || widgetsBean.getAllTotalCounting()
							.equalsIgnoreCase("") || widgetsBean.getAllTotalCounting().equalsIgnoreCase
							("1"))) {
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.widgetName.setText(widgetsBean.getFilterStage());
						holder.widgetCount.setText(widgetsBean.getDataFilter());
						holder.tv_achivement.setText("");
					} else {
						// Shows positive over total, e.g. positive "3" and total "5" give "3/5".
						holder.tv_achivement.setText(widgetsBean.getPositiveCounting() + "/" +
								widgetsBean.getAllTotalCounting());
					}
					try {
						holder.number_progress_bar.setReachedBarHeight(30);
						holder.number_progress_bar.setUnreachedBarHeight(30);
						holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color
								.progressbarcolor));
						holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color
								.my_expense_back_dark_color));
						holder.number_progress_bar.setProgressTextColor(getResources().getColor(R
								.color.nine));
						holder.number_progress_bar.setProgressTextSize(30);
						// This branch reads getAllTotalPercent, not getPercentCount. If the parse
						// fails, ll_layout becomes GONE and collapses its space, unlike the
						// INVISIBLE used on the other failure paths.
						holder.number_progress_bar.setProgress((int) Float.parseFloat(widgetsBean
								.getAllTotalPercent()));
					} catch (Exception e) {
						e.printStackTrace();
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.ll_layout.setVisibility(View.GONE);
					}
				} else {
					// A zero target that is not TotalVsAchive hides the bar and keeps ll_layout's
					// space with INVISIBLE.
					holder.number_progress_bar.setVisibility(View.GONE);
					holder.coloredView.setVisibility(View.VISIBLE);
					holder.ll_layout.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				holder.number_progress_bar.setVisibility(View.GONE);
				holder.coloredView.setVisibility(View.VISIBLE);
				holder.ll_layout.setVisibility(View.INVISIBLE);
			}

			// These three blocks run after the progress logic and override the name and count
			// texts set there, whichever branch ran. WorkingTime, for example, shows filterStage
			// and filterData on two lines.
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("WorkingTime")) {
				String result = widgetsBean.getFilterStage() + "\n" + widgetsBean.getFilterData();
				holder.widgetName.setText(result);
				holder.widgetCount.setText(widgetsBean.getDataFilter());
			}
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus")) {
				String result = widgetsBean.getDataFilter() + "\n" + widgetsBean.getFilterStage();
				holder.widgetName.setText(result);
				holder.widgetCount.setText(widgetsBean.getValue());
			}
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("LoginDetails")) {
				String result = widgetsBean.getDataFilter() + "\n" + widgetsBean.getFilterStage();
				holder.widgetName.setText(result);
				holder.widgetCount.setText(widgetsBean.getValue());
			}

			// A flag of "0" shows the item strip in widget_third_color. "-1" and "1" hide both the
			// strip and the achieved-target label. Any other value leaves their visibility as the
			// layout or an earlier bind set it.
			if (flag.equalsIgnoreCase("0")) {
				holder.item.setVisibility(View.VISIBLE);
				holder.textAchievetarget.setVisibility(View.GONE);
				holder.item.setBackgroundColor(context.getResources().getColor(R.color.widget_third_color));
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.widget_third_color));
				setIcon(holder.widgetImage, flag, widgetsBean.getFilterData());
			} else {
				if (flag.equalsIgnoreCase("-1") || flag.equalsIgnoreCase("1")) {
					holder.textAchievetarget.setVisibility(View.GONE);
					holder.item.setVisibility(View.GONE);
					setIcon(holder.widgetImage, flag, widgetsBean.getFilterData());
				}
			}
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
				holder.widgetCount.setVisibility(View.GONE);
			}
			// Click routing is checked in order. EmpLocationStatus opens LocationStatusActivity
			// only when a connection is available and otherwise shows a toast. "Employee Visit
			// Schedule" always loads details, even if a pageUrl is set. Any other widget loads
			// details when pageUrl is null or empty and opens the web view otherwise.
			holder.widget_card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
						if (DialogUtil.checkInternetConnection(context)) {
							Intent intent = new Intent(activity, LocationStatusActivity.class);
							startActivity(intent);
						} else {
							Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
						}
					} else if (widgetsBean.getxAxisParam().equalsIgnoreCase("Employee Visit Schedule")) {
						getWidgetsDetails(widgetsBean.getGraphName(), widgetsBean.getFilterData(), widgetsBean
								.getFilterStage(), widgetsBean.getDataFilter(), startDate, endDate);
					} else if (widgetsBean.getPageUrl() == null || widgetsBean.getPageUrl().equalsIgnoreCase("")) {
						getWidgetsDetails(widgetsBean.getGraphName(), widgetsBean.getFilterData(), widgetsBean
								.getFilterStage(), widgetsBean.getDataFilter(), startDate, endDate);
					} else {
						CRMAppUtil.openVerticalWebViewActivity(context, widgetsBean.getPageUrl(), widgetsBean
								.getGraphName());
					}
				}
			});
			// The zoom animation is skipped only when the device runs API level 23; every other
			// level gets it. If loading the animation throws, the card is still bound, just
			// without the animation.
			if (23 != Build.VERSION.SDK_INT) {
				try {
					holder.getView().setAnimation(AnimationUtils.loadAnimation(aq.getContext(), R.anim
							.zoom_animation));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This comes after the flag branch, so the image stays hidden whatever setIcon did to
			// it.
			holder.widgetImage.setVisibility(View.GONE);
			// This block runs last, so it decides the final colours. Every branch resets
			// widgetCount's text colour, which overrides both the bean colour and the flag "0"
			// colour set above. textAchievetarget's background keeps the bean colour. A null or
			// unmatched themeColor falls through to the colorPrimaryDark default.
			if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.colorPrimaryDark));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.rsm_bg));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.rsm_bg));
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.rsm_bg));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.rsm_bg));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.ba_bg));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.ba_bg));
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.ba_bg));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.ba_bg));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.ba_bg));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.ba_bg));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.ba_bg));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.ba_bg));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.brown_header));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.brown_header));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.brown_header));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.brown_header));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.indo_header));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.indo_header));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.indo_header));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.indo_header));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.fnp_header));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.fnp_header));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.fnp_header));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.fnp_header));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
			} else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.red_header));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.red_header));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.red_header));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.red_header));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);
			} else {
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
				holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
				holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
				holder.widgetName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
				holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.colorPrimaryDark));
				holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
				holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
			}
		}

		@Override
		public int getItemCount() {
			return widgetsBeanList.size();
		}

    }

    /*
     * Home screen fragment that lists menu tiles and opens the screen or web page each tile names.
     */

    /**
     * Callback for the joint working dialog: submit passes the chosen date and place, cancel
     * passes nothing.
     */
    public interface OnJointWorkingSubmit {
        void onJointWorkingSubmit(String date, String place);

        void onJointWorkingCancel();
    }

    /**
     * Adapter for the home menu grid. It binds the name and icon of each HomeMenuBean and routes
     * taps by its menu key.
     */
    class SideBarAdapter extends RecyclerView.Adapter<SideBarAdapter.MyViewHolder> {

        private final List<HomeMenuBean> widgetsBeanList;

        public SideBarAdapter(List<HomeMenuBean> widgetsBeans) {
            this.widgetsBeanList = widgetsBeans;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sidebar, parent, false);
            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The bean for this position is captured final, so the click listener acts on the tile
            // as bound.
            final HomeMenuBean homeMenuBeanList = widgetsBeanList.get(position);

            holder.widgetName.setText(homeMenuBeanList.getDisplayName());
            // getIcon() is used as a drawable resource id.
            holder.widgetImage.setImageResource(homeMenuBeanList.getIcon());

            /* Calendar icon text added */
            if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calendar")) {
                Calendar calendar = Calendar.getInstance();
                // Two-digit day of month in the device's default time zone, so the 5th shows as
                // "05". Locale.US keeps the digits ASCII.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.US);
                String date = simpleDateFormat.format(calendar.getTime());
                dateCounter = view.findViewById(R.id.date_counter);
                holder.calendar_date.setText(simpleDateFormat.format(calendar.getTime()));
            }

            // Each tap is matched against getMenu() case-insensitively, through two if/else chains
            // and then a row of standalone ifs. A key that appears in more than one of these
            // places runs every matching action, so a new key must not reuse an existing one.
            // getMenu() is dereferenced on every check, so it must be non-null.
            holder.item.setOnClickListener(view -> {

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("New_Leave_Apply"))
                {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // Placeholders are replaced in every place they occur. The result is
                        // appended to WEB_VIEW_BASE_URL, so the navigate URL must be a path. An
                        // empty navigate URL means the tap does nothing.
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("DashBoard")) {
                    Intent dashBoardIntent = new Intent(context, MainActivity.class);
                    startActivity(dashBoardIntent);
                }
                else if (homeMenuBeanList.getMenu().equalsIgnoreCase("check_inventory_stock_in")) {
                    // An empty display name falls back to the search-client title string.
                    CRMAppUtil.openInventoryList(context, CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayName()) ? homeMenuBeanList.getDisplayName() : CRMStringUtil.getString(context, R.string.search_client_title), "", themeColor);
                }
                else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_godown_transfer")) {
                    DialogUtilTester.showClientDialogBoxOnlyTester(context, homeMenuBeanList.getDisplayName(), true);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calendar")) {
                    Intent intent = new Intent(context, CalendarActivity.class);
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Report")) {
                    //Report Activity start
                    if (DialogUtil.checkInternetConnection(context))
                    {
                        // The cast only succeeds if the list held in the field is Serializable at
                        // runtime, as ArrayList is. The beans in it must be serializable too for
                        // the extra to be written.
                        Intent intent = new Intent(context, DynamicReports.class)
                        .putExtra("menuList",(Serializable) homeMenuBeanArrayList);
                        // getActivity() is dereferenced, so this branch requires the fragment to
                        // still be attached when the tile is tapped.
                        getActivity().startActivity(intent);
                        // The transition is applied right after startActivity, so the report
                        // screen slides in from the right.
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        DialogUtil.showNoConnectionDialog(context);
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelReport")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/TravelReport.html?tokenkey=" + SessionUtil.getSessionId(context), homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("BeatReport")) {
                    // The web view title is fixed to "Report", not taken from the display name.
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/externalReport/beatreport.html?tokenkey=" + SessionUtil.getSessionId(context), "Report");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("rooster_plan")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/externalreport/EmployeeClientScheduler.html?tokenkey=" + SessionUtil.getSessionId(context), "Rooster Plan");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("sale_report_form_enable_working_hours_off")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/BACounterSale.html?tokenkey=" + SessionUtil.getSessionId(context), homeMenuBeanList.getDisplayName());
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyTeamReport")) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Schedular")) {
                    startActivity(new Intent(context, SchedulerActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MyBeats")) {
                    showPoupAddNewBeat(context, null, null);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Collection")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserPolicyDocument")) {
                    // A display order of exactly "1" skips the working-hours place lookup and sets
                    // the client placeholder to "0". Any other value, including empty, needs a
                    // stored or fetched place.
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getDisplayOrder()) && homeMenuBeanList.getDisplayOrder().equalsIgnoreCase("1")) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@Client_Id", "0")
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    } else {
                        // The client id comes from the first stored working-hours place. With none
                        // stored and a connection available, places are requested first. With none
                        // stored and no connection, the list read here is empty as well, so
                        // nothing opens.
                        ArrayList<WorkingHrsPlaceData> dataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        if (dataArrayList.size() > 0) {
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                                WorkingHrsPlaceData data = dataArrayList.get(0);
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", data.getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                            }
                        } else if (DialogUtil.checkInternetConnection(context)) {
                            // Empty date and place arguments are passed. The result is handled in
                            // the listener below, not returned.
                            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                @Override
                                public void onFail(String message, int requestCode) {
                                    // A failed request still falls back to the offline store. The
                                    // page opens only if that store now has at least one place.
                                    ArrayList<WorkingHrsPlaceData> dataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && dataArrayList1 != null && dataArrayList1.size() > 0) {
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", dataArrayList1.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                                    }

                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    // This cast checks only that the response is a List. An
                                    // element of another type fails when get(0) is read as
                                    // WorkingHrsPlaceData.
                                    List<WorkingHrsPlaceData> data = (List<WorkingHrsPlaceData>) response;
                                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && data != null && data.size() > 0) {
                                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                                .replace("@Session", SessionUtil.getSessionId(context))
                                                .replace("@Client_Id", data.get(0).getClient_id())
                                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                                    }
                                }
                            });
                        } else {
                            ArrayList<WorkingHrsPlaceData> dataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL()) && dataArrayList1 != null && dataArrayList1.size() > 0) {
                                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                        .replace("@Session", SessionUtil.getSessionId(context))
                                        .replace("@Client_Id", dataArrayList1.get(0).getClient_id())
                                        .replace("@EmpId", SessionUtil.getEmpId(context))
                                        .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                            }
                        }
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("MySupport")) {
                    // This opens the ticket page with TicketId=0 and Client_Id=0. Create_Ticket
                    // below opens the same URL under a different title.
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "MySupport");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Create_Ticket")) {
                    String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/TicketSupport.html?tokenkey=" + SessionUtil.getSessionId(context) + "&TicketId=0&Client_Id=0";
                    CRMAppUtil.openVerticalWebViewActivity(context, url, "Create Ticket");
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Stat. Analysis")) {
                    // No action for this menu.
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Settings")) {
                    startActivity(new Intent(context, SettingActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Expense")) {
                    startActivity(new Intent(context, MyExpenceActivity.class));
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("purchasereport")) {
                    // An enum ordinal is passed as a plain int, so reordering OrderTypeEnum
                    // constants changes what the opened screen receives.
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_ConsumerOrder")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE_CONSUMER.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_Tester")) {
                    DialogUtilTester.showClientDialogBox(context, homeMenuBeanList.getDisplayName(), "", themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("PurchaseReport_TesterOrder")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE_TESTER.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport_Pending")) {
                    // -1 is passed in place of an ordinal. Ordinals start at 0, so it cannot match
                    // any OrderTypeEnum constant.
                    CRMAppUtil.openNewProductListActivity(context, -1, themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("SalesReport")) {
                    // The sale gate is checked in order. With working hours off and the
                    // after-working-hours flag "1", only a toast is shown. With working hours on,
                    // the grooming date not matching today's date from the working-on time, and
                    // both grooming flags "1", only a toast is shown. Sale opens in every other
                    // case, including when the flags are null or empty.
                    if (SessionUtil.getWorkingHoursStatus(context) == false && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                    } else if (SessionUtil.getWorkingHoursStatus(context) != false &&
                            !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))
                            && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")
                            && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, "Take grooming picture before sale");
                    } else {
                        findWorkingHoursClientOnSale();
                    }
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("stock_inventory_report")) {
                    CRMAppUtil.openNewProductListActivity(context, homeMenuBeanList.getDisplayName(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("invoice_return")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.INVOICE_RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("credit_return")) {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.RETURN.ordinal(), themeColor);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("Calculator")) {
                    // The calculator screen receives its title as the "title" extra, taken from a
                    // string resource.
                    Intent intent = new Intent(context, Calculator.class).putExtra("title", getString(R.string.calculator));
                    startActivity(intent);
                } else if (homeMenuBeanList.getMenu().equalsIgnoreCase("field_activity")){
                    Intent intent = new Intent(getContext(), FieldActivitiesListActivity.class);
                    startActivity(intent);
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("grninvoiceinward")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // The client id is read from application-level preferences, not from the
                        // adapter's context. String.replace throws if it is given a null
                        // replacement, so a stored id is expected here.
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", clientId), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to run My expense  page for user .
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserExpense")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to run My Monthly Photo page for user .

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("User_Monthly_Photo")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", clientId)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Opens the customer footfall page for the selected client.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("customerfootfall")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@Client_Id", clientId)
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to the quiz stats page.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("QuizStats")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("TravelPlan")) {
                    // This URL is built in code, so it opens even when the menu has no navigate
                    // URL.
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + "/externalreport/journeyplan.html?tokenkey=" + SessionUtil.getSessionId(context) + "&&date=" + CRMStringUtil.getCurrentDateMMDDYY(), homeMenuBeanList.getDisplayName());
                }

                //Used for navigating to scheme page in client on mobile screen.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ViewClientAllSchemeWhileBilling")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating to pjp calendar view on mobile screen.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("pjp_calendar")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for navigating view Field Activity Calendar view page .
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Field_Activity_Calendar_View")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                //Used for showing the previous sale order page directly.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("previousOrderVisibleOnClient")) {
                    // No navigate URL is needed; the previous sale order page is opened directly.
                    openPreviousSaleOrderPageDirect();
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("SRBAManufacturerSale")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context,URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("UserDailyTask")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context,URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }

                if (homeMenuBeanList.getMenu().equalsIgnoreCase("Joint_Work_Calendar")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + homeMenuBeanList.getNavigateURL()
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@EmpId", SessionUtil.getEmpId(context))
                                .replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), homeMenuBeanList.getDisplayName());
                    }
                }
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("ExternalUrlForCompanyRequirement")) {
                    if (CRMStringUtil.isNonEmptyStr(homeMenuBeanList.getNavigateURL())) {
                        // This URL is used as given, without WEB_VIEW_BASE_URL, and only @Username
                        // is substituted.
                        CRMAppUtil.openVerticalWebViewActivity(context, homeMenuBeanList.getNavigateURL().replace("@Username", SessionUtil.getUserName(context)), homeMenuBeanList.getDisplayName());
                    }
                }

                //Opens van unload for the first van place, fetching places first when none are stored.
                if (homeMenuBeanList.getMenu().equalsIgnoreCase("vanUnload")) {
                    // Only van places are read here. A request is made only when none are stored
                    // and a connection is available. Both callbacks ignore the response and read
                    // the stored van places again, opening the first one or showing the same
                    // toast.
                    ArrayList<WorkingHrsPlaceData> dataArrayList1 = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);

                    if (dataArrayList1.size() == 0 && DialogUtil.checkInternetConnection(context)) {
                        getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                            @Override
                            public void onFail(String message, int requestCode) {
                                // Falls back to the stored van places even when the request fails.
                                ArrayList<WorkingHrsPlaceData> dataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                if (dataArrayList.size() > 0) {
                                    WorkingHrsPlaceData placeDataVanOnOff = dataArrayList.get(0);
                                    openVanUnloadData(placeDataVanOnOff);
                                } else {
                                    CRMAppUtil.showToast(context, "Van is not available.");
                                }

                            }

                            @Override
                            public void onResponse(Object response, int requestCode) {
                                ArrayList<WorkingHrsPlaceData> dataArrayList = SessionUtil.getAllWorkingHrsPlaceOfflineOnlyVan(context);
                                if (dataArrayList.size() > 0) {
                                    WorkingHrsPlaceData placeDataVanOnOff = dataArrayList.get(0);
                                    openVanUnloadData(placeDataVanOnOff);
                                } else {
                                    CRMAppUtil.showToast(context, "Van is not available.");
                                }
                            }
                        });
                    } else if (dataArrayList1.size() > 0) {
                        // The first stored van place is used when more than one exists.
                        WorkingHrsPlaceData placeDataVanOnOff = dataArrayList1.get(0);
                        openVanUnloadData(placeDataVanOnOff);
                    } else {
                        // Reached when no van place is stored and there is no connection to fetch
                        // one.
                        CRMAppUtil.showToast(context, "Van is not available.");
                    }
                }

            });

            //Custom Animation
            if (Build.VERSION_CODES.M != (Build.VERSION.SDK_INT)) {
                try {
                    Animation shake = AnimationUtils.loadAnimation(aq.getContext(), R.anim.zoom_animation);
                    holder.getView().setAnimation(shake);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public int getItemCount() {
            // The list given to the constructor must be non-null; its size is read on every layout
            // pass.
            return widgetsBeanList.size();
        }


        /**
         * Caches the tile's child views so binding does not repeat findViewById. calendar_date is
         * written only for the Calendar tile.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final View view;
            private final TextView widgetName;
            private final ImageView widgetImage;
            private final LinearLayout ll_image_bg;
            private final RelativeLayout item;
            private final TextView calendar_date;

            public View getView() {
                return view;
            }

            /**
             * The ids must exist in item_sidebar. A missing id leaves its field null, and binding
             * then fails.
             */
            public MyViewHolder(View convertView) {
                super(convertView);
                view = convertView;

                widgetName = convertView.findViewById(R.id.heading1);
                widgetImage = convertView.findViewById(R.id.img1);
                ll_image_bg = convertView.findViewById(R.id.ll_image_bg);
                item = convertView.findViewById(R.id.layout);
                calendar_date = convertView.findViewById(R.id.calendar_date);
            }

        }
    }

}
