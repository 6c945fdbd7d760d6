package com.eltatia.fragments;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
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
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.LruBitmapCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/*--------------------------------------------------------------------------------------------------
 *                                     MyDataFragment
 * --------------------------------------------------------------------------------------------------
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    /**
     * Static, so every instance of this fragment shares one value.
     */
    public static ActionMode mActionMode;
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


}
