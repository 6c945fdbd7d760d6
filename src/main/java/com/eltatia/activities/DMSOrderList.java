/*
 * Lists a client's previous orders, sales or returns with status tabs and per-row print, share,
 * status and follow-up actions. onResume and the filter controls either load rows via
 * getPreviousOrders and CRMOfflineDataUtil, or, via loadOrderByDate, reload from the network after
 * handing any counted local order, audit or payment rows to uploadOrderInventory; results return
 * to onResponse by request code. Loaded rows go into ordersList, which ProductOrderAdapter also
 * uses as its shown list; each filter pass rewrites it and pendingOrderList, and the data observer
 * then refreshes the tab counts. Admin settings pick the buttons and labels.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.OrderDetailsAdapter;
import com.eltatia.adapters.adapterViewHolder.DMSOrderListViewHolder;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.DownloadTask;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMBillGenerateUtil;
import com.eltatia.utils.CRMBuildPrintWhatsApp;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Overrides the onClick, onResponse, onFail and onGetLocation hooks and passes itself as the
 * listener to the network and offline data utilities. Their results therefore come back into
 * onResponse, where the request code decides whether the list is rebuilt, the network load
 * continues, or a file is shared.
 */
public class DMSOrderList extends MassistActivity {
    /**
     * Request code for the camera capture result. It has the same value as the camera permission
     * request handled in onRequestPermissionsResult, but the two arrive through different
     * callbacks, so they do not collide.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * This same list instance is handed to every new ProductOrderAdapter as its shown rows. After
     * a filter pass it holds only the rows that matched, not the full load, and showCurrentNumber
     * counts from it.
     */
    private final List<PreviousNewOrderBean> ordersList = new ArrayList<>();
    /**
     * Replaced at the end of each filter pass with that pass's rows with no quotation id or "0",
     * and cleared when a new order list response arrives.
     */
    private final List<PreviousNewOrderBean> pendingOrderList = new ArrayList<>();
    /**
     * Name of the capture file inside CRMImageUtil.getFileDir. The camera branch of
     * onActivityResult reads the photo back from that same path and tags the preview view with
     * this name.
     */
    private final String fileName = "vd.jpg";
    /**
     * Set by initAdminFlag only for order types 0 and 2. While it is null, rows never switch to
     * the dark-grey receive styling in onBindViewHolder.
     */
    AdminSetting previousOrderReceive = null;
    /**
     * Set only for order type 0. When present, it can switch off the receive styling for rows,
     * depending on their client type, through isEnableFlag in onBindViewHolder.
     */
    AdminSetting previousOrderReceiveOnClientType = null;
    /**
     * Calling notifyDataSetChanged() on the adapter triggers onChanged, so every filter publish
     * and every reload refreshes the tab counts. It is registered on each adapter built in
     * getPreviousOrders and unregistered from the latest one in onDestroy.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            showCurrentNumber();
        }
    };
    /**
     * Registered for the "com.sync" action in onCreate and unregistered in onDestroy; both steps
     * only log their exceptions.
     */
    BroadcastReceiver dataSyncBroadCast;
    /**
     * When this setting is present, the row action button first asks the user to pick a source
     * client before it opens the order screen.
     */
    AdminSetting billingFromSourceChild;
    private RecyclerView mRecyclerView;
    private ProductOrderAdapter productOrderAdapter;
    private TextView customsStartDate, customEndDate;
    private LinearLayout dateWiseFilter;
    private LinearLayout llfilter;
    private View customOptionDate;
    private View previous_tool_bar;
    private GeneralDao generalDao;
    private boolean isPrinterEnable;
    /**
     * day, month and year hold the date for the legacy DATE_PICKER_ID dialog; pickerListener
     * updates them. orderType comes from the intent and drives the title, the admin flags read in
     * initAdminFlag, and the row labels.
     */
    private int day, month, year, orderType;
    private boolean isWhatsAppEnable, isPayVerifyByOTP;
    private boolean isPreviousReturn, performBack;
    private boolean isPreviousPay;
    private boolean isPreviousCancel;
    private CRMAQuery aq;
    private boolean fromHomePage, fromMyData;
    private AdminSetting dmsEditSaleDuration, dmsEditOrderDuration, saleOrderApproved;
    private AdminSetting manufactureOrderDetails, editOrderAdminSetting;
    private AdminSetting proDivisionAdminSetting, showPreviousRemark;
    private AdminSetting previousOrderReceivingDetailsForm;
    List<String> valuesOfClientId;
    private LinearLayout divisionLayout;
    private boolean isRefundAmountEnable;
    private boolean isPurchaseTester;
    private boolean isShowProductName;
    private ImageLoadingUtils imageUtil;
    /**
     * Read from the intent. Like perform_back, it lets onResume take the network-reload branch,
     * and it is passed through to the offline order query.
     */
    private boolean isIncomingOrder;
    private ClientRightsBean clientRightsBeanDMSSaleOrderEdit, clientRightsBeanDMSSaleOrderCancel;
    private boolean isRefundAmountEnablePaid;
    private String cameraOrderId = "", cameraProdId = "";
    private String viaBeat, clientID = "";
    private boolean isShowMrpOnly;
    private boolean isShowUnitPriceWithMrp;
    private ClientEntity clientEntity;
    private boolean isShowVariantName;
    /**
     * isWhatsAppEnablePdf shows the PDF share buttons. isWhatsAppEnablePdfOnline requires the
     * former and makes those buttons download the PDF instead of building it locally.
     */
    private boolean isWhatsAppEnablePdf, isWhatsAppEnablePdfOnline;
    private View applyDateRange;
    private TextView noDataAvailable, txtAll, txtDone, txtPending;
    private boolean isSaleOrderPunchOnline;
    /**
     * Date window sent with every network order load. It starts as yesterday to today and is
     * replaced by the date filters or by the applied custom range.
     */
    private String targetStartDate, targetEndDate;
    private String addressValue;
    /**
     * Filled by onGetLocation with the latest fix, its coordinates and the address text.
     */
    private Location location;
    private double latitude, longitude;
    private String encodedImageString;
    /**
     * Preview target for a captured photo. The camera result is loaded into it only when this view
     * has been set.
     */
    private ImageView tempReceivingImage;
    private String divisionTargetType;
    /**
     * Text of the last chosen filter item, reapplied after reloads. When it is empty, the filter
     * runs with "temp", which matches no named case and therefore keeps every row.
     */
    private String targetValueToShow;
    private ImageView my_qr_code;
    /**
     * Last decoded camera or gallery image. The gallery branch passes it to encodeImageToString.
     */
    private Bitmap bitmap;
    /**
     * Selected division name, with "All" stored as empty. When it is non-empty, the filter drops
     * rows whose non-null division differs from it.
     */
    private String divisionStatus;
    private String orderId;
    private Context context;
    /**
     * Theme code read from the "themeColor" admin setting. onCreate, themeSetting and every row
     * bind map codes "0" to "7" to colour resources and any other code to the default. The code is
     * also passed to the filter and share dialogs.
     */
    private String themeColor = "0";
    /**
     * A non-empty billing id has several effects: it hides refresh and the division picker, skips
     * setting up the date choices, switches the title and row labels to billing or credit wording,
     * skips the network reload in onResume, and bypasses the row status rules.
     */
    private String billingId;
    Spinner divisionSpinner;
    private ArrayAdapter divisionSpinnerAdaptor;

