/*
 * Shows one client's previous orders, sales, returns or van unloads as a filterable list, with
 * per-row actions such as receive, pay, edit, cancel, print and share. Rows come from the local
 * database through CRMOfflineDataUtil.getPreviousNewOrderData, and results arrive back in
 * onResponse keyed by request type. A refresh first uploads any unsynced local orders, inventory
 * audits and payments, then reloads from the server through CRMNetworkUtil.loadOrderDetails. The
 * insertOrderDetails response fans out into product, tracker and payment loads, and later
 * responses rebuild the local list. Admin settings read in onCreate and initAdminFlag, together
 * with the order type and billing id passed in the intent, decide which labels and buttons each
 * row shows. The activity and ProductOrderAdapter share ordersList, and the adapter's filter
 * rewrites that list in place.
 */
package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.Window;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.Filterable;
import android.widget.Filter;
import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.net.Uri;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.CRMBuildPrintWhatsApp;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.CRMBillGenerateUtil;
import com.eltatia.Model.Category;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyTeamEmpListAsync;
import com.eltatia.service.DownloadTask;
import com.eltatia.adapters.MobileClientTypeDataAdapter;
import com.eltatia.adapters.OrderDetailsAdapter;
import com.eltatia.adapters.adapterViewHolder.MyProductOrderViewHolder;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.common.collect.Collections2;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import org.solovyev.android.views.llm.LinearLayoutManager;
import org.json.JSONArray;

/**
 * Also acts as the click, response and location listener for the helpers it calls, since it
 * overrides onClick, onResponse, onFail and onGetLocation. Most screen behaviour depends on
 * orderType and billingId from the intent, and on AdminSetting rows fetched by key from
 * GeneralDao.
 */
public class PreviousNewOrdersActivity extends MassistActivity {
    private Context context;
    /**
     * This is the same list object the adapter binds as previousOrderBeanList. Filtering clears
     * and refills it, so after a filter it holds only the visible rows, and showCurrentNumber
     * checks its size to choose between the list and the empty message.
     */
    private final List<PreviousNewOrderBean> ordersList = new ArrayList<>();
    /**
     * Read from the "order_id" extra and passed on to the local query. When it is non-empty, back
     * navigation returns to the previous screen instead of reopening MainActivity.
     */
    private String orderId;
    /**
     * Read from the "billing_id" extra. A non-empty value puts the screen in billing-detail mode:
     * it hides refresh, the division filter and the date chips, skips the server reload in
     * onResume, and switches row labels to Billing, Credit or Billed wording.
     */
    private String billingId;
    private boolean isPreviousReturn;
    private boolean isPreviousCancel;
    private boolean performBack;
    /**
     * Replaced by a new instance on every getPreviousOrders call. Code that filters through it
     * first checks it for null, because the first instance only appears in onResume.
     */
    private ProductOrderAdapter productOrderAdapter;
    private boolean isPreviousPay;
    private Location location;
    private boolean isRefundAmountEnable;
    private double latitude;
    private double longitude;
    /**
     * Ordinal from the "orderType" extra, 0 when absent. The code compares it both with literal
     * case numbers and with OrderTypeEnum ordinals, so changing the enum order changes which
     * branches run.
     */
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
    /**
     * Label of the last chosen date chip, such as "Today" or "Custom Range". It is reapplied as
     * the filter constraint after each reload so the chosen range survives a refresh, and it stays
     * null until the user picks a chip.
     */
    private String targetValueToShow;
    /**
     * Division picked in the division spinner. "All" is stored as an empty string, and the filter
     * then skips no rows on division.
     */
    private String divisionStatus;
    private String addressValue;
    private ArrayAdapter<String> divisionSpinnerAdaptor;
    private CRMAQuery aq;
    private RecyclerView mRecyclerView;
    private RecyclerView mobileClientTypeFilter;
    private ClientEntity clientEntity;
    private RecyclerView myDataEmployeeListRecyclerView;
    private ImageView my_qr_code;
    private AdminSetting manufactureOrderDetails;
    /**
     * Date range sent with every server load. It starts as yesterday to today and is replaced by a
     * chip choice or by the custom start and end fields.
     */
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
    /**
     * Both are reset to empty after every image result or a cancelled gallery pick.
     */
    private String cameraOrderId = "", cameraProdId = "";
    private String clientID = "";
    private boolean fromHomePage;
    private AdminSetting scratchCardUrlOnPreviousOrder;
    private String divisionTargetType;

    private boolean isShowMrpOnly;
    private boolean isShowProductName;

    /**
     * Set by initAdminFlag only for order types 0 and 2. When non-null, it gates the receive
     * button and receive status on each row, together with CRMAppUtil.isFlagAllow for the row's
     * client type.
     */
    AdminSetting previousOrderReceive = null;
    /**
     * Only fetched for order type 0. When present, rows whose client type is empty lose the
     * receive action unless the setting's sub group is empty and isFlagAllow accepts the row.
     */
    AdminSetting previousOrderReceiveOnClientType = null;
    private GeneralDao generalDao;
    /**
     * Theme code string that picks header, button and status-bar colours: "0" or any unknown value
     * uses the primary colours, "1" through "7" pick other palettes, and "2" and "3" share one.
     */
    private String themeColor = "0";
    private boolean isSaleOrderPunchOnline;
    private boolean isPurchaseTester;
    private LinearLayout divisionLayout;
    private boolean isVanSales;
    private boolean isIncomingOrder;
    Spinner divisionSpinner;

    /**
     * Comma-split list built from the navigate URL of the "saleorderapproved" setting. An active
     * order whose clientFrom appears here cannot be cancelled or edited under the purchase rules
     * in onBindViewHolder, while a null list blocks nothing.
     */
    List<String> valuesOfClientId;

    /**
     * Activity request code for the camera capture. The camera permission request also uses code
     * 1, but permission codes and activity result codes are separate channels.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Dialog id served by onCreateDialog. onActivityResult separately checks request code 1111,
     * which is an activity result code.
     */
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
    /**
     * ImageView handed back by the receiving details form when it asks for a picture. A chosen
     * camera or gallery image is previewed into it at 256 by 256 and tagged "vd.jpg".
     */
    private ImageView tempReceivingImage;
    /**
     * Seeded from the current date in onCreate and overwritten by pickerListener. The month is
     * zero-based, as Calendar and DatePickerDialog use it.
     */
    private int year;
    private int month;
    private int day;

