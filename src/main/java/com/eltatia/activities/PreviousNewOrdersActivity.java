package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class PreviousNewOrdersActivity extends MassistActivity {
    private Context context;
    private final List<PreviousNewOrderBean> ordersList = new ArrayList<>();
    private String orderId;
    private String billingId;
    private boolean isPreviousReturn;
    private boolean isPreviousCancel;
    private boolean performBack;
    private ProductOrderAdapter productOrderAdapter;
    private boolean isPreviousPay;
    private Location location;
    private boolean isRefundAmountEnable;
    private double latitude;
    private double longitude;
    private int orderType;
    private View changeSelection;
    private AdminSetting proDivisionAdminSetting;


    private boolean isRefundAmountEnablePaid;
    private AdminSetting vanSales;
    private boolean isEmailSharePdf;
    private AdminSetting editOrderAdminSetting;
    private AdminSetting showPreviousRemark;
    private final String fileName = "vd.jpg";
    private String encodedImageString;

    private View previous_tool_bar;
    private AdminSetting previousOrderReceivingDetailsForm;
    private boolean isShowVariantName;
    private boolean isShowUnitPriceWithMrp;
    private String targetValueToShow;
    private String divisionStatus;
    private String addressValue;
    private ArrayAdapter divisionSpinnerAdaptor;
    private CRMAQuery aq;
    private RecyclerView mRecyclerView;
    private RecyclerView mobileClientTypeFilter;
    private ClientEntity clientEntity;
    private RecyclerView myDataEmployeeListRecyclerView;
    private ImageView my_qr_code;
    private AdminSetting manufactureOrderDetails;
    private String targetStartDate, targetEndDate;

    private AdminSetting dmsEditSaleDuration;
    private AdminSetting dmsEditOrderDuration;
    private ClientRightsBean clientRightsBeanDMSSaleOrderEdit;
    private ClientRightsBean clientRightsBeanDMSSaleOrderCancel;
    private AdminSetting saleOrderApproved;
    private boolean fromMyData;
    private String viaBeat;
    private AdminSetting teleSalesSaleAgainstOrder;
    private AdminSetting restrictVanSalesQuantityOnEditSale;
    private String cameraOrderId = "", cameraProdId = "";
    private String clientID = "";
    private boolean fromHomePage;
    private AdminSetting scratchCardUrlOnPreviousOrder;
    private String divisionTargetType;

    private boolean isShowMrpOnly;
    private boolean isShowProductName;

    AdminSetting previousOrderReceive = null;
    AdminSetting previousOrderReceiveOnClientType = null;
    private GeneralDao generalDao;
    private String themeColor = "0";
    private boolean isSaleOrderPunchOnline;
    private boolean isPurchaseTester;
    private LinearLayout divisionLayout;
    private boolean isVanSales;
    private boolean isIncomingOrder;
    Spinner divisionSpinner;

    List<String> valuesOfClientId;

    private static final int CAMERA_PIC_REQUEST = 1;
    static final int DATE_PICKER_ID = 1111;
    private Bitmap bitmap;
    private ImageLoadingUtils imageUtil;
    private boolean isWhatsAppEnable;
    private boolean isWhatsAppEnablePdf;
    private boolean isPayVerifyByOTP;
    private boolean isWhatsAppEnablePdfOnline;
    private boolean isAutoWhatsAppEnable;
    private boolean isPrinterEnable;
    List<String> tempNoSurveyList = new ArrayList<>();

    private TextView noDataAvailable;

    private LinearLayout dateWiseFilter;
    private RecyclerView dateWiseFilterRecyclerView;
    private TextView customsStartDate;
    private TextView customEndDate;
    private View applyDateRange;
    private View customOptionDate;
    private ImageView tempReceivingImage;
    private int year;
    private int month;
    private int day;

    /**
     * Fires on every full data change so the list and the empty-state label always match the
     * current contents of ordersList.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };

    /**
     * Only stores the picked date. The month is zero-based as DatePicker reports it, so picking
     * March stores 2.
     */
    private final DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            String.valueOf(month + 1).length();
            String.valueOf(day).length();
        }
    };

    /**
     * Shows the list when ordersList has rows, otherwise the no-data label. The label text is
     * replaced only in billing mode, where it adds a hint to refresh first. In every other mode it
     * keeps the text set by the layout.
     */
    public void showCurrentNumber() {

        if (ordersList != null && ordersList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataAvailable.setVisibility(View.GONE);
        } else {
            noDataAvailable.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(billingId)) {
                String messageToDisplay = CRMStringUtil.getString(PreviousNewOrdersActivity.this, R.string.no_data_available) + "\nPlease Refresh Order First.";
                noDataAvailable.setText(messageToDisplay);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Registered below for the "com.sync" action. Its onReceive does nothing, so a sync broadcast
     * does not reload this screen.
     */
    class DataSyncedBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    BroadcastReceiver dataSyncBroadCast;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_orders);


        context = this;

        // The "Collection" page title sends the user to the web report instead, passing the
        // current session id as the token key.
        if (SharedPrefManager.getPreferences(this, "order_pageTitle").equalsIgnoreCase("Collection")) {
            String url = "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
            CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
            finish();
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        tool_bar = findViewById(R.id.tool_bar);
        aq = new CRMAQuery(this);
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        setSupportActionBar(tool_bar);

        AdminSetting tempThemeColor = generalDao.getAdminSettingFlag("themeColor");
        if (tempThemeColor != null) {
            themeColor = tempThemeColor.getType();
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mobileClientTypeFilter = findViewById(R.id.mobile_client_type_filter);
        mobileClientTypeFilter.setHasFixedSize(true);
        myDataEmployeeListRecyclerView = findViewById(R.id.my_data_emp_list);
        changeSelection = findViewById(R.id.change_selection);
        dateWiseFilter = findViewById(R.id.date_wise_filter);
        divisionLayout = findViewById(R.id.division_layout);
        divisionSpinner = findViewById(R.id.division_for_auto_complete_text);
        // The default target range runs from yesterday to today, both in MM/DD/YYYY form.
        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
        customsStartDate = findViewById(R.id.start_date);
        customsStartDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black, 0, 0, 0);
        customsStartDate.setText(CRMStringUtil.getCurrentDateMMDDYY(Calendar.getInstance()));
        customsStartDate.setOnClickListener(this);

        customEndDate = findViewById(R.id.end_date);
        customEndDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black, 0, 0, 0);
        customEndDate.setText(CRMStringUtil.getCurrentDateMMDDYY(Calendar.getInstance()));
        customEndDate.setOnClickListener(this);
        applyDateRange = findViewById(R.id.apply_dates);
        applyDateRange.setOnClickListener(this);
        customOptionDate = findViewById(R.id.custom_option_date);

        previous_tool_bar = findViewById(R.id.previous_tool_bar);

        imageUtil = new ImageLoadingUtils(this);

        // Any value other than "yes" (case-insensitive), or a missing extra, becomes "no", so
        // viaBeat is never null.
        if (getIntent().hasExtra("viaBeat") && getIntent().getStringExtra("viaBeat").equalsIgnoreCase("yes"))
            viaBeat = "yes";
        else
            viaBeat = "no";

        if (getIntent().getStringExtra("clientId") != null)
            clientID = getIntent().getStringExtra("clientId");

        if (getIntent().getStringExtra("divisionTargetType") != null)
            divisionTargetType = getIntent().getStringExtra("divisionTargetType");

        // A division target type of "All" is stored as an empty string, the same as when no type
        // is given.
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType) && divisionTargetType.equalsIgnoreCase("All"))
            divisionTargetType = "";
        // The extra is read under the key "isVenSales"; a sender has to use this exact spelling.
        isVanSales = getIntent().getBooleanExtra("isVenSales", false);
        isIncomingOrder = getIntent().getBooleanExtra("isIncoming_order", false);
        View refreshButton = findViewById(R.id.refresh);
        refreshButton.setOnClickListener(view -> {

            // Loads orders only when no DataStorage rows are pending and the refresh time is unset
            // (0) or already reached. The stored value is compared as an absolute time in
            // milliseconds. In every other case a sync is started and the "firstMyDataClient"
            // preference is set to "1" instead of loading.
            if (generalDao.countDataStorageEntityData() <= 0 && (SessionUtil.getMyDataRefreshTimeInterval(context) == 0L || Calendar.getInstance().getTimeInMillis() >= SessionUtil.getMyDataRefreshTimeInterval(context))) {
                // block repeated taps for a few seconds
                refreshButton.setEnabled(false);
                // Turns the button back on 5000 ms later. This runs whether or not a connection is
                // available.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    refreshButton.setEnabled(true);
                }, 5000);
                if (DialogUtil.checkInternetConnection(PreviousNewOrdersActivity.this)) {
                    loadOrderByDate();
                } else {
                    DialogUtil.showNoConnectionDialog(PreviousNewOrdersActivity.this);
                }
            } else {
                CRMAppUtil.showToast(context, R.string.data_syncing);
                CRMAppUtil.startSyncService(context, "");
                SharedPrefManager.SetPreferences(context, "firstMyDataClient", "1");
            }
        });

        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("101")) {
            my_qr_code = findViewById(R.id.my_qr_code);
            my_qr_code.setVisibility(View.VISIBLE);
            my_qr_code.setOnClickListener(view -> CRMImageUtil.showQRCodeImage(context));
        }

        performBack = getIntent().getBooleanExtra("perform_back", false);
        orderType = getIntent().getIntExtra("orderType", 0);
        fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
        fromMyData = getIntent().getBooleanExtra("fromMyData", false);

        orderId = getIntent().getStringExtra("order_id");
        billingId = getIntent().getStringExtra("billing_id");
        isPurchaseTester = getIntent().getBooleanExtra("purchase_tester", false);

        // In billing mode (billingId set) the screen shows one bill, so refreshing and division
        // filtering are hidden.
        if (CRMStringUtil.isNonEmptyStr(billingId)) {
            View refresh = findViewById(R.id.refresh);
            refresh.setVisibility(View.GONE);
            divisionLayout.setVisibility(View.GONE);
        }


        TextView title = tool_bar.findViewById(R.id.title);
        final StringBuilder headerTitleBuilder = new StringBuilder();
        noDataAvailable = findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        // The title depends on orderType: 0 order, 1 sale, 2 return, 3 sale return, 5, 8. Any
        // other value leaves the builder empty, and the title then shows only the client name
        // part, if any.
        switch (orderType) {
            case 0: { // order


                // For company id "294" the title is fixed and the billing/tester choice below is
                // skipped.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    headerTitleBuilder.append("Previous Survey");
                    break;
                } else {
                    if (CRMStringUtil.isNonEmptyStr(billingId))
                        headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.billing_details));
                    else {
                        headerTitleBuilder.append(CRMStringUtil.getString(context, isPurchaseTester ? R.string.previous_tester_orders : R.string.previous_orders));
                    }
                }
            }
            break;


            case 2: // return


                // Credit details is used only when a billingId is present and orderType equals the
                // ordinal of OrderTypeEnum.RETURN. Otherwise the generic previous-return title is
                // used.
                if (CRMStringUtil.isNonEmptyStr(billingId) && orderType == OrderTypeEnum.valueOf("RETURN").ordinal()) {
                    headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.credit_details));
                } else {
                    headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.previous_return));
                }

                break;

            case 1: { // sale

                // If the settings lookup throws, the exception is only printed and the title gets
                // no sale prefix.
                try {
                    AdminSetting tempRetailerApp = generalDao.getAdminSettingFlag("RetailerApp");
                    if (tempRetailerApp != null) {
                        headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.my_orders));
                    } else {
                        if (isVanSales) {
                            headerTitleBuilder.append("Previous ").append(CRMStringUtil.defaultSaleName(context));
                        } else {
                            headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.previous_sale));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                break;
            case 3: { // sale return
                headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.previous_sale_return));
            }
            break;
            case 5: { // make-up artist
                headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.previous_make_up_artist));
            }
            break;
            case 8: { // van unload
                headerTitleBuilder.append("Previous Van Unloads");

            }
            break;
        }


        AdminSetting currency_updation = generalDao.getAdminSettingFlag("CurrencyUpdation");

        // Cleared before the client lookup so an earlier client's degree is never left behind. It
        // is set again only when the CurrencyUpdation setting exists and this client has a
        // non-empty degree.
        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", "");
        if (CRMStringUtil.isNonEmptyStr(clientID)) {
            clientEntity = generalDao.getClientEntity(clientID);
            if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientName())) {
                headerTitleBuilder.append(" (").append(clientEntity.getClientName()).append(")");
                if (currency_updation != null && CRMStringUtil.isNonEmptyStr(clientEntity.getDegree())) {
                    SharedPrefManager.SetPreferences(context, "CurrencyUpdation", clientEntity.getDegree());
                }
            }
        }

        title.setText(headerTitleBuilder.toString());

        // isPreviousPay and isPreviousReturn are read just below, and nothing earlier in this
        // method assigns them.
        initAdminFlag();

        // If registration fails, the error is printed and the screen carries on without the
        // receiver.
        try {
            dataSyncBroadCast = new DataSyncedBroadCast();
            registerReceiver(dataSyncBroadCast, new IntentFilter("com.sync"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        View paymentHistory = findViewById(R.id.payment_history);
        paymentHistory.setVisibility(isPreviousPay ? View.VISIBLE : View.GONE);

        paymentHistory.setOnClickListener(v -> {
            Intent intent = new Intent(PreviousNewOrdersActivity.this, PaymentHistoryActivity.class);
            intent.putExtra("clientId", getIntent().getExtras().getString("clientId"));
            startActivity(intent);
        });

        View returns = findViewById(R.id.my_returns);
        // The returns button appears only for PURCHASE orders, when previous returns are enabled,
        // and outside billing mode.
        returns.setVisibility(orderType == OrderTypeEnum.PURCHASE.ordinal() && isPreviousReturn && CRMStringUtil.isEmptyStr(billingId) ? View.VISIBLE : View.GONE);

        returns.setOnClickListener(v -> {
            Intent intent = new Intent(PreviousNewOrdersActivity.this, ClientReturnsActivity.class);
            // requireNonNull throws here if the activity was started with no extras at all.
            intent.putExtra("clientId", Objects.requireNonNull(getIntent().getExtras()).getString("clientId"));
            startActivity(intent);
        });

        // Division and filter setup is skipped in billing mode.
        if (CRMStringUtil.isEmptyStr(billingId)) {
            performSpinnerItem();
        }

        // Starts a sync if any unsynced orders, audit inventory rows or payment details are stored
        // locally.
        if (generalDao.countProductOrderData(false, false) > 0 ||
                generalDao.countAuditInventory(false) > 0 ||
                generalDao.countPaymentDetails(false) > 0) {
            // unsynced local data is pending
            CRMAppUtil.startSyncService(context, "");
        }

        dmsEditSaleDuration = generalDao.getAdminSettingFlag("DMSEditSaleDuration");

        dmsEditOrderDuration = generalDao.getAdminSettingFlag("DMSEditOrderDuration");

        saleOrderApproved = generalDao.getAdminSettingFlag("saleorderapproved");

        manufactureOrderDetails = generalDao.getAdminSettingFlag("ManufactureOrderDetails");

        previousOrderReceivingDetailsForm = generalDao.getAdminSettingFlag("previousOrderReceivingDetailsForm");

        scratchCardUrlOnPreviousOrder = generalDao.getAdminSettingFlag("scratchCardUrlOnPreviousOrder");

        // The navigate URL holds a comma-separated list of client ids. Parts are not trimmed, so
        // "a, b" yields "a" and " b". valuesOfClientId stays null when the setting or its URL is
        // missing.
        if (saleOrderApproved != null && CRMStringUtil.isNonEmptyStr(saleOrderApproved.getNavigateURL())) {
            valuesOfClientId = Arrays.asList(saleOrderApproved.getNavigateURL().split(","));
        }
        // Right "75" gives the DMS sale-order edit right and "70" the cancel right. Both stay null
        // when the session holds no rights.
        ArrayList<ClientRightsBean> rightsBeans = SessionUtil.getClientRights(context);
        if (rightsBeans != null && rightsBeans.size() > 0) {
            clientRightsBeanDMSSaleOrderEdit = BinarySearchPerform.clientRightsBean(rightsBeans, "75");
        }

        if (rightsBeans != null && rightsBeans.size() > 0) {
            clientRightsBeanDMSSaleOrderCancel = BinarySearchPerform.clientRightsBean(rightsBeans, "70");
        }

        // Order (0), purchase (4) and return (2) share the order settings, and sale (1) uses the
        // sale ones. Every other type leaves both settings null.
        switch (orderType) {
            case 0: // order
            case 4: // purchase
            case 2: // return
                editOrderAdminSetting = generalDao.getAdminSettingFlag("edit_order");
                showPreviousRemark = generalDao.getAdminSettingFlag("showPreviousOrderRemark");
                break;
            case 1: // sale
                editOrderAdminSetting = generalDao.getAdminSettingFlag("edit_sale_on_previous_sale");
                showPreviousRemark = generalDao.getAdminSettingFlag("showPreviousSaleRemark");
                break;
        }
        // The division filter is offered only when this setting exists, for order or purchase
        // types, and never in billing mode.
        if (proDivisionAdminSetting != null) {
            if ((orderType == 0 || orderType == 4) && CRMStringUtil.isEmptyStr(billingId)) {

                divisionLayout.setVisibility(View.VISIBLE);
                divisionSpinnerAdaptor = ViewModelController.setUpAutoCompleteText(context, divisionSpinner);
                divisionSpinner.setAdapter(divisionSpinnerAdaptor);
                CRMOfflineDataUtil.loadDivision(context, this, false);

                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // A null or empty selection is ignored. "All" is stored as an empty
                        // divisionStatus.
                        if (divisionSpinner.getSelectedItem() != null && CRMStringUtil.isNonEmptyStr(divisionSpinner.getSelectedItem().toString())) {
                            divisionStatus = divisionSpinner.getSelectedItem().toString();
                            if (divisionStatus.equalsIgnoreCase("All"))
                                divisionStatus = "";
                            // The filter runs only once the adapter exists. With no target value
                            // it passes the literal "temp", so a filter pass still happens with a
                            // non-empty constraint and picks up the new divisionStatus.
                            if (productOrderAdapter != null) {
                                if (CRMStringUtil.isEmptyStr(targetValueToShow)) {
                                    productOrderAdapter.getFilter().filter("temp");
                                } else {
                                    productOrderAdapter.getFilter().filter(targetValueToShow);
                                }
                            }
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        themeSetting();

        changeSelection.setOnClickListener(view -> showTheListSelectionEmployeeForMyData(true));

        teleSalesSaleAgainstOrder = generalDao.getAdminSettingFlag("teleSales_SaleAgainstOrder");
        // Fills tempNoSurveyList with the "No Survey" remarks.
        CRMOfflineDataUtil.loadAllRemarksInString(context, null, true, 0, "No Survey", tempNoSurveyList);
        // The van sales settings are read only for van sales and stay null otherwise.
        if (isVanSales) {
            restrictVanSalesQuantityOnEditSale = generalDao.getAdminSettingFlag("restrictVanSalesQuantityOnEditSale");
            vanSales = generalDao.getAdminSettingFlag("Van_Sales");
        }
    }

}
