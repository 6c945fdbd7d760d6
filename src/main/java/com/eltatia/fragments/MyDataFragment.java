package com.eltatia.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.DatePickerDialog;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.Window;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.BaseAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.SectionIndexer;
import android.widget.TimePicker;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.Base64;
import android.Manifest;
import android.speech.RecognizerIntent;
import android.database.Cursor;
import android.provider.CallLog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.adapters.MobileClientTypeDataAdapter;
import com.eltatia.adapters.OrderWiseActiveInActiveClientAdapter;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.ClientCountEntity;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.MultipleCheckInCheckOutEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.GFG;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMClientDetails;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.getTextFromView;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isEmptyStr;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;
import com.eltatia.utils.LruBitmapCache;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.VisibilityManager;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.R;
import com.eltatia.activities.ClientMiniUpdateActivity;
import com.eltatia.activities.GlobalSearchActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.PropertyListActivity;
import com.eltatia.activities.ClientStageDispositionFilterActivity;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.SearchMyDataClientActivity;
import com.eltatia.activities.RmisDynamicFormActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.SignPadActivity;
import com.eltatia.activities.ClientSingleStageDispositionActivity;
import com.eltatia.activities.ClientViewPagerActivity;
import com.eltatia.activities.ClientDetailsActivity;
import com.eltatia.activities.DMSOrderList;
import com.eltatia.activities.FileUploadActivity;
import com.eltatia.activities.PhysicalFileInformationPddActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.common.URLConstants;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.Toolbar_ActionMode_Callback;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.service.MyTeamEmpListAsync;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.viewslayout.TextViewPlus;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.squareup.picasso.Picasso;
import com.bumptech.glide.Glide;
import com.amulyakhare.textdrawable.TextDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.Date;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;
import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;
import retrofit2.Response;

/*--------------------------------------------------------------------------------------------------
 *                                     MyDataFragment
 * --------------------------------------------------------------------------------------------------
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    /**
     * Static, so every instance of this fragment shares one value.
     */
    public static ActionMode mActionMode;
    /**
     * Static, so one view is shared by every MyDataFragment instance. Assigning it from one
     * fragment replaces it for all, and it outlives the fragment that set it.
     */
    public static View view;
    /**
     * Must match the request code checked when the location permission result comes back.
     */
    protected final int MY_PERMISSIONS_REQUEST_LOCATION = 121;
    protected List<MyDataBean> mydataBeanArrayList = new ArrayList<>();
    boolean isshort = false;
    boolean isGPSEnable = false;
    protected RequestQueue requestQueue;
    protected ImageLoader imageLoader;
    protected TextView txtNoClientAvailable;
    protected String clientName = "";
    protected LruBitmapCache cache;
    protected boolean isOpenPopUp;
    protected SwipeRefreshLayout swipeContainer;
    protected ImageView imgDatePicker;
    protected TextView txtSelectedDate;
    String strAddressID = "";
    protected String strAddressVerified = "";
    protected String addressCoordinate = "";
    /**
     * Transient, so Java serialization of this object skips it.
     */
    public transient MyDataBean user;
    protected String start = "0";
    protected MyDataClientDataAdapter mAdapter;
    boolean isLoading;
    protected Dialog dialog;
    protected ArrayList<ClientContactCallBean> clientContactCallBeans = new ArrayList<>();
    protected Paint p = new Paint();
    protected int maxList;
    protected LinearLayout pagerProgress;
    /**
     * Holds "CheckIn" or "CheckOut" for the action in progress. It is set before the address list
     * and the check in/out helpers are called.
     */
    protected String visitCheck = "";
    protected JSONArray jArr = new JSONArray();
    protected int flag, lastState, mHour, mMinute, mYear, mMonth, mDay, batteryLevel;
    protected String nextDate, gpsPermission, cameraPermission, storagePermission;
    protected TextView disposition, stage, targetTextView, distanceFilter, dispositionFilter, fileFilter, imgFilterHeader, imgGlobalSearch, imgBeatData, imgAddClient, imgClientType, stageFilter, dispositionTextView, stageTextView;
    protected LinearLayout linearLayoutSubAct;
    protected LinearLayout myDataClientType;
    protected ImageView orderFilterClose, distanceClose, dispositionClose, stageClose, targetImageView;
    protected List<Integer> valueList;
    protected EditText filterText, info1, info2, info3, info4;
    EditText et_Info1, et_Info1Remark, et_Info2, et_Info2Remark;
    protected CardView noPosts;
    protected String totalCount;
    protected TextView refresh, imgsearchNearby, imageViewOrderFilter, orderStatusFiler;
    /**
     * Last non-mock fix from performLocationFromNearBy, or the location created in getAddressList
     * when none was stored.
     */
    protected Location location;
    protected ImageView voiceSearch;
    protected File mediaFile;
    protected String mediaFileName;
    protected List<AddressBean> addressBeanArrayList1 = new ArrayList<>();
    protected String selectedAddressType1 = "", activityTypeData = "", widgetsClientType = "";
    protected List<AddressBean> addressClientArrayList = new ArrayList<>();
    protected String clientID = "", custumClientId = "", strRadionBtn = "", strRadioCurrentRemark = "", strRadioNextRemark = "", strNextActivityBtn = "", alongWith = "", inviteOther = "";
    protected ArrayList<ProductBean> finalBeanArrayList = new ArrayList<>();
    protected ArrayList<PropertyTypeBean> finalMyltiselectBeanArrayList = new ArrayList<>();
    protected ArrayList<TagsBean> finalAlongEmpArrayList = new ArrayList<>();
    protected ArrayList<ClientContactCallBean> finalContactArrayList = new ArrayList<>();
    protected List<ClientContactCallBean> contactperson = new ArrayList<>();
    protected ArrayList<ClientContactCallBean> nextContactCallBeanArrayList = new ArrayList<>();
    protected ArrayList<TagsBean> finalInviteOtherEmpArrayList = new ArrayList<>();
    protected String nextTime = "";
    /**
     * row_index starts at -1, outside every valid list position, until a row is chosen.
     */
    protected int pageCountId = 0, row_index = -1;
    /**
     * Index of the list row opened for editing. The 2061 result replaces the row at this index.
     */
    private int editablePosition;
    protected View parentView;
    private Toolbar tool_bar;
    /**
     * The first option, "Custom", stands apart from the fixed day spans that follow it.
     */
    protected String[] dateArray = {"Custom", "1D", "2D", "3D", "4D", "5D", "6D", "7D", "15D", "30D"},
            nexdateArray = {"Next Activity", "Next Date", "Next Time"}, nextValueArray = new String[3];
    protected String strNextDate = "";
    protected RecyclerView recyclerViewActivity, myBeatListRecyclerView, myDataEmployeeListRecyclerView, myDataRecyclerView
            , mobileClientTypeFilterSubType, mobileClientTypeFilterSubSubType, mobileClientTypeFilter, parentItemDynamicListView, orderWiseActiveInActiveFilter;
    protected EditText et_Remark, et_NextRemark;
    private EditText searchTargetEditText, targetEditText;
    public View fragmentView;
    public View employeeSelectionFilerLayout;
    private View changeSelection;
    protected RelativeLayout relativeLayoutDate, relative_search;
    ImageView searchImage;
    View clearSearch;
    protected Spinner addressSpinner;
    protected TextView textViewRefreshCount, txt_RemarkList, txt_NextRemarkList, txtActvityDate, txtActvityTime, textVisitActivity;
    protected TextView txt_Remark, txt_ActivityDate, txt_ActivityTime, txt_ProductName, txt_ContactPerson, txt_NextContactPerson, txt_NextDate, txt_NextTime, txt_NextActivity,
            txt_NextRemark, txt_NextActivityStage, txt_CommActivity, txt_CommActivityStage, txt_InviteOther, txt_AlongWith, help;
    TextView textViewProduct;
    protected StringBuffer strProductList = new StringBuffer(), strAlongWithCurrent = new StringBuffer(), strAlongWithCurrentName = new StringBuffer(),
            strCurrentContactId = new StringBuffer(), strCurrentContactNmae = new StringBuffer(), strNextContactId = new StringBuffer(),
            strInviteOthers = new StringBuffer(), strInviteOthersNmae = new StringBuffer(), strNextContactName = new StringBuffer(),
            strProductName = new StringBuffer();
    protected ArrayList<ClientRightsBean> rightsBeanArrayList = new ArrayList<>();
    protected String rightID = "", addClientRightID = "", updateClientRightID = "", activeValue = "", shareRightID = "", shareActiveValue = "", transferRightID = "",
            transferActiveValue = "", addClientActiveValue = "", updateClientActiveValue = "", Location_Type = "", strRightID = "", strActiveValue = "";
    /**
     * Starts at -1, which no measured distance can equal, so it can be told apart from a real
     * value of 0.
     */
    protected double distanceInMeters = -1;
    protected String addressValue = "";
    TextView tv_NextContactPerson, tv_crnt_cont_prsn, tv_InviteOther;
    TextView AlongWith;
    GeneralDao generalDao;
    protected Bitmap decodedByte = null, decodedByteView = null;
    String postCheckOutUniqueKey;
    ActivityWorkFlow currentStageAction, currentDispositionAction;
    LocationManager locationManager;
    boolean checkInDistanceFlag, checkOutDistanceFlag, loading = true;
    String subClientType, fromFieldActivity;
    boolean isCheckInButtonShow, isClientBeatTransfer;
    private boolean isUpdateClient;
    private String lat1, long1, meetingType, orderBasedClientFilter, orderIDAfterManualSale, dynamicDistanceFilter, dynamicFilter;
    private PropertyTypeBean propertyTypeBeanClient;
    private RadioButton radio_client, radio_lead;
    private RadioGroup radio_client_type;
    private Button btnNextActivity, submit;
    private long startTimeOnPage;
    private ActivityDynamicWorkFlow currentActivityDynamicWorkFlow;
    private final ArrayList<ActivityDynamicWorkFlow> dataArrayList = new ArrayList<>();
    private final int orderByProductList = 1111;
    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order in which entries
     * were added.
     */
    private final Map<Integer, String> firstValueHashMap = new LinkedHashMap<>();
    /**
     * Maps each field's dynamic id to the result entity built from its current value. Entries are
     * removed when a value is cleared or unchecked.
     */
    private final Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();
    /**
     * Plain HashMap: iteration order here is not tied to the keys or to insertion.
     */
    private final Map<Integer, File> filesObject = new HashMap<>();
    private final Map<Integer, Location> filesObjectLocation = new HashMap<>();
    private LinearLayout currentLinearLayout;
    String clientType = "";
    ArrayList<ActivityWorkFlow> activityWorkFlowLeadArrayDispositionList = new ArrayList<>(), activityWorkFlowClientArrayList = new ArrayList<>();
    ArrayList<ActivityWorkFlow> activityWorkFlowClientStage = new ArrayList<>();
    private int StageClick = 0;
    private int DispositionClick = 0;
    /**
     * Duplicates collapse according to the equals and hashCode of ActivityDynamicWorkFlow.
     */
    private final HashSet<ActivityDynamicWorkFlow> displayItemActivityDynamicWorkFlowSet = new HashSet<>();
    private final ArrayList<ActivityDynamicWorkFlow> totalActivityFormArrayList = new ArrayList<>();
    private ActivityWorkFlowSelectionAdaptor dynamicFieldListAdaptor;
    private String themeColor = "0", homeback = "0", parentId = "0", clientTypedownline = "", stageStage, stageClientType, stageClientTypeOne, dispositionDisposition, dispositionClientType, dispositionClientTypeOne;
    private final String radioText = "";
    private String stageChildStage, dispositionChildDisposition;
    private AdminSetting closedLeadOnActivityForm, applicationUsageAnalytics, showClientParentChild;
    private List<ClientContactCallBean> contactBeanArrayList = new ArrayList<>();
    protected List<DynamicFormBean> dynamicFormBeanLeadClientArrayList = new ArrayList<>();
    protected List<TagsBean> tagsList = new ArrayList<>();
    protected List<AlongBean> alongList = new ArrayList<>();
    protected List<ActivityWorkFlow> activityWorkFlowArrayList = new ArrayList<>();
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    protected ArrayList<ClientContactCallBean> ContactArrayList = new ArrayList<>();
    protected ArrayList<ClientContactCallBean> clientContactBeanArrayList = new ArrayList<>();
    private FloatingActionButton floatingActionButton;
    private long lastClickTime = 0L;
    /**
     * Only onChanged is overridden. Range calls such as notifyItemInserted or notifyItemRemoved do
     * not refresh the count shown by showCurrentNumber; only notifyDataSetChanged does.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };
    //Show popup for Call
    protected BroadcastReceiver outgoingCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // The phone number comes from "incoming_number" first. Only when that is missing and
            // the action is NEW_OUTGOING_CALL does it fall back to the outgoing-number extra.
            if (ctxt != null) {
                String phoneNumber = intent
                        .getExtras().getString("incoming_number");
                if (phoneNumber == null && intent.getAction()
                        .equalsIgnoreCase("android.intent.action.NEW_OUTGOING_CALL")) {

                    phoneNumber = intent
                            .getExtras()
                            .getString(
                                    "android.intent.extra.PHONE_NUMBER");
                }

                // The "state" extra is read apart from the number, so a broadcast that carries no
                // number can still signal that the call has ended.
                String phone_state = intent.getExtras().getString("state");
                // When the call ends with no number in the intent, the number held in
                // outGoingNumber is used instead. That field is then cleared, so a stored number
                // is used for at most one IDLE broadcast.
                if (TelephonyManager.EXTRA_STATE_IDLE.equalsIgnoreCase(phone_state) && CRMStringUtil.isEmptyStr(phoneNumber)) {
                    phoneNumber = outGoingNumber;
                    outGoingNumber = "";
                }

                // Null and empty numbers both stop here. An ended call with no number, either sent
                // or stored, leaves lastState unchanged.
                if (phoneNumber != null && !"".equalsIgnoreCase(phoneNumber)) {
                    // create popup only for call page
                    if (TelephonyManager.EXTRA_STATE_IDLE.equalsIgnoreCase(phone_state) && CRMStringUtil.isNonEmptyStr(phoneNumber) && isVisiblePopupCall.equalsIgnoreCase("1")) {
                        // This receiver only ever sets lastState to 555. It never resets it, and
                        // it sets it only for an ended call with a known number while
                        // isVisiblePopupCall is "1".
                        lastState = 555;
                    }
                }
            }
        }
    };
    protected BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // This is the raw "level" extra, with 0 when the intent has none. It is not divided by
            // the "scale" extra.
            int level = intent.getIntExtra("level", 0);
            batteryLevel = level;
        }
    };

    /*-----------------------------------------onCreate Method--------------------------------------------------*/
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, isOpenPopUp keeps its default of false. getBoolean also gives false
        // when the key is absent.
        if (getArguments() != null) {
            isOpenPopUp = getArguments().getBoolean("isOpenPopUp");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops the back stack at once. The result of super is still returned, so this handler
        // does not report the item as consumed.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStackImmediate();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetLocation(final Location location, final String addressValue) {
        // Each callback overwrites the last location and address. Neither value is checked, so
        // both hold whatever the caller passed, null included.
        this.location = location;
        this.addressValue = addressValue;
    }

    protected ClientContactCallBean clientContactBean;

    /*
     * Client list screen ("My Data"). It builds its toolbar, filter controls and the client list from
     * admin settings, client rights and fragment arguments. Swiping a row left calls the client and
     * swiping right opens an SMS to the client.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_mydata, container, false);
        // Every argument is optional. A missing "mydataBeanList" leaves the list to be loaded
        // later, and a supplied list also sets isshort.
        if (getArguments() != null) {
            homeback = getArguments().getString("homeback");
            parentId = getArguments().getString("parentId");
            lat1 = getArguments().getString("lat1");
            long1 = getArguments().getString("long1");
            if (getArguments().getParcelableArrayList("mydataBeanList") != null) {
                mydataBeanArrayList = getArguments().getParcelableArrayList("mydataBeanList");
                isshort = true;
            }
            // parentId is normalised to "" so later string use does not have to null-check it.
            if (parentId == null) {
                parentId = "";
            }
            if (getArguments().getString("clientTypedownline") != null) {
                clientTypedownline = getArguments().getString("clientTypedownline");
            }
        }
        // context must be set before the Room DAO is created, because every admin-setting lookup
        // below goes through generalDao.
        context = getActivity();
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        applicationUsageAnalytics = generalDao.getAdminSettingFlag("ApplicationUsageAnalytics");
        closedLeadOnActivityForm = generalDao.getAdminSettingFlag("ClosedLeadOnActivityForm");
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS state is read once, here. Turning GPS on or off while this view exists does not
        // update isGPSEnable.
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        tool_bar = (Toolbar) fragmentView.findViewById(R.id.tool_bar);
        TextView mTitle = (TextView) tool_bar.findViewById(R.id.title);
        mTitle.setText(R.string.my_data);

        // The up arrow is shown only when "homeback" is "1". That branch casts the host to
        // MainActivity, so it requires MainActivity as the host.
        if (homeback != null && homeback.equalsIgnoreCase("1")) {
            ((MainActivity) getActivity()).setSupportActionBar(tool_bar);
            ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        aq = new CRMAQuery(context);
        final AdminSetting hideToDayAplha = generalDao.getAdminSettingFlag("myDataTodayScheduleHideAplhabetBar");
         showClientParentChild = generalDao.getAdminSettingFlag("showClientParentChild");
       orderWiseActiveInActiveFilter = (RecyclerView) fragmentView.findViewById(R.id.order_wise_active_inactive_filter);
        orderWiseActiveInActiveFilter.setHasFixedSize(true);
        mobileClientTypeFilter = (RecyclerView) fragmentView.findViewById(R.id.mobile_client_type_filter);
        mobileClientTypeFilter.setHasFixedSize(true);
        mobileClientTypeFilterSubType = (RecyclerView) fragmentView.findViewById(R.id.mobile_client_type_filter_sub_type);
        mobileClientTypeFilterSubType.setHasFixedSize(true);
        mobileClientTypeFilterSubSubType = (RecyclerView) fragmentView.findViewById(R.id.mobile_client_type_filter_sub_sub_type);
        mobileClientTypeFilterSubSubType.setHasFixedSize(true);

        noPosts = (CardView) fragmentView.findViewById(R.id.noPosts);
        txtNoClientAvailable = (TextView) fragmentView.findViewById(R.id.text_no_client);
        noPosts.setVisibility(View.GONE);
        myBeatListRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.my_beat_list);

        myDataClientType = (LinearLayout) fragmentView.findViewById(R.id.my_data_client_type);
        // The alphabet fast-scroll list is used only when the "myDataTodayScheduleHideAplhabetBar"
        // setting is absent. The index-bar styling further down applies only in that case.
        myDataRecyclerView = hideToDayAplha != null ? (RecyclerView) fragmentView.findViewById(R.id.mydata_rec_view) : (RecyclerView) fragmentView.findViewById(R.id.mydata_rec_view_aplha);
        myDataRecyclerView.setHasFixedSize(true);
        refresh = fragmentView.findViewById(R.id.refresh);
        refresh.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_refresh,0,0);
        stage = fragmentView.findViewById(R.id.stage);
        disposition = fragmentView.findViewById(R.id.disposition);
        fileFilter = fragmentView.findViewById(R.id.file_filter);
        relative_search = fragmentView.findViewById(R.id.relative_search);
        dispositionFilter = fragmentView.findViewById(R.id.disposition_filter);
        stageFilter = fragmentView.findViewById(R.id.stage_filter);
        stageClose = fragmentView.findViewById(R.id.stage_close);
        dispositionClose = fragmentView.findViewById(R.id.disposition_close);
        orderStatusFiler=fragmentView.findViewById(R.id.order_filter);
        orderFilterClose=fragmentView.findViewById(R.id.order_filter_close);
        distanceFilter = fragmentView.findViewById(R.id.distance_filter);
        distanceClose = fragmentView.findViewById(R.id.distance_close);
        stageClose.setVisibility(View.GONE);
        dispositionClose.setVisibility(View.GONE);
        dispositionFilter.setVisibility(View.GONE);
        stageFilter.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        textViewRefreshCount = fragmentView.findViewById(R.id.txt_refresh_count);
        LinearLayoutManager layoutManager = new org.solovyev.android.views.llm.LinearLayoutManager(context);
        myDataRecyclerView.setLayoutManager(layoutManager);

        pagerProgress = (LinearLayout) fragmentView.findViewById(R.id.pagerProgress);
        pagerProgress.setVisibility(View.GONE);
        clearSearch = fragmentView.findViewById(R.id.clear_search);

        searchImage = fragmentView.findViewById(R.id.search);
        imgsearchNearby = fragmentView.findViewById(R.id.search_nearby);
        imgAddClient = fragmentView.findViewById(R.id.img_add_client);
        imgAddClient.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_person_add,0,0);
        imageViewOrderFilter = fragmentView.findViewById(R.id.image_view_order_filter);
        imageViewOrderFilter.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter, 0,0);
        imgGlobalSearch = fragmentView.findViewById(R.id.search_globally);
        imgGlobalSearch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_global_search, 0,0);
        imgBeatData = fragmentView.findViewById(R.id.my_beat_data);
        imgClientType = fragmentView.findViewById(R.id.my_client_type);
        imgFilterHeader = fragmentView.findViewById(R.id.imageView_filter);
        imgFilterHeader.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter, 0,0);
        filterText = fragmentView.findViewById(R.id.filterText);
        myDataEmployeeListRecyclerView = fragmentView.findViewById(R.id.my_data_emp_list);
        changeSelection = fragmentView.findViewById(R.id.change_selection);
        employeeSelectionFilerLayout = fragmentView.findViewById(R.id.employee_selection_filer_layout);
        searchImage.setOnClickListener(this);
        clearSearch.performClick();
        imgGlobalSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                if (DialogUtil.checkInternetConnection(Objects.requireNonNull(context))) {
                    Intent intent = new Intent(context,
                            GlobalSearchActivity.class);
                    context.startActivity(intent);
                } else {
                    CRMAppUtil.showToast(context, R.string.kindly_go_online);
                }
            }
        });
        help = fragmentView.findViewById(R.id.help);
        help.setVisibility(View.GONE);
        help.setOnClickListener(view -> {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.mydata_help_msg)
                    , new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object data, int ruleId) {
                            SharedPrefManager.SetPreferences(context,
                                    "guideMyData", "1");
                            guideview();
                        }

                        @Override
                        public void onDismiss(int requestId) {
                        }
                    });
        });

        voiceSearch = fragmentView.findViewById(R.id.voice_search);
        voiceSearch.setOnClickListener(view -> {
            CRMUtilSpeechToText.speechToText(getContext(), MyDataFragment.this, 10);
        });
        textViewRefreshCount.setVisibility(View.GONE);
        // Any value of "AddNewClient" other than "0" shows a refresh badge with the count "1",
        // which prompts the user to refresh.
        if (!SharedPrefManager.getPreferences(context, "AddNewClient").equalsIgnoreCase("0")) {
            textViewRefreshCount.setVisibility(View.VISIBLE);
            textViewRefreshCount.setText("1");
        }
        refresh.setOnClickListener(view -> {
            if (mActionMode != null)
                mActionMode.finish();
            if (DialogUtil.checkInternetConnection(context)) {
                // Refresh only starts the sync service, and skips the full reload, while stored
                // data is still pending or the refresh deadline has not passed. The interval value
                // is read as an absolute time in milliseconds, and 0 means no deadline. For
                // example, a stored value of now + 60000 sends every refresh in the next minute to
                // the sync branch.
                if (generalDao.countDataStorageEntityData() > 0 || (SessionUtil.getMyDataRefreshTimeInterval(context) != 0 && Calendar.getInstance().getTimeInMillis() < SessionUtil.getMyDataRefreshTimeInterval(context))) {
                    CRMAppUtil.showToast(context, R.string.data_syncing);
                    CRMAppUtil.startSyncService(context, "");
                } else {
                    // Before a full reload, every saved stage, disposition, dynamic, order-label
                    // and distance filter is cleared. This keeps the reloaded list from being
                    // narrowed by selections made before the refresh.
                    SharedPrefManager.SetPreferences(context, "firstCallService", "1");
                    SharedPrefManager.SetPreferences(context, "firstMyDataClient", "1");
                    SharedPrefManager.SetPreferences(context, "ActivityType", "1");
                    SharedPrefManager.SetPreferences(context, "ActivityDynamicForm", "1");
                    SharedPrefManager.SetPreferences(context,"FilterType", "1");
                    SharedPrefManager.SetPreferences(context, "beat_search_my_data", "0");
                    SharedPrefManager.SetPreferences(context, "dispositionClientTypeOne", "");
                    SharedPrefManager.SetPreferences(context, "dispositionClientType", "");
                    SharedPrefManager.SetPreferences(context, "dispositionParentFilter", "");
                    SharedPrefManager.SetPreferences(context, "dispositionChildFilter", "");
                    SharedPrefManager.SetPreferences(context, "stageClientTypeOne", "");
                    SharedPrefManager.SetPreferences(context, "stageClientType", "");
                    SharedPrefManager.SetPreferences(context, "stageParentFilter", "");
                    SharedPrefManager.SetPreferences(context, "stageChildFilter", "");
                    SharedPrefManager.SetPreferences(context, "DynamicFilter", "");
                    SharedPrefManager.SetPreferences(context, "OrderBasedClientLabelFiler", "");
                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                    // The client label filter is reloaded only when label data exists locally.
                    if (generalDao.countGeneralData("ClientLabelFilter") >0) {
                        CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, EltaTiaConstants.getOrderWiseActiveInActiveClients, true, true, "avoid", "ClientLabelFilter");
                    }
                    CRMVolleyNetworkUtil.callClientList(context, null);
                    getFilterData();
                    getMyDataList();
                }
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }

        });
        clearSearch.setOnClickListener(this);
        imgBeatData.setOnClickListener(this);
        imgClientType.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_customer,0,0);
            imgClientType.setOnClickListener(this);
       rightsBeanArrayList=SessionUtil.getClientRights(context);
        if (rightsBeanArrayList != null) {
            // All right fields are reset to "" before the scan, so a right missing from the list
            // reads as empty instead of keeping an earlier value. If a right id appears more than
            // once, the later entry wins.
            try {
                rightID = "";
                activeValue = "";
                shareRightID = "";
                shareActiveValue = "";
                transferRightID = "";
                transferActiveValue = "";
                addClientRightID = "";
                addClientActiveValue = "";
                updateClientRightID = "";
                updateClientActiveValue = "";
                isCheckInButtonShow=false;
                for (int i = 0; i < rightsBeanArrayList.size(); i++) {
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("44")) {
                        rightID = rightsBeanArrayList.get(i).getRight_Id();
                        activeValue = rightsBeanArrayList.get(i).getActive_Value();
                    }
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("54")) {
                        shareRightID = rightsBeanArrayList.get(i).getRight_Id();
                        shareActiveValue = rightsBeanArrayList.get(i).getActive_Value();
                    }
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("8")) {
                        transferRightID = rightsBeanArrayList.get(i).getRight_Id();
                        transferActiveValue = rightsBeanArrayList.get(i).getActive_Value();
                    }
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("56")) {
                        addClientRightID = rightsBeanArrayList.get(i).getRight_Id();
                        addClientActiveValue = rightsBeanArrayList.get(i).getActive_Value();
                    }
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("57")) {
                        updateClientRightID = rightsBeanArrayList.get(i).getRight_Id();
                        updateClientActiveValue = rightsBeanArrayList.get(i).getActive_Value();
                    }
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("63")) {
                        // Rights 63 and 4 are boolean flags. Only an Active_Value of "True",
                        // compared case-insensitively, turns them on.
                        isCheckInButtonShow = rightsBeanArrayList.get(i).getActive_Value().equalsIgnoreCase("True") ? true : false;
                    }
                    if (rightsBeanArrayList.get(i).getRight_Id().equalsIgnoreCase("4")) {
                        isClientBeatTransfer = rightsBeanArrayList.get(i).getActive_Value().equalsIgnoreCase("True") ? true : false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The add-client button's visibility is changed only when right 56 was found with a
        // non-empty value. Otherwise it keeps its layout default.
        if (addClientRightID != null && !addClientRightID.equalsIgnoreCase("")) {
            if (addClientActiveValue != null && !addClientActiveValue.equalsIgnoreCase("")) {
                if (addClientRightID.equalsIgnoreCase("56") && addClientActiveValue.equalsIgnoreCase("True")) {
                    imgAddClient.setVisibility(View.VISIBLE);
                }else{
                    imgAddClient.setVisibility(View.GONE);
                }
            }
        }
        if(SessionUtil.getCompanyType(context).equalsIgnoreCase("Property")){
            fragmentView.findViewById(R.id.my_properties).setVisibility(View.VISIBLE);
            fragmentView.findViewById(R.id.my_properties).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropertyListActivity.class);
                    startActivity(intent);
                }
            });
        }
        imgAddClient.setOnClickListener(view -> {
            // Taps less than 1000 ms apart are ignored, so one double tap cannot open the
            // client-type dialog twice. For example, taps at 5000 and 5600 ms give one dialog, and
            // a tap at 6100 ms is accepted. elapsedRealtime is used because wall-clock changes do
            // not move it.
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (mActionMode != null) {
                mActionMode.finish();
            }
            // The distance filter is cleared and the current text, stage and client-type filters
            // are re-applied before the dialog opens.
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
            CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, EltaTiaConstants.loadClientType, false, true, "", "ClientType");

        });

        try {
            imageViewOrderFilter.setVisibility(View.GONE);
            AdminSetting inactiveClientOnMyData = generalDao.getAdminSettingFlag("InactiveClientOnMyData");
            AdminSetting activeClientOnMyData = generalDao.getAdminSettingFlag("ActiveClientOnMyData");
            // Either the active or the inactive client setting is enough to offer the order-based
            // filter.
            if (inactiveClientOnMyData != null || activeClientOnMyData!=null) {
                imageViewOrderFilter.setVisibility(View.VISIBLE);
                imageViewOrderFilter.setOnClickListener(view -> {
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    CRMOfflineDataUtil.loadActivcInactiveType(context, MyDataFragment.this, true, EltaTiaConstants.loadClientStatusFilter);
                });
            }
            if (generalDao.countGeneralData("ClientLabelFilter")>0) {
                CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, EltaTiaConstants.getOrderWiseActiveInActiveClients, true, true, "avoid", "ClientLabelFilter");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeSelection.setOnClickListener(view -> {
            // Changing the employee selection is allowed only in exactly the opposite case of the
            // refresh check above. While data is syncing or the refresh deadline is still ahead,
            // the user gets the syncing message instead.
            if (generalDao.countDataStorageEntityData() <= 0 && (SessionUtil.getMyDataRefreshTimeInterval(context) == 0 || Calendar.getInstance().getTimeInMillis() >= SessionUtil.getMyDataRefreshTimeInterval(context))) {
                showTheListSelectionEmployeeForMyData(true);
            } else {
                CRMAppUtil.showToast(context, R.string.data_syncing);
            }
        });

        // Required fields and filter data are loaded before the client list, so the list can be
        // built with them in place.
        getRequiredFields();
        getFilterData();
        getMyDataList();

        showTheListSelectionEmployeeForMyData(false);

        if( myDataRecyclerView!=null && myDataRecyclerView instanceof AlphabetIndexFastScrollRecyclerView){
            ((AlphabetIndexFastScrollRecyclerView)myDataRecyclerView).setIndexTextSize(10);
            ((AlphabetIndexFastScrollRecyclerView)myDataRecyclerView).setIndexBarTextColor(R.color.colorPrimary);
            ((AlphabetIndexFastScrollRecyclerView)myDataRecyclerView).setIndexBarColor("#00DDDDDD");
            ((AlphabetIndexFastScrollRecyclerView)myDataRecyclerView).setIndexbarHighLateTextColor("#FF4081");
            ((AlphabetIndexFastScrollRecyclerView)myDataRecyclerView).setIndexBarHighLateTextVisibility(true);
            ((AlphabetIndexFastScrollRecyclerView)myDataRecyclerView).setIndexBarTransparentValue(1);
        }
        // Filtering runs only after mAdapter exists. Text typed before the adapter is created does
        // not filter until the next edit.
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The static view field is pointed at the search box on every edit.
                view = filterText;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                view = filterText;
            }

            @Override
            public void afterTextChanged(Editable editText) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                view = filterText;
                if (mAdapter != null) {
                    performClientTypeFilter(text);
                }
            }
        });


        // Swipe left calls the client, swipe right opens an SMS to the client
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Drag-to-reorder is disabled. Only horizontal swipes are handled.
            @SuppressWarnings("ConstantConditions")
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                try {
                    int position = viewHolder.getAdapterPosition();
                    // The size check keeps a swipe on a position past the end of the backing list
                    // from reading a missing entry.
                    if (mydataBeanArrayList != null && mydataBeanArrayList.size() > position) {
                        outGoingNumber = mydataBeanArrayList.get(position).getPhone1();
                        // Phone2 is the fallback when Phone1 is empty. If both are empty, the
                        // "Contact Not available" toast is shown.
                        if (CRMStringUtil.isEmptyStr(outGoingNumber)) {
                            outGoingNumber = mydataBeanArrayList.get(position).getPhone2();
                        }
                        // The swiped client's details are copied into fields so later call-related
                        // handling knows which client was contacted.
                        clientType = mydataBeanArrayList.get(position).getClient_Type();
                        clientID = mydataBeanArrayList.get(position).getClient_Id();
                        custumClientId = mydataBeanArrayList.get(position).getCustomClientId();
                        clientTypeOne = mydataBeanArrayList.get(position).getClient_Type1();
                        clientName = mydataBeanArrayList.get(position).getClient_Name();
                        subClientType = mydataBeanArrayList.get(position).getContactType();
                        if (direction == ItemTouchHelper.LEFT) {
                            if (CRMStringUtil.isNonEmptyStr(outGoingNumber)) {
                                Intent callIntent;
                                // The call starts only when the phone-call permission is already
                                // granted. The client id and type are still saved below either
                                // way.
                                if (CRMAppUtil.checkPhoneCallPermission(getActivity())) {
                                    callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + outGoingNumber));
                                    startActivity(callIntent);
                                }

                                // The swiped row is never removed from the list. Rebinding here
                                // brings it back into place; without it the row would stay swiped
                                // off-screen.
                                mAdapter.notifyDataSetChanged();
                                // ClientId and ClientTypeOne are stored in preferences so code
                                // running after the call can find the client.
                                SharedPrefManager.SetPreferences(context, "ClientId", clientID);
                                SharedPrefManager.SetPreferences(context, "ClientTypeOne", clientTypeOne);
                                try {
                                    clientType = mydataBeanArrayList.get(position).getClient_Type();
                                    clientID = mydataBeanArrayList.get(position).getClient_Id();
                                    clientTypeOne = mydataBeanArrayList.get(position).getClient_Type1();
                                    clientName = mydataBeanArrayList.get(position).getClient_Name();
                                    subClientType = mydataBeanArrayList.get(position).getContactType();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getContext(), "Contact Not available", Toast.LENGTH_LONG).show();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {

                            if (CRMStringUtil.isNonEmptyStr(outGoingNumber)) {
                                // The order of setType and then setData matters. Intent.setData
                                // clears the type and setType clears the data, so the intent ends
                                // up with only the smsto: URI. Swapping these two calls would drop
                                // the number.
                                Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                                smsIntent.putExtra("sms_body", "Hello Dear Sir/Madam");
                                smsIntent.setType("vnd.android-dir/mms-sms");
                                smsIntent.setData(Uri.parse("smsto:" + outGoingNumber));
                                startActivity(smsIntent);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getContext(), "Contact Not available", Toast.LENGTH_LONG).show();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                Bitmap icon;
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    // The icon is a square one third of the row height, centred vertically. For
                    // example, a 150 px row gives a 50 px icon spanning top+50 to bottom-50,
                    // placed 50 px in from the swiped edge.
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    // Positive dX is a right swipe, drawn in the message colour. Anything else is
                    // a left swipe, drawn in the call colour. These match the SMS and call actions
                    // in onSwiped.
                    if (dX > 0) {
                        p.setColor(Color.parseColor("#FF77ADCC"));
                        // dX is used as the right edge of the background. This matches the swipe
                        // distance when the row starts at x = 0.
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background, p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_message);
                        RectF icon_dest = new RectF((float) itemView.getLeft() + width, (float) itemView.getTop() + width, (float) itemView.getLeft() + 2 * width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);
                    } else {
                        p.setColor(Color.parseColor("#349a07"));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_call_white);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);
                    }
                }
                // The background and icon are drawn first. The super call then moves the row
                // itself over them.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(myDataRecyclerView);


        try {
            // "widgetsClientType" is optional and is only read when supplied.
            if (getArguments() != null && getArguments().getString("widgetsClientType") != null) {
                widgetsClientType = getArguments().getString("widgetsClientType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        help.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_baseline_help,0,0);
        myBeatListRecyclerView.setVisibility(View.GONE);
        // The beat button and beat list are hidden by default and appear only when beat display is
        // enabled.
        if (isBeatShow) {
            imgBeatData.setVisibility(View.VISIBLE);
            myBeatListRecyclerView.setVisibility(View.VISIBLE);
            imgBeatData.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_steps,0,0);
        }

        disposition.setOnClickListener(view -> {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            // Activity types already cached offline open the disposition filter (5020) straight
            // away. Otherwise they are fetched first, and the filter opens only if the response
            // flag is true.
            if(SessionUtil.getAllActivityOffline(context).size()>0){
                openClientStageDispositionFilter(EltaTiaConstants.performSearchDisposition);
            }else{
                getActivityType("",false, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object flag, int requestCode) {
                        if(flag!=null && (Boolean)flag) {
                            openClientStageDispositionFilter(EltaTiaConstants.performSearchDisposition);
                        }
                    }
                    @Override
                    public void onFail(String message, int requestCode) {
                    }
                });
            }
        });

        stage.setOnClickListener(view -> {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            // Stage uses the same check as disposition, with request code 5021.
            if(SessionUtil.getAllActivityOffline(context).size()>0){
                openClientStageDispositionFilter(EltaTiaConstants.performSearchStage);
            }else{
                getActivityType("",false, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object flag, int requestCode) {
                        if(flag!=null && (Boolean)flag) {
                            openClientStageDispositionFilter(EltaTiaConstants.performSearchStage);
                        }
                    }
                    @Override
                    public void onFail(String message, int requestCode) {
                    }
                });
            }
        });
        if (dispositionStageFilter != null) {
            disposition.setVisibility(View.VISIBLE);
            stage.setVisibility(View.VISIBLE);
        }

        // A non-null file status filter hides the file filter button.
        if (fileStatusFilter != null) {
            fileFilter.setVisibility(View.GONE);
        }

        imgGlobalSearch.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(isGlobalSearch)) {
            if(isGlobalSearch.equalsIgnoreCase("1")) {
                imgGlobalSearch.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is built after the rights scan because it takes the right-44 id and value.
        // The action mode is passed in as it is at this moment.
        mAdapter = new MyDataClientDataAdapter(mydataBeanArrayList, getActivity(), rightID, activeValue,getItemSelectedListener(),mActionMode,true);
        myDataRecyclerView.setAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(adapterDataObserver);
        initScrollListener();
        // Theme codes "0" to "7" pick a toolbar colour and theme. "2" and "3" give the same
        // result, and any other value or a missing setting uses the default. The toolbar colour is
        // set directly because views already inflated do not restyle after setTheme.
        AdminSetting themeC = generalDao.getAdminSettingFlag("themeColor");
        if (themeC != null) {
            themeColor = themeC.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
                getActivity().setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
                getActivity().setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
                getActivity().setTheme(R.style.AppThemeINDO);
            }else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
                getActivity().setTheme(R.style.AppThemeFNP);
            }else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
                getActivity().setTheme(R.style.AppThemeRED);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            getActivity().setTheme(R.style.AppTheme);
        }
        // A receiver that fails to register only logs. It does not stop the screen from being
        // built.
        try {
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter1.addAction("com.badge.count");
            context.registerReceiver(mBatInfoReceiver, filter1);
            IntentFilter callInterceptor = new IntentFilter();
            callInterceptor.addAction("android.intent.action.PHONE_STATE");
            context.registerReceiver(outgoingCallReceiver, callInterceptor);
        } catch (Exception e) {
            e.printStackTrace();
        }

         // "MaisyDashboard" is used only when "DayOffPopup" is absent. The button is shown only if
         // one of the two exists.
         AdminSetting dayOffPopup = generalDao.getAdminSettingFlag("DayOffPopup");
        if(dayOffPopup==null){
            dayOffPopup = generalDao.getAdminSettingFlag("MaisyDashboard");
        }
        floatingActionButton = (FloatingActionButton) fragmentView.findViewById(R.id.fab);
        floatingActionButton.setVisibility(View.GONE);
        if(dayOffPopup!=null){
            floatingActionButton.setVisibility(View.VISIBLE);
            String navigationUrl = dayOffPopup.getNavigateURL();
            floatingActionButton.setOnClickListener(view -> {
                SharedPrefManager.SetPreferences(context, "page", "MyData");
                // "@Session" in the navigate URL is replaced with the current session id each time
                // the button is tapped.
                DialogUtil.showFullScreenDialogPopup(getActivity(), URLConstants.WEB_VIEW_BASE_URL + navigationUrl.replace("@Session", SessionUtil.getSessionId(context)), "");
            });
        }

        imgsearchNearby.setVisibility(View.GONE);
        // The near-by sort button is shown only when the setting is exactly "1". It clears any
        // saved distance filter before sorting.
        if (CRMStringUtil.isNonEmptyStr(isnearByMeClientSortingOnMyData)) {
            if(isnearByMeClientSortingOnMyData.equalsIgnoreCase("1")) {
                imgsearchNearby.setVisibility(View.VISIBLE);
                imgsearchNearby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        if (mAdapter != null) {
                            performLocationFromNearBy();
                        }
                    }
                });
            }
        }
        try{
            // A saved "MyClientEdit" record whose last activity is "Convert" opens the client
            // mini-update screen as soon as this list is created. Phone and email are added only
            // when the client exists locally.
            UniqueIdClientEntity uniqueIdClientEntity=generalDao.getUniqueIdClientEntityConvert("MyClientEdit");
            if(uniqueIdClientEntity!=null && uniqueIdClientEntity.getLastActivity().equalsIgnoreCase("Convert")){
                clientID=uniqueIdClientEntity.getClientId();
                clientName=uniqueIdClientEntity.getClientName();
                clientType=uniqueIdClientEntity.getClientType();
                subClientType=uniqueIdClientEntity.getNumberOfRetailersServiced();
                ClientEntity clientEntity=generalDao.getClientEntityWithMyData(clientID);
                Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                intent.putExtra("clientId", clientID);
                if(clientEntity!=null) {
                    intent.putExtra("phone", clientEntity.getPhoneNumber());
                    intent.putExtra("email", clientEntity.getEmail());
                }
                intent.putExtra("name",clientName);
                intent.putExtra("pageName", uniqueIdClientEntity.getLastActivity());
                intent.putExtra("ClientType", clientType);
                intent.putExtra("groupName", uniqueIdClientEntity.getGstIn());
                intent.putExtra("clientTypeOne", uniqueIdClientEntity.getClientType1());
                intent.putExtra("customClientId", uniqueIdClientEntity.getClientId());
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        uniqueOpen("MyClient");
        return fragmentView;
    }

    /**
     * Loads the client stored under the given key and opens its visit-status popup. If no entity
     * exists, nothing changes and only a log line is written.
     */
    private void uniqueOpen(final String param) {
        final UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(param);
        if (uniqueIdClientEntity != null) {
            clientID = uniqueIdClientEntity.getClientId();
            clientName = uniqueIdClientEntity.getClientName();
            clientType = uniqueIdClientEntity.getClientType();
            clientTypeOne = uniqueIdClientEntity.getClientType1();
            subClientType = uniqueIdClientEntity.getNumberOfRetailersServiced();

            // Reset to "" when the entity is not a created client, so a value from an earlier open
            // never carries over.
            if (CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getBillNo()) && uniqueIdClientEntity.getBillNo().equalsIgnoreCase("CreateClient")) {
                fromFieldActivity = "CreateClient";
            } else {
                fromFieldActivity = "";
            }
            postCheckOutUniqueKey = uniqueIdClientEntity.getFullAddress();

            String billNumber;
            String gstIn;
            String activityState;
            // For a newly created client, the bill number and GST value come from this fragment's
            // own fields. For companies 282 and 329, a non-empty GST value stored on the entity
            // takes precedence.
            if (CRMStringUtil.isNonEmptyStr(param) && param.equalsIgnoreCase("CreateClient")) {
                billNumber = this.isActivityDirectOpen;
                gstIn = SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                        || SessionUtil.getCompanyId(context).equalsIgnoreCase("329") ?
                        CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getGstIn()) ? uniqueIdClientEntity.getGstIn() : this.isCancelable : this.isCancelable;
                activityState = "ActivityForm";
            } else {
                billNumber = CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getBillNo()) ? uniqueIdClientEntity.getBillNo() : "";
                gstIn = CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getGstIn()) ? uniqueIdClientEntity.getGstIn() : "";
                activityState = CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getLastActivity()) ? uniqueIdClientEntity.getLastActivity() : "";
            }
            showPopupVisitStatus(clientID, clientTypeOne, clientName, context, billNumber, "", 0, new CallLogBean(), gstIn, themeColor, activityState);
        }
        Log.d("TAGU MYDATA", "onCreate: MY DATA");
        if (uniqueIdClientEntity != null) {
            CRMAppUtil.uniqueIdClientEntityToString(uniqueIdClientEntity);
        } else {
            Log.d("TAGU MYDATA", "onCreate: NO DATA");
        }
    }

    /**
     * Request code 5021 opens the screen as "Stage" with selection enabled. Any other code opens
     * "Disposition" with selection off. The result returns under the same code.
     */
    private void openClientStageDispositionFilter(int requestCode) {
        Intent intent = new Intent(getContext(), ClientStageDispositionFilterActivity.class);
        intent.putExtra("title", EltaTiaConstants.performSearchStage == requestCode ? "Stage" : "Disposition");
        intent.putExtra("selection", EltaTiaConstants.performSearchStage == requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The search subclass never loads the client-type filter chips.
     */
    public void getFilterData() {
        if (!(this instanceof MySearchDataFragment))
            CRMOfflineDataUtil.loadMobileClientTypeFiler(context, this, false, 0, R.string.loading_message, EltaTiaConstants.getMobileClientType, "MobileClientFilter");
    }

    /**
     * Shows the filter chips in a single horizontal row. This method is reused for the sub-type
     * row, with the tapped top-level chip as the parent.
     */
    protected void bindAdapter(RecyclerView targetRecyclerView, List<ClientFilter> clientFilterArrayList, final ClientFilter targetFilterClientType) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        targetRecyclerView.setLayoutManager(gridLayoutManager);
        targetRecyclerView.setVisibility(View.VISIBLE);
        targetRecyclerView.setAdapter(new MobileClientTypeDataAdapter(getContext(), clientFilterArrayList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object view, int title) {
                ClientFilter filter = (ClientFilter) view;

                SharedPrefManager.SetPreferences(context, "lastSelectedFilter", filter.getValue());
                SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", filter.getFilterAction());

                // Clears every chip before marking the tapped one, so at most one chip per row is
                // selected.
                for (ClientFilter clientFilter : clientFilterArrayList) {
                    clientFilter.setIsSelected(0);
                }

                filter.setIsSelected(1);

                if (CRMStringUtil.isNonEmptyStr(filter.getGroupName()) && filter.getGroupName().equalsIgnoreCase("MobileClientFilter")) {
                    if (CRMStringUtil.isNonEmptyStr(filterText)) {
                        filterText.setText("");
                    }

                    // A top-level chip with no action whose value is a client type stored locally
                    // is treated as a plain "Filter" chip.
                    if (CRMStringUtil.isEmptyStr(filter.getFilterAction()) && generalDao.getDistinctClientType().contains(filter.getValue())) {
                        filter.setFilterAction("Filter");
                    }

                    mAdapter.filter(filter.getValue(), filter.getFilterAction(), "", "");
                    // Hidden first and shown again only when the tapped chip has children, so the
                    // row never shows the previous chip's children.
                    mobileClientTypeFilterSubType.setVisibility(View.GONE);

                    if (filter.getChildArrayList() != null && filter.getChildArrayList().size() > 0) {
                        ArrayList<ClientFilter> childArrayList = filter.getChildArrayList();

                        for (ClientFilter clientFilter : childArrayList) {
                            clientFilter.setIsSelected(0);

                            // The child with an empty value starts selected.
                            if (CRMStringUtil.isEmptyStr(clientFilter.getValue())) {
                                clientFilter.setIsSelected(1);
                            }
                        }

                        // Passing the clicked chip as the parent sends clicks in the sub-row to
                        // the sub-filter branch, unless a child's own group name is
                        // "MobileClientFilter".
                        bindAdapter(mobileClientTypeFilterSubType, childArrayList, filter);
                    }
                    // Written a second time because the action may have just been set to "Filter"
                    // above, so the saved action must match what was applied. The earlier write is
                    // the only one that covers the sub-filter branch.
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilter", filter.getValue());
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", filter.getFilterAction());

                    // A visible distance filter is cleared and the nearby lookup rerun, so both
                    // filters apply to the same list.
                    if (distanceFilter.getVisibility() == View.VISIBLE) {
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        performLocationFromNearBy();
                    }
                } else if (targetFilterClientType != null) {
                    if (CRMStringUtil.isNonEmptyStr(filterText)) {
                        filterText.setText("");
                    }

                    // A sub-filter applies the parent's action, the child's action and the
                    // parent's value together, so both levels narrow the list.
                    mAdapter.filter(filter.getValue(), targetFilterClientType.getFilterAction(), filter.getFilterAction(), targetFilterClientType.getValue());
                    if (distanceFilter.getVisibility() == View.VISIBLE) {
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        performLocationFromNearBy();
                    }
                }
            }

            @Override
            public void onDismiss(int title) {

            }
        }, themeColor));
    }

    protected AdapterListener getItemSelectedListener() {
        return new AdapterListener() {
            @Override
            public void onClick(View view, int position) {

                // While action mode is active, a tap toggles selection instead of opening the
                // client. The size check guards against a position outside the current list.
                if (mActionMode != null) {
                    onListItemSelect(position);
                } else {
                    if (mydataBeanArrayList != null && mydataBeanArrayList.size() > position) {
                        MyDataBean myDataBean = mydataBeanArrayList.get(position);
                        callUpdateAddress(position, myDataBean, mydataBeanArrayList);
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                onListItemSelect(position);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        VisibilityManager.setIsVisible(true);
        if (isVisible()) {
            startTimeOnPage = Calendar.getInstance().getTimeInMillis();
        }
        // 555 marks a pending visit popup. Resetting to 0 makes it show only once per return to
        // this screen.
        if (lastState == 555) {
            showPopupVisitStatus(clientID, clientTypeOne, clientName, context, isActivitySwipeCallOpen, "phone_number", 0, new CallLogBean(), isCancelableCall, themeColor, "ActivityForm");
            mAdapter.notifyDataSetChanged();
            lastState = 0;
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        try {
            // Action mode is cleared on every resume.
            mActionMode = null;
            textViewRefreshCount.setVisibility(View.GONE);

            // Any value other than "0" shows the refresh badge with the count fixed at "1".
            if (!SharedPrefManager.getPreferences(context, "AddNewClient").equalsIgnoreCase("0")) {
                textViewRefreshCount.setVisibility(View.VISIBLE);
                textViewRefreshCount.setText("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reloads when the list was marked stale or a client was deleted. The search subclass
            // leaves the flag set, so this fragment still reloads afterwards.
            if (SharedPrefManager.getPreferences(context, "Datafragment").equalsIgnoreCase("1") || !SharedPrefManager.getPreferences(context, "flagClientDelete").equalsIgnoreCase("0")) {
                getMyDataList();

                // A non-empty temporary client list means a client was just created, so its visit
                // popup is opened after the reload.
                if (EltaTiaConstants.tempClientList.size() > 0) {
                    EltaTiaConstants.tempClientList.clear();
                    uniqueOpen("CreateClient");
                }

                if (!(this instanceof MySearchDataFragment)) {
                    SharedPrefManager.SetPreferences(getActivity(), "Datafragment", "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SharedPrefManager.getPreferences(context, "SharedClient").equalsIgnoreCase("1")) {
            getMyDataList();
            if (EltaTiaConstants.tempClientList.size() > 0) {
                uniqueOpen("CreateClient");
                EltaTiaConstants.tempClientList.clear();
            }
            if (!(this instanceof MySearchDataFragment)) {
                SharedPrefManager.SetPreferences(getActivity(), "SharedClient", "0");
            }
        }

        // This flag is not cleared here, so every resume repeats the client list call while it
        // stays "1".
        if (SharedPrefManager.getPreferences(context, "firstCallServiceAfterInactive").equalsIgnoreCase("1")) {

            SharedPrefManager.SetPreferences(context, "firstCallService", "1");
            CRMVolleyNetworkUtil.callClientList(context, null);
        }
    }

    @Override
    public void onPause() {
        VisibilityManager.setIsVisible(false);
        super.onPause();
        if (filterText != null)
            fileFilter.setText("");

        // Time on page is logged only when the analytics setting exists. The start time is set in
        // onResume only while the fragment is visible.
        if (applicationUsageAnalytics != null) {
            CRMBuildQueries.pushTimeLogging(context, generalDao, "MyData", startTimeOnPage);
        }
    }

    /**
     * Reapplies the saved chip to a new type list. An empty or "All" saved value filters by type
     * alone.
     */
    private void performClientTypeFilter(String types) {
        String lastSeletedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");

        if (CRMStringUtil.isNonEmptyStr(lastSeletedFilter)) {

            if (lastSeletedFilter.equalsIgnoreCase("All")) {
                mAdapter.filter(types, "", "", "");
            } else {
                String filterAction = SharedPrefManager.getPreferences(context, "lastSelectedFilterAction");
                mAdapter.filter(types, filterAction, null, lastSeletedFilter);
            }
        } else {
            mAdapter.filter(types, "", "", "");
        }
    }

    /**
     * The tour runs only while guideMyData is "1" and sets it to "0" at the end, so it shows once.
     * Steps run in the order they are added, and optional steps are added only for views that are
     * visible.
     */
    private void guideview() {
        String status = SharedPrefManager.getPreferences(context, "guideMyData");
        if (status.equalsIgnoreCase("1")) {
            List<GuideViewEntity> guideViewEntities = new ArrayList<>();

            GuideViewEntity guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.refresh);
            guideViewEntity.setTargetView(refresh);
            guideViewEntity.setTitle(getResources().getString(R.string.guide_refresh));
            guideViewEntity.setDescription(getResources().getString(R.string.guide_ref_desc_my_data));
            guideViewEntities.add(guideViewEntity);

            if (isBeatShow) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.my_beat_data);
                guideViewEntity.setTargetView(imgBeatData);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_beat));
                guideViewEntity.setDescription(getResources().getString(R.string.beat_select));
                guideViewEntities.add(guideViewEntity);
            }

            if (imgFilterHeader.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.imageView_filter);
                guideViewEntity.setTargetView(imgFilterHeader);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_filter));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_filter_desc_my_data));
                guideViewEntities.add(guideViewEntity);
            }

            if (imgAddClient.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.img_add_client);
                guideViewEntity.setTargetView(imgAddClient);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_add_client));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_desc_add_client));
                guideViewEntities.add(guideViewEntity);
            }

            guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.relative_search);
            guideViewEntity.setTargetView(relative_search);
            guideViewEntity.setTitle(getResources().getString(R.string.search));
            guideViewEntity.setDescription(getString(R.string.guide_search_mydata));
            guideViewEntities.add(guideViewEntity);

            if (changeSelection.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.change_selection);
                guideViewEntity.setTargetView(changeSelection);
                guideViewEntity.setTitle(getString(R.string.emp_wise_filter_my_data));
                guideViewEntity.setDescription(getString(R.string.guide_emp_wise_my_data));
                guideViewEntities.add(guideViewEntity);
            }

            // The filter-wise counter step depends on changeSelection being visible, not on the
            // chip row itself.
            if (changeSelection.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.mobile_client_type_filter);
                guideViewEntity.setTargetView(mobileClientTypeFilter);
                guideViewEntity.setTitle(getString(R.string.filter_wise_counter));
                guideViewEntity.setDescription(getString(R.string.guide_filter_wise_counter));
                guideViewEntities.add(guideViewEntity);
            }

            guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.help);
            guideViewEntity.setTargetView(help);
            guideViewEntity.setTitle(getResources().getString(R.string.home_help));
            guideViewEntity.setDescription(getResources().getString(R.string.mydata_help_desc));
            guideViewEntities.add(guideViewEntity);
            CRMGuideViewUtil.performGuide(context, guideViewEntities, 0);
            SharedPrefManager.SetPreferences(context, "guideMyData", "0");
        }
    }

    public void showTheListSelectionEmployeeForMyData(boolean isShowPopup) {
        new MyTeamEmpListAsync(context, myDataEmployeeListRecyclerView, isShowPopup, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object view, int title) {
                // 7013 is the code for a chosen employee. Saved beat and chip filters are cleared
                // before the filters are reloaded and a server fetch is forced for that employee.
                if (title == EltaTiaConstants.performEmployeeUpdateSelection) {
                    // Called again with false to refresh the employee row without reopening the
                    // popup.
                    showTheListSelectionEmployeeForMyData(false);
                    SharedPrefManager.SetPreferences(context, "beat_search_my_data", "0");
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilter", "");
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", "");
                    getFilterData();
                    getMyDataList(true);
                }
            }

            @Override
            public void onDismiss(int title) {
                // The selection layout is hidden only when the list was shown inline rather than
                // as a popup.
                if (!isShowPopup)
                    if (employeeSelectionFilerLayout != null)
                        employeeSelectionFilerLayout.setVisibility(View.GONE);
            }
        }, themeColor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void getMyDataList() {
        getMyDataList(false);
    }

    public void getMyDataList(boolean isEmpSearch) {
        // When isshort is set, the current list is kept and only the adapter's copy is emptied.
        if (!isshort && mydataBeanArrayList != null) {
            mydataBeanArrayList.clear();
        }

        if (mAdapter != null) {
            mAdapter.arraylist.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (SharedPrefManager.getPreferences(context, "firstMyDataClient").equalsIgnoreCase("1")
                || SharedPrefManager.getPreferences(context, "UpdateAfterClientUpdate").equalsIgnoreCase("1")
                || isEmpSearch) {
            // Refreshes addresses, clients and beats in the background. These calls do not wait
            // for the list request below.
            CRMAqueryWay.getAddressData(context, null, EltaTiaConstants.loadAddressData);
            CRMNetworkUtil.loadClientIntoDatabase(context, null, false);
            CRMNetworkUtil.loadBeat(context, null);
            CRMNetworkUtil.loadBeatDetails(context, null);

        }
        // Only firstMyDataClient or an employee search triggers a server fetch.
        // UpdateAfterClientUpdate on its own refreshes data in the background but still shows the
        // local list.
        if (!SharedPrefManager.getPreferences(context, "firstMyDataClient").equalsIgnoreCase("1") && !isEmpSearch) {
            loadMyData();
        } else {
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Client/GetClientsDetails/";
                ProgressDialog dialog = new ProgressDialog(context);
                dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setIndeterminate(true);
                // Not cancelable, so the list cannot be used while the full client fetch is
                // running.
                dialog.setCancelable(false);
                JSONObject params = new JSONObject();
                try {
                    params.put("SessionId", SessionUtil.getSessionId(context));
                    params.put("Client_Type", "Company,Individual,Lead");
                    params.put("Filter", "");
                    // Asks for a single page of up to 1000 clients starting at offset 0. No
                    // further pages are requested here.
                    params.put("Length", "1000");
                    params.put("Start", "0");
                    params.put("workAssign", "All");

                    // Falls back to the logged-in employee when no employee filter is chosen
                    String empId = SharedPrefManager.getPreferences(context, "emp_filer_my_data");
                    if (CRMStringUtil.isEmptyStr(empId) || empId.equalsIgnoreCase("0")) {
                        params.put("filterEmp", SessionUtil.getEmpId(context));
                    } else {
                        params.put("filterEmp", empId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                aq.progress(dialog).post(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        if (object != null) {
                            filterText.setText("");
                            textViewRefreshCount.setVisibility(View.GONE);
                            widgetsClientType = "";
                            CRMOfflineDataUtil.insertClientData(MyDataFragment.this.context, MyDataFragment.this, object, true, EltaTiaConstants.loadMyDataBean, parentId);
                            // Resetting these flags makes later resumes load from the local store
                            // instead of calling the server again.
                            SharedPrefManager.SetPreferences(MyDataFragment.this.context, "firstMyDataClient", "0");
                            SharedPrefManager.SetPreferences(MyDataFragment.this.context, "AddNewClient", "0");
                            SharedPrefManager.SetPreferences(MyDataFragment.this.context, "flagClientDelete", "0");
                        } else {
                            // A null object means the request gave no usable response, so the
                            // local data is shown instead.
                            CRMAppUtil.showToast(MyDataFragment.this.context, R.string.product_loading_fail);
                            loadMyData();
                        }
                    }
                });
            } else {
                // Without a connection, the locally stored clients are shown.
                loadMyData();
            }
        }
    }

    @Override
    public void onResponse(Object response, int flag) {

        // Hides the beat list before the null check, so a null response still hides it when the
        // preference is empty or "0".
        String beatBasedDisplayFlag = SharedPrefManager.getPreferences(context, "beat_search_my_data");
        if (CRMStringUtil.isEmptyStr(beatBasedDisplayFlag) || beatBasedDisplayFlag.equalsIgnoreCase("0")) {
            myBeatListRecyclerView.setVisibility(View.GONE);
        }

        // No case below ever sees a null response.
        if (response == null) {
            return;
        }

        switch (flag) {

            case EltaTiaConstants.loadMyDataBean: {
                pagerProgress.setVisibility(View.GONE);

                if (mAdapter != null) {
                    mAdapter.arraylist.clear();
                }

                // When isshort is set, the current list is kept and only the adapter copy is
                // cleared, so performDataShow redraws from the data already held.
                if (!isshort) {
                    if (mydataBeanArrayList != null) {
                        mydataBeanArrayList.clear();
                        mydataBeanArrayList.addAll((Collection<MyDataBean>) response);
                    }
                }

                performDataShow();
            }
            break;

            case EltaTiaConstants.loadBeat:
                // Runs after the hide at the top, so any beat response makes the list visible
                // again, whatever "beat_search_my_data" holds.
                List<BeatEntity> beatList = new ArrayList<>();
                beatList.addAll((Collection<BeatEntity>) response);

                myBeatListRecyclerView.setVisibility(View.VISIBLE);
                CRMDynamicView.showBeatSelection(getActivity(), myBeatListRecyclerView, beatList, 0);
                break;

            // Appends one more page to the current list. Clearing isLoading lets the next page be
            // requested.
            case EltaTiaConstants.loadMyDataBeanByScroll:
                if (response != null) {
                    mydataBeanArrayList.addAll((Collection<MyDataBean>) response);
                }

                isLoading = false;
                pagerProgress.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(mydataBeanArrayList);
                break;

            case EltaTiaConstants.getMobileClientType:
                mobileClientTypeFilter.setVisibility(View.GONE);
                mobileClientTypeFilterSubType.setVisibility(View.GONE);

                List _clientFilterArrayList = (List) response;
                bindAdapter(mobileClientTypeFilter, _clientFilterArrayList, null);
                break;

            case EltaTiaConstants.loadClientType: {
                List<PropertyTypeBean> list = new ArrayList<>((List<PropertyTypeBean>) response);
                // A single client type skips the chooser and opens the form at once. Several types
                // go to a dialog, and none gives a toast.
                if (list.size() > 0) {
                    if (list.size() == 1) {

                        PropertyTypeBean propertyTypeBean = list.get(0);

                        Intent intent = new Intent(context, DynamicFieldActivity.class);
                        intent.putExtra("client_type_value", propertyTypeBean.getValue());
                        intent.putExtra("beat_selection", false);
                        if (propertyTypeBeanClient != null) {
                            intent.putExtra("refered_list", propertyTypeBeanClient.getId());
                        }
                        // Cleared after the single-type launch so a later launch carries no stale
                        // "refered_list" id. The chooser path passes the value on and keeps it.
                        propertyTypeBeanClient = null;
                        context.startActivity(intent);

                    } else {
                        // Only the title differs for this company id. The list and callback are
                        // the same.
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                            DialogUtil.showClientTypes(context, "Please Select Your Type", list, null, this, propertyTypeBeanClient);
                        }else{
                            DialogUtil.showClientTypes(context, "Please Select Your Client Type", list, null, this, propertyTypeBeanClient);
                        }
                    }
                } else {
                    CRMAppUtil.showToast(context, "No Client Type Found.");

                }
            }
            break;

            case EltaTiaConstants.loadClientStatusFilter:
                List<PropertyTypeBean> clientStausFilterList = new ArrayList<>((List<PropertyTypeBean>) response);
                if (clientStausFilterList.size() > 0) {
                    DialogUtil.showClientTypes(context, "Client Status Filter", clientStausFilterList, this, this, flag, null);
                } else {
                    CRMAppUtil.showToast(context, "No Filter Type Found.");
                }
                break;

            case EltaTiaConstants.getOrderWiseActiveInActiveClients: {
                List<PropertyTypeBean> orderWiseActiveInActiveList = new ArrayList<>((List<PropertyTypeBean>) response);

                // A span count of 1 with horizontal orientation lays the filters out as one
                // scrolling row.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                orderWiseActiveInActiveFilter.setLayoutManager(linearLayoutManager);
                orderWiseActiveInActiveFilter.setVisibility(View.VISIBLE);

                OrderWiseActiveInActiveClientAdapter menuAdapter = new OrderWiseActiveInActiveClientAdapter(context, orderWiseActiveInActiveList, this, false,themeColor);
                orderWiseActiveInActiveFilter.setAdapter(menuAdapter);
            }
            break;

            case EltaTiaConstants.updateClients:
                loadMyData();
                break;
        }
    }

    @Override
    public void onFail(String throwable, int request) {
        // Clears the paging state only for the same request case 1071 handles, so a failed page
        // does not leave the progress bar shown or block further pages.
        if (request == EltaTiaConstants.loadMyDataBeanByScroll) {
            pagerProgress.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    public void showCurrentNumber() {
        if (filterText != null && mydataBeanArrayList != null) {
            String msg = CRMStringUtil.getString(context, R.string.search_client) + " (" + mydataBeanArrayList.size() + ")";
            filterText.setHint(msg);

        }
    }

    /**
     * The list is cleared only inside the adapter check, so with no adapter the old items stay
     * until new data arrives in case 1007.
     */
    public void loadMyData() {
        if( mAdapter != null) {
            mydataBeanArrayList.clear();
            mAdapter.arraylist.clear();
            mAdapter.notifyDataSetChanged();
        }

        if ( filterText != null) {

          CRMAppUtil.hideSoftKeyboard(context,filterText);
        }
        CRMOfflineDataUtil.loadClientData(context,this,clientTypedownline,parentId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        // Keeps view teardown going if a receiver was never registered, since unregisterReceiver
        // throws in that case.
        try {
            context.unregisterReceiver(mBatInfoReceiver);
            context.unregisterReceiver(outgoingCallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the filter chips from preferences. An empty value or "0" means the filter is unset,
     * and its chip and close icon stay hidden.
     */
    private void performDispositionStage() {


        // The last list filter is reset before getFilterData and before the chips are rebuilt.
        SharedPrefManager.SetPreferences(context, "lastSelectedFilter", "");
        SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", "");
        getFilterData();
        //init
        orderStatusFiler.setVisibility(View.GONE);
        orderFilterClose.setVisibility(View.GONE);
        distanceClose.setVisibility(View.GONE);
        distanceFilter.setVisibility(View.GONE);


        dynamicFilter = SharedPrefManager.getPreferences(context, "DynamicFilter");
        dynamicDistanceFilter = SharedPrefManager.getPreferences(context, "DistanceFilter");
        orderBasedClientFilter = SharedPrefManager.getPreferences(context, "OrderBasedClientLabelFiler");

        // Each close icon clears its own preferences and then calls this method again, so the
        // chips are redrawn from the new state before the list is filtered.
        orderFilterClose.setOnClickListener(v -> {
            SharedPrefManager.SetPreferences(context, "DynamicFilter", "");
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        });

        if (CRMStringUtil.isNonEmptyStr(dynamicDistanceFilter) && !dynamicDistanceFilter.equalsIgnoreCase("0")) {
            distanceFilter.setText(String.valueOf(dynamicDistanceFilter));
            distanceFilter.setVisibility(View.VISIBLE);
            distanceClose.setVisibility(View.VISIBLE);

        }

        if (CRMStringUtil.isNonEmptyStr(dynamicFilter) && !dynamicFilter.equalsIgnoreCase("0")) {
            orderStatusFiler.setText(String.valueOf(dynamicFilter));
            orderStatusFiler.setVisibility(View.VISIBLE);
            orderFilterClose.setVisibility(View.VISIBLE);
        }
        distanceClose.setOnClickListener(v -> {
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        });


        //Stage And Disposition
        stageClose.setVisibility(View.GONE);
        stageFilter.setVisibility(View.GONE);

        dispositionClose.setVisibility(View.GONE);
        dispositionFilter.setVisibility(View.GONE);


        stageClientTypeOne = SharedPrefManager.getPreferences(context, "stageClientTypeOne");
        stageClientType = SharedPrefManager.getPreferences(context, "stageClientType");
        stageStage = SharedPrefManager.getPreferences(context, "stageParentFilter");
        stageChildStage = SharedPrefManager.getPreferences(context, "stageChildFilter");

        // Joins the set stage levels in fixed order with " > ", skipping unset ones. Values "A",
        // "B", "0", "C" give "A > B > C".
        StringBuilder stageText = new StringBuilder();

        if (CRMStringUtil.isNonEmptyStr(stageClientTypeOne) && !stageClientTypeOne.equalsIgnoreCase("0")) {
            stageText.append(stageClientTypeOne);
        }
        if (CRMStringUtil.isNonEmptyStr(stageClientType) && !stageClientType.equalsIgnoreCase("0")) {
            if (stageText.length() > 0) {
                stageText.append(" > ");
            }
            stageText.append(stageClientType);
        }
        if (CRMStringUtil.isNonEmptyStr(stageStage) && !stageStage.equalsIgnoreCase("0")) {
            if (stageText.length() > 0) {
                stageText.append(" > ");
            }
            stageText.append(stageStage);
        }
        if (CRMStringUtil.isNonEmptyStr(stageChildStage) && !stageChildStage.equalsIgnoreCase("0")) {
            if (stageText.length() > 0) {
                stageText.append(" > ");
            }
            stageText.append(stageChildStage);
        }

        if (stageText.length() > 0) {
            stageFilter.setText(String.valueOf(stageText.toString()));
            stageFilter.setVisibility(View.VISIBLE);
            stageClose.setVisibility(View.VISIBLE);
            // The close listener is attached only while the chip is shown.
            stageClose.setOnClickListener(v -> {
                SharedPrefManager.SetPreferences(context, "stageClientTypeOne", "");
                SharedPrefManager.SetPreferences(context, "stageClientType", "");
                SharedPrefManager.SetPreferences(context, "stageParentFilter", "");
                SharedPrefManager.SetPreferences(context, "stageChildFilter", "");
                if (mAdapter != null) {
                    String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                    performDispositionStage();
                    performClientTypeFilter(text);
                }
            });
        }


        dispositionClientTypeOne = SharedPrefManager.getPreferences(context, "dispositionClientTypeOne");
        dispositionClientType = SharedPrefManager.getPreferences(context, "dispositionClientType");
        dispositionDisposition = SharedPrefManager.getPreferences(context, "dispositionParentFilter");
        dispositionChildDisposition = SharedPrefManager.getPreferences(context, "dispositionChildFilter");

        // Same joining rule as the stage chip, using the disposition keys.
        StringBuilder dispositionText = new StringBuilder();

        if (CRMStringUtil.isNonEmptyStr(dispositionClientTypeOne) && !dispositionClientTypeOne.equalsIgnoreCase("0")) {
            dispositionText.append(dispositionClientTypeOne);
        }
        if (CRMStringUtil.isNonEmptyStr(dispositionClientType) && !dispositionClientType.equalsIgnoreCase("0")) {
            if (dispositionText.length() > 0) {
                dispositionText.append(" > ");
            }
            dispositionText.append(dispositionClientType);
        }
        if (CRMStringUtil.isNonEmptyStr(dispositionDisposition) && !dispositionDisposition.equalsIgnoreCase("0")) {
            if (dispositionText.length() > 0) {
                dispositionText.append(" > ");
            }
            dispositionText.append(dispositionDisposition);
        }
        if (CRMStringUtil.isNonEmptyStr(dispositionChildDisposition) && !dispositionChildDisposition.equalsIgnoreCase("0")) {
            if (dispositionText.length() > 0) {
                dispositionText.append(" > ");
            }
            dispositionText.append(dispositionChildDisposition);
        }

        if (dispositionText.length() > 0) {
            dispositionFilter.setText(String.valueOf(dispositionText.toString()));
            dispositionFilter.setVisibility(View.VISIBLE);
            dispositionClose.setVisibility(View.VISIBLE);
            dispositionClose.setOnClickListener(v -> {
                SharedPrefManager.SetPreferences(context, "dispositionClientTypeOne", "");
                SharedPrefManager.SetPreferences(context, "dispositionClientType", "");
                SharedPrefManager.SetPreferences(context, "dispositionParentFilter", "");
                SharedPrefManager.SetPreferences(context, "dispositionChildFilter", "");
                if (mAdapter != null) {
                    String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                    performDispositionStage();
                    performClientTypeFilter(text);
                }
            });
        }
    }

    /**
     * Shows the list or the empty card. The empty text uses the last selected filter name, so
     * "Active" gives "Active not available !!!" and no name gives "Client not available !!!".
     */
    protected void performDataShow() {
        if (mydataBeanArrayList != null) {
            myDataRecyclerView.setVisibility(View.VISIBLE);
            noPosts.setVisibility(View.GONE);
            if (mydataBeanArrayList.size() == 0) {
                myDataRecyclerView.setVisibility(View.GONE);
                String lastSelectedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");
                String text = "Client";
                if (CRMStringUtil.isNonEmptyStr(lastSelectedFilter)) {
                    text = lastSelectedFilter;
                }
                txtNoClientAvailable.setText(text + " not available !!!");
                noPosts.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged(mydataBeanArrayList);
        } else {
            if (mAdapter != null) {
                mAdapter.arraylist.clear();
            }
            myDataRecyclerView.setVisibility(View.GONE);
            String lastSelectedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");
            String text = "Client";
            if (CRMStringUtil.isNonEmptyStr(lastSelectedFilter)) {
                text = lastSelectedFilter;
            }
            txtNoClientAvailable.setText(text + " not available !!!");
            noPosts.setVisibility(View.VISIBLE);
        }

        // Chips are rebuilt before the adapter filter is applied below.
        performDispositionStage();

        String lastSelectedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");
        if (CRMStringUtil.isNonEmptyStr(lastSelectedFilter)) {
            // "All" is treated the same as no filter: every filter argument is empty.
            if (lastSelectedFilter.equalsIgnoreCase("All")) {
                mAdapter.filter("", "", "", "");
            } else {
                String action = SharedPrefManager.getPreferences(context, "lastSelectedFilterAction");
                mAdapter.filter(lastSelectedFilter, action, "", "");
            }
        } else {
            mAdapter.filter("", "", "", "");
        }

        //Show Beat Data
        CRMOfflineDataUtil.loadBeat(context, this, false, "beat_search_my_data");
    }

    /**
     * Starts the shared action mode on the first selection and finishes it when the count drops to
     * zero. The tapped row's custom client id and Emp_Id go to the callback.
     */
    protected void onListItemSelect(int position) {
        mAdapter.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = mAdapter.getSelectedCount() > 0;//Check if any items are already selected or not
        if (hasCheckedItems && mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(
                    new Toolbar_ActionMode_Callback(getActivity(), mAdapter, mydataBeanArrayList, true,
                            shareActiveValue, transferActiveValue, mydataBeanArrayList.get(position).getCustomClientId(), this,
                            isClientBeatTransfer, mydataBeanArrayList.get(position).getEmp_Id(),shareClientSelectionType));
        } else if (!hasCheckedItems && mActionMode != null) {
            mActionMode.finish();// there are no selected items, finish the actionMode
        }
        if (mActionMode != null) {
            mActionMode.setTitle(mAdapter.getSelectedCount() + " selected");//Set action mode title on item selection
        }
    }

    /**
     * mActionMode is static, so it must be reset here after the mode ends. Otherwise the next
     * selection would find it non-null and start no new mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    public void deleteRows(List<MyDataBean> message_models , ActionMode mode) {//Delete selected rows
        SparseBooleanArray selected = mAdapter.getSelectedIds();//Get selected ids
        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                message_models.remove(selected.keyAt(i));
                mAdapter.notifyDataSetChanged();//Modify adapter data
            }
        }
        mode.finish();//Close action mode
    }

    private void performOnlineSearch() {
        // The search text is lowercased with the default locale before it is sent or used.
        String text = filterText.getText().toString().toLowerCase(Locale.getDefault());

        if (DialogUtil.checkInternetConnection(context)) {
            Intent search_intent = new Intent(getActivity(), SearchMyDataClientActivity.class);
            search_intent.putExtra("searchText", text);
            search_intent.putExtra("TAG", MySearchDataFragment.class.getName());
            search_intent.putExtra("global_search",false);
            startActivity(search_intent);
        } else {
            CRMAppUtil.showToast(context, R.string.kindly_go_online);
            if (mAdapter != null) {
                mAdapter.filter(text, "", "", "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imgDatePicker) {
            openDatePickerDialog(getActivity());
        } else if (v != searchImage || !CRMStringUtil.isNonEmptyStr(filterText)) {
            if (v == clearSearch) {
                filterText.setText("");
                mydataBeanArrayList.clear();
                if (mAdapter != null) {
                    mAdapter.arraylist.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadMyData();
            } else if (v == imgBeatData) {
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                // Any open selection mode is finished first, so a beat change does not leave rows
                // selected over a reloaded list.
                DialogUtil.performFetchShowBeatPopup(getActivity(), new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int flag) {
                        loadMyData();
                    }

                    @Override
                    public void onDismiss(int flag) {

                    }
                }, isVisibleChangeBeat);
            }
        } else {
            performOnlineSearch();
        }
    }

    protected void openDatePickerDialog(Context context) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,R.style.DialogTheme, (view, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear is zero-based, so it is raised by one for display: month 2, day 7 gives
            // "3-7-" then the year. The two ints are added before any string joins, so the sum is
            // printed, not "21".
            txtSelectedDate.setText(monthOfYear + 1  + "-" + dayOfMonth + "-" + year);
        } , mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onSubmitClick(Object object, int flag) {

        // Picking "All" stores an empty value, which performDispositionStage reads as no filter.
        if (EltaTiaConstants.getOrderWiseActiveInActiveClients == flag) {

            PropertyTypeBean propertyTypeBean = (PropertyTypeBean) object;
            if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase("All")) {
                SharedPrefManager.SetPreferences(context, "OrderBasedClientLabelFiler", "");
            } else {
                SharedPrefManager.SetPreferences(context, "OrderBasedClientLabelFiler", propertyTypeBean.getValue());
            }

            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        } else if (object != null && EltaTiaConstants.loadClientStatusFilter == flag) {
            PropertyTypeBean propertyTypeBean = (PropertyTypeBean) object;
            if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase("All")) {
                SharedPrefManager.SetPreferences(context, "DynamicFilter", "");
            } else {
                SharedPrefManager.SetPreferences(context, "DynamicFilter", propertyTypeBean.getValue());
            }

            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        }
    }

    /*
     * Client list fragment that sorts clients by distance and handles single-address check-in and
     * check-out. The check-in and check-out work is gated by the distance checks run in
     * getAddressList.
     */

    /**
     * This function sorts the client list by distance from the given client.
     *
     * @param categoryBean client whose coordinates are used as the reference point.
     */
    protected void performLocation(MyDataBean categoryBean){
        if (CRMStringUtil.isNonEmptyStr(categoryBean.getCoord())) {
            // The coordinate must be "lat,lng" with both parts numeric. Nothing here catches a
            // parse failure.
            String[] data = categoryBean.getCoord().split(",");
            double latitudeCurr = Double.parseDouble(data[0]);
            double longitudeCurr = Double.parseDouble(data[1]);
            for (int k = 0; k < mydataBeanArrayList.size(); k++) {
                if (CRMStringUtil.isNonEmptyStr(mydataBeanArrayList.get(k).getCoord()) && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0.0,0.0")
                        && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0,0")) {
                    String[] data1 = mydataBeanArrayList.get(k).getCoord().split(",");
                    double latitudeVisit = Double.parseDouble(data1[0]);
                    double longitudeVisit = Double.parseDouble(data1[1]);

                    // Arguments go as both latitudes, then both longitudes; keep this order. The
                    // result is divided by 1000 and stored as km, so 2500 becomes "2.5".
                    double distanceInKMs = GFG.distance(latitudeCurr, latitudeVisit,
                            longitudeCurr, longitudeVisit) / 1000;
                    mydataBeanArrayList.get(k).setDistance(String.valueOf(distanceInKMs));
                } else {
                    // Clients with no coordinate, or with "0.0,0.0" or "0,0", are all treated as
                    // having no usable position and get this fixed large distance instead of a
                    // computed one.
                    mydataBeanArrayList.get(k).setDistance("99999999");
                }
            }
            Collections.sort(mydataBeanArrayList, BinarySearchPerform.comparatorClientDistance);
            // The DistanceFilter preference is cleared whenever a distance sort is applied.
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            distanceFilter.setText("Near from " + categoryBean.getClient_Name());
            distanceFilter.setVisibility(View.VISIBLE); distanceClose.setVisibility(View.VISIBLE);
            // The list is reordered in place, so the adapter has to be told afterwards.
            mAdapter.notifyDataSetChanged();
        } else {
            // A reference client without coordinates leaves the list and its distances untouched.
            CRMAppUtil.showToast(context, "In case of new client, please connect to the network once.");
        }
    }

    protected void performLocationFromNearBy() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // If GPS is off, the method only asks to enable it and returns. The user has to start the
        // nearby sort again afterwards.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        ProgressDialog progressDialog = null;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
        progressDialog.show();
        // The dialog cannot be cancelled, so the screen stays blocked until the location callback
        // runs. The callback dismisses it before checking the result.
        progressDialog.setCancelable(false);
        ProgressDialog finalProgressDialog = progressDialog;
        CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), (location, addressValue) -> {
            try {
                if (finalProgressDialog.isShowing()) {
                    finalProgressDialog.dismiss();
                    finalProgressDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (location == null) {
                CRMAppUtil.showToast(context, R.string.unable_get_location);
            } else {
                try {
                    // On MainActivity, a mock location shows a warning and stops here. The stored
                    // location and address are not updated and the list is not re-sorted.
                    if (location.isFromMockProvider() && getActivity() != null && getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showDialogInfoDialog(context, CRMStringUtil.getString(context, R.string.mock_location), location, addressValue, true);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The fix is kept in the field so getAddressList can measure the check-in distance
                // from it.
                MyDataFragment.this.location = location;
                MyDataFragment.this.addressValue = addressValue;
                if (MyDataFragment.this.location != null) {
                    double latitudeCurr = location.getLatitude();
                    double longitudeCurr = location.getLongitude();

                    for (int k = 0; k < mydataBeanArrayList.size(); k++) {
                        if (CRMStringUtil.isNonEmptyStr(mydataBeanArrayList.get(k).getCoord()) && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0.0,0.0")
                                && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0,0")) {
                            String[] data1 = mydataBeanArrayList.get(k).getCoord().split(",");
                            double latitudeVisit = Double.parseDouble(data1[0]);
                            double longitudeVisit = Double.parseDouble(data1[1]);

                            double distanceInKMs = GFG.distance(latitudeCurr, latitudeVisit,
                                    longitudeCurr, longitudeVisit) / 1000;
                            mydataBeanArrayList.get(k).setDistance(String.valueOf(distanceInKMs));
                        } else {
                            mydataBeanArrayList.get(k).setDistance("99999999");
                        }
                    }
                    // If sorting throws, the error is swallowed and the list is shown with the new
                    // distances in its previous order.
                    try{
                        Collections.sort(mydataBeanArrayList, BinarySearchPerform.comparatorClientDistance);
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }

                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                    distanceFilter.setText("Near by your Location");
                    distanceFilter.setVisibility(View.VISIBLE); distanceClose.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    CRMAppUtil.showToast(context, "In case of new client, please connect to the network once.");
                }
            }
        }, true);
    }
    /**
     * This method marks the client as checked out once the distance check has passed.
     */
    protected void getCheckOutMethod(List<MyDataBean> mydataBeanList, RelativeLayout checkIn_image, TextView visit_checkInText, ArrayList<MyDataBean> myDataBeanList, ImageView firstLetterimg, MyDataBean myDataBean, String clientId, String visitCheck, String edit, int position, String clientTypeOne, String clientName) {
        // Acts only after getAddressList has passed the check-out distance check.
        if (checkOutDistanceFlag){
            //check-out mechanism
            myDataBean.setSelected(false);
            myDataBean.setCheckSelected(false);
            // "2" marks checked out and "1" checked in. The same value is written to the bean, the
            // offline schedule and the DB.
            myDataBean.setCheckIn("2");
            // The global "Checkin" preference goes back to "0" on check-out; getCheckInMethod sets
            // it to "1".
            SharedPrefManager.SetPreferences(context, "Checkin", "0");
            List<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
            // The entry is matched by client id first, then by custom client id. If neither
            // matches, the offline schedule is saved back unchanged.
            MyDataBean searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByClientId(todayScheduleList, myDataBean.getClient_Id());
            if (searchMyDataBeanTemp == null) {
                searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByCustomClientID(todayScheduleList, myDataBean.getCustomClientId());
            }
            if (searchMyDataBeanTemp != null) {
                try {
                    todayScheduleList.set(todayScheduleList.indexOf(searchMyDataBeanTemp), myDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is notified before the schedule and the DB are written.
            mAdapter.notifyDataSetChanged();
            SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
            generalDao.updateMyDataBeanCheckInCheckOut(myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getCheckIn());
            visit_checkInText.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (isAfterCheckoutClientInfoPopup && CRMStringUtil.isNonEmptyStr(afterCheckoutClientInfoPopup) && isFlagAllow("AfterCheckoutClientInfoPopup", myDataBean.getClient_Type())) {
                // The URL template's @Session, @EmpId and @Client_Id placeholders are filled with
                // the current session, employee and client.
                final String targetUrl = URLConstants.WEB_VIEW_BASE_URL + afterCheckoutClientInfoPopup.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId",
                        SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id());
                DialogUtil.showWebViewPopup(context, targetUrl, "checkin_checkout",
                        "1", null, "", "", themeColor, this);
            }
        }
    }

    /**
     * This method used to handle CheckIn Functionality in details screen.
     *
     *
     * @param visit_checkInText TextView on which text need to be display.
     */
    protected void getCheckInMethod(List<MyDataBean> mydataBeanList, RelativeLayout checkIn_image, TextView visit_checkInText, ArrayList<MyDataBean> myDataBeanList, ImageView firstLetterimg, MyDataBean myDataBean, String clientId, String visitCheck, String edit, int position, String clientTypeOne, String clientName) {
        // Acts only after getAddressList has passed the check-in distance check.
        if (checkInDistanceFlag){
            //check-in mechanism
            myDataBean.setSelected(true);
            myDataBean.setCheckSelected(true);
            myDataBean.setCheckIn("1");
            // The bean is moved to index 0 so the checked-in client is listed first. If it was not
            // in the list, add still puts it at the top.
            mydataBeanList.remove(myDataBean);
            mydataBeanList.add(0, myDataBean);

            List<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
            // Same lookup as in check-out: client id first, then custom client id. Only a matched
            // entry is replaced before saving.
            MyDataBean searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByClientId(todayScheduleList, myDataBean.getClient_Id());
            if (searchMyDataBeanTemp == null) {
                searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByCustomClientID(todayScheduleList, myDataBean.getCustomClientId());
            }
            if (searchMyDataBeanTemp != null) {
                try {
                    todayScheduleList.set(todayScheduleList.indexOf(searchMyDataBeanTemp), myDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mAdapter.notifyDataSetChanged();
            SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
            SharedPrefManager.SetPreferences(context, "Checkin", "1");
            generalDao.updateMyDataBeanCheckInCheckOut(myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getCheckIn());

            visit_checkInText.setText("Visit CheckIn");
            // Only "Lead" clients get the check-in SLA type change. The DB update and server
            // update run even when no new type is found, in which case the current type is sent.
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type1()) && myDataBean.getClient_Type1().equalsIgnoreCase("Lead")) {
                String tempUpdatedClientTypeOne = generalDao.getSLASystemForClientTypeOne(myDataBean.getClient_Type1(), "Client_Type1_Change", "checkin");
                if (CRMStringUtil.isNonEmptyStr(tempUpdatedClientTypeOne)) {
                    myDataBean.setClient_Type1(tempUpdatedClientTypeOne);
                }
                generalDao.updateMyDataBeanAfterSLA(myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getClient_Type(), myDataBean.getClient_Type1());
                getMyDataList();
                CRMBuildQueries.performSLAUpdateClient(context, myDataBean);
            }

            // POP-UP for Activity form
            if (CRMStringUtil.isNonEmptyStr(isVisiblePopupCheckIn) && isVisiblePopupCheckIn.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_CheckIn", myDataBean.getClient_Type())) {
                // These fields are overwritten with this client's values before the popup is
                // shown.
                this.clientName = myDataBean.getClient_Name();
                clientType = myDataBean.getClient_Type();
                clientID = myDataBean.getClient_Id();
                this.clientTypeOne = myDataBean.getClient_Type1();
                subClientType = myDataBean.getContactType();
                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckIn, themeColor, "client_Checkin_ActivityForm");
            }
            if (isClientOrderSaleHistoryAfterCheckIn && CRMStringUtil.isNonEmptyStr(targetUrlClientOrderSaleHistoryAfterCheckIn) && isFlagAllow("ClientOrderSaleHistoryAfterCheckIn", myDataBean.getClient_Type())) {
                final String targetUrl = URLConstants.WEB_VIEW_BASE_URL + targetUrlClientOrderSaleHistoryAfterCheckIn.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId",
                        SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id());
                DialogUtil.showWebViewPopup(getActivity(), targetUrl, clientName, "1", null,
                        "", "", themeColor, this);
            }
            if (isAfterCheckinClientInfoPopup && CRMStringUtil.isNonEmptyStr(afterCheckInClientInfoPopup) && isFlagAllow("AfterCheckinClientInfoPopup", myDataBean.getClient_Type())) {
                final String targetUrl = URLConstants.WEB_VIEW_BASE_URL + afterCheckInClientInfoPopup.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId",
                        SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id());
                DialogUtil.showWebViewPopup(getActivity(), targetUrl, "checkin_checkout",
                        "1", null, myDataBean.getClient_Id(), myDataBean.getClientSource(), themeColor, this);
            }
            // The dynamic form opens only for display order "1" or "2" with an empty navigate URL.
            if (myDataBean != null && rmisForm != null && (rmisForm.getDisplayOrder().equalsIgnoreCase("1") || rmisForm.getDisplayOrder().equalsIgnoreCase("2")) && rmisForm.getNavigateURL().equalsIgnoreCase("") && isFlagAllow(rmisForm, myDataBean.getClient_Type())) {
                startActivity(new Intent(context, RmisDynamicFormActivity.class).putExtra("clientData", myDataBean));
            }
            // feedback form start
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") && clientFeedbackFormOnActivity != null && isFlagAllow(clientFeedbackFormOnActivity, myDataBean.getClient_Type()) && CRMStringUtil.isNonEmptyStr(clientFeedbackFormOnActivity.getNavigateURL()) && CRMAppUtil.checkInternetConnection(context)) {
                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(myDataBean.getClient_Id(), "checkIn");
                if (uniqueIdClientEntity != null && CRMStringUtil.isEmptyStr(uniqueIdClientEntity.getAddressId())) {
                    CRMAppUtil.openWebViewActivity((AppCompatActivity) this.getActivity(), this, URLConstants.WEB_VIEW_BASE_URL + clientFeedbackFormOnActivity.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientFeedbackFormOnActivity.getDisplayName(), true, 5017);
                }
            }
            //feedback form ends


            mydataBeanList.remove(myDataBean);
            mydataBeanList.add(0, myDataBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method loads the client's addresses and, for a single address, checks the
     * distance before posting the CheckIn or CheckOut.
     *
     * @param visitCheck        is used to flag for CheckIn CheckOut.
     * @param visit_checkInText TextView on which text need to be display.
     */
    protected boolean getAddressList(String clientId, String visitCheck, String edit, int position, String clientTypeOne, String clientName, List<MyDataBean> mydataBeanList, RelativeLayout checkIn_image, TextView visit_checkInText, ArrayList<MyDataBean> myDataBeanList, ImageView firstLetterimg, MyDataBean myDataBean, String customClientID) {
        // Both flags are reset on every call, so a passed check for one client cannot carry over
        // to the next. The multi-address path and the GPS-off path therefore return false.
        checkInDistanceFlag = false;
        checkOutDistanceFlag = false;
        addressClientArrayList.clear();

        List<AddressBean> tempAddressClientArrayList = generalDao.getAllAddressBean(clientId, customClientID);
        if (tempAddressClientArrayList != null && tempAddressClientArrayList.size() > 0) {
            addressClientArrayList.addAll(tempAddressClientArrayList);
        }

        // With more than one address, the user picks one in a dialog, and this method posts
        // nothing itself.
        if (addressClientArrayList.size() > 1) {
            if (isGPSEnable){
                showDialogCheckIn(context, clientId, visitCheck, addressClientArrayList, edit, position, clientTypeOne, clientName, mydataBeanList, checkIn_image, visit_checkInText, myDataBeanList, firstLetterimg, myDataBean);
            }
        } else if (addressClientArrayList.size() > 0) {
            // A single address with a null id is ignored entirely.
            if (addressClientArrayList.get(0).getAddressId() != null) {
                // The address id is stored even when GPS is off, though nothing is posted then.
                selectedAddressType1 = addressClientArrayList.get(0).getAddressId();
                if (isGPSEnable){
                    // Coordinates that fail to parse leave -1, which fails any distance limit.
                    distanceInMeters = -1;
                    try {
                        String cooredinates = addressClientArrayList.get(0).getCoordinates();
                        String[] separated = cooredinates.split(",");
                        String latitude = separated[0];
                        String longitude = separated[1];
                        // With no stored fix, a new Location is created and kept in the field, so
                        // this and later distances are measured from that object's latitude and
                        // longitude.
                        if (location == null) {
                            location = new Location(LocationManager.GPS_PROVIDER);
                        }
                        Location loc1 = new Location("");
                        loc1.setLatitude(Double.parseDouble(latitude));
                        loc1.setLongitude(Double.parseDouble(longitude));
                        Location loc2 = new Location("");
                        loc2.setLatitude(location.getLatitude());
                        loc2.setLongitude(location.getLongitude());
                        distanceInMeters = loc1.distanceTo(loc2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!visitCheck.equalsIgnoreCase("CheckOut")) {
                        // The check-in limit applies only when its visibility flag is non-empty,
                        // is not "0", and is allowed for this client type. Otherwise the check-in
                        // is posted at any distance.
                        if (CRMStringUtil.isNonEmptyStr(CheckInDiscrepancyLimitIsVisible) && !CheckInDiscrepancyLimitIsVisible.equalsIgnoreCase("0") && isFlagAllow("CheckInDiscrepancyLimit", myDataBean.getClient_Type())) {
                            // The limit is read as meters. For example, with strDiscrepancyCheckIn
                            // "200", 150.3 m posts the check-in and 250 m shows the discrepancy
                            // toast. A distance of -1 always fails.
                            if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckIn)) {
                                checkInDistanceFlag = true;
                                postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                            } else {
                                checkInDistanceFlag = false;
                                Toast.makeText(context, strCheckInDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                            checkInDistanceFlag = true;
                        }
                        // check-in mechanism ends
                    } else {
                        // Same rule as for check-in, using the check-out limit, flag and message.
                        if (CRMStringUtil.isNonEmptyStr(CheckOutDiscrepancyLimitIsVisible) && !CheckOutDiscrepancyLimitIsVisible.equalsIgnoreCase("0") && isFlagAllow("CheckOutDiscrepancyLimit", myDataBean.getClient_Type())) {
                            if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckOut)) {
                                checkOutDistanceFlag = true;
                                postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                                if (visitCheck.equalsIgnoreCase("CheckOut")) {
                                    if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout", myDataBean.getClient_Type())) {
                                        clientType = myDataBean.getClient_Type();
                                        clientID = myDataBean.getClient_Id();
                                        this.clientTypeOne = myDataBean.getClient_Type1();
                                        this.clientName = myDataBean.getClient_Name();
                                        subClientType = mydataBeanArrayList.get(position).getContactType();
                                        // For these two company ids, the activity popup appears
                                        // only when the last order is empty or does not contain
                                        // "today" (case-insensitive).
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) {
                                            if (!CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) || !myDataBean.getLastOrder().toLowerCase().contains("today")) {
                                                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                            }
                                        } else {
                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }
                                    }
                                } else if (distanceClose.getVisibility() == View.VISIBLE){
                                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                    if (mAdapter != null) {
                                        String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                        performDispositionStage();
                                        performClientTypeFilter(text);
                                    }
                                }
                            } else {
                                checkOutDistanceFlag = false;
                                Toast.makeText(context, strCheckOutDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                            checkOutDistanceFlag = true;
                            if (visitCheck.equalsIgnoreCase("CheckOut")) {
                                if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout", myDataBean.getClient_Type())) {
                                    clientType = myDataBean.getClient_Type();
                                    clientID = myDataBean.getClient_Id();
                                    this.clientTypeOne = myDataBean.getClient_Type1();
                                    this.clientName = myDataBean.getClient_Name();
                                    subClientType = mydataBeanArrayList.get(position).getContactType();
                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) {
                                        if (!CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) || !myDataBean.getLastOrder().toLowerCase().contains("today")) {
                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }
                                    } else {
                                        showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                    }
                                } else if (distanceClose.getVisibility() == View.VISIBLE){
                                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                    if (mAdapter != null) {
                                        String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                        performDispositionStage();
                                        performClientTypeFilter(text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any visitCheck other than "CheckOut" (case-insensitive) is handled and reported as a
        // check-in.
        if (visitCheck.equalsIgnoreCase("CheckOut")) {
            return checkOutDistanceFlag;
        } else {
            return checkInDistanceFlag;
        }
    }

    /*
     * This fragment lists the user's clients and handles the check-in/check-out dialog. The dialog
     * picks a client address, applies the optional distance limits and queues the visit.
     */

    /**
     * This builds and shows the check-in/check-out dialog for one client row. The address list
     * passed in must be non-empty, and its first entry supplies the coordinates that are posted.
     */
    public void showDialogCheckIn(final Context context, final String clientId, final String visitCheck,
                                  final List<AddressBean> addressClientArrayList, String edit, final int position,
                                  final String clientTypeOne, final String clientName, final List<MyDataBean> mydataBeanList,
                                  final RelativeLayout relativeLayout, final TextView visit_checkInText,
                                  final ArrayList<MyDataBean> arraylist, final ImageView firstLetterimg,
                                  final MyDataBean myDataBean) {
        Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_check_in_visit);
        bottomSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        bottomSheet.show();
        // Back presses and outside touches do not close this dialog. It goes away only through the
        // dismiss calls in the click handler.
        bottomSheet.setCancelable(false);
        Spinner spinner = (Spinner) bottomSheet.findViewById(R.id.address_spinner);
        AddressListAdapter adapter = new AddressListAdapter(context, addressClientArrayList);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions match indexes in addressClientArrayList, because the adapter
                // is built from that same list.
                Object sel = addressClientArrayList.get(i);
                AddressBean bean = (AddressBean) sel;
                strAddressVerified = bean.getAddressImage();
                strAddressID = bean.getAddressId();
                addressCoordinate = bean.getCoordinates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImageView iv_cancel = bottomSheet.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> {
            // This only resets the "checkin" preference to "false".
            SharedPrefManager.SetPreferences(context,"checkin","false");
        });
        EditText dialogRemarks = (EditText) bottomSheet.findViewById(R.id.remarks);

        final Button checkInBtn = (Button) bottomSheet.findViewById(R.id.check_in);
        // The button label is the only record of the dialog's mode. Any non-empty edit value turns
        // it into "CheckOut", and every later branch reads the label back with
        // equalsIgnoreCase("CheckOut"). Changing this text means changing those comparisons too.
        if (!edit.equalsIgnoreCase("")) {
            checkInBtn.setText("CheckOut");
        }

        checkInBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                distanceInMeters = -1;
                try {
                    // addressCoordinate must be "lat,lng", e.g. "28.61,77.20" gives 28.61 and
                    // 77.20. A null value, a missing comma or a non-number throws, the catch
                    // swallows it, and distanceInMeters stays -1, which fails any distance limit.
                    String[] split = addressCoordinate.split(",");
                    String lat1 = split[0];
                    String lng1 = split[1];

                    double p1Lat = Double.parseDouble(lat1);
                    double p1Lng = Double.parseDouble(lng1);

                    // With no location fix the array keeps Java's default 0, so distanceInMeters
                    // becomes 0 metres rather than being left unset.
                    float[] result = new float[1];
                    if (location != null) {
                        // Location.distanceBetween writes the distance in metres into result[0].
                        // The discrepancy limits below are compared against it in the same unit.
                        Location.distanceBetween(p1Lat, p1Lng, location.getLatitude(), location.getLongitude(), result);
                    }
                    distanceInMeters = result[0];

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // strAddressVerified is set only by the spinner's selection callback. Until that
                // has fired, a tap on the button does nothing at all.
                if (strAddressVerified != null) {
                    // An empty value or "0" marks the selected address as unverified. Such a tap
                    // shows a toast and leaves the dialog open, so another address can be picked.
                    if (CRMStringUtil.isEmptyStr(strAddressVerified) || strAddressVerified.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "This Address is not Verified address Please Verified", Toast.LENGTH_SHORT).show();
                    } else {
                        //on CheckIn button method here
                        if (!checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                            // The distance limit applies only when the visibility setting is
                            // non-empty and not "0", and when isFlagAllow passes for this client
                            // type. Otherwise the visit is posted without any distance check.
                            if (CRMStringUtil.isNonEmptyStr(CheckInDiscrepancyLimitIsVisible) && !CheckInDiscrepancyLimitIsVisible.equalsIgnoreCase("0")) {
                                if (isFlagAllow("CheckInDiscrepancyLimit",myDataBean.getClient_Type())){
                                    // strDiscrepancyCheckIn must parse as a number of metres. For
                                    // example, a limit of "100" accepts 85.3 and rejects 120.0.
                                    // This parseDouble runs outside the try above, so a
                                    // non-numeric limit throws from the click handler.
                                    if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckIn)) {
                                        checkInDistanceFlag = true;
                                        // The visit is queued before the dialog closes and before
                                        // the row is redrawn by getCheckInMethod or
                                        // getCheckOutMethod.
                                        postCheckIn(strAddressID, clientId, visitCheck,
                                                addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(), myDataBean);
                                        bottomSheet.dismiss();
                                        if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                            getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                            mAdapter.notifyDataSetChanged();
                                            // The activity popup after check-out needs both
                                            // isVisiblePopupCheckOut equal to "1" and the
                                            // ActivityPopUp_Checkout flag for this client type.
                                            // The distance-filter refresh below runs only when the
                                            // popup branch is not taken.
                                            if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                                // The visit's client details are copied into
                                                // fragment fields before the popup is shown.
                                                clientType = myDataBean.getClient_Type();
                                                clientID = myDataBean.getClient_Id();
                                                MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                                MyDataFragment.this.clientName = myDataBean.getClient_Name();
                                                subClientType = myDataBean.getContactType();
                                                // For company ids "245" and "262", the visit-status
                                                // popup is skipped when the client's last-order text
                                                // contains "today", compared case-insensitively. All
                                                // other companies always get the popup here.
                                                if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                                    showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                                }
                                            }else if (distanceClose.getVisibility() == View.VISIBLE) {
                                                // The stored DistanceFilter preference is cleared
                                                // and the list filters are re-run. This happens only
                                                // while the distance filter is active, which is
                                                // shown by distanceClose being visible.
                                                SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                                if (mAdapter != null) {
                                                    // The current filter text is lower-cased with the
                                                    // default locale before it is passed to
                                                    // performClientTypeFilter.
                                                    String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                    performDispositionStage();
                                                    performClientTypeFilter(filterText1);
                                                }
                                            }
                                        } else{
                                            getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        }


                                    } else {

                                        // A visit outside the limit is not posted. The dialog is
                                        // still dismissed, so the user has to reopen it to try
                                        // again.
                                        checkInDistanceFlag = false;
                                        Toast.makeText(context, strCheckInDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                                        bottomSheet.dismiss();
                                    }
                                }else {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    postCheckIn(strAddressID, clientId, visitCheck,
                                            addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(), myDataBean);
                                    checkInDistanceFlag = true;
                                    bottomSheet.dismiss();
                                    if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                        getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        mAdapter.notifyDataSetChanged();
                                        if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                            MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                            clientType = myDataBean.getClient_Type();
                                            clientID = myDataBean.getClient_Id();
                                            MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                            subClientType = myDataBean.getContactType();
                                            if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                            }

                                        } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                            if (mAdapter != null) {
                                                String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                performDispositionStage();
                                                performClientTypeFilter(filterText1);
                                            }
                                        }
                                    } else {
                                        getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    }
                                }

                            } else {
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                postCheckIn(strAddressID, clientId, visitCheck,
                                        addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);

                                checkInDistanceFlag = true;
                                bottomSheet.dismiss();
                                if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                    getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    mAdapter.notifyDataSetChanged();
                                    if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                        MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                        clientType = myDataBean.getClient_Type();
                                        clientID = myDataBean.getClient_Id();
                                        MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                        subClientType = myDataBean.getContactType();
                                        if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {

                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }

                                    } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                        if (mAdapter != null) {
                                            String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                            performDispositionStage();
                                            performClientTypeFilter(filterText1);
                                        }
                                    }
                                } else {
                                    getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                }
                            }
                        } else {
                            //on CheckOut button method here
                            if (CRMStringUtil.isNonEmptyStr(CheckOutDiscrepancyLimitIsVisible) && !CheckOutDiscrepancyLimitIsVisible.equalsIgnoreCase("0")) {
                                if (isFlagAllow("CheckOutDiscrepancyLimit",myDataBean.getClient_Type())){
                                    // The check-out limit is strDiscrepancyCheckOut, separate from
                                    // the check-in limit, and it follows the same metre comparison
                                    // and numeric precondition.
                                    if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckOut)) {
                                        checkOutDistanceFlag = true;
                                        postCheckIn(strAddressID, clientId, visitCheck,
                                                addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);
                                        bottomSheet.dismiss();
                                        if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                            getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                            mAdapter.notifyDataSetChanged();
                                            if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                                MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                                clientType = myDataBean.getClient_Type();
                                                clientID = myDataBean.getClient_Id();
                                                MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                                subClientType = myDataBean.getContactType();
                                                if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {

                                                    showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                                }

                                            } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                                SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                                if (mAdapter != null) {
                                                    String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                    performDispositionStage();
                                                    performClientTypeFilter(filterText1);
                                                }
                                            }
                                        } else {
                                            getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        }
                                    } else {
                                        checkOutDistanceFlag = false;
                                        Toast.makeText(context, strCheckOutDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                                        bottomSheet.dismiss();
                                    }
                                }else {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    postCheckIn(strAddressID, clientId, visitCheck,
                                            addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);
                                    checkOutDistanceFlag = true;
                                    bottomSheet.dismiss();
                                    if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                        getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        mAdapter.notifyDataSetChanged();
                                        if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                            MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                            clientType = myDataBean.getClient_Type();
                                            clientID = myDataBean.getClient_Id();
                                            MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                            subClientType = myDataBean.getContactType();
                                            if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                            }

                                        } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                            if (mAdapter != null) {
                                                String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                performDispositionStage();
                                                performClientTypeFilter(filterText1);
                                            }
                                        }
                                    } else {
                                        getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    }
                                }
                            } else {
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);

                                postCheckIn(strAddressID, clientId, visitCheck,
                                        addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);

                                checkOutDistanceFlag = true;
                                bottomSheet.dismiss();
                                if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                    getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    mAdapter.notifyDataSetChanged();
                                    if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                        MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                        clientType = myDataBean.getClient_Type();
                                        clientID = myDataBean.getClient_Id();
                                        MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                        subClientType = myDataBean.getContactType();
                                        if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }

                                    } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                        if (mAdapter != null) {
                                            String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                            performDispositionStage();
                                            performClientTypeFilter(filterText1);
                                        }
                                    }
                                } else {
                                    getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                }

                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Stores the visit's unique id locally and queues the check-in / check-out location data.
     */
    protected void postCheckIn(final String selectedAddressType, final String clientId, final String visitCheck
            , final String clientLatLon, final String remarks, MyDataBean myDataBean) {
        JSONObject postParam = new JSONObject();
        // The timestamp is read once, so the local check-in row and the queued payload carry the
        // same time.
        String locationTime = CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS();
        String numberOfRetailersServiced = "";
        try {
            if (CRMStringUtil.isNonEmptyStr(visitCheck) && visitCheck.equalsIgnoreCase("checkIn")) {
                // A new unique id is created on every check-in. It is stored against the client so
                // that the matching check-out can send the same id.
                numberOfRetailersServiced = CRMStringUtil.getUniqueId(context);
                UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
                uniqueIdClientEntity.setClientId(clientId);
                uniqueIdClientEntity.setNumberOfRetailersServiced(numberOfRetailersServiced);
                uniqueIdClientEntity.setLastActivity("checkIn");
                generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);


                //checkIn then
                MultipleCheckInCheckOutEntity multipleCheckInCheckOutEntity = new MultipleCheckInCheckOutEntity();
                multipleCheckInCheckOutEntity.setCheckInDate(locationTime);
                multipleCheckInCheckOutEntity.setClientId(clientId);
                multipleCheckInCheckOutEntity.setCheckInandOutInterval("");
                multipleCheckInCheckOutEntity.setCheckOutDate("");
                generalDao.insertMultipleCheckInAndOutData(multipleCheckInCheckOutEntity);


            } else {
                // The check-in id is looked up first by clientId and then by the custom client id.
                // If neither has a record, the id sent stays an empty string.
                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientId, "checkIn");
                if (uniqueIdClientEntity != null) {
                    numberOfRetailersServiced = uniqueIdClientEntity.getNumberOfRetailersServiced();
                } else {
                    uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(myDataBean.getCustomClientId(), "checkIn");
                    if (uniqueIdClientEntity != null) {
                        numberOfRetailersServiced = uniqueIdClientEntity.getNumberOfRetailersServiced();
                    }
                }
                // The lookup above must run before these deletes, because they remove the records
                // the id is read from. Both the client id and the custom client id are cleared.
                generalDao.deleteUniqueIdClientEntity(myDataBean.getClient_Id(), "checkIn");
                generalDao.deleteUniqueIdClientEntity(myDataBean.getCustomClientId(), "checkIn");
                generalDao.deleteCheckInClient(myDataBean.getClient_Id(), myDataBean.getCustomClientId());

                // The id is written back marked "postCheckIn", so it can no longer be found by a
                // "checkIn" lookup.
                UniqueIdClientEntity uniqueIdClientEntityNew = new UniqueIdClientEntity();
                uniqueIdClientEntityNew.setClientId(clientId);
                uniqueIdClientEntityNew.setNumberOfRetailersServiced(numberOfRetailersServiced);
                uniqueIdClientEntityNew.setLastActivity("postCheckIn");
                generalDao.insertUniqueIdClientEntity(uniqueIdClientEntityNew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If building the JSON fails, the partly filled postParam is still handed to the offline
        // queue.
        try {
            postParam.put("SessionId", SessionUtil.getSessionId(context));
            postParam.put("LocationList", locationData(clientId, visitCheck, selectedAddressType,
                    remarks, numberOfRetailersServiced, locationTime));
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // The payload is passed to CRMOfflineDataUtil under the "checkInCheckOut" key for both
        // check-in and check-out.
        CRMOfflineDataUtil.performCheckInCheck(context, postParam, "checkInCheckOut", false);
    }

    /**
     * Only one of the two loaders gets a listener, chosen by whether the company id equals "282";
     * the other gets null. That way the popup is opened exactly once, on success or failure alike.
     */
    protected void showPopupVisitStatus(String clientID, String clientTypeOne, String clientName, Context context, String isActivityFlag, String openFrom, long total_time, CallLogBean callLogBean, String isCancelable, String themeColor, String pageName) {
        CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientID, SessionUtil.getCompanyId(context).equalsIgnoreCase("282") ? null : new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }
        });
        CRMNetworkUtil.loadClientLastActivityEntity(context, clientID, SessionUtil.getCompanyId(context).equalsIgnoreCase("282") ? new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }
        } : null);
    }

    /**
     * Every per-dialog field and map is reset before anything else, because they are instance
     * state shared across dialogs. A value left from the previous client would otherwise end up in
     * this submission.
     */
    protected void showPopupVisitStatusPopUp(String clientID, String clientTypeOne, String clientName, Context context, String isActivityFlag, String openFrom, long total_time, CallLogBean callLogBean, String isCancelable, String themeColor, String pageName) {
        dataArrayList.clear();
        mediaFile = null;
        mediaFileName = "";
        currentDispositionAction = null;
        currentStageAction = null;
        firstValueHashMap.clear();
        depthValueResultActivityDynamic.clear();
        filesObject.clear();
        filesObjectLocation.clear();
        displayItemActivityDynamicWorkFlowSet.clear();
        this.clientID = clientID;
        this.clientTypeOne = clientTypeOne;
        this.pageName = pageName;
        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientID, clientID);
        // An inactive client gets no dialog and no database writes. The state above has already
        // been cleared.
        if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive")) {
            return;
        }
        UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
        uniqueIdClientEntity.setClientId(clientID);
        uniqueIdClientEntity.setClientName(clientName);
        uniqueIdClientEntity.setClientType1(clientTypeOne);
        uniqueIdClientEntity.setLastActivity(pageName);
        uniqueIdClientEntity.setClientType(clientType);
        uniqueIdClientEntity.setNumberOfRetailersServiced(subClientType);
        // "MyClient" marks records written by this method. The fallback lookup below only accepts
        // a record carrying this marker.
        uniqueIdClientEntity.setAddressId("MyClient");
        uniqueIdClientEntity.setBillNo(isActivityFlag);
        uniqueIdClientEntity.setGstIn(isCancelable);
        if (myDataBean != null) {
            // A "postCheckIn" record is consumed here: its key becomes postCheckOutUniqueKey and
            // the new record's fullAddress, and it is then deleted. Without one, the key is taken
            // from an earlier record for the same page.
            UniqueIdClientEntity uniqueIdClientEntityTemp = generalDao.getUniqueIdClientEntity(clientID, "postCheckIn");
            if (uniqueIdClientEntityTemp != null) {
                postCheckOutUniqueKey = uniqueIdClientEntityTemp.getNumberOfRetailersServiced();
                uniqueIdClientEntity.setFullAddress(uniqueIdClientEntityTemp.getNumberOfRetailersServiced());
            } else {
                uniqueIdClientEntityTemp = generalDao.getUniqueIdClientEntity(clientID, pageName);
                if (uniqueIdClientEntityTemp != null && CRMStringUtil.isNonEmptyStr(uniqueIdClientEntityTemp.getAddressId()) && uniqueIdClientEntityTemp.getAddressId().equalsIgnoreCase("MyClient")) {
                    postCheckOutUniqueKey = uniqueIdClientEntityTemp.getFullAddress();
                    uniqueIdClientEntity.setFullAddress(uniqueIdClientEntityTemp.getFullAddress());
                }
            }
            generalDao.deleteUniqueIdClientEntity(clientID, "postCheckIn");
        }
        // The record is only stored when isCancelable is "1". The dismiss listener further down
        // deletes by clientID and pageName in every case.
        if (CRMStringUtil.isNonEmptyStr(isCancelable) && isCancelable.equalsIgnoreCase("1")) {
            generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
        }
        Dialog activitySheet = new Dialog(context);
        activitySheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activitySheet.setContentView(R.layout.activity_type);
        activitySheet.setCancelable(false);
        linearLayoutSubAct = (LinearLayout) activitySheet.findViewById(R.id.subactivity_spinner_layout);
        addressSpinner = (Spinner) activitySheet.findViewById(R.id.visit_status_spinner);
        RecyclerView mRecyclerView = (RecyclerView) activitySheet.findViewById(R.id.schedule_recycler_view);
        bindActivityDaysAdapter(dateArray, mRecyclerView, isActivityFlag);
        LinearLayout activityLayout = (LinearLayout) activitySheet.findViewById(R.id.activity_layout);
        TextView textViewTitle = (TextView) activitySheet.findViewById(R.id.title);
        RelativeLayout relativeLayoutDate = (RelativeLayout) activitySheet.findViewById(R.id.relative_layout_date_filter);
        RelativeLayout headLayout = (RelativeLayout) activitySheet.findViewById(R.id.top_layout);
        ImageView mImageClose = (ImageView) activitySheet.findViewById(R.id.close);
        mImageClose.setOnClickListener(v -> activitySheet.dismiss());
        relativeLayoutDate.setVisibility(View.VISIBLE);
        LinearLayout mark_closed_lead = (LinearLayout) activitySheet.findViewById(R.id.mark_closed_lead);
        CheckBox closed_lead_check_box = (CheckBox) activitySheet.findViewById(R.id.closed_lead_check_box);
        EditText closed_lead_remark = (EditText) activitySheet.findViewById(R.id.closed_lead_remark);
        closed_lead_remark.setHint(R.string.remark);
        mark_closed_lead.setVisibility(View.GONE);
        closed_lead_remark.setVisibility(View.GONE);
        // The closed-lead option stays hidden unless the admin setting allows it for this client
        // type and the page is "ActivityForm".
        if (closedLeadOnActivityForm != null && CRMAppUtil.isFlagAllow(closedLeadOnActivityForm, clientType) && pageName.equalsIgnoreCase("ActivityForm")) {
            if (CRMStringUtil.isNonEmptyStr(closedLeadOnActivityForm.getDisplayName())) {
                closed_lead_check_box.setText(closedLeadOnActivityForm.getDisplayName());
            }
            mark_closed_lead.setVisibility(View.VISIBLE);
        }
        // A checked-in client never sees the closed-lead option, whatever the admin setting says.
        if (myDataBean != null && myDataBean.getCheckIn().equalsIgnoreCase("1")) {
            mark_closed_lead.setVisibility(View.GONE);
        }
        // Each click flips the remark's visibility and the visibility of both Next and Submit, so
        // they stay in step only while clicks alternate. The hint is a won reason when the last
        // order starts with "Last order" and a lost reason otherwise. submit and btnNextActivity
        // are assigned further down, before any click can reach this listener.
        closed_lead_check_box.setOnClickListener(v -> {
            closed_lead_remark.setVisibility(closed_lead_remark.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            closed_lead_remark.setText("");
            if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().startsWith("Last order")) {
                if (CRMStringUtil.isNonEmptyStr(closedLeadOnActivityForm.getSubGroup())) {
                    closed_lead_remark.setHint(closedLeadOnActivityForm.getSubGroup());
                } else {
                    closed_lead_remark.setHint("Please Enter won reason");
                }
            } else {
                if (CRMStringUtil.isNonEmptyStr(closedLeadOnActivityForm.getNavigateURL())) {
                    closed_lead_remark.setHint(closedLeadOnActivityForm.getNavigateURL());
                } else {
                    closed_lead_remark.setHint("Please Enter lost reason");
                }
            }
            btnNextActivity.setVisibility(btnNextActivity.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            submit.setVisibility(submit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        ImageView viewClientActivityHistory = (ImageView) activitySheet.findViewById(R.id.client_activity_history);
        ImageView mImageRefresh = (ImageView) activitySheet.findViewById(R.id.refresh_form);
        // One listener serves every loader started from this dialog. 1020 replaces the item list,
        // 1017 appends to it, 2060 marks the tapped button as an order placed, and 2015 (from
        // verifyClientCriteria) submits the activity.
        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String errorMsg, int requestCode) {
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                switch (requestCode) {
                    case EltaTiaConstants.loadActivityFlowDataOffline:
                        if (response != null) {
                            dataArrayList.clear();
                            // For 1020 the response is the collection itself. For 1017 it is
                            // wrapped in a Retrofit Response and the body is taken.
                            dataArrayList.addAll((Collection<? extends ActivityDynamicWorkFlow>) response);
                            totalActivityFormArrayList.clear();
                            fillDataArrayList(dataArrayList);
                            // The sheet is shown from here only when parentView is hidden, which
                            // is the case for pages other than the two activity forms, and only
                            // when at least one item arrived. Form pages are shown directly
                            // further down.
                            if (parentView.getVisibility() == View.GONE && dataArrayList.size() != 0) {
                                activitySheet.show();
                            }
                            if (dynamicFieldListAdaptor != null) {
                                dynamicFieldListAdaptor.notifyDataSetChanged();
                            }
                        }
                        break;
                    case EltaTiaConstants.loadActivityFlowData:
                        if (response != null) {
                            // This local list shadows the field, which is why the field is reached
                            // through MyDataFragment.this.
                            ArrayList<ActivityDynamicWorkFlow> dataArrayList = new ArrayList<>((Collection<? extends ActivityDynamicWorkFlow>) ((Response<?>) response).body());
                            MyDataFragment.this.dataArrayList.addAll(dataArrayList);
                            totalActivityFormArrayList.clear();
                            fillDataArrayList(MyDataFragment.this.dataArrayList);
                            if (dynamicFieldListAdaptor != null) {
                                dynamicFieldListAdaptor.notifyDataSetChanged();
                            }
                            if (parentView.getVisibility() == View.GONE && MyDataFragment.this.dataArrayList.size() != 0) {
                                activitySheet.show();
                            }
                        }
                        break;
                    case EltaTiaConstants.buildOrderByImage:
                        if (targetTextView != null) {
                            targetTextView.setEnabled(false);
                            targetTextView.setTextColor(Color.WHITE);
                            targetTextView.setText(R.string.order_place_title);
                            // Uses whichever item was last passed to onDynamicClick. The order
                            // result is recorded against that item and its id is appended to its
                            // parent's list.
                            depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, currentActivityDynamicWorkFlow.getDisplayName(), targetTextView, currentActivityDynamicWorkFlow.getDataType()));
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String displayName = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId()) + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), displayName);
                            } else {
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                        break;
                    case EltaTiaConstants.getClientStageData:
                        submitActivityForm(activitySheet, openFrom, false, isActivityFlag, this);
                        break;
                    default:
                        break;
                }
            }
        };
        // When distanceClose is visible, the stored DistanceFilter preference is cleared. The list
        // is then filtered again by disposition stage and the current filter text only.
        if (distanceClose.getVisibility() == View.VISIBLE) {
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            if (mAdapter != null) {
                String filterText = this.filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(filterText);
            }
        }
        mImageRefresh.setVisibility(View.VISIBLE);
        // Refresh needs a connection. It clears the stage and disposition lists and the extra
        // views, flags ActivityDynamicForm as "1", and reloads both the activity types and the
        // form items.
        mImageRefresh.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(context)) {
                currentStageActionList.clear();
                currentDispositionActionList.clear();
                layoutAlongWith.removeAllViews();
                SharedPrefManager.SetPreferences(context, "ActivityDynamicForm", "1");
                callDynamicActivity(clientTypeOne, clientID, isActivityFlag);
                CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, pageName, EltaTiaConstants.loadActivityFlowDataOffline, clientID);
            } else {
                DialogUtil.showNoConnectionDialog(context);
            }
        });
        viewClientActivityHistory.setOnClickListener(v -> {
            activitySheet.dismiss();
        });
        viewClientActivityHistory.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(isClientActivityHistory) && isClientActivityHistory.equalsIgnoreCase("1") && isFlagAllow("ClientActivityHistory", clientType)) {
            viewClientActivityHistory.setVisibility(View.VISIBLE);
        }
        // A view holds one click listener, so this one replaces the dismiss-only listener set
        // above. Nothing happens when no navigate URL is configured.
        viewClientActivityHistory.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(clientActivityHistoryHomeMenuBean.getNavigateURL())) {
                String urlWithValues = URLConstants.WEB_VIEW_BASE_URL + clientActivityHistoryHomeMenuBean.getNavigateURL();
                // The placeholders @Session, @EmpId and @Client_Id in the configured path are
                // replaced with the current session, employee and client.
                urlWithValues = urlWithValues.replace("@Session", SessionUtil.getSessionId(context));
                urlWithValues = urlWithValues.replace("@EmpId", SessionUtil.getEmpId(context));
                urlWithValues = urlWithValues.replace("@Client_Id", clientID);
                CRMAppUtil.openVerticalWebViewActivity(context, urlWithValues, clientActivityHistoryHomeMenuBean.getDisplayName());
            }
        });
        // The title reads "type/name". For example, "Retailer" and "Shop A" give "Retailer/Shop
        // A"; with no type it is just the name, and with neither it is empty.
        StringBuilder clientNameStringBuilder = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(clientType)) {
            clientNameStringBuilder.append(clientType).append("/");
        }
        if (CRMStringUtil.isNonEmptyStr(clientName)) {
            clientNameStringBuilder.append(clientName);
        }
        textViewTitle.setText(clientNameStringBuilder.toString());
        submit = (Button) activitySheet.findViewById(R.id.submit);
        imgDatePicker = (ImageView) activitySheet.findViewById(R.id.select_date);
        imgDatePicker.setOnClickListener(this);
        layoutAlongWith = (LinearLayout) activitySheet.findViewById(R.id.main_layout);
        layoutAlongWith.removeAllViews();
        layoutAlongWith.setGravity(Gravity.CENTER_VERTICAL);
        txtActvityTime = (TextView) activitySheet.findViewById(R.id.txt_Time);
        txtSelectedDate = (TextView) activitySheet.findViewById(R.id.txt_selected_date);
        textVisitActivity = (TextView) activitySheet.findViewById(R.id.txt_activity);
        textVisitActivity.setOnClickListener(this);
        txtActvityDate = (TextView) activitySheet.findViewById(R.id.txt_date);
        radio_client_type = (RadioGroup) activitySheet.findViewById(R.id.radio_client_type);
        radio_lead = (RadioButton) activitySheet.findViewById(R.id.radio_lead);
        btnNextActivity = (Button) activitySheet.findViewById(R.id.btnNextActivity);
        radio_client = (RadioButton) activitySheet.findViewById(R.id.radio_client);
        radio_lead.setVisibility(View.GONE);
        radio_client.setVisibility(View.GONE);
        AdminSetting closedLeadAdminSetting = generalDao.getAdminSettingFlag("NextActivityButton");
        // The lead/client radios are shown only when the NextActivityButton setting has display
        // order "1".
        if (closedLeadAdminSetting != null && CRMStringUtil.isNonEmptyStr(closedLeadAdminSetting.getDisplayOrder()) && closedLeadAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
            radio_lead.setVisibility(View.VISIBLE);
            radio_client.setVisibility(View.VISIBLE);
        }
        // Client is preselected and lead is never clickable. For company id "282", client is also
        // disabled.
        radio_client.setChecked(true);
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
            radio_client.setEnabled(false);
        }
        radio_lead.setClickable(false);
        radio_client.setOnClickListener(view -> {
            radio_lead.setChecked(false);
            if (isActivityFlag.length() > 0) {
                if (isActivityFlag.equalsIgnoreCase("Missed Beat Plan")) {
                    textVisitActivity.setText(isActivityFlag);
                }
            } else {
                textVisitActivity.setText("");
            }
            closed_lead_remark.setVisibility(View.GONE);
            mark_closed_lead.setVisibility(View.GONE);
            // The check-in form loads activities with the client type "Company" instead of the
            // client's own type.
            if (pageName.equalsIgnoreCase("ActivityForm") || pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
                if (pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
                    callDynamicActivity("Company", clientID, isActivityFlag);
                } else {
                    callDynamicActivity(clientTypeOne, clientID, isActivityFlag);
                }
                getActivityType(clientTypeOne, false);
            }
            CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, pageName, EltaTiaConstants.loadActivityFlowDataOffline, clientID);
            performDispositionStage();
        });
        ImageView mImageCancel = (ImageView) activitySheet.findViewById(R.id.iv_cancel);
        // isCancelable is dereferenced directly here, so callers must pass a non-null value. "1"
        // hides the cancel icon.
        if (isCancelable.equalsIgnoreCase("1")) {
            mImageCancel.setVisibility(View.GONE);
        } else {
            mImageCancel.setVisibility(View.VISIBLE);
        }
        // The sheet is dismissed before the next-activity dialog opens. That dialog reports back
        // through the same listener.
        btnNextActivity.setOnClickListener(v -> {
            activitySheet.dismiss();
            DialogUtilOrderSale.openNextActivityLogDialog(context, this.clientID, clientName, isActivityFlag, openFrom, crmResponseListener);
            mImageCancel.setVisibility(View.GONE);
            mImageRefresh.setVisibility(View.GONE);
            mark_closed_lead.setVisibility(View.GONE);
        });
        getCurrentTime();
        txtActvityDate.setText(CRMStringUtil.getCurrentDateMMDDYY());
        // By Java precedence this reads as (non-empty and "ActivityForm") or
        // "client_Checkin_ActivityForm".
        if (CRMStringUtil.isNonEmptyStr(pageName) && pageName.equalsIgnoreCase("ActivityForm") || pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
            if (pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
                callDynamicActivity("Company", clientID, isActivityFlag);
            } else {
                callDynamicActivity(clientTypeOne, clientID, isActivityFlag);
            }
            getActivityType(clientTypeOne, false);
        }
        // A fixed activity flag locks the activity choice to that value.
        if (!isActivityFlag.equalsIgnoreCase("")) {
            textVisitActivity.setText(isActivityFlag);
            textVisitActivity.setEnabled(false);
            activityLayout.setEnabled(false);
        }
        // Theme codes "0" to "7" pick the header colour, button background and activity theme. "2"
        // and "3" share a style, and null or any other value falls back to the same look as "0".
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.green_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.green_button_bg));
            getActivity().setTheme(R.style.AppThemeRSM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.brown_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.brown_button_bg));
            getActivity().setTheme(R.style.AppThemeZBM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            getActivity().setTheme(R.style.AppThemeINDO);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            getActivity().setTheme(R.style.AppThemeFNP);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_button_bg));
            getActivity().setTheme(R.style.AppThemeRED);
        } else {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        }
        activityLayout.setOnClickListener(view -> {
            showPopChooseActivity(context, clientTypeOne, isActivityFlag);
        });
        textVisitActivity.setOnClickListener(view -> {
            showPopChooseActivity(context, clientTypeOne, isActivityFlag);
        });
        addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Stores the trimmed step name of the selected row. Any failure is logged and
                    // leaves the previous value in place.
                    activityTypeData = ((ActivityWorkFlow) parent.getItemAtPosition(position)).getStepName().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Cancel asks for confirmation first and dismisses only on confirm. The close icon above
        // dismisses at once.
        mImageCancel.setOnClickListener(v -> {
            DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.activity_not_submitted_form), new OnDialogClick() {
                @Override
                public void onSubmitClick(Object result, int requestCode) {
                    activitySheet.dismiss();
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            });
        });

        // The order matters: the location flag is set first, then a closed-lead submission
        // short-circuits everything else. A normal submission needs a stage action selected before
        // client criteria are verified.
        submit.setOnClickListener(view -> {
            addLocationServiceFlag(SessionUtil.getCompanyId(context), isActivityFlag, context);
            if (checkMarkClosedLead(context, this.clientID, this.clientTypeOne, myDataBean, closed_lead_check_box, closed_lead_remark)) {
                directMarkClose(activitySheet, btnNextActivity, openFrom, crmResponseListener, closed_lead_check_box, closed_lead_remark, context, myDataBean);
                return;
            }
            if (currentStageAction == null) {
                Toast.makeText(context, R.string.select_activity, Toast.LENGTH_SHORT).show();
                return;
            }
            verifyClientCriteria(crmResponseListener, currentStageAction);
        });
        // Any dismissal deletes this client's record for the page, including the one inserted
        // above.
        activitySheet.setOnDismissListener(dialog -> {
            generalDao.deleteUniqueIdClientEntity(clientID, pageName);
        });
        // Dispatches by the kind of view tapped. A LinearLayout is a single choice under its
        // parent; an EditText is text input, or speech input when no layout is passed; a CheckBox
        // is a multi choice; another TextView is a button, date, time or file field; a
        // RelativeLayout is an image field.
        OnDynamicClick onDynamicClick = (activityDynamicWorkFlow, view, linearLayoutTemp) -> {
            if (linearLayoutTemp != null) {
                this.currentLinearLayout = linearLayoutTemp;
            }
            // Stored before dispatch because the 2060 response handler and the date/time helpers
            // read this field later.
            this.currentActivityDynamicWorkFlow = activityDynamicWorkFlow;
            if (view instanceof LinearLayout) {
                // Parent id 0 marks a top-level item, which is never reset here. For a child, the
                // rest of the parent's branch is reset and the parent's value is replaced by this
                // single id, so only one option stays chosen.
                if (activityDynamicWorkFlow.getParentId() != 0) {
                    resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), activityDynamicWorkFlow.getParentId()));
                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    for (ActivityDynamicWorkFlow dynamicWorkFlowTemp : activityDynamicWorkFlow.getChild()) {
                        depthValueResultActivityDynamic.remove(dynamicWorkFlowTemp.getDynamicId());
                        resetValue(activityDynamicWorkFlow);
                    }
                }
            } else if (view instanceof TextView) {
                // EditText and CheckBox are both TextView subclasses, so they must be tested
                // inside this branch before the plain TextView case below. Moving the plain case
                // first would send text fields and check boxes down the button/date path.
                if(view instanceof EditText){
                    targetEditText = (EditText) view;
                    if(linearLayoutTemp != null){
                        // Empty text takes this field's id out of its parent's list. For example,
                        // "11,14" minus 14 gives "11", and "11" minus 11 gives "". An empty result
                        // drops the parent entry and resets that branch.
                        if(CRMStringUtil.isEmptyStr(targetEditText)){
                            ///Remove object
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                            if(CRMStringUtil.isNonEmptyStr(value)){
                                if (value.split(",").length > 1) {
                                    value = ("," + value + ",").replace("," + currentActivityDynamicWorkFlow.getDynamicId() + ",", ",").replaceAll("^,|,$", "");
                                } else {
                                    value = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                }
                                if(CRMStringUtil.isEmptyStr(value)){
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId()));
                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getParentId());
                                }else{
                                    String displayName = value + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), displayName);
                                }
                            }
                        }else{
                            // Non-empty text stores the value and moves this id to the end of the
                            // parent's list without duplicating it. For example, "11,14,15" with
                            // id 14 becomes "11,15" and then "11,15,14".
                            depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(activityDynamicWorkFlow, CRMStringUtil.getTextFromView(targetEditText), targetEditText, currentActivityDynamicWorkFlow.getDataType()));
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if(CRMStringUtil.isNonEmptyStr(value)){
                                    if (value.split(",").length > 1) {
                                        value = ("," + value + ",").replace("," + currentActivityDynamicWorkFlow.getDynamicId() + ",", ",").replaceAll("^,|,$", "");
                                    } else {
                                        value = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                    }
                                    if(CRMStringUtil.isEmptyStr(value)){
                                        value = "" + currentActivityDynamicWorkFlow.getDynamicId();
                                    }else{
                                        value =  value + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                    }
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), value);
                                }else{
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                                }
                            } else {
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                    }else{
                        // Without a layout, the tap starts speech input. The result comes back
                        // under request code 7001.
                        CRMUtilSpeechToText.speechToText(getContext(), this, EltaTiaConstants.micText);
                    }
                }else if (view instanceof CheckBox) {
                    CheckBox normalCheckBox = ((CheckBox) view);
                    depthValueResultActivityDynamic.put(activityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(activityDynamicWorkFlow, String.valueOf(normalCheckBox.isChecked()), normalCheckBox, currentActivityDynamicWorkFlow.getDataType()));
                    // Checking appends this id to the parent's list. Unchecking removes it from
                    // both maps and from the list, and resets the parent's branch once the list is
                    // empty.
                    if (normalCheckBox.isChecked()) {
                        if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                            String displayName = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId()) + "," + currentActivityDynamicWorkFlow.getDynamicId();
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), displayName);
                        } else {
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                        }
                    } else {
                        // Any exception while undoing the selection is logged and swallowed, so
                        // the maps can be left partly updated.
                        try {
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if (CRMStringUtil.isNonEmptyStr(value)) {
                                    // Whole ids only: unticking 4 leaves "14" in "4,14".
                                    value = ("," + value + ",").replace("," + currentActivityDynamicWorkFlow.getDynamicId() + ",", ",");
                                    value = value.substring(1, Math.max(1, value.length() - 1));
                                    if (CRMStringUtil.isEmptyStr(value)) {
                                        firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                        resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId()));
                                    } else {
                                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), value);
                                    }
                                } else {
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    targetTextView = (TextView) view;
                    // Button actions are matched case-insensitively, and an unknown action does
                    // nothing.
                    if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("button")) {
                        if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())) {
                            switch (activityDynamicWorkFlow.getAction().toLowerCase()) {
                                case "product_category":
                                    openOrderActivityBrand(CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "", true);
                                    break;
                                case "orderbyimage":
                                    openOrderActivity(CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "");
                                    break;
                                case "orderdetails":
                                    ClientEntity clientEntityTemp = generalDao.getClientEntity(clientID);

                                    // The product list opens only when categories or brands are
                                    // available and the client has a source. The source client's
                                    // id and type are added when that client is found, and the
                                    // result returns under 1111. Otherwise the place-order dialog
                                    // is shown.
                                    if (isCategoryBrandAvailable && clientEntityTemp != null && CRMStringUtil.isNonEmptyStr(clientEntityTemp.getClientSource())) {
                                        Intent intent = new Intent(getContext(), NewProductList.class);
                                        intent.putExtra("clientName", clientName);
                                        intent.putExtra("clientId", clientID);
                                        intent.putExtra("ClientType", clientType);
                                        intent.putExtra("isFromActivityFlow", true);
                                        intent.putExtra("isOrderByImage", false);
                                        intent.putExtra("fromMyData", true);
                                        intent.putExtra("isCallOnlyOrder", CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "");
                                        intent.putExtra("category_availability", false);
                                        ClientEntity clientEntity = generalDao.getClientEntity(clientEntityTemp.getClientSource());
                                        if (clientEntity != null) {
                                            intent.putExtra("clientIdSource", clientEntity.getClientId());
                                            intent.putExtra("client_type_source", clientEntity.getClientType());
                                        }
                                        startActivityForResult(intent, 1111);
                                    } else {
                                        DialogUtilOrderSale.showPlaceOrderDialog(context, this, null, clientID, "", false, true, CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "");
                                        //to show call only order
                                    }
                                    break;
                                case "payment":
                                    DialogUtilOrderSale.openPaymentDialog(this.getContext(), targetTextView);
                                    break;
                            }
                        }
                    } else {
                        // Data types here are matched case-sensitively, unlike "button" above.
                        // "file" and "image" share the collection picker, and other types do
                        // nothing.
                        switch (activityDynamicWorkFlow.getDataType()) {
                            case "date":
                                CRMAppUtil.performDateSelection(getContext(), targetTextView, false, currentActivityDynamicWorkFlow, firstValueHashMap);
                                break;
                            case "time":
                                CRMAppUtil.performTimeSelection(getContext(), targetTextView, currentActivityDynamicWorkFlow, firstValueHashMap);
                                break;
                            case "file":
                            case "image":
                                openImageCollection();
                                break;
                        }
                    }
                }
            } else if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                targetTextView = (TextView) relativeLayout.findViewWithTag("child_text");
                targetImageView = (ImageView) relativeLayout.findViewById(R.id.child_image_view);
                // A new file name is generated on every tap so captures do not overwrite each
                // other.
                mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                    // Without camera hardware, a live-image tap does nothing.
                    if (CRMImageUtil.checkCameraHardware(getContext())) {
                        // Camera permission is asked first (request 1), then read-media-images on
                        // API 33 and up or write-storage below (request 2). Capture starts only
                        // when both are already granted.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        } else if (ContextCompat.checkSelfPermission(getContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                        } else {
                            // A live image whose display name contains "Signature" opens the sign
                            // pad (2086) instead of the camera (5002).
                            if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") && activityDynamicWorkFlow.getDisplayName().contains("Signature")) {
                                mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                                Intent intent = new Intent(context, SignPadActivity.class);
                                intent.putExtra("media_name", mediaFileName);
                                startActivityForResult(intent, EltaTiaConstants.signPadActivity);
                            } else {
                                CRMImageUtil.openCamera(getActivity(), this, mediaFileName, EltaTiaConstants.CamSelectionACTION);
                            }
                        }
                    }
                } else {
                    if ((activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") && activityDynamicWorkFlow.getDisplayName().contains("Signature"))) {
                        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                        Intent intent = new Intent(context, SignPadActivity.class);
                        intent.putExtra("media_name", mediaFileName);
                        startActivityForResult(intent, EltaTiaConstants.signPadActivity);
                    } else {
                        openImageCollection();
                    }
                }
            }
        };
        dataArrayList.clear();
        CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, pageName, EltaTiaConstants.loadActivityFlowDataOffline, clientID);
        parentItemDynamicListView = (RecyclerView) activitySheet.findViewById(R.id.parent_list);
        parentView = activitySheet.findViewById(R.id.head_linear_layout);
        parentView.setVisibility(View.VISIBLE);
        // For any non-empty page other than the two activity forms, the header and refresh are
        // hidden and the sheet waits for data in the listener. Otherwise it is shown now, and a
        // failure to show is logged and leaves it hidden.
        if (CRMStringUtil.isNonEmptyStr(pageName) && (!pageName.equalsIgnoreCase("ActivityForm") && !pageName.equalsIgnoreCase("client_Checkin_ActivityForm"))) {
            parentView.setVisibility(View.GONE);
            mImageRefresh.setVisibility(View.GONE);
        } else {
            try {
                activitySheet.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adaptor is set up last, once parentItemDynamicListView has been looked up.
        setUpAdaptor(onDynamicClick);
    }

    void onVisitStatusActivityClick(String visitClient, String clientID, String isActivityFlag, EditText et_Objective, String formType,
                                    LinearLayout ll_activity, CRMResponseListener listener, View parentView){
        callDynamicActivity(visitClient, clientID, isActivityFlag);
        et_Objective.setVisibility(View.GONE);
        // The activity layout is shown only when the setting exists, allows this client type, and
        // the form type is "ActivityForm", ignoring case.
        if (closedLeadOnActivityForm != null && CRMAppUtil.isFlagAllow(closedLeadOnActivityForm, clientType) && formType.equalsIgnoreCase("ActivityForm")){
            ll_activity.setVisibility(View.VISIBLE);
        }
        // Cleared before loading so items from an earlier form are not mixed into the new flow.
        dataArrayList.clear();
        CRMOfflineDataUtil.loadActivityFlowData(getContext(), listener, clientType, subClientType, formType, EltaTiaConstants.loadActivityFlowDataOffline, clientID);
        this.parentView.setVisibility(View.VISIBLE);
    }

    void onVisitStatusSubmitClick(Dialog visitStatusDialog, String isFrom, String isActivityFlag, CRMResponseListener listener, LinearLayout visitStatusLayout, Context context, ImageView iv_strike, ImageView iv_lead, View parentView){
        // A non-empty dynamic form list takes priority; otherwise submission needs at least one
        // flow item. Nothing is hidden when validation fails, so the user can correct the form.
        if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0) {
            if (validate(dynamicFormBeanLeadClientArrayList)){
                submitActivityForm(visitStatusDialog, isFrom, true, isActivityFlag, listener);
                dataArrayList.clear();
                visitStatusLayout.setVisibility(View.GONE);
                // Company id 282 hides both icons here but only iv_strike in the branch below.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                    iv_strike.setVisibility(View.GONE);
                    iv_lead.setVisibility(View.GONE);
                }
                this.parentView.setVisibility(View.GONE);
            }
        } else {
            if (dataArrayList.size() > 0) {
                submitActivityForm(visitStatusDialog, isFrom, true, isActivityFlag, listener);
                dataArrayList.clear();
                visitStatusLayout.setVisibility(View.GONE);
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                    iv_strike.setVisibility(View.GONE);
                }
                this.parentView.setVisibility(View.GONE);
            }
        }
    }

    void onVisitStatusProceedClick(String isActivityFlag, Context context, CheckBox addNeedCheckBox, EditText et_Objective, MyDataBean dayPlanBean, Dialog visitStatusDialog, String isFrom, CRMResponseListener listener, View rootView){
        // The per-day limit is read from the setting's display order, e.g. "5": with 5 already
        // scheduled a lead visit is refused, with 4 it proceeds. A fetchScheduleLimit of 0 skips
        // the check.
        if (radio_lead.isChecked() && clientSelectionLimitOnPJP != null && fetchScheduleLimit != 0 && CRMStringUtil.isNonEmptyStr(clientSelectionLimitOnPJP.getDisplayOrder())) {
            int pjpClientSelectionLimit = Integer.parseInt(clientSelectionLimitOnPJP.getDisplayOrder());
            if (isActivityFlag.equalsIgnoreCase("visit")) {
                if (fetchScheduleLimit >= pjpClientSelectionLimit) {
                    CRMAppUtil.showToast(context, "Please select another date your schedule is packed for the day");
                    return;
                }
            }
        }

        // For company id 282 only, and only when isDatecompare holds for today and nextDate, a
        // visible empty remark blocks a lead.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
            if (CRMStringUtil.isNonEmptyStr(nextDate) && CRMStringUtil.isDatecompare(CRMStringUtil.getCurrentDateMMDDYYYY(), nextDate)) {
                if (radio_lead.isChecked()) {
                    if (et_Info1Remark.getVisibility() == View.VISIBLE) {
                        if (et_Info1Remark.getText().toString().equalsIgnoreCase("")) {
                            CRMAppUtil.showToast(context, "Please select Objective");
                            return;
                        }
                    }
                }
            }
        }

        // The inactive update must have a remark and a connection; its response is not awaited, so
        // submission below continues at once.
        if (addNeedCheckBox.getVisibility() == View.VISIBLE && addNeedCheckBox.isChecked() && closedLeadOnActivityForm != null) {
            if (CRMStringUtil.isEmptyStr(et_Objective)) {
                et_Objective.setError("Please enter the remark.");
                return;
            } else {
                if (!DialogUtil.checkInternetConnection(context)) {
                    DialogUtil.showNoConnectionDialog(context);
                    return;
                }
                CRMBuildQueries.performInActiveUpdateClient(context, dayPlanBean, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                    }

                    @Override
                    public void onFail(String message, int requestCode) {
                    }
                }, "InActive", CRMStringUtil.getTextFromView(et_Objective));
            }
        }

        // For company id 268 the checks run in this order, and any message ends the chain without
        // submitting. A click counter of 0 means that picker was never used.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && dispositionTextView != null && stageTextView != null && DispositionClick == 0 && StageClick == 0) {
            CRMAppUtil.showToast(context, "Please Select Stage or Disposition first");
        }
        else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && dispositionTextView != null && DispositionClick == 0) {
            CRMAppUtil.showToast(context, "Please Select Disposition first");
        }
        else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && stageTextView != null && StageClick == 0) {
            CRMAppUtil.showToast(context, "Please Select Stage first");
        }else if (!isUpdateClient && SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && CRMStringUtil.isNonEmptyStr(clientType) && (clientType.equalsIgnoreCase("Lead") || clientType.equalsIgnoreCase("Site") || clientType.equalsIgnoreCase("Lead Site"))) {
            CRMAppUtil.showToast(context, "Please Update Disposition first");
        }
        else {
            if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0) {
                if (validate(dynamicFormBeanLeadClientArrayList)){
                    submitActivityForm(visitStatusDialog, isFrom, false, isActivityFlag,listener );
                    // These resets run once submitActivityForm returns, whether or not its
                    // required-item check passed.
                    StageClick = 0;
                    DispositionClick = 0;
                    dispositionTextView = null;
                    stageTextView = null;
                    isUpdateClient = false;
                }
            } else {
                if (dataArrayList.size() > 0) {

                    submitActivityForm(visitStatusDialog, isFrom, false,isActivityFlag, listener);

                    StageClick = 0;
                    DispositionClick = 0;
                    dispositionTextView = null;
                    stageTextView = null;
                    isUpdateClient = false;
                } else {
                    // With nothing to submit the dialog just closes; when opened from a field
                    // activity the marker is cleared and the host activity finishes.
                    visitStatusDialog.dismiss();
                    if (CRMStringUtil.isNonEmptyStr(fromFieldActivity)) {
                        fromFieldActivity = "";
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Sets the location flag before a submission: isLocationServiceEnabled refreshes
     * Location_Type ("ON", "network" or "_OFF").
     */
    protected void addLocationServiceFlag(String companyId, String isActivityFlag, Context context) {
        isLocationServiceEnabled(context);
    }

    /**
     * A submission closes the lead when the closed-lead option is on screen and ticked, for a
     * client found in the local list.
     */
    protected boolean checkMarkClosedLead(Context context, String clientID, String clientTypeOne, MyDataBean myDataBean, CheckBox closedLeadCheckBox, EditText closedLeadRemark) {
        return closedLeadOnActivityForm != null && myDataBean != null && closedLeadCheckBox.isShown() && closedLeadCheckBox.isChecked();
    }

    /**
     * Closes the lead as the visit-status popup does: the remark is required and so is a
     * connection; the client is then marked inactive with the remark
     * (MyCandidate/UpdateClientDynamicField) and the sheet closes. No activity is submitted.
     */
    protected void directMarkClose(Dialog activitySheet, Button btnNextActivity, String openFrom, CRMResponseListener listener, CheckBox closedLeadCheckBox, EditText closedLeadRemark, Context context, MyDataBean myDataBean) {
        if (CRMStringUtil.isEmptyStr(closedLeadRemark)) {
            closedLeadRemark.setError("Please enter the remark.");
            return;
        }
        if (!DialogUtil.checkInternetConnection(context)) {
            DialogUtil.showNoConnectionDialog(context);
            return;
        }
        CRMBuildQueries.performInActiveUpdateClient(context, myDataBean, listener, "InActive", CRMStringUtil.getTextFromView(closedLeadRemark));
        activitySheet.dismiss();
    }

    /**
     * The lead/client fields of the form (with their stage and disposition rules) must pass
     * validate; the chosen stage is then handed to the listener under getClientStageData (2015),
     * which submits the activity.
     */
    protected void verifyClientCriteria(CRMResponseListener listener, ActivityWorkFlow stageAction) {
        if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0 && !validate(dynamicFormBeanLeadClientArrayList)) {
            return;
        }
        listener.onResponse(stageAction, EltaTiaConstants.getClientStageData);
    }

    /**
     * Clears stored answers for every descendant, depth first; the answers of the given node
     * itself are kept.
     */
    private void resetActivityForm(ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        if (activityDynamicWorkFlow != null && activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0) {
            for (ActivityDynamicWorkFlow workFlow : activityDynamicWorkFlow.getChild()) {
                firstValueHashMap.remove(workFlow.getDynamicId());
                depthValueResultActivityDynamic.remove(workFlow.getDynamicId());
                resetActivityForm(workFlow);
            }
        }
    }

    private void submitActivityForm(Dialog visitStatusDialog, String isFrom, boolean isNeedToFollow, String isActivityFlag, CRMResponseListener listener) {
        boolean validate = true;
        for (ActivityDynamicWorkFlow workFlow : dataArrayList) {
            // && binds tighter than ||, so an item is required when isRequired is "True" or when
            // validationType is "RequiredFieldValidator"; either one alone is enough.
            if (CRMStringUtil.isNonEmptyStr(workFlow.getIsRequired()) && workFlow.getIsRequired().equalsIgnoreCase("True") || CRMStringUtil.isNonEmptyStr(workFlow.getValidationType()) && workFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")) {
                // A required item counts as answered only when its dynamic id is a key in
                // firstValueHashMap; the stored value itself is not checked here.
                if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(workFlow.getDynamicId())) {
                    CRMAppUtil.showToast(context, R.string.error_fill_details);
                    validate = false;
                    break;
                } else {
                    // For a radio group, the stored value is the dynamic id of the chosen child,
                    // so only the chosen child's subtree is checked for required answers.
                    if (workFlow.getChild() != null && workFlow.getChild().size() > 0 && workFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio")) {
                        for (ActivityDynamicWorkFlow nestedWorkFlow : workFlow.getChild()) {
                            String ids = firstValueHashMap.get(workFlow.getDynamicId());
                            if (CRMStringUtil.isNonEmptyStr(ids) && Integer.parseInt(ids) == nestedWorkFlow.getDynamicId()) {
                                if (CRMDynamicView.isNotRequiredSubmitted(nestedWorkFlow, firstValueHashMap, depthValueResultActivityDynamic)) {
                                    CRMAppUtil.showToast(context, R.string.error_fill_details);
                                    validate = false;
                                }
                            }
                        }
                    } else if (workFlow.getChild() != null && CRMDynamicView.isNotRequiredSubmitted(workFlow, firstValueHashMap, depthValueResultActivityDynamic)) {
                        CRMAppUtil.showToast(context, R.string.error_fill_details);
                        validate = false;
                    }
                    // Stops at the first failing item, so items after it are neither validated nor
                    // added to the display set.
                    if (!validate) {
                        break;
                    }
                }
            }
            //Check item which are need to add on displayItem Array list.
            if (firstValueHashMap.containsKey(workFlow.getDynamicId()) && CRMStringUtil.isNonEmptyStr(workFlow.getValidationType()) && workFlow.getValidationType().equalsIgnoreCase("single")) {
                displayItemActivityDynamicWorkFlowSet.add(workFlow);
            }
        }

        // performSubmit runs only when every required item in dataArrayList passed.
        if (validate) {
            performSubmit(clientID, visitStatusDialog, isFrom, isNeedToFollow, isActivityFlag, listener);
        }
    }

    /**
     * Collapses every descendant but not the node itself; each node reached must return a non-null
     * child list, with leaves returning an empty one.
     */
    private void resetValue(ActivityDynamicWorkFlow tempValues) {
        for (ActivityDynamicWorkFlow temp : tempValues.getChild()) {
            temp.setExpended(false);
            resetValue(temp);
        }
    }

    /**
     * Flattens the tree in pre-order and appends without clearing, e.g. A with children B (child
     * D) and C gives A, B, D, C.
     */
    private void fillDataArrayList(List<ActivityDynamicWorkFlow> totalChildValue) {
        for (ActivityDynamicWorkFlow temp : totalChildValue) {
            totalActivityFormArrayList.add(temp);
            if (temp.getChild() != null && temp.getChild().size() > 0) {
                fillDataArrayList(temp.getChild());
            }
        }
    }

    private void performSubmit(String clientID, Dialog activitySheet, String openFrom, boolean isOpenNextActivityForm, String isActivityFlag, CRMResponseListener crmResponseListener) {
        try {
            String uniqueKey = CRMStringUtil.getUniqueId(getContext());

            JSONArray jsonArray = new JSONArray();
            Set<Integer> firstValueSet = firstValueHashMap.keySet();
            for (final int key : firstValueSet) {

                if (firstValueHashMap.containsKey(key)) {
                    String values = firstValueHashMap.get(key);
                    jsonArray.put(CRMAppUtil.getJSONStringCategory(String.valueOf(key), values, generalDao, pageName));
                }
            }

            Set<Integer> set = depthValueResultActivityDynamic.keySet();

            for (final int key : set) {

                ResultActivityDynamicParentEntity entity = depthValueResultActivityDynamic.get(key);
                View rootView = entity.getView();

                // EditText and CheckBox both extend TextView, so they must be tested before the
                // TextView branch or they would be read as plain text.
                if (rootView instanceof EditText) {
                    final EditText alert = (EditText) rootView;
                    String values = CRMStringUtil.getTextFromView(alert);
                    jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), values, generalDao));
                } else if (rootView instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) rootView;
                    jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), String.valueOf(checkBox.isChecked()), generalDao));
                } else if (rootView instanceof TextView) {
                    ActivityDynamicWorkFlow activityDynamicWorkFlow = entity.getActivityDynamicWorkFlow();
                    // file and image fields keep their stored value instead of the displayed text
                    if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")||activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image")||activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                        // Stored value is used here because the view only shows a label for the
                        // picked media.
                        jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), entity.getValue(), generalDao));
                    } else {
                        final TextView alert = (TextView) rootView;
                        String values = CRMStringUtil.getTextFromView(alert);
                        jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), values, generalDao));
                    }
                }

            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DynamicValuetype", jsonArray);
            // Comm_Date is "date,time". If the time field is empty, the current time is used and
            // kept in nextTime.
            if (CRMStringUtil.isNonEmptyStr(txtActvityTime))
                jsonObject.put("Comm_Date", CRMStringUtil.getTextFromView(txtActvityDate) + "," + CRMStringUtil.getTextFromView(txtActvityTime));
            else {
                nextTime = CRMStringUtil.getCurrentTime();
                jsonObject.put("Comm_Date", CRMStringUtil.getTextFromView(txtActvityDate) + "," + nextTime);
            }
            jsonObject.put("Comm_Event", meetingType);
            jsonObject.put("EmpId", SessionUtil.getEmpId(getContext()));
            jsonObject.put("Client_Id", clientID);
            // With no openFrom, the key is taken from the client's check-in record, or from
            // postCheckOutUniqueKey if there is none. The same key then links CustomId, display
            // items, uploaded files, the lead form and each stage/disposition child id.
            if (CRMStringUtil.isEmptyStr(openFrom)) {
                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientID, "checkIn");
                if (uniqueIdClientEntity != null)
                    uniqueKey = uniqueIdClientEntity.getNumberOfRetailersServiced();
                else
                    uniqueKey = postCheckOutUniqueKey;
            }
            jsonObject.put("CustomId", uniqueKey);

            if (displayItemActivityDynamicWorkFlowSet.size() > 0) {
                CRMOfflineDataUtil.updateDisplayItemSingleVerified(context, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        // Only 7032 is acted on. The same listener is passed on to the follow-up
                        // load, so other request codes coming back through it are ignored.
                        if (requestCode == 7032) {
                            if (SharedPrefManager.getPreferencesBool(context, "ClientFormLastNodeSubmittedEntity")) {

                                CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientID, this);
                            }
                        }
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                }, false, 7032, displayItemActivityDynamicWorkFlowSet, clientID, uniqueKey);

            }

            // Files are uploaded under the same key as the activity, together with their locations
            // and the address.
            if (filesObject.keySet().size() > 0) {
                CRMNetworkUtil.uploadFiles(getContext(),uniqueKey,filesObject,filesObjectLocation,addressValue,clientID  );
            }

            if (jsonArray.length() > 0) {

                CRMBuildQueries.performDynamic(getContext(), new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        if (requestCode==EltaTiaConstants.performDynamicActionShowToast){
                            CRMAppUtil.showToast(getContext(),CRMStringUtil.getString(context, R.string.activity_saved));
                            if (!isOpenNextActivityForm) {
                                activitySheet.dismiss();
                                // A non-empty fromFieldActivity means the screen was opened for
                                // one activity, so it is emptied and the host activity closes
                                // after saving.
                                if (CRMStringUtil.isNonEmptyStr(fromFieldActivity)) {
                                    fromFieldActivity = "";
                                    getActivity().finish();
                                }
                            }
                            // The click counters and the stage/disposition views are reset only
                            // after a successful 1019 save, ready for a fresh form.
                            StageClick=0;
                            DispositionClick=0;
                            dispositionTextView=null;
                            stageTextView=null;
                        }
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                }, uniqueKey, jsonObject, dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0 ? EltaTiaConstants.performDynamicAction : EltaTiaConstants.performDynamicActionShowToast);
            }

            if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0) {

                JSONObject dynamicJsonObject = getDataFromDynamicViews(dynamicFormBeanLeadClientArrayList, activitySheet);
                Log.d("TAG99", "performSubmit: "+dynamicJsonObject);
                sendLeadInterest(dynamicJsonObject, clientTypeOne, activitySheet, finalBeanArrayList, finalAlongEmpArrayList, clientID, clientContactBeanArrayList, nextContactCallBeanArrayList, finalInviteOtherEmpArrayList, strNextActivityBtn, uniqueKey, isOpenNextActivityForm);
                // Both branches do the same switch to the next activity form. The old first values
                // and rows are cleared before the reload with code 1020 refills dataArrayList.
                if (isOpenNextActivityForm) {
                    firstValueHashMap.clear();
                    callDynamicActivityNextActivity(clientTypeOne, clientID, isActivityFlag);
                    dataArrayList.clear();
                    CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, "Next_ActivityForm", EltaTiaConstants.loadActivityFlowDataOffline, clientID);

                }
            }else{
                if (isOpenNextActivityForm) {
                    firstValueHashMap.clear();
                    callDynamicActivityNextActivity(clientTypeOne, clientID, isActivityFlag);
                    dataArrayList.clear();
                    CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, "Next_ActivityForm", EltaTiaConstants.loadActivityFlowDataOffline, clientID);

                }
            }

            DialogUtil.shareWithClientMessage((AppCompatActivity) getActivity(), isEmployeeWithClientMessage, clientID, MyDataFragment.this, clientType);
            mAdapter.notifyDataSetChanged();
            MyDataBean myDataBeanByClient=generalDao.getMyDataBeanByClient(clientID,clientID);

            View dispositionView =layoutAlongWith .findViewWithTag("DispositionList");
            // Entries are written only while the "DispositionList" view exists in layoutAlongWith.
            // The list is cleared afterwards either way, so nothing is submitted twice.
            for (ActivityWorkFlow activityWorkFlow:currentDispositionActionList) {
                if (dispositionView!=null&&activityWorkFlow!=null){
                    CRMDynamicBuild.performSLA(generalDao,activityWorkFlow,myDataBeanByClient,"Disposition");

                    ClientLastActivityEntity activityWorkFlowDbBean = new ClientLastActivityEntity();
                    activityWorkFlowDbBean.setStatus(activityWorkFlow.getStatus());
                    activityWorkFlowDbBean.setActivityType("Disposition");
                    activityWorkFlowDbBean.setClient_Id(clientID);
                    activityWorkFlowDbBean.setComm_Id(CRMStringUtil.getUniqueId((context)) + activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setFeedback(activityWorkFlow.getStageFeedback());
                    activityWorkFlowDbBean.setPriority(activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setParentId(activityWorkFlow.getParentId());
                    generalDao.insertClientLastActivity(activityWorkFlowDbBean);
                    Log.d("TAG6", "performSubmit: Parent Id"+activityWorkFlowDbBean.getParentId());
                    activityWorkFlow.setChild_Id(uniqueKey);
                    // The offline key is the timestamp string followed by the workflow id, keeping
                    // keys apart for several actions saved in the same submit.
                    CRMOfflineDataUtil.performCheckInCheck(context, activityWorkFlow.getJSOnValue(), "saveClientConversation", false, String.valueOf(Calendar.getInstance().getTimeInMillis()) + activityWorkFlow.getWorkFlowID());



                }
            }
            // Cleared even when the view was missing, so stale selections never carry into the
            // next form.
            currentDispositionActionList.clear();


            View stageView =layoutAlongWith .findViewWithTag("StageList");

            // Same steps as the disposition loop, recorded with activity type "Stage" and gated on
            // the "StageList" view.
            for (ActivityWorkFlow activityWorkFlow:currentStageActionList) {
                if (stageView!=null&&activityWorkFlow!=null){

                    CRMDynamicBuild.performSLA(generalDao,activityWorkFlow,myDataBeanByClient,"Stage");

                    ClientLastActivityEntity activityWorkFlowDbBean = new ClientLastActivityEntity();
                    activityWorkFlowDbBean.setStatus(activityWorkFlow.getStatus());
                    activityWorkFlowDbBean.setActivityType("Stage");
                    activityWorkFlowDbBean.setClient_Id(clientID);
                    activityWorkFlowDbBean.setComm_Id(Calendar.getInstance().getTimeInMillis() + activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setFeedback(activityWorkFlow.getStageFeedback());
                    activityWorkFlowDbBean.setPriority(activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setParentId(activityWorkFlow.getParentId());
                    generalDao.insertClientLastActivity(activityWorkFlowDbBean);
                    Log.d("TAG6", "performSubmit: Parent Id"+activityWorkFlowDbBean.getParentId());
                    Log.d("TAG6", "performSubmit: "+activityWorkFlowDbBean.getComm_Id());

                    activityWorkFlow.setChild_Id(uniqueKey);
                    CRMOfflineDataUtil.performCheckInCheck(context, activityWorkFlow.getJSOnValue(), "saveClientConversation", false, String.valueOf(Calendar.getInstance().getTimeInMillis()) + activityWorkFlow.getWorkFlowID());
                }
            }
            // Cleared for the same reason as the disposition list.
            currentStageActionList.clear();


            // A "Convert" disposition opens the client update screen. Its result comes back with
            // request code 2061.
            if (myDataBeanByClient!=null&&currentDispositionAction!=null&&currentDispositionAction.getStatus().equalsIgnoreCase("Convert")){
                Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                intent.putExtra("clientId", myDataBeanByClient.getClient_Id());
                intent.putExtra("ClientType", myDataBeanByClient.getClient_Type());
                intent.putExtra("clientTypeOne",myDataBeanByClient.getClient_Type1());
                intent.putExtra("customClientId", myDataBeanByClient.getCustomClientId());
                intent.putExtra("pageName", "Convert");
                intent.putExtra("groupName","ClientUpdateDisposition");
                intent.putExtra("name", myDataBeanByClient.getClient_Name());
                intent.putExtra("from", "TEMP");
                startActivityForResult(intent, 2061);

            }
            // SLA fields are refreshed locally, the list is reloaded and the server is updated
            // whenever a stage or a disposition was chosen.
            if (myDataBeanByClient!=null&&( currentDispositionAction!=null|| currentStageAction!=null)){
                generalDao.updateMyDataBeanAfterSLA(myDataBeanByClient.getClient_Id(),myDataBeanByClient.getCustomClientId(),myDataBeanByClient.getClient_Type(),myDataBeanByClient.getClient_Type1());
                getMyDataList();
                CRMBuildQueries.performSLAUpdateClient(context,myDataBeanByClient);

            }


            // When the last stage/disposition setting is "1" and allowed for this client type, any
            // part the user left unset is built from the client's last values. The fourth argument
            // is false for disposition and true for stage.
            if (CRMStringUtil.isNonEmptyStr(clientLastStageDisposition)&&clientLastStageDisposition.equalsIgnoreCase("1")&&myDataBeanByClient!=null&&isFlagAllow("client_last_disposition_stage", myDataBeanByClient.getClient_Type())){
                if (currentDispositionAction==null){
                    CRMOfflineDataUtil.buildStageDisposition(context,true,clientID,false,uniqueKey);
                }


                if (currentStageAction==null){
                    CRMOfflineDataUtil.buildStageDisposition(context,true,clientID,true,uniqueKey);
                }


            }

            // The order flags are reset and a sync is started once. Emptying the id stops a later
            // submit from repeating it.
            if (CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale)){
                generalDao.updateProductOrderDataFalse(false, orderIDAfterManualSale);
                generalDao.updateAuditInventory(false,orderIDAfterManualSale);
                CRMAppUtil.startSyncService(context, "");
                orderIDAfterManualSale="";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the table reload and the clearing of the set happen
        // even if an exception cut the submit short.
        if (displayItemActivityDynamicWorkFlowSet.size() > 0) {
            CRMNetworkUtil.loadDynamicTableContent(context);
            displayItemActivityDynamicWorkFlowSet.clear();
        }
    }

    /**
     * Wraps a field's view, value, definition and type tag so performSubmit can read them back by
     * key.
     */
    private ResultActivityDynamicParentEntity getResultActivityDynamicParentEntity(ActivityDynamicWorkFlow activityDynamicWorkFlow,String value, View rootView, String tag) {
    ResultActivityDynamicParentEntity resultActivityDynamicParentEntity = new ResultActivityDynamicParentEntity();
        resultActivityDynamicParentEntity.setView(rootView);
        resultActivityDynamicParentEntity.setValue(value);
        resultActivityDynamicParentEntity.setActivityDynamicWorkFlow(activityDynamicWorkFlow);
        resultActivityDynamicParentEntity.setType(tag);
        return resultActivityDynamicParentEntity;
    }


    private void openImageCollection() {

        // The name is kept in mediaFileName so the result handlers for 5001/5002 can find the same
        // file.
        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
            CRMImageUtil.selectImage((AppCompatActivity) getActivity(), this, R.string.add_photo, EltaTiaConstants.CamSelectionACTION, EltaTiaConstants.GalleryACTION, mediaFileName,null);

    }
    /**
     * Brand/category order entry: isOrderByImage is false. Only the first configured source for
     * the client type is passed. The result returns on 1111.
     */
    private void openOrderActivityBrand(String isCallOnlyOrder, boolean isCategory) {
        Intent intent = new Intent(getContext(), NewProductList.class);
        intent.putExtra("clientName", clientName);
        intent.putExtra("clientId", clientID);
        intent.putExtra("ClientType", clientType);
        intent.putExtra("isFromActivityFlow", true);
        intent.putExtra("isOrderByImage", false);
        intent.putExtra("fromMyData", true);
        intent.putExtra("isCallOnlyOrder", isCallOnlyOrder);
        intent.putExtra("category_availability",isCategory);
        // A null or empty lookup leaves client_type_source out of the intent.
        String[] clientTypeSources = generalDao.getGeneralData("ClientTypeForOrder", clientType);
        if (clientTypeSources != null && clientTypeSources.length > 0)
            intent.putExtra("client_type_source", clientTypeSources[0]);
        startActivityForResult(intent, 1111);

    }
    /**
     * Image-based order entry. It returns on the same request code 1111 as the brand variant.
     */
    private void openOrderActivity(String isCallOnlyOrder) {
        Intent intent = new Intent(getContext(), NewProductList.class);
        intent.putExtra("clientName", clientName);
        intent.putExtra("clientId", clientID);
        intent.putExtra("ClientType", clientType);
        intent.putExtra("isFromActivityFlow", true);
        intent.putExtra("isOrderByImage", true);
        intent.putExtra("fromMyData", true);
        intent.putExtra("isCallOnlyOrder", isCallOnlyOrder);
        startActivityForResult(intent, 1111);
    }
    private void setUpAdaptor(OnDynamicClick onDynamicClick) {
        // The adapter shares dataArrayList, so clearing or refilling that list changes what this
        // RecyclerView shows.
        dynamicFieldListAdaptor = new ActivityWorkFlowSelectionAdaptor((AppCompatActivity) getActivity(), dataArrayList, onDynamicClick, clientID, "purchase");

        LinearLayoutManager dynamicActivityWorkflowLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        parentItemDynamicListView.setLayoutManager(dynamicActivityWorkflowLinearLayoutManager);
        parentItemDynamicListView.setAdapter(dynamicFieldListAdaptor);
    }
    /**
     * Builds the first activity form with the client radio selected.
     */
    protected void callDynamicActivity(final String clientTypeOne, final String clientId, final String flag) {
        radio_client.setChecked(true);
        // If the NextActivityButton admin setting exists, the plain submit is replaced by the
        // next-activity button.
        if (generalDao.getAdminSettingFlag("NextActivityButton")!=null){
            submit.setVisibility(View.GONE);
            btnNextActivity.setVisibility(View.VISIBLE);
        }else {
            submit.setVisibility(View.VISIBLE);
            btnNextActivity.setVisibility(View.GONE);
        }

        if (dynamicFormBeanLeadClientArrayList != null) {
            dynamicFormBeanLeadClientArrayList.clear();
        }

        // When the ActivityDynamicForm preference is "1", the form definitions are refreshed from
        // the server first. Offline, only the no-connection dialog is shown and the form is not
        // built.
        if (SharedPrefManager.getPreferences(context, "ActivityDynamicForm").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context)) {

                CRMLoadDataIntoSharedPreferences.callDynamicActivityforClient(context, aq, true, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        // The form is built only after the refresh responds. On failure nothing is
                        // built.
                        dataClientTypeLeadClientData(clientTypeOne, flag);
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                });

                // Next-activity definitions are fetched with no listener, so nothing waits for
                // them.
                CRMLoadDataIntoSharedPreferences.callDynamicNextActivityforClient(context, aq, true, null);
            } else {
                DialogUtil.showNoConnectionDialog(context);
            }
        } else {
            // Without the preference the locally stored definitions are used directly.
            dataClientTypeLeadClientData(clientTypeOne, flag);
        }
    }
    /**
     * Builds the follow-up form with the lead radio selected. It always shows the plain submit
     * button, whatever the admin setting.
     */
    protected void callDynamicActivityNextActivity(final String clientTypeOne, final String clientId, final String flag) {
        radio_lead.setChecked(true);
        submit.setVisibility(View.VISIBLE);
        btnNextActivity.setVisibility(View.GONE);
        if (dynamicFormBeanLeadClientArrayList != null) {

            dynamicFormBeanLeadClientArrayList.clear();
        }

        dataClientTypeLeadClientDataNextActivity(clientTypeOne, flag);
    }

    /**
     * Loads the offline activity form for the client, prefills it from today's last activity
     * record, and binds it to the UI once loading finishes.
     */
    private void dataClientTypeLeadClientData(String typeOne, String isActivityFlag) {
        CRMOfflineDataUtil.buildOrderCart(getContext(), true, new CRMResponseListener() {
            @Override
            public void onResponse(Object flag, int apiType) {

                // Binding is skipped when no form item matched, so an empty or null list leaves
                // the UI untouched.
                if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0)
                    parseDataWithDynamicBindUi(dynamicFormBeanLeadClientArrayList, typeOne, clientID, "", isActivityFlag);
            }

            @Override
            public void onFail(String error, int apiType) {

            }
        }, generalDao -> {

            ArrayList<DynamicFormBean> tempDynamicArrayList;
            // Only "Lead" (any case) selects the lead form. A null or any other type falls back to
            // the general activity form.
            if (typeOne != null && typeOne.equalsIgnoreCase("Lead")) {
                tempDynamicArrayList = SessionUtil.getActivityLeadFormOffline(context);
            } else {
                tempDynamicArrayList = SessionUtil.getActivityFormOffline(context);
            }
            ClientLastActivityEntity clientLastActivityEntity;
            clientLastActivityEntity = generalDao.getClientLastActivityByToday(clientID, "Activity", CRMStringUtil.getCurrentDateMDYY());
            if (tempDynamicArrayList != null) {
                for (DynamicFormBean formBean : tempDynamicArrayList) {
                    // The form type must equal clientType ignoring case. An item with no sub-type
                    // matches every client, while one with a sub-type needs a non-empty,
                    // case-insensitively equal subClientType.
                    if ((formBean.getFormByType() != null && formBean.getFormByType().equalsIgnoreCase(clientType)) && (CRMStringUtil.isEmptyStr(formBean.getSubFormByType()) || (CRMStringUtil.isNonEmptyStr(subClientType) && formBean.getSubFormByType().equalsIgnoreCase(subClientType)))) {

                        // With no activity record for today, the item is still added but keeps its
                        // stored value.
                        if (clientLastActivityEntity != null) {

                            // Read the matching entity field by name via reflection
                            Class<?> c = clientLastActivityEntity.getClass();
                            String val = "";
                            try {
                                String tempDbItem = formBean.getDbFeild();
                                // Form field names ending in "List" map to the single remark
                                // fields the entity declares.
                                if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("RemarkList"))
                                    tempDbItem = "Remark";
                                else if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("NextRemarkList"))
                                    tempDbItem = "NextRemark";
                                // getDeclaredField sees only fields declared on the entity class
                                // itself, not inherited ones. A null or unknown name throws and is
                                // handled below.
                                Field f = c.getDeclaredField(tempDbItem);
                                f.setAccessible(true);
                                val = String.valueOf(f.get(clientLastActivityEntity));

                                Log.d("TAG", "invokeMethodsWithDetails: " + tempDbItem + " : " + val);

                            } catch (Exception e) {
                                // Any lookup or access failure clears the value instead of
                                // aborting the loop.
                                e.printStackTrace();
                                val = "";
                            }

                            formBean.setValueForItem(val);

                        }

                        // Appends to the shared list without clearing it, so the list must be
                        // created before this runs.
                        dynamicFormBeanLeadClientArrayList.add(formBean);

                    }
                }
            }


            return null;
        }, EltaTiaConstants.loadDynamicActivityClient);
    }


    /**
     * Same flow for the next-activity form. It reads the record through
     * getClientLastActivityByNext and passes "1" to the binder.
     */
    private void dataClientTypeLeadClientDataNextActivity(String typeOne, String isActivityFlag) {
        CRMOfflineDataUtil.buildOrderCart(getContext(), true, new CRMResponseListener() {
            @Override
            public void onResponse(Object responseData, int serviceCode) {
                if (dynamicFormBeanLeadClientArrayList != null && (!dynamicFormBeanLeadClientArrayList.isEmpty())) {
                    parseDataWithDynamicBindUi(dynamicFormBeanLeadClientArrayList, typeOne, clientID, "1", isActivityFlag);

                }
            }

            @Override

            public void onFail(String error, int requestCode) {

            }
        }, new PerformMethods() {
            @Override
            public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {

                ArrayList<DynamicFormBean> tempDynamicArrayList;
                if (typeOne != null && typeOne.equalsIgnoreCase("Lead")) {
                    tempDynamicArrayList = SessionUtil.getNextActivityLeadFormOffline(context);
                } else {
                    tempDynamicArrayList = SessionUtil.getNextActivityFormOffline(context);
                }
                ClientLastActivityEntity clientLastActivityEntity = generalDao.getClientLastActivityByNext(clientID, "Activity", CRMStringUtil.getCurrentDateMDYY());
                if (tempDynamicArrayList != null) {
                    for (DynamicFormBean formBean : tempDynamicArrayList) {
                        if ((formBean.getFormByType() != null && formBean.getFormByType().equalsIgnoreCase(clientType)) && (CRMStringUtil.isEmptyStr(formBean.getSubFormByType()) || (CRMStringUtil.isNonEmptyStr(subClientType) && formBean.getSubFormByType().equalsIgnoreCase(subClientType)))) {

                            // Prefill happens only when the record's next date is still in the
                            // future. Otherwise the item is added unfilled.
                            if (clientLastActivityEntity != null && CRMStringUtil.isFutureDate(clientLastActivityEntity.getNext_Date())) {

                                // Read the matching entity field by name via reflection
                                Class<?> c = clientLastActivityEntity.getClass();
                                String val = "";
                                try {
                                    String tempDbItem = formBean.getDbFeild();
                                    if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("RemarkList"))
                                        tempDbItem = "Remark";
                                    else if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("NextRemarkList"))
                                        tempDbItem = "NextRemark";

                                    // The form's "NextDate" key differs from the entity field name
                                    // "Next_Date".
                                    if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("NextDate"))
                                        tempDbItem = "Next_Date";
                                    Field f = c.getDeclaredField(tempDbItem);
                                    f.setAccessible(true);
                                    val = String.valueOf(f.get(clientLastActivityEntity));
                                    // The raw stored date is reformatted for display. This runs
                                    // only after a successful read.
                                    if (tempDbItem.equalsIgnoreCase("Next_Date"))
                                        val = CRMStringUtil.getMMDDYYYYBy(val);

                                    Log.d("TAG", "invokeMethodsWithDetails: " + tempDbItem + " : " + val + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    val = "";
                                }
                                formBean.setValueForItem(val);
                            }
                            // Runs for every matching item, whether or not it was prefilled.
                            dynamicFormBeanLeadClientArrayList.add(formBean);

                        }
                    }
                }
                return null;
            }
        }, EltaTiaConstants.loadDynamicActivityClientNextActivity);
    }

    // Builds the activity form views from the dynamic field definitions.
    protected void parseDataWithDynamicBindUi(final List<DynamicFormBean> targetDynamicFormBeanArrayList, String radioText, final String clientID,
                                              final String strNextActivity, final String isActivityFlag) {


        // The container is cleared first, so binding again replaces the form instead of appending
        // a second copy.
        layoutAlongWith.removeAllViews();
        try {
            for (int i = 0; i < targetDynamicFormBeanArrayList.size(); i++) {
                final DynamicFormBean targetDynamicFormBean = targetDynamicFormBeanArrayList.get(i);
                // These five fields never get a view in this form, not even a caption.
                if (!targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityDate") &&
                        !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityTime") &&
                        !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivity")
                        && !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivityStage") &&
                        !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextActivityStage")) {
                    TextView textViewDisplayName = new TextView(context);
                    textViewDisplayName.setTextSize(14);
                    textViewDisplayName.setPadding(0, 3, 0, 5);
                    // These fields get no generic caption. The caption is hidden, and several of
                    // them build their own caption, with its red star, in their branch below. The
                    // required-star step that follows still rewrites the hidden caption's text,
                    // but it stays GONE.
                    if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("AlongWith") ||
                            targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ContactPerson") ||
                            targetDynamicFormBean.getDbFeild().equalsIgnoreCase("InviteOther")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextContactPerson")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ProductName") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextActivity")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("RemarkList") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Remark")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextRemarkList") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextTime")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextDate") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextRemark")) {
                        textViewDisplayName.setText("");
                        textViewDisplayName.setVisibility(View.GONE);
                    } else {
                        textViewDisplayName.setVisibility(View.VISIBLE);
                        textViewDisplayName.setText(targetDynamicFormBean.getDisplayName());
                        textViewDisplayName.setTextColor(getResources().getColor(R.color.colorPrimary));
                        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                        textViewParams.setMargins(0, 0, 0, 10);
                        textViewDisplayName.setLayoutParams(textViewParams);
                    }

                    // Appends "*" and turns every asterisk in the caption red. For example,
                    // "Budget" becomes "Budget<font color='#ff0000'>*</font>". An asterisk already
                    // present in the display name would be coloured too.
                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                        textViewDisplayName.setText(targetDynamicFormBean.getDisplayName() + "*");
                        textViewDisplayName.setText(Html.fromHtml(textViewDisplayName.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
                    }


                    // Each caption is added before its control, so it appears directly above it in
                    // the vertical order.
                    layoutAlongWith.addView(textViewDisplayName);

                    if (targetDynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                        // Disposition and stage are read-only TextViews. Tapping one opens
                        // ClientSingleStageDispositionActivity to pick a value; it cannot be typed
                        // into.
                        if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("DispositionList") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("StageList")) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 20);
                            final TextView textView = CRMDynamicView.textView(getActivity());
                            textView.setLayoutParams(params);
                            if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("DispositionList")) {
                                dispositionTextView = textView;
                                // For company id "282", the disposition field is disabled instead
                                // of showing the edit icon.
                                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                    textView.setEnabled(false);
                                } else {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                }
                                // This prefills the field from the client's last recorded
                                // Disposition status. No status leaves it blank.
                                String lastActivity = generalDao.getStatusClientLastActivity(clientID, "Disposition");
                                if (CRMStringUtil.isNonEmptyStr(lastActivity)) {
                                    textView.setText(lastActivity);
                                    // A prefilled disposition is greyed out unless the
                                    // mandatory-can-edit flag is exactly "1". An empty disposition
                                    // keeps the default background.
                                    if (CRMStringUtil.isEmptyStr(isActivityFormDespostionMandatoryCanEdit) || !isActivityFormDespostionMandatoryCanEdit.equalsIgnoreCase("1")) {
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                            textView.setEnabled(false);
                                        } else {
                                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                        }
                                        textView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                    }
                                }
                            } else if
                            (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("StageList")) {
                                stageTextView = textView;
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                // This prefills from the client's last recorded Stage status;
                                // blank when none exists.
                                String lastActivity = generalDao.getStatusClientLastActivity(clientID, "Stage");
                                if (CRMStringUtil.isNonEmptyStr(lastActivity)) {
                                    textView.setText(lastActivity);
                                }
                                // Unlike disposition, the stage field is greyed whether or not a
                                // previous stage exists, unless the mandatory-can-edit flag is
                                // "1".
                                if (CRMStringUtil.isEmptyStr(isActivityFormDespostionMandatoryCanEdit) || !isActivityFormDespostionMandatoryCanEdit.equalsIgnoreCase("1")) {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                    textView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                }

                            } else {
                                String lastActivity = generalDao.getStatusClientLastActivity(clientID, "Stage");
                                if (CRMStringUtil.isNonEmptyStr(lastActivity)) {
                                    textView.setText(lastActivity);
                                }
                                if (CRMStringUtil.isEmptyStr(isActivityFormDespostionMandatoryCanEdit) || !isActivityFormDespostionMandatoryCanEdit.equalsIgnoreCase("1")) {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                    textView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                }

                                ClientLastActivityEntity clientLastActivityEntity = generalDao.getClientLastActivity(clientID, "Disposition");
                                if (clientLastActivityEntity != null && CRMStringUtil.isNonEmptyStr(clientLastActivityEntity.getStatus())
                                        &&
                                        (clientLastActivityEntity.getStatus().equalsIgnoreCase("Interested") || clientLastActivityEntity.getStatus().startsWith("Interested") ||
                                                clientLastActivityEntity.getFeedback().contains("PDD") || clientLastActivityEntity.getFeedback().contains("Physical File") || clientLastActivityEntity.getFeedback().contains("Physical") ||
                                                clientLastActivityEntity.getStatus().contains("PDD") || clientLastActivityEntity.getStatus().contains("Physical File") || clientLastActivityEntity.getStatus().contains("Physical"))
                                        ||
                                        isDispositionRequiredNOTForStage.equalsIgnoreCase("1")
                                ) {
                                    textView.setBackgroundColor(Color.WHITE);

                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                        textView.setEnabled(false);
                                    } else {
                                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                    }
                                }
                            }

                            textView.setOnClickListener(v -> {
                                if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("DispositionList")) {

                                    // Because && binds tighter than ||, the picker opens when the
                                    // client has no recorded disposition, or when the company id
                                    // is neither "282" nor "329". For those two companies, a
                                    // disposition already on record cannot be reopened from here.
                                    if (!CRMStringUtil.isNonEmptyStr(generalDao.getStatusClientLastActivity(clientID, "Disposition"))
                                            || !SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                                            && !SessionUtil.getCompanyId(context).equalsIgnoreCase("329")) {

                                        targetTextView = textView;
                                        DispositionClick = 1;
                                        // When the disposition workflow list is empty,
                                        // getActivityType is called first. The picker opens only
                                        // if the list is non-empty right after that call;
                                        // otherwise the tap does nothing further.
                                        if (activityWorkFlowLeadArrayDispositionList.size() == 0) {
                                            getActivityType(clientTypeOne, true);
                                        }

                                        if (activityWorkFlowLeadArrayDispositionList.size() > 0) {
                                            Intent leadDispIntent = new Intent(getContext(),
                                                    ClientSingleStageDispositionActivity.class);
                                            leadDispIntent.putParcelableArrayListExtra("target_list", activityWorkFlowLeadArrayDispositionList);
                                            leadDispIntent.putExtra("client_id", clientID);
                                            leadDispIntent.putExtra("isUpdateClient", isUpdateClient);
                                            leadDispIntent.putExtra("from", "DispositionList");
                                            leadDispIntent.putExtra("title",
                                                    targetDynamicFormBean.getDisplayName());
                                            leadDispIntent.putExtra("groupName",
                                                    targetDynamicFormBean.getDbFeild());
                                            leadDispIntent.putParcelableArrayListExtra(
                                                    "result_value_list", currentDispositionActionList);
                                            // onActivityResult tells the two pickers apart by
                                            // request code: 2074 for disposition and 2015 for
                                            // stage. targetTextView and DispositionClick are set
                                            // before launch so the result can be tied to this
                                            // view.
                                            startActivityForResult(leadDispIntent, 2074);
                                        }
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("StageList")) {

                                    if (activityWorkFlowClientStage.size() == 0) {
                                        // Only companies "268", "231" and "281", and only while
                                        // the stage list is still empty, switch clientTypeOne to
                                        // "Company" before getActivityType runs.
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") ||
                                                SessionUtil.getCompanyId(context).equalsIgnoreCase("231") ||
                                                SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                                            clientTypeOne = "Company";
                                            stageTextView = textView;
                                            textView.setTag(targetDynamicFormBean.getDbFeild());
                                            StageClick = 1;
                                        }
                                        getActivityType(clientTypeOne, true);
                                    }

                                    // targetTextView, stageTextView, StageClick and the tag are
                                    // set before launching. This lets the stage result be tied
                                    // back to this TextView.
                                    if (activityWorkFlowClientStage.size() > 0) {
                                        targetTextView = textView;
                                        stageTextView = textView;
                                        StageClick = 1;
                                        textView.setTag(targetDynamicFormBean.getDbFeild());
                                        Intent leadStageIntent = new Intent(getContext(), ClientSingleStageDispositionActivity.class);
                                        leadStageIntent.putParcelableArrayListExtra("target_list", activityWorkFlowClientStage);
                                        leadStageIntent.putExtra("client_id", clientID);
                                        leadStageIntent.putExtra("from", "StageList");
                                        leadStageIntent.putExtra("isUpdateClient", isUpdateClient);
                                        leadStageIntent.putExtra("title", targetDynamicFormBean.getDisplayName());
                                        leadStageIntent.putExtra("selection", true);
                                        leadStageIntent.putParcelableArrayListExtra("result_value_list", currentStageActionList);
                                        startActivityForResult(leadStageIntent, 2015);
                                    }
                                } else if (CRMStringUtil.isNonEmptyStr(isActivityFormDespostionMandatoryRequired) && isActivityFormDespostionMandatoryRequired.equalsIgnoreCase("1")
                                        && isFlagAllow("activity_form_despostion_mandatory_edit", targetDynamicFormBean.getClientType())) {
                                    View viewWithTag = layoutAlongWith.findViewWithTag("DispositionList");
                                    if (viewWithTag instanceof TextView && CRMStringUtil.isEmptyStr((TextView) viewWithTag)) {
                                        CRMAppUtil.showToast(context, "Please Select Disposition");
                                        return;
                                    }
                                }
                                textView.setTag(targetDynamicFormBean.getDbFeild());
                            });

                            // The tag equals DbFeild, so
                            // layoutAlongWith.findViewWithTag("DispositionList") finds this view.
                            // The caption above carries no tag and cannot match first.
                            textView.setTag(targetDynamicFormBean.getDbFeild());
                            layoutAlongWith.addView(textView);

                        }
                    }

                    // A failure while building one field's widgets is caught here, so only that
                    // field is skipped and the loop continues. An exception outside this inner
                    // try, such as a null DbFeild in the checks above, reaches the outer catch and
                    // stops the rest of the form.
                    try {
                        if (targetDynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            if (targetDynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                                if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("AlongWith")) {
                                    // tagsList must be non-null here. The old list object is
                                    // emptied, then replaced by the offline employee list.
                                    // Anything still holding the old list sees it empty.
                                    tagsList.clear();
                                    tagsList = SessionUtil.getAllEmployeeListOffline(context);
                                    TextView tv_clientgroup_ctvts_click = new TextView(context);
                                    tv_clientgroup_ctvts_click.setTextSize(14);
                                    tv_clientgroup_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_clientgroup_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_clientgroup_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_clientgroup_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_clientgroup_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                    tv_clientgroup_ctvts_click.setPadding(0, 0, 0, 5);
                                    tv_clientgroup_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                    // The caption and the value view below both carry the DbFeild
                                    // tag. findViewWithTag on the layout returns the first match
                                    // in child order, which is this caption.
                                    tv_clientgroup_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_clientgroup_ctvts_click);
                                    tv_clientgroup_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // A fresh empty builder is passed on each tap, so a
                                            // popup never starts with ids from an earlier tap.
                                            StringBuilder alongwithId = new StringBuilder();
                                            if (tagsList != null && tagsList.size() > 0) {
                                                showPopupAlongWith(tagsList, context, alongwithId);
                                            } else {
                                                CRMAppUtil.showToast(context, R.string.error_msg_along_with_team_member);
                                            }
                                        }
                                    });

                                    // The AlongWith field is replaced on every bind and always
                                    // points at the latest value view. The value view is disabled
                                    // when IsDisable is "True".
                                    AlongWith = new TextView(context);
                                    AlongWith.setPadding(5, 5, 5, 5);
                                    AlongWith.setTextColor(context.getResources().getColor(R.color.black));
                                    AlongWith.setBackgroundResource(R.drawable.btn_without_border);
                                    AlongWith.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        AlongWith.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        AlongWith.setEnabled(false);
                                    }
                                    layoutAlongWith.addView(AlongWith);

                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ContactPerson")) {
                                    // The shared list is emptied before the lookup. When clientID
                                    // is empty or "0", the query is skipped, and the list stays
                                    // empty instead of keeping another client's contacts. A tap
                                    // then shows "No Contacts Available".
                                    if (contactBeanArrayList.size() > 0) {
                                        contactBeanArrayList.clear();
                                    }

                                    if (CRMStringUtil.isNonEmptyStr(clientID) && !clientID.equalsIgnoreCase("0")) {
                                        contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(clientID);
                                        // This runs when no contacts are found by clientID. It
                                        // falls back to the MyDataBean row for the client and
                                        // retries with that row's Client_Id and CustomClientId.
                                        if (contactBeanArrayList == null || contactBeanArrayList.size() == 0) {
                                            MyDataBean data = generalDao.getMyDataBeanByClient(clientID, clientID);
                                            if (data != null)
                                                contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(data.getClient_Id(), data.getCustomClientId());
                                        }
                                    }

                                    TextView tv_current_contact_person = new TextView(context);
                                    tv_current_contact_person.setTextSize(14);
                                    tv_current_contact_person.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_current_contact_person.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_current_contact_person.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_current_contact_person.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_current_contact_person.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    tv_current_contact_person.setPadding(0, 0, 0, 3);
                                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    linearLayoutParams.setMargins(0, 20, 0, 0);
                                    tv_current_contact_person.setLayoutParams(linearLayoutParams);
                                    tv_current_contact_person.setTextColor(context.getResources().getColor(R.color.grey));
                                    tv_current_contact_person.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_current_contact_person);

                                    tv_crnt_cont_prsn = new TextView(context);
                                    tv_crnt_cont_prsn.setPadding(3, 3, 3, 3);
                                    tv_crnt_cont_prsn.setTextColor(context.getResources().getColor(R.color.black));
                                    tv_crnt_cont_prsn.setBackgroundResource(R.drawable.btn_without_border);
                                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    params5.setMargins(0, 0, 0, 10);
                                    tv_crnt_cont_prsn.setLayoutParams(params5);
                                    tv_crnt_cont_prsn.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        tv_crnt_cont_prsn.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        tv_crnt_cont_prsn.setEnabled(false);
                                    }
                                    // The list is read when the user taps, not when the view is
                                    // built. ContactPerson and NextContactPerson both reassign
                                    // contactBeanArrayList, so both popups see whichever of the
                                    // two was bound last.
                                    tv_crnt_cont_prsn.setOnClickListener(view -> {
                                        if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                                            StringBuilder alongcurrentContactId = new StringBuilder();
                                            showPopupContactsList(contactBeanArrayList, context, clientID, alongcurrentContactId, targetDynamicFormBean.getDbFeild(), tv_crnt_cont_prsn);
                                        } else {
                                            Toast.makeText(context, "No Contacts Available", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    layoutAlongWith.addView(tv_crnt_cont_prsn);

                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("InviteOther")) {//invite other
                                    tagsList.clear();
                                    tagsList = SessionUtil.getAllEmployeeListOffline(context);
                                    TextView tv_InviteOther_ctvts_click = new TextView(context);
                                    tv_InviteOther_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_InviteOther_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                    tv_InviteOther_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_InviteOther_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_InviteOther_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_InviteOther_ctvts_click.setPadding(0, 0, 0, 3);
                                    tv_InviteOther_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                    tv_InviteOther_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_InviteOther_ctvts_click);
                                    tv_InviteOther_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            StringBuilder alongwithId = new StringBuilder();
                                            if (tagsList != null && tagsList.size() > 0) {
                                                showPopupInviteOtherWith(tagsList, context, alongwithId);
                                            } else {
                                                Toast.makeText(context, "There is No Invite Other", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                    tv_InviteOther = new TextView(context);
                                    tv_InviteOther.setPadding(3, 3, 3, 3);
                                    tv_InviteOther.setTextColor(context.getResources().getColor(R.color.black));
                                    tv_InviteOther.setBackgroundResource(R.drawable.btn_without_border);
                                    tv_InviteOther.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        tv_InviteOther.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        tv_InviteOther.setEnabled(false);
                                    }
                                    layoutAlongWith.addView(tv_InviteOther);
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextContactPerson")) {//next contactperson
                                    if (contactBeanArrayList.size() > 0) {
                                        contactBeanArrayList.clear();
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(clientID) && !clientID.equalsIgnoreCase("0")) {
                                        contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(clientID);
                                        if (contactBeanArrayList == null || contactBeanArrayList.size() == 0) {
                                            MyDataBean data = generalDao.getMyDataBeanByClient(clientID, clientID);
                                            if (data != null)
                                                contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(data.getClient_Id(), data.getCustomClientId());
                                        }
                                    }
                                    TextView tv_next_contact_person = new TextView(context);
                                    tv_next_contact_person.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_next_contact_person.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_next_contact_person.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_next_contact_person.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_next_contact_person.setPadding(0, 0, 0, 3);
                                    tv_next_contact_person.setTextColor(context.getResources().getColor(R.color.grey));
                                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params5.setMargins(10, 0, 0, 0);
                                    tv_next_contact_person.setLayoutParams(params5);
                                    tv_next_contact_person.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_next_contact_person);

                                    tv_NextContactPerson = new TextView(context);
                                    tv_NextContactPerson.setPadding(3, 3, 3, 3);
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    params1.setMargins(0, 0, 0, 10);
                                    tv_NextContactPerson.setLayoutParams(params1);
                                    tv_NextContactPerson.setTextColor(context.getResources().getColor(R.color.black));
                                    tv_NextContactPerson.setBackgroundResource(R.drawable.btn_without_border);
                                    tv_NextContactPerson.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        tv_NextContactPerson.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        tv_NextContactPerson.setEnabled(false);
                                    }
                                    tv_NextContactPerson.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            StringBuilder alongcurrentContactId = new StringBuilder();
                                            if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                                                showPopupContactsList(contactBeanArrayList, context, clientID, alongcurrentContactId, targetDynamicFormBean.getDbFeild(), tv_NextContactPerson);
                                            } else {
                                                Toast.makeText(context, "No Contacts Available", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    layoutAlongWith.addView(tv_NextContactPerson);
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ProductName")) {//Products
                                    // The product list is read from the session up to three times.
                                    // When it is null or empty, ProductName adds nothing at all,
                                    // because the generic caption is also hidden for this field.
                                    if (SessionUtil.getAllProductOffline(context) != null && SessionUtil.getAllProductOffline(context).size() > 0) {
                                        productList = SessionUtil.getAllProductOffline(context);
                                        TextView tv_product_ctvts_click = new TextView(context);
                                        tv_product_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                        tv_product_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                            tv_product_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                        } else {
                                            tv_product_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                        }
                                        tv_product_ctvts_click.setPadding(0, 0, 0, 3);
                                        tv_product_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                        tv_product_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                        tv_product_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(tv_product_ctvts_click);
                                        tv_product_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                StringBuilder productid = new StringBuilder();
                                                if (productList != null && productList.size() > 0) {
                                                    showPopupProducts(productList, context, productid);
                                                } else {
                                                    Toast.makeText(context, "There is No Products", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        textViewProduct = new TextView(context);
                                        textViewProduct.setPadding(3, 3, 3, 3);
                                        textViewProduct.setTextColor(context.getResources().getColor(R.color.black));
                                        textViewProduct.setBackgroundResource(R.drawable.btn_without_border);
                                        textViewProduct.setTag(targetDynamicFormBean.getDbFeild());
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            textViewProduct.setText(targetDynamicFormBean.getValueForItem());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                            textViewProduct.setEnabled(false);
                                        }
                                        layoutAlongWith.addView(textViewProduct);
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {//Multi Select Info Api
                                    et_Info2 = new EditText(context);
                                    et_Info2Remark = new EditText(context);
                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        // Options come from the "conversations_info2" list for
                                        // clientType. When that is empty, the form's own
                                        // generalData is appended to it. Nothing is built when
                                        // generalData is null, even if the query has options.
                                        List<PropertyTypeBean> propertyTypeBeans = CRMBuildQueries.getDevisionTypeBeanArrayList(context, clientType, "conversations_info2");
                                        if (propertyTypeBeans.size() == 0) {
                                            propertyTypeBeans.addAll(targetDynamicFormBean.getGeneralData());
                                        }
                                        LinearLayout et_Info2Layout = new LinearLayout(context);
                                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                        et_Info2Layout.setOrientation(LinearLayout.VERTICAL);
                                        params5.setMargins(0, 10, 0, 10);
                                        et_Info2Remark.setLayoutParams(params5);
                                        et_Info2Remark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_Info2Remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_Info2Remark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info2Remark.setSingleLine(false);
                                        et_Info2Remark.setHint("Choose " + targetDynamicFormBean.getDisplayName());
                                        et_Info2Remark.setTextSize(14);
                                        et_Info2Remark.setClickable(true);
                                        // Clickable but not focusable, so a tap opens the
                                        // multi-select popup without raising the keyboard.
                                        et_Info2Remark.setFocusable(false);
                                        et_Info2Remark.setBackgroundResource(R.drawable.btn_without_border);
                                        et_Info2Layout.addView(et_Info2Remark);
                                        et_Info2Layout.setTag(targetDynamicFormBean.getDbFeild());

                                        et_Info2Remark.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopupMultiSelect(propertyTypeBeans, context, et_Info2Remark, targetDynamicFormBean.getDisplayName(), et_Info2, targetDynamicFormBean.getDbFeild());
                                                } else {
                                                    Toast.makeText(context, "There is No Data Available", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_Info2Remark.setText(targetDynamicFormBean.getValueForItem());
                                        }

                                        LinearLayout et_InfoValueLayout = new LinearLayout(context);
                                        et_InfoValueLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f));
                                        et_InfoValueLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_InfoValueLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                        et_Info2.setHint(targetDynamicFormBean.getDisplayName());
                                        et_Info2.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                        et_Info2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info2.setSingleLine(false);
                                        et_Info2.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                                        et_InfoValueLayout.addView(et_Info2);
                                        et_InfoValueLayout.setTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                        // The free-text row is hidden at first. Its tag is DbFeild
                                        // plus "_spinner", for example "Info2_spinner".
                                        et_InfoValueLayout.setVisibility(View.GONE);
                                        et_Info2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mic_none_black, 0);
                                        // a tap on the trailing mic icon starts speech input
                                        et_Info2.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                                    // getRawX is a screen coordinate, while getRight is
                                                    // relative to the parent. The check treats taps
                                                    // within the trailing icon's width of the right edge
                                                    // as mic taps. For example, with a right edge of
                                                    // 1000 and a 48-px icon, taps at x ≥ 952 count. This
                                                    // lines up only while the parent starts at screen x
                                                    // 0. Index 2 is the end drawable set just above; if
                                                    // that icon is removed, the lookup returns null.
                                                    if (event.getRawX() >= (et_Info2.getRight() - et_Info2.getCompoundDrawables()[2].getBounds().width())) {
                                                        targetTextView = et_Info2;
                                                        // Request codes separate the speech results: 1002
                                                        // for Info2, 1001 for Info1, 1011 for the current
                                                        // remark and 1012 for the next remark.
                                                        // targetTextView is set only for the two Info
                                                        // fields.
                                                        CRMUtilSpeechToText.speechToText(context, MyDataFragment.this, 1002);
                                                        return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
                                        et_Info2Layout.addView(et_InfoValueLayout);
                                        layoutAlongWith.addView(et_Info2Layout);
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info1")) {
                                    et_Info1 = new EditText(context);
                                    et_Info1Remark = new EditText(context);

                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        // Same source rule as Info2, with the
                                        // "conversations_info1" list. Nothing is built when the
                                        // form's generalData is null.
                                        List<PropertyTypeBean> propertyTypeBeans = CRMBuildQueries.getDevisionTypeBeanArrayList(context, clientType, "conversations_info1");
                                        if (propertyTypeBeans.size() == 0) {
                                            propertyTypeBeans.addAll(targetDynamicFormBean.getGeneralData());
                                        }


                                        LinearLayout et_InfoLayout = new LinearLayout(context);
                                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                        et_InfoLayout.setOrientation(LinearLayout.VERTICAL);
                                        params5.setMargins(0, 10, 0, 10);

                                        et_Info1Remark.setLayoutParams(params5);
                                        et_Info1Remark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_Info1Remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_Info1Remark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info1Remark.setSingleLine(false);
                                        et_Info1Remark.setHint("Choose " + targetDynamicFormBean.getDisplayName());
                                        et_Info1Remark.setTextSize(14);
                                        et_Info1Remark.setClickable(true);
                                        et_Info1Remark.setFocusable(false);
                                        et_Info1Remark.setBackgroundResource(R.drawable.btn_without_border);
                                        et_InfoLayout.addView(et_Info1Remark);
                                        et_InfoLayout.setTag(targetDynamicFormBean.getDbFeild());

                                        et_Info1Remark.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopupMultiSelect(propertyTypeBeans, context, et_Info1Remark, targetDynamicFormBean.getDisplayName(), et_Info1, targetDynamicFormBean.getDbFeild());
                                                } else {
                                                    Toast.makeText(context, "There is No Data Available", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_Info1Remark.setText(targetDynamicFormBean.getValueForItem());
                                            Log.d("TAG", "parseDataWithDynamicBindUi: "+targetDynamicFormBean.getPageName());
                                            // A prefilled Info1 value is locked when the form's
                                            // page name is "ActivityForm"; on other pages it stays
                                            // editable.
                                            if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getPageName()) && targetDynamicFormBean.getPageName().equalsIgnoreCase("ActivityForm")){
                                                et_Info1Remark.setEnabled(false);
                                            }

                                        }
                                        LinearLayout et_InfoValueLayout = new LinearLayout(context);
                                        et_InfoValueLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f));
                                        et_InfoValueLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_InfoValueLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                        et_Info1.setHint(targetDynamicFormBean.getDisplayName());
                                        et_Info1.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
                                        et_Info1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info1.setSingleLine(false);
                                        et_Info1.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                                        et_InfoValueLayout.addView(et_Info1);
                                        et_InfoValueLayout.setTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                        et_InfoValueLayout.setVisibility(View.GONE);
                                        et_Info1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mic_none_black, 0);
                                        // a tap on the trailing mic icon starts speech input
                                        et_Info1.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                                    // Same right-edge hit test as the Info2 field. It
                                                    // depends on the mic drawable staying at compound
                                                    // index 2 and on the parent starting at screen x 0.
                                                    if (event.getRawX() >= (et_Info1.getRight() - et_Info1.getCompoundDrawables()[2].getBounds().width())) {
                                                        targetTextView = et_Info1;
                                                        CRMUtilSpeechToText.speechToText(context, MyDataFragment.this, 1001);
                                                        return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
                                        et_InfoLayout.addView(et_InfoValueLayout);
                                        layoutAlongWith.addView(et_InfoLayout);
                                    }

                                }
                                else if (targetDynamicFormBean.getGeneralData() != null && targetDynamicFormBean.getGeneralData().size() > 0) {
                                    final List<PropertyTypeBean> propertyTypeBeans = targetDynamicFormBean.getGeneralData();
                                    // The placeholder goes in at index 0, so spinner position 0 is
                                    // "please select" and real options start at 1.
                                    propertyTypeBeans.add(0, CRMAppUtil.getPleaseSelect(targetDynamicFormBean.getGroupName()));

                                    CompanyTypeAdapter mAdapter = new CompanyTypeAdapter(context, propertyTypeBeans);
                                    final Spinner spinnerTypeKRA = CRMDynamicView.spinner(getActivity());
                                    spinnerTypeKRA.setAdapter(mAdapter);
                                    // Passing false selects without animating. This keeps the
                                    // initial position at the placeholder before any stored value
                                    // is applied.
                                    spinnerTypeKRA.setSelection(0, false);

                                    // choosing "other" reveals the matching free-text field
                                    spinnerTypeKRA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            String displayName = propertyTypeBeans.get(position).getName();

                                            // Only Info1 and Info2 have the free-text row toggled
                                            // here. The row is shown when the chosen name is
                                            // "other", ignoring case, and hidden otherwise.
                                            if (CRMStringUtil.isNonEmptyStr(displayName) && CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getDbFeild()) &&
                                                    (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")|| targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info1"))) {
                                                TextInputLayout et_InfoSpinner = (TextInputLayout) layoutAlongWith.findViewWithTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                                if (et_InfoSpinner != null) {
                                                    et_InfoSpinner.setVisibility(View.GONE);
                                                    if (displayName.equalsIgnoreCase("other")) {
                                                        et_InfoSpinner.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {
                                        }
                                    });
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                    params1.setMargins(10, 0, 0, 10);
                                    spinnerTypeKRA.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        final String languageToCompare = targetDynamicFormBean.getValueForItem();
                                        // The stored value is matched by name, ignoring case,
                                        // including against the placeholder at 0. The first match
                                        // wins.
                                        int spinnerPosition = -1;
                                        for (int position = 0; position < propertyTypeBeans.size(); position++) {
                                            if (propertyTypeBeans.get(position).getName().equalsIgnoreCase(languageToCompare)) {
                                                spinnerPosition = position;
                                                break;
                                            }
                                        }
                                        spinnerTypeKRA.setSelection(spinnerPosition);
                                    }

                                    spinnerTypeKRA.setLayoutParams(params1);
                                    layoutAlongWith.addView(spinnerTypeKRA);

                                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                    TextInputLayout inputLayout = new TextInputLayout(context);
                                    EditText edittext = new EditText(context);
                                    edittext.setHint(targetDynamicFormBean.getDisplayName());
                                    edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                                    edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    inputLayout.addView(edittext);
                                    inputLayout.setTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        edittext.setEnabled(false);
                                    }
                                    inputLayout.setLayoutParams(params2);
                                    inputLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                    // This free-text entry starts hidden and shares the "_spinner"
                                    // tag suffix that the selection listener looks up.
                                    inputLayout.setVisibility(View.GONE);
                                    layoutAlongWith.addView(inputLayout);
                                }
                            }
                        } else if (targetDynamicFormBean.getControlType().equalsIgnoreCase("select")
                                && targetDynamicFormBean.getGeneralData() != null && targetDynamicFormBean.getGeneralData().size() > 0) {
                            continue;
                        } else if (targetDynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayoutParams.topMargin = 3;
                            linearLayoutParams.bottomMargin = 3;

                            if (targetDynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                                if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("RemarkList")) {

                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        final List<PropertyTypeBean> propertyTypeBeans = targetDynamicFormBean.getGeneralData();
                                        TextView tv_remark_ctvts_click = new TextView(context);
                                        tv_remark_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                        tv_remark_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                            tv_remark_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                        } else {
                                            tv_remark_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                        }
                                        tv_remark_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                        tv_remark_ctvts_click.setPadding(0, 0, 0, 3);
                                        tv_remark_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                        tv_remark_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopChooseCurrentRemark(context, propertyTypeBeans);
                                                } else {
                                                    Toast.makeText(context, "There is No Remark List", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        tv_remark_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(tv_remark_ctvts_click);

                                        ImageView currentRemarkMic = new ImageView(context);
                                        currentRemarkMic.setImageResource(R.drawable.ic_mic_none_black);
                                        currentRemarkMic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CRMUtilSpeechToText.speechToText(getContext(), MyDataFragment.this, 1011);
                                            }
                                        });

                                        LinearLayout cur_remarkLayout = new LinearLayout(context);
                                        cur_remarkLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        cur_remarkLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_Remark = new EditText(context);
                                        et_Remark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_Remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_Remark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Remark.setSingleLine(false);
                                        et_Remark.setTextSize(14);
                                        et_Remark.setFocusable(true);
                                        et_Remark.setBackgroundResource(R.drawable.btn_without_border);
                                        cur_remarkLayout.addView(et_Remark);
                                        cur_remarkLayout.addView(currentRemarkMic);
                                        cur_remarkLayout.setTag(targetDynamicFormBean.getDbFeild());
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_Remark.setText(targetDynamicFormBean.getValueForItem());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                            et_Remark.setEnabled(false);
                                        }

                                        layoutAlongWith.addView(cur_remarkLayout);
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextRemarkList")) {
                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        final List<PropertyTypeBean> propertyTypeBeans = targetDynamicFormBean.getGeneralData();
                                        TextView tv_remark_ctvts_click = new TextView(context);
                                        tv_remark_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                        tv_remark_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        tv_remark_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                        if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                            // The caption text is set twice: plain first, then
                                            // overwritten with the red star only when the field is
                                            // required.
                                            tv_remark_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                        }
                                        tv_remark_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                        tv_remark_ctvts_click.setPadding(0, 0, 0, 3);
                                        tv_remark_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));

                                        tv_remark_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopChooseNextRemark(context, propertyTypeBeans);
                                                } else {
                                                    Toast.makeText(context, "There is No Remark List", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        tv_remark_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(tv_remark_ctvts_click);

                                        ImageView currentRemarkMic = new ImageView(context);
                                        currentRemarkMic.setImageResource(R.drawable.ic_mic_none_black);
                                        currentRemarkMic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CRMUtilSpeechToText.speechToText(getContext(), MyDataFragment.this, 1012);
                                            }
                                        });

                                        LinearLayout cur_remarkLayout = new LinearLayout(context);
                                        cur_remarkLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        cur_remarkLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_NextRemark = new EditText(context);
                                        et_NextRemark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_NextRemark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_NextRemark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_NextRemark.setSingleLine(false);
                                        et_NextRemark.setTextSize(14);
                                        et_NextRemark.setFocusable(true);
                                        et_NextRemark.setBackgroundResource(R.drawable.btn_without_border);
                                        cur_remarkLayout.addView(et_NextRemark);
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_NextRemark.setText(targetDynamicFormBean.getValueForItem());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                            et_NextRemark.setEnabled(false);
                                        }
                                        // The mic is added after the edit text, so it sits at the
                                        // right end of the horizontal row.
                                        cur_remarkLayout.addView(currentRemarkMic);
                                        cur_remarkLayout.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(cur_remarkLayout);
                                    }
                                }
                            }
                        } else if (targetDynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                            TextInputLayout inputLayout = new TextInputLayout(context);
                            if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextDate")) {
                                TextView textView = new TextView(context);
                                textView.setTextColor(context.getResources().getColor(R.color.grey));
                                textView.setTextSize(14);
                                if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                    textView.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                } else {
                                    textView.setText(targetDynamicFormBean.getDisplayName());
                                }
                                // The NextTime branch reads the date stored here from slot 1. The
                                // form's date reaches it only when NextDate comes before NextTime
                                // in the list; otherwise NextTime fills slot 1 itself.
                                // nextValueArray needs at least three slots, because slots 0 to 2
                                // are written below.
                                nextDate = targetDynamicFormBean.getValueForItem();
                                nextValueArray[1] = nextDate;

                                textView.setPadding(3, 3, 3, 3);
                                layoutAlongWith.addView(textView);
                                RecyclerView recyclerViewDates = new RecyclerView(context);
                                // The date strip is a RecyclerView wrapped in a TextInputLayout
                                // and tagged with DbFeild. Its visible caption is the separate
                                // TextView added above.
                                bindActivityDaysAdapter(dateArray, recyclerViewDates, isActivityFlag);
                                inputLayout.addView(recyclerViewDates);
                                recyclerViewDates.setTag(targetDynamicFormBean.getDbFeild());
                                layoutAlongWith.addView(inputLayout);
                            } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextTime")) {
                                recyclerViewActivity = new RecyclerView(context);
                                // The time is always the current "HH:mm". Only the date part can
                                // come from the form; when no date was set, it falls back to
                                // today.
                                String nexttimeNow = new SimpleDateFormat("HH:mm", java.util.Locale.US).format(new Date());
                                // Slot 0 holds the activity flag, slot 1 the next date as
                                // "MM/dd/yyyy", and slot 2 the next time as "HH:mm".
                                // bindNextActivityDaysAdapter receives this array below.
                                nextValueArray[0] = isActivityFlag;
                                String nextDateNow = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                                if (CRMStringUtil.isNonEmptyStr(nextValueArray[1])) {
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                                    SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                                    // Parsing and re-formatting normalises the stored date to
                                    // "MM/dd/yyyy". For example, a month or day written as "1"
                                    // becomes "01". Input not in that pattern throws a
                                    // ParseException. The inner catch takes it, so this field's
                                    // recycler view is never added.
                                    Date date = inputFormat.parse(nextValueArray[1]);
                                    String strDate = inputFormat.format(date);
                                    nextTime = nexttimeNow;
                                    nextValueArray[1] = strDate;
                                    nextDate = strDate;
                                    nextValueArray[2] = nexttimeNow;
                                } else {
                                    nextValueArray[1] = nextDateNow;
                                    nextDate = nextDateNow;
                                    nextTime = nexttimeNow;
                                    nextValueArray[2] = nexttimeNow;
                                }
                                if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                    nextValueArray[1] = targetDynamicFormBean.getValueForItem();
                                    nextDate = targetDynamicFormBean.getValueForItem();
                                }
                                bindNextActivityDaysAdapter(nexdateArray, nextValueArray, recyclerViewActivity);
                                inputLayout.addView(recyclerViewActivity);
                                recyclerViewActivity.setTag(targetDynamicFormBean.getDbFeild());
                                layoutAlongWith.addView(inputLayout);
                            } else {
                                // Generic textboxes show no caption; the display name appears only
                                // as the hint. A required field's red star is therefore not
                                // visible here.
                                textViewDisplayName.setVisibility(View.GONE);
                                EditText edittext = new EditText(context);
                                edittext.setHint(targetDynamicFormBean.getDisplayName());
                                edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                                edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                inputLayout.addView(edittext);
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                // For plain textboxes the tag goes on the EditText itself, not on
                                // its TextInputLayout wrapper.
                                edittext.setTag(targetDynamicFormBean.getDbFeild());
                                if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                    edittext.setText(targetDynamicFormBean.getValueForItem());
                                }
                                if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                    edittext.setEnabled(false);
                                }
                                inputLayout.setLayoutParams(params2);
                                inputLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                layoutAlongWith.addView(inputLayout);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Popup dialogs that let the user pick along-with people, invitees, contacts, products and the
     * next activity, and push the chosen values back into the form.
     */

    /**
     * Multi-select of employees for invitees. Submit writes the joined names into tv_InviteOther,
     * or "" when nothing is checked or joining throws; closing leaves the label unchanged.
     */
    protected void showPopupInviteOtherWith(final List<TagsBean> employeeList, final Context context, final StringBuilder inviteOther) {
        // Earlier picks are not re-checked, so submitting without checking anything empties the
        // label.
        finalInviteOtherEmpArrayList.clear();
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        textViewPlus.setText(R.string.choose_along_with);

        for (int j = 0; j < employeeList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(employeeList.get(j).getId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = employeeList.get(j).getName();
            final int finalj = j;
            // The listener captures finalj, so each checkbox adds or removes its own employee.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            finalInviteOtherEmpArrayList.add(employeeList.get(finalj));

                        } else {
                            // Unchecking removes selected entries whose id matches, ignoring case.
                            try {
                                for (TagsBean tagsBean : finalInviteOtherEmpArrayList) {

                                    if (tagsBean.getId().equalsIgnoreCase(employeeList.get(finalj).getId())) {
                                        finalInviteOtherEmpArrayList.remove(tagsBean);
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            checkBox.setText(EmployeeName);
            layout.addView(checkBox);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the label is updated, so a failure still closes it.
                bottomSheet.dismiss();
                try {

                    if (finalInviteOtherEmpArrayList != null && finalInviteOtherEmpArrayList.size() > 0) {

                        getCommonSeperatedInviteOtherPersonName(finalInviteOtherEmpArrayList);
                        tv_InviteOther.setText(strInviteOthersNmae);


                    } else {
                        tv_InviteOther.setText("");
                    }
                } catch (Exception e) {
                    tv_InviteOther.setText("");
                }


            }
        });

    }

    /**
     * Same as the invite popup but writes AlongWith. A failure while joining is swallowed and
     * leaves AlongWith as it was.
     */
    protected void showPopupAlongWith(final List<TagsBean> employeeList, final Context context, final StringBuilder alongwith) {

        final Dialog bottomSheet = new Dialog(context);
        // Starts each opening with no selection.
        finalAlongEmpArrayList.clear();
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        textViewPlus.setText(R.string.choose_along_with);


        for (int j = 0; j < employeeList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(employeeList.get(j).getId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = employeeList.get(j).getName();
            final int finalj = j;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {


                            finalAlongEmpArrayList.add(employeeList.get(finalj));

                        } else {
                            try {
                                if (finalAlongEmpArrayList != null && finalAlongEmpArrayList.size() > 0) {
                                    for (TagsBean tagsBean : finalAlongEmpArrayList) {

                                        if (tagsBean.getId().equalsIgnoreCase(employeeList.get(finalj).getId())) {
                                            finalAlongEmpArrayList.remove(tagsBean);
                                        }

                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            checkBox.setText(EmployeeName);
            layout.addView(checkBox);

        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (finalAlongEmpArrayList != null && finalAlongEmpArrayList.size() > 0) {

                        getCommonSeperatedNameAlongWithString(finalAlongEmpArrayList);
                        AlongWith.setText(strAlongWithCurrentName.toString());


                    } else {
                        AlongWith.setText("");
                    }
                } catch (Exception e) {

                }
                // Closes whether or not the label update succeeded.
                bottomSheet.dismiss();

            }
        });


    }


    /**
     * Multi-select of contacts written into tv_NextContactPerson; starts with nothing checked.
     */
    protected void showPopupNextContactsList(final List<ClientContactCallBean> contactCallBeanList, final Context context, final String clientID, final StringBuilder nextContactPerson) {

        // ContactArrayList is refilled from contactCallBeanList so the listeners can read rows by
        // index.
        ContactArrayList.clear();
        clientContactBeanArrayList.clear();
        for (int i = 0; i < contactCallBeanList.size(); i++) {
            ContactArrayList.add(contactCallBeanList.get(i));
        }


        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        textViewPlus.setText("Choose Contacts");

        // Rows are counted from finalContactArrayList but labelled and selected from
        // ContactArrayList at the same index, so finalContactArrayList must not be longer than
        // contactCallBeanList.
        for (int j = 0; j < finalContactArrayList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(finalContactArrayList.get(j).getClient_Id());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = ContactArrayList.get(j).getName();
            final String phoneNumber = ContactArrayList.get(j).getPhone();
            // Label is "Name(Designation)  : phone" when a name exists, else just the phone; e.g.
            // name A, designation Sales, phone 98 gives "A(Sales)  : 98".
            final String nameContact = (CRMStringUtil.isNonEmptyStr(EmployeeName) ? EmployeeName + "(" + ContactArrayList.get(j).getDesignation() + ")" + "  : " : "") + phoneNumber;
            int finalj2 = j;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {

                    clientContactBeanArrayList.add(ContactArrayList.get(finalj2));

                } else {
                    try {


                        if (clientContactBeanArrayList != null && clientContactBeanArrayList.size() > 0) {
                            for (ClientContactCallBean clientContactBeanTemp : clientContactBeanArrayList) {

                                // Matches the unchecked row by the Contact_Id in
                                // finalContactArrayList at this index, not the one in
                                // ContactArrayList.
                                if (clientContactBeanTemp.getContact_Id().equalsIgnoreCase(finalContactArrayList.get(finalj2).getContact_Id())) {
                                    clientContactBeanArrayList.remove(clientContactBeanTemp);
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            checkBox.setText(nameContact);
            layout.addView(checkBox);

        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // With nothing checked, or if joining throws, the label is emptied.
                    if (clientContactBeanArrayList != null && clientContactBeanArrayList.size() > 0) {
                        getCommonSeperatedContactPersonStringNameFromContactDataean(clientContactBeanArrayList);
                        tv_NextContactPerson.setText(strCurrentContactNmae.toString());


                    } else {
                        tv_NextContactPerson.setText("");
                    }
                } catch (Exception e) {
                    tv_NextContactPerson.setText("");
                }


                bottomSheet.dismiss();
            }
        });

    }

    /**
     * Multi-select of contacts that pre-checks names already in txt and writes the result to the
     * label chosen by dbFeild.
     */
    protected void showPopupContactsList(final List<ClientContactCallBean> contactCallBeanList, final Context context, final String clientID, final StringBuilder contactPerson, String dbFeild, TextView txt) {
        ContactArrayList.clear();
        // Next contacts are picked into their own list, so they neither replace the current
        // contacts nor go out as them.
        final ArrayList<ClientContactCallBean> pickedContacts = CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson") ? nextContactCallBeanArrayList : clientContactBeanArrayList;
        pickedContacts.clear();

        // Rows and listeners read ContactArrayList by index, so it must hold exactly these
        // contacts.
        ContactArrayList.addAll(contactCallBeanList);


        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);


        CloseImgView.setOnClickListener(view -> bottomSheet.dismiss());

        textViewPlus.setText("Choose Contacts");

        String[] previousArr = null;
        List<String> commaSepratedStrList = new ArrayList<>();
        // Rebuilds the earlier choice from the label text, since pickedContacts was
        // just cleared. Each comma-separated token must equal "Name(Designation)" exactly, with no
        // trimming; e.g. "A(Sales),B(HR)" pre-checks contacts A/Sales and B/HR.
        if (CRMStringUtil.isNonEmptyStr(txt)) {
            try {
                previousArr = CRMStringUtil.getTextFromView(txt).split(",");
                commaSepratedStrList.addAll(Arrays.asList(previousArr));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int j = 0; j < ContactArrayList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            TextView textView = new TextView(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(ContactArrayList.get(j).getContact_Id());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = ContactArrayList.get(j).getName();
            final String phoneNumber = ContactArrayList.get(j).getPhone();
            // Same label format as the next-contacts popup; the pre-check below compares only the
            // "Name(Designation)" part.
            final String nameContact = (CRMStringUtil.isNonEmptyStr(EmployeeName) ? EmployeeName + "(" + ContactArrayList.get(j).getDesignation() + ")" + "  : " : "") + phoneNumber;
            int finalj1 = j;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {



                if (isChecked) {

                    pickedContacts.add(ContactArrayList.get(finalj1));

                } else {
                    try {


                        if (pickedContacts != null && pickedContacts.size() > 0) {
                            for (ClientContactCallBean clientContactBeanTemp : pickedContacts) {

                                // Selected entries with a null or empty Contact_Id are skipped by
                                // this comparison.
                                if (CRMStringUtil.isNonEmptyStr(clientContactBeanTemp.getContact_Id())) {
                                    if (clientContactBeanTemp.getContact_Id().equalsIgnoreCase(ContactArrayList.get(finalj1).getContact_Id())) {
                                        pickedContacts.remove(clientContactBeanTemp);
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Runs after the listener is attached, so a contact pre-checked here is also added to
            // pickedContacts, and submitting without changes keeps it.
            if (commaSepratedStrList.contains(EmployeeName + "(" + ContactArrayList.get(j).getDesignation() + ")")) {
                checkBox.setChecked(true);

            }
            checkBox.setText(nameContact);

            layout.addView(checkBox);


            // "Primary Contact" is shown as its own row under the checkbox when IsActive equals
            // "True", ignoring case.
            if (ContactArrayList != null && CRMStringUtil.isNonEmptyStr(ContactArrayList.get(j).getIsActive()) && ContactArrayList.get(j).getIsActive().equalsIgnoreCase("True")) {
                textView.setText("   " + "Primary Contact");
                layout.addView(textView);
            }

        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (pickedContacts != null && pickedContacts.size() > 0) {
                        getCommonSeperatedContactPersonStringNameFromContactDataean(pickedContacts);
                        // Only "NextContactPerson", ignoring case, goes to tv_NextContactPerson;
                        // any other value, null or empty, goes to tv_crnt_cont_prsn.
                        if (CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson")) {

                            tv_NextContactPerson.setText(strCurrentContactNmae.toString());
                        } else {
                            tv_crnt_cont_prsn.setText(strCurrentContactNmae.toString());
                        }


                    } else {
                        if (CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson")) {
                            tv_NextContactPerson.setText("");
                        } else {
                            tv_crnt_cont_prsn.setText("");
                        }
                    }
                } catch (Exception e) {
                    // A failure while joining empties the same label that a successful submit
                    // would have filled.
                    if (CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson")) {
                        tv_NextContactPerson.setText("");
                    } else {
                        tv_crnt_cont_prsn.setText("");
                    }
                }


                bottomSheet.dismiss();
            }
        });

    }

    /**
     * Multi-select of products written into textViewProduct; starts with nothing checked, and
     * closing leaves the label unchanged.
     */
    protected void showPopupProducts(final List<ProductBean> productList, final Context context, final StringBuilder productName) {

        finalBeanArrayList.clear();

        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        textViewPlus.setText("Choose Products");

        for (int j = 0; j < productList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(productList.get(j).getId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String itemName = productList.get(j).getName();
            final int finalj = j;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            finalBeanArrayList.add(productList.get(finalj));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        try {
                            if (finalBeanArrayList != null && finalBeanArrayList.size() > 0) {
                                for (ProductBean productBean : finalBeanArrayList) {

                                    // Unchecking matches selected products by id, ignoring case.
                                    if (productBean.getId().equalsIgnoreCase(productList.get(finalj).getId())) {
                                        finalBeanArrayList.remove(productBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }
            });
            checkBox.setText(itemName);
            layout.addView(checkBox);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so a failure while joining still closes the dialog and empties the
                // label.
                bottomSheet.dismiss();
                try {

                    if (finalBeanArrayList != null && finalBeanArrayList.size() > 0) {

                        getCommonSeperatedProductName(finalBeanArrayList);
                        textViewProduct.setText(strProductName);


                    } else {
                        textViewProduct.setText("");
                    }
                } catch (Exception e) {
                    textViewProduct.setText("");
                }
            }
        });

    }

    /**
     * Single-choice popup of next activity steps; the choice goes into txtLabelNextActivityValue
     * and strNextActivityBtn.
     */
    protected void showPopChooseNextActivity(final Context context, String selectedNextActivity, final TextView txtLabelNextActivityValue) {
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);
        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        textViewPlus.setText("Next Activity");
        // The radio buttons below are built from activityWorkFlowClientArrayList as it stands
        // after this call.
        getActivityType(clientTypeOne, false);

        // The RadioGroup keeps at most one button checked, replacing any earlier pre-check.
        final RadioButton[] rb = new RadioButton[activityWorkFlowClientArrayList.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < activityWorkFlowClientArrayList.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout

            rb[i].setText(activityWorkFlowClientArrayList.get(i).getStepName());
            String item = rb[i].getText().toString();
            // Pre-checks the step whose name matches, ignoring case; selectedNextActivity must not
            // be null. This does not set strNextActivityBtn; only a click does.
            if (selectedNextActivity.equalsIgnoreCase(rb[i].getText().toString())) {
                rb[i].setChecked(true);

            }
            final int finalJ = i;
            // There is no submit button: a click stores the step name, shows it in the label and
            // closes the dialog at once.
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strNextActivityBtn = rb[finalJ].getText().toString();
                        txtLabelNextActivityValue.setText(strNextActivityBtn);
                        bottomSheet.dismiss();


                    }


                }
            });
        }
        layout.addView(rg);




    }

    /**
     * Shows one radio button per client step, pre-checks the one whose name matches selectedValue
     * (ignoring case), and on tap shows the choice, loads its child steps into the spinner and
     * closes the dialog.
     */
    protected void showPopChooseActivity(Context context, final String clientTypeOne, String selectedValue) {
        final Dialog bottomSheet;
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        ImageView imgCross = bottomSheet.findViewById(R.id.close);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        title.setText("Choose Activity");
        // When the "ActivityType" flag is "1" and the device is online, the lists are refilled
        // only when the server reply arrives, so the buttons below are built from whatever
        // activityWorkFlowClientArrayList holds at this moment.
        getActivityType(clientTypeOne, false);
        // The array is sized from the list once, so the list must not change size while the loop
        // below runs.
        final RadioButton[] rb = new RadioButton[activityWorkFlowClientArrayList.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < activityWorkFlowClientArrayList.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            rb[i].setText(activityWorkFlowClientArrayList.get(i).getStepName());
            String str = rb[i].getText().toString();
            // selectedValue must be non-null.
            if (selectedValue.equalsIgnoreCase(rb[i].getText().toString())) {
                rb[i].setChecked(true);
            }
            final int finalJ = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strRadionBtn = rb[finalJ].getText().toString();
                        textVisitActivity.setText(strRadionBtn);
                        // The tapped step's children come from the same index in the list, so the
                        // list must still match the buttons when the user taps.
                        filterWorkChild(activityWorkFlowClientArrayList.get(finalJ).getChildList(), clientTypeOne);
                        bottomSheet.dismiss();
                    }
                }
            });
        }
        linearLayout.addView(rg);
    }


    /**
     * Lets the user pick a current remark; the choice fills et_Remark and closes the dialog.
     */
    protected void showPopChooseCurrentRemark(Context context, final List<PropertyTypeBean> propertyTypeBeans) {
        final Dialog bottomSheet;
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        ImageView imgCross = bottomSheet.findViewById(R.id.close);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        title.setText("Choose Remark");
        final RadioButton[] rb = new RadioButton[propertyTypeBeans.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < propertyTypeBeans.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            rb[i].setText(propertyTypeBeans.get(i).getName());
            String str = rb[i].getText().toString();
            final int finalJ = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strRadioCurrentRemark = rb[finalJ].getText().toString();
                        et_Remark.setText(strRadioCurrentRemark);
                        // The cursor is moved to the end only for non-empty text.
                        if (CRMStringUtil.isNonEmptyStr(strRadioCurrentRemark))
                            et_Remark.setSelection(strRadioCurrentRemark.length());
                        bottomSheet.dismiss();
                    }
                }
            });
        }
        linearLayout.addView(rg);
    }


    /**
     * Same as the current-remark picker, but it fills et_NextRemark.
     */
    protected void showPopChooseNextRemark(Context context, final List<PropertyTypeBean> propertyTypeBeanList) {
        final Dialog bottomSheet;
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        title.setText("Choose Next Remark");
        ImageView imgCross = bottomSheet.findViewById(R.id.close);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        final RadioButton[] rb = new RadioButton[propertyTypeBeanList.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < propertyTypeBeanList.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            rb[i].setText(propertyTypeBeanList.get(i).getName());
            String str = rb[i].getText().toString();
            final int finalJ = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strRadioNextRemark = rb[finalJ].getText().toString();
                        et_NextRemark.setText(strRadioNextRemark);
                        if (CRMStringUtil.isNonEmptyStr(strRadioNextRemark))
                            et_NextRemark.setSelection(strRadioNextRemark.length());
                        bottomSheet.dismiss();
                    }
                }
            });
        }
        linearLayout.addView(rg);
    }

    /**
     * Does nothing when the client type is null or empty, or when there are no children. Lead and
     * Company both put the children into the spinner; any other type only hides the sub-activity
     * layout.
     */
    protected void filterWorkChild(List<ActivityWorkFlow> childList, String clientTypeOne) {
        if (clientTypeOne != null) {
            if (!clientTypeOne.equalsIgnoreCase("") && childList != null && childList.size() > 0) {
                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    linearLayoutSubAct.setVisibility(View.GONE);
                    CustomAdapter customAdapter;
                    customAdapter = new CustomAdapter(this.getActivity(), childList);
                    addressSpinner.setAdapter(customAdapter);
                } else if (clientTypeOne.equalsIgnoreCase("Company")) {
                    linearLayoutSubAct.setVisibility(View.GONE);
                    CustomAdapter customAdapter;
                    customAdapter = new CustomAdapter(this.getActivity(), childList);
                    addressSpinner.setAdapter(customAdapter);
                } else {
                    linearLayoutSubAct.setVisibility(View.GONE);
                }
            }
        }
    }

    // Adapter for address //
    public class CustomAdapter extends BaseAdapter {
        protected Context context;
        protected List<ActivityWorkFlow> continent;
        protected LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, List<ActivityWorkFlow> continentNames) {
            this.context = applicationContext;
            this.continent = continentNames;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // The list passed in must not be null.
            return continent.size();
        }

        @Override
        public Object getItem(int i) {
            return continent.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so rows are never
            // reused.
            convertView = inflter.inflate(R.layout.custom_spinner_activity, null);
            TextView names = convertView.findViewById(R.id.activity_type);
            names.setText(continent.get(i).getStepName());
            return convertView;
        }
    }

    protected void getCurrentTime() {
        // 24-hour format with Locale.US keeps the digits ASCII, for example "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        String strActivityTime = sdf.format(new Date());
        txtActvityTime.setText(strActivityTime);
    }

    protected void getActivityType(final String clientTypeOne, boolean isStageView) {
        getActivityType(clientTypeOne, isStageView, null);
    }

    protected void getActivityType(final String clientTypeOne, final boolean isStageView, final CRMResponseListener crmResponseListener) {
        // A flag of "1" asks for a fresh server fetch. It is reset to "0" only after a non-empty
        // reply, so later calls read the offline copy instead.
        if (SharedPrefManager.getPreferences(context, "ActivityType").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Employee/GetWorkFlowData";
                final ProgressDialog pd = new ProgressDialog(context);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setIndeterminate(true);
                // The request cannot be cancelled by the user, which keeps the dialog up until the
                // callback runs.
                pd.setCancelable(false);
                pd.setMessage(CRMStringUtil.getString(context, R.string.loading));

                final Map<String, String> params = new HashMap<>();
                params.put("SessionId", SessionUtil.getSessionId(getActivity()));
                aq.progress(pd).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        if (json != null) {
                            // The list is cleared before the size check, so an empty reply leaves
                            // it empty, keeps the flag at "1" and skips filtering.
                            activityWorkFlowArrayList.clear();
                            List<ActivityWorkFlow> activityWorkFlowList = ConversionHelper.getWorkFlowData(json);
                            if (activityWorkFlowList.size() > 0) {
                                activityWorkFlowArrayList.addAll(activityWorkFlowList);
                                // A failure while writing the offline copy is only logged, so the
                                // flag reset and filtering below still run.
                                try {
                                    SessionUtil.addActivityTypeOffline(MyDataFragment.this.context, activityWorkFlowArrayList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SharedPrefManager.SetPreferences(MyDataFragment.this.context, "ActivityType", "0");
                                // When a listener is given, it is notified instead of running the
                                // filter, and the caller does its own filtering.
                                if (crmResponseListener == null) {
                                    filterDataLeadClient(activityWorkFlowArrayList, clientTypeOne, isStageView);
                                } else
                                    crmResponseListener.onResponse(true, EltaTiaConstants.performStageDispositionFilter);
                            }
                        } else {
                            // A null body means the request produced no JSON array.
                            DialogUtil.showSlowConnectionDialog(getActivity());
                        }
                    }
                });
            } else {
                // Offline fallback: the list is rebuilt from the copy saved by an earlier
                // successful fetch.
                try {
                    if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                        activityWorkFlowArrayList.clear();
                    }
                    activityWorkFlowArrayList.addAll(SessionUtil.getAllActivityOffline(context));
                    if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                        filterDataLeadClient(activityWorkFlowArrayList, clientTypeOne, isStageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A flag other than "1" means a server copy was already cached, so no request is made.
            try {
                if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                    activityWorkFlowArrayList.clear();
                }
                ArrayList<ActivityWorkFlow> activityWorkFlowArrayList1 = SessionUtil.getAllActivityOffline(context);
                activityWorkFlowArrayList.addAll(activityWorkFlowArrayList1);
                if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                    filterDataLeadClient(activityWorkFlowArrayList, clientTypeOne, isStageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts the work-flow steps into three lists by parent id: "0" goes to the disposition list,
     * "1" to the stage list and "-1" to the client list; any other id is dropped. A step is kept
     * only when its client type matches the clientType field (not the parameter), ignoring case,
     * and its workFlowFor contains clientTypeOne as a substring. For example, workFlowFor
     * "Lead,Company" with clientTypeOne "lead" is kept.
     */
    protected void filterDataLeadClient(List<ActivityWorkFlow> activityList, String clientTypeOne, boolean isStageView) {
        // All three lists are cleared first, so a null or empty input leaves them empty rather
        // than holding stale steps.
        activityWorkFlowLeadArrayDispositionList.clear();
        activityWorkFlowClientArrayList.clear();
        activityWorkFlowClientStage.clear();
        if (activityList != null && activityList.size() > 0) {
            for (ActivityWorkFlow activityWorkFlow : activityList) {
                if (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getParentId()) && CRMStringUtil.isNonEmptyStr(activityWorkFlow.getClientType())) {
                    // clientTypeOne must be non-null here whenever a step reaches this check, or
                    // toLowerCase throws.
                    if (activityWorkFlow.getClientType().equalsIgnoreCase(clientType) && CRMStringUtil.isNonEmptyStr(activityWorkFlow.getWorkFlowFor()) && activityWorkFlow.getWorkFlowFor().toLowerCase().contains(clientTypeOne.toLowerCase())) {
                        if (activityWorkFlow.getParentId().equalsIgnoreCase("0"))
                            activityWorkFlowLeadArrayDispositionList.add(activityWorkFlow);
                        if (activityWorkFlow.getParentId().equalsIgnoreCase("1"))
                            activityWorkFlowClientStage.add(activityWorkFlow);
                        if (activityWorkFlow.getParentId().equalsIgnoreCase("-1"))
                            activityWorkFlowClientArrayList.add(activityWorkFlow);
                    }
                }
            }
        }

        if (CRMStringUtil.isNonEmptyStr(clientTypeOne)) {
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                // For leads in stage view the spinner is left alone. When the client list is
                // empty, the previous adapter stays in place.
                if (!isStageView && activityWorkFlowClientArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(this.getActivity(), activityWorkFlowClientArrayList);
                    addressSpinner.setAdapter(customAdapter);
                }
            } else {
                if (activityWorkFlowClientArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(this.getActivity(), activityWorkFlowClientArrayList);
                    addressSpinner.setAdapter(customAdapter);
                }
            }
        }
    }

    /*
     * Turns the activity bottom sheet into an ActivityWorkFlow record. Dynamic form fields become a
     * JSON object, and the selected products, people and contacts become comma-joined strings held in
     * the StringBuffer fields.
     */

    /**
     * Builds one activity record from the sheet's views and the caller's selections, then passes
     * it on for saving. Each part is set in its own try, so one failing part falls back to an
     * empty string instead of dropping the record.
     */
    protected void sendLeadInterest(JSONObject jsonObjectData, String clientTypeOne, Dialog bottomSheet, ArrayList<ProductBean> finalBeanProductArrayList, ArrayList<TagsBean> finalAlongEmpArrayList, String clientID, ArrayList<ClientContactCallBean> finalCurrentContactArrayList, ArrayList<ClientContactCallBean> nextfinalContactArrayList, ArrayList<TagsBean> finalInviteOtherEmpArrayList, String strNextActivity, String customId, boolean isOpenActivityForm) {
        try {
            ActivityWorkFlow activityWorkFlow = new ActivityWorkFlow();
            activityWorkFlow.setSessionId(SessionUtil.getSessionId(context));
            activityWorkFlow.setClient_Id(clientID);
            activityWorkFlow.setComm_Date(txtActvityDate.getText().toString());
            activityWorkFlow.setComm_Time(txtActvityTime.getText().toString());
            activityWorkFlow.setComm_Type(textVisitActivity.getText().toString());
            //add products list
            try {
                // The helper rebuilds strProductList, so an empty list sends an empty string. The
                // blocks below follow the same pattern.
                getCommonSeperatedString(finalBeanProductArrayList);
                activityWorkFlow.setProductList(strProductList.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setProductList("");
            }
            //add Along With
            try {
                getCommonSeperatedAlongWithString(finalAlongEmpArrayList);
                activityWorkFlow.setAlongWith(strAlongWithCurrent.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setAlongWith("");
            }
            //set Current Contact Person
            try {
                getCommonSeperatedContactPersonString(finalCurrentContactArrayList);
                activityWorkFlow.setContactPersonList(strCurrentContactId.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setContactPersonList("");
            }
            //set Next Contact Person
            try {
                getCommonSeperatedNextContactPerson(nextfinalContactArrayList);
                activityWorkFlow.setNextContactPersonList(strNextContactId.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setNextContactPersonList("");
            }
            //set Next Invite Others
            try {
                getCommonSeperatedInviteOtherPerson(finalInviteOtherEmpArrayList);
                activityWorkFlow.setInviteOthers(strInviteOthers.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setInviteOthers("");
            }
            //Add Next Activity, "Call" by default
            if (strNextActivity != null && !strNextActivity.equalsIgnoreCase("")) {
                activityWorkFlow.setNext_Event(strNextActivity);
            } else {
                activityWorkFlow.setNext_Event("Call");
            }
            //add Comments For Current Activity
            try {
                activityWorkFlow.setRemark(et_Remark.getText().toString());
            } catch (Exception e) {
                activityWorkFlow.setRemark("");
            }
            //add comments For Next Activity
            try {
                activityWorkFlow.setNextRemark(et_NextRemark.getText().toString());
            } catch (Exception e) {
                activityWorkFlow.setNextRemark("");
            }
            //Add Next Time
            if (nextTime != null && !nextTime.equalsIgnoreCase("")) {
                activityWorkFlow.setNext_Time(nextTime);
            } else {
                // Written back to the field, so later submits from this fragment reuse this time
                // instead of taking a fresh one.
                nextTime = CRMStringUtil.getCurrentTime();
                activityWorkFlow.setNext_Time(nextTime);
            }
//Add Next Date
            if (CRMStringUtil.isNonEmptyStr(nextDate)) {
                activityWorkFlow.setNext_Date(nextDate);
            } else {
                // Without a chosen next date, the next activity falls on the current activity's
                // date as shown on screen.
                activityWorkFlow.setNext_Date(txtActvityDate.getText().toString());
            }

            activityWorkFlow.setEmpId(SessionUtil.getEmpId(context));
            activityWorkFlow.setNextProductList("");
            activityWorkFlow.setChild_Id(customId);

            // Every workflow field must be set before this line, because the JSON is built from
            // the workflow at this point.
            CRMOfflineDataUtil.performCheckInCheck(context, (activityWorkFlow.getJSOnValue(jsonObjectData))
                    , "saveClientConversation", true);
            // These are the caller's own lists, so clearing them empties the selections the caller
            // still holds. This runs only after the record has been handed off above.
            try {
                if (finalBeanProductArrayList != null) {
                    finalBeanProductArrayList.clear();
                }
                if (finalAlongEmpArrayList != null) {
                    finalAlongEmpArrayList.clear();
                }
                if (finalCurrentContactArrayList != null) {
                    finalCurrentContactArrayList.clear();
                }
                if (nextfinalContactArrayList != null) {
                    nextfinalContactArrayList.clear();
                }
                if (finalInviteOtherEmpArrayList != null) {
                    finalInviteOtherEmpArrayList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // While the activity form stays open, the sheet is kept and the screen is not closed.
            if (!isOpenActivityForm) {
                bottomSheet.dismiss();
                if (CRMStringUtil.isNonEmptyStr(fromFieldActivity) && fromFieldActivity.equalsIgnoreCase("CreateClient")) {
                    // Cleared before finishing so the flag is not acted on again.
                    fromFieldActivity = "";
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same closing path runs on failure, so the sheet does not stay open after an
            // error.
            if (!isOpenActivityForm) {
                bottomSheet.dismiss();
                if (CRMStringUtil.isNonEmptyStr(fromFieldActivity) && fromFieldActivity.equalsIgnoreCase("CreateClient")) {
                    fromFieldActivity = "";
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Collects the dynamic form values into one object keyed by each bean's db field. Each view is
     * found inside layoutAlongWith by using that field name as its tag. Each control type is read
     * in its own try, so one failing view does not stop the others. An empty list returns an empty
     * object.
     */
    public JSONObject getDataFromDynamicViews(List<DynamicFormBean> targetDynamicFormBeanArrayList, Dialog bottomSheetDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < targetDynamicFormBeanArrayList.size(); i++) {
                DynamicFormBean dynamicFormBean = targetDynamicFormBeanArrayList.get(i);
                // activity date, time and stage fields are not read from the views, only ActivityType is set for them
                boolean isActivityField = dynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityDate")
                        || dynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityTime")
                        || dynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivity")
                        || dynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivityStage");
                if (!isActivityField) {
                    try {
                        if (dynamicFormBean.getGeneralData() != null && dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2") && et_Info2Remark != null) {
                                String strInfo2 = CRMStringUtil.getTextFromView(et_Info2Remark);
                                if (et_Info2 != null) {
                                    // Joins the remark and the extra text. For example, remark
                                    // "abc" and text "xyz" give "abc || ***xyz". An empty extra
                                    // box leaves only the remark.
                                    strInfo2 += CRMStringUtil.isNonEmptyStr(et_Info2) ? " || " + "***" + CRMStringUtil.getTextFromView(et_Info2) : "";
                                }
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + strInfo2);
                            } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info1") && et_Info1Remark != null) {
                                String strInfo1 = CRMStringUtil.getTextFromView(et_Info1Remark);
                                if (et_Info1 != null) {
                                    strInfo1 += CRMStringUtil.isNonEmptyStr(et_Info1) ? " || " + "***" + CRMStringUtil.getTextFromView(et_Info1) : "";
                                }
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + strInfo1);
                            } else {
                                // The spinner position indexes getGeneralData directly, so the
                                // spinner items must be in the same order as that list. With no
                                // selection the position is -1, get throws, and the catch leaves
                                // the key out.
                                View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                                if (viewByTag instanceof Spinner) {
                                    Spinner spinner = (Spinner) viewByTag;
                                    PropertyTypeBean propertyTypeBean = (PropertyTypeBean) dynamicFormBean.getGeneralData().get(spinner.getSelectedItemPosition());
                                    String selectedPropertyType = propertyTypeBean.getValue();
                                    jsonObject.put(dynamicFormBean.getDbFeild(), "" + selectedPropertyType);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof RadioGroup) {
                                int index = ((RadioGroup) viewByTag).getCheckedRadioButtonId();
                                // With no button checked the id is -1, the lookup finds no view,
                                // and the catch leaves the key out. The value sent is the button's
                                // tag, not its label.
                                RadioButton radioButton = bottomSheetDialog.findViewById(index);
                                String selectedPropertyTag = radioButton.getTag().toString();
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + selectedPropertyTag);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof TextView) {
                                TextView textView = (TextView) viewByTag;
                                if (!textView.getText().toString().equalsIgnoreCase("")) {
                                    jsonObject.put(dynamicFormBean.getDbFeild(), "" + textView.getText().toString());
                                } else {
                                    jsonObject.put(dynamicFormBean.getDbFeild(), "" + textView.getText().toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof AutoCompleteTextView) {
                                String selectedPropertyTypeValue = ((AutoCompleteTextView) viewByTag).getText().toString();
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + selectedPropertyTypeValue);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox")) {
                            // The cast fails for any other view type, and the catch then leaves
                            // the key out. While the box is checked, every option value is written
                            // to the same key, so only the last one stays: options with values "A"
                            // and "B" give "B". An unchecked box leaves the key absent.
                            CheckBox viewByTag = (CheckBox) layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            List arrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                            if (arrayList.size() > 0) {
                                for (int j = 0; j < arrayList.size(); j++) {
                                    if (viewByTag.isChecked()) {
                                        String value = ((PropertyTypeBean) arrayList.get(j)).getValue();
                                        jsonObject.put(dynamicFormBean.getDbFeild(), value);
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Textbox and autocomplete fields are read again here. put replaces the
                        // value written above for the same key, so this text is what ends up in
                        // the object.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("email") || dynamicFormBean.getControlType().equalsIgnoreCase("mobile") || dynamicFormBean.getControlType().equalsIgnoreCase("number") || dynamicFormBean.getControlType().equalsIgnoreCase("textbox") || dynamicFormBean.getControlType().equalsIgnoreCase("area") || dynamicFormBean.getControlType().equalsIgnoreCase("tel") || dynamicFormBean.getControlType().equalsIgnoreCase("datetime") || dynamicFormBean.getControlType().equalsIgnoreCase("time") || dynamicFormBean.getControlType().equalsIgnoreCase("date") || dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof TextView) {
                                jsonObject.put(dynamicFormBean.getDbFeild(), CRMStringUtil.getTextFromView((TextView) viewByTag));

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof Spinner) {
                                CRMDynamicBuild.addJSonObject((Spinner) viewByTag, jsonObject, dynamicFormBean.getDbFeild());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String result = jsonObject + "";
                    result = result.replace(",", "\n");
                    result = result.replaceAll("[{}]", "");
                    hideSoftKeyboard(fragmentView.findViewById(R.id.layout));
                }
                // This is put for every bean, activity fields included, so the key holds the page
                // name of the last bean reached.
                jsonObject.put("ActivityType", dynamicFormBean.getPageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Does nothing when no view has focus. Otherwise the keyboard is hidden from the focused
     * view's window.
     */
    public void hideSoftKeyboard(View view) {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Joins the ids with commas and drops the trailing one, e.g. ids 5 and 9 give "5,9". An empty
     * list gives "".
     */
    protected String getCommonSeperatedString(List<ProductBean> contactPersonData) {
        strProductList = new StringBuffer();
        if (contactPersonData.size() > 0) {
            for (ProductBean genericTaskBeans : contactPersonData) {
                strProductList.append(genericTaskBeans.getId()).append(",");
            }
            strProductList.deleteCharAt(strProductList.lastIndexOf(","));
        }
        return strProductList.toString();
    }

    //Get IDs of Along With employees
    protected String getCommonSeperatedAlongWithString(List<TagsBean> contactPersonData) {
        strAlongWithCurrent = new StringBuffer();
        if (contactPersonData.size() > 0) {
            for (TagsBean genericTaskBeans : contactPersonData) {
                strAlongWithCurrent.append(genericTaskBeans.getId()).append(",");
            }
            strAlongWithCurrent.deleteCharAt(strAlongWithCurrent.lastIndexOf(","));
        }
        return strAlongWithCurrent.toString();
    }

    /**
     * There is no size check here. An empty list makes lastIndexOf return -1 and deleteCharAt
     * throw, so callers must pass at least one item.
     */
    protected String getCommonSeperatedNameAlongWithString(List<TagsBean> contactPersonData) {
        strAlongWithCurrentName = new StringBuffer();
        for (TagsBean genericTaskBeans : contactPersonData) {
            strAlongWithCurrentName.append(genericTaskBeans.getName()).append(",");
        }
        strAlongWithCurrentName.deleteCharAt(strAlongWithCurrentName.lastIndexOf(","));
        return strAlongWithCurrentName.toString();
    }

    //Get ID from Contact Data
    protected String getCommonSeperatedContactPersonString(List<ClientContactCallBean> contactPersonData) {
        // Prefers Contact_Id and falls back to CustomContactId; empty values and "0" are skipped.
        // For example, a contact with id "12" and another with id "0" but custom id "40" give
        // "12,40". If nothing qualifies, the buffer stays empty and the length check avoids
        // deleting from it.
        strCurrentContactId = new StringBuffer();
        if (contactPersonData.size() > 0) {
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                if (CRMStringUtil.isNonEmptyStr(genericTaskBeans.getContact_Id()) && !genericTaskBeans.getContact_Id().equalsIgnoreCase("0")) {
                    strCurrentContactId.append(genericTaskBeans.getContact_Id()).append(",");
                } else {
                    if (CRMStringUtil.isNonEmptyStr(genericTaskBeans.getCustomContactId()) && !genericTaskBeans.getCustomContactId().equalsIgnoreCase("0")) {
                        strCurrentContactId.append(genericTaskBeans.getCustomContactId()).append(",");
                    }
                }
            }
            if (strCurrentContactId.length() > 0) {
                strCurrentContactId.deleteCharAt(strCurrentContactId.lastIndexOf(","));
            }
        }
        return strCurrentContactId.toString();
    }

    //Get Name From COntact Data
    protected String getCommonSeperatedContactPersonStringName(List<ClientContactCallBean> contactPersonData) {
        // Joins contact names with commas. An empty list keeps the previous buffer.
        if (contactPersonData.size() > 0) {
            strCurrentContactNmae = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strCurrentContactNmae.append(genericTaskBeans.getName()).append(",");
            }
            strCurrentContactNmae.deleteCharAt(strCurrentContactNmae.lastIndexOf(","));
        }
        return strCurrentContactNmae.toString();
    }

    //Get Name From COntact Data
    protected String getCommonSeperatedContactPersonStringNameFromContactDataean(List<ClientContactCallBean> contactPersonData) {
        // Each entry reads Name(Designation). The commas between entries are the only separators.
        if (contactPersonData.size() > 0) {
            strCurrentContactNmae = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strCurrentContactNmae.append(genericTaskBeans.getName() + "(" + genericTaskBeans.getDesignation() + ")").append(",");
            }
            strCurrentContactNmae.deleteCharAt(strCurrentContactNmae.lastIndexOf(","));
        }
        return strCurrentContactNmae.toString();
    }

    //Get ID from Contact Data
    protected String getCommonSeperatedNextContactPerson(List<ClientContactCallBean> contactPersonData) {
        strNextContactId = new StringBuffer();
        if (contactPersonData.size() > 0) {
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strNextContactId.append(genericTaskBeans.getContact_Id()).append(",");
            }
            strNextContactId.deleteCharAt(strNextContactId.lastIndexOf(","));
        }
        return strNextContactId.toString();
    }

    //Get Name From Contact Data
    protected String getCommonSeperatedNextContactPersonName(List<ClientContactCallBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strNextContactName = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strNextContactName.append(genericTaskBeans.getName()).append(",");
            }
            strNextContactName.deleteCharAt(strNextContactName.lastIndexOf(","));
        }
        return strNextContactName.toString();
    }

    /**
     * Joins the invited employees' ids with commas. An empty list gives "".
     */
    protected String getCommonSeperatedInviteOtherPerson(List<TagsBean> contactPersonData) {
        strInviteOthers = new StringBuffer();
        if (contactPersonData.size() > 0) {
            for (TagsBean genericTaskBeans : contactPersonData) {
                strInviteOthers.append(genericTaskBeans.getId()).append(",");
            }
            strInviteOthers.deleteCharAt(strInviteOthers.lastIndexOf(","));
        }
        return strInviteOthers.toString();
    }

    protected String getCommonSeperatedInviteOtherPersonName(List<TagsBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strInviteOthersNmae = new StringBuffer();
            for (TagsBean genericTaskBeans : contactPersonData) {
                strInviteOthersNmae.append(genericTaskBeans.getName()).append(",");
            }
            strInviteOthersNmae.deleteCharAt(strInviteOthersNmae.lastIndexOf(","));
        }
        return strInviteOthersNmae.toString();
    }

    protected String getCommonSeperatedProductName(List<ProductBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strProductName = new StringBuffer();
            for (ProductBean genericTaskBeans : contactPersonData) {
                strProductName.append(genericTaskBeans.getName()).append(",");
            }
            strProductName.deleteCharAt(strProductName.lastIndexOf(","));
        }
        return strProductName.toString();
    }

    /**
     * Sets strNextDate to today plus one day in MM/dd/yyyy form. Adding to DAY_OF_YEAR carries
     * across month and year ends, and Locale.US keeps the digits ASCII whatever the device locale.
     */
    protected void getDateOnedayafter() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 1);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);
    }

    /**
     * Same as above, with 7 days added.
     */
    protected void getDateOneWeekAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 7);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);
    }

    /**
     * Same as above, with 2 days added.
     */
    protected void getDateTwoDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 2);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 3 days added.
     */
    protected void getDateThreeDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 3);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 4 days added.
     */
    protected void getDateFourDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 4);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 5 days added.
     */
    protected void getDateFiveDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 5);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 6 days added.
     */
    protected void getDateSixAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 6);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 15 days added.
     */
    protected void getDateFifteenDaysAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 15);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 30 days added.
     */
    protected void getDateThirtiesDaysAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 30);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Shows the day spans (Custom, 1D ... 30D) as one horizontal row; a tap on a span sets the next
     * date through RecyclerActivityDaysAdapter.
     */
    protected void bindActivityDaysAdapter(String[] dateArray, RecyclerView recyclerView, String isActivityFlag) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerActivityDaysAdapter(dateArray, isActivityFlag));
    }

    /**
     * Shows the next activity, date and time (labels and values at the same index) as one
     * horizontal row.
     */
    protected void bindNextActivityDaysAdapter(String[] nexdateArray, String[] nextValueArray, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerNextActivityDaysAdapter(nexdateArray, nextValueArray));
    }

    /*
     * Handles results from pickers, camera, signature, voice input and order screens, each identified
     * by its request code. Field values, files and locations are kept in maps keyed by dynamic id.
     */

    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The chosen date replaces slot 1 of nextValueArray. The list is rebound so it shows the
        // new date, and then the schedule dialog opens for a "Visit".
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            strNextDate = data.getStringExtra("selectedDate");
            nextValueArray[1] = strNextDate;

            nextDate = strNextDate;
            if (recyclerViewActivity != null)
                bindNextActivityDaysAdapter(nexdateArray, nextValueArray, recyclerViewActivity);
            showTheScheduleDialog(nextDate, "Visit");

        }
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first entry of the speech results is used. The cursor is then moved to
                // the end of the text.
                if (result != null && result.size() > 0) {
                    filterText.setText(result.get(0));
                    if (CRMStringUtil.isNonEmptyStr(filterText))
                        filterText.setSelection(CRMStringUtil.getTextFromView(filterText).length());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each speech request code fills one field: 1011 remark, 1012 next remark, 1001 and 1002
        // et_Info1 and et_Info2, 1015 to 1018 info1 to info4. An empty result list throws, and the
        // catch leaves the field unchanged.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_Remark.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1012 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_NextRemark.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_Info2.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_Info1.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1015 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info1.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 1016 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info2.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info3.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1018 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                info4.setText(result.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Every block above is a separate if, outside this else-if chain. So the voice, date and
        // 999 codes also reach the final else and go to the base fragment. Codes 2015 (stage) and
        // 2074 (disposition) come from the workflow picker. A result with no data resets only the
        // matching click counter to 0.
        if (requestCode == 2015 || requestCode == 2074) {
            try {
                if (data == null && requestCode == 2015)
                    StageClick=0;
                if (data == null && requestCode == 2074)
                    DispositionClick=0;

                if (data != null) {
                    if (data.hasExtra("result_value")) {
                        isUpdateClient = data.getBooleanExtra("isUpdateClient",
                                false);
                        ActivityWorkFlow action = data
                                .getParcelableExtra("result_value");

                        if(action!=null) {
                            try {
                                String field_type_check = targetTextView.getTag().toString();

                                if (CRMStringUtil.isNonEmptyStr(field_type_check)) {
                                    if (field_type_check.equalsIgnoreCase("DispositionList")) {
                                        currentDispositionAction = action;
                                        // The list is cleared before it is refilled. If
                                        // "result_value_list" is absent, the loop throws and the
                                        // catch below swallows it, leaving the list empty. The
                                        // text is still set after the catch.
                                        currentDispositionActionList.clear();

                                        ArrayList<ActivityWorkFlow> stages = data.getParcelableArrayListExtra("result_value_list");
                                        for(int i=0; i<stages.size(); i++){
                                            currentDispositionActionList.add(stages.get(i));
                                        }
                                        TextView dispositionListtv = layoutAlongWith.findViewWithTag("DispositionList");

                                        if (dispositionListtv != null) {
                                            dispositionListtv.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                            dispositionListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            // For company id "282" the disposition field is locked
                                            // once chosen. Every other company gets an edit icon
                                            // instead.
                                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                                dispositionListtv.setEnabled(false);
                                            } else
                                                dispositionListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                        }
                                    }
                                    else
                                    if (field_type_check.equalsIgnoreCase("StageList")) {
                                        currentStageAction = action;
                                        currentStageActionList.clear();

                                        ArrayList<ActivityWorkFlow> stages = data.getParcelableArrayListExtra("result_value_list");
                                        for(int i=0; i<stages.size(); i++){
                                            currentStageActionList.add(stages.get(i));
                                        }
                                    }

                                }

                                // This runs for both stage and disposition picks, so the stage
                                // field is re-enabled with an edit icon even after a disposition
                                // choice.
                                TextView stageListtv = layoutAlongWith.findViewWithTag("StageList");

                                if (stageListtv != null) {
                                    stageListtv.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                    stageListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    stageListtv.setEnabled(true);
                                    stageListtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            ActivityWorkFlow childvalue = null;

                            if (data.hasExtra("child_value"))
                                childvalue = data.getParcelableExtra("child_value");
                            String targetValue = action.getComm_Type();
                            // The text shows only Comm_Type unless a child value came back. Then
                            // it is "Comm_Type:StageFeedback", for example "Call:Done".
                            if (childvalue == null) {

                                targetTextView.setText(targetValue);
                            } else {
                                targetValue = targetValue + ":" + action.getStageFeedback();
                                targetTextView.setText(targetValue);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (requestCode == 1111) {
            // The result codes 1112 and 1113 differ only in the label shown. Both lock the field
            // and store the same value, "Brand Availability", under the dynamic id.
            if (resultCode == 1112) {

                targetTextView.setEnabled(false);
                targetTextView.setTextColor(Color.GRAY);
                targetTextView.setText("Brand availability Done");
                targetTextView.setTypeface(null, Typeface.BOLD);
                targetTextView.setBackgroundColor(getResources().getColor(R.color.gray1));
                targetTextView.setGravity(Gravity.CENTER_VERTICAL);

                String targetValue = "Brand Availability";
                firstValueHashMap.put(currentActivityDynamicWorkFlow.getDynamicId(), targetValue);


            } else if (resultCode == 1113) {

                targetTextView.setEnabled(false);
                targetTextView.setTextColor(Color.GRAY);
                targetTextView.setText("Brand availability Not Done");
                targetTextView.setTypeface(null, Typeface.BOLD);
                targetTextView.setBackgroundColor(getResources().getColor(R.color.gray1));
                targetTextView.setGravity(Gravity.CENTER_VERTICAL);

                String targetValue = "Brand Availability";
                firstValueHashMap.put(currentActivityDynamicWorkFlow.getDynamicId(), targetValue);


            } else if (data != null) {
                boolean isOrderPlaced = data.getBooleanExtra("order_placed", false);
                long orderContributeAmount = data.getLongExtra("order_price", 0);
                String clientName = data.getStringExtra("order_client_name");
                orderIDAfterManualSale  = data.getStringExtra("order_id");
                StringBuilder consolidatedDisplayText = new StringBuilder();
                if (targetTextView != null) {
                    Object tag = targetTextView.getTag();
                    String formField = "";
                    if (tag instanceof  DynamicFormBean)
                        formField = ((DynamicFormBean) tag).getDbFeild();
                    if (tag instanceof  ActivityDynamicWorkFlow)
                        formField = ((ActivityDynamicWorkFlow) tag).getFieldName();
                    else if(tag instanceof  String){
                        formField = (String)tag;
                    }

                    // Only the "orderdetails" field shows a consolidated total. That total is the
                    // client's earlier value for the current date plus this order. With 1500
                    // earlier and 500 now, the lines read "Amount :500" and "Total Amount :2000".
                    // Any other tag shows only the amount line.
                    if (tag != null && formField.equalsIgnoreCase("orderdetails")) {
                        OrderDetailsEntity order = generalDao.getOrderDetails(orderIDAfterManualSale);
                        consolidatedDisplayText.append("Consolidated Details : ");
                        consolidatedDisplayText.append("\n");
                        // A zero amount leaves out the "Amount" line but still prints the total.
                        if (orderContributeAmount != 0) {
                            consolidatedDisplayText.append("Amount :").append(CRMStringUtil.getValue(orderContributeAmount));
                            consolidatedDisplayText.append("\n");
                        }
                        double consolidatedAmount;

                        String orderType = order.getOrderType();


                        // Sale orders are looked up under "saleMakeUpArtist" whenever the
                        // "MakeUpArtistSale" admin setting exists.
                        if (orderType.equalsIgnoreCase("sale")) {
                            if (generalDao.getAdminSettingFlag("MakeUpArtistSale") != null)
                                orderType = "saleMakeUpArtist";
                            else
                                orderType = "sale";

                        }
                        try {
                             consolidatedAmount = generalDao.getPreviousValue(order.getClient_Id(), orderType,
                                    CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY(),
                                    SessionUtil.getEmpId(context));
                        } catch (Exception e) {
                            // If the lookup fails, the total falls back to this order's amount
                            // alone.
                            consolidatedAmount = 0d;
                            e.printStackTrace();
                        }


                        consolidatedAmount += orderContributeAmount;
                        consolidatedDisplayText.append("------------------------");
                        consolidatedDisplayText.append("\n");
                        consolidatedDisplayText.append("Total Amount :").append(CRMStringUtil.getValue(consolidatedAmount));
                    } else {
                        consolidatedDisplayText.append("Amount :").append(CRMStringUtil.getValue(orderContributeAmount));
                    }
                }

                // The field is locked and the value recorded only for a placed order. Otherwise
                // the field stays as it was.
                if (isOrderPlaced) {
                    if (targetTextView != null) {
                        targetTextView.setEnabled(false);
                        targetTextView.setTextColor(Color.GRAY);
                        targetTextView.setText(consolidatedDisplayText);
                        targetTextView.setTypeface(null, Typeface.BOLD);
                        targetTextView.setBackgroundColor(getResources().getColor(R.color.gray1));
                        targetTextView.setGravity(Gravity.CENTER_VERTICAL);

                        // The value stored is the order id when it is non-empty. Otherwise it is
                        // ":amount:client", for example ":500:Client A".
                        String targetValue = CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale) ? orderIDAfterManualSale : ":" + orderContributeAmount + ":" + clientName;
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getDynamicId(), targetValue);
                    }
                }
            }
        }
        else if (requestCode == 2061) {
            if (data != null && data.hasExtra("myDataBean")) {
                MyDataBean myDataBean = data.getParcelableExtra("myDataBean");
                // The edited row replaces the entry at editablePosition, but only while that index
                // is inside the list and the adapter exists.
                if (mydataBeanArrayList != null && mydataBeanArrayList.size() > editablePosition
                        && myDataBean != null && mAdapter != null) {
                    mydataBeanArrayList.set(editablePosition, myDataBean);
                    mAdapter.notifyItemChanged(editablePosition);
                }
            }
        }
        else if (requestCode == EltaTiaConstants.signPadActivity || requestCode == EltaTiaConstants.CamSelectionACTION) {
            // A signature result (2086) is used only on RESULT_OK. A 5002 result goes on to the
            // data-type check, and its non-OK results stop at the check below.
            if (requestCode == EltaTiaConstants.signPadActivity && resultCode != Activity.RESULT_OK)
                return;

            // Fields that are not file, image or liveimage hand the result to the base fragment.
            if (!currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")
                    && !currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("image")
                    && !currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (targetTextView != null && resultCode == Activity.RESULT_OK) {
                targetTextView.setText(requestCode == EltaTiaConstants.signPadActivity ? R.string.sign_selected : R.string.file_selected);
                targetTextView.setTextColor(Color.WHITE);

                depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, mediaFileName, targetTextView, currentActivityDynamicWorkFlow.getDataType()));

                // the captured file was written to the app's file directory under mediaFileName
                String filePath = CRMImageUtil.getFileDir(getContext()) + "/" + mediaFileName;
                mediaFile = new File(filePath);
                // The file and the current location are kept per dynamic id so they stay paired
                // with their field.
                filesObject.put(currentActivityDynamicWorkFlow.getDynamicId(), mediaFile);
                filesObjectLocation.put(currentActivityDynamicWorkFlow.getDynamicId(), location);

                // The parent's entry holds a comma-separated list of child dynamic ids. If parent
                // 10 gets child 11 and then child 12, the entry is "11,12". Picking 11 again
                // appends it again, giving "11,12,11".
                if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                    String firstValueIDFromArray = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                    firstValueIDFromArray = firstValueIDFromArray + "," + currentActivityDynamicWorkFlow.getDynamicId();
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValueIDFromArray);
                } else {
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                }

                if (targetImageView != null && mediaFile != null) {
                    // With onlyScaleDown, images smaller than 256x192 are not enlarged. The image
                    // view's tag keeps the file it shows.
                    Picasso.get().load(mediaFile).resize(256, 192).onlyScaleDown().into(targetImageView);
                    targetImageView.setTag(mediaFile);
                }
            }
        }
        else if (requestCode == EltaTiaConstants.micText) {
            // The result code is not checked here. The best match fills the search box and the
            // target field, whichever are set.
            if (searchTargetEditText != null) {
                try {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    searchTargetEditText.setText(result.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (targetEditText != null) {
                try {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    targetEditText.setText(result.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The value recorded is read back from the field, so it matches what the user sees
                // after the speech text is applied.
                depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, CRMStringUtil.getTextFromView(targetEditText), targetEditText, currentActivityDynamicWorkFlow.getDataType()));

                if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                    String firstValueIDFromArray = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                    firstValueIDFromArray = firstValueIDFromArray + "," + currentActivityDynamicWorkFlow.getDynamicId();
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValueIDFromArray);
                } else {
                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                }
            }
        }
        else if (requestCode == 50101) {
            // Any 50101 result reloads the filter data, whatever its result code.
            getFilterData();
        }
        else if (requestCode == EltaTiaConstants.GalleryACTION) {
            // The file picker accepts only the file and image types here. Liveimage results go to
            // the base fragment.
            if (!currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")
                    && !currentActivityDynamicWorkFlow.getDataType().equalsIgnoreCase("image")) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            if (targetTextView != null && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // If the Uri does not parse to a File, the previous mediaFile and
                        // mediaFileName stay and are recorded again.
                        Object parsedFile = CRMImageUtil.parseUriShowImage(getContext(), selectedUri, true);
                        if (parsedFile instanceof File) {
                            mediaFile = (File) parsedFile;
                            mediaFileName = mediaFile.getName();
                        }
                    }
                    targetTextView.setText(R.string.file_selected);
                    targetTextView.setTextColor(Color.WHITE);

                    depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, mediaFileName, targetTextView, currentActivityDynamicWorkFlow.getDataType()));
                    filesObject.put(currentActivityDynamicWorkFlow.getDynamicId(), mediaFile);
                    filesObjectLocation.put(currentActivityDynamicWorkFlow.getDynamicId(), location);

                    if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                        String firstValueIDFromArray = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                        firstValueIDFromArray = firstValueIDFromArray + "," + currentActivityDynamicWorkFlow.getDynamicId();
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValueIDFromArray);
                    } else {
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                    }

                    if (targetImageView != null && mediaFile != null) {
                        Picasso.get().load(mediaFile).resize(256, 256).into(targetImageView);
                        targetImageView.setTag(mediaFile);
                    }
                } else {
                    // A RESULT_OK with no Uri only shows a toast and records nothing.
                    CRMAppUtil.showToast(getContext(), R.string.no_images_selected);
                }
            }
        }
        else if (requestCode == EltaTiaConstants.performSearchDisposition || requestCode == EltaTiaConstants.performSearchStage) {
            // The disposition/stage filter is applied first, then the client-type filter, using
            // the lower-cased filter text.
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        }
        else {
            // request codes not handled here go to the base fragment
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request whose
     * answer arrives later under code 121 and returns false, so callers have to try again after
     * that answer.
     */
    public boolean checkLocationPermission() {
        int j = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (j != PackageManager.PERMISSION_GRANTED) {
            // After the explanation dialog only fine location is requested. The direct request
            // asks for both fine and coarse.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(getActivity())
                        .setTitle("Location Permission")
                        .setMessage("Please Allow Location permission!!")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 121);
                            }
                        })
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 121);
            }
            return false;
        } else {
            return true;
        }
    }

    /*
     * Fragment for client data work: camera, storage and location permission handling, location
     * payloads, the client detail screen, and validation of the dynamic visit form.
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1://  request code for camera


                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // A granted camera permission still needs the image permission before the
                    // camera opens. API 33 and up ask for READ_MEDIA_IMAGES, older versions ask
                    // for WRITE_EXTERNAL_STORAGE, and the result comes back under request code 2.
                    if ((ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                            .PERMISSION_GRANTED)) {
                        MyDataFragment.this.requestPermissions(new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                    } else {
                        mediaFileName = CRMStringUtil.getUniqueId(MyDataFragment.this.getContext()) + ".jpg";
                        // open Camera app
                        CRMImageUtil.openCamera(getActivity(), MyDataFragment.this, mediaFileName, EltaTiaConstants.CamSelectionACTION);
                    }
                } else
                    Toast.makeText(context, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                break;

            case 2://  request code for Storage

                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Both camera and image permission are now held. The file name is generated
                    // fresh for each capture, and the photo result arrives under request code
                    // 5002.
                    mediaFileName = CRMStringUtil.getUniqueId(MyDataFragment.this.getContext()) + ".jpg";
                    // open Camera app
                    CRMImageUtil.openCamera(getActivity(), MyDataFragment.this, mediaFileName, EltaTiaConstants.CamSelectionACTION);
                } else
                    Toast.makeText(context, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();

                break;
            case 121:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        String bestProvider = locationManager.getBestProvider(new Criteria(), false);
                        // Updates come at most every 400 ms or every 1 m of movement. The cast
                        // requires the host activity to implement LocationListener, or it throws
                        // ClassCastException.
                        locationManager.requestLocationUpdates(bestProvider, 400, 1, (LocationListener) getActivity());
                    }
                } else {
                    break;
                }
                // Returning here has the same effect as break, since nothing follows the switch.
                return;

            case 1000:
                // Only the denial path does anything. A grant needs exactly one result entry.
                if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    {
                        Toast.makeText(context, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    public void showSettingsAlert() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }

    /**
     * Builds a one-element array describing where and how a location was captured for the client,
     * with battery, address, coordinates, connectivity, provider state and permission flags.
     */
    protected JSONArray locationData(String strClientId, String visitCheck, String addressType, String addressRemark, String uId, String locationTime) {

        JSONArray clientLocation = null;
        try {
            clientLocation = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObject.put("Client_Id", strClientId);
            jsonObject.put("Remarks", addressRemark);
            jsonObject.put("uid", uId);
            jsonObject.put("Battery", batteryLevel + "");
            if (CRMStringUtil.isNonEmptyStr(addressValue))
                jsonObject.put("Location", addressValue);
            else
                jsonObject.put("Location", "");
            if (location != null)
                jsonObject.put("Cordinates", location.getLatitude() + "," + location.getLongitude());
            else {
                // "0,0" is sent when there is no fix yet, so the field is never missing.
                jsonObject.put("Cordinates", "0,0");
            }

            // Records whether the location was captured with or without a connection.
            if (DialogUtil.checkInternetConnection(context))
                jsonObject.put("OfflineMode", "Online");
            else
                jsonObject.put("OfflineMode", "Offline");


            boolean canGetLocation = isLocationServiceEnabled(context);

            // Description2 reads Location_Type, which isLocationServiceEnabled sets as a side
            // effect, so that call must stay before this line. GPS on gives "gps_ON", network only
            // gives "gps_network", and a mock fix adds "_Mock", as in "gps_ON_Mock". When both
            // providers are off, this branch ignores Location_Type and writes "gps_" or
            // "gps_Mock".
            if (canGetLocation)
                jsonObject.put("Description2", "gps_" + Location_Type + (location != null && location.isFromMockProvider() ? "_Mock" : ""));
            else
                jsonObject.put("Description2", "gps_" + (location != null && location.isFromMockProvider() ? "Mock" : ""));

            jsonObject.put("Source", visitCheck);
            jsonObject.put("Device", CRMBuildQueries.getDeviceName());
            jsonObject.put("Description1", "0.0");
            jsonObject.put("AddressType", addressType);
            Calendar calendar = Calendar.getInstance();
            jsonObject.put("LocationTime", locationTime);
            // These three checks fill cameraPermission, gpsPermission and storagePermission as
            // side effects, so they must run before Description3 is built, giving for example
            // "GPS_ON,Camera_OFF,Storage_ON".
            checkIfAlreadyhaveCameraPermission();

            checkIfAlreadyhaveLocationPermission(context);
            checkIfAlreadyhaveStoragePermission();

            jsonObject.put("Description3", gpsPermission + "," + cameraPermission + "," + storagePermission);
            clientLocation.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any put fails, the array is still returned, but it is empty because the object is
        // added only at the end.
        return clientLocation;
    }


    protected boolean checkIfAlreadyhaveCameraPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The strings stored here become the camera part of Description3.
            cameraPermission = "Camera_ON";
            return true;
        }
        cameraPermission = "Camera_OFF";
        return false;
    }


    /**
     * Checks only fine location. Coarse location alone reports "GPS_OFF".
     */
    protected boolean checkIfAlreadyhaveLocationPermission(Context activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            gpsPermission = "GPS_ON";
            return true;
        }
        gpsPermission = "GPS_OFF";
        return false;
    }


    protected boolean checkIfAlreadyhaveStoragePermission() {
        // Uses the same version split as the permission request: READ_MEDIA_IMAGES from API 33,
        // WRITE_EXTERNAL_STORAGE below.
        int result = ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            storagePermission = "Storage_ON";
            return true;
        }
        storagePermission = "Storage_OFF";
        return false;
    }

    /**
     * 180 degrees gives PI, 90 gives PI / 2.
     */
    protected double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


    /**
     * PI gives 180 degrees.
     */
    protected double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }


    public boolean isLocationServiceEnabled(Context context) {
        // Each provider query is wrapped on its own, so a failure on one leaves its flag false
        // instead of aborting.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);


            // Set whenever the GPS query does not throw, even if GPS is off. The network branch or
            // the "_OFF" branch then overwrites it, so the last assignment wins.
            Location_Type = "ON";
        } catch (Exception ex) {
        }

        if (!gps_enabled) {
            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Location_Type = "network";

            } catch (Exception ex) {
            }
        }

        // Returns false only when neither GPS nor network is enabled.
        if ((!gps_enabled) && (!network_enabled)) {
            Location_Type = "_OFF";
            return false;
        }
        return true;
    }


    /**
     * Opens the client detail screen to update the client at the given position.
     *
     * @param position int position of the client in the list
     * @param data     MyDataBean client whose details are passed on
     */
    protected void callUpdateAddress(int position, MyDataBean data, List<MyDataBean> mData) {


        Intent intent = new Intent(context, ClientViewPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("clientId", data.getClient_Id());
        intent.putExtra("CustomClientId", data.getCustomClientId());
        intent.putExtra("address", data.getAddress());
        intent.putExtra("addressImage", data.getAddressImage());
        intent.putExtra("phone", data.getPhone1());
        intent.putExtra("email", data.getEmail_Address());
        intent.putExtra("name", data.getClient_Name());
        intent.putExtra("location", data.getLocation());
        intent.putExtra("ClientType", data.getClient_Type());
        intent.putExtra("ClientStructure", data.getC());
        intent.putExtra("VisitCount", data.getVisitCount());
        intent.putExtra("ClientType1", data.getClient_Type1());
        intent.putExtra("UserRights", strRightID);
        intent.putExtra("UserActiveValue", strActiveValue);

        intent.putExtra("UpdateClientRight", updateClientRightID);
        intent.putExtra("StatusUpdateClientRight", updateClientActiveValue);
        intent.putExtra("ClientCheckInStatus", data.getCheckIn());
        // True only when this instance is a MySearchDataFragment.
        intent.putExtra("isGlobalSearch", this instanceof MySearchDataFragment);
        intent.putExtra("myDataFragment", true);
        // The position is stored before the activity starts under request code 2061.
        editablePosition = position;
        startActivityForResult(intent, 2061);
    }

    private ArrayList getCallDetails() {
        StringBuffer sb = new StringBuffer();
        List<CallLogBean> list = new ArrayList<>();

        // Rows are sorted newest first. Reading the call log needs the READ_CALL_LOG permission,
        // or the query throws SecurityException.
        Cursor managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null,
                null, CallLog.Calls.DATE + " DESC");
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        sb.append("Call Details :");

        if (managedCursor.moveToFirst()) {
            do {
                String phNumber = managedCursor.getString(number);
                String callDuration = managedCursor.getString(duration);
                CallLogBean logBean = new CallLogBean();
                logBean.setSession_Id(SessionUtil.getSessionId(context));
                logBean.setEmp_Id(SessionUtil.getEmpId(context));
                logBean.setClient_Id("");
                logBean.setIsRecord("");
                logBean.setRecording_FileName("");
                logBean.setCall_Status("");


                // Only number and duration come from the log. Every other field is blank or null.
                logBean.setMobileNo(phNumber);
                logBean.setCall_Duration(callDuration);
                logBean.setCall_Time("");
                logBean.setCallType(null);
                logBean.setCallDate("");
                list.add(logBean);
            } while (managedCursor.moveToNext());
            managedCursor.close();
        }

        // An empty call log gives an empty list.
        return (ArrayList) list;

    }

    /**
     * Returns true when every required visible field in the dynamic form is filled and the stage
     * and disposition pairing rules hold.
     */
    private boolean validate(List<DynamicFormBean> dynamicFormBeanArrayList) {

        List<DynamicFormBean> formDataBeanList = new ArrayList<>();

        // ActivityDate, ActivityTime and CommActivity are left out of validation, matched without
        // regard to case.
        for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
            if (!((DynamicFormBean) dynamicFormBeanArrayList.get(i)).getDbFeild().equalsIgnoreCase("ActivityDate") && !((DynamicFormBean) dynamicFormBeanArrayList.get(i)).getDbFeild().equalsIgnoreCase("ActivityTime") && !((DynamicFormBean) dynamicFormBeanArrayList.get(i)).getDbFeild().equalsIgnoreCase("CommActivity"))
                formDataBeanList.add(dynamicFormBeanArrayList.get(i));
        }

        // Fields are checked in list order. The first failure sets the error, takes focus and
        // returns false, so later fields are not checked.
        for (int i = 0; i < formDataBeanList.size(); i++) {
            try {


                DynamicFormBean formDataBean = formDataBeanList.get(i);

                if (formDataBean.getDbFeild().equalsIgnoreCase("AlongWith") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(AlongWith)) {

                    AlongWith.setError(getString(R.string.error_field_required));
                    AlongWith.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("ContactPerson") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(tv_crnt_cont_prsn)) {

                    tv_crnt_cont_prsn.setError(getString(R.string.error_field_required));
                    tv_crnt_cont_prsn.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("NextDate") && formDataBean.getIsRequired().equalsIgnoreCase("True") && !CRMStringUtil.isNonEmptyStr(nextDate)) {

                    Toast.makeText(context, "Please Select " + formDataBean.getDisplayName(), Toast.LENGTH_SHORT).show();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("NextContactPerson") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(tv_NextContactPerson)) {

                    tv_NextContactPerson.setError(getString(R.string.error_field_required));
                    tv_NextContactPerson.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("InviteOther") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(tv_InviteOther)) {

                    tv_InviteOther.setError(getString(R.string.error_field_required));
                    tv_InviteOther.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("ProductName") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(txt_ProductName)) {

                    txt_ProductName.setError(getString(R.string.error_field_required));
                    txt_ProductName.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("RemarkList") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(et_Remark)) {

                    et_Remark.setError(getString(R.string.error_field_required));
                    et_Remark.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("NextRemarkList") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(et_NextRemark)) {

                    et_NextRemark.setError(getString(R.string.error_field_required));
                    et_NextRemark.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("Info2") && formDataBean.getIsRequired().equalsIgnoreCase("True")) {
                    if (CRMStringUtil.isEmptyStr(et_Info2Remark)) {
                        Toast.makeText(context, "Please Select " + formDataBean.getDisplayName(), Toast.LENGTH_SHORT).show();

                        et_Info2Remark.setError(getString(R.string.error_field_required));
                        et_Info2Remark.requestFocus();


                        return false;
                    } else if (CRMStringUtil.isNonEmptyStr(et_Info2Remark) && (et_Info2Remark.getText().toString().contains("Other"))) {
                        if (!et_Info2Remark.isEnabled()) {
                            // a disabled selection ends the validation
                            break;
                        } else if (CRMStringUtil.isEmptyStr(et_Info2)) {
                            et_Info2.setError(getString(R.string.error_field_required));
                            Toast.makeText(context, "Please Enter  " + formDataBean.getDisplayName() + " Remark", Toast.LENGTH_SHORT).show();
                            et_Info2.requestFocus();
                            return false;
                        }
                    }
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("Info1") && (formDataBean.getIsRequired().equalsIgnoreCase("True") || SessionUtil.getSessionId(context).equalsIgnoreCase("282") && CRMStringUtil.getTextFromView(et_Info1Remark).contains("other"))) {
                    if (CRMStringUtil.isEmptyStr(et_Info1Remark)) {
                        Toast.makeText(context, "Please Select " + formDataBean.getDisplayName(), Toast.LENGTH_SHORT).show();

                        et_Info1Remark.setError(getString(R.string.error_field_required));
                        et_Info1Remark.requestFocus();


                        return false;
                    } else if (CRMStringUtil.isNonEmptyStr(et_Info1Remark) && (et_Info1Remark.getText().toString().contains("Other"))) {
                        if (!et_Info1Remark.isEnabled()) {
                            // a disabled selection ends the validation
                            break;
                        } else if (CRMStringUtil.isEmptyStr(et_Info1)) {
                            et_Info1.setError(getString(R.string.error_field_required));
                            Toast.makeText(context, "Please Enter  " + formDataBean.getDisplayName() + " Remark", Toast.LENGTH_SHORT).show();
                            et_Info1.requestFocus();
                            return false;
                        }
                    }
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("StageList")) {
                    TextView stageItem = (TextView) layoutAlongWith.findViewWithTag("StageList");
                    if (formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(stageItem)) {

                        Toast.makeText(context, "Please Select Stage", Toast.LENGTH_SHORT).show();

                        stageItem.setError(getString(R.string.error_field_required));
                        stageItem.requestFocus();

                        return false;
                    } else {
                        TextView removePdd = (TextView) layoutAlongWith.findViewWithTag("DispositionList");
                        if (CRMStringUtil.isNonEmptyStr(removePdd)) {
                            String dispString = CRMStringUtil.getTextFromView(removePdd).toLowerCase();
                            // Texts are lowercased before matching. A disposition starting "hygien
                            // clearance" and ending "pdd" needs a stage starting "pdd" and ending
                            // "in-process". An empty stage fails too.
                            if (dispString.startsWith("hygien clearance") && dispString.endsWith("pdd")) {
                                if (CRMStringUtil.isNonEmptyStr(stageItem)) {
                                    String stageString = CRMStringUtil.getTextFromView(stageItem).toLowerCase();
                                    if (!stageString.startsWith("pdd") || !stageString.endsWith("in-process")) {
                                        Toast.makeText(context, "Stage Should be PDD : In- Process.", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                } else {
                                    Toast.makeText(context, "Stage Should be PDD : In- Process.", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            } else if (dispString.startsWith("physical file") && dispString.endsWith("physical file form")) {
                                if (CRMStringUtil.isNonEmptyStr(stageItem)) {
                                    String stageString = CRMStringUtil.getTextFromView(stageItem).toLowerCase();
                                    if (!stageString.startsWith("physical") || !stageString.endsWith("in-process")) {
                                        Toast.makeText(context, "Stage Should be Physical File : In- Process.", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                } else {
                                    Toast.makeText(context, "Stage Should be Physical : In- Process.", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }

                        }

                    }
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("DispositionList") && formDataBean.getIsRequired().equalsIgnoreCase("True")) {
                    TextView dispositionList = (TextView) layoutAlongWith.findViewWithTag("DispositionList");
                    // A missing disposition view, or null text, passes this check. Only an empty
                    // text fails.
                    if (dispositionList != null && dispositionList.getText() != null && dispositionList.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(context, "Please Select Disposition", Toast.LENGTH_SHORT).show();
                        dispositionList.setError(getString(R.string.error_field_required));
                        dispositionList.requestFocus();

                        return false;
                    }
                }
                // common validation for dynamic views
                if (CRMDynamicView.isInvalidateCommon(formDataBean, layoutAlongWith, context)) {
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return true;
    }


    private void setFragment(Fragment newFragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container,
                newFragment);
        // Adding to the back stack lets Back restore the replaced fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void initScrollListener() {

    }

    @Override
    public void onDismiss(int position) {

    }


    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // The minimum is now, so dates before today cannot be picked.
            pickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            // set(year, month, day, h, m, s) leaves milliseconds untouched, so clearing the time
            // first makes the result exactly midnight.
            calendar.setTimeInMillis(0);
            calendar.set(year, month, day, 0, 0, 0);
            Date chosenDate = calendar.getTime();

            // Locale.US keeps ASCII digits. The month from the picker is zero-based, and the
            // formatter adds one, so month 0 prints as "01".
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String strDate = sdf.format(chosenDate);
            // The result is delivered to the target fragment under its request code. A target must
            // be set before showing the dialog, or getTargetFragment returns null.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra("selectedDate", strDate));
        }
    }

    /**
     * Row of day-offset labels such as "1D" to "30D" plus "Custom"; choosing one computes the next
     * date, stores it and refreshes the next-activity list.
     */
    protected class RecyclerActivityDaysAdapter extends RecyclerView.Adapter<RecyclerActivityDaysAdapter.MyViewHolder> {

        protected SparseBooleanArray selectedItems = new SparseBooleanArray();
        protected int row_index = 0;
        protected String[] filterList;
        protected String isActivityFlag;

        /**
         * categoryBeanList must be non-null, since it is used directly for the row count and
         * labels.
         */
        RecyclerActivityDaysAdapter(String[] categoryBeanList, String isActivityFlag) {
            this.filterList = categoryBeanList;
            this.isActivityFlag = isActivityFlag;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_adapter_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.categoryName.setText(filterList[position]);
                holder.ll_layout.setOnClickListener(v -> {
                    // notifyDataSetChanged rebinds every row, and the branch further down then
                    // paints only the row at row_index as selected.
                    row_index = position;
                    notifyDataSetChanged();
                    if (filterList[position].equalsIgnoreCase("Custom")) {
                        // "Custom" asks for a date through DatePickerFragment; the result comes
                        // back to this fragment under request code 999, so no schedule dialog is
                        // opened from this click.
                        DialogFragment newFragment = new DatePickerFragment();
                        newFragment.setTargetFragment(MyDataFragment.this, 999);
                        newFragment.show(getFragmentManager(), "Date Picker");
                    } else {
                        // Each preset label runs a helper that sets strNextDate, and that value
                        // then goes into slot 1 of nextValueArray and into nextDate, so
                        // nextValueArray must hold at least two entries. Matching ignores case,
                        // and any other label leaves both values as they were.
                        if (filterList[position].equalsIgnoreCase("1D")) {
                            getDateOnedayafter();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("2D")) {
                            getDateTwoDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("3D")) {
                            getDateThreeDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("4D")) {
                            getDateFourDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("5D")) {
                            getDateFiveDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("6D")) {
                            getDateSixAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("7D")) {
                            getDateOneWeekAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("15D")) {
                            getDateFifteenDaysAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("30D")) {
                            getDateThirtiesDaysAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        }
                    }

                    // Only preset labels open the schedule dialog at once, with the date just
                    // computed and the flag given to the constructor.
                    if (!filterList[position].equalsIgnoreCase("Custom"))
                        showTheScheduleDialog(nextDate, isActivityFlag);

                    // Rebinds the next-activity list so the row that reads nextValueArray[1] shows
                    // the new date; this is skipped until recyclerViewActivity exists.
                    if (recyclerViewActivity != null)
                        bindNextActivityDaysAdapter(nexdateArray, nextValueArray, recyclerViewActivity);
                    // The rebind requested above runs after this click handler returns, so this
                    // row is later repainted with the selected drawable.
                    holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                });
                // row_index starts at 0, so the first row shows as selected before any click.
                if (row_index == position) {
                    holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                    holder.categoryName.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                    holder.categoryName.setTextColor(getResources().getColor(R.color.primary_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return filterList.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            protected Context context;
            protected TextView categoryName;
            protected LinearLayout ll_layout;

            MyViewHolder(View view) {
                super(view);
                context = view.getContext();
                categoryName = (TextView) view.findViewById(R.id.tv_parentName);
                ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

            }
        }
    }


    /**
     * Spinner adapter showing each PropertyTypeBean's name; getItem returns the bean and getItemId
     * the position.
     */
    public class CompanyTypeAdapter extends BaseAdapter {
        Context context;
        List<PropertyTypeBean> comTypeBeanList;
        LayoutInflater inflter;

        public CompanyTypeAdapter(Context applicationContext, List<PropertyTypeBean> comTypeBeanList) {
            this.context = applicationContext;
            this.comTypeBeanList = comTypeBeanList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return comTypeBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return comTypeBeanList.get(i);
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            PropertyTypeBean comTypeBean = comTypeBeanList.get(i);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            View view1 = view.findViewById(R.id.divider);

            names.setText(comTypeBean.getName());
            return view;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Adapter for address rows with a thumbnail that opens a larger preview dialog when tapped.
     */
    public class AddressListAdapter extends BaseAdapter {
        protected Context context;
        protected List<AddressBean> addressBeanList;
        protected LayoutInflater inflter;

        public AddressListAdapter(Context applicationContext, List<AddressBean> addressBeanListData) {
            this.context = applicationContext;
            this.addressBeanList = addressBeanListData;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return addressBeanList.size();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getItemViewType(final int position) {
            return position;

        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call and the recycled one is ignored, so nothing
            // shown for one address carries over to another.
            view = inflter.inflate(R.layout.custom_spinner_with_image, null);

            final AddressBean addressBean = addressBeanList.get(i);
            TextView names = view.findViewById(R.id.txtContinent);
            final RelativeLayout layout = view.findViewById(R.id.relative_layout_address_verify);
            ImageView location_photo = view.findViewById(R.id.location_image);
            // Default image first, so rows with no photo, no image URL, or a photo that fails to
            // decode still show clientimg.
            location_photo.setImageResource(R.drawable.clientimg);
            try {
                // A Base64 photo takes precedence over the address image URL
                if (CRMStringUtil.isNonEmptyStr(addressBean.getPhoto())) {
                    try {
                        byte[] ba = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                        if (ba != null) {
                            // decodedByte is a fragment field shared by all rows; decodeByteArray
                            // returns null for bytes it cannot read, which falls through to the
                            // default image below.
                            decodedByte = BitmapFactory.decodeByteArray(ba, 0, ba.length);
                        }
                        if (decodedByte != null) {
                            location_photo.setImageBitmap(decodedByte);
                        } else {
                            location_photo.setImageResource(R.drawable.clientimg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (CRMStringUtil.isNonEmptyStr(addressBean.getAddressImage())) {
                    CRMImageUtil.setUpImage(location_photo, addressBean.getAddressImage());
                }
                // Fall back from full address to actual address to a geocoded "lat,lng" pair
                if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().equalsIgnoreCase("")) {
                    names.setText(addressBean.getFullAddress());
                } else if (addressBean.getActualAddress() != null && !addressBean.getActualAddress().equalsIgnoreCase("")) {
                    names.setText(addressBean.getActualAddress());
                } else if (addressBean.getCoordinates() != null && !addressBean.getCoordinates().equalsIgnoreCase("")) {
                    try {
                        // Coordinates are read as "latitude,longitude". A value without a comma,
                        // or with a non-numeric part, throws; the outer catch takes it and the row
                        // keeps the layout's default text.
                        String[] latlng = addressBean.getCoordinates().split(",");
                        String latitude = latlng[0];
                        String longitude = latlng[1];
                        double strLatitude = Double.parseDouble(latitude);
                        double strLongitude = Double.parseDouble(longitude);

                        try {
                            String strAdress;
                            // Asks for at most one result; an empty result list makes get(0)
                            // throw, which the inner catch takes, leaving the text unset.
                            // getFromLocation blocks the calling thread until it answers.
                            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                            List<Address> addresses = geocoder.getFromLocation(strLatitude, strLongitude, 1);
                            Address obj = addresses.get(0);
                            strAdress = obj.getAddressLine(0);
                            names.setText(strAdress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                location_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog layout = new Dialog(context);
                        layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        layout.setContentView(R.layout.dialog_view_image);
                        layout.show();
                        final ImageView previewImg = layout.findViewById(R.id.full_img);
                        // The preview first loads the address image URL with Glide; a Base64
                        // photo, when present, is applied two seconds later and so replaces what
                        // Glide showed.
                        if (addressBean.getAddressImage() != null) {
                            Glide.with(context).load(addressBean.getAddressImage()).into(previewImg);
                        } else {
                            previewImg.setImageResource(R.drawable.clientimg);
                        }
                        if (addressBean.getPhoto() != null) {
                            try {
                                byte[] ba = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                                if (ba != null) {
                                    decodedByteView = BitmapFactory.decodeByteArray(ba, 0, ba.length);
                                }

                                // Handler() binds to the looper of the current thread, the main
                                // thread inside a click callback, so the delayed update runs on
                                // the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (decodedByteView != null) {
                                            previewImg.setImageBitmap(decodedByteView);
                                        } else {
                                            previewImg.setImageResource(R.drawable.clientimg);
                                        }
                                    }
                                }, 2000);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            previewImg.setImageResource(R.drawable.clientimg);

                        }
                        layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layout.dismiss();
                            }
                        });
                        TextView hed = layout.findViewById(R.id.header);
                        hed.setText(R.string.image_preview);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Row of ClientFilter names where the tapped entry is highlighted.
     */
    protected class RecyclerActivityAdapter extends RecyclerView.Adapter<RecyclerActivityAdapter.MyViewHolder> {


        protected List<ClientFilter> filterList;
        protected SparseBooleanArray selectedItems = new SparseBooleanArray();
        protected int row_index = 0;

        RecyclerActivityAdapter(List<ClientFilter> categoryBeanList) {
            this.filterList = categoryBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_adapter_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final ClientFilter category = filterList.get(position);
            holder.categoryName.setText(category.getName());
            holder.ll_layout.setOnClickListener(v -> {
                // Tapping only moves the highlight; the full rebind repaints the row at row_index
                // as selected.
                row_index = position;
                notifyDataSetChanged();
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                filterList.get(position).getValue().toLowerCase(Locale.getDefault());

            });
            if (row_index == position) {
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                holder.categoryName.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                holder.categoryName.setTextColor(getResources().getColor(R.color.primary_text));
            }
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            protected TextView categoryName;
            protected ImageView iv_down_arrow;
            protected LinearLayout ll_layout;
            protected Context context;

            MyViewHolder(View view) {
                super(view);
                context = view.getContext();
                categoryName = (TextView) view.findViewById(R.id.tv_parentName);
                iv_down_arrow = (ImageView) view.findViewById(R.id.iv_down_arrow);
                ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

            }
        }
    }

    /**
     * Two parallel arrays: labels in PlanList and values in PlanValueList at the same index, so
     * the value array must be at least as long as the label array.
     */
    protected class RecyclerNextActivityDaysAdapter extends RecyclerView.Adapter<RecyclerNextActivityDaysAdapter.MyViewHolder> {

        protected Context mContext;
        protected String[] arrayNextActivity;
        protected int row_index = 0;
        protected String[] arrayNextActivityValue;

        public RecyclerNextActivityDaysAdapter(String[] PlanList, String[] PlanValueList) {
            arrayNextActivity = PlanList;
            arrayNextActivityValue = PlanValueList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
            View listItem = LayoutInflater.from(p.getContext()).inflate(R.layout.next_activity_next_time, p, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtLabelNextActivity.setText(arrayNextActivity[position]);
            // For the "Next Activity" row a non-empty strNextActivityBtn wins over the array
            // value; on the first bind the array value is stored there, so later rebinds show
            // strNextActivityBtn.
            if (arrayNextActivity[position].equalsIgnoreCase("Next Activity")) {
                if (strNextActivityBtn != null && !strNextActivityBtn.equalsIgnoreCase("")) {
                    holder.txtLabelNextActivityValue.setText(strNextActivityBtn);
                } else {
                    holder.txtLabelNextActivityValue.setText(arrayNextActivityValue[position]);
                    strNextActivityBtn = arrayNextActivityValue[position];
                }

            } else
                holder.txtLabelNextActivityValue.setText(arrayNextActivityValue[position]);
            holder.ll_layout.setOnClickListener(v -> {

                if (arrayNextActivity[position].equalsIgnoreCase("Next Activity")) {
                    showPopChooseNextActivity(context, holder.txtLabelNextActivityValue.getText().toString(), holder.txtLabelNextActivityValue);

                } else if (!arrayNextActivity[position].equalsIgnoreCase("Next Date")) {
                    // The picker opens at the current hour and minute.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    int second = mcurrentTime.get(Calendar.SECOND);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Only hour and minute change, so the formatted value keeps today's
                            // date and the current seconds.
                            mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                            mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            holder.txtLabelNextActivityValue.setText(CRMStringUtil.getCurrentTime(mcurrentTime.getTime()));
                            // The chosen time is kept in nextTime, which later clicks on any time
                            // row show before a new pick.
                            nextTime = holder.txtLabelNextActivityValue.getText().toString();
                            holder.txtLabelNextActivityValue.setText(nextTime);
                        }
                    }, hour, minute, true);//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                    // Runs right after show(), before the user picks, so it shows the last chosen
                    // nextTime, or txtActvityTime's text when none was chosen; txtActvityTime must
                    // then be non-null.
                    if (nextTime != null && !nextTime.equalsIgnoreCase(""))
                        holder.txtLabelNextActivityValue.setText(nextTime);
                    else
                        holder.txtLabelNextActivityValue.setText(txtActvityTime.getText().toString());


                }

            });


        }

        @Override
        public int getItemCount() {
            return arrayNextActivity.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            protected TextView txtLabelNextActivity, txtLabelNextActivityValue;
            protected LinearLayout ll_layout;
            protected Context context;

            MyViewHolder(View itemView) {
                super(itemView);
                context = itemView.getContext();
                txtLabelNextActivity = (TextView) itemView.findViewById(R.id.next_activity_txt);
                txtLabelNextActivityValue = (TextView) itemView.findViewById(R.id.next_activity_value);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);


            }
        }
    }

    /**
     * Client row adapter; besides the caller's list it keeps its own copy of the rows in
     * arraylist.
     */
    public class MyDataClientDataAdapter extends RecyclerView.Adapter<MyDataClientDataAdapter.MyViewHolder> implements SectionIndexer, Comparable {
        /**
         * mydataBeanList backs the rows and the item count, while arraylist is passed along to the
         * check in/out helpers.
         */
        protected List<MyDataBean> mydataBeanList = new ArrayList<>();
        protected AdapterListener adapterListener;
        protected ArrayList<MyDataBean> arraylist = new ArrayList<>();
        protected ArrayList<Integer> mSectionPositions;
        /**
         * Holds selected row positions. It must be non-null before toggleSelection is called.
         */
        protected SparseBooleanArray mSelectedItemsIds;
        protected boolean isBlueBar;
        /**
         * Raw address count string of the last client acted on, written on every check in/out
         * attempt.
         */
        protected String total_address;

        public MyDataClientDataAdapter(List<MyDataBean> BeanArrayList, Context listener, String rightID, String activeValue, AdapterListener itemSelectedListener, ActionMode mActionMode, boolean BlueBar) {
            this.mydataBeanList = BeanArrayList;
            adapterListener = itemSelectedListener;
            strRightID = rightID;
            strActiveValue = activeValue;
            mSelectedItemsIds = new SparseBooleanArray();
            isBlueBar = BlueBar;
            // Assigns the fragment's own fields (context, strRightID, strActiveValue), not adapter
            // fields, so the most recently constructed adapter sets them for the whole fragment.
            MyDataFragment.this.context = listener;
            if (BeanArrayList != null) {
                // arraylist is a separate copy of the rows, while mydataBeanList keeps the
                // caller's list object itself; a null list leaves the copy empty.
                this.arraylist.addAll(BeanArrayList);
            }
        }


        /**
         * Replaces only the contents of the arraylist copy; mydataBeanList keeps the list given to
         * the constructor. A null argument keeps the old copy but still triggers a full rebind.
         */
        public void notifyDataSetChanged(List<MyDataBean> beanArrayList) {
            if (beanArrayList != null) {

                this.arraylist.clear();
                arraylist.addAll(beanArrayList);
            }
            notifyDataSetChanged();
        }

        /*
         * Holds the master list in arraylist and the shown rows in mydataBeanList. It also provides
         * alphabet sections over the shown rows.
         */

        /**
         * This appends to the fragment's list and then refreshes the adapter.
         */
        public void addAll(List<MyDataBean> list) {
            mydataBeanArrayList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Rebuilds the displayed list from the master list. The first matching action branch
         * decides each bean, and the gates above them apply to all beans. The search text is
         * lowercased with the default locale.
         */
        public void filter(String charText, String action, String childAction, String accordianText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // The displayed list is cleared and refilled, while the master list is only read, so
            // repeated filtering always starts from the full set.
            mydataBeanList.clear();
            for (MyDataBean sBean : arraylist) {
                // Skip beans that don't match the active/inactive status filter
                if ((!CRMStringUtil.isEmptyStr(dynamicFilter) && (!dynamicFilter.equalsIgnoreCase("0") && !dynamicFilter.equalsIgnoreCase("Active Client") && !dynamicFilter.equalsIgnoreCase("InActive Client") && !dynamicFilter.equalsIgnoreCase("InActive") && !dynamicFilter.equalsIgnoreCase("Active") && !dynamicFilter.equalsIgnoreCase(sBean.getClientStatus()))) ||
                        (CRMStringUtil.isNonEmptyStr(dynamicFilter) && (
                                dynamicFilter.equalsIgnoreCase("InActive Client") || dynamicFilter.equalsIgnoreCase("InActive")) &&
                                (CRMStringUtil.isEmptyStr(sBean.getClientStatus()) || sBean.getClientStatus().equalsIgnoreCase("Active") || !sBean.getClientStatus().equalsIgnoreCase("Inactive"))) ||
                        (CRMStringUtil.isNonEmptyStr(dynamicFilter) && (dynamicFilter.equalsIgnoreCase("Active Client") || dynamicFilter.equalsIgnoreCase("Active")) &&
                                CRMStringUtil.isNonEmptyStr(sBean.getClientStatus()) && sBean.getClientStatus().equalsIgnoreCase("InActive")))
                    continue;
                // Disposition and stage narrowing runs before any action branch, so it applies to
                // every action.
                if (!isDataValid(sBean))
                    continue;
                // An empty label filter or "0" disables this check. Otherwise the bean's client
                // label must match exactly.
                if (!CRMStringUtil.isEmptyStr(orderBasedClientFilter)) {
                    if (!(orderBasedClientFilter.equalsIgnoreCase("0") ||
                            orderBasedClientFilter.equalsIgnoreCase(sBean.getClientLabel())))
                        continue;
                }
                // This case is tested before the plain "Filter" branch, so Filter with ClientType
                // never reaches it. The bean needs contact type equal to charText and client type
                // equal to accordianText.
                if (CRMStringUtil.isNonEmptyStr(action) && CRMStringUtil.isNonEmptyStr(childAction)
                        && action.equalsIgnoreCase("Filter") && childAction.equalsIgnoreCase("ClientType")) {
                    if (CRMStringUtil.isNonEmptyStr(sBean.getContactType()) && sBean.getContactType().equalsIgnoreCase(charText)) {
                        if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(accordianText.toLowerCase())) {
                            mydataBeanList.add(sBean);
                        }
                    }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Lead Site")) {
                    if (CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("ClientType1")) {
                        if (CRMStringUtil.isNonEmptyStr(charText)) {
                            if ((sBean.getClient_Type().equalsIgnoreCase(accordianText))
                                    && ((CRMStringUtil.isEmptyStr(charText)) ||
                                    (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type1()) &&
                                            sBean.getClient_Type1().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else {
                            if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(action)) {
                                mydataBeanList.add(sBean);
                            }
                        }
                    }
                    else {
                        if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(action)) {
                            mydataBeanList.add(sBean);
                        }
                    }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("NoSale")) {
                    // Only beans with a non-empty status other than In-active, inactive or
                    // Terminated are considered. An empty last-sale value marks a bean with no
                    // sale.
                    if (!CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && !(sBean.getClientStatus().equalsIgnoreCase("In-active") || sBean.getClientStatus().equalsIgnoreCase("inactive") || sBean.getClientStatus().equalsIgnoreCase("Terminated")))
                        if (CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("LastSale") && CRMStringUtil.isNonEmptyStr(charText)) {
                            if ((sBean.getLastSale().equalsIgnoreCase("")) && ((CRMStringUtil.isEmptyStr(charText)) ||
                                    (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else if ((sBean.getLastSale() != null && sBean.getLastSale().equalsIgnoreCase(""))) {
                            mydataBeanList.add(sBean);
                        }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("NoOrder")) {
                    // Same status rule as NoSale. An empty last-order value marks a bean with no
                    // order.
                    if (!CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && !(sBean.getClientStatus().equalsIgnoreCase("In-active") || sBean.getClientStatus().equalsIgnoreCase("inactive") || sBean.getClientStatus().equalsIgnoreCase("Terminated")))
                        if (CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("LastOrder") && CRMStringUtil.isNonEmptyStr(charText)) {
                            if ((sBean.getLastOrder().equalsIgnoreCase("")) && ((CRMStringUtil.isEmptyStr(charText)) ||
                                    (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else if ((sBean.getLastOrder() != null && sBean.getLastOrder().equalsIgnoreCase(""))) {
                            mydataBeanList.add(sBean);
                        }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("NoVisit")) {
                    if (!CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && !(sBean.getClientStatus().equalsIgnoreCase("In-active") || sBean.getClientStatus().equalsIgnoreCase("inactive") || sBean.getClientStatus().equalsIgnoreCase("Terminated"))) {
                        Log.e("visit last", sBean.getLastVisit());
                        Log.e("visit current month", CRMStringUtil.getCurrentMonth());
                        // Beans visited in the current month are skipped
                        if (!(CRMStringUtil.isNonEmptyStr(sBean.getLastVisit()) && CRMStringUtil.isMonthContainMMDDYYYYHHmm(sBean.getLastVisit(), CRMStringUtil.getCurrentMonth()))) {
                            Log.d("TAG101", "filter: " + sBean.getClient_Type() + " : " + charText);
                            if ((CRMStringUtil.isNonEmptyStr(childAction) && childAction.equalsIgnoreCase("LastVisit") && CRMStringUtil.isNonEmptyStr(charText))) {
                                if (CRMStringUtil.isEmptyStr(charText) || (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText))) {
                                    mydataBeanList.add(sBean);
                                }
                            } else {
                                mydataBeanList.add(sBean);
                            }
                        }
                    }
                }
                else if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Filter")) {
                    // Client type equal to the search text is accepted first, before any accordion
                    // or text matching.
                    if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText.toLowerCase())) {
                        mydataBeanList.add(sBean);
                    } else if ((!CRMStringUtil.isEmptyStr(childAction) && (!CRMStringUtil.isNonEmptyStr(childAction) || !childAction.equalsIgnoreCase("ClientType")))
                            || !CRMStringUtil.isNonEmptyStr(accordianText)) {
                        if (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().toLowerCase().equalsIgnoreCase(accordianText) &&
                                ((CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                        (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase())))
                        ) {
                            mydataBeanList.add(sBean);
                        }
                    } else if (sBean.getContactType().equalsIgnoreCase(charText) &&
                            (CRMStringUtil.isNonEmptyStr(charText) || (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) &&
                                    sBean.getClient_Type().equalsIgnoreCase(accordianText)))
                    ) {
                        mydataBeanList.add(sBean);
                    } else if ((CRMStringUtil.isEmptyStr(charText) &&
                            ((CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(accordianText))))) {
                        mydataBeanList.add(sBean);
                    } else {
                        try {
                            if ((CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(accordianText))) {
                                // The filter action names a field of the bean
                                Field field = sBean.getClass().getDeclaredField(action);
                                field.setAccessible(true);
                                String value = String.valueOf(field.get(sBean));
                                if (((CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                        (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                        (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase())))
                                ) {
                                    mydataBeanList.add(sBean);
                                }
                                if (value.equalsIgnoreCase(charText)) {
                                    mydataBeanList.add(sBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // This company id gets its own Remarks handling. Status is matched against
                    // accordianText and client type against charText. The continue below always
                    // skips the generic Remarks path for this company.
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Remarks"))) {
                        if ((!CRMStringUtil.isEmptyStr(childAction) && (!CRMStringUtil.isNonEmptyStr(childAction) || !childAction.equalsIgnoreCase("ClientType")))
                                || !CRMStringUtil.isNonEmptyStr(accordianText)) {
                            if ((CRMStringUtil.isNonEmptyStr(charText) && CRMStringUtil.isNonEmptyStr(sBean.getClientStatus()) && (sBean.getClientStatus().equalsIgnoreCase(charText)))) {
                                mydataBeanList.add(sBean);
                            }
                        } else if ((CRMStringUtil.isNonEmptyStr(sBean.getClientStatus()) && sBean.getClientStatus().equalsIgnoreCase(accordianText)) &&
                                (CRMStringUtil.isEmptyStr(charText) || (CRMStringUtil.isNonEmptyStr(sBean.getClient_Type()) && sBean.getClient_Type().equalsIgnoreCase(charText)))
                        ) {
                            mydataBeanList.add(sBean);
                        }
                        continue;
                    }
                    if (CRMStringUtil.isNonEmptyStr(action) && action.equalsIgnoreCase("Remarks") && CRMStringUtil.isNonEmptyStr(charText)) {
                        // A bean with no status counts as "active" here. Any other bean needs its
                        // status equal to charText.
                        if (CRMStringUtil.isEmptyStr(sBean.getClientStatus()) && charText.equalsIgnoreCase("active")
                                || (sBean.getClientStatus().equalsIgnoreCase(charText))) {
                            mydataBeanList.add(sBean);
                        }
                    } else {
                        try {
                            if (CRMStringUtil.isNonEmptyStr(action) && !action.equalsIgnoreCase("Filter")
                                    && !action.equalsIgnoreCase("LastOrder") && !action.equalsIgnoreCase("LastSale")
                                    && !action.equalsIgnoreCase("LastVisit")) {

                                // The filter action names a field of the bean
                                Field field = sBean.getClass().getDeclaredField(action);
                                field.setAccessible(true);
                                String value = String.valueOf(field.get(sBean));
                                if ((CRMStringUtil.isNonEmptyStr(accordianText) && accordianText.equalsIgnoreCase(value)) &&
                                        ((CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase())) ||
                                                (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                                (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                                (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase())))
                                ) {
                                    mydataBeanList.add(sBean);
                                }
                                if (value.equalsIgnoreCase(charText)) {
                                    mydataBeanList.add(sBean);
                                }
                                // On a field lookup that succeeds, this skips the text search
                                // below, so a bean is judged only on the field value and the
                                // accordion text.
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The text search checks filter, name, client type and beats. With an
                        // empty charText, contains("") is true, so any bean with a non-null name
                        // or type is kept. For example, an empty action with empty text keeps
                        // nearly every bean.
                        if (CRMStringUtil.isNonEmptyStr(sBean.getFilter()) && sBean.getFilter().toLowerCase().contains(charText.toLowerCase()) ||
                                (sBean.getClient_Name() != null && sBean.getClient_Name().toLowerCase().contains(charText.toLowerCase())) ||
                                (sBean.getClient_Type() != null && sBean.getClient_Type().toLowerCase().contains(charText.toLowerCase())) ||
                                (CRMStringUtil.isNonEmptyStr(sBean.getBeats()) && sBean.getBeats().toLowerCase().contains(charText.toLowerCase()))
                        ) {
                            mydataBeanList.add(sBean);
                        }
                    }
                }
            }
            if(mydataBeanList.size()>0) {
                mAdapter.notifyDataSetChanged();
                noPosts.setVisibility(View.GONE);
                myDataRecyclerView.setVisibility(View.VISIBLE);
            }
            else {
                myDataRecyclerView.setVisibility(View.GONE);
                // The empty message uses the last chosen filter name, or "Client" when none is
                // stored. This gives, for example, "Client not available !!!".
                String lastSelectedFilter = SharedPrefManager.getPreferences(context,"lastSelectedFilter");
                if(!CRMStringUtil.isNonEmptyStr(lastSelectedFilter)){
                    lastSelectedFilter = "Client";
                }
                    txtNoClientAvailable.setText(lastSelectedFilter + " not available !!!");
                    noPosts.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();

        }

        private boolean isDataValid(MyDataBean sBean) {
            boolean isvalid = true;
            // No disposition or stage filter selected
            if((CRMStringUtil.isEmptyStr(dispositionDisposition) || dispositionDisposition.equalsIgnoreCase("0")) &&
                    (CRMStringUtil.isEmptyStr(stageStage) || stageStage.equalsIgnoreCase("0"))) {
                return isvalid;
            }
            if(CRMStringUtil.isNonEmptyStr(dispositionDisposition) && !dispositionDisposition.equalsIgnoreCase("0") &&
                    CRMStringUtil.isNonEmptyStr(stageStage) && !stageStage.equalsIgnoreCase("0")) {
                String dispositionStatus = dispositionDisposition;
                // A child value of "0" is left out, giving "Hot" rather than "Hot : 0". The stage
                // child below is appended whenever it is non-empty.
                if(CRMStringUtil.isNonEmptyStr(dispositionChildDisposition) && !dispositionChildDisposition.equalsIgnoreCase("0"))
                    dispositionStatus += " : "+dispositionChildDisposition;
                String stageStatus = stageStage;
                if(CRMStringUtil.isNonEmptyStr(stageChildStage))
                    stageStatus += " : "+stageChildStage;
                // When both disposition and stage are chosen, both combined statuses must match
                // exactly and both client type selections must agree with the bean. A
                // client-type-one of "client" maps to "Company"; anything else maps to "lead".
                isvalid = sBean.getClient_Type1().equalsIgnoreCase(dispositionClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type1().equalsIgnoreCase(stageClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type().equalsIgnoreCase(dispositionClientType) &&
                        sBean.getClient_Type().equalsIgnoreCase(stageClientType) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStatus()) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStageStatus()) &&
                        (sBean.getDispositionStatus().equalsIgnoreCase(dispositionStatus)) &&
                        sBean.getDispositionStageStatus().equalsIgnoreCase(stageStatus);
            }
            else if(CRMStringUtil.isNonEmptyStr(dispositionDisposition) && !dispositionDisposition.equalsIgnoreCase("0")) {
                String dispositionNormalStatus = dispositionDisposition;
                if(CRMStringUtil.isNonEmptyStr(dispositionChildDisposition) && !dispositionChildDisposition.equalsIgnoreCase("0"))
                    dispositionNormalStatus += " : "+dispositionChildDisposition;
                // With only a disposition chosen, a prefix match is also accepted. For example,
                // "Hot" matches a bean status of "Hot : Callback".
                isvalid = sBean.getClient_Type1().equalsIgnoreCase(dispositionClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type().equalsIgnoreCase(dispositionClientType) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStatus()) &&
                        (sBean.getDispositionStatus().equalsIgnoreCase(dispositionNormalStatus) || sBean.getDispositionStatus().startsWith(dispositionNormalStatus));
            }
            else if(CRMStringUtil.isNonEmptyStr(stageStage) && !stageStage.equalsIgnoreCase("0")){
                String stageNormalStatus = stageStage;
                if(CRMStringUtil.isNonEmptyStr(stageChildStage))
                    stageNormalStatus += " : "+stageChildStage;

                isvalid = sBean.getClient_Type1().equalsIgnoreCase(stageClientTypeOne.equalsIgnoreCase("client")?"Company":"lead") &&
                        sBean.getClient_Type().equalsIgnoreCase(stageClientType) &&
                        CRMStringUtil.isNonEmptyStr(sBean.getDispositionStageStatus()) &&
                        (sBean.getDispositionStageStatus().equalsIgnoreCase(stageNormalStatus) || sBean.getDispositionStageStatus().startsWith(stageNormalStatus));
            }
            return isvalid;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_inflate_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(itemView);
            return myViewHolder;
        }


        @Override
        public Object[] getSections() {
            List<String> sections = new ArrayList<String>();
            // This is rebuilt on every call and kept parallel to the returned sections.
            mSectionPositions = new ArrayList<Integer>();
            for (int i = 0, size = mydataBeanList.size(); i < size; i++) {
                String section = mydataBeanList.get(i).getClient_Name().replaceAll("\\s+", "");
                if (CRMStringUtil.isNonEmptyStr(section)) {
                    section = String.valueOf(section.charAt(0)).toUpperCase();
                    if (!sections.contains(section)) {
                        sections.add(section);
                        mSectionPositions.add(i);
                    }
                }
            }
            return sections.toArray(new String[0]);
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            return mSectionPositions.get(sectionIndex);
        }

        /*
         * Row adapter for the client list. Every bind decides each action button's visibility and
         * click handler from the row's MyDataBean, from the fragment's admin flags and from the
         * company id in the session. Many of these decisions are later overridden by blocks further
         * down, so the order of blocks in onBindViewHolder is part of the behaviour.
         */

        
        /**
         * Binds one client row. Every block resets its views first, then applies admin flags,
         * company-specific overrides and the row's own state, in a fixed order.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MyDataBean myDataBean = mydataBeanList.get(position);
            
            // Holders are kept out of the recycled pool, so the listeners set here, which capture
            // myDataBean and position, are not handed to another row. A rebind of the same holder
            // still happens, which is why each view is reset to GONE or INVISIBLE before its
            // condition is checked.
            holder.setIsRecyclable(false);
            
            String clientName = myDataBean.getClient_Name();
            holder.imgUpDown.setVisibility(View.GONE);
            holder.ll_downline.setVisibility(View.GONE);
            // Client_Type must be non-null here, because equalsIgnoreCase is called on it. The
            // downline arrow exists only for the listed types, and only when a credit limit is
            // present.
            if (isNonEmptyStr(myDataBean.getCredit_Limit())) {
                if (myDataBean.getClient_Type().equalsIgnoreCase("Distributor") || myDataBean.getClient_Type().equalsIgnoreCase("Dealer") || myDataBean.getClient_Type().equalsIgnoreCase("Retailer") || myDataBean.getClient_Type().equalsIgnoreCase("Lead") || myDataBean.getClient_Type().equalsIgnoreCase("Influencer")) {
                    holder.imgUpDown.setVisibility(View.VISIBLE);
                    holder.imgUpDown.setOnClickListener(view -> {
                        // This toggles the downline panel and its arrow. The counts are re-read
                        // from the database on every expansion.
                        holder.ll_downline.setVisibility(holder.ll_downline.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        holder.imgUpDown.setImageResource(holder.ll_downline.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down);
                        if (holder.ll_downline.getVisibility() == View.VISIBLE) {
                            List<ClientCountEntity> clientCountEntityList = generalDao.getClientCountEntityList(myDataBean.getClient_Id());
                            // Entries are mapped by position: index 0 to the child row, index 1 to
                            // influencer, index 2 to retailer. An empty list or more than three
                            // entries fill nothing.
                            if (clientCountEntityList.size() == 3) {
                                ClientCountEntity clientCountEntity = clientCountEntityList.get(0);
                                holder.child.setText(clientCountEntity.getLabel());
                                holder.child_text.setText(clientCountEntity.getTotal());
                                ClientCountEntity influencerCountEntity = clientCountEntityList.get(1);
                                holder.influencer.setText(influencerCountEntity.getLabel());
                                holder.influencer_text.setText(influencerCountEntity.getTotal());
                                ClientCountEntity retailerCountEntity = clientCountEntityList.get(2);
                                holder.retailer.setText(retailerCountEntity.getLabel());
                                holder.retailer_text.setText(retailerCountEntity.getTotal());
                                holder.ll_child.setVisibility(View.VISIBLE);
                                holder.ll_retailer.setVisibility(View.VISIBLE);
                                holder.ll_influencer.setVisibility(View.VISIBLE);
                            } else if (clientCountEntityList.size() == 2) {
                                ClientCountEntity clientCountEntity = clientCountEntityList.get(0);
                                holder.child.setText(clientCountEntity.getLabel());
                                holder.child_text.setText(clientCountEntity.getTotal());
                                ClientCountEntity influencerCountEntity = clientCountEntityList.get(1);
                                holder.influencer.setText(influencerCountEntity.getLabel());
                                holder.influencer_text.setText(influencerCountEntity.getTotal());
                                holder.ll_child.setVisibility(View.VISIBLE);
                                holder.ll_influencer.setVisibility(View.VISIBLE);
                            } else if (clientCountEntityList.size() == 1) {
                                ClientCountEntity clientCountEntity = clientCountEntityList.get(0);
                                holder.child.setText(clientCountEntity.getLabel());
                                holder.child_text.setText(clientCountEntity.getTotal());
                                holder.ll_child.setVisibility(View.VISIBLE);
                            }
                        }
                        // Each downline row opens a new MyDataFragment filtered to this client's
                        // downline of the tapped label. A "source" or "ReferedClient" label whose
                        // id is non-empty and not "0" lists that client instead, with no type
                        // filter. These listeners are attached on every toggle, whether expanded
                        // or not.
                        holder.ll_child.setOnClickListener(view1 -> {
                            MyDataFragment myDataFragment = new MyDataFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeback", "1");
                            bundle.putString("parentId", myDataBean.getClient_Id());
                            bundle.putString("clientTypedownline", getTextFromView(holder.child));
                            if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0") && getTextFromView(holder.child).equalsIgnoreCase("source")) {
                                bundle.putString("parentId", myDataBean.getClientSource());
                                bundle.putString("clientTypedownline", "");
                            } else if (isNonEmptyStr(myDataBean.getReferedclient()) && !myDataBean.getReferedclient().equalsIgnoreCase("0") && getTextFromView(holder.child).equalsIgnoreCase("ReferedClient")) {
                                bundle.putString("parentId", myDataBean.getReferedclient());
                                bundle.putString("clientTypedownline", "");
                            }
                            myDataFragment.setArguments(bundle);
                            setFragment(myDataFragment);
                        });
                        // This is the same downline navigation as the child row, driven by the
                        // influencer label.
                        holder.ll_influencer.setOnClickListener(view1 -> {
                            MyDataFragment myDataFragment = new MyDataFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeback", "1");
                            bundle.putString("parentId", myDataBean.getClient_Id());
                            bundle.putString("clientTypedownline", getTextFromView(holder.influencer));
                            if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0") && getTextFromView(holder.influencer).equalsIgnoreCase("source")) {
                                bundle.putString("parentId", myDataBean.getClientSource());
                                bundle.putString("clientTypedownline", "");
                            } else if (isNonEmptyStr(myDataBean.getReferedclient()) && !myDataBean.getReferedclient().equalsIgnoreCase("0") && getTextFromView(holder.influencer).equalsIgnoreCase("ReferedClient")) {
                                bundle.putString("parentId", myDataBean.getReferedclient());
                                bundle.putString("clientTypedownline", "");
                            }
                            myDataFragment.setArguments(bundle);
                            setFragment(myDataFragment);
                        });
                        // This is the same downline navigation as the child row, driven by the
                        // retailer label.
                        holder.ll_retailer.setOnClickListener(view1 -> {
                            MyDataFragment myDataFragment = new MyDataFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("homeback", "1");
                            bundle.putString("parentId", myDataBean.getClient_Id());
                            bundle.putString("clientTypedownline", getTextFromView(holder.retailer));
                            if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0") && getTextFromView(holder.retailer).equalsIgnoreCase("source")) {
                                bundle.putString("parentId", myDataBean.getClientSource());
                                bundle.putString("clientTypedownline", "");
                            } else if (isNonEmptyStr(myDataBean.getReferedclient()) && !myDataBean.getReferedclient().equalsIgnoreCase("0") && getTextFromView(holder.retailer).equalsIgnoreCase("ReferedClient")) {
                                bundle.putString("parentId", myDataBean.getReferedclient());
                                bundle.putString("clientTypedownline", "");
                            }
                            myDataFragment.setArguments(bundle);
                            setFragment(myDataFragment);
                        });
                    });
                }
            }
            holder.nearestClient.setVisibility(View.GONE);
            // The nearest-client icon needs both the sorting flag "1" and an address image flag of
            // "1".
            if (isNonEmptyStr(isnearestClientSortingOnMyData) && isnearestClientSortingOnMyData.equalsIgnoreCase("1")) {
                if (isNonEmptyStr(myDataBean.getAddressImage()) && myDataBean.getAddressImage().equalsIgnoreCase("1")) {
                    holder.nearestClient.setVisibility(View.VISIBLE);
                    holder.nearestClient.setOnClickListener(view -> {
                        // The distance filter preference is cleared before locating, so the search
                        // starts without a previous distance.
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        performLocation(myDataBean);
                    });
                }
            }
            // Disposition and stage from the last activity appear only for company id "282". For
            // other companies these two views keep whatever visibility the layout gives them.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                String dispositionStatus = generalDao.getStatusClientLastActivity(myDataBean.getClient_Id(), "Disposition");
                holder.dispositionStatus.setVisibility(View.GONE);
                if (isNonEmptyStr(dispositionStatus)) {
                    holder.dispositionStatus.setVisibility(View.VISIBLE);
                    holder.dispositionStatus.setText("Disposition :- " + dispositionStatus);
                }
                String stage = generalDao.getStatusClientLastActivity(myDataBean.getClient_Id(), "Stage");
                holder.stageStatus.setVisibility(View.GONE);
                if (isNonEmptyStr(stage)) {
                    holder.stageStatus.setVisibility(View.VISIBLE);
                    holder.stageStatus.setText("Stage :- " + stage);
                }
            }
            holder.lastOrder.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getLastOrder())) {
                // replaceFirst with an empty regex matches at index 0, so this only prefixes the
                // text. For example, "Order 5" becomes "* Order 5". The result is parsed as HTML,
                // so any tags in the value are rendered.
                String lastOrder = myDataBean.getLastOrder().replaceFirst("", "* ");
                holder.lastOrder.setText(Html.fromHtml(lastOrder));
                if (isNonEmptyStr(myDataBean.getClientLabel())) {
                    if (myDataBean.getClientLabel().equalsIgnoreCase("active")) {
                        holder.lastOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_green));
                        holder.lastOrder.setTextColor(Color.parseColor("#155724"));
                    } else if (myDataBean.getClientLabel().equalsIgnoreCase("inactive")) {
                        holder.lastOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_red));
                        holder.lastOrder.setTextColor(Color.parseColor("#721C24"));
                    } else {
                        holder.lastOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_orange));
                    }
                }
                holder.lastOrder.setVisibility(View.VISIBLE);
            }
            holder.img_add_client.setVisibility(View.GONE);
            // The add-client button needs the counter flag "1" and the flag allowed for this
            // client type. Its click listener is attached even while it is hidden.
            if (isNonEmptyStr(isAddClientFromCounter) && isAddClientFromCounter.equalsIgnoreCase("1") && isFlagAllow(AddClientFromCounter, myDataBean.getClient_Type())) {
                holder.img_add_client.setVisibility(View.VISIBLE);
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                    holder.img_add_client.setText("Add Lead");
                }
            }
            holder.img_add_client.setOnClickListener(view -> {
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                if (isNonEmptyStr(myDataBean.getClient_Id())) {
                    // The clicked row is captured here before the client type loader starts. When
                    // the client id is empty, the field keeps whatever an earlier click left.
                    propertyTypeBeanClient = new PropertyTypeBean();
                    propertyTypeBeanClient.setName(myDataBean.getClient_Name());
                    propertyTypeBeanClient.setGroupName("MyData");
                    propertyTypeBeanClient.setId(myDataBean.getClient_Id());
                    propertyTypeBeanClient.setValue(myDataBean.getClient_Type());
                }
                CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, EltaTiaConstants.loadClientType, false, true, myDataBean.getClient_Type(), "client_type_for_referred");
            });
            
            holder.lastSale.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getLastSale())) {
                // Same prefixing as the last order line: "Sale 3" becomes "* Sale 3" before being
                // rendered as HTML.
                String lastSale = myDataBean.getLastSale().replaceFirst("", "* ");
                holder.lastSale.setText(Html.fromHtml(lastSale));
                holder.lastSale.setVisibility(View.VISIBLE);
            }
            
            holder.beatName.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getBeats())) {
                // Company id "294" shows the beat frequency below instead of the beat name.
                if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    holder.beatName.setVisibility(View.VISIBLE);
                    String BeatText = "Beat Name : " + myDataBean.getBeats();
                    holder.beatName.setText(BeatText);
                }
            }
            
            holder.beatNameSchedule.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getBeatSchedule())) {
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    holder.beatNameSchedule.setVisibility(View.VISIBLE);
                    String BeatText = "Beat frequency : " + myDataBean.getBeatSchedule();
                    holder.beatNameSchedule.setText(BeatText);
                }
            }
            holder.verifiedClient.setVisibility(View.GONE);
            // The warning badge is shown only for unverified contacts. A verified contact gets the
            // verified text and icon, but the view stays GONE. Custom display names replace the
            // default strings when present.
            if (isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")) {
                if (isFlagAllow("ClientVerifiedbyUser", myDataBean.getClient_Type())) {
                    holder.verifiedClient.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                    holder.verifiedClient.setText(R.string.contact_not_verified);
                    if (isNonEmptyStr(clientVerifiedByUserDisplayName))
                        holder.verifiedClient.setText(clientVerifiedByUserDisplayName);
                    holder.verifiedClient.setVisibility(View.VISIBLE);
                    if (isNonEmptyStr(myDataBean.getOTP_Verified()) && myDataBean.getOTP_Verified().equalsIgnoreCase("True")) {
                        holder.verifiedClient.setVisibility(View.GONE);
                        holder.verifiedClient.setText(R.string.contact_verified);
                        if (isNonEmptyStr(clientVerifiedByUserDisplayNavigation))
                            holder.verifiedClient.setText(clientVerifiedByUserDisplayNavigation);
                        holder.verifiedClient.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verified, 0, 0, 0);
                    } else if (isEmptyStr(myDataBean.getOTP_Verified()) || !myDataBean.getOTP_Verified().equalsIgnoreCase("True")) {
                        // The context must be a MainActivity for this cast. The OTP dialog opens
                        // only when sending the OTP returned true.
                        holder.verifiedClient.setOnClickListener(v -> {
                            String generatedOTP = CRMAppUtil.getOTP();
                            boolean sendOtpForSMS = ((MainActivity) context).OTPVerificationAgainstClient(myDataBean, generatedOTP);
                            if (sendOtpForSMS) {
                                DialogUtil.clientVerifyOTP(myDataBean, context, getActivity(), generatedOTP, generalDao, MyDataFragment.this);
                            }
                        });
                    }
                }
            }
            // clientName must be non-null. Whitespace is removed before taking the first letter,
            // so a name of only spaces makes charAt(0) throw, and the catch leaves the previous
            // avatar.
            if (!clientName.equalsIgnoreCase("")) {
                String clientNameString = clientName.replaceAll("\\s+", "");
                try {
                    // This is the default avatar colour. Theme colours "1" to "7" redraw the
                    // avatar below; "0" and unknown themes keep this one.
                    TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#287DB6"));
                    holder.firstLetterimg.setImageDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (myDataBean.getFilter() != null) {
                    // This is a case-insensitive substring match on "starred". A null filter
                    // leaves starLayout as it was.
                    boolean isStarred = myDataBean.getFilter().toLowerCase().contains("Starred".toLowerCase());
                    if (isStarred) {
                        holder.starLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.starLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            try {
                // "YES" and "WITH_ME" both show the shared icon, with different tints. Any other
                // value, or no value, hides it.
                String filterFlag = myDataBean.getFlag();
                if (isNonEmptyStr(filterFlag) && filterFlag.equalsIgnoreCase("YES")) {
                    holder.shared_client.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(holder.iv_share_client, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
                } else if (isNonEmptyStr(filterFlag) && filterFlag.equalsIgnoreCase("WITH_ME")) {
                    holder.shared_client.setVisibility(View.VISIBLE);
                    ImageViewCompat.setImageTintList(holder.iv_share_client, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorClear)));
                } else {
                    holder.shared_client.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // For "Lead" rows this also tints the background and icons. The type text set here
                // is overwritten by the client-type badge built further down whenever Client_Type
                // is non-empty.
                if (myDataBean.getClient_Type1() != null && !myDataBean.getClient_Type1().equalsIgnoreCase("")) {
                    if (myDataBean.getClient_Type1().equalsIgnoreCase("Lead")) {
                        if (myDataBean.getClient_Type() != null && !myDataBean.getClient_Type().equalsIgnoreCase("")) {
                            StringBuilder visitTypeText = new StringBuilder();
                            visitTypeText.append(myDataBean.getClient_Type());
                            if (isNonEmptyStr(myDataBean.getContactType())) {
                                visitTypeText.append("-");
                                visitTypeText.append(myDataBean.getContactType());
                            }
                            holder.visitTypeText.setText(visitTypeText.toString());
                            holder.visitTypeText.setVisibility(View.VISIBLE);
                        } else {
                            holder.visitTypeText.setVisibility(View.INVISIBLE);
                        }
                        // getActivity() is null when the fragment is detached. The surrounding
                        // catch then swallows the exception and the theme colouring below is
                        // skipped for this row.
                        holder.innerLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color));
                        holder.saleCart.setColorFilter(ContextCompat.getColor(context, R.color.rsm_name_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
                        holder.imglocation.setColorFilter(ContextCompat.getColor(context, R.color.rsm_name_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
                        holder.saleHistory.setColorFilter(ContextCompat.getColor(context, R.color.rsm_name_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
                    } else {
                        
                        if (myDataBean.getClient_Type() != null && !myDataBean.getClient_Type().equalsIgnoreCase("")) {
                            StringBuilder visitTypeText = new StringBuilder();
                            visitTypeText.append(myDataBean.getClient_Type());
                            if (isNonEmptyStr(myDataBean.getContactType())) {
                                visitTypeText.append("-");
                                visitTypeText.append(myDataBean.getContactType());
                            }
                            holder.visitTypeText.setText(visitTypeText.toString());
                            holder.visitTypeText.setVisibility(View.VISIBLE);
                        } else {
                            holder.visitTypeText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                
                // Themes "2" and "3" use the same colours. Themes "5" to "7" take the avatar
                // colour from resources rather than a literal.
                if (themeColor != null) {
                    if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.rsm_header));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.rsm_header));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#8805A8"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#E73687"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.ba_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#E73687"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.brown_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.brown_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), Color.parseColor("#92350A"));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.indo_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.indo_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), context.getResources().getColor(R.color.indo_name_bg));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.fnp_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.fnp_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), context.getResources().getColor(R.color.fnp_name_bg));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.red_name_bg));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.red_name_bg));
                        if (!clientName.equalsIgnoreCase("")) {
                            String clientNameString = clientName.replaceAll("\\s+", "");
                            try {
                                TextDrawable drawable = TextDrawable.builder().buildRound(String.valueOf(clientNameString.charAt(0)), context.getResources().getColor(R.color.red_name_bg));
                                holder.firstLetterimg.setImageDrawable(drawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                        holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {
                    holder.clientName.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                    holder.visitTypeText.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // CheckIn "1" means the client is checked in and the toggle offers check-out. "2" and
            // any other value offer check-in with different backgrounds. An empty or null value
            // leaves the toggle text as the layout had it.
            if (isNonEmptyStr(myDataBean.getCheckIn())) {
                if (myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                    holder.visitCheckInText.setText(R.string.visit_check_out);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toggle_on, 0);
                    holder.relativeLayoutBackground.setBackgroundColor(Color.parseColor("#EDFFF1"));
                    
                    // Client is currently checked in
                    
                } else if (myDataBean.getCheckIn().equalsIgnoreCase("2")) {
                    holder.visitCheckInText.setText(R.string.visit_check_in);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off, 0);
                    holder.relativeLayoutBackground.setBackgroundColor(Color.parseColor("#E9F4FF"));
                    
                    // No order taken today: highlight the client in pink
                    if (isOrderColorOnClientLayout) {
                        // The row turns pink unless the last-order text contains "today", compared
                        // case-insensitively.
                        if (!isNonEmptyStr(myDataBean.getLastOrder()) || !myDataBean.getLastOrder().toLowerCase().contains("today")) {
                            holder.relativeLayoutBackground.setBackgroundColor(Color.parseColor("#FBE2E6"));
                            holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toggle_on_pink, 0);
                        }
                    }
                } else {
                    holder.visitCheckInText.setText(R.string.visit_check_in);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off, 0);
                    holder.relativeLayoutBackground.setBackgroundColor(context.getResources().getColor(R.color.unselected_list));
                }
            }
            
            holder.clientStageLastActivity.setVisibility(View.GONE);
            holder.clientStageLastActivityTitle.setVisibility(View.GONE);
            // Titles and values are built in parallel so that line n of the title matches line n
            // of the value. With both fields present the title is "Disposition - \nStage - " and
            // the value is "<disposition>\n<stage>". With neither present both views stay GONE.
            StringBuilder builder = new StringBuilder();
            StringBuilder builderTitle = new StringBuilder();
            
            if (isNonEmptyStr(myDataBean.getDispositionStatus())) {
                builderTitle.append("Disposition");
                builderTitle.append(" - ");
                builder.append(myDataBean.getDispositionStatus());
            }
            if (isNonEmptyStr(myDataBean.getDispositionStageStatus())) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                if (builderTitle.length() > 0) {
                    builderTitle.append("\n");
                }
                builderTitle.append("Stage");
                builderTitle.append(" - ");
                builder.append(myDataBean.getDispositionStageStatus());
            }
            
            if (builder.length() > 0) {
                holder.clientStageLastActivity.setVisibility(View.VISIBLE);
                holder.clientStageLastActivityTitle.setVisibility(View.VISIBLE);
                holder.clientStageLastActivity.setText(builder.toString());
                holder.clientStageLastActivityTitle.setText(builderTitle.toString());
            }
            
            // This has to stay after every other background and avatar assignment above, because
            // it overwrites them. A selected row shows the plain circle drawable instead of the
            // initial letter. mSelectedItemsIds is keyed by adapter position.
            if (mSelectedItemsIds != null && mSelectedItemsIds.get(position)) {
                holder.linear_backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.light_blue_alice));
                holder.relativeLayoutBackground.setBackgroundColor(context.getResources().getColor(R.color.light_blue_alice));
                holder.firstLetterimg.setImageDrawable(context.getResources().getDrawable(R.drawable.circle));
            }
            
            if (distanceFilter != null && distanceFilter.getVisibility() == View.VISIBLE) {
                holder.client_distance.setVisibility(View.VISIBLE);
                // A distance of "99999999", or coordinates of "0.0,0.0", are shown as not
                // available. The line appears only while the distance filter view is visible.
                if (isNonEmptyStr(myDataBean.getDistance()) && !myDataBean.getDistance().equalsIgnoreCase("99999999")) {
                    if (isNonEmptyStr(myDataBean.getCoord()) && !myDataBean.getCoord().equalsIgnoreCase("0.0,0.0")) {
                        holder.client_distance.setText("Distance:- " + CRMStringUtil.getValue(myDataBean.getDistance()) + " km");
                    } else {
                        holder.client_distance.setText("Distance:- Not Available");
                    }
                } else {
                    holder.client_distance.setText("Distance:- Not Available");
                }
            }
            if (isNonEmptyStr(myDataBean.getClient_Name())) {
                holder.clientName.setText(myDataBean.getClient_Name());
            }
            
            holder.clientNameId.setVisibility(View.INVISIBLE);
            // The id is shown only when the admin flag is on, the id is not "0", and it has fewer
            // than 10 characters.
            if (isNonEmptyStr(myDataBean.getClient_Id()) && isClientValueId && !myDataBean.getClient_Id().equalsIgnoreCase("0") && myDataBean.getClient_Id().length() < 10) {
                holder.clientNameId.setVisibility(View.VISIBLE);
                String clientValueId = "Client ID : " + myDataBean.getClient_Id();
                holder.clientNameId.setText(clientValueId);
            }
            holder.client_mobile.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getPhone1()) && isClientMobileShow) {
                holder.client_mobile.setVisibility(View.VISIBLE);
                String clientPhone = "Contact No. : " + myDataBean.getPhone1();
                holder.client_mobile.setText(clientPhone);
            }
            
            holder.clientCodeValue.setVisibility(View.GONE);
            holder.stateCity.setVisibility(View.GONE);
            if (isNonEmptyStr(myDataBean.getFunction()) && clientCodeValue != null) {
                holder.clientCodeValue.setVisibility(View.VISIBLE);
                String clientCodeValue;
                if (isNonEmptyStr(MyDataFragment.this.clientCodeValue.getDisplayName())) {
                    clientCodeValue = MyDataFragment.this.clientCodeValue.getDisplayName() + " : ";
                } else {
                    clientCodeValue = "Client Code : ";
                }
                if (isNonEmptyStr(myDataBean.getFunction())) {
                    // The label already ends in " : ", so display name "Code" and function "A12"
                    // give "Code :  A12" with two spaces. Without a display name the prefix is
                    // "Client Code : ".
                    clientCodeValue = clientCodeValue + " " + myDataBean.getFunction();
                }
                if (isNonEmptyStr(MyDataFragment.this.clientCodeValue.getDisplayOrder()) && MyDataFragment.this.clientCodeValue.getDisplayOrder().equalsIgnoreCase("1")) {
                    // This joins city and state with a dash. City "X" and state "Y" give "X-Y". A
                    // state alone gives "-Y", and with neither the line stays hidden.
                    String city = "";
                    if (isNonEmptyStr(myDataBean.getCity())) {
                        city = myDataBean.getCity();
                    }
                    if (isNonEmptyStr(myDataBean.getState())) {
                        city = city + "-" + myDataBean.getState();
                    }
                    if (isNonEmptyStr(city)) {
                        holder.stateCity.setText(city);
                        holder.stateCity.setVisibility(View.VISIBLE);
                    }
                }
                holder.clientCodeValue.setText(clientCodeValue);
            }
            
            if (myDataBean.getAddress() != null && !myDataBean.getAddress().equalsIgnoreCase("")) {
                holder.clientAddress.setVisibility(View.VISIBLE);
                holder.clientAddress.setText(myDataBean.getAddress());
                Log.d("TAG4", "onBindViewHolder: " + myDataBean.getAddress());
            } else {
                holder.clientAddress.setVisibility(View.INVISIBLE);
            }
            // Company id "294" hides the address even when one is present, after the branch above
            // has set it.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                holder.clientAddress.setVisibility(View.GONE);
                Log.d("TAG4", "onBindViewHolder: 294" + myDataBean.getAddress());
            }
            
            
            // Both branches render the history as HTML. An empty history keeps the view visible
            // with blank text.
            if (myDataBean.getHistory() != null && !myDataBean.getHistory().equalsIgnoreCase("")) {
                holder.activityDateTime.setVisibility(View.VISIBLE);
                holder.activityDateTime.setText(myDataBean.getHistory());
                if (!TextUtils.isEmpty(myDataBean.getHistory())) {
                    holder.activityDateTime.setText(Html.fromHtml(myDataBean.getHistory()));
                } else {
                    holder.activityDateTime.setText(Html.fromHtml(myDataBean.getHistory()));
                }
            } else {
                holder.activityDateTime.setText("");
                holder.activityDateTime.setVisibility(View.VISIBLE);
            }
            
            holder.clientTypeView.setVisibility(View.INVISIBLE);
            if (isNonEmptyStr(myDataBean.getClient_Type())) {
                StringBuilder visitTypeText = new StringBuilder();
                // For company id "294" the stage is appended even when empty; a null stage appends
                // the text "null". Other companies add a yellow stage chip only when present.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    visitTypeText.append(myDataBean.getClientStage());
                    visitTypeText.append("  |  ");
                } else {
                    if (isNonEmptyStr(myDataBean.getClientStage())) {
                        // The chips are joined with "  |  " and end with the client type. For
                        // example, stage "Hot", category "A" and type "Dealer" render as "Hot  |
                        // A  |  Dealer".
                        String clientStage = "<font color='#FFFF00'><b>" + myDataBean.getClientStage() + "</b></font>";
                        visitTypeText.append(clientStage);
                        visitTypeText.append("  |  ");
                    }
                }
                if (isNonEmptyStr(myDataBean.getContactCategory())) {
                    String contactCategory = "<font color='#FFD580'><b>" + myDataBean.getContactCategory() + "</b></font>";
                    visitTypeText.append(contactCategory);
                    visitTypeText.append("  |  ");
                }
                if (isNonEmptyStr(myDataBean.getClientDivision())) {
                    String clientDivision = "<font color='#90EE90'><b>" + myDataBean.getClientDivision() + "</b></font>";
                    visitTypeText.append(clientDivision);
                    visitTypeText.append("  |  ");
                }
                visitTypeText.append(myDataBean.getClient_Type());
                if (isNonEmptyStr(myDataBean.getContactType())) {
                    visitTypeText.append("-");
                    visitTypeText.append(myDataBean.getContactType());
                }
                holder.visitTypeText.setText(Html.fromHtml(visitTypeText.toString()));
                holder.visitTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_discount_24, 0, 0, 0);
                holder.clientTypeView.setVisibility(View.VISIBLE);
            }
            
            holder.visitCheckInText.setVisibility(View.INVISIBLE);
            holder.linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bottom_grey_address));
            // The toggle and green border appear only when check-in is enabled and the address
            // image flag is set to something other than "" or "0". The beat-wise and inactive
            // blocks below can change this again.
            if (isCheckInButtonShow && myDataBean.getAddressImage() != null && !myDataBean.getAddressImage().equalsIgnoreCase("") && !myDataBean.getAddressImage().equalsIgnoreCase("0")) {
                holder.visitCheckInText.setVisibility(View.VISIBLE);
                holder.linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_bottom_green_address));
            }
            
            holder.doorToDoorSale.setVisibility(View.GONE);
            if (isNonEmptyStr(isVisibleDoorToDoorSale) && isVisibleDoorToDoorSale.equalsIgnoreCase("1")) {
                if (isFlagAllow("door_to_door_sale", myDataBean.getClient_Type())) {
                    holder.doorToDoorSale.setVisibility(View.VISIBLE);
                }
            }
            holder.parent_child.setVisibility(View.GONE);
            if (showClientParentChild != null) {
                // A parent id of "0" is shown as "Parent" only when a client count entry exists
                // for it. Any other non-empty parent id is shown as "Child".
                if (isNonEmptyStr(myDataBean.getParent_Id()) && myDataBean.getParent_Id().equalsIgnoreCase("0")) {
                    if (generalDao.getClientCountEntity(myDataBean.getClient_Id()) != null) {
                        holder.parent_child.setText("Parent");
                        holder.parent_child.setVisibility(View.VISIBLE);
                    }
                } else if (isNonEmptyStr(myDataBean.getParent_Id()) && !myDataBean.getParent_Id().equalsIgnoreCase("0")) {
                    holder.parent_child.setText("Child");
                    holder.parent_child.setVisibility(View.VISIBLE);
                }
            }
            holder.doorToDoorSale.setOnClickListener(view -> {
                // A door-to-door sale needs the counter's client source. Without one, only a toast
                // is shown.
                ClientEntity client = generalDao.getClientEntityDoorToDoorSaleSourceCounter(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                if (client != null && isNonEmptyStr(client.getClientSource())) {
                    Intent oredr = new Intent(context, NewProductList.class);
                    oredr.putExtra("fromHomePage", false);
                    oredr.putExtra("fromMyData", true);
                    oredr.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                    oredr.putExtra("clientIdSource", client.getClientId());
                    oredr.putExtra("client_type_source", client.getClientType());
                    oredr.putExtra("clientId", myDataBean.getClient_Id());
                    oredr.putExtra("sale_date", "");
                    context.startActivity(oredr);
                } else {
                    CRMAppUtil.showToast(context, R.string.no_source_available);
                }
                
            });
            holder.mbq.setVisibility(View.GONE);
            if (isNonEmptyStr(isVisibleMBQ) && isVisibleMBQ.equalsIgnoreCase("1")) {
                if (isFlagAllow("MBQ_suggest_order", myDataBean.getClient_Type())) {
                    holder.mbq.setVisibility(View.VISIBLE);
                }
            }
            
            holder.mbq.setOnClickListener(view -> {
                openMBQDetails(myDataBean);
                
            });
            
            
            holder.clientTagToEmployee.setVisibility(View.GONE);
            // This per-type admin setting is queried on every bind. Its presence alone shows the
            // button.
            AdminSetting clientTagToEmployee = generalDao.getAdminSettingFlagClintTypeWise("ClientTagToEmployee", myDataBean.getClient_Type());
            if (clientTagToEmployee != null) {
                holder.clientTagToEmployee.setVisibility(View.VISIBLE);
                holder.clientTagToEmployee.setOnClickListener(view -> {
                    if (isNonEmptyStr(clientTagToEmployee.getNavigateURL())) {
                        // This template uses @Emp_Id, while the other web links in this adapter
                        // use @EmpId.
                        CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientTagToEmployee.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@Emp_Id", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientTagToEmployee.getDisplayName());
                    }
                });
            }
            
            
            holder.visitCheckInText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-in is allowed when fieldActivityAllowCheckIn is set to something other
                    // than "0", or when no check-in dynamic form event is pending. Otherwise the
                    // user must finish that activity first.
                    if ((!isEmptyStr(fieldActivityAllowCheckIn) && !fieldActivityAllowCheckIn.equalsIgnoreCase("0")) || generalDao.countCheckInFieldActivityDynamicFormEvent() <= 0) {
                        
                        if (editClientOnMyData != null && isFlagAllow("EditClientOnMyData", myDataBean.getClient_Type()) && isNonEmptyStr(editClientOnMyData.getDisplayOrder()) && editClientOnMyData.getDisplayOrder().equalsIgnoreCase("1")) {
                            if (DialogUtil.checkInternetConnection(context)) {
                                // The edit-first rule applies only with display order "1" and a
                                // connection. When isRequireToUpdateFromCurrent returns false, the
                                // mini update screen opens with from="1" and the check-in stops
                                // there.
                                if (!CRMClientDetails.isRequireToUpdateFromCurrent(context, generalDao, myDataBean)) {
                                    CRMAppUtil.showToast(context, "Update your Client Details First.");
                                    Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                                    intent.putExtra("clientId", myDataBean.getClient_Id());
                                    intent.putExtra("phone", myDataBean.getPhone1());
                                    intent.putExtra("email", myDataBean.getEmail_Address());
                                    intent.putExtra("name", myDataBean.getClient_Name());
                                    intent.putExtra("ClientType", myDataBean.getClient_Type());
                                    intent.putExtra("clientTypeOne", myDataBean.getClient_Type1());
                                    intent.putExtra("customClientId", myDataBean.getCustomClientId());
                                    intent.putExtra("from", "1");
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                        }
                        
                        if (isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")) {
                            if (isFlagAllow("ClientVerifiedbyUser", myDataBean.getClient_Type())) {
                                if ((isEmptyStr(myDataBean.getOTP_Verified()) || !myDataBean.getOTP_Verified().equalsIgnoreCase("True"))) {
                                    // Display order "2" or "3" blocks check-in for unverified
                                    // contacts. The cart gate uses "1" or "3", so "3" blocks both.
                                    if (isNonEmptyStr(isClientVerifiedByUserDisplayOrder) && (isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("2") || isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("3"))) {
                                        CRMAppUtil.showToast(context, "Please Verify Your Client Contact.");
                                        return;
                                    }
                                }
                            }
                        }
                        
                        synchronized (this) {
                            // This checks the fragment's list, not the adapter's. If that list is
                            // empty, the tap does nothing.
                            if (mydataBeanArrayList.size() > 0) {
                                // The toggle is disabled for 500 ms to swallow double taps. The
                                // Handler posts to the looper of the thread handling the click.
                                holder.visitCheckInText.setEnabled(false);
                                new Handler().postDelayed(() -> holder.visitCheckInText.setEnabled(true), 500);
                                
                                // This only blocks checking in. A row already checked in ("1") can
                                // still check out while working hours are off.
                                if (isCheckInCheckOutEnableWhenWorkingHoursOn && !SessionUtil.getWorkingHoursStatus(context) && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) && isWorkingHoursEnable) {
                                    CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                                } else if (!isBlueBar) {
                                    checkCurrentLocationByGlobalSearch(holder, v, position, isNonEmptyStr(isCheckInCheckOutMapVisible) && isCheckInCheckOutMapVisible.equalsIgnoreCase("1") && isFlagAllow("check_in_check_out_map_visible", myDataBean.getClient_Type()));
                                } else {
                                    checkCurrentLocation(holder, v, position, isNonEmptyStr(isCheckInCheckOutMapVisible) && isCheckInCheckOutMapVisible.equalsIgnoreCase("1") && isFlagAllow("check_in_check_out_map_visible", myDataBean.getClient_Type()));
                                }
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, "Complete your Activity First.");
                    }
                    
                }
            });
            
            // isVisiblePopup must be non-null here, because equalsIgnoreCase is called on it
            // directly.
            if (isVisiblePopup.equalsIgnoreCase("1")) {
                if (isFlagAllow("ActivityPopUp", myDataBean.getClient_Type())) {
                    holder.imgActivity.setVisibility(View.VISIBLE);
                    holder.imgActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isEmptyStr(myDataBean.getClientStatus()) || !myDataBean.getClientStatus().equalsIgnoreCase("InActive")) {
                                // The clicked client is copied onto the fragment fields before the
                                // popup opens, so handling in this fragment sees this row rather
                                // than the last one bound.
                                clientType = myDataBean.getClient_Type();
                                clientID = myDataBean.getClient_Id();
                                custumClientId = myDataBean.getCustomClientId();
                                clientTypeOne = myDataBean.getClient_Type1();
                                MyDataFragment.this.clientName = myDataBean.getClient_Name();
                                subClientType = myDataBean.getContactType();
                                
                                showPopupVisitStatus(myDataBean.getClient_Id(), myDataBean.getClient_Type1(), myDataBean.getClient_Name(), context, isActivityDirectOpen, "Direct", 0, new CallLogBean(), isCancelable, themeColor, "ActivityForm");
                            } else {
                                CRMAppUtil.showToast(context, "Client Inactive..!!");
                            }
                        }
                        
                        
                    });
                    
                } else {
                    holder.imgActivity.setVisibility(View.GONE);
                    
                }
            } else {
                holder.imgActivity.setVisibility(View.GONE);
                
            }
            holder.saleHistory.setOnClickListener(view -> {
                Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
                intent.putExtra("perform_back", true);
                intent.putExtra("clientId", myDataBean.getClient_Id());
                intent.putExtra("clientName", myDataBean.getClient_Name());
                intent.putExtra("ClientType", myDataBean.getClient_Type());
                intent.putExtra("orderType", OrderTypeEnum.valueOf("SALE").ordinal());
                startActivity(intent);
            });
            
            holder.editClientDetails.setVisibility(View.GONE);
            
            // The edit button appears only when the client is not checked in, the display order is
            // "0", and a connection exists at bind time. Connectivity is not rechecked on click.
            if (editClientOnMyData != null && isFlagAllow("EditClientOnMyData", myDataBean.getClient_Type()) && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1"))) {
                if (isNonEmptyStr(editClientOnMyData.getDisplayOrder()) && editClientOnMyData.getDisplayOrder().equalsIgnoreCase("0")) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        holder.editClientDetails.setVisibility(View.VISIBLE);
                        holder.editClientDetails.setOnClickListener(view -> {
                            if (isEmptyStr(myDataBean.getClientStatus()) || !myDataBean.getClientStatus().equalsIgnoreCase("InActive")) {
                                Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                                intent.putExtra("clientId", myDataBean.getClient_Id());
                                intent.putExtra("phone", myDataBean.getPhone1());
                                intent.putExtra("email", myDataBean.getEmail_Address());
                                intent.putExtra("name", myDataBean.getClient_Name());
                                intent.putExtra("ClientType", myDataBean.getClient_Type());
                                intent.putExtra("clientTypeOne", myDataBean.getClient_Type1());
                                intent.putExtra("customClientId", myDataBean.getCustomClientId());
                                context.startActivity(intent);
                            } else {
                                CRMAppUtil.showToast(context, "Client Inactive..!!");
                            }
                            
                        });
                    }
                }
            }
            
            holder.viewDetails.setVisibility(View.GONE);
            if (isNonEmptyStr(clientDetailsShowVisible) && clientDetailsShowVisible.equalsIgnoreCase("1")) {
                if (isFlagAllow("client_details_show", myDataBean.getClient_Type())) {
                    holder.viewDetails.setVisibility(View.VISIBLE);
                    holder.viewDetails.setOnClickListener(view -> {
                        if (DialogUtil.checkInternetConnection(context)) {
                            Intent intent = new Intent(context, ClientDetailsActivity.class);
                            intent.putExtra("client_id", myDataBean.getClient_Id());
                            intent.putExtra("client", myDataBean);
                            context.startActivity(intent);
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    });
                }
                
            }
            // This is reset after its click listener is set. It is shown either by the SalesReport
            // flag or by the door-to-door flag on the parent type.
            holder.saleHistory.setVisibility(View.GONE);
            
            if (isSale) {
                if (isFlagAllow("SalesReport", myDataBean.getClient_Type())) {
                    holder.saleHistory.setVisibility(View.VISIBLE);
                }
            }
            
            if (isNonEmptyStr(isVisibleDoorToDoorSale) && isVisibleDoorToDoorSale.equalsIgnoreCase("1")) {
                if (isParentFlagAllow("door_to_door_sale", myDataBean.getClient_Type(), generalDao)) {
                    holder.saleHistory.setVisibility(View.VISIBLE);
                }
            }
            
            holder.imgMoney.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_order_black, 0, 0, 0);
            
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                holder.imgMoney.setText(R.string.delivery);
                holder.imgMoney.setBackgroundResource(R.drawable.background_with_gradient_pink);
            }
            
            
            // The purchase flag shows both the money and cart buttons. When order verification
            // applies, both need a non-empty address image flag other than "0". The previous-order
            // flag below can show the money button alone.
            holder.imgMoney.setVisibility(View.GONE);
            holder.imgCart.setVisibility(View.GONE);
            
            if (isPurchase) {
                if (isFlagAllow("purchasereport", myDataBean.getClient_Type())) {
                    if (isVerificationRequired && isFlagAllow("client_verification_required_for_order", myDataBean.getClient_Type())) {
                        if (isNonEmptyStr(myDataBean.getAddressImage()) && !myDataBean.getAddressImage().equalsIgnoreCase("0")) {
                            holder.imgMoney.setVisibility(View.VISIBLE);
                            holder.imgCart.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgMoney.setVisibility(View.GONE);
                            holder.imgCart.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgMoney.setVisibility(View.VISIBLE);
                        holder.imgCart.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (isPreviousOrder) {
                if (isFlagAllow("previousOrderVisibleOnClient", myDataBean.getClient_Type())) {
                    if (isVerificationRequired && isFlagAllow("client_verification_required_for_order", myDataBean.getClient_Type())) {
                        if (isNonEmptyStr(myDataBean.getAddressImage()) && !myDataBean.getAddressImage().equalsIgnoreCase("0")) {
                            holder.imgMoney.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgMoney.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgMoney.setVisibility(View.VISIBLE);
                    }
                }
            }
            holder.imgMoney.setOnClickListener(view -> {
                Intent intent;
                // Company id "183" lists orders in DMSOrderList. All other companies use
                // PreviousNewOrdersActivity with the same extras.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                    intent = new Intent(context, DMSOrderList.class);
                } else {
                    intent = new Intent(context, PreviousNewOrdersActivity.class);
                }
                intent.putExtra("perform_back", true);
                intent.putExtra("clientId", myDataBean.getClient_Id());
                intent.putExtra("clientName", myDataBean.getClient_Name());
                intent.putExtra("ClientType", myDataBean.getClient_Type());
                startActivity(intent);
            });
            
            holder.imgCart.setOnClickListener(view -> {
                // These order gates run in this sequence, and the first one that fails shows its
                // toast and returns: visited-only, KYC and outstanding, OTP verification,
                // online-only. Then the parent shipping path is tried, then either the direct
                // product list or the order dialog.
                if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                    if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, R.string.visit_client_fist);
                        return;
                    }
                }
                if (isKYCMandateonClientList && isFlagAllow("KYCMandateonClientList", myDataBean.getClient_Type())) {
                    if (isEmptyStr(myDataBean.getKYC_Status()) || myDataBean.getKYC_Status().equalsIgnoreCase("0")) {
                        // A client without KYC is handled by display order. "1" opens the upload
                        // screen silently, "2" opens it with the description as a toast, and any
                        // other value only shows the toast. homeMenuBeanForKYC must be non-null
                        // whenever the KYC flag is on.
                        if (homeMenuBeanForKYC.getDisplayOrder().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(context, FileUploadActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            startActivity(intent);
                            return;
                        } else if (homeMenuBeanForKYC.getDisplayOrder().equalsIgnoreCase("2")) {
                            Intent intent = new Intent(context, FileUploadActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            CRMAppUtil.showToast(context, homeMenuBeanForKYC.getDescription());
                            startActivity(intent);
                            return;
                        } else {
                            CRMAppUtil.showToast(context, homeMenuBeanForKYC.getDescription());
                            return;
                        }
                    } else {
                        int clientOutstanding = generalDao.getGeneralCollectionList(myDataBean.getClient_Id());
                        if (isNonEmptyStr(homeMenuBeanForKYC.getNavigateURL())) {
                            // NavigateURL holds a number that is compared with the client's
                            // outstanding from getGeneralCollectionList. With "5000" and an
                            // outstanding of 3000 the order is blocked with the description as the
                            // toast. A non-numeric value throws NumberFormatException.
                            if (clientOutstanding < Integer.parseInt(homeMenuBeanForKYC.getNavigateURL())) {
                                CRMAppUtil.showToast(context, homeMenuBeanForKYC.getDescription());
                                return;
                            }
                        }
                    }
                }
                
                if (isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")) {
                    if (isFlagAllow("ClientVerifiedbyUser", myDataBean.getClient_Type())) {
                        if ((isEmptyStr(myDataBean.getOTP_Verified()) || !myDataBean.getOTP_Verified().equalsIgnoreCase("True"))) {
                            // Display order "1" or "3" blocks ordering for unverified contacts.
                            // The check-in gate uses "2" or "3", so "3" blocks both.
                            if (isNonEmptyStr(isClientVerifiedByUserDisplayOrder) && (isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("1") || isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("3"))) {
                                CRMAppUtil.showToast(context, "Please Verify Your Client Contact.");
                                return;
                            }
                        }
                    }
                }
                
                if (isSaleOrderPunchOnline) {
                    if (!DialogUtil.checkInternetConnection(context)) {
                        CRMAppUtil.showToast(context, saleOrderPunchOnlineDescription);
                        return;
                    }
                }
                int countDivision = generalDao.countDivision();
                AdminSetting adminSettings = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                // When the partyToshipForShipingAddress setting exists and the client has a
                // non-zero parent, the order dialog is opened for the parent's id and source, with
                // this client's id as the last argument. If the parent is not found locally, the
                // normal flow below continues.
                if (generalDao.getAdminSettingFlag("partyToshipForShipingAddress") != null) {
                    if (isNonEmptyStr(myDataBean.getParent_Id()) && !myDataBean.getParent_Id().equalsIgnoreCase("0")) {
                        ClientEntity dataClient = generalDao.getClientEntity(myDataBean.getParent_Id());
                        if (dataClient != null) {
                            DialogUtilOrderSale.showPlaceOrderDialog(context, null, dataClient.getClientId(), dataClient.getClientSource(), true, themeColor, isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, myDataBean.getClient_Id());
                            return;
                        }
                    }
                }
                
                // The product list is opened directly only when the skip flag is on, the client
                // has a ClientSource, and the division rule is met. That rule holds when there is
                // no DivisionWiseProduct setting, no divisions are stored, or the client has its
                // own division. Otherwise the order details dialog is shown.
                if (isSkipOrderDetailsDialogSaleOrder && (adminSettings == null || countDivision == 0 || isNonEmptyStr(myDataBean.getClientDivision())) && isNonEmptyStr(myDataBean.getClientSource())) {
                    Intent intentProduct = new Intent(context, NewProductList.class);
                    intentProduct.putExtra("fromHomePage", "");
                    intentProduct.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                    intentProduct.putExtra("fromMyData", true);
                    intentProduct.putExtra("isFromActivityFlow", false);
                    intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                    intentProduct.putExtra("order_id", "");
                    intentProduct.putExtra("purchase_tester", false);
                    // The division is passed only when division-wise products are configured;
                    // otherwise this extra is empty.
                    intentProduct.putExtra("divisionTargetType", adminSettings == null ? "" : myDataBean.getClientDivision());
                    intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                    intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                    intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                    intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                    
                    ClientEntity client = generalDao.getClientEntity(myDataBean.getClientSource());
                    // && binds tighter than ||, so this reads as (BASE_URL contains "stage" and
                    // company id is "168") or (BASE_URL contains "api" and company id is "245").
                    // Only then does a source of type "Company" open the order dialog instead of
                    // the product list.
                    if (client != null && client.getClientType().equalsIgnoreCase("Company") && (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                        
                        DialogUtilOrderSale.showPlaceOrderDialog(context, null, myDataBean.getClient_Id(), myDataBean.getClientSource(), true, themeColor, isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, "");
                    } else {
                        intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                        context.startActivity(intentProduct);
                    }
                } else {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, myDataBean.getClient_Id(), myDataBean.getClientSource(), true, themeColor, isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, "");
                    
                }
                
                
            });
            holder.saleCart.setVisibility(View.GONE);
            if (isNonEmptyStr(isCountWiseSale) && isCountWiseSale.equalsIgnoreCase("1")) {
                if (isFlagAllow("mydata_counter_saleReports", myDataBean.getClient_Type())) {
                    holder.saleCart.setVisibility(View.VISIBLE);
                    holder.saleCart.setOnClickListener(view -> {
                        
                        // Sale gates, in order. Sales are refused while working hours are off if
                        // the admin requires working hours for sale. While working hours are on,
                        // the "isGroomingTake" preference must equal the working-on date formatted
                        // as MMddyyyy when grooming before sale is required. Visited-only clients
                        // must be checked in.
                        if (!SessionUtil.getWorkingHoursStatus(context) && isWorkingHoursEnable && isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                            return;
                        }
                        if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                            if (isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, "Take grooming picture before sale");
                                return;
                            }
                        }
                        if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                            if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, R.string.visit_client_fist);
                                return;
                            }
                        }
                        // Counter sale continues with choosing a source for the SALE order type.
                        DialogUtilOrderSale.showClientSourceSelection(context, myDataBean.getClient_Id(), OrderTypeEnum.SALE.ordinal(), themeColor);
                    });
                }
            }
            holder.previousVanSales.setVisibility(View.GONE);
            
            holder.vanSales.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delivery_truck, 0, 0);
            
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                holder.vanSales.setText(R.string.survey);
                holder.vanSales.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.vanSales.setBackgroundResource(R.drawable.background_with_gradient_pink);
            }
            holder.vanSales.setVisibility(View.GONE);
            
            
            if (isNonEmptyStr(isVanSales) && isVanSales.equalsIgnoreCase("1")) {
                if (vansalebean != null) {
                    if (isFlagAllow(vansalebean, myDataBean.getClient_Type())) {
                        holder.vanSales.setVisibility(View.VISIBLE);
                        holder.vanSales.setOnClickListener(view -> {
                            
                            // Same working-hours, grooming and visited-only gates as the counter
                            // sale button, checked in the same order.
                            if (!SessionUtil.getWorkingHoursStatus(context) && isWorkingHoursEnable && isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                                return;
                            }
                            if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                                if (isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                                    CRMAppUtil.showToast(context, "Take grooming picture before sale");
                                    return;
                                }
                            }
                            if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                                if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                    CRMAppUtil.showToast(context, R.string.visit_client_fist);
                                    return;
                                }
                            }
                            // Vanilla-sale source selection works as follows. With display order
                            // "1", the client's own ClientSource is used and must be non-empty and
                            // not "0". Otherwise the source is the first working-hours place,
                            // taken from the offline store or, if that is empty, fetched from the
                            // server.
                            if (vansalebean != null && isNonEmptyStr(vansalebean.getDisplayOrder()) && vansalebean.getDisplayOrder().equalsIgnoreCase("1")) {
                                if (isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0")) {
                                    Intent intentProduct = new Intent(context, NewProductList.class);
                                    intentProduct.putExtra("fromHomePage", "");
                                    intentProduct.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                                    intentProduct.putExtra("isVenSales", true);
                                    intentProduct.putExtra("fromMyData", true);
                                    intentProduct.putExtra("isFromActivityFlow", false);
                                    intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                    intentProduct.putExtra("order_id", "");
                                    intentProduct.putExtra("purchase_tester", false);
                                    intentProduct.putExtra("divisionTargetType", "");
                                    intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                                    intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                                    intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                                    ClientEntity client = generalDao.getClientEntity(myDataBean.getClient_Id());
                                    intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                                    intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                                    intentProduct.putExtra("avoid_dialog", true);
                                    context.startActivity(intentProduct);
                                } else {
                                    CRMAppUtil.showToast(context, "Client Source not available .");
                                }
                            } else {
                                ArrayList<WorkingHrsPlaceData> workingHrsPlace = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                                if (workingHrsPlace.size() > 0) {
                                    WorkingHrsPlaceData data = workingHrsPlace.get(0);
                                    if (data != null && !data.getClient_id().equalsIgnoreCase("0")) {
                                        Intent intentProduct = new Intent(context, NewProductList.class);
                                        intentProduct.putExtra("fromHomePage", "");
                                        intentProduct.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                                        intentProduct.putExtra("isVenSales", true);
                                        intentProduct.putExtra("fromMyData", true);
                                        intentProduct.putExtra("isFromActivityFlow", false);
                                        intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                        intentProduct.putExtra("order_id", "");
                                        intentProduct.putExtra("purchase_tester", false);
                                        intentProduct.putExtra("divisionTargetType", "");
                                        intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                                        intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                                        intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                                        // clientIdSource is put twice. The later put with the
                                        // working-hours place's client id replaces the row's own
                                        // ClientSource, because Intent extras overwrite by key.
                                        intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                                        intentProduct.putExtra("avoid_dialog", true);
                                        intentProduct.putExtra("clientIdSource", data.getClient_id());
                                        ClientEntity client = generalDao.getClientEntity(data.getClient_id());
                                        intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                                        context.startActivity(intentProduct);
                                    } else {
                                        CRMAppUtil.showToast(context, "Client Source not available .");
                                    }
                                } else {
                                    // When there are no offline places and no connection, the
                                    // click does nothing and shows no toast.
                                    if (DialogUtil.checkInternetConnection(context)) {
                                        getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                                            @Override
                                            public void onResponse(Object response, int requestCode) {
                                                if (response != null) {
                                                    // The response is cast unchecked, so it must be a
                                                    // List of WorkingHrsPlaceData. A client id of "0" on
                                                    // the first place counts as no source.
                                                    List<WorkingHrsPlaceData> WorkingHrsPlaceList = (List<WorkingHrsPlaceData>) response;
                                                    if (WorkingHrsPlaceList != null && WorkingHrsPlaceList.size() > 0) {
                                                        WorkingHrsPlaceData data = WorkingHrsPlaceList.get(0);
                                                        if (data != null && !data.getClient_id().equalsIgnoreCase("0")) {
                                                            Intent intentProduct = new Intent(context, NewProductList.class);
                                                            intentProduct.putExtra("fromHomePage", "");
                                                            intentProduct.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                                                            intentProduct.putExtra("isVenSales", true);
                                                            intentProduct.putExtra("fromMyData", true);
                                                            intentProduct.putExtra("isFromActivityFlow", false);
                                                            intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                                            intentProduct.putExtra("order_id", "");
                                                            intentProduct.putExtra("purchase_tester", false);
                                                            intentProduct.putExtra("divisionTargetType", "");
                                                            intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                                                            intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                                                            intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                                                            intentProduct.putExtra("clientIdSource", data.getClient_id());
                                                            ClientEntity client = generalDao.getClientEntity(data.getClient_id());
                                                            intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                                                            context.startActivity(intentProduct);
                                                        } else {
                                                            CRMAppUtil.showToast(context, "Client Source not available .");
                                                        }
                                                    } else {
                                                        CRMAppUtil.showToast(context, "Client Source not available .");
                                                    }
                                                } else {
                                                    CRMAppUtil.showToast(context, "Client Source not available .");
                                                }
                                            }
                                            
                                            @Override
                                            public void onFail(String error, int requestCode) {
                                                CRMAppUtil.showToast(context, "Client Source not available .");
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }
            
            holder.makeUpArtistSale.setVisibility(View.GONE);
            if (isNonEmptyStr(isCounterWiseMakeUpArtistSale) && isCounterWiseMakeUpArtistSale.equalsIgnoreCase("1")) {
                if (isFlagAllow("MakeUpArtistSale", myDataBean.getClient_Type())) {
                    holder.makeUpArtistSale.setVisibility(View.VISIBLE);
                    holder.makeUpArtistSale.setOnClickListener(view -> {
                        // Same gates as the counter sale button, in the same order, before the
                        // make-up artist sale type opens the source selection.
                        if (!SessionUtil.getWorkingHoursStatus(context) && isWorkingHoursEnable && isNonEmptyStr(isRequiredSaleAfterWorkingHoursOn) && isRequiredSaleAfterWorkingHoursOn.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(context, R.string.working_hours_on_error);
                            return;
                        }
                        if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context))) && isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                            if (isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, "Take grooming picture before sale");
                                return;
                            }
                        }
                        
                        if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", myDataBean.getClient_Type())) {
                            if (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                CRMAppUtil.showToast(context, R.string.visit_client_fist);
                                return;
                            }
                        }
                        DialogUtilOrderSale.showClientSourceSelection(context, myDataBean.getClient_Id(), OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), themeColor);
                        
                    });
                }
            }
            
            holder.imglocation.setOnClickListener(v -> {
                try {
                    AddressBean addressBean = generalDao.getAddressBean(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                    String cooardinates = "";
                    if (addressBean != null) {
                        cooardinates = addressBean.getCoordinates();
                    }
                    try {
                        if (isNonEmptyStr(cooardinates) && !cooardinates.equalsIgnoreCase("0.0,0.0")) {
                            String[] coordinatesArray = cooardinates.split(",");
                            String lat = coordinatesArray[0];
                            String lng = coordinatesArray[1];
                            String uri = "http://maps.google.com/maps?q=loc:" + Double.parseDouble(lat) + "," + Double.parseDouble(lng) + " (" + myDataBean.getAddress() + ")";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Coordinates not available.", Toast.LENGTH_LONG).show();
                            
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Coordinates not available.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Coordinates not available.", Toast.LENGTH_LONG).show();
                }
                
            });
            
            // Returning false leaves the long press unconsumed, so Android can still deliver a
            // click to the listener below when the finger lifts. Both listeners pass the position
            // captured at bind time, which is stale if rows move without a rebind.
            holder.relativeLayout.setOnLongClickListener(v -> {
                if (adapterListener != null) {
                    adapterListener.onLongClick(v, position);
                }
                return false;
            });
            
            holder.relativeLayout.setOnClickListener(view -> {
                if (adapterListener != null) {
                    adapterListener.onClick(view, position);
                }
                
            });
            
            holder.fileAttach.setVisibility(View.GONE);
            if (isNonEmptyStr(isMyClientFileCollection) && isMyClientFileCollection.equalsIgnoreCase("1")) {
                if (isFlagAllow("MyClient_FileCollection", myDataBean.getClient_Type())) {
                    // An empty type list allows every client. Otherwise the client's ClientType1
                    // must occur as a substring of the configured list.
                    if (isEmptyStr(myClientFileCollectionClientTypeOne) || myClientFileCollectionClientTypeOne.contains(myDataBean.getClient_Type1())) {
                        holder.fileAttach.setVisibility(View.VISIBLE);
                        holder.fileAttach.setOnClickListener(view -> {
                            Intent intent = new Intent(context, FileUploadActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            startActivity(intent);
                        });
                    }
                }
            }
            
            holder.pddPhysicalActivity.setVisibility(View.GONE);
            
            if (isNonEmptyStr(isPhysicalFileDetailsPdd) && isPhysicalFileDetailsPdd.equalsIgnoreCase("1")) {
                if (isFlagAllow("physicalFileDetailsPdd", myDataBean.getClient_Type())) {
                    holder.pddPhysicalActivity.setVisibility(View.VISIBLE);
                    holder.pddPhysicalActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhysicalFileInformationPddActivity.class);
                            intent.putExtra("clientId", myDataBean.getClient_Id());
                            intent.putExtra("clientName", myDataBean.getClient_Name());
                            intent.putExtra("ClientType", myDataBean.getClient_Type());
                            intent.putExtra("ClientTypeOne", myDataBean.getClient_Type1());
                            startActivity(intent);
                        }
                    });
                }
            }
            
            
            holder.clientDataInfo.setVisibility(View.GONE);
            if (clientDataContribution != null && isNonEmptyStr(clientDataContribution.getIsVisible()) && clientDataContribution.getIsVisible().equalsIgnoreCase("1")) {
                if (isFlagAllow("client_data_80_per_contribution", myDataBean.getClient_Type())) {
                    holder.clientDataInfo.setVisibility(View.VISIBLE);
                    holder.clientDataInfo.setOnClickListener(view -> {
                        if (isNonEmptyStr(clientDataContribution.getNavigateURL())) {
                            // The client id is appended directly after NavigateURL, then the
                            // session is appended as tokenkey. The URL must therefore end where
                            // the id belongs: "page?cid=" with id "42" gives
                            // "page?cid=42&tokenkey=<session>".
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientDataContribution.getNavigateURL() + myDataBean.getClient_Id() + "&tokenkey=" + SessionUtil.getSessionId(context), clientDataContribution.getDisplayName());
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_details);
                        }
                    });
                }
            }
            
            holder.userticket.setVisibility(View.GONE);
            if (isNonEmptyStr(isUserTicket) && isUserTicket.equalsIgnoreCase("1")) {
                if (isFlagAllow("UserTicket", myDataBean.getClient_Type())) {
                    holder.userticket.setVisibility(View.VISIBLE);
                }
            }
            holder.userticket.setOnClickListener(view -> {
                // userTicketData must be non-null when this view is visible. The listener is
                // attached even when the button is hidden.
                if (isNonEmptyStr(userTicketData.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + userTicketData.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), userTicketData.getDisplayName());
                }
            });
            
            holder.clientActivityHistory.setVisibility(View.GONE);
            
            if (isNonEmptyStr(isClientActivityHistory) && isClientActivityHistory.equalsIgnoreCase("1")) {
                if (isFlagAllow("ClientActivityHistory", myDataBean.getClient_Type())) {
                    holder.clientActivityHistory.setVisibility(View.VISIBLE);
                }
            }
            
            holder.counter_sale.setVisibility(View.GONE);
            if (isNonEmptyStr(iscounterSale) && iscounterSale.equalsIgnoreCase("1")) {
                holder.counter_sale.setVisibility(View.VISIBLE);
            }
            holder.counter_sale.setOnClickListener(view -> {
                // counterSale must be non-null when iscounterSale is "1". Unlike the other web
                // links, this button is not checked against a per-type flag.
                if (isNonEmptyStr(counterSale.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + counterSale.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), counterSale.getDisplayName());
                }
            });
            
            holder.clientActivityHistory.setOnClickListener(view -> {
                if (isNonEmptyStr(clientActivityHistoryHomeMenuBean.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientActivityHistoryHomeMenuBean.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientActivityHistoryHomeMenuBean.getDisplayName());
                }
            });
            // The disable rule applies only when the row is not checked in, so a checked-in client
            // can always check out.
            if (myDataCheckInDisable != null) {
                if (isFlagAllow(myDataCheckInDisable, myDataBean.getClient_Type()) && myDataCheckInDisable.getIsVisible().equalsIgnoreCase("1") && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1"))) {
                    holder.visitCheckInText.setEnabled(false);
                    holder.visitCheckInText.setTextColor(Color.DKGRAY);
                    holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off_gray, 0);
                }
            }
            // Beat-wise check-in: a client outside today's beat has its toggle greyed out. When
            // the toggle is normally hidden, a client inside the beat with an address image gets
            // it shown and enabled.
            if (onlyBeatWiseCheckClient != null) {
                if (isFlagAllow(onlyBeatWiseCheckClient, myDataBean.getClient_Type())) {
                    if (isCheckInButtonShow && (isEmptyStr(myDataBean.getCheckIn()) || !myDataBean.getCheckIn().equalsIgnoreCase("1")) && CRMBuildQueries.beatNotInClient(context, generalDao, myDataBean.getClient_Id(), myDataBean.getCustomClientId())) {
                        holder.visitCheckInText.setEnabled(false);
                        holder.visitCheckInText.setTextColor(Color.DKGRAY);
                        holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off_gray, 0);
                    } else if (!isCheckInButtonShow && isNonEmptyStr(myDataBean.getAddressImage()) && !myDataBean.getAddressImage().equalsIgnoreCase("0") && CRMBuildQueries.beatInClient(context, generalDao, myDataBean.getClient_Id(), myDataBean.getCustomClientId())) {
                        holder.visitCheckInText.setVisibility(View.VISIBLE);
                        holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off, 0);
                        holder.visitCheckInText.setEnabled(true);
                        holder.visitCheckInText.setTextColor(getResources().getColor(R.color.colorPrimary));
                        
                    }
                }
            }
            // Company ids "109" and "314" hide the beat name and activity history, overriding the
            // blocks above.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
                holder.beatName.setVisibility(View.GONE);
                holder.activityDateTime.setVisibility(View.GONE);
            }
            holder.imglocation.setVisibility(View.VISIBLE);
            holder.innerLayout.setVisibility(View.VISIBLE);
            holder.firstLetterimg.setVisibility(View.VISIBLE);
            
            // When isBlueBar is false the row is reduced to a compact form. Most actions are
            // hidden, while the cart and clientDataInfo are forced visible whatever their flags
            // decided above. This block must run after those flag blocks or they would undo it.
            if (!isBlueBar) {
                holder.imgCart.setVisibility(View.VISIBLE);
                holder.imgMoney.setVisibility(View.GONE);
                holder.imgActivity.setVisibility(View.GONE);
                holder.saleHistory.setVisibility(View.GONE);
                holder.saleCart.setVisibility(View.GONE);
                holder.fileAttach.setVisibility(View.GONE);
                holder.pddPhysicalActivity.setVisibility(View.GONE);
                holder.makeUpArtistSale.setVisibility(View.GONE);
                holder.doorToDoorSale.setVisibility(View.GONE);
                holder.mbq.setVisibility(View.GONE);
                holder.userticket.setVisibility(View.GONE);
                holder.clientDataInfo.setVisibility(View.VISIBLE);
                holder.clientActivityHistory.setVisibility(View.GONE);
                holder.client_audit_quiz.setVisibility(View.GONE);
                holder.verifiedClient.setVisibility(View.GONE);
                holder.imgUpDown.setVisibility(View.GONE);
            }
            
            
            // An inactive client overrides the compact and normal layouts above, except for
            // company id "268". The toggle keeps its hint but shows "InActive" and is disabled.
            // The file attach button stays only when fileUploadHomeBean has display order "2".
            // client_audit_quiz, client_feedback_form and imgAdditionalLink are decided again by
            // the blocks below, which run after this one.
            if (isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive") && !SessionUtil.getCompanyId(context).equalsIgnoreCase("268")) {
                holder.clientName.setTextColor(Color.GRAY);
                holder.visitTypeText.setBackgroundColor(Color.GRAY);
                holder.visitCheckInText.setText("InActive");
                holder.visitCheckInText.setHint(R.string.visit_check_in);
                holder.visitCheckInText.setTextColor(Color.GRAY);
                holder.visitCheckInText.setTypeface(null, Typeface.BOLD);
                holder.visitCheckInText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_switch_off_gray, 0);
                holder.visitCheckInText.setVisibility(View.VISIBLE);
                holder.visitCheckInText.setEnabled(false);
                holder.editClientDetails.setVisibility(View.GONE);
                holder.imgCart.setVisibility(View.GONE);
                holder.imgActivity.setVisibility(View.GONE);
                holder.saleCart.setVisibility(View.GONE);
                holder.fileAttach.setVisibility(View.GONE);
                if (fileUploadHomeBean != null && isNonEmptyStr(fileUploadHomeBean.getDisplayOrder()) && fileUploadHomeBean.getDisplayOrder().equalsIgnoreCase("2")) {
                    holder.fileAttach.setVisibility(View.VISIBLE);
                }
                holder.pddPhysicalActivity.setVisibility(View.GONE);
                holder.makeUpArtistSale.setVisibility(View.GONE);
                holder.doorToDoorSale.setVisibility(View.GONE);
                holder.mbq.setVisibility(View.GONE);
                holder.userticket.setVisibility(View.GONE);
                holder.client_audit_quiz.setVisibility(View.GONE);
                holder.client_feedback_form.setVisibility(View.GONE);
                holder.imgAdditionalLink.setVisibility(View.GONE);
            }
            
            // This is reset and re-decided after the isBlueBar and inactive blocks, so only the
            // ClientAuditQuiz flag decides its final visibility.
            holder.client_audit_quiz.setVisibility(View.GONE);
            if (isNonEmptyStr(isClientAuditQuiz) && isClientAuditQuiz.equalsIgnoreCase("1")) {
                if (isFlagAllow("ClientAuditQuiz", myDataBean.getClient_Type())) {
                    holder.client_audit_quiz.setVisibility(View.VISIBLE);
                }
            }
            
            holder.client_audit_quiz.setOnClickListener(view -> {
                if (isNonEmptyStr(clientAuditQuizNavigationUrl)) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientAuditQuizNavigationUrl.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientAuditQuizDisplayName);
                }
            });
            
            holder.additional_feedback_form.setVisibility(View.GONE);
            if (additionalFeedbackFormHomeBean != null) {
                if (isFlagAllow("Additional_FeedbackForm", myDataBean.getClient_Type())) {
                    holder.additional_feedback_form.setVisibility(View.VISIBLE);
                }
            }
            
            holder.additional_feedback_form.setOnClickListener(view -> {
                if (additionalFeedbackFormHomeBean != null && isNonEmptyStr(additionalFeedbackFormHomeBean.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + additionalFeedbackFormHomeBean.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), isNonEmptyStr(additionalFeedbackFormHomeBean.getDisplayName()) ? additionalFeedbackFormHomeBean.getDisplayName() : "");
                }
            });
            
            holder.client_feedback_form.setVisibility(View.GONE);
            if (clientFeedBackUrl != null) {
                if (isFlagAllow("ClientFeedbackForm", myDataBean.getClient_Type())) {
                    holder.client_feedback_form.setVisibility(View.VISIBLE);
                }
            }
            
            holder.client_feedback_form.setOnClickListener(view -> {
                if (clientFeedBackUrl != null && isNonEmptyStr(clientFeedBackUrl.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientFeedBackUrl.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), isNonEmptyStr(clientFeedBackUrl.getDisplayName()) ? clientFeedBackUrl.getDisplayName() : "");
                }
            });
            
            holder.imgAdditionalLink.setVisibility(View.GONE);
            if (clientAdditionalUrlOnClient != null) {
                if (isFlagAllow("clientAdditionalUrlOnClient", myDataBean.getClient_Type())) {
                    holder.imgAdditionalLink.setVisibility(View.VISIBLE);
                }
            }
            
            holder.imgAdditionalLink.setOnClickListener(view -> {
                if (clientAdditionalUrlOnClient != null && isNonEmptyStr(clientAdditionalUrlOnClient.getNavigateURL())) {
                    // The placeholders must be replaced in this order. @ClientType1 has to go
                    // before @ClientType; otherwise a template holding "@ClientType1" with type
                    // "Dealer" would become "Dealer1". The other placeholders do not overlap with
                    // each other.
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientAdditionalUrlOnClient.getNavigateURL().replace("@ClientType1", myDataBean.getClient_Type1()).replace("@ClientType", myDataBean.getClient_Type()).replace("@Client_Id", myDataBean.getClient_Id()).replace("@Session", SessionUtil.getSessionId(context)).replace("@SubClientType", myDataBean.getContactType()), isNonEmptyStr(clientAdditionalUrlOnClient.getDisplayName()) ? clientAdditionalUrlOnClient.getDisplayName() : "");
                }
            });
            
            holder.purchaseReturn.setVisibility(View.GONE);
            if (isPurchaseReturn) {
                if (isFlagAllow("credit_return", myDataBean.getClient_Type())) {
                    holder.purchaseReturn.setVisibility(View.VISIBLE);
                }
            }
            
            holder.purchaseReturn.setOnClickListener(view -> {
                int countDivision = generalDao.countDivision();
                AdminSetting adminSettings = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                // Unlike the order path, the direct return path also needs a non-empty status that
                // is not "InActive". A row with an empty status falls through to the return
                // dialog.
                if (isSkipOrderDetailsDialogSaleOrder && (adminSettings == null || countDivision == 0 || isNonEmptyStr(myDataBean.getClientDivision())) && isNonEmptyStr(myDataBean.getClientSource()) && isNonEmptyStr(myDataBean.getClientStatus()) && !myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive")) {
                    Intent intentProduct = new Intent(context, NewProductList.class);
                    intentProduct.putExtra("fromHomePage", "");
                    intentProduct.putExtra("orderType", OrderTypeEnum.RETURN.ordinal());
                    intentProduct.putExtra("fromMyData", true);
                    intentProduct.putExtra("isFromActivityFlow", false);
                    intentProduct.putExtra("isCallOnlyOrder", isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                    intentProduct.putExtra("order_id", "");
                    intentProduct.putExtra("purchase_tester", false);
                    intentProduct.putExtra("divisionTargetType", adminSettings == null ? "" : myDataBean.getClientDivision());
                    intentProduct.putExtra("client_type", myDataBean.getClient_Type());
                    intentProduct.putExtra("clientId", myDataBean.getClient_Id());
                    intentProduct.putExtra("clientName", myDataBean.getClient_Name());
                    intentProduct.putExtra("clientIdSource", myDataBean.getClientSource());
                    ClientEntity client = generalDao.getClientEntity(myDataBean.getClientSource());
                    intentProduct.putExtra("client_type_source", client != null ? client.getClientType() : "");
                    context.startActivity(intentProduct);
                } else {
                    // Inactive clients get a toast instead of the return dialog. trim() lets a
                    // value padded with spaces still count as inactive.
                    if (isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive")) {
                        CRMAppUtil.showToast(context, "Client not Active now.");
                    } else {
                        DialogUtilOrderSale.showReturnOrderDialog(context, generalDao, themeColor, myDataBean.getClient_Id());
                    }
                }
            });
            
            holder.imgrmisForm.setVisibility(View.GONE);
            if (rmisForm != null) {
                // The RMIS form button appears for display order "0" or "2". getDisplayOrder()
                // must be non-null.
                if (rmisForm.getDisplayOrder().equalsIgnoreCase("0") || rmisForm.getDisplayOrder().equalsIgnoreCase("2")) {
                    if (isNonEmptyStr(rmisForm.getIsVisible()) && rmisForm.getIsVisible().equalsIgnoreCase("1")) {
                        if (isFlagAllow("Client_RMIS_Form", myDataBean.getClient_Type())) {
                            holder.imgrmisForm.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            
            holder.imgrmisForm.setOnClickListener(view -> {
                if (myDataBean != null && rmisForm != null && (rmisForm.getDisplayOrder().equalsIgnoreCase("0") || rmisForm.getDisplayOrder().equalsIgnoreCase("2"))) {
                    // The form opens natively only when NavigateURL is empty and the form's flag
                    // allows this client type. Otherwise the click does nothing.
                    if (rmisForm.getNavigateURL().equalsIgnoreCase("") && isFlagAllow(rmisForm, myDataBean.getClient_Type())) {
                        Intent takeAttendance = new Intent(context, RmisDynamicFormActivity.class);
                        takeAttendance.putExtra("clientData", myDataBean);
                        startActivity(takeAttendance);
                    }
                }
            });
        }

        /*
         * This adapter class is used to display the client list
         */

        public void toggleSelection(int position) {
            // Flips the stored state for this position. A position that was never set reads as
            // false, so the first toggle selects it.
            selectView(position, !mSelectedItemsIds.get(position));
        }

        public void removeSelection() {
            // Replaces the set rather than clearing it, then redraws every row so no selection
            // stays visible.
            mSelectedItemsIds = new SparseBooleanArray();
            notifyDataSetChanged();
        }

        /**
         * This method is used to start the Check In/Check Out of the client and Handles the Multiple Check In/Check out Logic
         */
        private void performCheckInCheckOut(final MyViewHolder holder, final View view, int position){

           MyDataBean myDataBean = mydataBeanList.get(position);
           int addressCount = 0;

            // The CheckOutMandatory branch differs from the other branch in two ways. A blank
            // address count still reaches parseInt, and a new check-in is allowed only when no
            // client is currently checked in.
            if(CRMStringUtil.isNonEmptyStr(checkOutMandatoryIsVisible)&& checkOutMandatoryIsVisible.equalsIgnoreCase("1")&&
                    isFlagAllow("CheckOutMandatory",myDataBean.getClient_Type())) {

                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                //getting GPS status
                isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // The settings alert does not stop the method. Permission and address are still
                // checked, but nothing is started unless GPS was already on.
                if (!isGPSEnable) {
                    try {
                        showSettingsAlert();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (checkLocationPermission()) {
                    String client_Id = myDataBean.getClient_Id();
                    total_address = myDataBean.getAddressCount();
                    String client_type = myDataBean.getClient_Type1();
                    String client_name = myDataBean.getClient_Name();
                    try {
                        // A null, blank or non-numeric count throws here and leaves addressCount
                        // at 0, which shows the "no address" toast.
                        addressCount = Integer.parseInt(total_address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                        if(addressCount == 0)
                        {
                            CRMAppUtil.showToast(context, R.string.no_address_available);
                        }else if (isGPSEnable) {
                            // A check-in flag of "1" means the client is already checked in, so
                            // the tap becomes a check-out. Any other value, including empty, is
                            // treated as a check-in.
                            if (CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                visitCheck = "CheckOut";
                                if(CRMStringUtil.isNonEmptyStr(checkInoutIntervalIsVisible)&& checkInoutIntervalIsVisible.equalsIgnoreCase("1")&&
                                        isFlagAllow("checkinoutinterval",myDataBean.getClient_Type())) {
                                    // When the interval check fails, the method returns before
                                    // notifyDataSetChanged, so the row is not redrawn.
                                    if (!CRMAppUtil.isSingleCheckOutAllow(myDataBean, generalDao,singleCheckInInterval)) {
                                        Toast.makeText(context, strCheckoutToastMsg, Toast.LENGTH_LONG).show();
                                        return;
                                    }else {
                                        //Fetch the Address of the Client
                                        getAddressList(client_Id, visitCheck, "edit", position,
                                                client_type, client_name,
                                                mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                        //Initiate the Check Out Process
                                        getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                                holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                                    }

                                }else {
                                    //Fetch the Address of the Client
                                    getAddressList(client_Id, visitCheck, "edit", position,
                                            client_type, client_name,
                                            mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                    //Initiate the Check Out Process
                                    getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                            holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                                }
                                notifyDataSetChanged();

                            } else {
                                // A new check-in needs the count of checked in clients to be zero.
                                // Otherwise the toast with strPermissionDisplayName is shown and
                                // nothing starts.
                                if ((generalDao.countCheckInMyDataBean()) == 0) {

                                    visitCheck = "CheckIn";
                                    if(CRMStringUtil.isNonEmptyStr(multipleCheckInIntervalIsVisible)&& multipleCheckInIntervalIsVisible.equalsIgnoreCase("1")&&
                                            isFlagAllow("multiplecheckininterval",myDataBean.getClient_Type())) {
                                        if (!CRMAppUtil.isMultiCheckInAllow(generalDao, multipleCheckInInterval)) {
                                            CRMAppUtil.showToast(context,strMultipleCheckInInterval);
                                        }else {
                                            //Fetch the Address of the Client
                                            getAddressList(client_Id, visitCheck, "", position,
                                                    client_type, client_name,
                                                    mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                            //Initiate the Check In Process
                                            getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                                    holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                                        }
                                    }else {
                                        //Fetch the Address of the Client
                                        getAddressList(client_Id, visitCheck, "", position,
                                                client_type, client_name,
                                                mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                        //Initiate the Check In Process
                                        getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                                holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                                    }

                                } else {
                                    CRMAppUtil.showToast(context,strPermissionDisplayName);
                                }

                            }
                        }
                }
            }else {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                //getting GPS status
                isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!isGPSEnable) {
                    try{
                        showSettingsAlert();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (checkLocationPermission()) {
                    String client_Id = myDataBean.getClient_Id();
                    // A blank count is replaced by "0" before parsing, so it leads straight to the
                    // "no address" toast. A non-numeric count still ends at 0 through the catch.
                    total_address = CRMStringUtil.isNonEmptyStr(myDataBean.getAddressCount())?myDataBean.getAddressCount():"0";
                    String client_type = myDataBean.getClient_Type1();
                    String client_name = myDataBean.getClient_Name();
                    try {
                        addressCount = Integer.parseInt(total_address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(addressCount==0) {
                        Toast.makeText(context, "No Address Available For this Client",
                                Toast.LENGTH_LONG).show();
                    }else if(isGPSEnable) {
                        if (CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                            visitCheck = "CheckOut";
                            if(CRMStringUtil.isNonEmptyStr(checkInoutIntervalIsVisible)&& checkInoutIntervalIsVisible.equalsIgnoreCase("1")&&
                                    isFlagAllow("checkinoutinterval",myDataBean.getClient_Type())) {
                                if (!CRMAppUtil.isSingleCheckOutAllow(myDataBean, generalDao,singleCheckInInterval)) {
                                    Toast.makeText(context, strCheckoutToastMsg, Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    //Fetch the Address of the Client
                                    getAddressList(client_Id, visitCheck, "edit", position,
                                            client_type, client_name,
                                            mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                    //Initiate the Check Out Process
                                    getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                            holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                                }

                            }else {
                                //Fetch the Address of the Client
                                getAddressList(client_Id, visitCheck, "edit", position,
                                        client_type, client_name,
                                        mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                //Initiate the Check Out Process
                                getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                        holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                            }

                            notifyDataSetChanged();

                        } else {
                            visitCheck = "CheckIn";
                            // Under this branch the multiple check-in interval is gated by the
                            // "client_details_show" flag for the client type. The other branch
                            // uses "multiplecheckininterval".
                            if(CRMStringUtil.isNonEmptyStr(multipleCheckInIntervalIsVisible)&& multipleCheckInIntervalIsVisible.equalsIgnoreCase("1")&&
                                    isFlagAllow("client_details_show",myDataBean.getClient_Type())) {
                                if (!CRMAppUtil.isMultiCheckInAllow(generalDao, multipleCheckInInterval)) {
                                    CRMAppUtil.showToast(context,strMultipleCheckInInterval);
                                }else {
                                    //Fetch the Address of the Client
                                    getAddressList(client_Id, visitCheck, "", position,
                                            client_type, client_name,
                                            mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                    //Initiate the Check In Process
                                    getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                            holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                                }
                            }else {
                                //Fetch the Address of the Client
                                getAddressList(client_Id, visitCheck, "", position,
                                        client_type, client_name,
                                        mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                //Initiate the Check In Process
                                getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                        holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                            }

                        }
                    }

                }
            }
        }

        /**
         * Loads the client data from the server and then checks the current location
         */
        private void checkCurrentLocationByGlobalSearch(final MyViewHolder holder, final View view, final int position, final boolean isMapToShow){
            // The client id is read from the fragment-level list before the request, so the
            // position must be valid there.
            MyDataBean clientData = mydataBeanArrayList.get(position);
            CRMNetworkUtil.getClientData(context, clientData.getClient_Id(), new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // The response object is not used. The call only has to succeed before the
                    // location flow starts.
                    checkCurrentLocation(holder, view, position, isMapToShow);
                }

                // On failure nothing is shown and the flow stops silently.
                @Override
                public void onFail(String message, int requestCode) {
                }
            });
        }


        /**This method opens a pending feedback or RMIS form of a checked in client, otherwise it fetches the
         * current location and shows the Map or starts the check in/check out
         */
        private void checkCurrentLocation(final MyViewHolder holder, final View view, final int position,final boolean isMapToShow){
            if(mydataBeanArrayList!=null && mydataBeanArrayList.size()>0) {
                MyDataBean clientData = mydataBeanArrayList.get(position);
                boolean isFormOpened = false;
                // The feedback form opens only for a client that is checked in, whose type allows
                // the form, whose navigate URL is set, and only while the device is online.
                // Offline, this block is skipped and the RMIS check or the location flow runs
                // instead.
                if (clientData != null && CRMStringUtil.isNonEmptyStr(clientData.getCheckIn()) && clientData.getCheckIn().equalsIgnoreCase("1") && (clientFeedbackFormOnActivity != null && isFlagAllow(clientFeedbackFormOnActivity, clientData.getClient_Type()) && CRMStringUtil.isNonEmptyStr(clientFeedbackFormOnActivity.getNavigateURL())) && CRMAppUtil.checkInternetConnection(context)) {
                    UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientData.getClient_Id(), "checkIn");
                    // The form opens only when a "checkIn" record exists for the client and its
                    // address id is empty. A missing record or a filled address id lets the flow
                    // continue.
                    if (uniqueIdClientEntity != null && CRMStringUtil.isEmptyStr(uniqueIdClientEntity.getAddressId())) {
                        // The @Session, @EmpId and @Client_Id placeholders are replaced with
                        // session values and the record's client id before the URL is appended to
                        // the web view base. The result comes back under request code 5017.
                        CRMAppUtil.openWebViewActivity((AppCompatActivity) getActivity(), MyDataFragment.this, URLConstants.WEB_VIEW_BASE_URL + clientFeedbackFormOnActivity.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", uniqueIdClientEntity.getClientId()), clientFeedbackFormOnActivity.getDisplayName(), true, 5017);
                        isFormOpened = true;
                    }
                }

                    // The RMIS form is considered only for a checked in client, a display order of
                    // "1" or "2" and an empty navigate URL. This runs even when the feedback form
                    // was already opened above, so both screens can be started from one tap.
                    if (clientData != null && rmisForm != null && CRMStringUtil.isNonEmptyStr(clientData.getCheckIn()) && clientData.getCheckIn().equalsIgnoreCase("1") && (rmisForm.getDisplayOrder().equalsIgnoreCase("1") || rmisForm.getDisplayOrder().equalsIgnoreCase("2")) && (rmisForm.getNavigateURL().equalsIgnoreCase(""))) {
                        if (isFlagAllow(rmisForm, clientData.getClient_Type())) {
                            UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientData.getClient_Id(), "RMIS");
                            // The RMIS form opens when the "RMIS" record has address id "0" or
                            // when there is no record at all. Any other non-empty address id falls
                            // through to the location flow.
                            if (uniqueIdClientEntity != null && CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getAddressId())) {
                                if (uniqueIdClientEntity.getAddressId().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(context, RmisDynamicFormActivity.class);
                                    intent.putExtra("clientData", clientData);
                                    startActivity(intent);
                                    isFormOpened = true;
                                }
                            } else if (uniqueIdClientEntity == null) {
                                Intent intent = new Intent(context, RmisDynamicFormActivity.class);
                                intent.putExtra("clientData", clientData);
                                startActivity(intent);
                                isFormOpened = true;
                            }
                        }
                    }

                // Once any form has been started, the location fetch and the check in/out are
                // skipped. The user has to tap again after finishing the form.
                if (isFormOpened) {
                    return;
                }
            }

                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // With GPS off, this only asks for GPS to be turned on and returns without a
                // location. The user has to start the action again afterwards.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    try {
                        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    final ProgressDialog progressBar = new ProgressDialog(context);
                    progressBar.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
                    progressBar.show();
                    // The dialog cannot be cancelled, so it stays until the location callback
                    // dismisses it.
                    progressBar.setCancelable(false);

                    CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
                        @Override
                        public void onGetLocation(Location locationAuto, String addressValueAuto) {

                            try {
                                if (progressBar.isShowing()) {
                                    progressBar.dismiss();
                                    progressBar.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (locationAuto == null) {
                                //If Location is null
                                CRMAppUtil.showToast(context, R.string.unable_get_location);
                            } else {

                                try {
                                    if (locationAuto.isFromMockProvider()) {
                                        // The mock location dialog appears only when the host is a
                                        // MainActivity. When isDisableMockDialog is false, the
                                        // flow stops here. When it is true, the mocked fix is
                                        // still used.
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            ((MainActivity) getActivity()).showDialogInfoDialog(
                                                    context, CRMStringUtil.getString(context, R.string.mock_location),
                                                    locationAuto, addressValueAuto, false);
                                            if (!isDisableMockDialog) return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The last accepted fix and address are kept in fields so later
                                // steps of the check in/out can read them.
                                location = locationAuto;
                                addressValue = addressValueAuto;
                                // Positions are looked up in mydataBeanArrayList here, while
                                // performCheckInCheckOut reads mydataBeanList. The same position
                                // must refer to the same client in both lists.
                                MyDataBean clientData = mydataBeanArrayList.get(position);
                                if (isMapToShow){
                                    List<AddressBean> arrayListAddress = generalDao.getAllAddressBean(clientData.getClient_Id(),clientData.getCustomClientId());
                                    // The pin label reads "Check Out <name>" when the client is
                                    // checked in and "Check In <name>" otherwise. The client's
                                    // stored addresses are shown alongside the current location.
                                    DialogUtil.openMap((AppCompatActivity) getActivity(),
                                            locationAuto.getLatitude(), locationAuto.getLongitude(),"You Are Here", CRMStringUtil.isNonEmptyStr(clientData.getCheckIn()) && clientData.getCheckIn().equalsIgnoreCase("1") ? "Check Out "+ clientData.getClient_Name():"Check In "+clientData.getClient_Name(),arrayListAddress,new OnDialogClick() {
                                                @Override
                                                public void onSubmitClick(Object o, int requestCode) {
                                                    // Submitting from the map re-runs the whole flow
                                                    // with the map turned off. That repeats the form
                                                    // checks and fetches a new location before
                                                    // performCheckInCheckOut.
                                                    checkCurrentLocation(holder, view, position, false);
                                                }

                                                @Override
                                                public void onDismiss(int requestCode) {
                                                }
                                            },themeColor);
                                }else {
                                    performCheckInCheckOut(holder,view,position);
                                }
                            }
                        }
                    },true);
                }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return mydataBeanList != null ? mydataBeanList.size() : 0;
        }

        /*

       This function is used to calculate the Image Width & Length and Draw the Image on a larger square Bitmap. After that
       it will Create a RoundCornerRectangle With Normal Bitmap with Circular view
        */
        protected RoundedBitmapDrawable createRoundedBitmapDrawableWithBorder(Bitmap bitmap) {
            // For a 100x80 bitmap the square canvas is min(100, 80) + 10 = 90 px on each side.
            int widthAbused = bitmap.getWidth();
            int heightAbused = bitmap.getHeight();
            // Dividing by 1 leaves the full shorter side, for example 80 for a 100x80 bitmap. That
            // is more than half of the 90 px canvas side.
            int radiusAbused = Math.min(widthAbused, heightAbused) / 1;

            /*
               It Will take the Width & Height From Bitmap and Make Space For View uniformity
             */
            int distance = 10;
            Bitmap bitmapAbused = Bitmap.createBitmap(Math.min(widthAbused, heightAbused) + distance, Math.min(widthAbused, heightAbused) + distance, Bitmap.Config.ARGB_8888);

            /*
                Create The Canvas View & Background Initially Red
             */
            Canvas canvasAbused = new Canvas(bitmapAbused);
            canvasAbused.drawColor(Color.RED);
            // The bitmap is aligned to the bottom-right corner of the canvas. For 100x80 the
            // offset is (-10, 10), so 10 px are cut from the left and a 10 px red strip stays
            // along the top. For 80x80 the offset is (10, 10), leaving red strips on the top and
            // the left.
            canvasAbused.drawBitmap(bitmap, bitmapAbused.getWidth() - widthAbused, bitmapAbused.getHeight() - heightAbused, null);

            /*
               In  Canvas View &   Draw the Circle View In the Bitmap Boundaries Using Paint
             */
            Paint paintAbused = new Paint();
            paintAbused.setStyle(Paint.Style.STROKE);
            paintAbused.setStrokeWidth(20);
            paintAbused.setColor(Color.GRAY);
            // The circle's radius is half the canvas side, and the 20 px stroke is centred on that
            // edge. Only the inner 10 px of the ring fall inside the bitmap. The width is used for
            // both centre coordinates because the canvas is square.
            canvasAbused.drawCircle(canvasAbused.getWidth() / 2, canvasAbused.getWidth() / 2, bitmapAbused.getWidth() / 2, paintAbused);

            // getActivity() must be non-null here, so the adapter is only usable while the
            // fragment is attached.
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), bitmapAbused);
            roundedBitmapDrawable.setCornerRadius(radiusAbused);
            roundedBitmapDrawable.setAntiAlias(true);
            return roundedBitmapDrawable;
        }

        /*
         * Inner, non-static class, so it needs an enclosing MyDataFragment instance and uses that
         * fragment's queue, cache and loader.
         */

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout relativeLayoutBackground;
            public RelativeLayout viewBackground, viewForeground, rl_top;
            protected RelativeLayout innerLayout;
            protected TextView clientName,vanSales,visitTypeText, clientStageLastActivity,
                    clientStageLastActivityTitle, lastOrder, lastSale, clientCodeValue, clientNameId, stateCity, visitCheckInText,
                    dispositionStatus,beatNameSchedule;
            protected ImageView saleHistory, viewDetails, saleCart, fileAttach,
                    pddPhysicalActivity, clientDataInfo, makeUpArtistSale,client_audit_quiz,client_feedback_form
                    ,imgAdditionalLink,purchaseReturn,clientTagToEmployee,editClientDetails;
            public Context context;
            protected ImageView mbq,previousVanSales,additional_feedback_form;
            protected ImageView clientActivityHistory, userticket;
            protected ImageView counter_sale,nearestClient;
            protected TextView clientAddress,stageStatus, doorToDoorSale, activityDateTime, client_mobile,verifiedClient,beatName,client_distance,parent_child;
            protected ImageView imglocation, imgCart, imgActivity, imgrmisForm,imgUpDown;
            protected TextView imgMoney, img_add_client,child,influencer,retailer,child_text,influencer_text,retailer_text;
            protected ImageView firstLetterimg;
            protected LinearLayout linearLayout, starLayout, shared_client, linear_backgroundLayout,ll_child,ll_influencer,ll_retailer;
            protected View clientTypeView;
            protected RelativeLayout relativeLayout;
            protected ImageView iv_share_client;
            /**
             * Starts empty for each new holder, so a row bound before this is set sees an empty
             * string rather than null.
             */
            protected String strRightID = "";
            protected String strActiveValue = "";
            protected LinearLayout ll_downline;
            /**
             * Looks up every child view once per holder, so binding a recycled row does no
             * findViewById calls. An id that is absent from the inflated layout leaves its field
             * null.
             */
            public MyViewHolder(View us_view) {
                super(us_view);
                stageStatus = (TextView) us_view.findViewById(R.id.stageStatus);
                dispositionStatus = (TextView) us_view.findViewById(R.id.dispositionStatus);
                client_distance = (TextView) us_view.findViewById(R.id.client_distance);
                counter_sale=(ImageView)us_view.findViewById(R.id.counter_sale);
                nearestClient = (ImageView) us_view.findViewById(R.id.nearest_client);
                vanSales = (TextView) us_view.findViewById(R.id.vansales);
                previousVanSales = (ImageView) us_view.findViewById(R.id.previous_vansales);
                parent_child = (TextView) us_view.findViewById(R.id.parent_child);
                client_mobile = (TextView) us_view.findViewById(R.id.client_mobile);
                verifiedClient = (TextView) us_view.findViewById(R.id.verified_client);
                viewBackground = (RelativeLayout) us_view.findViewById(R.id.view_background);
                viewForeground = (RelativeLayout) us_view.findViewById(R.id.view_foreground);
                clientName = (TextView) us_view.findViewById(R.id.client_name);
                clientAddress = (TextView) us_view.findViewById(R.id.address);
                activityDateTime = (TextView) us_view.findViewById(R.id.date_activity);
                imglocation = (ImageView) us_view.findViewById(R.id.location);
                imgCart = (ImageView) us_view.findViewById(R.id.cart);
                imgMoney = (TextView) us_view.findViewById(R.id.money);
                imgActivity = (ImageView) us_view.findViewById(R.id.activity);
                img_add_client = (TextView) us_view.findViewById(R.id.img_add_client);
                firstLetterimg = (ImageView) us_view.findViewById(R.id.client_start_letter);
                visitCheckInText = (TextView) us_view.findViewById(R.id.visit_check_in_text);
                doorToDoorSale = (TextView) us_view.findViewById(R.id.door_to_door_sale);
                imgrmisForm = (ImageView) us_view.findViewById(R.id.rmis_form);
                linearLayout = (LinearLayout) us_view.findViewById(R.id.address_verify_layout);
                relativeLayout = (RelativeLayout) us_view.findViewById(R.id.relative_layout);
                visitTypeText = (TextView) us_view.findViewById(R.id.visit_type);
                innerLayout = (RelativeLayout) us_view.findViewById(R.id.inner_layout);
                starLayout = (LinearLayout) us_view.findViewById(R.id.asterik_layout);
                shared_client = (LinearLayout) us_view.findViewById(R.id.shared_client);
                iv_share_client = (ImageView) us_view.findViewById(R.id.iv_share_client);
                clientTypeView = us_view.findViewById(R.id.client_type_view);
                linear_backgroundLayout = (LinearLayout) us_view.findViewById(R.id.tranparent_layout);
                relativeLayoutBackground = (RelativeLayout) us_view.findViewById(R.id.relative_background_layout);
                saleHistory = (ImageView) us_view.findViewById(R.id.sale_history);
                viewDetails = (ImageView) us_view.findViewById(R.id.view_details);
                saleCart = (ImageView) us_view.findViewById(R.id.sale_cart);
                fileAttach = (ImageView) us_view.findViewById(R.id.file_attach);
                userticket = (ImageView) us_view.findViewById(R.id.userticket);
                clientStageLastActivity = (TextView) us_view.findViewById(R.id.client_stage_last_activity);
                clientStageLastActivityTitle = (TextView) us_view.findViewById(R.id.client_stage_last_activity_title);
                pddPhysicalActivity = (ImageView) us_view.findViewById(R.id.physical_file_info);
                clientDataInfo = (ImageView) us_view.findViewById(R.id.client_data_info);
                lastOrder = (TextView) us_view.findViewById(R.id.last_order);
                lastSale = (TextView) us_view.findViewById(R.id.last_sale);
                makeUpArtistSale = (ImageView) us_view.findViewById(R.id.make_up_sale_cart);
                beatName = (TextView) us_view.findViewById(R.id.beat_name);
                mbq= (ImageView) us_view.findViewById(R.id.mbq);
                clientNameId = (TextView) us_view.findViewById(R.id.client_value_id);
                clientActivityHistory = (ImageView) us_view.findViewById(R.id.client_activity_history);
                rl_top = (RelativeLayout) us_view.findViewById(R.id.top);

                client_audit_quiz = (ImageView) us_view.findViewById(R.id.client_audit_quiz);
                client_feedback_form = (ImageView) us_view.findViewById(R.id.client_feedback_form);
                clientCodeValue = (TextView) us_view.findViewById(R.id.client_code_value);
                stateCity = (TextView) us_view.findViewById(R.id.state_city);
                ll_downline=(LinearLayout) us_view.findViewById(R.id.ll_down_line_count);
                imgAdditionalLink = (ImageView) us_view.findViewById(R.id.client_add_link);
                purchaseReturn = (ImageView) us_view.findViewById(R.id.purchase_return);
                clientTagToEmployee = (ImageView) us_view.findViewById(R.id.client_tagtoemployee);
                imgUpDown=(ImageView) us_view.findViewById(R.id.img_up_down);
                ll_child=(LinearLayout) us_view.findViewById(R.id.ll_child);
                ll_influencer=(LinearLayout) us_view.findViewById(R.id.ll_influencer);
                ll_retailer=(LinearLayout) us_view.findViewById(R.id.ll_retailer);
                child = (TextView) us_view.findViewById(R.id.child);
                influencer = (TextView) us_view.findViewById(R.id.influencer);
                retailer = (TextView) us_view.findViewById(R.id.retailer);
                child_text = (TextView) us_view.findViewById(R.id.child_text);
                influencer_text = (TextView) us_view.findViewById(R.id.influencer_text);
                retailer_text = (TextView) us_view.findViewById(R.id.retailer_text);
                editClientDetails=(ImageView)us_view.findViewById(R.id.edit_client_details);
                beatNameSchedule=(TextView)us_view.findViewById(R.id.beat_name_schedule);
                additional_feedback_form = (ImageView) us_view.findViewById(R.id.additional_feedback_form);
            }
        }

        /**
         * Selection is keyed by adapter position. True stores the position and false removes it,
         * so the array holds only selected positions and never false entries.
         */
        public void selectView(int position, boolean value) {
            if (value)
                mSelectedItemsIds.put(position, value);
            else
                mSelectedItemsIds.delete(position);
            // Rebinds every visible row, not just the changed position, so any row whose look
            // depends on the selection is redrawn.
            notifyDataSetChanged();
        }

        /**
         * Equals the number of selected positions, because deselection deletes the key rather than
         * storing false.
         */
        public int getSelectedCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Returns the live array, not a copy. Changes made through it alter the selection without
         * notifying the adapter.
         */
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }

        /**
         * Every adapter compares equal to any object, so a stable sort keeps adapters in their
         * existing order.
         */
        @Override
        public int compareTo(Object o) {
            return 0;
        }

        /**
         * Maps every position to section 0, so a section indexer places all rows under the first
         * section.
         */
        @Override
        public int getSectionForPosition(int sectionIndex) {
            return 0;
        }

        /**
         * Builds the image loader lazily on first call and then returns the same instance. The
         * loader and cache are fields of the enclosing fragment, so every adapter of one fragment
         * shares them.
         */
        public ImageLoader getImageLoader() {
            requestQueue = CRMApplicationHelper.application().getRequestQueue();

            // The loader is created only once, bound to the queue fetched on that first call. The
            // queue is re-read on every call, but a queue fetched later never reaches an already
            // built loader.
            if (imageLoader == null) {
                // A cache the fragment already holds is reused rather than replaced, so bitmaps
                // stay cached across loader creation.
                if (cache == null)
                    cache = new LruBitmapCache();
                imageLoader = new ImageLoader(requestQueue,cache);
            }
            return imageLoader;
        }


    }


}