    /**
     * onChanged fires on every full notifyDataSetChanged, including the one in publishResults, so
     * the empty-state view always follows the current list size. getPreviousOrders registers it on
     * each new adapter.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };

    /**
     * Stores the picked date in the year, month and day fields. The zero-based month is kept as-is
     * so onCreateDialog can pass it straight back to DatePickerDialog.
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
     * Shows the list when ordersList has rows and the no-data text when it is empty. In billing
     * mode the empty text also asks the user to refresh the order first, because this mode only
     * reads local data.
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
     * Receiver for the "com.sync" action registered in onCreate and unregistered in onDestroy. Its
     * onReceive body contains no statements.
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
        // The layout must be set before any findViewById below, because every view lookup in this
        // method depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_orders);


        context = this;

        // When the stored page title is "Collection", the screen is replaced by a web report
        // carrying the session id as its token. finish() does not return from onCreate, so the
        // setup below still runs on this instance.
        if (SharedPrefManager.getPreferences(this, "order_pageTitle").equalsIgnoreCase("Collection")) {
            String url = "/externalreport/PreviousOrder.html?tokenkey=" + SessionUtil.getSessionId(context);
            CRMAppUtil.openVerticalWebViewActivity(context, url, "Collection");
            finish();
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        tool_bar = findViewById(R.id.tool_bar);
        aq = new CRMAQuery(this);
        // Fetched before any admin setting lookup. The field is also used later by the adapter and
        // by loadOrderByDate.
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        setSupportActionBar(tool_bar);

        // The theme code is read early because the date chip adapter and employee list built later
        // in onCreate receive themeColor. themeSetting reads it again to colour the toolbars.
        AdminSetting tempThemeColor = generalDao.getAdminSettingFlag("themeColor");
        if (tempThemeColor != null) {
            themeColor = tempThemeColor.getType();
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The back arrow drawable is tinted white with SRC_IN so it shows on every coloured
        // toolbar theme.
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
        // The default range of yesterday to today is what onResume sends to the server before the
        // user picks any chip.
        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
        customsStartDate = findViewById(R.id.start_date);
        customsStartDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black, 0, 0, 0);
        // Both custom fields start with today's date, so Apply works at once and the end-date
        // picker gets a minimum date from the start field.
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

        // Normalized to "yes" or "no" so the equalsIgnoreCase calls on it in the adapter never run
        // on null.
        if (getIntent().hasExtra("viaBeat") && getIntent().getStringExtra("viaBeat").equalsIgnoreCase("yes"))
            viaBeat = "yes";
        else
            viaBeat = "no";

        if (getIntent().getStringExtra("clientId") != null)
            clientID = getIntent().getStringExtra("clientId");

        if (getIntent().getStringExtra("divisionTargetType") != null)
            divisionTargetType = getIntent().getStringExtra("divisionTargetType");

        // An "All" division target is stored as an empty string so it means no division
        // restriction for the screens opened from the receive action.
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType) && divisionTargetType.equalsIgnoreCase("All"))
            divisionTargetType = "";
        isVanSales = getIntent().getBooleanExtra("isVenSales", false);
        isIncomingOrder = getIntent().getBooleanExtra("isIncoming_order", false);
        View refreshButton = findViewById(R.id.refresh);
        // A tap reloads only when no DataStorageEntity rows are queued and the stored refresh time
        // is unset (0) or already reached. Otherwise it reports that data is syncing, starts the
        // sync service and sets the "firstMyDataClient" preference instead.
        refreshButton.setOnClickListener(view -> {

            if (generalDao.countDataStorageEntityData() <= 0 && (SessionUtil.getMyDataRefreshTimeInterval(context) == 0L || Calendar.getInstance().getTimeInMillis() >= SessionUtil.getMyDataRefreshTimeInterval(context))) {
                // block repeated taps for a few seconds
                refreshButton.setEnabled(false);
                // Re-enabling goes through the main looper after 5000 ms, so a burst of taps
                // starts at most one reload in that window.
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

        // The QR code button is only shown and wired when the session company id equals "101".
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

        // Billing mode has nothing to refresh or filter by division, so both controls are hidden.
        if (CRMStringUtil.isNonEmptyStr(billingId)) {
            View refresh = findViewById(R.id.refresh);
            refresh.setVisibility(View.GONE);
            divisionLayout.setVisibility(View.GONE);
        }


        TextView title = tool_bar.findViewById(R.id.title);
        final StringBuilder headerTitleBuilder = new StringBuilder();
        noDataAvailable = findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        // Builds the toolbar title from the order type. Types not listed here leave the builder
        // empty, so only the client name suffix added below may appear.
        switch (orderType) {
            case 0: { // order


                // For company id "294" the title is "Previous Survey". The break leaves the switch
                // before the billing and tester title checks.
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


                // A return screen opened in billing mode shows the credit details title; otherwise
                // it shows the previous return title.
                if (CRMStringUtil.isNonEmptyStr(billingId) && orderType == OrderTypeEnum.valueOf("RETURN").ordinal()) {
                    headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.credit_details));
                } else {
                    headerTitleBuilder.append(CRMStringUtil.getString(context, R.string.previous_return));
                }

                break;

            case 1: { // sale

                // When a "RetailerApp" setting row exists, the sale screen is titled as the user's
                // own orders. Otherwise van sales use the configured sale name, for example
                // "Previous " followed by that name.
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


        // The "CurrencyUpdation" preference is cleared first so a currency from an earlier client
        // does not carry over. It is set again only when the setting exists and this client has a
        // non-empty degree.
        AdminSetting currency_updation = generalDao.getAdminSettingFlag("CurrencyUpdation");

        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", "");
        if (CRMStringUtil.isNonEmptyStr(clientID)) {
            clientEntity = generalDao.getClientEntity(clientID);
            if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientName())) {
                // The client name goes in parentheses after the type title, for example "Previous
                // Orders (Client Name)".
                headerTitleBuilder.append(" (").append(clientEntity.getClientName()).append(")");
                if (currency_updation != null && CRMStringUtil.isNonEmptyStr(clientEntity.getDegree())) {
                    SharedPrefManager.SetPreferences(context, "CurrencyUpdation", clientEntity.getDegree());
                }
            }
        }

        title.setText(headerTitleBuilder.toString());

        // Must run after orderType is read, because it switches on it, and before the payment,
        // return and division controls below, which read the flags it sets.
        initAdminFlag();

        // Registration failures are only logged, so the screen still opens without the receiver.
        try {
            dataSyncBroadCast = new DataSyncedBroadCast();
            registerReceiver(dataSyncBroadCast, new IntentFilter("com.sync"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Seeds the fields that onCreateDialog passes to the date picker when the dialog id is
        // DATE_PICKER_ID.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        View paymentHistory = findViewById(R.id.payment_history);
        // The payment history button follows the pay flag chosen by initAdminFlag for this order
        // type.
        paymentHistory.setVisibility(isPreviousPay ? View.VISIBLE : View.GONE);

        paymentHistory.setOnClickListener(v -> {
            Intent intent = new Intent(PreviousNewOrdersActivity.this, PaymentHistoryActivity.class);
            intent.putExtra("clientId", getIntent().getExtras().getString("clientId"));
            startActivity(intent);
        });

        View returns = findViewById(R.id.my_returns);
        // The returns button appears only on the PURCHASE screen, with the previous-return flag on
        // and outside billing mode.
        returns.setVisibility(orderType == OrderTypeEnum.PURCHASE.ordinal() && isPreviousReturn && CRMStringUtil.isEmptyStr(billingId) ? View.VISIBLE : View.GONE);

        returns.setOnClickListener(v -> {
            Intent intent = new Intent(PreviousNewOrdersActivity.this, ClientReturnsActivity.class);
            intent.putExtra("clientId", Objects.requireNonNull(getIntent().getExtras()).getString("clientId"));
            startActivity(intent);
        });

        // The date chips exist only outside billing mode; in billing mode targetValueToShow stays
        // unset and rows are never date-filtered.
        if (CRMStringUtil.isEmptyStr(billingId)) {
            performSpinnerItem();
        }

        // Starts a background sync when any unsynced product orders, inventory audits or payment
        // details are stored locally.
        if (generalDao.countProductOrderData(false, false) > 0 ||
                generalDao.countAuditInventory(false) > 0 ||
                generalDao.countPaymentDetails(false) > 0) {
            // unsynced local data is pending
            CRMAppUtil.startSyncService(context, "");
        }

        // These two settings carry, in their navigate URL, the age limit that
        // isTimeBooleanByNumber checks against the order date before sale or order edit and cancel
        // appear. A missing setting or "0" disables those paths.
        dmsEditSaleDuration = generalDao.getAdminSettingFlag("DMSEditSaleDuration");

        dmsEditOrderDuration = generalDao.getAdminSettingFlag("DMSEditOrderDuration");

        saleOrderApproved = generalDao.getAdminSettingFlag("saleorderapproved");

        manufactureOrderDetails = generalDao.getAdminSettingFlag("ManufactureOrderDetails");

        previousOrderReceivingDetailsForm = generalDao.getAdminSettingFlag("previousOrderReceivingDetailsForm");

        scratchCardUrlOnPreviousOrder = generalDao.getAdminSettingFlag("scratchCardUrlOnPreviousOrder");

        // The approved source client ids live in the setting's navigate URL as a comma-separated
        // list.
        if (saleOrderApproved != null && CRMStringUtil.isNonEmptyStr(saleOrderApproved.getNavigateURL())) {
            valuesOfClientId = Arrays.asList(saleOrderApproved.getNavigateURL().split(","));
        }
        // Rights id "75" gates editing purchase orders and "70" gates the rule-based cancel paths.
        // Each bean stays null when the right is missing or the rights list is empty.
        ArrayList<ClientRightsBean> rightsBeans = SessionUtil.getClientRights(context);
        if (rightsBeans != null && rightsBeans.size() > 0) {
            clientRightsBeanDMSSaleOrderEdit = BinarySearchPerform.clientRightsBean(rightsBeans, "75");
        }

        if (rightsBeans != null && rightsBeans.size() > 0) {
            clientRightsBeanDMSSaleOrderCancel = BinarySearchPerform.clientRightsBean(rightsBeans, "70");
        }

        // Orders, purchases and returns read the order edit and remark settings, while sales read
        // the sale ones. Other types leave both null, so edit-by-flag and remarks never show for
        // them.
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
        if (proDivisionAdminSetting != null) {
            // The division spinner is offered only for types 0 and 4 outside billing mode. Its
            // items arrive later in onResponse under loadDivision, with "All" inserted first.
            if ((orderType == 0 || orderType == 4) && CRMStringUtil.isEmptyStr(billingId)) {

                divisionLayout.setVisibility(View.VISIBLE);
                divisionSpinnerAdaptor = ViewModelController.setUpAutoCompleteText(context, divisionSpinner);
                divisionSpinner.setAdapter(divisionSpinnerAdaptor);
                CRMOfflineDataUtil.loadDivision(context, this, false);

                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Picking a division refilters the current rows. With no chip chosen, the
                        // constraint "temp" reaches the default case of the filter switch, which
                        // keeps every row that passes the division check.
                        if (divisionSpinner.getSelectedItem() != null && CRMStringUtil.isNonEmptyStr(divisionSpinner.getSelectedItem().toString())) {
                            divisionStatus = divisionSpinner.getSelectedItem().toString();
                            if (divisionStatus.equalsIgnoreCase("All"))
                                divisionStatus = "";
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
        // Runs after previous_tool_bar is bound, because themeSetting colours it.
        themeSetting();

        changeSelection.setOnClickListener(view -> showTheListSelectionEmployeeForMyData(true));

        teleSalesSaleAgainstOrder = generalDao.getAdminSettingFlag("teleSales_SaleAgainstOrder");
        // Fills tempNoSurveyList with the remarks loaded under the "No Survey" label.
        CRMOfflineDataUtil.loadAllRemarksInString(context, null, true, 0, "No Survey", tempNoSurveyList);
        // The quantity-restriction and van settings are only needed for editing van sales, so they
        // are fetched only on van-sales screens.
        if (isVanSales) {
            restrictVanSalesQuantityOnEditSale = generalDao.getAdminSettingFlag("restrictVanSalesQuantityOnEditSale");
            vanSales = generalDao.getAdminSettingFlag("Van_Sales");
        }
    }

    /**
     * Runs MyTeamEmpListAsync on the shared thread pool to fill the employee list. When the
     * callback reports performEmployeeUpdateSelection it calls itself again without a progress bar
     * to redraw the new selection.
     */
    public void showTheListSelectionEmployeeForMyData(boolean isShowProgressBar) {

        MyTeamEmpListAsync myTeamEmpListAsync = new MyTeamEmpListAsync(context, myDataEmployeeListRecyclerView, isShowProgressBar, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int requestCode) {
                if (requestCode == EltaTiaConstants.performEmployeeUpdateSelection) {
                    showTheListSelectionEmployeeForMyData(false);
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, themeColor);
        myTeamEmpListAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the four date chips. The chosen chip's index sets the range: 0 is today to today, 1
     * is yesterday to yesterday, 2 is the last-7-day start to today, and 3 shows the custom fields
     * without loading.
     */
    private void performSpinnerItem() {

        ArrayList<Category> tempDateList = new ArrayList<>();
        tempDateList.add(new Category("Today"));
        tempDateList.add(new Category("Yesterday"));
        tempDateList.add(new Category("Last 7 Days"));
        tempDateList.add(new Category("Custom Range"));
        dateWiseFilterRecyclerView = DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, dateWiseFilter, R.id.selection_layout, R.string.client_type, tempDateList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int position) {
                customOptionDate.setVisibility(View.GONE);
                // The index is found by searching the chip list for the clicked object, so chip
                // order here must match the switch cases below.
                int spinnerSelectedValue = tempDateList.indexOf(o);
                targetValueToShow = o.toString();
                switch (spinnerSelectedValue) {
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

                    // Custom Range falls through to default without changing the range; the load
                    // waits for the Apply button handled in onClick.
                    case 3:
                        customOptionDate.setVisibility(View.VISIBLE);

                    default:
                        break;
                }
                // Offline, the current rows are filtered locally by the chip label. Online, the
                // range is reloaded from the server, and loadOrderByDate or the loadPreviousOrder
                // response reapplies the label.
                if (spinnerSelectedValue != 3) {
                    if (!DialogUtil.checkInternetConnection(context)) {
                        if (productOrderAdapter != null) {
                            productOrderAdapter.getFilter().filter(o.toString());
                        }
                    } else {
                        loadOrderByDate();
                    }
                }

            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, R.drawable.filter_back_header_drawable, themeColor);
    }

    /**
     * Both date fields open a picker. Apply refuses to load while either field is empty and marks
     * the empty one with an error; otherwise it copies both texts into the target range and
     * reloads.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_date) {
            openDatePickerDialog(customsStartDate);
        } else if (id == R.id.end_date) {
            openDatePickerDialog(customEndDate);
        } else if (id == R.id.apply_dates) {
            if (CRMStringUtil.isEmptyStr(customsStartDate)) {
                customsStartDate.setError("Please Select Start Date");
            } else if (CRMStringUtil.isEmptyStr(customEndDate)) {
                customEndDate.setError("Please Select End Date");
            } else {
                targetStartDate = CRMStringUtil.getTextFromView(customsStartDate);
                targetEndDate = CRMStringUtil.getTextFromView(customEndDate);
                loadOrderByDate();
            }
        }
    }

    /**
     * Seeds the picker from the field's current text when it has one, and from today otherwise.
     */
    private void openDatePickerDialog(final TextView view) {

        final Calendar newCalendar = Calendar.getInstance();
        if (CRMStringUtil.isNonEmptyStr(view)) {
            newCalendar.setTimeInMillis(CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(view)));
        }
        int mYear = newCalendar.get(Calendar.YEAR);
        int mMonth = newCalendar.get(Calendar.MONTH);
        int mDay = newCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, (datePicker, year, monthOfYear, dayOfMonth) -> {

            newCalendar.set(Calendar.YEAR, year);
            newCalendar.set(Calendar.MONTH, monthOfYear);
            newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String date = CRMStringUtil.getCurrentDateMMDDYY(newCalendar);
            // After a start date is chosen, the end field is set to it when the end is empty or
            // not later than the new start, so the range never ends before it begins. For example,
            // choosing the 12th as start while the end shows the 10th moves the end to the 12th.
            if (view.getId() == R.id.start_date) {
                if (CRMStringUtil.isEmptyStr(customEndDate)) {
                    customEndDate.setText(date);
                } else {
                    try {
                        // Parsing the end text may throw; the error is logged and the end field is
                        // left as it was.
                        long endTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customEndDate));
                        if (endTime <= newCalendar.getTimeInMillis()) {
                            customEndDate.setText(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            view.setText(date);
        }, mYear, mMonth, mDay);
        // The end picker cannot go earlier than the start date's parsed time in milliseconds.
        if (view.getId() == R.id.end_date && CRMStringUtil.isNonEmptyStr(customsStartDate)) {
            long endTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customsStartDate));
            datePickerDialog.getDatePicker().setMinDate(endTime);
        }
        datePickerDialog.show();
    }

    /**
     * Turns admin setting rows into booleans for the current order type. A flag is on only when
     * its row exists and its visible field equals "1"; a missing row or any other value leaves it
     * off.
     */
    private void initAdminFlag() {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting printerFlag = generalDao.getAdminSettingFlag("myorder_printer");
        // Printing is looked up without a null-or-empty check on the visible field, unlike the
        // other flags below.
        isPrinterEnable = (printerFlag != null && printerFlag.getIsVisible().equalsIgnoreCase("1"));

        // Each order type maps to its own setting keys; fields left null for a type turn the
        // matching flags off in the checks after the switch.
        AdminSetting refundLayoutFlag, payAdminSetting, returnAdminSetting, whatsAppSetting, whatsAppPdfSetting, payOtpSetting, filterViaEmailPdf;
        AdminSetting cancelFlag = null;
        AdminSetting autoWhatsAppSetting = null;

        switch (orderType) {
            case 0:
                refundLayoutFlag = generalDao.getAdminSettingFlag("refundLayoutEnableOrder");
                payAdminSetting = generalDao.getAdminSettingFlag("previous_order_pay");
                returnAdminSetting = generalDao.getAdminSettingFlag("previous_order_return");
                // Only type 0 fetches a cancel flag, so isPreviousCancel is false on every other
                // screen.
                cancelFlag = generalDao.getAdminSettingFlag("previous_order_cancel");
                autoWhatsAppSetting = generalDao.getAdminSettingFlag("Order_AutoWhatsApp");
                payOtpSetting = generalDao.getAdminSettingFlag("pay_otp_varification");
                previousOrderReceive = generalDao.getAdminSettingFlag("previous_order_receive");
                previousOrderReceiveOnClientType = generalDao.getAdminSettingFlag("previousOrderReceiveOnClientType");
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("order_whats_app_pdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("order_whats_app");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
                // DivisionWiseProduct serves orders and returns, while sale-like types use
                // DivisionWiseProductOnSale. Types 8, 9 and default leave the division setting
                // null, which keeps the division spinner hidden.
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                break;

            case 1:
                payAdminSetting = generalDao.getAdminSettingFlag("previous_sale_pay");
                refundLayoutFlag = generalDao.getAdminSettingFlag("refund_layout_Enable");
                returnAdminSetting = generalDao.getAdminSettingFlag("previous_sale_return");
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("sale_whats_app_pdf");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("sale_whats_app");
                autoWhatsAppSetting = generalDao.getAdminSettingFlag("Sale_AutoWhatsApp");
                payOtpSetting = generalDao.getAdminSettingFlag("pay_otp_varification");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
                break;

            case 2:
                refundLayoutFlag = null;
                payAdminSetting = null;
                returnAdminSetting = null;
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("bulk_return_whats_app_pdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("bulk_return_whats_app");
                autoWhatsAppSetting = generalDao.getAdminSettingFlag("Bulkreturn_AutoWhatsApp");
                payOtpSetting = null;
                previousOrderReceive = generalDao.getAdminSettingFlag("previous_return_receive");
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
                break;

            case 3:
                refundLayoutFlag = null;
                payAdminSetting = null;
                returnAdminSetting = null;
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("invoice_whats_app_pdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("invoice_whats_app");
                autoWhatsAppSetting = null;
                payOtpSetting = null;
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
                break;

            case 5:
                refundLayoutFlag = null;
                payAdminSetting = null;
                returnAdminSetting = null;
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("sale_whats_app_pdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("sale_whats_app");
                autoWhatsAppSetting = generalDao.getAdminSettingFlag("Sale_AutoWhatsApp");
                payOtpSetting = null;
                proDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
                break;
            // Types 8 and 9 share the van share settings and have no pay, return, refund or OTP
            // flags.
            case 8:
            case 9:
                refundLayoutFlag = null;
                payAdminSetting = null;
                returnAdminSetting = null;
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("van_whats_app_pdf");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("van_whats_app");
                autoWhatsAppSetting = null;
                payOtpSetting = null;
                break;
            default:
                refundLayoutFlag = null;
                payAdminSetting = null;
                returnAdminSetting = null;
                whatsAppSetting = null;
                whatsAppPdfSetting = null;
                autoWhatsAppSetting = null;
                payOtpSetting = null;
                filterViaEmailPdf = null;
                break;


        }

        AdminSetting sharedPunchOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        isSaleOrderPunchOnline = (sharedPunchOnline != null && CRMStringUtil.isNonEmptyStr(sharedPunchOnline.getIsVisible()) && sharedPunchOnline.getIsVisible().equalsIgnoreCase("1"));
        isWhatsAppEnable = (whatsAppSetting != null && CRMStringUtil.isNonEmptyStr(whatsAppSetting.getIsVisible()) && whatsAppSetting.getIsVisible().equalsIgnoreCase("1"));
        isAutoWhatsAppEnable = (autoWhatsAppSetting != null && CRMStringUtil.isNonEmptyStr(autoWhatsAppSetting.getIsVisible()) && autoWhatsAppSetting.getIsVisible().equalsIgnoreCase("1"));

        isPreviousPay = (payAdminSetting != null && CRMStringUtil.isNonEmptyStr(payAdminSetting.getIsVisible()) && payAdminSetting.getIsVisible().equalsIgnoreCase("1"));
        isPreviousReturn = (returnAdminSetting != null && CRMStringUtil.isNonEmptyStr(returnAdminSetting.getIsVisible()) && returnAdminSetting.getIsVisible().equalsIgnoreCase("1"));
        isRefundAmountEnable = (refundLayoutFlag != null && CRMStringUtil.isNonEmptyStr(refundLayoutFlag.getIsVisible()) && refundLayoutFlag.getIsVisible().equalsIgnoreCase("1"));
        isPreviousCancel = (cancelFlag != null && CRMStringUtil.isNonEmptyStr(cancelFlag.getIsVisible()) && cancelFlag.getIsVisible().equalsIgnoreCase("1"));
        isPayVerifyByOTP = (payOtpSetting != null && CRMStringUtil.isNonEmptyStr(payOtpSetting.getIsVisible()) && payOtpSetting.getIsVisible().equalsIgnoreCase("1"));

        // PDF sharing is on when the visible field is "1". It uses the server-made PDF only when
        // the display order is also "2"; otherwise PDFs are built locally or printed.
        if (whatsAppPdfSetting != null) {
            isWhatsAppEnablePdf = (CRMStringUtil.isNonEmptyStr(whatsAppPdfSetting.getIsVisible()) && whatsAppPdfSetting.getIsVisible().equalsIgnoreCase("1"));
            isWhatsAppEnablePdfOnline = isWhatsAppEnablePdf && (CRMStringUtil.isNonEmptyStr(whatsAppPdfSetting.getDisplayOrder()) && whatsAppPdfSetting.getDisplayOrder().equalsIgnoreCase("2"));
        }
        if (filterViaEmailPdf != null) {
            isEmailSharePdf = (CRMStringUtil.isNonEmptyStr(filterViaEmailPdf.getIsVisible()) && filterViaEmailPdf.getIsVisible().equalsIgnoreCase("1"));
        }

        // When refund is on and its display order is "1", rows hide both the paid and the
        // remaining amount.
        isRefundAmountEnablePaid = isRefundAmountEnable && (refundLayoutFlag != null && CRMStringUtil.isNonEmptyStr(refundLayoutFlag.getDisplayOrder()) && refundLayoutFlag.getDisplayOrder().equalsIgnoreCase("1"));
        AdminSetting productVariantAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        // Product and variant names both show when the setting is absent or its display order is
        // empty or "0". Display order "1" shows only the product name, "2" only the variant name,
        // and any other value neither.
        isShowProductName = (productVariantAdminSetting == null || CRMStringUtil.isEmptyStr(productVariantAdminSetting.getDisplayOrder()) || productVariantAdminSetting.getDisplayOrder().equalsIgnoreCase("0"));
        isShowVariantName = isShowProductName;
        if (!isShowProductName) {
            isShowProductName = productVariantAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = productVariantAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
        }

        AdminSetting showMrpModule = generalDao.getAdminSettingFlag("orderProductMrp");
        // The MRP total shows whenever the "orderProductMrp" row exists. Unit price with MRP also
        // needs its display order to be "1".
        isShowMrpOnly = (showMrpModule != null);
        if (isShowMrpOnly) {
            isShowUnitPriceWithMrp = (CRMStringUtil.isNonEmptyStr(showMrpModule.getDisplayOrder()) && showMrpModule.getDisplayOrder().equalsIgnoreCase("1"));
        }

    }

    @Override
    protected void onResume() {
        // Every resume rebuilds the adapter, because both branches reach getPreviousOrders,
        // directly or after the server load.
        super.onResume();

        // A server reload on resume happens only for screens opened with perform_back, incoming
        // orders or van sales, when online and outside billing mode. Otherwise the local rows are
        // shown as they are.
        if ((performBack || isIncomingOrder || isVanSales)
                && DialogUtil.checkInternetConnection(this) && CRMStringUtil.isEmptyStr(billingId)) {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            // The server is queried only when nothing local is waiting to upload. With pending
            // rows the local list is shown and sync is started instead, so unsent orders are not
            // overwritten by the server copy.
            if (generalDao.countProductOrderData(false, false) <= 0 && generalDao.countAuditInventory(false) <= 0 && generalDao.countPaymentDetails(false) <= 0) {
                CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, this, true);
            } else {
                getPreviousOrders(clientID, context, true);
                CRMAppUtil.startSyncService(context, "");
            }
        } else {
            getPreviousOrders(clientID, context, true);
        }
    }

    /**
     * Reloads the chosen date range from the server. Both callbacks of the upload lead to the same
     * server load, so a failed upload never blocks the refresh.
     */
    public void loadOrderByDate() {

        if (generalDao.countProductOrderData(false, false) <= 0 && generalDao.countAuditInventory(false) <= 0 && generalDao.countPaymentDetails(false) <= 0) {
            CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, this, true);
        } else {
            // Pending local data is uploaded first; orders are reloaded whether the upload succeeds or fails
            CRMNetworkUtil.uploadOrderInventory(this, generalDao, new CRMResponseListener() {
                @Override
                public void onFail(String response, int requestCode) {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, PreviousNewOrdersActivity.this, true);
                }

                @Override
                public void onResponse(Object response, int requestCode) {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, PreviousNewOrdersActivity.this, true);

                }
            }, generalDao.countProductOrderData(false, false) > 0);
            // The chip filter is applied at once to the rows already shown, so the list matches
            // the chosen range while the upload and reload are still running.
            if (CRMStringUtil.isNonEmptyStr(targetValueToShow) && productOrderAdapter != null) {
                productOrderAdapter.getFilter().filter(targetValueToShow);
            }
        }

    }


