package com.eltatia.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.MobileClientTypeDataAdapter;
import com.eltatia.adapters.OrderDetailsAdapter;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMBuildPrintWhatsApp;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Lists a client's previous orders and handles the follow-up actions on them: item details,
 * printing, OTP by SMS, van sales or returns, and camera permissions. Most results come back
 * through onResponse and onFail, keyed by the request type.
 */
public class PreviousNewOrdersActivity extends MassistActivity {

    /**
     * The same list instance is handed to every ProductOrderAdapter built in getPreviousOrders, so
     * it is cleared and refilled in place and never reassigned.
     */
    private final List<PreviousNewOrderBean> ordersList = new ArrayList<>();
    private GeneralDao generalDao;
    RecyclerView.AdapterDataObserver adapterDataObserver;
    private ProductOrderAdapter productOrderAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView mobileClientTypeFilter;
    private Context context;
    private String clientID;
    private String targetEndDate;
    private String targetStartDate;
    private boolean isShowProductName;
    private boolean isShowVariantName;
    private boolean isShowUnitPriceWithMrp;
    private boolean isShowMrpOnly;
    private boolean isIncomingOrder;
    private boolean isVanSales;
    private boolean isPurchaseTester;
    private int orderType;
    private String orderId;
    private ArrayAdapter<String> divisionSpinnerAdaptor;
    private String themeColor;
    private String targetValueToShow;
    private String billingId;
    private int year;
    private int month;
    private int day;