    /**
     * The toolbar up arrow goes through the same back logic as the hardware back key; the call to
     * super still runs afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onPerformBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Labels are reset first, so an empty list shows plain "All", "Billed" and "Pending". Billed
     * is derived as shown rows minus pending rows: 10 shown rows with 3 pending give All (10),
     * Billed (7), Pending (3). Both lists are rewritten together in publishResults, so the counts
     * match the last filter pass.
     */
    public void showCurrentNumber() {
        txtAll.setText("All");
        txtDone.setText("Billed");
        txtPending.setText("Pending");
        if (ordersList != null && ordersList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataAvailable.setVisibility(View.GONE);
            txtAll.setText("All (" + ordersList.size() + ")");
            int done = ordersList.size() - pendingOrderList.size();
            txtDone.setText("Billed (" + done + ")");
            txtPending.setText("Pending (" + pendingOrderList.size() + ")");
        } else {
            noDataAvailable.setVisibility(View.VISIBLE);
            // With a billing id, an empty result adds a hint to refresh orders first; the refresh
            // button is hidden in this view.
            if (CRMStringUtil.isNonEmptyStr(billingId)) {
                noDataAvailable.setText(CRMStringUtil.getString(this, R.string.no_data_available) + "\nPlease Refresh Order First.");
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmsorder_list);
        context = DMSOrderList.this;

        // When the saved page title is "Collection", a web report replaces this screen. finish()
        // only schedules the close, so the setup below still runs in this call.
        if (SharedPrefManager.getPreferences(DMSOrderList.this, "order_pageTitle").equalsIgnoreCase("Collection")) {
            CRMAppUtil.openVerticalWebViewActivity(context, "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context), "Collection");
            DMSOrderList.this.finish();
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        tool_bar = findViewById(R.id.tool_bar);
        aq = new CRMAQuery(this);
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        txtAll = findViewById(R.id.all_txt);
        txtPending = findViewById(R.id.pending_txt);
        txtDone = findViewById(R.id.done_txt);
        mRecyclerView = findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        dateWiseFilter = findViewById(R.id.date_wise_filter);
        llfilter = findViewById(R.id.llfilter);
        divisionLayout = findViewById(R.id.division_layout);
        divisionSpinner = findViewById(R.id.division_for_auto_complete_text);

        // The initial window runs from yesterday to today and is used by network loads until a
        // date filter or custom range replaces it.
        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
        customsStartDate = findViewById(R.id.start_date);
        customsStartDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black, 0, 0, 0);
        // Both custom fields start at today's date in the same text format that
        // openDatePickerDialog, onClick and the Custom Range filter parse back.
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
        // The status filter bar is built from the "OrderDMSStatusFilter" data. It runs before the
        // theme setting is read below, so this bar receives the field's initial theme code "0".
        performSpinnerItemForFilters(getFilterData());
        imageUtil = new ImageLoadingUtils(this);
        // Maps the admin theme code to toolbar and status-bar colours. Codes "2" and "3" share the
        // same colours, and unknown codes use the default. With no setting, the toolbar keeps its
        // layout colour until themeSetting runs at the end of onCreate.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            this.themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.fnp_statusbar, this, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, context);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, context);
            }
        }
        // The value becomes "yes" only when a "viaBeat" extra equal to "yes" (in any case) is
        // present; a missing extra gives "no".
        if (getIntent().hasExtra("viaBeat") && getIntent().getStringExtra("viaBeat").equalsIgnoreCase("yes")) {
            viaBeat = "yes";
        } else
            viaBeat = "no";
        if (getIntent().getStringExtra("clientId") != null) {
            clientID = getIntent().getStringExtra("clientId");
        }
        if (getIntent().getStringExtra("divisionTargetType") != null) {
            divisionTargetType = getIntent().getStringExtra("divisionTargetType");
        }
        // A division target of "All" is stored as empty, the same way the division spinner stores
        // its "All" choice.
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType) && divisionTargetType.equalsIgnoreCase("All")) {
            divisionTargetType = "";
        }
        final View refresh = findViewById(R.id.refresh);
        // The button is disabled for 5000 ms after each tap, so quick repeated taps cannot start
        // several uploads and reloads. When offline, only the no-connection dialog is shown.
        refresh.setOnClickListener(v -> {
            refresh.setEnabled(false);

            new Handler(Looper.getMainLooper()).postDelayed(() -> refresh.setEnabled(true), 5000);

            if (DialogUtil.checkInternetConnection(DMSOrderList.this)) {
                loadOrderByDate();
            } else {
                DialogUtil.showNoConnectionDialog(DMSOrderList.this);
            }
        });
        // The QR code button is shown only when the session company id equals "101"; tapping it
        // shows the QR image.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("101")) {
            my_qr_code = findViewById(R.id.my_qr_code);
            my_qr_code.setVisibility(View.VISIBLE);
            my_qr_code.setOnClickListener(v -> CRMImageUtil.showQRCodeImage(context));
        }
        // perform_back decides both the back behaviour and whether onResume may reload from the
        // network. A non-empty order_id turns this screen into a single-order view.
        performBack = getIntent().getBooleanExtra("perform_back", false);
        this.orderType = getIntent().getIntExtra("orderType", 0);
        fromHomePage = getIntent().getBooleanExtra("fromHomePage", false); // is from home page
        fromMyData = getIntent().getBooleanExtra("fromMyData", false); // is from Client Data Page
        orderId = getIntent().getStringExtra("order_id");
        billingId = getIntent().getStringExtra("billing_id");
        isPurchaseTester = getIntent().getBooleanExtra("purchase_tester", false);
        isIncomingOrder = getIntent().getBooleanExtra("isIncoming_order", false);
        // In the billing view there is nothing to refresh or split by division, so both controls
        // are removed.
        if (CRMStringUtil.isNonEmptyStr(billingId)) {
            findViewById(R.id.refresh).setVisibility(View.GONE);
            divisionLayout.setVisibility(View.GONE);
        }
        TextView title = tool_bar.findViewById(R.id.title);
        StringBuilder titleValue = new StringBuilder();
        noDataAvailable = findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        String titlePass = getIntent().getStringExtra("title");
        // Without a "title" extra, the title depends on orderType. Type 0 gives billing details or
        // previous (tester) orders. Type 1 gives my orders when a "RetailerApp" setting exists,
        // otherwise previous sale. Types 5, 3 and 2 have their own titles, and any other type
        // leaves the title empty.
        if (CRMStringUtil.isEmptyStr(titlePass)) {
            switch (this.orderType) {
                case 0:
                    if (CRMStringUtil.isNonEmptyStr(billingId)) {
                        titleValue.append(CRMStringUtil.getString(context, R.string.billing_details));
                    } else
                        titleValue.append(CRMStringUtil.getString(context, isPurchaseTester ? R.string.previous_tester_orders : R.string.previous_orders));
                    break;
                case 1:
                    try {
                        AdminSetting AdminSettingInvoice = generalDao.getAdminSettingFlag("RetailerApp");
                        if (AdminSettingInvoice != null) {
                            titleValue.append(CRMStringUtil.getString(context, R.string.my_orders));
                        } else
                            titleValue.append(CRMStringUtil.getString(context, R.string.previous_sale));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    titleValue.append(CRMStringUtil.getString(context, R.string.previous_make_up_artist));
                    break;
                case 3:
                    titleValue.append(CRMStringUtil.getString(context, R.string.previous_sale_return));
                    break;
                case 2:
                    if (CRMStringUtil.isNonEmptyStr(billingId) && this.orderType == OrderTypeEnum.RETURN.ordinal()) {
                        titleValue.append(CRMStringUtil.getString(context, R.string.credit_details));
                    } else {
                        titleValue.append(CRMStringUtil.getString(context, R.string.previous_return));
                    }
                    break;
            }
        } else
            titleValue.append(titlePass);
        // When a client id is given and a local client with a name is found, the client name is
        // appended, giving "<title> (<client name>)".
        if (CRMStringUtil.isNonEmptyStr(clientID)) {
            clientEntity = generalDao.getClientEntity(clientID);
            if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientName())) {
                titleValue.append(" (").append(clientEntity.getClientName()).append(")");
            }
        }
        title.setText(titleValue.toString());
        // initAdminFlag depends on orderType read above. It must run before the payment-history,
        // returns and division checks below, which read isPreviousPay, isPreviousReturn and
        // proDivisionAdminSetting.
        initAdminFlag();
        try {
            dataSyncBroadCast = new DataSyncedBroadCast();
            IntentFilter synvVisitUpdatePosition = new IntentFilter("com.sync");
            context.registerReceiver(dataSyncBroadCast, synvVisitUpdatePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Seeds the legacy DATE_PICKER_ID dialog with today's date.
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        View payHistory = findViewById(R.id.payment_history);
        // Payment history is shown only when the pay flag for this order type is on; its click
        // forwards the intent's client id.
        payHistory.setVisibility(isPreviousPay ? View.VISIBLE : View.GONE);
        payHistory.setOnClickListener(v -> {
            Intent intent = new Intent(this, PaymentHistoryActivity.class);
            intent.putExtra("clientId", getIntent().getExtras().getString("clientId"));
            startActivity(intent);
        });
        View myReturns = findViewById(R.id.my_returns);
        // My Returns is shown only for purchase-type lists that have the return flag on and no
        // billing id.
        myReturns.setVisibility((this.orderType == OrderTypeEnum.PURCHASE.ordinal() && isPreviousReturn) && CRMStringUtil.isEmptyStr(billingId) ? View.VISIBLE : View.GONE);
        myReturns.setOnClickListener(view -> {
            Intent intent = new Intent(this, ClientReturnsActivity.class);
            intent.putExtra("clientId", Objects.requireNonNull(getIntent().getExtras()).getString("clientId"));
            startActivity(intent);
        });
        // The Today, Yesterday, Last 7 Days and Custom Range choices are offered only outside the
        // billing view.
        if (CRMStringUtil.isEmptyStr(billingId)) {
            performSpinnerItem();
        }
        // When any of the three DAO counts is above zero, the sync service is started as the
        // screen opens.
        if ((generalDao.countProductOrderData(false, false) > 0) || (generalDao.countAuditInventory(false)
                > 0) || (generalDao.countPaymentDetails(false) > 0)) {
            CRMAppUtil.startSyncService(context, "");
        }

        dmsEditSaleDuration = this.generalDao.getAdminSettingFlag("DMSEditSaleDuration");
        dmsEditOrderDuration = this.generalDao.getAdminSettingFlag("DMSEditOrderDuration");
        saleOrderApproved = this.generalDao.getAdminSettingFlag("saleorderapproved");
        manufactureOrderDetails = this.generalDao.getAdminSettingFlag("ManufactureOrderDetails");
        previousOrderReceivingDetailsForm = this.generalDao.getAdminSettingFlag("previousOrderReceivingDetailsForm");
        // The setting's navigate URL holds a comma-separated list; for example, "12,15" becomes
        // the two entries "12" and "15".
        if (saleOrderApproved != null && CRMStringUtil.isNonEmptyStr(saleOrderApproved.getNavigateURL())) {
            valuesOfClientId = Arrays.asList(saleOrderApproved.getNavigateURL().split(","));
        }
        // Rights entries are looked up by their id strings. Both fields stay null when the session
        // has no rights list or an empty one.
        ArrayList<ClientRightsBean> clientRightsArrayList = SessionUtil.getClientRights(context);
        if (clientRightsArrayList != null && clientRightsArrayList.size() > 0) {
            clientRightsBeanDMSSaleOrderEdit = BinarySearchPerform.clientRightsBean(clientRightsArrayList, "75");
        }
        if (clientRightsArrayList != null && clientRightsArrayList.size() > 0) {
            clientRightsBeanDMSSaleOrderCancel = BinarySearchPerform.clientRightsBean(clientRightsArrayList, "70");
        }
        // Order types 0, 2 and 4 read the edit-order and order-remark settings. Every other type
        // reads only the sale-remark setting and leaves editOrderAdminSetting null.
        if (this.orderType == 0 || this.orderType == 2
                || this.orderType == 4) {
            editOrderAdminSetting = this.generalDao.getAdminSettingFlag("edit_order");
            showPreviousRemark = this.generalDao.getAdminSettingFlag("showPreviousOrderRemark");
        } else
            showPreviousRemark = this.generalDao.getAdminSettingFlag("showPreviousSaleRemark");
        // The division picker appears only for order types 0 and 4, with division-wise products
        // enabled and no billing id. Its choices arrive later through onResponse with
        // loadDivision, which puts "All" first.
        if (proDivisionAdminSetting != null && (this.orderType == 0 ||
                this.orderType == 4) && CRMStringUtil.isEmptyStr(billingId)) {
            divisionLayout.setVisibility(View.VISIBLE);
            divisionSpinnerAdaptor = ViewModelController.setUpAutoCompleteText(DMSOrderList.this,
                    divisionSpinner);
            divisionSpinner.setAdapter(divisionSpinnerAdaptor);
            CRMOfflineDataUtil.loadDivision(DMSOrderList.this, this, false);
            divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a division re-runs the current filter so the division rule applies
                    // at once. With no filter text yet, "temp" keeps every row that passes the
                    // division check.
                    if (divisionSpinner.getSelectedItem() != null && CRMStringUtil.isNonEmptyStr(divisionSpinner.getSelectedItem().toString())) {
                        divisionStatus = divisionSpinner.getSelectedItem().toString();
                        if (divisionStatus.equalsIgnoreCase("All")) {
                            divisionStatus = "";
                        }
                        if (productOrderAdapter != null) {
                            if (CRMStringUtil.isEmptyStr(targetValueToShow)) {
                                productOrderAdapter.getFilter().filter("temp");
                            } else
                                productOrderAdapter.getFilter().filter(targetValueToShow);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        themeSetting();

        // A specific order id makes this a single-order view, with no tabs, no date filter and no
        // refresh.
        if (CRMStringUtil.isNonEmptyStr(orderId)) {
            findViewById(R.id.tab_layout).setVisibility(View.GONE);
            dateWiseFilter.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Always starts with an "All" entry whose name and value are both "All", followed by one entry
     * per stored "OrderDMSStatusFilter" row in DAO order. An empty table yields only "All".
     */
    private ArrayList<Category> getFilterData() {
        List<GeneralDataEntity> categoriesList = generalDao.getGeneralData("OrderDMSStatusFilter");
        ArrayList<Category> tempDateList = new ArrayList<>();
        Category categoryAll = new Category();
        categoryAll.setCategoryName("All");
        categoryAll.setValue("All");
        tempDateList.add(categoryAll);
        for (GeneralDataEntity generalDataEntity : categoriesList) {
            Category category = new Category(generalDataEntity);
            tempDateList.add(category);
        }
        return tempDateList;
    }

    /**
     * The chosen index sets the date window: 0 is today to today, 1 is yesterday to yesterday, and
     * 2 is the last seven days to today. Index 3 shows the custom range fields and waits for the
     * apply button. For the first three, an online device reloads from the network with the new
     * window; offline, the adapter filters the loaded rows by the item text.
     */
    private void performSpinnerItem() {
        ArrayList<Category> tempDateList = new ArrayList<>();
        tempDateList.add(new Category("Today"));
        tempDateList.add(new Category("Yesterday"));
        tempDateList.add(new Category("Last 7 Days"));
        tempDateList.add(new Category("Custom Range"));
        DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, dateWiseFilter, R.id.selection_layout, R.string.client_type, tempDateList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object item, int requestCode) {
                customOptionDate.setVisibility(View.GONE);
                // The index comes from indexOf on this list. An item not found gives -1, which
                // matches no case but still passes the "not 3" check and triggers a load.
                final int position = tempDateList.indexOf(item);
                targetValueToShow = item.toString();
                switch (position) {
                    case 0:
                        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYY();
                        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
                        break;
                    case 1:
                        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
                        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
                        break;
                    case 2:
                        targetStartDate = CRMStringUtil.getCurrentDateTimeMMDDLast7Day();
                        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
                        break;
                    case 3:
                        customOptionDate.setVisibility(View.VISIBLE);
                        break;
                }
                if (position != 3) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        loadOrderByDate();
                    } else if (productOrderAdapter != null) {
                        productOrderAdapter.getFilter().filter(item.toString());
                    }
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, R.drawable.filter_back_header_drawable, themeColor);
    }

    /**
     * Applies the same index-to-window rules as performSpinnerItem to the status filter list,
     * where index 0 is the "All" entry. The item text becomes targetValueToShow. A status name
     * that matches none of the filter's named cases falls to its default branch and keeps every
     * row.
     */
    private void performSpinnerItemForFilters(List<Category> tempArrayList) {
        DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, llfilter, R.id.filter_layout,
                R.string.client_type, tempArrayList, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object item, int requestCode) {
                        customOptionDate.setVisibility(View.GONE);
                        final int position = tempArrayList.indexOf(item);
                        targetValueToShow = item.toString();
                        switch (position) {
                            case 0:
                                targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYY();
                                targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
                                break;
                            case 1:
                                targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
                                targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
                                break;
                            case 2:
                                targetStartDate = CRMStringUtil.getCurrentDateTimeMMDDLast7Day();
                                targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
                                break;
                            case 3:
                                customOptionDate.setVisibility(View.VISIBLE);
                                break;
                        }
                        if (position != 3) {
                            if (DialogUtil.checkInternetConnection(context)) {
                                loadOrderByDate();
                            } else if (productOrderAdapter != null) {
                                productOrderAdapter.getFilter().filter(item.toString());
                            }
                        }
                    }

                    @Override
                    public void onDismiss(int requestCode) {

                    }
                }, R.drawable.filter_back_header_drawable, themeColor);
    }

    /**
     * Reads the admin settings for the current orderType. A flag is on only when its setting
     * exists and its visible value is "1". Types with no case here, such as 4, leave every
     * per-type setting null, so those flags stay off.
     */
    private void initAdminFlag() {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("myorder_printer");
        isPrinterEnable = adminSetting != null && adminSetting.getIsVisible().equalsIgnoreCase("1");
        AdminSetting adminSetting_otp = null, refundAmount = null, whatsApp = null, whatsAppPdf = null, returnSale = null, pay = null, previousCancel = null;
        switch (orderType) {
            case 0:
                adminSetting_otp = generalDao.getAdminSettingFlag("pay_otp_varification");
                refundAmount = generalDao.getAdminSettingFlag("refundLayoutEnableOrder");
                returnSale = generalDao.getAdminSettingFlag("previous_order_return");
                pay = generalDao.getAdminSettingFlag("previous_order_pay");
                whatsAppPdf = generalDao.getAdminSettingFlag("order_whats_app_pdf");
                whatsApp = generalDao.getAdminSettingFlag("order_whats_app");
                previousOrderReceive = generalDao.getAdminSettingFlag("previous_order_receive");
                previousCancel = generalDao.getAdminSettingFlag("previous_order_cancel");
                previousOrderReceiveOnClientType = generalDao.getAdminSettingFlag("previousOrderReceiveOnClientType");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                break;
            case 1:
                returnSale = generalDao.getAdminSettingFlag("previous_sale_return");
                pay = generalDao.getAdminSettingFlag("previous_sale_pay");
                whatsAppPdf = generalDao.getAdminSettingFlag("sale_whats_app_pdf");
                whatsApp = generalDao.getAdminSettingFlag("sale_whats_app");
                adminSetting_otp = generalDao.getAdminSettingFlag("pay_otp_varification");
                refundAmount = generalDao.getAdminSettingFlag("refund_layout_Enable");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
                break;
            case 5:
                whatsAppPdf = generalDao.getAdminSettingFlag("sale_whats_app_pdf");
                whatsApp = generalDao.getAdminSettingFlag("sale_whats_app");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
                break;
            case 3:
                whatsAppPdf = generalDao.getAdminSettingFlag("invoice_whats_app_pdf");
                whatsApp = generalDao.getAdminSettingFlag("invoice_whats_app");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
                break;
            case 2:
                whatsAppPdf = generalDao.getAdminSettingFlag("bulk_return_whats_app_pdf");
                whatsApp = generalDao.getAdminSettingFlag("bulk_return_whats_app");
                previousOrderReceive = generalDao.getAdminSettingFlag("previous_return_receive");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                break;
        }

        // Whether sales are punched online; onBindViewHolder then shares only rows whose isSync is
        // true and refetches the order before sharing.
        AdminSetting adminSettingPunchOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        isSaleOrderPunchOnline = adminSettingPunchOnline != null && CRMStringUtil.isNonEmptyStr(adminSettingPunchOnline.getIsVisible()) && adminSettingPunchOnline.getIsVisible().equalsIgnoreCase("1");

        isWhatsAppEnable = (whatsApp != null && (CRMStringUtil.isNonEmptyStr(whatsApp.getIsVisible())) && whatsApp.getIsVisible().equalsIgnoreCase("1"));
        isPreviousPay = (pay != null && (CRMStringUtil.isNonEmptyStr(pay.getIsVisible())) && pay.getIsVisible().equalsIgnoreCase("1"));
        isPreviousReturn = (returnSale != null && (CRMStringUtil.isNonEmptyStr(returnSale.getIsVisible())) && returnSale.getIsVisible().equalsIgnoreCase("1"));
        isRefundAmountEnable = (refundAmount != null && (CRMStringUtil.isNonEmptyStr(refundAmount.getIsVisible())) && refundAmount.getIsVisible().equalsIgnoreCase("1"));
        isPreviousCancel = (previousCancel != null && (CRMStringUtil.isNonEmptyStr(previousCancel.getIsVisible())) && previousCancel.getIsVisible().equalsIgnoreCase("1"));
        isPayVerifyByOTP = (adminSetting_otp != null && (CRMStringUtil.isNonEmptyStr(adminSetting_otp.getIsVisible())) && adminSetting_otp.getIsVisible().equalsIgnoreCase("1"));

        // PDF sharing is on when the visible value is "1", and it uses the online download path
        // only when the display order is also "2". For example, visible "1" with display order "2"
        // downloads the PDF, while visible "1" with display order "0" builds it locally.
        if (whatsAppPdf != null) {
            isWhatsAppEnablePdf = (CRMStringUtil.isNonEmptyStr(whatsAppPdf.getIsVisible())
                    && whatsAppPdf.getIsVisible().equalsIgnoreCase("1"));
            isWhatsAppEnablePdfOnline = (isWhatsAppEnablePdf &&
                    (CRMStringUtil.isNonEmptyStr(whatsAppPdf.getDisplayOrder())) && whatsAppPdf.getDisplayOrder().equalsIgnoreCase("2"));
        }
        // Paid refund mode needs the refund flag on and a refund display order of "1"; a null
        // refund setting keeps it off.
        isRefundAmountEnablePaid = (isRefundAmountEnable && refundAmount != null && (CRMStringUtil.isNonEmptyStr(refundAmount.getDisplayOrder()) && refundAmount.getDisplayOrder().equalsIgnoreCase("1")));
        AdminSetting adminSettingVariantProduct = generalDao.getAdminSettingFlag("ShowProductVariant");
        // The ShowProductVariant display order decides the detail labels: a missing setting, an
        // empty value or "0" shows both names; "1" shows only the product name; "2" shows only the
        // variant name; any other value shows neither.
        isShowProductName = isShowVariantName = (adminSettingVariantProduct == null || CRMStringUtil.isEmptyStr(adminSettingVariantProduct.getDisplayOrder()) || adminSettingVariantProduct.getDisplayOrder().equalsIgnoreCase("0"));
        if (!isShowProductName) {
            isShowProductName = adminSettingVariantProduct.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = adminSettingVariantProduct.getDisplayOrder().equalsIgnoreCase("2");
        }

        // Any orderProductMrp setting turns on MRP-only display; a display order of "1" on it also
        // shows the unit price next to the MRP.
        AdminSetting adminSettingProductMrp = generalDao.getAdminSettingFlag("orderProductMrp");
        isShowMrpOnly = adminSettingProductMrp != null;
        if (isShowMrpOnly) {
            isShowUnitPriceWithMrp = (CRMStringUtil.isNonEmptyStr(adminSettingProductMrp.getDisplayOrder()) && adminSettingProductMrp.getDisplayOrder().equalsIgnoreCase("1"));
        }
        this.billingFromSourceChild = generalDao.getAdminSettingFlag("BillingFromSourceChild");
    }

    /**
     * Apply requires both custom fields to have text and marks the empty one with an error.
     * Otherwise the displayed dates become the network window and the list reloads through
     * loadOrderByDate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_date: // set start date
                openDatePickerDialog(customsStartDate);
                break;
            case R.id.end_date: // set end date
                openDatePickerDialog(customEndDate);
                break;
            case R.id.apply_dates:
                if (CRMStringUtil.isEmptyStr(customsStartDate)) {
                    customsStartDate.setError("Please Select Start Date");
                } else if (CRMStringUtil.isEmptyStr(customEndDate)) {
                    customEndDate.setError("Please Select End Date");
                } else {
                    targetStartDate = CRMStringUtil.getTextFromView(customsStartDate);
                    targetEndDate = CRMStringUtil.getTextFromView(customEndDate);
                    loadOrderByDate();
                }
                break;
        }
    }

    /**
     * The picker opens at the date already in the field, or at today's date when the field is
     * empty.
     */
    private void openDatePickerDialog(TextView currentView) {
        final Calendar cal = Calendar.getInstance();
        if (CRMStringUtil.isNonEmptyStr(currentView)) {
            String dateValue = CRMStringUtil.getTextFromView(currentView);
            long dateLong = CRMStringUtil.getCurrentDateMMddYYYY(dateValue);
            cal.setTimeInMillis(dateLong);
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, (view, year1, monthOfYear, dayOfMonth) -> {
            cal.set(Calendar.YEAR, year1);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String date = CRMStringUtil.getCurrentDateMMDDYY(cal);
            // Picking a start date on or after the current end date moves the end date to the same
            // day, and an empty end date is filled with it, so the range never ends before it
            // starts.
            if (currentView.getId() == R.id.start_date) {
                if (CRMStringUtil.isEmptyStr(customEndDate)) {
                    customEndDate.setText(date);
                } else {
                    try {
                        long endTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customEndDate));
                        if ((endTime <= cal.getTimeInMillis())) {
                            customEndDate.setText(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            currentView.setText(date);
        }, year, month, day);
        // The end picker cannot go before the start date, because setMinDate takes the parsed
        // start value.
        if (currentView.getId() == R.id.end_date) {
            if (CRMStringUtil.isNonEmptyStr(customsStartDate)) {
                long startTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customsStartDate));
                datePickerDialog.getDatePicker().setMinDate(startTime);
            }
        }
        datePickerDialog.show();
    }

    /**
     * Only screens opened with perform_back or as incoming orders may reload from the network, and
     * only when online with no billing id. If the DAO counts any order, audit or payment rows, the
     * offline data is shown and the sync service starts; otherwise the network load runs. Every
     * other case shows the offline data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((performBack) || (isIncomingOrder)) {
            if (DialogUtil.checkInternetConnection(this) && CRMStringUtil.isEmptyStr(billingId)) {
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                if ((generalDao.countProductOrderData(false, false) > 0) || (generalDao.countAuditInventory(false)
                        > 0) || (generalDao.countPaymentDetails(false) > 0)) {
                    getPreviousOrders(clientID, context, true);
                    CRMAppUtil.startSyncService(context, "");
                } else {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, this, true);
                }
            } else {
                getPreviousOrders(clientID, context, true);
            }
        } else {
            getPreviousOrders(clientID, context, true);
        }
    }

    /**
     * When order, audit or payment rows are counted, they go to uploadOrderInventory first, and
     * the network reload runs from either callback, so a failed upload still refreshes the list.
     * Meanwhile, the current filter is reapplied to the adapter's loaded rows. With nothing
     * counted, the reload starts at once.
     */
    public void loadOrderByDate() {
        if ((generalDao.countProductOrderData(false, false) > 0) || (generalDao.countAuditInventory(false)
                > 0) || (generalDao.countPaymentDetails(false) > 0)) {
            CRMNetworkUtil.uploadOrderInventory(DMSOrderList.this, generalDao, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, DMSOrderList.this, true);
                }

                @Override
                public void onFail(String responseMsg, int requestCode) {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, DMSOrderList.this, true);
                }
            }, (generalDao.countProductOrderData(false, false) > 0));
            if (CRMStringUtil.isNonEmptyStr(targetValueToShow)) {
                if (productOrderAdapter != null) {
                    productOrderAdapter.getFilter().filter(targetValueToShow);
                }
            }
        } else {
            CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, DMSOrderList.this, true);
        }
    }

    /**
     * Dispatches every asynchronous result by request code; request codes not listed here are
     * ignored.
     */
    @Override
    public void onResponse(Object response, int requestCode) {
        switch (requestCode) {
            // Both lists are cleared and the adapter notified first, so the observer shows the
            // no-data state when the result is null or empty. New rows replace the adapter's full
            // copy, then the current filter, or "temp", decides what is shown. This needs
            // productOrderAdapter, which getPreviousOrders creates before it starts the offline
            // load.
            case EltaTiaConstants.loadPreviousOrder:
                ordersList.clear();
                pendingOrderList.clear();
                productOrderAdapter.notifyDataSetChanged();
                ArrayList<PreviousNewOrderBean> bean = (ArrayList<PreviousNewOrderBean>) response;
                if (bean != null && bean.size() > 0) {
                    ordersList.addAll(bean);
                    productOrderAdapter.notifyDataSetChanged(bean);
                    if (CRMStringUtil.isNonEmptyStr(targetValueToShow)) {
                        if (productOrderAdapter != null) {
                            productOrderAdapter.getFilter().filter(targetValueToShow);
                        }
                    } else {
                        if (productOrderAdapter != null) {
                            productOrderAdapter.getFilter().filter("temp");
                        }
                    }
                }
                break;

            case EltaTiaConstants.loadOrderProduct:
            case EltaTiaConstants.insertAuditInventory:
            case EltaTiaConstants.updatePaymentDetailsOrder:
            case EltaTiaConstants.insertOrderProduct:
                // Product, audit-inventory, payment and product-insert results rebuild the adapter
                // and reload the offline data; the loader is shown only while nothing is listed
                // yet.
                getPreviousOrders(clientID, context, ordersList.size() == 0);
                break;

            // After a cancel, the list refreshes the same way as in onResume's online branch:
            // offline data plus sync when rows are counted, otherwise a network load.
            case EltaTiaConstants.cancelOrderSale:
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                if ((generalDao.countProductOrderData(false, false) > 0) || (generalDao.countAuditInventory(false)
                        > 0) || (generalDao.countPaymentDetails(false) > 0)) {
                    getPreviousOrders(clientID, context, true);
                    CRMAppUtil.startSyncService(context, "");
                } else {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, this, true);
                }
                break;

            // Request code 2218 with a stored-data entity passes it on through the common request;
            // a null result only reloads the offline data.
            case 2218:
                if (response != null) {
                    DataStorageEntity entity = (DataStorageEntity) response;
                    CRMVolleyNetworkUtil.commonRequest(context, entity, this);
                } else {
                    getPreviousOrders(clientID, context, true);
                }
                break;
            // An export result is a file opened for WhatsApp sharing; a null result means nothing
            // could be exported.
            case EltaTiaConstants.performExportData:
                if (response != null) {
                    DialogUtil.openWhatsAppByPdf(DMSOrderList.this, false, (File) response);
                } else {
                    CRMAppUtil.showToast(context, "No Data To Export.");
                }
                break;

            // A Boolean order-details result starts three further network loads, for products,
            // tracker and payments, over the same window, each passing that Boolean on.
            case EltaTiaConstants.insertOrderDetails:
                if (response instanceof Boolean) {
                    CRMNetworkUtil.loadOrderProduct(context, clientID, targetStartDate, targetEndDate, this, ((Boolean)
                            response));
                    CRMNetworkUtil.loadOrderTracker(context, clientID, targetStartDate, targetEndDate, this, ((Boolean)
                            response));
                    CRMNetworkUtil.loadPaymentDetails(context, clientID, targetStartDate, targetEndDate, this, ((Boolean)
                            response));
                }
                break;
            // Rebuilds the division choices with "All" at index 0; a null result leaves only
            // "All".
            case EltaTiaConstants.loadDivision:
                divisionSpinnerAdaptor.clear();
                ArrayList<String> divisionList = new ArrayList<>();
                if (response != null) {
                    divisionList.addAll((Collection<? extends String>) response);
                }
                divisionList.add(0, "All");
                divisionSpinnerAdaptor.addAll(divisionList);
                divisionSpinnerAdaptor.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only the OTP payment request reports an error to the user; every other failure is ignored,
     * so the list keeps its previous rows.
     */
    @Override
    public void onFail(String error, int requestCode) {
        if (requestCode == EltaTiaConstants.payWithOtpVerification) {
            CRMAppUtil.showToast(context, R.string.some_thing);
        }
    }

    /**
     * Builds a new adapter over ordersList on each call, so its full-row copy is a snapshot of
     * whatever is currently listed. It registers the count observer before asking
     * CRMOfflineDataUtil for the rows.
     */
    private void getPreviousOrders(String clientId, final Context context, boolean showLoader) {
        productOrderAdapter = new ProductOrderAdapter(ordersList, context);
        mRecyclerView.setAdapter(productOrderAdapter);
        productOrderAdapter.registerAdapterDataObserver(adapterDataObserver);
        CRMOfflineDataUtil.getPreviousNewOrderData(context, this, clientId, this.orderType, showLoader, orderId, billingId, isPurchaseTester, isIncomingOrder, false);
    }

    /**
     * Needs a connection and a phone number on the client's data record. The message comes from
     * the "Customer Registration OTP" template when one exists, otherwise from the built-in text.
     * Its **OTP** placeholder is replaced, so "Code **OTP**" with 4821 becomes "Code 4821".
     */
    public void OTPVerificationAgainstOrder(PreviousNewOrderBean previousOrderBean, String onetimePassword) {
        if (DialogUtil.checkInternetConnection(context)) {
            MyDataBean myDataBean = generalDao.getMyDataBeanByClient(previousOrderBean.getClientId(),
                    previousOrderBean.getClientId());
            SMSTemplats smsTemplate = BinarySearchPerform.searchSmsTemplatsBYTemplateName(SessionUtil.getSMSTemplats(context), "Customer Registration OTP");
            String message = "Your OTP for MAssist CRM for resetting password is **OTP**. %nMASSIST TEAM.";
            if (smsTemplate != null) {
                message = smsTemplate.getContant();
            }
            message = message.replace("**OTP**", "" + onetimePassword);
            if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1())) {
                CRMNetworkUtil.getOTP(context, myDataBean.getPhone1(), message, this, smsTemplate, "resend", false, myDataBean.getClient_Name());
            } else {
                Toast.makeText(this, "No Contact Details found.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows product lines in a dialog. The adapter works on the copy held in values, so searching
     * never changes orderProducts. Tapping a combo line loads that combo's products by order id
     * and combo id, opens a new dialog with them and closes this one. Long-pressing the header
     * builds a PDF of the client's orders.
     */
    private void viewDetailsProduct(final String title, final List<OrderProductEntity> orderProducts) {
        final Dialog bottomSheet = new Dialog(this);
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.setContentView(R.layout.dialog_widgets_client_list);
        bottomSheet.show();
        TextView header = (TextView) bottomSheet.findViewById(R.id.header);
        header.setText(title);
        header.setOnLongClickListener(view -> {
            CRMOfflineDataUtil.buildClientOrderDataPdf(context, DMSOrderList.this, true, clientID);
            return false;
        });
        ImageView close = (ImageView) bottomSheet.findViewById(R.id.close);
        close.setOnClickListener(view -> bottomSheet.dismiss());
        RecyclerView mRecyclerView = (RecyclerView) bottomSheet.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        List<OrderProductEntity> values = new ArrayList<>(orderProducts);
        OrderDetailsAdapter mAdapter = new OrderDetailsAdapter(context, values, orderType, isPurchaseTester, isShowProductName, isShowVariantName, isShowMrpOnly, isShowUnitPriceWithMrp, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object item, int requestCode) {
                OrderProductEntity productEntity = (OrderProductEntity) item;
                if (productEntity != null) {
                    List<OrderProductEntity> productEntities = generalDao.getOrderProductEntityByComboId(productEntity.getOrder_Id(), productEntity.getOrder_Id(), productEntity.getComboId());
                    if (productEntities != null && productEntities.size() > 0) {
                        viewDetailsProduct("Combo Details", productEntities);
                        bottomSheet.dismiss();
                    } else {
                        CRMAppUtil.showToast(context, "No Combo Details Found.");
                    }
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        EditText search = bottomSheet.findViewById(R.id.search_search_view);
        // Search is offered only when there are more than five lines; with 6 lines the hint ends
        // in " (6)". Each edit refills values with the lines whose text contains the query,
        // ignoring case, and an empty query restores every line whose text is non-empty.
        if (orderProducts.size() > 5) {
            bottomSheet.findViewById(R.id.clear_search).setOnClickListener(view -> search.setText(""));
            search.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + orderProducts.size() + ")");
            search.setVisibility(View.VISIBLE);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    values.clear();
                    values.addAll(Collections2.filter(orderProducts, (Predicate<OrderProductEntity>) input -> input != null && CRMStringUtil.isNonEmptyStr(input.toString()) && input.toString().toLowerCase().contains(s.toString().toLowerCase())));
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Without a "BillTemplate1" setting the colour print layout is used; otherwise the alternative
     * template is used. The mode argument is 0 from the print button, 1 from WhatsApp sharing and
     * 2 from the PDF fallback.
     */
    private void printOrder(PreviousNewOrderBean previousOrderBean, int isWhatsApp) {
        if (CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("BillTemplate1") == null)
            CRMBuildPrintWhatsApp.printColorPrint(this, previousOrderBean, isWhatsApp, generalDao);
        else
            CRMBuildPrintWhatsApp.printVegaPrint(this, previousOrderBean, isWhatsApp, generalDao);
    }

    /**
     * Used both as the legacy dialog id and as a request code; an OK result with this code reloads
     * the offline data.
     */
    static final int DATE_PICKER_ID = 1111;

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Stores the picked date in the day, month and year fields, with month zero-based as
     * DatePicker reports it, so the next DATE_PICKER_ID dialog opens there.
     */
    private final DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            int monthLength = String.valueOf(month + 1).length();
            int dayLength = String.valueOf(day).length();
        }
    };

    /**
     * Captures into fileName with CAMERA_PIC_REQUEST, so the photo lands in the camera branch of
     * onActivityResult.
     */
    private void openCamera() {
        CRMImageUtil.openCamera(this, this, fileName, CAMERA_PIC_REQUEST);
    }

    /**
     * Camera access (request 1) and image-storage access (request 2) are chained: granting 1 asks
     * for 2 if it is still missing, and the camera opens once both are held. The storage
     * permission is READ_MEDIA_IMAGES on Android 13 and later, and WRITE_EXTERNAL_STORAGE before
     * that. A denied or cancelled request shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
            case 2:
                if ((grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (requestCode == 1) {
                        if (ContextCompat.checkSelfPermission(this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        } else {
                            CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, fileName);
                        }
                    } else {
                        CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, fileName);
                    }

                } else if (requestCode == 1) {
                    Toast.makeText(this, "Permission to access Camera is " + "required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission to access photos, media and files" + " is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Request 4 comes from the PDF share buttons and only warns on an explicit denial;
            // after a grant, the user has to tap share again.
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission to access files is required" + " using EltaTia.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The timestamp uses the pattern ddMMyyyyhhmmss, whose hour field is 12-hour, and serves
        // as the fallback image name in the camera branch.
        Date d = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyhhmmss");
        String formattedDate = df.format(d);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Camera result: the photo is read back from fileName in CRMImageUtil.getFileDir and
            // decoded into bitmap. It is shown at 256 by 256 in tempReceivingImage when that view
            // is set, and the order and product ids are then cleared.
            if (requestCode == CAMERA_PIC_REQUEST) {
                Uri imageUriOfCapturedPhoto = null;
                ParcelFileDescriptor parcelFileDescriptor = null;
                File imageFile = new File(CRMImageUtil.getFileDir(context), fileName);
                imageUriOfCapturedPhoto = CRMImageUtil.getUriValue(DMSOrderList.this, imageFile);
                File f = new File(getCacheDir(), "vd");
                Uri uri = CRMImageUtil.getUriValue(context, f);
                // The camera branch continues only when the URI built for the cache file "vd" has
                // an authority; otherwise the result is ignored.
                if (uri.getAuthority() != null) {
                    String[] arr = uri.toString().split("/");
                    String imageName = arr[arr.length - 1];
                    if (imageName.indexOf(".") == -1) {

                        imageName = formattedDate;
                    }
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUriOfCapturedPhoto, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = (imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // The descriptor is closed in finally, whether decoding succeeded or
                            // the file was not found.
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (tempReceivingImage != null) {
                        Picasso.get().load(imageUriOfCapturedPhoto).resize(256, 256).into(tempReceivingImage);
                        tempReceivingImage.setTag(fileName);
                    }
                    cameraOrderId = "";
                    cameraProdId = "";
                }
            } else if (requestCode == 5001) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    String imagePath = CRMImageUtil.getPathFromURI(selectedImage, context);
                    String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    if (imageName.indexOf(".") == -1) {
                        imageName += ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImage, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = (imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    CRMAqueryWay.encodeImageToString(context, aq, cameraOrderId, imageName, cameraProdId, bitmap, 0, 0, "ProductReturn", "", "", "ProductReturn");
                    cameraOrderId = "";
                    cameraProdId = "";
                }
            } else if (requestCode == DATE_PICKER_ID) {
                getPreviousOrders(clientID, context, true);
            } else if (requestCode == 2022) {
                loadOrderByDate();
            } else {
                File f = new File(getCacheDir(), "vd");
                CRMImageUtil.getUriValue(context, f);
            }
        } else if (requestCode == 2075) {
            onBackPressed();
        } else if (requestCode == 2022) {
            getPreviousOrders(clientID, context, true);
        } else if (requestCode == 5001) {
            Toast.makeText(this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
            cameraOrderId = "";
            cameraProdId = "";
        }
    }

    /**
     * Unregisters the observer from the latest adapter and the sync receiver; any exception, such
     * as one for a receiver that was never registered, is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (productOrderAdapter != null) {
                productOrderAdapter.unregisterAdapterDataObserver(adapterDataObserver);
            }
            if (dataSyncBroadCast != null) {
                unregisterReceiver(dataSyncBroadCast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        onPerformBackPress();
    }

    /**
     * Screens opened with perform_back or for a single order return to the caller. Otherwise
     * MainActivity is started with a pageType of "Home", "MyClient" or "Today", chosen by the page
     * that opened this one, and this activity finishes.
     */
    private void onPerformBackPress() {
        if ((performBack) || (CRMStringUtil.isNonEmptyStr(orderId))) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(DMSOrderList.this, MainActivity.class);
            String pageType = "Today";
            if (fromHomePage) {
                pageType = "Home";
            } else if (fromMyData) {
                pageType = "MyClient";
            }
            i.putExtra("pageType", pageType);
            // CLEAR_TOP closes the activities above an existing MainActivity instead of stacking a
            // new one on top.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DMSOrderList.this.startActivity(i);
            DMSOrderList.this.finish();
        }
    }

    /**
     * Re-applies the theme colour to both toolbars. Unlike the block in onCreate, it also colours
     * previous_tool_bar and falls back to the default when no setting exists, and it leaves the
     * status bar alone.
     */
    private void themeSetting() {
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            this.themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }

    /**
     * Reports whether the device declares a camera feature; without one, "Take Photo" in
     * selectImage does nothing.
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * "Take Photo" checks the camera permission first (request 1), then the image-storage
     * permission (request 2), and opens the camera only when both are held; the permission
     * callbacks continue the same chain.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(DMSOrderList.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (checkCameraHardware(DMSOrderList.this)) {
                        if (ContextCompat.checkSelfPermission(DMSOrderList.this,
                                android.Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(DMSOrderList.this,
                                    new String[]{android.Manifest.permission.CAMERA},
                                    1);

                        } else {
                            if (ContextCompat.checkSelfPermission(DMSOrderList.this,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(DMSOrderList.this,
                                        new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            } else {
                                openCamera();
                            }
                        }
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Keeps the latest fix and address. The location argument must be non-null, because its
     * coordinates are read directly.
     */
    @Override
    public void onGetLocation(Location location, String address) {
        this.location = location;
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.addressValue = address;
    }

    /**
     * Opens the product screen in edit mode for this order. The order details stored under the
     * row's server order id supply the client and source extras, so that record is expected to
     * exist. The screen returns with request 2022.
     */
    private void performActionOnEdit(PreviousNewOrderBean previousOrderBean) {
        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(previousOrderBean.getServerOrderId());

        Intent intent = new Intent(context, NewProductList.class);
        intent.putExtra("fromHomePage", fromHomePage);
        intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
        intent.putExtra("client_type", orderDetailsEntity.getClient_Type());
        intent.putExtra("clientId", orderDetailsEntity.getClient_Id());
        intent.putExtra("clientName", orderDetailsEntity.getClient_Name());

        intent.putExtra("clientIdSource", orderDetailsEntity.getSourceClientId());
        intent.putExtra("client_type_source", orderDetailsEntity.getSource_Type());

        intent.putExtra("fromMyData", fromMyData);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("order_id", previousOrderBean.getOrderID());
        intent.putExtra("edit_order", true);
        intent.putExtra("purchase_tester", isPurchaseTester);
        intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
        DMSOrderList.this.startActivityForResult(intent, 2022);
    }

    /**
     * Opens the product screen with perform_action for this order as a purchase. Client extras
     * come from the order's local client and source extras from the given source client, each
     * added only when found. The screen returns with request 2022.
     */
    private void performAction(PreviousNewOrderBean previousOrderBean, ClientEntity clientEntitySource) {
        ClientEntity clientEntity = generalDao.getClientEntity(previousOrderBean.getClientId());

        Intent intent = new Intent(context, NewProductList.class);
        intent.putExtra("fromHomePage", fromHomePage);
        intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
        if (clientEntity != null) {
            intent.putExtra("client_type", clientEntity.getClientType());
            intent.putExtra("clientId", clientEntity.getClientId());
            intent.putExtra("clientName", clientEntity.getClientName());
        }
        if (clientEntitySource != null) {
            intent.putExtra("clientIdSource", clientEntitySource.getClientId());
            intent.putExtra("client_type_source", clientEntitySource.getClientType());
        }
        intent.putExtra("fromMyData", fromMyData);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("order_id", previousOrderBean.getOrderID());
        intent.putExtra("perform_action", true);
        intent.putExtra("purchase_tester", isPurchaseTester);
        intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
        startActivityForResult(intent, 2022);
    }

    /**
     * Its onReceive takes no action, so "com.sync" broadcasts change nothing on this screen.
     */
    class DataSyncedBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Shows previousOrderBeanList, which is the activity's ordersList itself, while
     * tempPreviousOrderBeanList keeps a copy of the full load that every filter pass reads. A pass
     * writes its matches back into the shared list and its pending rows into pendingOrderList,
     * then notifies, which also updates the tab counts.
     */
    class ProductOrderAdapter extends RecyclerView.Adapter<DMSOrderListViewHolder> implements Filterable {
        private final List<PreviousNewOrderBean> previousOrderBeanList;
        private final Context mContext;
        private List<PreviousNewOrderBean> tempPreviousOrderBeanList;

        public ProductOrderAdapter(List<PreviousNewOrderBean> productList, Context context) {
            this.previousOrderBeanList = productList;
            // The full-row copy is taken at construction; onResponse replaces it with each new
            // load through notifyDataSetChanged(products).
            this.tempPreviousOrderBeanList = new ArrayList<>(productList);
            mContext = context;
        }


        /**
         * Replaces the full-row copy and rebinds the currently shown rows; which rows are shown
         * only changes on the next filter pass.
         */
        public void notifyDataSetChanged(ArrayList<PreviousNewOrderBean> products) {
            this.tempPreviousOrderBeanList = new ArrayList<>(products);
            notifyDataSetChanged();
        }

        @Override
        public DMSOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dms_order_list, parent, false);
            return new DMSOrderListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final DMSOrderListViewHolder holder, final int position) {
            final PreviousNewOrderBean previousOrderBean = previousOrderBeanList.get(position);
            // Each bind re-reads the theme setting and tints the print and action buttons and the
            // date band to match, so a changed setting shows on the next bind.
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
            if (adminSetting != null) {
                themeColor = adminSetting.getType();
                if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorPrimaryDark));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorPrimaryDark));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    context.setTheme(R.style.AppTheme);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.rsm_header));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.rsm_header));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    context.setTheme(R.style.AppThemeRSM);
                } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.ba_header));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.ba_header));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    context.setTheme(R.style.AppThemeBA);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.brown_header));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.brown_header));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    context.setTheme(R.style.AppThemeZBM);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.indo_header));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.indo_header));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                    context.setTheme(R.style.AppThemeINDO);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.fnp_header));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.fnp_header));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                    context.setTheme(R.style.AppThemeFNP);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.red_header));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.red_header));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                    context.setTheme(R.style.AppThemeRED);
                } else {
                    holder.printOrder.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorPrimaryDark));
                    holder.action.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorPrimaryDark));
                    holder.order_date.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    context.setTheme(R.style.AppTheme);
                }
            }
            // sale_amount and no_of_sale_item first receive the order's values; for rows with
            // sale-against-order details they are overwritten further down with the sale's own
            // figures.
            holder.sale_amount.setText(previousOrderBean.getOrderAmount());
            holder.no_of_sale_item.setText(previousOrderBean.getTotalOrderQuantity() + "");
            holder.sale_date_time.setText(previousOrderBean.getOrderDate());
            holder.no_of_products.setText(previousOrderBean.getNoofProducts());
            holder.order_amount.setText(previousOrderBean.getOrderAmount());
            // The team-leader and order-by rows start hidden and reappear only for non-empty
            // names; the beat rows stay hidden.
            holder.ll_rh.setVisibility(View.GONE);
            holder.ll_order_by.setVisibility(View.GONE);
            holder.ll_beat.setVisibility(View.GONE);
            holder.beat_name.setVisibility(View.GONE);
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getClientName())) {
                holder.client_name.setText(previousOrderBean.getClientName());
            }
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getClientType())) {
                holder.client_type.setText(previousOrderBean.getClientType());
            }
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getEmployeeName())) {
                holder.ll_order_by.setVisibility(View.VISIBLE);
                holder.order_by.setText(previousOrderBean.getEmployeeName());
            }
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getTeamLeaderName())) {
                holder.ll_rh.setVisibility(View.VISIBLE);
                holder.rh_name.setText(previousOrderBean.getTeamLeaderName());
            }

            holder.order_date.setText(previousOrderBean.getOrderDate());
            StringBuilder title = new StringBuilder();
            title.append("order");
            // The label prefix is "Survey ID" for company "294". "Billing ID : " is used for
            // purchase lists with a billing id or rows of type "sale", and "Credit ID : " for
            // returns with a billing id. Sale types use "Sale ID : " ("Order Id : " with a
            // RetailerApp setting), and return types use "Return ID : ". Sale and return types
            // also change the share wording from "order" to "sale" or "return".
            String action = SessionUtil.getCompanyId(context).equalsIgnoreCase("294") ? "Survey ID" : "Order ID : ";
            if (orderType == OrderTypeEnum.PURCHASE.ordinal() && (CRMStringUtil.isNonEmptyStr(billingId) || previousOrderBean.getOrderType().equalsIgnoreCase("sale"))) {
                action = "Billing ID : ";
            } else if (CRMStringUtil.isNonEmptyStr(billingId) && orderType == OrderTypeEnum.RETURN.ordinal()) {
                action = "Credit ID : ";
            } else if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                action = "Sale ID : ";
                try {
                    AdminSetting AdminSettingInvoiceRetailer = generalDao.getAdminSettingFlag("RetailerApp");
                    if (AdminSettingInvoiceRetailer != null) {
                        action = "Order Id : ";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                title.delete(0, title.length());
                title.append("sale");
            } else if ((orderType == OrderTypeEnum.RETURN.ordinal()) || (orderType == OrderTypeEnum.INVOICE_RETURN.ordinal())) {
                title.delete(0, title.length());
                title.append("return");
                action = "Return ID : ";
            }
            String divisionType = previousOrderBean.getProDivision();
            // The label joins prefix, optional division and order id: prefix "Order ID : ",
            // division "North" and id "123" give "Order ID : North - 123". With
            // ManufactureOrderDetails set and manufacturer "M1" on the first product, it becomes
            // "Order ID : North - 123 (M1)". That manufacturer is also used in the PDF download
            // URL.
            String orderId = action + (CRMStringUtil.isNonEmptyStr(divisionType) ? (divisionType + " - ") : "") + previousOrderBean.getOrderID();
            StringBuilder manufacturer = new StringBuilder();
            if ((previousOrderBean.getProductsList() != null) && (previousOrderBean.getProductsList().size() > 0) && manufactureOrderDetails != null) {
                OrderProductEntity orderProductEntity = previousOrderBean.getProductsList().get(0);
                if (orderProductEntity != null) {
                    if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getManufacturer())) {
                        manufacturer.delete(0, manufacturer.length());
                        manufacturer.append(orderProductEntity.getManufacturer());
                        orderId += " (" + orderProductEntity.getManufacturer() + ")";
                    }
                }
            }
            holder.orderId.setText(orderId);
            // The server id is appended after a slash when it is non-empty and differs from both
            // the built label and the local order id, giving for example "Order ID : 123/987".
            if ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getServerOrderId())) &&
                    (!previousOrderBean.getServerOrderId().equalsIgnoreCase(orderId.toString())) && (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderID())) &&
                    (!previousOrderBean.getOrderID().equalsIgnoreCase(previousOrderBean.getServerOrderId()))) {
                orderId += "/" + previousOrderBean.getServerOrderId();
                holder.orderId.setText(orderId);
            }
            try {
                holder.orderId.setTextColor(Color.BLACK);
                // Rows whose isSync is false show their id in red.
                if (!previousOrderBean.isSync()) {
                    holder.orderId.setTextColor(Color.RED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.totalAmt.setVisibility(View.INVISIBLE);
            String text = "Order Time : " + previousOrderBean.getOrderDate();
            holder.orderDate.setText(text);
            // The total shows with two decimals after the currency text, so "1234.5" becomes
            // "1234.50". It stays hidden for tester purchases or an empty amount.
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderAmount())) {
                if (!isPurchaseTester) {
                    double val = Double.parseDouble(previousOrderBean.getOrderAmount());
                    text = CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", val);
                    holder.totalAmt.setText(text);
                    holder.totalAmt.setVisibility(View.VISIBLE);
                }
            }
            // The print button prints with mode 0, using the template chosen in printOrder.
            holder.printOrder.setOnClickListener(view -> printOrder(previousOrderBean, 0));
            // The timeline link replaces @Session, @OrderId, @EmpId and @date in the setting's URL
            // and appends the result to the web view base URL.
            AdminSetting orderTimeLine = generalDao.getAdminSettingFlag("OrderTimeLine");
            holder.orderTimeline.setGifImageResource(R.drawable.ani_incoming_orders);
            if (orderTimeLine != null) {
                holder.orderTimeline.setVisibility(View.VISIBLE);
                holder.orderTimeline.setOnClickListener(view -> CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + orderTimeLine.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@OrderId", previousOrderBean.getServerOrderId()).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@date", CRMStringUtil.getCurrentDateMMDDYY()), orderTimeLine.getDisplayName()));
            }
            AdminSetting aqLiveTruckTracking = generalDao.getAdminSettingFlag("live_truck_status");
            holder.orderTracking.setGifImageResource(R.drawable.truck);
            if (aqLiveTruckTracking != null) {
                // Live tracking is hidden unless the row is of type "Sale", or is a "purchase" row
                // with a quotation id other than "0" plus a van meter reading and a vehicle
                // number. In the URL, <TRIPNO> takes the reading and <TRUCKNO> takes the vehicle
                // number.
                if ((!previousOrderBean.getOrderType().equalsIgnoreCase("Sale")) && ((!previousOrderBean.getOrderType().equalsIgnoreCase("purchase")) || (!CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId())) || previousOrderBean.getQuotationId().equalsIgnoreCase("0") || (!CRMStringUtil.isNonEmptyStr(previousOrderBean.getVanSmeterReading())) || (!CRMStringUtil.isNonEmptyStr(previousOrderBean.getVehicleNo())))) {
                    holder.orderTracking.setVisibility(View.GONE);
                } else {
                    holder.orderTracking.setVisibility(View.VISIBLE);
                    holder.orderTracking.setOnClickListener(view -> {
                        Log.e("vehicle number", previousOrderBean.getVehicleNo());
                        Log.e("tracking link", (aqLiveTruckTracking.getNavigateURL().replace("<TRIPNO>", previousOrderBean.getVanSmeterReading()).replace("<TRUCKNO>", previousOrderBean.getVehicleNo())));
                        CRMAppUtil.openVerticalWebViewActivityZoomEnable(context, (aqLiveTruckTracking.getNavigateURL().replace("<TRIPNO>", previousOrderBean.getVanSmeterReading()).replace("<TRUCKNO>", previousOrderBean.getVehicleNo())), aqLiveTruckTracking.getDisplayName());
                    });
                }
            }


            // WhatsApp sharing needs its flag on and, when sales are punched online, a row whose
            // isSync is true. Without a connection, the click only shows a toast.
            if ((isWhatsAppEnable) && (previousOrderBean.isSync() || !isSaleOrderPunchOnline)) {
                holder.shareWhatsApp.setVisibility(View.VISIBLE);
                holder.shareWhatsApp.setOnClickListener(view -> {
                    if (DialogUtil.checkInternetConnection(context)) {
                        if (isSaleOrderPunchOnline) {
                            // In online-punch mode the order is fetched again by order id before
                            // sharing. The shared bean is rebuilt from the stored record found by
                            // server order id, and a missing record shows a wait message. Sale
                            // types share through printOrder mode 1, others through
                            // shareOrderWhatsApp.
                            CRMNetworkUtil.loadOrderDetails(context, previousOrderBean.getOrderID(), targetStartDate, targetEndDate, new CRMResponseListener() {
                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(previousOrderBean.getServerOrderId());
                                    if (orderDetailsEntity != null) {
                                        PreviousNewOrderBean previousOrderBean1 = CRMBuildQueries.getPreviousNewOrderBean(context, orderDetailsEntity, generalDao, orderType, null);
                                        if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                                            printOrder(previousOrderBean1, 1);
                                        } else {
                                            DialogUtil.shareOrderWhatsApp(DMSOrderList.this, previousOrderBean1.getOrderID(), null, themeColor);
                                        }
                                    } else {
                                        CRMAppUtil.showToast(context, "Order Details Not Found.Please wait for some time.");
                                    }

                                }

                                @Override
                                public void onFail(String responseMsg, int requestCode) {

                                }
                            }, true, true);
                        } else {
                            if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                                printOrder(previousOrderBean, 1);
                            } else {
                                DialogUtil.shareOrderWhatsApp(DMSOrderList.this, previousOrderBean.getOrderID(), null, themeColor);
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_internet_connection);
                    }
                });
            }
            holder.action.setVisibility(View.GONE);
            // The action button appears only for purchase rows whose isSync is true and that have
            // no quotation id or "0", which are the same rows the filter records as pending.
            if ((previousOrderBean.isSync()) && (CRMStringUtil.isEmptyStr(previousOrderBean.getQuotationId()) || previousOrderBean.getQuotationId().equalsIgnoreCase("0")) && orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                holder.action.setVisibility(View.VISIBLE);
            }
            // A click needs a connection. With BillingFromSourceChild set, the user first picks
            // the source client; otherwise the order's client-from record is used.
            holder.action.setOnClickListener(view -> {
                if (DialogUtil.checkInternetConnection(context)) {
                    ClientEntity clientEntitySource = generalDao.getClientEntity(previousOrderBean.getClientFrom());
                    if (billingFromSourceChild != null) {
                        DialogUtilOrderSale.showPlaceOrderSourceSelection(context, previousOrderBean.getClientFrom(), generalDao, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object item, int requestCode) {
                                ClientEntity clientEntity = generalDao.getClientEntity(item.toString());
                                performAction(previousOrderBean, clientEntity);
                            }

                            @Override
                            public void onDismiss(int requestCode) {

                            }
                        });
                    } else {
                        performAction(previousOrderBean, clientEntitySource);
                    }
                } else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                }
            });
            holder.viewDetailsProduct.setVisibility(View.VISIBLE);
            // Sale rows with no product lines and a zero amount hide their detail, print and share
            // controls; for example, an amount of "0.00" parses to 0.
            if ((previousOrderBean.getProductsList() != null) &&
                    (previousOrderBean.getProductsList().size() == 0) &&
                    (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) &&
                    CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderAmount()) &&
                    Double.parseDouble(previousOrderBean.getOrderAmount()) == 0) {
                holder.viewDetailsProduct.setVisibility(View.INVISIBLE);
                holder.printOrder.setVisibility(View.INVISIBLE);
                holder.shareWhatsApp.setVisibility(View.INVISIBLE);
                holder.sharePdf.setVisibility(View.INVISIBLE);
                holder.noOfProducts.setVisibility(View.INVISIBLE);
            }
            // The dialog title reads, for example, "Order Details (123)", or "Survey Details
            // (123)" for company "294".
            String dialogTitle = "Order Details ";
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294"))
                dialogTitle = "Survey Details ";
            dialogTitle += "(" + previousOrderBean.getOrderID() + ")";
            final String finalDialogTitle = dialogTitle;
            holder.viewDetailsProduct.setOnClickListener(view -> viewDetailsProduct(finalDialogTitle, previousOrderBean.getProductsList()));
            holder.viewDetailsProductBilling.setVisibility(View.INVISIBLE);
            // The billing-details button needs sale-against-order details with at least one
            // product line; its title includes that record's VAT2ApplicableOn value.
            if ((previousOrderBean.getSaleAgainstOrderDetails() != null) && (previousOrderBean.getSaleAgainstOrderProductList() != null) && previousOrderBean.getSaleAgainstOrderProductList().size() > 0) {
                holder.viewDetailsProductBilling.setVisibility(View.VISIBLE);
                holder.viewDetailsProductBilling.setOnClickListener(view -> viewDetailsProduct("Billing Details (" + previousOrderBean.getSaleAgainstOrderDetails().getVAT2ApplicableOn() + ")", previousOrderBean.getSaleAgainstOrderProductList()));
            }
            // receive status only applies when the client-type restriction does not block it
            boolean isEnableFlag = !(previousOrderReceiveOnClientType != null && (!CRMStringUtil.isEmptyStr(previousOrderBean.getClientType())) && ((!CRMStringUtil.isEmptyStr(previousOrderReceiveOnClientType.getSubGroup())) || !CRMAppUtil.isFlagAllow(previousOrderReceiveOnClientType, previousOrderBean.getClientType())));
            // Defaults come first: green approved text, a blue background and enabled buttons,
            // which the status rules below may override.
            holder.orderStatus.setTextColor(Color.GREEN);
            holder.orderStatus.setText(R.string.order_approved);
            holder.orderStatus.setVisibility(View.VISIBLE);
            holder.parentDmsView.setBackgroundResource(R.drawable.background_with_gradient_dark_blue);
            holder.action.setEnabled(true);
            holder.printOrder.setEnabled(true);
            // Status rules apply only outside the billing view. Rows with a quotation id other
            // than "0", or of type "sale", turn dark grey when the receive setting allows the
            // row's client type and isEnableFlag holds.
            if (CRMStringUtil.isEmptyStr(billingId)) {
                if ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId())) && (!previousOrderBean.getQuotationId().equalsIgnoreCase("0")) || previousOrderBean.getOrderType().equalsIgnoreCase("sale")) {
                    if (previousOrderReceive != null && CRMAppUtil.isFlagAllow(previousOrderReceive, previousOrderBean.getClientType()) && isEnableFlag) {
                        holder.orderStatus.setTextColor(Color.DKGRAY);
                        if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                            // In a purchase list, an active "TRUE" row with non-zero received and
                            // billed quantities shows billed-received in green; otherwise it keeps
                            // the approved text in dark grey.
                            if ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive())) && previousOrderBean.getIsActive().equalsIgnoreCase("TRUE") && previousOrderBean.getTotalReceivedQuantity() != 0 && previousOrderBean.getBilledTotalOrderQuantity() != 0) {
                                holder.orderStatus.setTextColor(context.getResources().getColor(R.color.green));
                                holder.orderStatus.setText(R.string.billed_received);
                                holder.orderStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Inactive sale rows with a remark show the remark with every "$" removed and
                    // trimmed, so "$Cancelled$ " becomes "Cancelled", and their action and print
                    // buttons are disabled.
                    if (previousOrderBean.getOrderType().equalsIgnoreCase("sale") && (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive())) && previousOrderBean.getIsActive().equalsIgnoreCase("False")) {
                        if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderRemark())) {
                            holder.orderStatus.setText(previousOrderBean.getOrderRemark().replaceAll("\\$", "").trim());
                            holder.action.setEnabled(false);
                            holder.printOrder.setEnabled(false);
                        }
                    }
                } else if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                    holder.orderStatus.setTextColor(Color.RED);
                    if ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive())) && previousOrderBean.getIsActive().equalsIgnoreCase("False")) {
                        holder.orderStatus.setText(R.string.waiting_for_approve);
                    } else
                        holder.orderStatus.setText(R.string.waiting_for_sale);
                    holder.orderStatus.setVisibility(View.VISIBLE);
                    holder.parentDmsView.setBackgroundResource(R.drawable.background_with_gradient_dark_grey);
                    if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderRemark())) {
                        holder.orderStatus.setText(previousOrderBean.getOrderRemark().replaceAll("\\$", "").trim());
                        holder.action.setEnabled(false);
                        holder.printOrder.setEnabled(false);
                    }
                } else {
                    holder.orderStatus.setTextColor(Color.GREEN);
                    holder.orderStatus.setText(R.string.order_approved);
                    holder.orderStatus.setVisibility(View.VISIBLE);
                    holder.parentDmsView.setBackgroundResource(R.drawable.background_with_gradient_dark_blue);
                }
            }
            // Both PDF buttons start hidden; the bill PDF button appears only when the row has
            // sale-against-order details.
            holder.sharePdf.setVisibility(View.GONE);
            holder.sharepdfBill.setVisibility(View.GONE);
            if (isWhatsAppEnablePdf) {
                holder.sharePdf.setVisibility(View.VISIBLE);
                if (previousOrderBean.getSaleAgainstOrderDetails() != null) {
                    holder.sharepdfBill.setVisibility(View.VISIBLE);
                }
                // Without the image-storage permission, the click only requests it (request 4). In
                // online mode a connection is required; after confirmation, DownloadTask fetches
                // "Invoice_<server id>", and cancelling the progress dialog cancels the download.
                // Any exception falls back to a local PDF: the sale type uses printOrder mode 2,
                // and other types build the bill locally and open it in WhatsApp.
                holder.sharePdf.setOnClickListener(view -> {
                    if (ContextCompat.checkSelfPermission(DMSOrderList.this,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DMSOrderList.this,
                                new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                4);
                    } else {
                        if (isWhatsAppEnablePdfOnline && !DialogUtil.checkInternetConnection(context)) {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                            return;
                        }
                        // The confirmation prompt names the row kind from title, as in "share sale
                        // details as a pdf", and passes request code 2212 to the dialog.
                        DialogUtil.showDialogDynamic(mContext, new OnDialogClick() {
                                    @Override
                                    public void onSubmitClick(Object item, int requestCode) {
                                        if (isWhatsAppEnablePdfOnline) {
                                            try {
                                                final ProgressDialog mProgressDialog = new ProgressDialog(DMSOrderList.this);
                                                mProgressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
                                                mProgressDialog.setIndeterminate(true);
                                                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                                mProgressDialog.setCancelable(true);
                                                mProgressDialog.show();
                                                // execute this when the downloader must be fired
                                                final DownloadTask downloadTask = new DownloadTask(DMSOrderList.this, mProgressDialog);
                                                // The download URL is built from the server order id
                                                // and the manufacturer name taken from the row's
                                                // first product, which may be empty.
                                                downloadTask.execute(CRMStringUtil.getPdfUrl(previousOrderBean.getServerOrderId(), context, manufacturer.toString()), "Invoice_" + previousOrderBean.getServerOrderId());
                                                mProgressDialog.setOnCancelListener(dialog -> downloadTask.cancel(true));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if ((orderType == OrderTypeEnum.SALE.ordinal())) {
                                                    printOrder(previousOrderBean, 2);
                                                } else {
                                                    try {
                                                        DialogUtil.openWhatsAppByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getOrderID(), true, true, "*"), previousOrderBean.getOrderID());
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                        } else {
                                            if ((orderType == OrderTypeEnum.SALE.ordinal())) {
                                                printOrder(previousOrderBean, 2);
                                            } else {
                                                try {
                                                    DialogUtil.openWhatsAppByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getOrderID(), true, true, "*"), previousOrderBean.getOrderID());
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDismiss(int requestCode) {

                                    }
                                }, "Do you want to share " + title + " details as a pdf on WhatsApp.",
                                R.drawable.ic_baseline_share, 2212, themeColor);
                    }
                });
                // Same flow as the order PDF, but keyed on the sale-against-order id, and the
                // fallback always builds the bill locally with no sale-type branch.
                holder.sharepdfBill.setOnClickListener(view -> {
                    if (ContextCompat.checkSelfPermission(DMSOrderList.this,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DMSOrderList.this,
                                new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? android.Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                4);
                    } else {
                        if (isWhatsAppEnablePdfOnline && !DialogUtil.checkInternetConnection(context)) {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                            return;
                        }
                        DialogUtil.showDialogDynamic(mContext, new OnDialogClick() {
                                    @Override
                                    public void onSubmitClick(Object item, int requestCode) {
                                        if (isWhatsAppEnablePdfOnline) {
                                            try {
                                                final ProgressDialog mProgressDialog = new ProgressDialog(DMSOrderList.this);
                                                mProgressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
                                                mProgressDialog.setIndeterminate(true);
                                                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                                mProgressDialog.setCancelable(true);
                                                mProgressDialog.show();
                                                // execute this when the downloader must be fired
                                                final DownloadTask downloadTask = new DownloadTask(DMSOrderList.this, mProgressDialog);
                                                // Uses the sale-against-order id for both the URL
                                                // and the file name, giving "Invoice_<that id>".
                                                downloadTask.execute(CRMStringUtil.getPdfUrl(previousOrderBean.getSaleAgainstOrderDetails().getOrder_Id(), context, manufacturer.toString()), "Invoice_" + previousOrderBean.getSaleAgainstOrderDetails().getOrder_Id());
                                                mProgressDialog.setOnCancelListener(dialog -> downloadTask.cancel(true));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                try {
                                                    DialogUtil.openWhatsAppByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getSaleAgainstOrderDetails().getOrder_Id(), true, true, "*"), previousOrderBean.getSaleAgainstOrderDetails().getOrder_Id());
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        } else {
                                            try {
                                                DialogUtil.openWhatsAppByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getSaleAgainstOrderDetails().getOrder_Id(), true, true, "*"), previousOrderBean.getSaleAgainstOrderDetails().getOrder_Id());
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDismiss(int requestCode) {

                                    }
                                }, "Do you want to share billing details as a pdf on WhatsApp.",
                                R.drawable.ic_baseline_share, 2212, themeColor);
                    }
                });
            }

            holder.sale_date_time.setVisibility(View.GONE);
            holder.ll_sale_item_amount.setVisibility(View.GONE);
            holder.ll_sale_amount.setVisibility(View.GONE);
            holder.ll_sale_items.setVisibility(View.GONE);
            holder.ll_billing_id.setVisibility(View.GONE);
            // For billed rows, the label "Billing ID : <VAT2ApplicableOn>/<order id>", the sale
            // time, the item count and the amount with two decimals replace the order values set
            // above.
            if (previousOrderBean.getSaleAgainstOrderDetails() != null) {
                OrderDetailsEntity orderDetailsEntity = previousOrderBean.getSaleAgainstOrderDetails();
                holder.ll_billing_id.setVisibility(View.VISIBLE);
                holder.sale_date_time.setVisibility(View.VISIBLE);
                holder.ll_sale_item_amount.setVisibility(View.VISIBLE);
                holder.ll_sale_amount.setVisibility(View.VISIBLE);
                holder.ll_sale_items.setVisibility(View.VISIBLE);
                String billingText = "Billing ID : " + orderDetailsEntity.getVAT2ApplicableOn() + "/" + orderDetailsEntity.getOrder_Id();
                holder.billing_id.setText(billingText);
                String saleDateTime = "Sale Time : " + orderDetailsEntity.getOrder_Date();
                holder.sale_date_time.setText(saleDateTime);
                holder.no_of_sale_item.setText(orderDetailsEntity.getNoOfProducts() + "");
                saleDateTime = CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f",
                        orderDetailsEntity.getOrder_Amt());
                holder.sale_amount.setText(saleDateTime);
            }
            // In a single-order view, an inactive row hides print, enables action and points it at
            // the edit flow, replacing the listener set above.
            if (CRMStringUtil.isNonEmptyStr(DMSOrderList.this.orderId) && (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive())) && previousOrderBean.getIsActive().equalsIgnoreCase("False")) {
                holder.printOrder.setVisibility(View.GONE);
                holder.action.setEnabled(true);
                holder.action.setOnClickListener(view -> performActionOnEdit(previousOrderBean));
            }

            // For company "183", the count label becomes "No. of Trucks" and the sale, amount and
            // billing rows are hidden, overriding the rules above.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                holder.no_of_text.setText("No. of Trucks");
                holder.sale_date_time.setVisibility(View.GONE);
                holder.ll_sale_item_amount.setVisibility(View.GONE);
                holder.ll_amount.setVisibility(View.GONE);
                holder.ll_sale_items.setVisibility(View.GONE);
                holder.ll_billing_id.setVisibility(View.GONE);
            }
        }

        /**
         * Counts only the shown, filtered rows, not the full-row copy.
         */
        @Override
        public int getItemCount() {
            return previousOrderBeanList.size();
        }

        /**
         * Each call returns a new Filter with its own empty pending list, so pending rows never
         * carry over between passes. Filtering reads the full copy and the activity's division and
         * custom-date fields; publishing replaces the shown rows and pendingOrderList.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                private final List<PreviousNewOrderBean> passPendingList = new ArrayList<>();

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<PreviousNewOrderBean> filteredList = new ArrayList<>();
                    // An empty query keeps every row, skips the division rule and records no
                    // pending rows, so Pending shows 0.
                    if (charString.isEmpty()) {
                        filteredList.addAll(tempPreviousOrderBeanList);
                    } else {
                        for (PreviousNewOrderBean orderEntity : tempPreviousOrderBeanList) {
                            // Rows whose division differs from the selected one are skipped; rows
                            // with no division always pass.
                            if ((CRMStringUtil.isNonEmptyStr(divisionStatus)) && orderEntity.getProDivision() != null && (!divisionStatus.equalsIgnoreCase(orderEntity.getProDivision()))) {
                                continue;
                            }
                            if (orderEntity.getClientFrom().contains(charString.toLowerCase())) {
                                filteredList.add(orderEntity);
                            }
                            // Named cases keep rows by date: "Today" and "Yesterday" match the
                            // order date text in either date format, "Custom Range" uses the
                            // custom fields, and "Last 7 Days" uses the order time value. Any
                            // other text, such as "temp" or a status name, keeps every row. Kept
                            // rows without a quotation id, or with "0", are recorded as pending.
                            switch (charString) {
                                case "Today":
                                    if ((orderEntity.getOrderDate().contains(CRMStringUtil.getCurrentDateMDYY())) || (orderEntity.getOrderDate().contains(CRMStringUtil.getCurrentDateMMDDYY()))) {
                                        filteredList.add(orderEntity);
                                        if ((CRMStringUtil.isEmptyStr(orderEntity.getQuotationId())) || orderEntity.getQuotationId().equalsIgnoreCase("0")) {
                                            passPendingList.add(orderEntity);
                                        }
                                    }
                                    break;
                                case "Yesterday":
                                    if ((orderEntity.getOrderDate().contains(CRMStringUtil.getCurrentDateTimeMDYesterday())) || (orderEntity.getOrderDate().contains(CRMStringUtil.getCurrentDateTimeMMDDYesterday()))) {
                                        filteredList.add(orderEntity);
                                        if ((CRMStringUtil.isEmptyStr(orderEntity.getQuotationId())) || orderEntity.getQuotationId().equalsIgnoreCase("0")) {
                                            passPendingList.add(orderEntity);
                                        }
                                    }
                                    break;
                                case "Custom Range":
                                    long startTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customsStartDate));
                                    long endTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customEndDate));
                                    // Moves the end bound forward by one day less one second,
                                    // 86,400,000 − 1,000 = 86,399,000 ms, so an end value at
                                    // midnight covers orders up to 23:59:59 that day.
                                    endTime += (24 * 60 * 60 * 1000) - (1000);
                                    if ((orderEntity.getOrderDateValue() >= startTime) && (orderEntity.getOrderDateValue() <= endTime)) {
                                        filteredList.add(orderEntity);
                                        if ((CRMStringUtil.isEmptyStr(orderEntity.getQuotationId())) || orderEntity.getQuotationId().equalsIgnoreCase("0")) {
                                            passPendingList.add(orderEntity);
                                        }
                                    }
                                    break;
                                case "Last 7 Days":
                                    // Keeps rows whose order time value is at or after
                                    // CRMStringUtil.last7Day(); there is no upper bound.
                                    long last7Day = CRMStringUtil.last7Day();
                                    if ((orderEntity.getOrderDateValue() >= last7Day)) {
                                        filteredList.add(orderEntity);
                                        if ((CRMStringUtil.isEmptyStr(orderEntity.getQuotationId())) || orderEntity.getQuotationId().equalsIgnoreCase("0")) {
                                            passPendingList.add(orderEntity);
                                        }
                                    }
                                    break;
                                default:
                                    filteredList.add(orderEntity);
                                    if ((CRMStringUtil.isEmptyStr(orderEntity.getQuotationId())) || orderEntity.getQuotationId().equalsIgnoreCase("0")) {
                                        passPendingList.add(orderEntity);
                                    }
                                    break;
                            }


                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    // Matched rows go back through FilterResults; pending rows stay in this
                    // Filter's own list and are copied over in publishResults.
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Both shared lists are replaced before the single notify, so the observer's
                    // count update sees matching totals for this pass.
                    previousOrderBeanList.clear();
                    previousOrderBeanList.addAll((ArrayList<PreviousNewOrderBean>) filterResults.values);
                    pendingOrderList.clear();
                    pendingOrderList.addAll(passPendingList);
                    notifyDataSetChanged();
                }
            };
        }
    }

}