    /**
     * Fetches the employee's working areas from the server and replaces the stored offline copy.
     * It returns without a callback when offline, or when onn_off is non-empty and not "onn", so
     * callers then get neither onResponse nor onFail.
     */
    private void getMyWorkingHoursOnOffPlace(final String targetMessage, String onn_off, final CRMResponseListener crmResponseListener) {
        if (!DialogUtil.checkInternetConnection(this) || (!CRMStringUtil.isEmptyStr(onn_off) && !onn_off.equalsIgnoreCase("onn"))) {
            return;
        }

        final CRMProgressBar crmProgressBar = new CRMProgressBar(this);
        crmProgressBar.setMessage(CRMStringUtil.getString(this, R.string.loading_address));
        // The progress bar is shown only for an explicit on/off value or when a listener waits for
        // the result.
        if (CRMStringUtil.isNonEmptyStr(onn_off) || crmResponseListener != null) {
            crmProgressBar.show();
        }
        String url = URLConstants.BASE_URL + "Scheduler/GetEmployeeWorkingAreas?SessionId=" + SessionUtil.getSessionId(context);
        new CRMAQuery(this).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                if (crmProgressBar.isShowing()) {
                    crmProgressBar.dismiss();
                }
                // A null JSON result, such as a failed request, leaves the stored working hours
                // untouched and reports onFail with an empty message.
                if (json != null) {
                    SessionUtil.clearWorkingHour(PreviousNewOrdersActivity.this);
                    List<WorkingHrsPlaceData> workingHrsPlaceData = ConversionHelper.getWorkingHoursePlace(json);
                    SessionUtil.addAllWorkingHrsPlaceOffline(PreviousNewOrdersActivity.this, workingHrsPlaceData);
                    if (crmResponseListener != null) {
                        crmResponseListener.onResponse(workingHrsPlaceData, 0);
                    }
                } else {
                    if (crmResponseListener != null) {
                        crmResponseListener.onFail("", 0);
                    }
                }
            }
        });
    }

    /**
     * Opens the product list for a new van sale, or a van return when isReturn is set, with the
     * order type set to INVOICE_RETURN or SALE. The source client comes from the working-hours
     * entry, and its type is sent as empty when that client is not stored locally. This screen
     * then finishes.
     */
    private void vanSalesReturn(ClientEntity categoryBean, WorkingHrsPlaceData workingHrsPlaceData, boolean isReturn) {
        Intent intent = new Intent(context, NewProductList.class);
        intent.putExtra("fromHomePage", false);
        if (isReturn) {
            intent.putExtra("isVenReturn", true);
        } else {
            intent.putExtra("isVenSales", true);
        }
        intent.putExtra("orderType", (isReturn ? OrderTypeEnum.INVOICE_RETURN : OrderTypeEnum.SALE).ordinal());
        intent.putExtra("fromMyData", false);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("isCallOnlyOrder", "");
        intent.putExtra("order_id", "");
        intent.putExtra("purchase_tester", false);
        intent.putExtra("divisionTargetType", "");
        ClientEntity sourceClient = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
        intent.putExtra("client_type", categoryBean.getClientType());
        intent.putExtra("clientId", categoryBean.getClientId());
        intent.putExtra("clientName", categoryBean.getClientName());
        intent.putExtra("clientIdSource", workingHrsPlaceData.getClient_id());
        intent.putExtra("client_type_source", sourceClient != null ? sourceClient.getClientType() : "");
        context.startActivity(intent);
        finish();
    }

    /**
     * Single entry point for async results from the network and offline helpers, dispatched on the
     * request type they were started with.
     */
    @Override
    public void onResponse(Object objResponse, int requestType) {
        switch (requestType) {
            case EltaTiaConstants.performExportData:
                if (objResponse != null) {
                    final File file = (File) objResponse;
                    DialogUtil.openWhatsAppByPdf(this, false, file);
                } else {
                    CRMAppUtil.showToast(context, "No Data To Export.");
                }
                break;
            case 2011:
                // Client type filters arrive as a list. The view is hidden first, and bindAdapter
                // makes it visible again once the adapter is set.
                List<ClientFilter> clientFilterArrayList = (List<ClientFilter>) objResponse;
                mobileClientTypeFilter.setVisibility(View.GONE);
                bindAdapter(mobileClientTypeFilter, clientFilterArrayList, null);
                break;

            // Local query results land here after getPreviousOrders. The list is cleared and the
            // adapter notified first, so an empty or null result leaves the no-data message
            // showing before the early return.
            case EltaTiaConstants.loadPreviousOrder:
                ordersList.clear();
                productOrderAdapter.notifyDataSetChanged();
                ArrayList<PreviousNewOrderBean> myTeamActivityArrayList = (ArrayList<PreviousNewOrderBean>) objResponse;
                if (myTeamActivityArrayList == null || myTeamActivityArrayList.size() <= 0) {
                    return;
                }
                ordersList.addAll(myTeamActivityArrayList);
                // The adapter's unfiltered snapshot is replaced too, so later filters work on the
                // new rows and not on rows from the previous load.
                productOrderAdapter.notifyDataSetChanged(myTeamActivityArrayList);
                // For company id "294", outside billing mode, the "Today" chip is assumed when no
                // chip was chosen. Other companies only reapply a chip the user actually picked.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    if (CRMStringUtil.isEmptyStr(billingId)) {
                        if (CRMStringUtil.isEmptyStr(targetValueToShow)) {
                            targetValueToShow = "Today";
                        }
                        if (CRMStringUtil.isNonEmptyStr(targetValueToShow)) {
                            if (productOrderAdapter != null) {
                                productOrderAdapter.getFilter().filter(targetValueToShow);
                            }
                        }
                    }
                } else {
                    if (CRMStringUtil.isNonEmptyStr(targetValueToShow)) {
                        if (productOrderAdapter != null) {
                            productOrderAdapter.getFilter().filter(targetValueToShow);
                        }
                    }
                }
                break;
            // A queued DataStorageEntity is posted through the Volley helper, with this activity
            // receiving its result. A null entity means nothing is queued, so the local list is
            // simply redrawn.
            case 2218:
                if (objResponse != null) {
                    DataStorageEntity dataStorageEntity = (DataStorageEntity) objResponse;
                    CRMVolleyNetworkUtil.commonRequest(context, dataStorageEntity, this);
                } else {
                    getPreviousOrders(clientID, context, true);
                }
                break;

            case EltaTiaConstants.insertOrderDetails:
                // The server order header load reports a Boolean. That value is passed as the
                // progress flag to the product, tracker and payment loads, which all start
                // together for the same client and range.
                if (objResponse instanceof Boolean) {
                    CRMNetworkUtil.loadOrderProduct(context, clientID, targetStartDate, targetEndDate,
                            this, (Boolean) objResponse);
                    CRMNetworkUtil.loadOrderTracker(context, clientID, targetStartDate, targetEndDate,
                            this, (Boolean) objResponse);
                    CRMNetworkUtil.loadPaymentDetails(context, clientID, targetStartDate, targetEndDate,
                            this, (Boolean) objResponse);
                }
                break;

            case EltaTiaConstants.loadDivision:
                // The division list always starts with "All", so the spinner has an entry that
                // clears the division filter even when the load returned nothing.
                divisionSpinnerAdaptor.clear();
                List<String> divisionMemberList = new ArrayList<>();
                if (objResponse != null) {
                    divisionMemberList.addAll((Collection<String>) objResponse);
                }
                divisionMemberList.add(0, "All");
                divisionSpinnerAdaptor.addAll(divisionMemberList);
                divisionSpinnerAdaptor.notifyDataSetChanged();
                break;
            // After a cancel, pending local data means the local list is redrawn and sync started.
            // With nothing pending, the range is reloaded from the server.
            case EltaTiaConstants.cancelOrderSale:
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                int productOrderCount = generalDao.countProductOrderData(false, false);
                int auditCount = generalDao.countAuditInventory(false);
                int countPayment = generalDao.countPaymentDetails(false);
                if (productOrderCount > 0 || auditCount > 0 || countPayment > 0) {
                    getPreviousOrders(clientID, context, true);
                    CRMAppUtil.startSyncService(context, "");
                } else {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, this, true);
                }
                break;

            // Completion of any of these loads or inserts redraws from local data, with a progress
            // bar only while the list is still empty so refreshes of a filled list do not block
            // the screen.
            case EltaTiaConstants.loadOrderProduct:
            case EltaTiaConstants.insertOrderProduct:
            case EltaTiaConstants.insertAuditInventory:
            case EltaTiaConstants.updatePaymentDetailsOrder:
                getPreviousOrders(clientID, context, ordersList.size() == 0);
                break;
        }
    }

    /**
     * Lays the client type chips out in one horizontal row. A tap clears isSelected on every chip,
     * marks the tapped one with 1 and redraws, so at most one chip is selected.
     */
    protected void bindAdapter(RecyclerView mobileClientTypeFilter, List<ClientFilter> clientFilterArrayList, final ClientFilter targetFilterClientType) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        mobileClientTypeFilter.setLayoutManager(layoutManager);
        mobileClientTypeFilter.setVisibility(View.VISIBLE);
        mobileClientTypeFilter.setAdapter(new MobileClientTypeDataAdapter(this, clientFilterArrayList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object objectData, int dialogType) {
                ClientFilter clientTypeFilter = (ClientFilter) objectData;
                for (ClientFilter clientFilter : clientFilterArrayList) {
                    clientFilter.setIsSelected(0);
                }
                clientTypeFilter.setIsSelected(1);
                mobileClientTypeFilter.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onDismiss(int dialogType) {
            }
        }, themeColor));
    }

    @Override
    public void onFail(String responseMessage, int requestType) {
        switch (requestType) {
            case EltaTiaConstants.payWithOtpVerification:
                CRMAppUtil.showToast(context, R.string.some_thing);
                break;
        }
    }

    /**
     * Creates a fresh adapter over the shared ordersList and attaches it before starting the local
     * query. This order matters because the loadPreviousOrder response calls the adapter without a
     * null check.
     */
    private void getPreviousOrders(String clientID, Context context, boolean isProgressVisible) {
        productOrderAdapter = new ProductOrderAdapter(ordersList, context);
        mRecyclerView.setAdapter(productOrderAdapter);
        // The observer is registered on each new adapter; onDestroy unregisters it only from the
        // adapter current at that time.
        productOrderAdapter.registerAdapterDataObserver(adapterDataObserver);
        // The query result returns through onResponse under loadPreviousOrder. orderId, billingId,
        // the tester flag, incoming orders and van sales narrow which rows it returns.
        CRMOfflineDataUtil.getPreviousNewOrderData(context, this, clientID, orderType, isProgressVisible,
                orderId, billingId, isPurchaseTester, isIncomingOrder, isVanSales);
    }

    // Sends the OTP for an order by SMS to the order's client
    public void OTPVerificationAgainstOrder(final PreviousNewOrderBean orderBean, final String message) {
        // An OTP SMS needs a connection, so offline the method only shows a toast.
        if (!DialogUtil.checkInternetConnection(context)) {
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        // The client's phone is found through MyDataBean, with the order's client id passed for
        // both lookup parameters.
        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(orderBean.getClientId(), orderBean.getClientId());
        SMSTemplats smsTemplats = BinarySearchPerform.searchSmsTemplatsBYTemplateName(SessionUtil.getSMSTemplats(context), "Customer Registration OTP");
        // The "**OTP**" placeholder in the SMS template, or in the fallback text when no template
        // is stored, is replaced by the generated code.
        String messageTxt = smsTemplats != null ? smsTemplats.getContant() : "Your OTP for FieldApp CRM for resetting password is **OTP**. %nFIELDAPP TEAM.";
        messageTxt = messageTxt.replace("**OTP**", message + "");
        if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1())) {
            CRMNetworkUtil.getOTP(context, myDataBean.getPhone1(), messageTxt, this, smsTemplats, "resend", false, myDataBean.getClient_Name());
        } else {
            Toast.makeText(this, "No Contact Details found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a dialog listing the products of one order; orderId is only used in the header text.
     * Tapping a combo line reopens this dialog with that combo's products, titled "Combo Details",
     * and closes the current one.
     */
    private void viewDetailsProduct(String orderId, final List<OrderProductEntity> orderProductList) {
        final Dialog bottomSheet = new Dialog(this);
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.setContentView(R.layout.dialog_widgets_client_list);
        bottomSheet.show();
        TextView header = bottomSheet.findViewById(R.id.header);
        // Header colour follows the same theme codes as themeSetting, so the dialog matches the
        // toolbar.
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
        } else if (themeColor != null && (themeColor.equalsIgnoreCase("2")
                || themeColor.equalsIgnoreCase("3"))) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
        } else {
            header.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        StringBuilder builder = new StringBuilder();
        // Header wording follows the order type: van unload, return, sale or survey for company id
        // "294", or order. The RetailerApp setting turns sale wording into order wording.
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            builder.append(CRMStringUtil.getString(context, R.string.van_details));
        } else if (orderType == OrderTypeEnum.RETURN.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
            builder.append(CRMStringUtil.getString(context, R.string.return_details));
        } else {
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("RetailerApp");
            if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
                if (adminSetting == null) {
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        builder.append(CRMStringUtil.getString(context, R.string.survey_details));
                    } else {
                        builder.append(CRMStringUtil.getString(context, R.string.sale_details));
                    }
                } else {
                    builder.append(CRMStringUtil.getString(context, R.string.order_details));
                }
            } else {
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    builder.append(CRMStringUtil.getString(context, R.string.survey_details));
                } else {
                    builder.append(CRMStringUtil.getString(context, R.string.order_details));
                }
            }
        }
        // The id is wrapped in parentheses, for example "Order Details (123) ".
        builder.append(" (").append(orderId).append(") ");
        header.setText(builder.toString());
        // Long-pressing the header builds a PDF of this client's order data; returning false
        // leaves the event unconsumed.
        header.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CRMOfflineDataUtil.buildClientOrderDataPdf(context, PreviousNewOrdersActivity.this, true, clientID);
                return false;
            }
        });
        ImageView close = bottomSheet.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter binds tempList, a copy of the products. The search rebuilds it from the
        // untouched orderProductList, so clearing the search shows every product again.
        List<OrderProductEntity> tempList = new ArrayList<>(orderProductList);
        final OrderDetailsAdapter mAdapter = new OrderDetailsAdapter(context, tempList, orderType,
                isPurchaseTester, isShowProductName, isShowVariantName, isShowMrpOnly, isShowUnitPriceWithMrp, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object objectData, int dialogType) {
                OrderProductEntity orderProductEntity = (OrderProductEntity) objectData;
                if (orderProductEntity != null) {
                    List<OrderProductEntity> productEntityList =
                            generalDao.getOrderProductEntityByComboId(orderProductEntity.getOrder_Id(),
                                    orderProductEntity.getOrder_Id(), orderProductEntity.getComboId());
                    if (productEntityList != null && productEntityList.size() > 0) {
                        viewDetailsProduct("Combo Details", productEntityList);
                        bottomSheet.dismiss();
                    } else {
                        CRMAppUtil.showToast(context, "No Combo Details Found.");
                    }
                }
            }

            @Override
            public void onDismiss(int dialogType) {
            }
        });
        recyclerView.setAdapter(mAdapter);

        EditText searchEditTxt = bottomSheet.findViewById(R.id.search_search_view);
        // Search is offered only for more than five products. Each change keeps products whose
        // toString contains the typed text, ignoring case, and skips nulls and blank entries; for
        // example, typing "oil" keeps "Hair Oil".
        if (orderProductList.size() > 5) {
            View clearImg = bottomSheet.findViewById(R.id.clear_search);
            clearImg.setOnClickListener(view -> searchEditTxt.setText(""));
            searchEditTxt.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + orderProductList.size() + ")");
            searchEditTxt.setVisibility(View.VISIBLE);
            searchEditTxt.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    tempList.clear();
                    tempList.addAll(Collections2.filter(orderProductList, o -> o != null && CRMStringUtil.isNonEmptyStr(o.toString()) && o.toString().toLowerCase().contains(s.toString().toLowerCase())));
                    mAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the bill layout: the "BillTemplate1" setting selects printVegaPrint, otherwise
     * printColorPrint is used. Callers pass type 0 for the print button, 1 from the WhatsApp share
     * and 2 from the PDF share paths.
     */
    private void printOrder(PreviousNewOrderBean orderBean, int type) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        if (generalDao.getAdminSettingFlag("BillTemplate1") != null) {
            CRMBuildPrintWhatsApp.printVegaPrint(this, orderBean, type, this.generalDao);
        } else {
            CRMBuildPrintWhatsApp.printColorPrint(this, orderBean, type, this.generalDao);
        }
    }

    /**
     * Only DATE_PICKER_ID is handled; any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                // This dialog id opens a date picker seeded from the year, month and day fields.
                // The month is zero-based, as DatePickerDialog expects.
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

    private void openCamera() {
        CRMImageUtil.openCamera(this, this, "vd.jpg", CAMERA_PIC_REQUEST);
    }

    /**
     * Permission code 1 is the camera and code 2 is image storage. After the camera is granted,
     * the storage permission for this API level is requested under code 2 if missing; a grant
     * under code 2 opens the camera directly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
            case 2:
                boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    if (requestCode == 1) {
                        // From Android 13 (TIRAMISU) the media permission is READ_MEDIA_IMAGES;
                        // older versions use WRITE_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                        2
                                );
                            } else {
                                CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, "vd.jpg");
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2
                                );
                            } else {
                                CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, "vd.jpg");
                            }
                        }
                    } else {
                        CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, "vd.jpg");
                    }
                } else {
                    if (requestCode == 1) {
                        Toast.makeText(this,
                                "Permission to access Camera is required to Take a photo using FieldApp.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,
                                "Permission to access photos, media and files is required to Take a photo using FieldApp.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Code 4 comes from the PDF share buttons. A grant does nothing here, so the user taps
            // share again; a denial shows a toast.
            case 4: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission to access files is required using FieldApp.", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyyyhhmmss");
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results of the camera (1), gallery (5001), screens started for result with 1111,
        // and the edit or delivery screen (2022).
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {


                // The capture is read from "vd.jpg" in the app's file directory; finalUri is built
                // for a cache file named "vd".
                Uri imageUri = CRMImageUtil.getUriValue(this, new File(CRMImageUtil.getFileDir(context), "vd.jpg"));
                Uri finalUri = CRMImageUtil.getUriValue(context, new File(getCacheDir(), "vd"));
                // The image is decoded only when the cache file URI has an authority.
                if (finalUri.getAuthority() != null) {
                    String[] temp = finalUri.toString().split("/");
                    if (temp[temp.length - 1].indexOf(".") == -1) {
                        f.format(now);
                    }

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        // The decoded bitmap is what the receiving form uploads when it is
                        // submitted; it stays null if the file cannot be opened.
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The descriptor is closed in finally, so it is released even when
                        // decoding fails.
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    if (tempReceivingImage != null) {
                        // Picasso loads a 256 by 256 preview into the form's image view; the tag
                        // lets the form see that an image was attached.
                        Picasso.get().load(imageUri).resize(256, 256).into(tempReceivingImage);
                        tempReceivingImage.setTag("vd.jpg");
                    }
                    cameraOrderId = "";
                    cameraProdId = "";
                }


            } else if (requestCode == 5001) {
                // A gallery pick is decoded into the same bitmap field as a camera capture, so
                // either source feeds the receiving upload.
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    String path = CRMImageUtil.getPathFromURI(fileUri, context);

                    path.substring(path.lastIndexOf("/") + 1).indexOf(".");

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    if (tempReceivingImage != null) {
                        Picasso.get().load(fileUri).resize(256, 256).into(tempReceivingImage);
                        tempReceivingImage.setTag("vd.jpg");
                    }
                    cameraOrderId = "";
                    cameraProdId = "";
                }

            } else if (requestCode == 1111) {
                getPreviousOrders(clientID, context, true);

            } else if (requestCode == 2022) {
            // After a successful edit or delivery, van sales set the "ScheduleRefresh" preference
            // and close this screen. Other screens reload the date range from the server.
            if (isVanSales) {
                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                finish();
            } else {
                loadOrderByDate();
            }
            }else {
                CRMImageUtil.getUriValue(context, new File(getCacheDir(), "vd"));


            }
        } else if (requestCode == 2075) {
            onBackPressed();
        } else if (requestCode == 2022) {
            if (isVanSales) {
                finish();
            } else {
                getPreviousOrders(clientID, context, true);
            }

        } else if (requestCode == 5001) {
            {
                Toast.makeText(this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
                cameraOrderId = "";
                cameraProdId = "";
            }
        } else if (requestCode == EltaTiaConstants.pdfSelection) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    data.getData();
                }
            }
        }
    }

    /**
     * Binds order rows and filters them by date chip, custom range and division.
     * previousOrderBeanList is the activity's own ordersList; tempPreviousOrderBeanList is the
     * unfiltered snapshot that every filter starts from.
     */
    class ProductOrderAdapter extends RecyclerView.Adapter<MyProductOrderViewHolder> implements Filterable {

        private final List<PreviousNewOrderBean> previousOrderBeanList;
        private List<PreviousNewOrderBean> tempPreviousOrderBeanList;
        private final Context mContext;

        public ProductOrderAdapter(List<PreviousNewOrderBean> List, Context context) {
            this.previousOrderBeanList = List;
            // The snapshot is copied at construction, when ordersList may still be empty.
            // notifyDataSetChanged(list) replaces it once the query returns.
            tempPreviousOrderBeanList = new ArrayList<>(List);
            this.mContext = context;
        }


        /**
         * Replaces the unfiltered snapshot with the newly loaded rows, then redraws. The bound
         * list itself is filled by the caller before this call.
         */
        public void notifyDataSetChanged(ArrayList<PreviousNewOrderBean> products) {
            tempPreviousOrderBeanList = new ArrayList<>(products);
            notifyDataSetChanged();
        }

        @Override
        public MyProductOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_previous_order, parent, false);

            return new MyProductOrderViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final MyProductOrderViewHolder holder, final int position) {
            // Each bind first resets the row's views and then turns on only what applies, because
            // holders are reused for other orders.
            final PreviousNewOrderBean previousOrderBean = previousOrderBeanList.get(position);
            if (viaBeat.equalsIgnoreCase("yes")) {
                holder.returnOrder.setVisibility(View.GONE);
            } else {
                holder.returnOrder.setVisibility(View.VISIBLE);
            }
            // Holds the word "order", "sale" or "return" used in the share confirmation text.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("order");
            String orderIdText = "Order ID : ";
            // The id label depends on the screen: for example, the PURCHASE screen in billing mode
            // or a sale row there shows "Billing ID : ", a return in billing mode shows "Credit ID
            // : ", and a sale with the RetailerApp setting shows "Order Id : ".
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294"))
                orderIdText = "Survey ID : ";
            if ((orderType == OrderTypeEnum.PURCHASE.ordinal()) && (CRMStringUtil.isNonEmptyStr(billingId) || previousOrderBean.getOrderType()
                    .equalsIgnoreCase("sale"))) {
                orderIdText = "Billing ID : ";
            } else if (CRMStringUtil.isNonEmptyStr(billingId)
                    && (orderType == OrderTypeEnum.RETURN.ordinal())) {
                orderIdText = "Credit ID : ";
            } else if ((orderType == OrderTypeEnum.SALE.ordinal()) ||
                    (orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                orderIdText = "Sale ID : ";
                if (isVanSales)
                    orderIdText = CRMStringUtil.defaultSaleName(context) + " ID : ";
                try {
                    AdminSetting adminSetting = generalDao.getAdminSettingFlag("RetailerApp");
                    if (adminSetting != null) {
                        orderIdText = "Order Id : ";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append("sale");
            } else if ((orderType == OrderTypeEnum.RETURN.ordinal()) || (orderType == OrderTypeEnum.INVOICE_RETURN.ordinal())) {
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append("return");
                orderIdText = "Return ID : ";
            } else if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                orderIdText = "VAN ID : ";
            }
            String divisionId = previousOrderBean.getProDivision();
            // A division prefixes the id with a dash, so division "D1" and order "123" give, for
            // example, "Sale ID : D1 - 123".
            orderIdText = orderIdText + (CRMStringUtil.isNonEmptyStr(divisionId) ? divisionId + " - " : "") + previousOrderBean.getOrderID();
            StringBuilder mfg = new StringBuilder();
            // With the ManufactureOrderDetails setting, the first product's manufacturer is
            // appended in parentheses and kept in mfg, which the online PDF URL receives.
            if (previousOrderBean.getProductsList() != null && previousOrderBean.getProductsList().size() > 0 && manufactureOrderDetails != null) {
                OrderProductEntity entity = previousOrderBean.getProductsList().get(0);
                if (entity != null && CRMStringUtil.isNonEmptyStr(entity.getManufacturer())) {
                    mfg.delete(0, mfg.length());
                    mfg.append(entity.getManufacturer());
                    orderIdText = orderIdText + " (" + entity.getManufacturer() + ")";
                }
            }
            holder.orderId.setText(orderIdText);
            // A server id that differs from the local order id is appended after a slash, for
            // example "Order ID : 123/456".
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getServerOrderId()) && !previousOrderBean.getServerOrderId()
                    .equalsIgnoreCase(orderIdText) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderID())) {
                if (!previousOrderBean.getOrderID().equalsIgnoreCase(previousOrderBean.getServerOrderId())) {
                    orderIdText = orderIdText + "/" + previousOrderBean.getServerOrderId();
                    holder.orderId.setText(orderIdText);
                }

            }
            try {
                holder.orderId.setTextColor(Color.BLACK);
                // Unsynced orders show their id in red.
                if (!previousOrderBean.isSync()) {
                    holder.orderId.setTextColor(Color.RED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The amount stays hidden for rows without an amount and for tester purchases. The
            // prefix follows the type, becomes "Billed" in billing mode, and the value is printed
            // with two decimals in the US locale, for example "Sale Amount : <currency> 1250.50".
            holder.totalAmt.setVisibility(View.INVISIBLE);
            holder.orderDate.setText(previousOrderBean.getOrderDate());
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderAmount()) && !isPurchaseTester) {
                double finalVal = Double.parseDouble(previousOrderBean.getOrderAmount());
                String message = "Order";
                if ((orderType == OrderTypeEnum.SALE.ordinal())
                        || (orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                    message = "Sale";
                    if (isVanSales)
                        message = CRMStringUtil.defaultSaleName(context);
                    try {
                        AdminSetting adminSetting = generalDao.getAdminSettingFlag("RetailerApp");
                        if (adminSetting != null) {
                            message = "Order";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((orderType == OrderTypeEnum.RETURN.ordinal()) || (orderType == OrderTypeEnum.INVOICE_RETURN.ordinal())) {
                    message = "Return";
                } else if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal())
                    message = "Van";
                if (CRMStringUtil.isNonEmptyStr(billingId)) {
                    message = "Billed";
                }
                message = message + " Amount : " + CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", finalVal);
                holder.totalAmt.setText(message);
                holder.totalAmt.setVisibility(View.VISIBLE);
            }

            holder.mrpAmount.setVisibility(View.GONE);
            // The MRP total needs the MRP setting and is never shown for company id "294".
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getTotalMRP()) && isShowMrpOnly && !SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                double finalVal = Double.parseDouble(previousOrderBean.getTotalMRP());
                String message = "Total MRP Amount :  " + CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", finalVal);
                holder.mrpAmount.setText(message);
                holder.mrpAmount.setVisibility(View.VISIBLE);
            }
            holder.paidAmt.setVisibility(View.INVISIBLE);
            // Paid and remaining amounts need the refund flag and a non-tester screen;
            // isRefundAmountEnablePaid then hides both again.
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getPaidAmount()) && isRefundAmountEnable && !isPurchaseTester) {
                double finalVal = Double.parseDouble(previousOrderBean.getPaidAmount());
                String message = "Paid Amount : " + CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", finalVal);
                holder.paidAmt.setText(message);
                holder.paidAmt.setVisibility(View.VISIBLE);
            }
            holder.remAmt.setVisibility(View.INVISIBLE);
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getRemainAmount()) && isRefundAmountEnable && !isPurchaseTester) {
                String message = "Remaining Amount : " + CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(previousOrderBean.getRemainAmount());
                holder.remAmt.setText(message);
                holder.remAmt.setVisibility(View.VISIBLE);
            }
            if (isRefundAmountEnablePaid) {
                holder.remAmt.setVisibility(View.INVISIBLE);
                holder.paidAmt.setVisibility(View.INVISIBLE);
            }
            // Every action view starts hidden for this bind, so recycled rows do not keep buttons
            // from another order.
            holder.convertOrder.setVisibility(View.GONE);
            holder.printOrder.setVisibility(View.GONE);
            holder.shareWhatsApp.setVisibility(View.GONE);
            holder.orderImage.setVisibility(View.GONE);
            holder.sharePdf.setVisibility(View.GONE);
            holder.openScratchCard.setVisibility(View.GONE);
            holder.previousTargetLayout.setBackgroundColor(Color.WHITE);
            holder.receive.setVisibility(View.GONE);
            holder.payment.setVisibility(View.GONE);
            holder.returnOrder.setVisibility(View.GONE);
            holder.cancelOrder.setVisibility(View.GONE);
            holder.orderStatus.setVisibility(View.GONE);
            holder.orderRemark.setVisibility(View.GONE);
            holder.editOrder.setVisibility(View.GONE);
            holder.payWithOtp.setVisibility(View.GONE);

            holder.linkImage.setOnClickListener(v -> DialogUtil.openGalleryDialog(context, previousOrderBean.getOrderID(), getIntent(), aq));
            holder.orderStatusSpinner.setVisibility(View.GONE);
            holder.orderStatusLayout.setVisibility(View.GONE);
            holder.sourcrCountDetails.setVisibility(View.GONE);
            // A source counter adds a "client type : client name" line, prefixed with "Sale By "
            // for sale rows on the PURCHASE screen.
            if (previousOrderBean.getSourceCounter() != null) {
                String message = "";
                if (orderType == OrderTypeEnum.PURCHASE.ordinal() && previousOrderBean.getOrderType()
                        .equalsIgnoreCase("sale")) {
                    message = "Sale By ";
                }
                message = message + previousOrderBean.getSourceCounter().getClientType() + " : " + previousOrderBean.getSourceCounter().getClientName();
                holder.sourcrCountDetails.setText(message);
                holder.sourcrCountDetails.setVisibility(View.VISIBLE);
            }
            // On the PURCHASE screen outside billing mode, rows with status options get a status
            // picker and submit button.
            if (orderType == (OrderTypeEnum.valueOf("PURCHASE")).ordinal() && CRMStringUtil.isEmptyStr(billingId)) {
                if (previousOrderBean.getOrderStatusList().size() > 0) {
                    holder.orderStatusSpinner.setVisibility(View.VISIBLE);
                    holder.orderStatusLayout.setVisibility(View.VISIBLE);
                    ViewModelController.setUpAutoCompleteText(context, holder.orderStatusSpinner, previousOrderBean.getOrderStatusList());
                }
                holder.orderStatusSubmitButton.setOnClickListener(view -> {
                    // Submitting needs a real choice, not the placeholder. A tracking entry is
                    // made only for orders that already have a server id; it is stored unsynced,
                    // then sync starts and the list reloads.
                    String selectedValue = holder.orderStatusSpinner.getSelectedItem().toString();
                    if (CRMStringUtil.isEmptyStr(selectedValue) || selectedValue.equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_order_status))) {
                        CRMAppUtil.showToast(context, R.string.select_order_status);
                    } else {
                        if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getServerOrderId())) {
                            OrderTrackEntity trackEntity = new OrderTrackEntity();
                            trackEntity.setOrder_Id(previousOrderBean.getOrderID());
                            trackEntity.setEmp_Id(SessionUtil.getEmpId(context));
                            trackEntity.setStatus(selectedValue);
                            trackEntity.setTypeGroup("Order");
                            trackEntity.setAction("Add");
                            trackEntity.setAddedBy(SessionUtil.getEmpId(context));
                            trackEntity.setSync(false);

                            CRMOfflineDataUtil.insertOrderTrackEntity(context, new CRMResponseListener() {
                                @Override
                                public void onResponse(Object object, int flag) {
                                    CRMAppUtil.startSyncService(context, "");
                                    getPreviousOrders(clientID, context, true);
                                }

                                @Override
                                public void onFail(String message, int flag) {

                                }
                            }, trackEntity);
                        }
                    }
                });
            }
            // Only the last comma-separated part of the remark is shown, so "a,b,c" shows "c". It
            // needs the remark setting and is hidden in billing mode.
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderRemark()) && showPreviousRemark != null && CRMStringUtil.isEmptyStr(billingId)) {
                holder.orderRemark.setVisibility(View.VISIBLE);
                holder.orderRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_outline, 0, 0, 0);
                String[] remarks = previousOrderBean.getOrderRemark().split(",");
                if (remarks.length > 0) {
                    holder.orderRemark.setText(remarks[remarks.length - 1]);
                }
            }
            // Image-based orders get a light blue row. A deleted one turns grey with no convert
            // button; on the PURCHASE screen a live one can be converted.
            if (previousOrderBean.isOrderByImage() && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderImage())) {
                holder.previousTargetLayout.setBackgroundColor(context.getResources().getColor(R.color.light_blue_alice));
                if (previousOrderBean.isDeleted().equalsIgnoreCase("TRUE")) {
                    holder.convertOrder.setVisibility(View.GONE);
                    holder.previousTargetLayout.setBackgroundColor(context.getResources().getColor(R.color.white_smoke));
                } else if (orderType == (OrderTypeEnum.valueOf("PURCHASE")).ordinal()) {
                    holder.convertOrder.setVisibility(View.VISIBLE);
                }
                holder.orderImage.setVisibility(View.VISIBLE);
            } else if (previousOrderBean.isDeleted().equalsIgnoreCase("TRUE")) {
                holder.previousTargetLayout.setBackgroundColor(context.getResources().getColor(R.color.white_smoke));
                holder.orderStatus.setTextColor(Color.RED);
                holder.orderStatus.setText(R.string.cancelled);
                holder.orderStatus.setVisibility(View.VISIBLE);
                holder.orderStatusLayout.setVisibility(View.GONE);
            } else {
                // Printing is offered only on the SALE screen with the printer flag on.
                if (orderType == OrderTypeEnum.SALE.ordinal() && isPrinterEnable) {
                    holder.printOrder.setVisibility(View.VISIBLE);
                    holder.printOrder.setOnClickListener(v -> printOrder(previousOrderBean, 0));
                }

                if (isAutoWhatsAppEnable || isWhatsAppEnable) {
                    // Sharing shows for synced orders, or for any order when sale orders are not
                    // punched online.
                    if (previousOrderBean.isSync() || !isSaleOrderPunchOnline) {
                        holder.shareWhatsApp.setVisibility(View.VISIBLE);
                        holder.shareWhatsApp.setOnClickListener(v -> {
                            if (DialogUtil.checkInternetConnection(context)) {
                                // With online punching or auto-WhatsApp, the order is first
                                // fetched again from the server and read back locally by server
                                // id, so the shared copy holds server data. Otherwise the local
                                // row is shared or printed directly.
                                if (isSaleOrderPunchOnline || isAutoWhatsAppEnable) {
                                    CRMNetworkUtil.loadOrderDetails(context, previousOrderBean.getOrderID(), targetStartDate, targetEndDate, new CRMResponseListener() {
                                        @Override
                                        public void onResponse(Object object, int flag) {
                                            OrderDetailsEntity orderDetailsEntity = null;
                                            orderDetailsEntity = generalDao.getOrderDetails(previousOrderBean.getServerOrderId());
                                            if (orderDetailsEntity != null) {
                                                PreviousNewOrderBean newOrderBean = CRMBuildQueries.getPreviousNewOrderBean(context, orderDetailsEntity, generalDao, orderType, null);
                                                // Auto-WhatsApp sends by server id. Sale and make-up
                                                // screens print with type 1, and other screens open
                                                // the WhatsApp share dialog.
                                                if (isAutoWhatsAppEnable) {
                                                    if (DialogUtil.checkInternetConnection(context)) {
                                                        try {
                                                            CRMAqueryWay.sendAutoWhatsapp(context, PreviousNewOrdersActivity.this, newOrderBean.getServerOrderId());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                                    }
                                                } else if (orderType == OrderTypeEnum.SALE.ordinal() || (orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                                                    printOrder(newOrderBean, 1);
                                                } else {
                                                    DialogUtil.shareOrderWhatsApp(PreviousNewOrdersActivity.this, newOrderBean.getOrderID(), null, themeColor);
                                                }
                                            } else {
                                                CRMAppUtil.showToast(context, "Order Details Not Found.Please wait for some time.");
                                            }
                                        }


                                        @Override
                                        public void onFail(String message, int flag) {

                                        }
                                    }, true, true);
                                } else {
                                    if (orderType == OrderTypeEnum.SALE.ordinal() || (orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                                        printOrder(previousOrderBean, 1);
                                    } else {
                                        DialogUtil.shareOrderWhatsApp(PreviousNewOrdersActivity.this, previousOrderBean.getOrderID(), null, themeColor);
                                    }
                                }
                            } else {
                                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                            }
                        });
                    }

                }
                if (isEmailSharePdf) {
                    holder.shareEmailPdf.setVisibility(View.VISIBLE);
                    holder.shareEmailPdf.setOnClickListener(v -> {
                        // Storage access is checked first; if missing it is requested with code 4,
                        // and the user must tap again after granting.
                        if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this,
                                    new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 4);
                        } else {
                            if (!DialogUtil.checkInternetConnection(context)) {
                                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                return;
                            }

                            DialogUtil.showDialogDynamic(mContext, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object data, int screenFlag) {
                                    // In online PDF mode the invoice is downloaded from a URL
                                    // built from the server id and manufacturer and saved as
                                    // "Invoice_" plus that id. Cancelling the progress dialog
                                    // cancels the download.
                                    if (isWhatsAppEnablePdfOnline) {
                                        try {
                                            ProgressDialog progressDialog = new ProgressDialog(PreviousNewOrdersActivity.this);
                                            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_message)); // Setting Message
                                            progressDialog.setIndeterminate(true);
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // Progress Dialog Style
                                            progressDialog.setCancelable(true);
                                            progressDialog.show(); // Display Progress Dialog
                                            DownloadTask downloadTask = new DownloadTask(PreviousNewOrdersActivity.this, progressDialog);
                                            downloadTask.execute(CRMStringUtil.getPdfUrl(previousOrderBean.getServerOrderId(), context, mfg.toString()), "Invoice_" + previousOrderBean.getServerOrderId());
                                            progressDialog.setOnCancelListener(dialog -> downloadTask.cancel(true));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (orderType == OrderTypeEnum.SALE.ordinal()) {
                                                printOrder(previousOrderBean, 2);
                                            } else {
                                                try {

                                                    DialogUtil.openEmailByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getOrderID(), true,
                                                            true, "*"), previousOrderBean.getOrderID());
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {
                                        if (orderType == OrderTypeEnum.SALE.ordinal()) {
                                            printOrder(previousOrderBean, 2);
                                        } else {
                                            try {
                                                DialogUtil.openEmailByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getOrderID(), true,
                                                        true, "*"), previousOrderBean.getOrderID());
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onDismiss(int screenFlag) {

                                }
                            }, "Do you want to share " + stringBuilder + " details as a pdf on Email.", R.drawable.ic_baseline_share,
                                    2212, themeColor);
                        }


                    });
                }

                if (isWhatsAppEnablePdf) {
                    holder.sharePdf.setVisibility(View.VISIBLE);
                    holder.sharePdf.setOnClickListener(v -> {
                        if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this,
                                    new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 4);
                        } else {
                            // Unlike email, WhatsApp PDF sharing needs a connection only in online
                            // PDF mode, because the local bill can be built offline.
                            if (isWhatsAppEnablePdfOnline && !DialogUtil.checkInternetConnection(context)) {
                                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                return;
                            }
                            DialogUtil.showDialogDynamic(mContext, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object data, int screenFlag) {
                                    if (isWhatsAppEnablePdfOnline) {
                                        try {
                                            ProgressDialog progressDialog = new ProgressDialog(PreviousNewOrdersActivity.this);
                                            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_message)); // Setting Message
                                            progressDialog.setIndeterminate(true);
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // Progress Dialog Style
                                            progressDialog.setCancelable(true);
                                            progressDialog.show(); // Display Progress Dialog
                                            DownloadTask downloadTask = new DownloadTask(PreviousNewOrdersActivity.this, progressDialog);
                                            downloadTask.execute(CRMStringUtil.getPdfUrl(previousOrderBean.getServerOrderId(), context, mfg.toString()), "Invoice_" + previousOrderBean.getServerOrderId());
                                            progressDialog.setOnCancelListener(dialog -> downloadTask.cancel(true));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (orderType == OrderTypeEnum.SALE.ordinal()) {
                                                printOrder(previousOrderBean, 2);
                                            } else {
                                                try {

                                                    DialogUtil.openWhatsAppByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getOrderID(), true,
                                                            true, "*"), previousOrderBean.getOrderID());
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {
                                        if (orderType == OrderTypeEnum.SALE.ordinal()) {
                                            printOrder(previousOrderBean, 2);
                                        } else {
                                            try {
                                                DialogUtil.openWhatsAppByPdf(context, CRMBillGenerateUtil.onGetBill(context, previousOrderBean.getOrderID(), true,
                                                        true, "*"), previousOrderBean.getOrderID());
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onDismiss(int screenFlag) {

                                }
                            }, "Do you want to share " + stringBuilder + " details as a pdf on WhatsApp.", R.drawable.ic_baseline_share, 2212, themeColor);
                        }
                    });
                }

                // The scratch card needs contact id "2" and a configured URL. Its "@OrderId"
                // placeholder is replaced by the server order id before the web view opens.
                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getContactId()) && scratchCardUrlOnPreviousOrder != null &&
                        previousOrderBean.getContactId().equalsIgnoreCase("2") && CRMStringUtil.isNonEmptyStr(scratchCardUrlOnPreviousOrder.getNavigateURL())) {
                    holder.openScratchCard.setVisibility(View.VISIBLE);
                    holder.openScratchCard.setOnClickListener(v -> {
                        String url = scratchCardUrlOnPreviousOrder.getNavigateURL().replace("@OrderId", previousOrderBean.getServerOrderId());
                        CRMAppUtil.openVerticalWebViewActivity(context, url, "Acme Scratch Card");
                    });
                }


                // isUseIn becomes false only when the client-type receive setting exists, the
                // row's client type is empty, and that setting's sub group is non-empty or
                // isFlagAllow rejects the row.
                boolean isUseIn = true;
                if (previousOrderReceiveOnClientType != null && !CRMStringUtil.isNonEmptyStr(previousOrderBean.getClientType())) {
                    if (!CRMStringUtil.isEmptyStr(previousOrderReceiveOnClientType.getSubGroup())
                            || !CRMAppUtil.isFlagAllow(previousOrderReceiveOnClientType, previousOrderBean.getClientType())) {
                        isUseIn = false;
                    }
                }

                // Button colours follow the theme code. Each bind also sets the status bar colour
                // and the activity theme for that palette.
                if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    CRMAppUtil.setStatusBarColor(R.color.colorAccent, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppTheme);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.rsm_header));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_back_header_rsm));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    CRMAppUtil.setStatusBarColor(R.color.rsm_statusbar, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppThemeRSM);
                } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.ba_header));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppThemeBA);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.brown_header));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_brown_header_ba));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppThemeZBM);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.indo_header));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_indo_header_ba));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                    CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppThemeINDO);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.fnp_header));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_fnp_header_ba));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                    CRMAppUtil.setStatusBarColor(R.color.fnp_statusbar, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppThemeFNP);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.red_header));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_red_header_ba));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                    CRMAppUtil.setStatusBarColor(R.color.red_statusbar, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppThemeRED);
                } else {
                    holder.receive.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.cancelOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.receiveProgressBar.setUnreachedBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.orderStatusSubmitButton.setBackground(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                    holder.editOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.payment.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    holder.returnOrder.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    CRMAppUtil.setStatusBarColor(R.color.colorAccent, PreviousNewOrdersActivity.this, context);
                    context.setTheme(R.style.AppTheme);
                }
                // Return screens skip receive, return, payment and OTP payment here.
                if (orderType != OrderTypeEnum.RETURN.ordinal() && (orderType != OrderTypeEnum.INVOICE_RETURN.ordinal())) {
                    // Receive shows when the receive flag allows this client type, in billing mode
                    // or for sale rows on the PURCHASE screen, for active orders with isUseIn
                    // true.
                    if (previousOrderReceive != null && CRMAppUtil.isFlagAllow(previousOrderReceive, previousOrderBean.getClientType())
                            && (CRMStringUtil.isNonEmptyStr(billingId) || (orderType == OrderTypeEnum.PURCHASE.ordinal() && previousOrderBean.getOrderType()
                            .equalsIgnoreCase("sale")))
                            && CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && (previousOrderBean.getIsActive().equalsIgnoreCase("TRUE")) && isUseIn) {
                        holder.receive.setVisibility(View.VISIBLE);
                        // A display name that differs from the menu name relabels the receive
                        // button.
                        if (previousOrderReceive != null && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getDisplayName()) && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getMenu()) && !previousOrderReceive.getDisplayName().equalsIgnoreCase(previousOrderReceive.getMenu())) {
                            holder.receiveTitle.setText(previousOrderReceive.getDisplayName());
                        }
                        holder.receiveProgressBar.setProgress(0);
                        // Progress is an integer percentage of received over ordered quantity, for
                        // example 3 of 8 gives 37. A zero order quantity leaves it at 0.
                        if (previousOrderBean.getTotalReceivedQuantity() == 0) {
                            holder.receiveProgressBar.setProgress(previousOrderBean.getTotalReceivedQuantity());
                        } else if (previousOrderBean.getTotalOrderQuantity() != 0) {
                            holder.receiveProgressBar.setProgress((previousOrderBean.getTotalReceivedQuantity() * 100) / previousOrderBean.getTotalOrderQuantity());
                        }

                        holder.receive.setOnClickListener(v -> {
                            if (previousOrderBean.isOrderByImage()) {
                                CRMAppUtil.showToast(context, R.string.create_order_first);
                                return;
                            }
                            Intent intent = new Intent(context, ReceiveOrderWiseProductListActivity.class);
                            intent.putExtra("order_id", previousOrderBean.getOrderID());
                            intent.putExtra("server_order_id", previousOrderBean.getServerOrderId());
                            intent.putExtra("client_id", clientID);
                            intent.putExtra("is_return", false);
                            intent.putExtra("purchase_tester", isPurchaseTester);
                            intent.putExtra("divisionTargetType", divisionTargetType);
                            // The receiving form opens only when its setting exists and the order
                            // is not fully received. The bitmap is reset first so only a picture
                            // taken for this form gets uploaded.
                            if (previousOrderReceivingDetailsForm != null && (previousOrderBean.getTotalOrderQuantity() != previousOrderBean.getTotalReceivedQuantity())) {
                                bitmap = null;
                                DialogUtilOrderSale.showReceivingDetailsForm(PreviousNewOrdersActivity.this, CRMStringUtil.isNonEmptyStr(previousOrderReceivingDetailsForm.getDisplayName()) ? previousOrderReceivingDetailsForm.getDisplayName() : "Receiving Details", themeColor, intent, billingId, new OnDialogClick() {
                                    @Override
                                    public void onSubmitClick(Object data, int screenFlag) {
                                        // Flag 2075 is the form's submit. An attached picture is
                                        // uploaded first with the current location, and navigation
                                        // follows only a successful upload; in billing mode the
                                        // form's own intent is started for result 2075.
                                        if (screenFlag == 2075) {
                                            Intent intentTemp = (Intent) data;
                                            String billNo = intent.getStringExtra("invoice_no");
                                            if (bitmap != null) {
                                                CRMProgressBar progressBar = new CRMProgressBar(PreviousNewOrdersActivity.this);
                                                progressBar.setMessage(CRMStringUtil.getString(PreviousNewOrdersActivity.this, R.string.uploading));
                                                progressBar.show();
                                                CRMAqueryWay.encodeImageToString(context, aq, previousOrderBean.getServerOrderId(), previousOrderBean.getServerOrderId() + ".jpg", String.valueOf(Calendar.getInstance().getTimeInMillis()), bitmap, latitude,
                                                        longitude, "OrderReceivingInvoice", billNo, "", "pre_client_creation_doc_receive", new CRMResponseListener() {
                                                            @Override
                                                            public void onResponse(Object object, int flag) {
                                                                progressBar.dismiss();
                                                                if (CRMStringUtil.isNonEmptyStr(billingId)) {
                                                                    startActivityForResult(intentTemp, 2075);
                                                                } else {
                                                                    startActivity(intent);
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(String message, int flag) {
                                                                progressBar.dismiss();

                                                            }
                                                        });
                                            } else {
                                                if (CRMStringUtil.isNonEmptyStr(billingId)) {
                                                    startActivityForResult(intentTemp, 2075);
                                                } else {
                                                    startActivity(intent);
                                                }
                                            }
                                        } else {
                                            // Any other flag means the form wants a picture; its
                                            // image view receives the preview in onActivityResult.
                                            tempReceivingImage = (ImageView) data;

                                            selectImage();
                                        }
                                    }

                                    @Override
                                    public void onDismiss(int screenFlag) {

                                    }
                                }, previousOrderReceivingDetailsForm);
                            } else {
                                if (CRMStringUtil.isNonEmptyStr(billingId)) {
                                    startActivityForResult(intent, 2075);
                                } else {
                                    startActivity(intent);
                                }
                            }
                        });
                    }


                    // In billing mode the return button follows the previous-return flag. Payment
                    // needs the pay flag and a synced order.
                    if (isPreviousReturn && CRMStringUtil.isNonEmptyStr(billingId)) {
                        holder.returnOrder.setVisibility(View.VISIBLE);
                    }
                    if ((isPreviousPay && previousOrderBean.isSync())) {
                        holder.payment.setVisibility(View.VISIBLE);
                    }
                    // Pay with OTP shows only for inactive PURCHASE rows with the OTP setting on.
                    if (isPayVerifyByOTP && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType()) && previousOrderBean.getOrderType()
                            .equalsIgnoreCase("PURCHASE")) {
                        if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("FALSE"))
                            holder.payWithOtp.setVisibility(View.VISIBLE);
                    }

                }
                if (CRMStringUtil.isEmptyStr(billingId)) {
                    // Outside billing mode, rows linked to a quotation (id non-empty and not "0")
                    // or sale rows show a receive state instead of the waiting label.
                    if ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && !previousOrderBean.getQuotationId().equalsIgnoreCase("0")) || previousOrderBean.getOrderType().equalsIgnoreCase("sale")) {
                        if (previousOrderReceive != null && CRMAppUtil.isFlagAllow(previousOrderReceive, previousOrderBean.getClientType()) && isUseIn) {
                            holder.orderStatus.setTextColor(Color.DKGRAY);
                            if ((orderType == OrderTypeEnum.PURCHASE.ordinal()) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && (previousOrderBean.getIsActive().equalsIgnoreCase("TRUE"))) {
                                holder.receive.setVisibility(View.VISIBLE);
                                if (previousOrderReceive != null && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getDisplayName()) && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getMenu()) && !previousOrderReceive.getDisplayName().equalsIgnoreCase(previousOrderReceive.getMenu())) {
                                    holder.receiveTitle.setText(previousOrderReceive.getDisplayName());
                                }
                                // For company id "282", a fully received billed quantity shows
                                // "supplied"; any other non-zero billed quantity shows the
                                // billed-received text, or billed-supply for "282". Progress is
                                // against the billed quantity, so 5 of 10 shows 50.
                                if (previousOrderBean.getTotalReceivedQuantity() == 0) {
                                    holder.receiveProgressBar.setProgress(previousOrderBean.getTotalReceivedQuantity());
                                } else if (((previousOrderBean.getBilledTotalOrderQuantity() == previousOrderBean.getTotalReceivedQuantity())) && (SessionUtil.getCompanyId(context).equalsIgnoreCase("282"))) {
                                    holder.orderRemark.setVisibility(View.GONE);
                                    holder.orderStatus.setTextColor(context.getResources().getColor(R.color.green));
                                    holder.receiveProgressBar.setProgress((previousOrderBean.getTotalReceivedQuantity() * 100) / previousOrderBean.getBilledTotalOrderQuantity());
                                    holder.orderStatus.setText(R.string.supplied);
                                    holder.orderStatus.setVisibility(View.VISIBLE);
                                } else if (previousOrderBean.getBilledTotalOrderQuantity() != 0) {
                                    holder.orderRemark.setVisibility(View.GONE);
                                    holder.orderStatus.setTextColor(context.getResources().getColor(R.color.green));
                                    holder.orderStatus.setText(R.string.billed_received);
                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282"))
                                        holder.orderStatus.setText(R.string.billed_supply);
                                    holder.orderStatus.setVisibility(View.VISIBLE);
                                    holder.receiveProgressBar.setProgress((previousOrderBean.getTotalReceivedQuantity() * 100) / previousOrderBean.getBilledTotalOrderQuantity());
                                }
                            } else if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                                holder.receiveTitle.setText(R.string.credit_details);
                            }

                            // For non-sale rows, receive reopens this activity in billing mode for
                            // the row's quotation id, with perform_back set so back returns here.
                            if (!previousOrderBean.getOrderType().equalsIgnoreCase("sale")) {
                                holder.receive.setOnClickListener(v -> {
                                    Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
                                    intent.putExtra("clientId", clientID);
                                    intent.putExtra("orderType", orderType);
                                    intent.putExtra("fromHomePage", fromHomePage);
                                    intent.putExtra("fromMyData", fromMyData);
                                    intent.putExtra("billing_id", previousOrderBean.getQuotationId());
                                    intent.putExtra("orderType", orderType);
                                    intent.putExtra("perform_back", true);
                                    intent.putExtra("purchase_tester", isPurchaseTester);
                                    intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                                    startActivity(intent);
                                });
                            }


                        }
                        // With the telesales setting, linked or sale rows on the PURCHASE screen
                        // are marked delivery done.
                        if ((orderType == OrderTypeEnum.PURCHASE.ordinal()) && teleSalesSaleAgainstOrder != null) {
                            holder.orderStatus.setTextColor(Color.parseColor("#349a07"));
                            holder.orderStatus.setText(R.string.delivery_done);
                            holder.orderStatus.setVisibility(View.VISIBLE);
                        }
                    } else if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                        // Unlinked PURCHASE rows with the telesales setting show delivery pending,
                        // and receive starts delivery by editing the order. Company id "294" uses
                        // van(), and others need both the current and source client stored
                        // locally.
                        if (teleSalesSaleAgainstOrder != null) {
                            holder.receive.setVisibility(View.VISIBLE);
                            if (teleSalesSaleAgainstOrder != null && CRMStringUtil.isNonEmptyStr(teleSalesSaleAgainstOrder.getDisplayName()) && CRMStringUtil.isNonEmptyStr(teleSalesSaleAgainstOrder.getMenu()) && !teleSalesSaleAgainstOrder.getDisplayName().equalsIgnoreCase(teleSalesSaleAgainstOrder.getMenu())) {
                                holder.receiveTitle.setText(teleSalesSaleAgainstOrder.getDisplayName());
                            }
                            holder.orderStatus.setTextColor(Color.RED);
                            holder.orderStatus.setText(R.string.delivery_pending);
                            holder.orderStatus.setVisibility(View.VISIBLE);
                            holder.receive.setOnClickListener(v -> {
                                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                                    van(previousOrderBean);
                                } else {
                                    ClientEntity clientSource = generalDao.getClientEntity(previousOrderBean.getClientFrom());
                                    if (clientEntity != null && clientSource != null) {
                                        Intent intent = new Intent(context, NewProductList.class);
                                        intent.putExtra("fromHomePage", fromHomePage);
                                        intent.putExtra("orderType", orderType);
                                        intent.putExtra("client_type", clientEntity.getClientType());
                                        intent.putExtra("clientId", clientID);
                                        intent.putExtra("clientName", clientEntity.getClientName());
                                        intent.putExtra("clientIdSource", previousOrderBean.getClientFrom());
                                        intent.putExtra("client_type_source", clientSource.getClientType());
                                        intent.putExtra("fromMyData", fromMyData);
                                        intent.putExtra("isFromActivityFlow", false);
                                        intent.putExtra("order_id", previousOrderBean.getOrderID());
                                        intent.putExtra("edit_order", true);
                                        intent.putExtra("purchase_tester", isPurchaseTester);
                                        intent.putExtra("perform_action", true);
                                        intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                                        startActivityForResult(intent, 2022);
                                    } else {
                                        CRMAppUtil.showToast(context, "You can't perform order delivery now.");
                                    }

                                }
                            });
                        } else {
                            // Without the telesales setting, unlinked PURCHASE rows only show the
                            // waiting-for-sale label.
                            holder.orderStatus.setTextColor(Color.RED);
                            holder.orderStatus.setText(R.string.waiting_for_sale);
                            holder.orderStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Cancel needs the cancel flag and nothing received. Beyond that it needs a row
                // whose cancel is not disabled, or one of two dated rules. Purchase rule: PURCHASE
                // or tester screen, purchase row, outside billing, inactive or active from an
                // unapproved source, right "70", and an order edit window that is non-zero and not
                // yet passed. Sale rule: SALE or make-up screen, right "70", and an open non-zero
                // sale window.
                if (isPreviousCancel && previousOrderBean.getTotalReceivedQuantity() == 0
                        && (!previousOrderBean.getCancelDisable()
                        || (CRMStringUtil.isEmptyStr(billingId) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType())
                        && (previousOrderBean.getOrderType().equalsIgnoreCase("purchase") || previousOrderBean.getOrderType().equalsIgnoreCase("purchase_tester"))
                        && ((orderType == OrderTypeEnum.PURCHASE.ordinal()) || (orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal()))
                        && ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("false"))
                        || (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("true")
                        && (valuesOfClientId == null || !valuesOfClientId.contains(previousOrderBean.getClientFrom()))))
                        && (clientRightsBeanDMSSaleOrderCancel != null)
                        && dmsEditOrderDuration != null && CRMStringUtil.isNonEmptyStr(dmsEditOrderDuration.getNavigateURL())
                        && (!dmsEditOrderDuration.getNavigateURL().equalsIgnoreCase("0"))
                        && CRMStringUtil.isTimeBooleanByNumber(previousOrderBean.getOrderDate(), dmsEditOrderDuration.getNavigateURL()))
                        || (((orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) || (orderType == OrderTypeEnum.SALE.ordinal()))
                        && (clientRightsBeanDMSSaleOrderCancel != null)
                        && dmsEditSaleDuration != null && CRMStringUtil.isNonEmptyStr(dmsEditSaleDuration.getNavigateURL())
                        && (!dmsEditSaleDuration.getNavigateURL().equalsIgnoreCase("0"))
                        && CRMStringUtil.isTimeBooleanByNumber(previousOrderBean.getOrderDate(), dmsEditSaleDuration.getNavigateURL()))))
                    holder.cancelOrder.setVisibility(View.VISIBLE);


                try {
                    // Editing a purchase needs the edit flag for this client type, a synced row,
                    // right "75", nothing received, a purchase row on a purchase screen, and an
                    // open non-zero order window. An active order also needs quotation id "0" or
                    // an unapproved source.
                    if ((editOrderAdminSetting != null && CRMAppUtil.isFlagAllow(editOrderAdminSetting, previousOrderBean.getClientType())) && previousOrderBean.isSync() &&
                            (clientRightsBeanDMSSaleOrderEdit != null)
                            && ((previousOrderBean.getTotalReceivedQuantity() == 0) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType()) && ((previousOrderBean.getOrderType().equalsIgnoreCase("purchase") || previousOrderBean.getOrderType().equalsIgnoreCase("purchase_tester")))
                                    && ((orderType == OrderTypeEnum.PURCHASE.ordinal()) || (orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal())) && ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("false")) || (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("true") && ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && previousOrderBean.getQuotationId().equalsIgnoreCase("0")) || (valuesOfClientId == null || !valuesOfClientId.contains(previousOrderBean.getClientFrom())))))
                                    && (dmsEditOrderDuration != null && CRMStringUtil.isNonEmptyStr(dmsEditOrderDuration.getNavigateURL())
                                    && (!dmsEditOrderDuration.getNavigateURL().equalsIgnoreCase("0")))
                                    && CRMStringUtil.isTimeBooleanByNumber(previousOrderBean.getOrderDate(), dmsEditOrderDuration.getNavigateURL()))) {
                        holder.editOrder.setVisibility(View.VISIBLE);

                        // With the telesales setting, edit stays visible only for orders linked to
                        // a quotation.
                        if (teleSalesSaleAgainstOrder != null) {
                            holder.editOrder.setVisibility(View.GONE);
                            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && !previousOrderBean.getQuotationId().equalsIgnoreCase("0")) {
                                holder.editOrder.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            holder.convertOrder.setOnClickListener(v -> {

                DialogUtilOrderSale.showPlaceOrderDialog(context, null, clientID, "", fromMyData, previousOrderBean.getOrderID());
            });

            // Editing needs a connection. Company id "294" goes through van(); others need both
            // the current and source client stored locally.
            holder.editOrder.setOnClickListener(v -> {
                if (!DialogUtil.checkInternetConnection(context)) {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                    return;
                }
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    van(previousOrderBean);
                    return;
                }
                ClientEntity clientSource = generalDao.getClientEntity(previousOrderBean.getClientFrom());
                if (clientEntity != null && clientSource != null) {
                    Intent intent = new Intent(context, NewProductList.class);
                    intent.putExtra("fromHomePage", fromHomePage);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("client_type", clientEntity.getClientType());
                    intent.putExtra("clientId", clientID);
                    intent.putExtra("clientName", clientEntity.getClientName());
                    intent.putExtra("clientIdSource", previousOrderBean.getClientFrom());
                    intent.putExtra("client_type_source", clientSource.getClientType());
                    intent.putExtra("fromMyData", fromMyData);
                    intent.putExtra("isFromActivityFlow", false);
                    intent.putExtra("order_id", previousOrderBean.getOrderID());
                    intent.putExtra("edit_order", true);
                    intent.putExtra("purchase_tester", isPurchaseTester);
                    intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                    intent.putExtra("isVenSales", isVanSales);
                    // quantityDecrease is set when the order was modified (modifiedBy non-empty
                    // and not "0") and the van quantity restriction setting exists.
                    boolean isQuantityDecrease = !CRMStringUtil.isEmptyStr(previousOrderBean.getModifiedBy()) && !previousOrderBean.getModifiedBy().equalsIgnoreCase("0") && restrictVanSalesQuantityOnEditSale != null;
                    intent.putExtra("quantityDecrease", isQuantityDecrease);
                    startActivityForResult(intent, 2022);
                } else {
                    CRMAppUtil.showToast(context, "You can't perform order edit.");
                }


            });


            // A sale row can be edited when the edit flag allows its client type, it is synced,
            // nothing is received, it is active, and the sale window is open. The van-sales
            // setting with display order "1" hides it again, and so does an image-based order.
            if (editOrderAdminSetting != null && (CRMAppUtil.isFlagAllow(editOrderAdminSetting, previousOrderBean.getClientType())) && previousOrderBean.isSync() &&
                    (previousOrderBean.getTotalReceivedQuantity() == 0)
                    && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType()) &&
                    (previousOrderBean.getOrderType().equalsIgnoreCase("sale")) && (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("true"))
                    && (dmsEditSaleDuration != null && CRMStringUtil.isNonEmptyStr(dmsEditSaleDuration.getNavigateURL())
                    && (!dmsEditSaleDuration.getNavigateURL().equalsIgnoreCase("0")))
                    && CRMStringUtil.isTimeBooleanByNumber(previousOrderBean.getOrderDate(), dmsEditSaleDuration.getNavigateURL())) {
                holder.editOrder.setVisibility(View.VISIBLE);
                String message = "Edit " + CRMStringUtil.defaultSaleName(context);
                if (isVanSales && vanSales != null && CRMStringUtil.isNonEmptyStr(vanSales.getDisplayOrder()) && vanSales.getDisplayOrder().equalsIgnoreCase("1")) {
                    holder.editOrder.setText(message);
                    holder.editOrder.setVisibility(View.GONE);
                }
                if (previousOrderBean.isOrderByImage() && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderImage())) {
                    holder.editOrder.setVisibility(View.GONE);
                }
            }


            // Cancel asks for confirmation first; the dialog's data goes to performOrderCancel,
            // whose result returns to onResponse as cancelOrderSale.
            holder.cancelOrder.setOnClickListener(v -> DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object data, int FLAG) {
                    CRMOfflineDataUtil.performOrderCancel(context, PreviousNewOrdersActivity.this, previousOrderBean.getOrderID(), data);
                }

                @Override
                public void onDismiss(int FLAG) {

                }
            }, CRMStringUtil.getString(context, orderType == OrderTypeEnum.SALE.ordinal() ? R.string.sure_to_cancel_sale : R.string.sure_to_cancel), R.drawable.ic_cancel_black, EltaTiaConstants.cancelOrderSale, themeColor));
            holder.orderImage.setOnClickListener(v -> {
                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderImage())) {
                    // Web image URLs need a connection; local paths open without one.
                    if (previousOrderBean.getOrderImage().startsWith("http")) {
                        if (DialogUtil.checkInternetConnection(context)) {
                            Intent intent = new Intent(getApplicationContext(), FullImageActivity.class);
                            intent.putExtra("imageUrl", previousOrderBean.getOrderImage());
                            startActivity(intent);
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                    } else {

                        Intent intent = new Intent(getApplicationContext(), FullImageActivity.class);
                        intent.putExtra("imageUrl", previousOrderBean.getOrderImage());
                        startActivity(intent);
                    }
                } else {
                    CRMAppUtil.showToast(context, R.string.no_images_to_show);
                }
            });
            try {

                StringBuilder productsCount = new StringBuilder();
                productsCount.append("No. of Products : ");
                // Van sales count the sale-against-order lines when present. Others count the
                // product list, or NoofProducts when that list is null or empty, and add a pieces
                // line except for van sales and company id "160", for example "No. of Products :
                // 4\nNo. of pcs : 20".
                if (isVanSales && previousOrderBean.getSaleAgainstOrderProductList() != null &&
                        previousOrderBean.getSaleAgainstOrderProductList().size() > 0) {
                    productsCount.append(previousOrderBean.getSaleAgainstOrderProductList().size());
                } else {
                    if (previousOrderBean.getProductsList() != null && previousOrderBean.getProductsList().size() > 0) {
                        productsCount.append(previousOrderBean.getProductsList().size());
                    } else if (previousOrderBean.getNoofProducts() != null) {
                        productsCount.append(previousOrderBean.getNoofProducts());
                    } else {
                        productsCount.append(previousOrderBean.getNoofProducts());
                    }

                    if (!isVanSales && !SessionUtil.getCompanyId(context).equalsIgnoreCase("160") && productsCount.length() > 0) {
                        productsCount.append("\n");
                        productsCount.append("No. of pcs : ");
                        productsCount.append(previousOrderBean.getTotalOrderQuantity());
                    }
                }
                holder.noOfProducts.setText(productsCount.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.payWithOtp.setOnClickListener(v -> {
                // The same generated code goes into the SMS and into the verify dialog, which
                // checks what the user enters against it.
                String otp = CRMAppUtil.getOTP();
                OTPVerificationAgainstOrder(previousOrderBean, String.valueOf(otp));
                DialogUtil.verifyOTP(previousOrderBean, context, PreviousNewOrdersActivity.this, otp, generalDao.getAdminSettingFlag("pay_otp_varification"));
            });
            holder.payment.setOnClickListener(v -> {
                // Image-based orders must be turned into a real order before payment, receive or
                // return.
                if (previousOrderBean.isOrderByImage()) {
                    CRMAppUtil.showToast(context, R.string.create_order_first);
                    return;
                }
                if (DialogUtil.checkInternetConnection(context)) {
                    DialogUtilOrderSale.openPaymentDialog(context, previousOrderBean.getOrderID(), previousOrderBean.getRemainAmount(), clientID, PreviousNewOrdersActivity.this, themeColor);
                } else {
                    Toast.makeText(mContext, "Please connect to Internet", Toast.LENGTH_SHORT).show();
                }
            });

            holder.viewDetailsProduct.setVisibility(View.VISIBLE);
            // A sale with an empty product list and a zero amount hides details, print, share and
            // count, leaving their space in place.
            if ((previousOrderBean.getProductsList() != null) && (previousOrderBean.getProductsList().size() == 0) && ((orderType == OrderTypeEnum.SALE.ordinal()) || (orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()))
                    && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderAmount())
                    && (Double.parseDouble(previousOrderBean.getOrderAmount()) == 0)) {
                holder.viewDetailsProduct.setVisibility(View.INVISIBLE);
                holder.printOrder.setVisibility(View.INVISIBLE);
                holder.shareWhatsApp.setVisibility(View.INVISIBLE);
                holder.sharePdf.setVisibility(View.INVISIBLE);
                holder.noOfProducts.setVisibility(View.INVISIBLE);

            }
            holder.viewDetailsProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<OrderProductEntity> orderProductEntities = null;
                    // Van sales linked to a quotation show the sale-against-order lines; other
                    // rows show the order's products, or an empty list when none.
                    if (isVanSales && CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && !previousOrderBean.getQuotationId().equalsIgnoreCase("0")) {
                        orderProductEntities = previousOrderBean.getSaleAgainstOrderProductList();
                    } else {
                        orderProductEntities = previousOrderBean.getProductsList();
                    }
                    viewDetailsProduct(previousOrderBean.getOrderID(), orderProductEntities != null ? orderProductEntities : new ArrayList<>());
                }
            });
            holder.returnOrder.setOnClickListener(v -> {
                if (previousOrderBean.isOrderByImage()) {
                    CRMAppUtil.showToast(context, R.string.create_order_first);
                    return;
                }
                Intent intent = new Intent(context, ReturnReceiveOrderWiseProductListActivity.class);
                intent.putExtra("order_id", previousOrderBean.getOrderID());
                intent.putExtra("is_return", true);
                startActivity(intent);
            });
            // Long-pressing the id builds a PDF for this single order.
            holder.orderId.setOnLongClickListener(v -> {
                CRMOfflineDataUtil.buildSingleDataPdf(context, PreviousNewOrdersActivity.this, true, previousOrderBean.getOrderID());
                return false;
            });

            holder.orderPercentageDiscountHeader.setVisibility(View.GONE);
            holder.orderCashDiscountHeader.setVisibility(View.GONE);
            holder.orderPercentageDiscount.setVisibility(View.GONE);
            holder.orderCashDiscount.setVisibility(View.GONE);
            holder.schemeTitleHeader.setVisibility(View.GONE);
            holder.schemeTitle.setVisibility(View.GONE);
            holder.schemeFreeQuantityHeader.setVisibility(View.GONE);
            holder.schemeFreeQuantity.setVisibility(View.GONE);
            holder.schemeDiscountValue.setVisibility(View.GONE);
            holder.schemeDiscountHeader.setVisibility(View.GONE);

            // Each discount shows only when it parses above zero, labelled with its configured
            // name and shown with the currency.
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getTotalDiscount()) && Double.parseDouble(previousOrderBean.getTotalDiscount()) > 0) {
                holder.orderPercentageDiscountHeader.setVisibility(View.VISIBLE);
                String message = previousOrderBean.getPercentageDiscountName() + " : ";
                holder.orderPercentageDiscountHeader.setText(message);
                holder.orderPercentageDiscount.setVisibility(View.VISIBLE);
                message = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(previousOrderBean.getTotalDiscount());
                holder.orderPercentageDiscount.setText(message);
            }
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getCashDiscountAmount()) && Double.parseDouble(previousOrderBean.getCashDiscountAmount()) > 0) {
                holder.orderCashDiscountHeader.setVisibility(View.VISIBLE);
                String message = previousOrderBean.getCashDiscountName() + " : ";
                holder.orderCashDiscountHeader.setText(message);
                holder.orderCashDiscount.setVisibility(View.VISIBLE);
                message = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(previousOrderBean.getCashDiscountAmount());
                holder.orderCashDiscount.setText(message);
            }

            try {
                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getSchCode())) {
                    holder.schemeTitleHeader.setVisibility(View.VISIBLE);
                    holder.schemeTitle.setVisibility(View.VISIBLE);
                    holder.schemeTitle.setText(previousOrderBean.getSchCode());
                }


                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getSchFreeQty()) && Double.parseDouble(previousOrderBean.getSchFreeQty()) > 0) {
                    holder.schemeFreeQuantityHeader.setVisibility(View.VISIBLE);
                    holder.schemeFreeQuantity.setVisibility(View.VISIBLE);
                    holder.schemeFreeQuantity.setText(previousOrderBean.getSchFreeQty());
                }

                // The scheme discount value view appears when the amount is above zero, but only
                // type "Fixed" fills it with the currency amount and shows its header.
                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getSchDiscAmt()) && Double.parseDouble(previousOrderBean.getSchDiscAmt()) > 0) {
                    holder.schemeDiscountValue.setVisibility(View.VISIBLE);
                    final String schDiscType = previousOrderBean.getSchDiscType();
                    String message = "";
                    if (CRMStringUtil.isNonEmptyStr(schDiscType)) {
                        if (schDiscType.equalsIgnoreCase("Fixed")) {
                            message = CRMStringUtil.getCurrency(context) + " "
                                    + CRMStringUtil.getValue(previousOrderBean.getSchDiscAmt());
                            holder.schemeDiscountHeader.setVisibility(View.VISIBLE);
                        }

                        holder.schemeDiscountValue.setText(message);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // For company ids "281", "183" and "294" the total amount is hidden after everything
            // else is set.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("281")||SessionUtil.getCompanyId(context).equalsIgnoreCase("183")||SessionUtil.getCompanyId(context).equalsIgnoreCase("294")){
                holder.totalAmt.setVisibility(View.INVISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            return previousOrderBeanList.size();
        }

        @Override
        public Filter getFilter() {
            // Filtering runs on a worker thread and publishResults on the UI thread, as
            // android.widget.Filter does. An empty constraint restores the whole snapshot.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String charString = constraint.toString();
                    List<PreviousNewOrderBean> filteredList = new ArrayList<>();
                        if (charString.isEmpty()) {

                            filteredList.addAll(tempPreviousOrderBeanList);
                        } else {

                            for (PreviousNewOrderBean row : tempPreviousOrderBeanList) {
                                // When a division is chosen and the row has one, rows of other
                                // divisions are skipped before any date check.
                                if (CRMStringUtil.isNonEmptyStr(divisionStatus) && (row.getProDivision() != null) && (!divisionStatus.equalsIgnoreCase(row.getProDivision())))
                                    continue;
                                if (row.getClientFrom().contains(charString.toLowerCase())) {
                                    filteredList.add(row);
                                }

                                // The constraint is a chip label. Today and Yesterday match the
                                // date text in either of two formats, Last 7 Days compares the
                                // stored date value, and any other text keeps the row through
                                // default.
                                switch (charString) {
                                    case "Today":
                                        if (row.getOrderDate().contains(CRMStringUtil.getCurrentDateMDYY()) || row.getOrderDate().contains(CRMStringUtil.getCurrentDateMMDDYY())) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    case "Yesterday":
                                        if (row.getOrderDate().contains(CRMStringUtil.getCurrentDateTimeMDYesterday()) || row.getOrderDate().contains(CRMStringUtil.getCurrentDateTimeMMDDYesterday())) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    case "Last 7 Days":
                                        long last7Day = CRMStringUtil.last7Day();
                                        if (row.getOrderDateValue() >= last7Day) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    case "Custom Range":

                                        long endDate, laststartDate;
                                            laststartDate = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customsStartDate));
                                            endDate = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customEndDate));
                                            // extend the end date to the last second of that day
                                            endDate = (endDate + 86400000L) - 1000L;
                                        if (row.getOrderDateValue() >= laststartDate && row.getOrderDateValue() <= endDate) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    default:
                                        filteredList.add(row);
                                        break;
                                }


                            }

                        }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }



                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The shared list is rewritten in place, so the activity's ordersList and the
                    // empty-state observer see the filtered rows after this notify.
                    previousOrderBeanList.clear();
                    previousOrderBeanList.addAll((ArrayList<PreviousNewOrderBean>) filterResults.values);
                    notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * Exceptions are only logged, so teardown continues even if a receiver was never registered.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onPerformBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onPerformBackPress();
    }

    /**
     * Screens opened with perform_back or for one order id return normally. Others open
     * MainActivity on the Home, MyClient or Today page, depending on how they were entered,
     * clearing screens above it.
     */
    private void onPerformBackPress() {
        if (performBack || CRMStringUtil.isNonEmptyStr(orderId)) {
            super.onBackPressed();
        } else {
               Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pageType", fromHomePage ? "Home" : fromMyData ? "MyClient" : "Today");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Colours both toolbars and sets the activity theme from the theme code. A missing setting or
     * an unknown code falls back to the primary colours and AppTheme.
     */
    private void themeSetting() {
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeColor = adminSetting.getType();

            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.rsm_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.ba_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.brown_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.indo_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.fnp_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.red_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.colorPrimaryDark));
            previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }

    /**
     * Reports whether the device has a camera; "Take Photo" does nothing without one.
     */
    private boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Offers photo, gallery, PDF or cancel for the receiving form. The photo path asks for camera
     * permission with code 1, then storage with code 2, before opening the camera; the gallery
     * result returns as 5001.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose Pdf", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PreviousNewOrdersActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (checkCameraHardware(PreviousNewOrdersActivity.this)) {
                        if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this,
                                    permission) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this,
                                        new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE :
                                                Manifest.permission.READ_MEDIA_IMAGES}, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 5001);
                } else if (options[item].equals("Choose Pdf")) {

                    DialogUtil.selectPdf(PreviousNewOrdersActivity.this, EltaTiaConstants.pdfSelection);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Stores the latest position; latitude and longitude are sent with receiving image uploads.
     */
    @Override
    public void onGetLocation(Location location, String currentAddress) {
        this.location = location;
        latitude = this.location.getLatitude();
        longitude = this.location.getLongitude();
        this.addressValue = currentAddress;
    }

    /**
     * Starts an order edit whose source client is the first stored working-hours place, where a
     * client id of "0" means no source. With none stored and a connection, the places are fetched
     * and the same checks run on the first result; offline with none stored, nothing happens.
     */
    private void van(PreviousNewOrderBean previousOrderBean) {
        ClientEntity client;
        List<WorkingHrsPlaceData> workingHrs = SessionUtil.getAllWorkingHrsPlaceOffline(context);

        if (workingHrs.size() > 0) {
            WorkingHrsPlaceData workingHrsPlaceData = workingHrs.get(0);


            if (workingHrsPlaceData != null && !workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")) {
                client = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
                if (clientEntity != null && client != null) {
                    Intent intent = new Intent(context, NewProductList.class);
                    intent.putExtra("fromHomePage", fromHomePage);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("client_type", clientEntity.getClientType());
                    intent.putExtra("clientId", clientID);
                    intent.putExtra("clientName", clientEntity.getClientName());
                    intent.putExtra("clientIdSource", client.getClientId());
                    intent.putExtra("client_type_source", client.getClientType());
                    intent.putExtra("fromMyData", fromMyData);
                    intent.putExtra("isFromActivityFlow", false);
                    intent.putExtra("order_id", previousOrderBean.getOrderID());
                    intent.putExtra("edit_order", true);
                    intent.putExtra("purchase_tester", isPurchaseTester);
                    intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                    intent.putExtra("perform_action", true);
                    // Result code 2022 brings the user back through onActivityResult, which
                    // reloads or closes this screen.
                    startActivityForResult(intent, 2022);
                } else {
                    CRMAppUtil.showToast(context, "You can't perform order edit.");
                }
            } else {
                CRMAppUtil.showToast(context, "Client Source not available .");
            }

        } else {
            if (DialogUtil.checkInternetConnection(context)) {
                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int responseCode) {

                        CRMAppUtil.showToast(context, "Client Source not available .");
                    }

                    @Override
                    public void onResponse(Object response, int responseCode) {
                        if (response != null) {
                            List<WorkingHrsPlaceData> workingHrsPlaceDataList = (List<WorkingHrsPlaceData>) response;
                            if (workingHrsPlaceDataList != null && workingHrsPlaceDataList.size() > 0) {
                                WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataList.get(0);
                                if (workingHrsPlaceData != null && !workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")) {
                                    ClientEntity client = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
                                    if (clientEntity != null && client != null) {
                                        Intent intent = new Intent(context, NewProductList.class);
                                        intent.putExtra("fromHomePage", fromHomePage);
                                        intent.putExtra("orderType", orderType);
                                        intent.putExtra("client_type", clientEntity.getClientType());
                                        intent.putExtra("clientId", clientID);
                                        intent.putExtra("clientName", clientEntity.getClientName());
                                        intent.putExtra("clientIdSource", client.getClientId());
                                        intent.putExtra("client_type_source", client.getClientType());
                                        intent.putExtra("fromMyData", fromMyData);
                                        intent.putExtra("isFromActivityFlow", false);
                                        intent.putExtra("order_id", previousOrderBean.getOrderID());
                                        intent.putExtra("edit_order", true);
                                        intent.putExtra("purchase_tester", isPurchaseTester);
                                        intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                                        // The fetched-place path also passes the van-sales flag,
                                        // which the stored-place path above does not pass, but it
                                        // omits perform_action.
                                        intent.putExtra("isVenSales", isVanSales);
                                        startActivityForResult(intent, 2022);
                                    } else {
                                        CRMAppUtil.showToast(context, "You can't perform order edit.");
                                    }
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
                });
            }
        }
    }

}