    private void getMyWorkingHoursOnOffPlace(final String targetMessage, String onn_off, final CRMResponseListener crmResponseListener) {
        // Returns without calling the listener when offline, or when onn_off is set to anything
        // other than "onn" (case-insensitive). A null or empty onn_off still fetches.
        if (!DialogUtil.checkInternetConnection(this) || (!CRMStringUtil.isEmptyStr(onn_off) && !onn_off.equalsIgnoreCase("onn"))) {
            return;
        }

        final CRMProgressBar crmProgressBar = new CRMProgressBar(this);
        crmProgressBar.setMessage(CRMStringUtil.getString(this, R.string.loading_address));
        // The progress dialog is shown only when onn_off is non-empty or a listener is waiting, so
        // a bare refresh with neither runs without UI.
        if (CRMStringUtil.isNonEmptyStr(onn_off) || crmResponseListener != null) {
            crmProgressBar.show();
        }
        String url = URLConstants.BASE_URL + "Scheduler/GetEmployeeWorkingAreas?SessionId=" + SessionUtil.getSessionId(context);
        new CRMAQuery(this).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                // The dialog may never have been shown (see above), so dismiss only when it is
                // showing.
                if (crmProgressBar.isShowing()) {
                    crmProgressBar.dismiss();
                }
                if (json != null) {
                    // Stored working hours are cleared only after a non-null reply, so a failed
                    // call keeps the previous offline copy.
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

    private void vanSalesReturn(ClientEntity categoryBean, WorkingHrsPlaceData workingHrsPlaceData, boolean isReturn) {
        Intent intent = new Intent(context, NewProductList.class);
        intent.putExtra("fromHomePage", false);
        if (isReturn) {
            intent.putExtra("isVenReturn", true);
        } else {
            intent.putExtra("isVenSales", true);
        }
        // The order type travels as an enum ordinal, so reordering OrderTypeEnum changes what the
        // receiving screen reads.
        intent.putExtra("orderType", (isReturn ? OrderTypeEnum.INVOICE_RETURN : OrderTypeEnum.SALE).ordinal());
        intent.putExtra("fromMyData", false);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("isCallOnlyOrder", "");
        intent.putExtra("order_id", "");
        intent.putExtra("purchase_tester", false);
        intent.putExtra("divisionTargetType", "");
        // Looked up only for its client type. If the source client is not stored locally, an empty
        // string is sent instead.
        ClientEntity sourceClient = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
        intent.putExtra("client_type", categoryBean.getClientType());
        intent.putExtra("clientId", categoryBean.getClientId());
        intent.putExtra("clientName", categoryBean.getClientName());
        intent.putExtra("clientIdSource", workingHrsPlaceData.getClient_id());
        intent.putExtra("client_type_source", sourceClient != null ? sourceClient.getClientType() : "");
        context.startActivity(intent);
        // Closes this list so that back from the product screen does not return here.
        finish();
    }

    @Override
    public void onResponse(Object objResponse, int requestType) {
        switch (requestType) {
            case 1029:
                if (objResponse != null) {
                    final File file = (File) objResponse;
                    DialogUtil.openWhatsAppByPdf(this, false, file);
                } else {
                    CRMAppUtil.showToast(context, "No Data To Export.");
                }
                break;
            case 2011:
                List<ClientFilter> clientFilterArrayList = (List<ClientFilter>) objResponse;
                mobileClientTypeFilter.setVisibility(View.GONE);
                bindAdapter(mobileClientTypeFilter, clientFilterArrayList, null);
                break;

            case 2057:
                // The list is cleared and the adapter notified before the empty check, so a null
                // or empty result shows an empty list rather than the old orders.
                ordersList.clear();
                productOrderAdapter.notifyDataSetChanged();
                ArrayList<PreviousNewOrderBean> myTeamActivityArrayList = (ArrayList<PreviousNewOrderBean>) objResponse;
                if (myTeamActivityArrayList == null || myTeamActivityArrayList.size() <= 0) {
                    return;
                }
                ordersList.addAll(myTeamActivityArrayList);
                productOrderAdapter.notifyDataSetChanged(myTeamActivityArrayList);
                // For company id "294" without a billingId, the filter defaults to "Today" when
                // none is set. For other companies a filter is applied only when targetValueToShow
                // is already non-empty.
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
            case 2218:
                if (objResponse != null) {
                    DataStorageEntity dataStorageEntity = (DataStorageEntity) objResponse;
                    CRMVolleyNetworkUtil.commonRequest(context, dataStorageEntity, this);
                } else {
                    // A null payload means there is nothing to send, so the list is reloaded with
                    // the progress dialog.
                    getPreviousOrders(clientID, context, true);
                }
                break;

            case 2062:
                // The same Boolean flag is passed to all three loaders. Any other payload type
                // loads nothing.
                if (objResponse instanceof Boolean) {
                    CRMNetworkUtil.loadOrderProduct(context, clientID, targetStartDate, targetEndDate,
                            this, (Boolean) objResponse);
                    CRMNetworkUtil.loadOrderTracker(context, clientID, targetStartDate, targetEndDate,
                            this, (Boolean) objResponse);
                    CRMNetworkUtil.loadPaymentDetails(context, clientID, targetStartDate, targetEndDate,
                            this, (Boolean) objResponse);
                }
                break;

            case 2091:
                // "All" is always inserted at index 0, even when the payload is null, so the
                // spinner never ends up empty.
                divisionSpinnerAdaptor.clear();
                List<String> divisionMemberList = new ArrayList<>();
                if (objResponse != null) {
                    divisionMemberList.addAll((Collection<String>) objResponse);
                }
                divisionMemberList.add(0, "All");
                divisionSpinnerAdaptor.addAll(divisionMemberList);
                divisionSpinnerAdaptor.notifyDataSetChanged();
                break;
            case 2215:
                // This local generalDao shadows the field within this case.
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                int productOrderCount = generalDao.countProductOrderData(false, false);
                int auditCount = generalDao.countAuditInventory(false);
                int countPayment = generalDao.countPaymentDetails(false);
                // If any of the three counts is non-zero, the list is reloaded from local data and
                // the sync service is started. Otherwise order details are loaded from the
                // network.
                if (productOrderCount > 0 || auditCount > 0 || countPayment > 0) {
                    getPreviousOrders(clientID, context, true);
                    CRMAppUtil.startSyncService(context, "");
                } else {
                    CRMNetworkUtil.loadOrderDetails(context, clientID, targetStartDate, targetEndDate, this, true);
                }
                break;

            case 1011:
            case 2063:
            case 2067:
            case 2207:
                // The progress dialog is shown only when no orders are on screen yet.
                getPreviousOrders(clientID, context, ordersList.size() == 0);
                break;
        }
    }

    protected void bindAdapter(RecyclerView mobileClientTypeFilter, List<ClientFilter> clientFilterArrayList, final ClientFilter targetFilterClientType) {
        // A span of 1 with horizontal orientation gives a single scrolling row of filter chips.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        mobileClientTypeFilter.setLayoutManager(layoutManager);
        mobileClientTypeFilter.setVisibility(View.VISIBLE);
        mobileClientTypeFilter.setAdapter(new MobileClientTypeDataAdapter(this, clientFilterArrayList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object objectData, int dialogType) {
                ClientFilter clientTypeFilter = (ClientFilter) objectData;
                // Selection is exclusive: every filter is reset to 0 before the tapped one is set
                // to 1.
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
            case 2023:
                CRMAppUtil.showToast(context, R.string.some_thing);
                break;
        }
    }

    /**
     * Each call builds a fresh adapter over ordersList and registers adapterDataObserver on it.
     * The loaded data then arrives in onResponse under request type 2057, which uses the adapter
     * created here.
     */
    private void getPreviousOrders(String clientID, Context context, boolean isProgressVisible) {
        productOrderAdapter = new ProductOrderAdapter(ordersList, context);
        mRecyclerView.setAdapter(productOrderAdapter);
        productOrderAdapter.registerAdapterDataObserver(adapterDataObserver);
        CRMOfflineDataUtil.getPreviousNewOrderData(context, this, clientID, orderType, isProgressVisible,
                orderId, billingId, isPurchaseTester, isIncomingOrder, isVanSales);
    }

    // Sends the OTP for an order by SMS to the order's client
    public void OTPVerificationAgainstOrder(final PreviousNewOrderBean orderBean, final String message) {
        if (!DialogUtil.checkInternetConnection(context)) {
            Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both arguments are the order's client id.
        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(orderBean.getClientId(), orderBean.getClientId());
        // The template is looked up by its name. When it is not found, the built-in text is used
        // and null is passed on as the template.
        SMSTemplats smsTemplats = BinarySearchPerform.searchSmsTemplatsBYTemplateName(SessionUtil.getSMSTemplats(context), "Customer Registration OTP");
        String messageTxt = smsTemplats != null ? smsTemplats.getContant() : "Your OTP for FieldApp CRM for resetting password is **OTP**. %nFIELDAPP TEAM.";
        // Every "**OTP**" placeholder is replaced with the given message, for example "**OTP**"
        // and "4821" give "Your OTP ... is 4821".
        messageTxt = messageTxt.replace("**OTP**", message + "");
        // The SMS is sent only when the client has a non-empty primary phone.
        if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1())) {
            CRMNetworkUtil.getOTP(context, myDataBean.getPhone1(), messageTxt, this, smsTemplats, "resend", false, myDataBean.getClient_Name());
        } else {
            Toast.makeText(this, "No Contact Details found.", Toast.LENGTH_SHORT).show();
        }
    }

    private void viewDetailsProduct(String orderId, final List<OrderProductEntity> orderProductList) {
        final Dialog bottomSheet = new Dialog(this);
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.setContentView(R.layout.dialog_widgets_client_list);
        bottomSheet.show();
        TextView header = bottomSheet.findViewById(R.id.header);
        // themeColor "0" to "7" picks the header colour. A null or unknown value falls back to
        // colorPrimaryDark, the same colour as "0".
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
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            builder.append(CRMStringUtil.getString(context, R.string.van_details));
        } else if (orderType == OrderTypeEnum.RETURN.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
            builder.append(CRMStringUtil.getString(context, R.string.return_details));
        } else {
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("RetailerApp");
            // For sale types, the RetailerApp admin setting switches the title to order details.
            // Without it, company "294" sees survey details and others see sale details.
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
        // For example, "Order Details (A12) ". For combo rows the "orderId" is the literal "Combo
        // Details".
        builder.append(" (").append(orderId).append(") ");
        header.setText(builder.toString());
        header.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the long press go on to other handlers after the PDF build
                // starts.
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
        // The adapter gets a copy, so search filtering never changes the caller's list and can
        // always rebuild from the full orderProductList.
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
                        // Opens a second dialog for the combo's items and closes this one, so only
                        // one details dialog is open at a time.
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
        // Search is offered only for more than 5 items. The hint shows the total, e.g. "Search
        // (12)".
        if (orderProductList.size() > 5) {
            View clearImg = bottomSheet.findViewById(R.id.clear_search);
            clearImg.setOnClickListener(view -> searchEditTxt.setText(""));
            searchEditTxt.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + orderProductList.size() + ")");
            searchEditTxt.setVisibility(View.VISIBLE);
            searchEditTxt.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    tempList.clear();
                    // Case-insensitive substring match on toString(). Null entries and entries
                    // with an empty toString() are dropped even when the query is empty.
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

    private void printOrder(PreviousNewOrderBean orderBean, int type) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The presence of the BillTemplate1 setting selects the Vega print layout. Otherwise the
        // colour layout is used.
        if (generalDao.getAdminSettingFlag("BillTemplate1") != null) {
            CRMBuildPrintWhatsApp.printVegaPrint(this, orderBean, type, this.generalDao);
        } else {
            CRMBuildPrintWhatsApp.printColorPrint(this, orderBean, type, this.generalDao);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1111:
                // Dialog id 1111 opens a date picker seeded from the year, month and day fields.
                // The month is zero-based, as DatePickerDialog expects.
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

    private final DatePickerDialog.OnDateSetListener pickerListener;

    private void openCamera() {
        CRMImageUtil.openCamera(this, this, "vd.jpg", 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
            case 2:
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial.
                boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    // Code 1 is the camera grant. Before the camera opens, storage access is
                    // requested under code 2: READ_MEDIA_IMAGES on Android 13 and later,
                    // WRITE_EXTERNAL_STORAGE below.
                    if (requestCode == 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                        2
                                );
                            } else {
                                CRMImageUtil.openCamera(this, 1, "vd.jpg");
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2
                                );
                            } else {
                                CRMImageUtil.openCamera(this, 1, "vd.jpg");
                            }
                        }
                    } else {
                        // A code 2 grant means both steps are done, so the camera opens.
                        CRMImageUtil.openCamera(this, 1, "vd.jpg");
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
            case 4: {
                // Only an explicit denial shows the toast. An empty result stays silent.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission to access files is required using FieldApp.", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }
    }
}
