package com.eltatia.fragments;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eltatia.R;
import com.eltatia.activities.ClientMiniUpdateActivity;
import com.eltatia.activities.GlobalSearchActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.PropertyListActivity;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Client list screen ("My Data"). It builds its toolbar, filter controls and the client list from
 * admin settings, client rights and fragment arguments. Swiping a row left calls the client and
 * swiping right opens an SMS to the client.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener,  OnDialogClick {
    View clearSearch;
    public static View view;
    protected TextView orderStatusFiler;
    protected LinearLayout pagerProgress;
    protected TextView disposition, stage, fileFilter, imgsearchNearby;
    protected TextView stageFilter, dispositionFilter, distanceFilter, imgGlobalSearch, imgBeatData, imgClientType, imgFilterHeader, refresh, help,
            imgAddClient, imageViewOrderFilter, textViewRefreshCount;
    protected RecyclerView mobileClientTypeFilter, mobileClientTypeFilterSubType, myDataEmployeeListRecyclerView, mobileClientTypeFilterSubSubType;
    protected RecyclerView myDataRecyclerView;
    protected LinearLayout myDataClientType;
    protected EditText filterText;
    public View fragmentView;
    public static ActionMode mActionMode;
    ImageView searchImage;
    protected RecyclerView myBeatListRecyclerView,orderWiseActiveInActiveFilter;
    protected CardView noPosts;
    protected TextView txtNoClientAvailable;
    protected MyDataClientDataAdapter mAdapter;
    protected ImageView stageClose, dispositionClose, distanceClose;
    protected ImageView orderFilterClose;
    public View employeeSelectionFilerLayout;
    private View changeSelection;
    GeneralDao generalDao;
    private Toolbar tool_bar;
    private String themeColor, homeback, parentId, lat1, long1, clientTypedownline;
    private AdminSetting applicationUsageAnalytics, closedLeadOnActivityForm, showClientParentChild;
    LocationManager locationManager;
    boolean isGPSEnable;
    protected List<MyDataBean> mydataBeanArrayList;
    private FloatingActionButton floatingActionButton;
    protected ImageView voiceSearch;
    protected Paint p = new Paint();
    boolean isshort;
    protected RelativeLayout relative_search;
    String subClientType;

    protected String clientID,custumClientId,clientName;

    String clientType;
    protected String widgetsClientType;

    protected ArrayList<ClientRightsBean> rightsBeanArrayList;
    protected String rightID, activeValue, shareRightID, shareActiveValue,addClientRightID,updateClientRightID,addClientActiveValue,updateClientActiveValue,transferRightID,transferActiveValue;
    boolean isCheckInButtonShow;
    boolean isClientBeatTransfer;
    private long lastClickTime;
    protected BroadcastReceiver outgoingCallReceiver;
    protected BroadcastReceiver mBatInfoReceiver;
    RecyclerView.AdapterDataObserver adapterDataObserver;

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
            if ((ArrayList<MyDataBean>) getArguments().getParcelableArrayList("mydataBeanList") != null) {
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
                        CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, 7036, true, true, "avoid", "ClientLabelFilter");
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
            CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, 1053, false, true, "", "ClientType");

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
                    CRMOfflineDataUtil.loadActivcInactiveType(context, MyDataFragment.this, true, 7028);
                });
            }
            if (generalDao.countGeneralData("ClientLabelFilter")>0) {
                CRMOfflineDataUtil.loadClientType(context, MyDataFragment.this, true, 7036, true, true, "avoid", "ClientLabelFilter");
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
                                Intent intent1;
                                // The call starts only when the phone-call permission is already
                                // granted. The client id and type are still saved below either
                                // way.
                                if (CRMAppUtil.checkPhoneCallPermission(getActivity())) {
                                    intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + outGoingNumber));
                                    startActivity(intent1);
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
                openClientStageDispositionFilter(5020);
            }else{
                getActivityType("",false, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object flag, int requestCode) {
                        if(flag!=null && (Boolean)flag) {
                            openClientStageDispositionFilter(5020);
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
                openClientStageDispositionFilter(5021);
            }else{
                getActivityType("",false, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object flag, int requestCode) {
                        if(flag!=null && (Boolean)flag) {
                            openClientStageDispositionFilter(5021);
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

}
