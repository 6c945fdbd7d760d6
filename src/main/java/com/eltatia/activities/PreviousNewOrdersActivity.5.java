package com.eltatia.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.MyProductOrderViewHolder;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.DownloadTask;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMBillGenerateUtil;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PreviousNewOrdersActivity extends MassistActivity {
    private String clientID, orderId, viaBeat, targetStartDate, targetEndDate, themeColor;
    AdminSetting previousOrderReceive, previousOrderReceiveOnClientType;
    private boolean fromHomePage, fromMyData, isPreviousReturn, isPreviousPay, isWhatsAppEnable, isWhatsAppEnablePdf,
            isRefundAmountEnable, isPrinterEnable, isShowMrpOnly, isEmailSharePdf, isPurchaseTester, isVanSales,
            isAutoWhatsAppEnable, isSaleOrderPunchOnline, isPreviousCancel, isRefundAmountEnablePaid, isWhatsAppEnablePdfOnline, isPayVerifyByOTP;
    /**
     * Holds an OrderTypeEnum ordinal, and every check compares it with ordinal(), so it has to
     * come from that same enum.
     */
    private int orderType;
    private Context context;
    private ClientEntity clientEntity;
    private GeneralDao generalDao;
    private ClientRightsBean clientRightsBeanDMSSaleOrderCancel;
    private AdminSetting scratchCardUrlOnPreviousOrder, previousOrderReceivingDetailsForm, teleSalesSaleAgainstOrder;
    private String billingId, divisionTargetType;
    private ClientRightsBean clientRightsBeanDMSSaleOrderEdit;
    private CRMAQuery aq;
    private Bitmap bitmap;
    private ImageView tempReceivingImage;
    private double latitude, longitude;
    private AdminSetting manufactureOrderDetails, dmsEditOrderDuration, dmsEditSaleDuration, editOrderAdminSetting, vanSales, showPreviousRemark, restrictVanSalesQuantityOnEditSale;
    /**
     * Source client ids that block cancelling or editing active purchases. A null list blocks
     * none.
     */
    List<String> valuesOfClientId;

    /**
     * Adapter for the list of earlier orders. Rows are recycled, so every optional view is reset
     * on each bind and turned back on only when its own conditions hold.
     */
    class ProductOrderAdapter extends RecyclerView.Adapter<MyProductOrderViewHolder> implements Filterable {
        private final Context mContext;
        private final List<PreviousNewOrderBean> previousOrderBeanList;

        @Override
        public void onBindViewHolder(final MyProductOrderViewHolder holder, final int position) {
            final PreviousNewOrderBean previousOrderBean = previousOrderBeanList.get(position);
            if (viaBeat.equalsIgnoreCase("yes")) {
                holder.returnOrder.setVisibility(View.GONE);
            } else {
                holder.returnOrder.setVisibility(View.VISIBLE);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("order");
            String orderIdText = "Order ID : ";
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294"))
                orderIdText = "Survey ID : ";
            // The label checks run in a fixed order and the first match wins. The "294" survey
            // label above holds only when none of these branches match.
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
                    // When the "RetailerApp" setting exists, sale lists go back to the "Order Id :
                    // " label. If the lookup throws, the label from the line above is kept.
                    AdminSetting adminSetting = generalDao.getAdminSettingFlag("RetailerApp");
                    if (adminSetting != null) {
                        orderIdText = "Order Id : ";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // stringBuilder becomes the noun in the share prompts: "order" by default, "sale"
                // or "return" here. For a sale the email prompt reads "Do you want to share sale
                // details as a pdf on Email."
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
            // For division "D1" and order id "1045" this gives "Sale ID : D1 - 1045". If the
            // division is empty, the " - " part is left out.
            orderIdText = orderIdText + (CRMStringUtil.isNonEmptyStr(divisionId) ? divisionId + " - " : "") + previousOrderBean.getOrderID();
            StringBuilder mfg = new StringBuilder();
            // Only the first product's manufacturer is used, and only when manufactureOrderDetails
            // is set. With a manufacturer "M1" the label becomes "Sale ID : D1 - 1045 (M1)". mfg
            // is also passed to getPdfUrl for the online PDF.
            if (previousOrderBean.getProductsList() != null && previousOrderBean.getProductsList().size() > 0 && manufactureOrderDetails != null) {
                OrderProductEntity entity = previousOrderBean.getProductsList().get(0);
                if (entity != null && CRMStringUtil.isNonEmptyStr(entity.getManufacturer())) {
                    mfg.delete(0, mfg.length());
                    mfg.append(entity.getManufacturer());
                    orderIdText = orderIdText + " (" + entity.getManufacturer() + ")";
                }
            }
            holder.orderId.setText(orderIdText);
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getServerOrderId()) && !previousOrderBean.getServerOrderId()
                    .equalsIgnoreCase(orderIdText) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderID())) {
                // The server id is appended after a slash only when it differs from the local
                // order id, for example "Sale ID : 1045/SO88".
                if (!previousOrderBean.getOrderID().equalsIgnoreCase(previousOrderBean.getServerOrderId())) {
                    orderIdText = orderIdText + "/" + previousOrderBean.getServerOrderId();
                    holder.orderId.setText(orderIdText);
                }

            }
            try {
                holder.orderId.setTextColor(Color.BLACK);
                // Black is set first because the holder may have been red for its previous order.
                // Red marks an order that has not been synced yet.
                if (!previousOrderBean.isSync()) {
                    holder.orderId.setTextColor(Color.RED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The amount rows use INVISIBLE rather than GONE, so they keep their space in the row
            // even when empty.
            holder.totalAmt.setVisibility(View.INVISIBLE);
            holder.orderDate.setText(previousOrderBean.getOrderDate());
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderAmount()) && !isPurchaseTester) {
                // getOrderAmount must be numeric text. Double.parseDouble throws
                // NumberFormatException otherwise, and this call is not inside a try.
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
                // A billing id overrides the type-specific word. "1250.5" is shown as "Billed
                // Amount : <currency> 1250.50". Locale.US keeps the dot as the decimal separator
                // whatever the device locale is.
                if (CRMStringUtil.isNonEmptyStr(billingId)) {
                    message = "Billed";
                }
                message = message + " Amount : " + CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", finalVal);
                holder.totalAmt.setText(message);
                holder.totalAmt.setVisibility(View.VISIBLE);
            }

            holder.mrpAmount.setVisibility(View.GONE);
            // The MRP total needs the isShowMrpOnly flag and is never shown for company id "294".
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getTotalMRP()) && isShowMrpOnly && !SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                double finalVal = Double.parseDouble(previousOrderBean.getTotalMRP());
                String message = "Total MRP Amount :  " + CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", finalVal);
                holder.mrpAmount.setText(message);
                holder.mrpAmount.setVisibility(View.VISIBLE);
            }
            holder.paidAmt.setVisibility(View.INVISIBLE);
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getPaidAmount()) && isRefundAmountEnable && !isPurchaseTester) {
                double finalVal = Double.parseDouble(previousOrderBean.getPaidAmount());
                String message = "Paid Amount : " + CRMStringUtil.getCurrency(context) + " " + String.format(Locale.US, "%.2f", finalVal);
                holder.paidAmt.setText(message);
                holder.paidAmt.setVisibility(View.VISIBLE);
            }
            holder.remAmt.setVisibility(View.INVISIBLE);
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getRemainAmount()) && isRefundAmountEnable && !isPurchaseTester) {
                // The remaining amount goes through CRMStringUtil.getValue and not the "%.2f"
                // format used for the paid amount.
                String message = "Remaining Amount : " + CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(previousOrderBean.getRemainAmount());
                holder.remAmt.setText(message);
                holder.remAmt.setVisibility(View.VISIBLE);
            }
            // isRefundAmountEnablePaid hides both paid and remaining amounts even when the checks
            // above showed them.
            if (isRefundAmountEnablePaid) {
                holder.remAmt.setVisibility(View.INVISIBLE);
                holder.paidAmt.setVisibility(View.INVISIBLE);
            }
            // Hide every action first. A recycled holder keeps the visibility it had for its last
            // order, and each block below only ever makes its button visible.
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
            // The status spinner is shown only on purchase lists without a billing id, and only
            // when the order has status options.
            if (orderType == (OrderTypeEnum.valueOf("PURCHASE")).ordinal() && CRMStringUtil.isEmptyStr(billingId)) {
                if (previousOrderBean.getOrderStatusList().size() > 0) {
                    holder.orderStatusSpinner.setVisibility(View.VISIBLE);
                    holder.orderStatusLayout.setVisibility(View.VISIBLE);
                    ViewModelController.setUpAutoCompleteText(context, holder.orderStatusSpinner, previousOrderBean.getOrderStatusList());
                }
                holder.orderStatusSubmitButton.setOnClickListener(view -> {
                    String selectedValue = holder.orderStatusSpinner.getSelectedItem().toString();
                    if (CRMStringUtil.isEmptyStr(selectedValue) || selectedValue.equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_order_status))) {
                        CRMAppUtil.showToast(context, R.string.select_order_status);
                    } else {
                        // A status is recorded only for orders that already have a server order
                        // id. Otherwise the tap does nothing.
                        if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getServerOrderId())) {
                            OrderTrackEntity trackEntity = new OrderTrackEntity();
                            trackEntity.setOrder_Id(previousOrderBean.getOrderID());
                            trackEntity.setEmp_Id(SessionUtil.getEmpId(context));
                            trackEntity.setStatus(selectedValue);
                            trackEntity.setTypeGroup("Order");
                            trackEntity.setAction("Add");
                            trackEntity.setAddedBy(SessionUtil.getEmpId(context));
                            // The track row is stored as not yet synced. onResponse then starts
                            // the sync service and reloads the list.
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
            if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderRemark()) && showPreviousRemark != null && CRMStringUtil.isEmptyStr(billingId)) {
                holder.orderRemark.setVisibility(View.VISIBLE);
                holder.orderRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_outline, 0, 0, 0);
                // Remarks are comma separated and only the last one is shown: "a,b,c" shows "c".
                // Java's split drops trailing empty parts, so "a,b," shows "b" and "," gives an
                // empty array, which the length check guards against.
                String[] remarks = previousOrderBean.getOrderRemark().split(",");
                if (remarks.length > 0) {
                    holder.orderRemark.setText(remarks[remarks.length - 1]);
                }
            }
            // A row falls into exactly one of three states. Orders placed as an image get a blue
            // background and, on purchase lists, the convert button. Cancelled orders (isDeleted
            // is "TRUE") get grey with a red "cancelled" status. All other orders get the action
            // buttons.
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
                // Printing is offered only on SALE lists, not on SALE_MAKEUP_ARTIST. printOrder is
                // called with 0 from here, 1 from WhatsApp sharing and 2 from PDF sharing.
                if (orderType == OrderTypeEnum.SALE.ordinal() && isPrinterEnable) {
                    holder.printOrder.setVisibility(View.VISIBLE);
                    holder.printOrder.setOnClickListener(v -> printOrder(previousOrderBean, 0));
                }

                if (isAutoWhatsAppEnable || isWhatsAppEnable) {
                    // The WhatsApp share is offered once the order is synced, or always when sale
                    // orders are not punched online.
                    if (previousOrderBean.isSync() || !isSaleOrderPunchOnline) {
                        holder.shareWhatsApp.setVisibility(View.VISIBLE);
                        holder.shareWhatsApp.setOnClickListener(v -> {
                            if (DialogUtil.checkInternetConnection(context)) {
                                if (isSaleOrderPunchOnline || isAutoWhatsAppEnable) {
                                    // In online or auto mode the order details are fetched again,
                                    // then read from the local dao by server order id. If that row
                                    // is missing, only a toast is shown.
                                    CRMNetworkUtil.loadOrderDetails(context, previousOrderBean.getOrderID(), targetStartDate, targetEndDate, new CRMResponseListener() {
                                        @Override
                                        public void onResponse(Object object, int flag) {
                                            OrderDetailsEntity orderDetailsEntity = null;
                                            orderDetailsEntity = generalDao.getOrderDetails(previousOrderBean.getServerOrderId());
                                            if (orderDetailsEntity != null) {
                                                PreviousNewOrderBean newOrderBean = CRMBuildQueries.getPreviousNewOrderBean(context, orderDetailsEntity, generalDao, orderType, null);
                                                if (isAutoWhatsAppEnable) {
                                                    // Internet is checked again because this callback
                                                    // runs after a network round trip.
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
                        // On API 33 (TIRAMISU) and above READ_MEDIA_IMAGES is needed, below that
                        // WRITE_EXTERNAL_STORAGE, with request code 4. When the permission is
                        // missing, this tap only requests it and the user has to tap again.
                        if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this,
                                    new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 4);
                        } else {
                            // The email share always needs internet. The WhatsApp PDF share below
                            // needs it only in online mode.
                            if (!DialogUtil.checkInternetConnection(context)) {
                                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                return;
                            }

                            DialogUtil.showDialogDynamic(mContext, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object data, int screenFlag) {
                                    // Online mode downloads the server PDF as
                                    // "Invoice_<serverOrderId>", for example "Invoice_SO88".
                                    // Cancelling the progress dialog cancels the download.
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
                                            // If setting up the download throws, the PDF is built
                                            // locally instead: sales go through printOrder, other
                                            // types through onGetBill.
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
                            if (isWhatsAppEnablePdfOnline && !DialogUtil.checkInternetConnection(context)) {
                                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                                return;
                            }
                            DialogUtil.showDialogDynamic(mContext, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object data, int screenFlag) {
                                    // Same flow as the email share above, but the local fallback
                                    // opens WhatsApp instead of email.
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

                // The scratch card button needs contact id "2" and a configured URL. "@OrderId" in
                // that URL is replaced by the server order id, so "card/@OrderId" becomes
                // "card/SO88".
                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getContactId()) && scratchCardUrlOnPreviousOrder != null &&
                        previousOrderBean.getContactId().equalsIgnoreCase("2") && CRMStringUtil.isNonEmptyStr(scratchCardUrlOnPreviousOrder.getNavigateURL())) {
                    holder.openScratchCard.setVisibility(View.VISIBLE);
                    holder.openScratchCard.setOnClickListener(v -> {
                        String url = scratchCardUrlOnPreviousOrder.getNavigateURL().replace("@OrderId", previousOrderBean.getServerOrderId());
                        CRMAppUtil.openVerticalWebViewActivity(context, url, "Acme Scratch Card");
                    });
                }


                // isUseIn stays true unless previousOrderReceiveOnClientType is set and the order
                // has no client type. In that case it becomes false when the setting has a sub
                // group or isFlagAllow rejects the type.
                boolean isUseIn = true;
                if (previousOrderReceiveOnClientType != null && !CRMStringUtil.isNonEmptyStr(previousOrderBean.getClientType())) {
                    if (!CRMStringUtil.isEmptyStr(previousOrderReceiveOnClientType.getSubGroup())
                            || !CRMAppUtil.isFlagAllow(previousOrderReceiveOnClientType, previousOrderBean.getClientType())) {
                        isUseIn = false;
                    }
                }

                // themeColor "0" to "7" picks the button colours. "2" and "3" share one style, and
                // null or any other value gets the same style as "0". The status bar and the
                // context theme are set again on every bound row.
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
                // Receive, return, pay and OTP payment are never offered on return or
                // invoice-return lists.
                if (orderType != OrderTypeEnum.RETURN.ordinal() && (orderType != OrderTypeEnum.INVOICE_RETURN.ordinal())) {
                    // Receive needs the receive setting to allow this client type, a billing id or
                    // a sale-type order on a purchase list, an active order ("TRUE"), and isUseIn.
                    if (previousOrderReceive != null && CRMAppUtil.isFlagAllow(previousOrderReceive, previousOrderBean.getClientType())
                            && (CRMStringUtil.isNonEmptyStr(billingId) || (orderType == OrderTypeEnum.PURCHASE.ordinal() && previousOrderBean.getOrderType()
                            .equalsIgnoreCase("sale")))
                            && CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && (previousOrderBean.getIsActive().equalsIgnoreCase("TRUE")) && isUseIn) {
                        holder.receive.setVisibility(View.VISIBLE);
                        // The display name replaces the default title only when it differs from
                        // the menu name.
                        if (previousOrderReceive != null && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getDisplayName()) && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getMenu()) && !previousOrderReceive.getDisplayName().equalsIgnoreCase(previousOrderReceive.getMenu())) {
                            holder.receiveTitle.setText(previousOrderReceive.getDisplayName());
                        }
                        // Progress is a whole percentage. Received 3 of 8 gives 300 / 8 = 37. When
                        // the ordered quantity is 0, the bar stays at 0 instead of dividing by
                        // zero.
                        holder.receiveProgressBar.setProgress(0);
                        if (previousOrderBean.getTotalReceivedQuantity() == 0) {
                            holder.receiveProgressBar.setProgress(previousOrderBean.getTotalReceivedQuantity());
                        } else if (previousOrderBean.getTotalOrderQuantity() != 0) {
                            holder.receiveProgressBar.setProgress((previousOrderBean.getTotalReceivedQuantity() * 100) / previousOrderBean.getTotalOrderQuantity());
                        }

                        holder.receive.setOnClickListener(v -> {
                            // Image orders have no products to receive until they are converted.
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
                            // The receiving form is shown only when the setting exists and the
                            // order is not fully received. Otherwise the screen opens directly,
                            // for a result with code 2075 when there is a billing id.
                            if (previousOrderReceivingDetailsForm != null && (previousOrderBean.getTotalOrderQuantity() != previousOrderBean.getTotalReceivedQuantity())) {
                                DialogUtilOrderSale.showReceivingDetailsForm(PreviousNewOrdersActivity.this, CRMStringUtil.isNonEmptyStr(previousOrderReceivingDetailsForm.getDisplayName()) ? previousOrderReceivingDetailsForm.getDisplayName() : "Receiving Details", themeColor, intent, billingId, new OnDialogClick() {
                                    @Override
                                    public void onSubmitClick(Object data, int screenFlag) {
                                        // Flag 2075 means the form was submitted. Any other flag
                                        // passes the ImageView that selectImage should fill.
                                        if (screenFlag == 2075) {
                                            Intent intentTemp = (Intent) data;
                                            String billNo = intent.getStringExtra("invoice_no");
                                            // When an image has been picked, it is uploaded first,
                                            // and navigation happens only after the upload
                                            // succeeds. On failure the progress bar is dismissed
                                            // and the user stays on this screen.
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


                    // Returns are offered only on lists opened with a billing id.
                    if (isPreviousReturn && CRMStringUtil.isNonEmptyStr(billingId)) {
                        holder.returnOrder.setVisibility(View.VISIBLE);
                    }
                    if ((isPreviousPay && previousOrderBean.isSync())) {
                        holder.payment.setVisibility(View.VISIBLE);
                    }
                    // Pay with OTP is offered only for PURCHASE orders that are inactive
                    // ("FALSE").
                    if (isPayVerifyByOTP && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType()) && previousOrderBean.getOrderType()
                            .equalsIgnoreCase("PURCHASE")) {
                        if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("FALSE"))
                            holder.payWithOtp.setVisibility(View.VISIBLE);
                    }

                }
                // Lists without a billing id show delivery state for orders that have a non-zero
                // quotation id or are sale-type.
                if (CRMStringUtil.isEmptyStr(billingId)) {
                    if ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && !previousOrderBean.getQuotationId().equalsIgnoreCase("0")) || previousOrderBean.getOrderType().equalsIgnoreCase("sale")) {
                        if (previousOrderReceive != null && CRMAppUtil.isFlagAllow(previousOrderReceive, previousOrderBean.getClientType()) && isUseIn) {
                            holder.orderStatus.setTextColor(Color.DKGRAY);
                            if ((orderType == OrderTypeEnum.PURCHASE.ordinal()) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && (previousOrderBean.getIsActive().equalsIgnoreCase("TRUE"))) {
                                holder.receive.setVisibility(View.VISIBLE);
                                if (previousOrderReceive != null && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getDisplayName()) && CRMStringUtil.isNonEmptyStr(previousOrderReceive.getMenu()) && !previousOrderReceive.getDisplayName().equalsIgnoreCase(previousOrderReceive.getMenu())) {
                                    holder.receiveTitle.setText(previousOrderReceive.getDisplayName());
                                }
                                // In this branch the received quantity is non-zero, so billed ==
                                // received also means the divisor is non-zero. Received 10 of
                                // billed 10 gives 100.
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

                            // For non-sale orders, Receive opens this same screen again with the
                            // quotation id as billing_id, listing its bills.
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
                        // On purchase lists with the tele-sales setting, an order with a quotation
                        // id counts as delivered.
                        if ((orderType == OrderTypeEnum.PURCHASE.ordinal()) && teleSalesSaleAgainstOrder != null) {
                            holder.orderStatus.setTextColor(Color.parseColor("#349a07"));
                            holder.orderStatus.setText(R.string.delivery_done);
                            holder.orderStatus.setVisibility(View.VISIBLE);
                        }
                    } else if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                        // Purchase orders without a quotation id are shown as delivery pending
                        // when tele-sales is set, and waiting for sale otherwise.
                        if (teleSalesSaleAgainstOrder != null) {
                            holder.receive.setVisibility(View.VISIBLE);
                            if (teleSalesSaleAgainstOrder != null && CRMStringUtil.isNonEmptyStr(teleSalesSaleAgainstOrder.getDisplayName()) && CRMStringUtil.isNonEmptyStr(teleSalesSaleAgainstOrder.getMenu()) && !teleSalesSaleAgainstOrder.getDisplayName().equalsIgnoreCase(teleSalesSaleAgainstOrder.getMenu())) {
                                holder.receiveTitle.setText(teleSalesSaleAgainstOrder.getDisplayName());
                            }
                            holder.orderStatus.setTextColor(Color.RED);
                            holder.orderStatus.setText(R.string.delivery_pending);
                            holder.orderStatus.setVisibility(View.VISIBLE);
                            holder.receive.setOnClickListener(v -> {
                                // Company id "294" goes to van(). Everyone else opens the product
                                // list in edit mode with request code 2022. Both the client and
                                // the source client must exist locally.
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
                            holder.orderStatus.setTextColor(Color.RED);
                            holder.orderStatus.setText(R.string.waiting_for_sale);
                            holder.orderStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Cancel needs isPreviousCancel and nothing received. After that, any one of these
                // is enough: cancel is not disabled; or it is a purchase inside the edit-order
                // window; or it is a sale inside the edit-sale window. A window of "0" or empty
                // never allows cancelling. Active purchases whose source client is in
                // valuesOfClientId are excluded, and a null list excludes nobody.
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
                    // Editing a purchase needs a synced order with nothing received, edit rights,
                    // an allowed client type and the edit-order window. An active order also needs
                    // quotation id "0" or a source client outside valuesOfClientId.
                    if ((editOrderAdminSetting != null && CRMAppUtil.isFlagAllow(editOrderAdminSetting, previousOrderBean.getClientType())) && previousOrderBean.isSync() &&
                            (clientRightsBeanDMSSaleOrderEdit != null)
                            && ((previousOrderBean.getTotalReceivedQuantity() == 0) && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType()) && ((previousOrderBean.getOrderType().equalsIgnoreCase("purchase") || previousOrderBean.getOrderType().equalsIgnoreCase("purchase_tester")))
                                    && ((orderType == OrderTypeEnum.PURCHASE.ordinal()) || (orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal())) && ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("false")) || (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("true") && ((CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && previousOrderBean.getQuotationId().equalsIgnoreCase("0")) || (valuesOfClientId == null || !valuesOfClientId.contains(previousOrderBean.getClientFrom())))))
                                    && (dmsEditOrderDuration != null && CRMStringUtil.isNonEmptyStr(dmsEditOrderDuration.getNavigateURL())
                                    && (!dmsEditOrderDuration.getNavigateURL().equalsIgnoreCase("0")))
                                    && CRMStringUtil.isTimeBooleanByNumber(previousOrderBean.getOrderDate(), dmsEditOrderDuration.getNavigateURL()))) {
                        holder.editOrder.setVisibility(View.VISIBLE);

                        // With tele-sales set, a purchase can be edited only once it has a
                        // non-zero quotation id.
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
            // The listener is always attached. Visibility alone decides whether the button can be
            // reached.
            holder.convertOrder.setOnClickListener(v -> {

                DialogUtilOrderSale.showPlaceOrderDialog(context, null, clientID, "", fromMyData, previousOrderBean.getOrderID());
            });

            // This one listener serves both the purchase and the sale edit button.
            // quantityDecrease is true when the order has a non-zero modifiedBy and
            // restrictVanSalesQuantityOnEditSale is set.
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
                    boolean isQuantityDecrease = !CRMStringUtil.isEmptyStr(previousOrderBean.getModifiedBy()) && !previousOrderBean.getModifiedBy().equalsIgnoreCase("0") && restrictVanSalesQuantityOnEditSale != null;
                    intent.putExtra("quantityDecrease", isQuantityDecrease);
                    startActivityForResult(intent, 2022);
                } else {
                    CRMAppUtil.showToast(context, "You can't perform order edit.");
                }


            });


            // The sale edit check sits outside the three-state branch, so it runs for every row.
            // Image orders are hidden again at the end of this block.
            if (editOrderAdminSetting != null && (CRMAppUtil.isFlagAllow(editOrderAdminSetting, previousOrderBean.getClientType())) && previousOrderBean.isSync() &&
                    (previousOrderBean.getTotalReceivedQuantity() == 0)
                    && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderType()) &&
                    (previousOrderBean.getOrderType().equalsIgnoreCase("sale")) && (CRMStringUtil.isNonEmptyStr(previousOrderBean.getIsActive()) && previousOrderBean.getIsActive().equalsIgnoreCase("true"))
                    && (dmsEditOrderDuration != null && CRMStringUtil.isNonEmptyStr(dmsEditOrderDuration.getNavigateURL())
                    && (!dmsEditOrderDuration.getNavigateURL().equalsIgnoreCase("0")))
                    && CRMStringUtil.isTimeBooleanByNumber(previousOrderBean.getOrderDate(), dmsEditOrderDuration.getNavigateURL())) {
                holder.editOrder.setVisibility(View.VISIBLE);
                String message = "Edit " + CRMStringUtil.defaultSaleName(context);
                // With van sales and display order "1", the sale edit button stays hidden.
                if (isVanSales && vanSales != null && CRMStringUtil.isNonEmptyStr(vanSales.getDisplayOrder()) && vanSales.getDisplayOrder().equalsIgnoreCase("1")) {
                    holder.editOrder.setText(message);
                    holder.editOrder.setVisibility(View.GONE);
                }
                if (previousOrderBean.isOrderByImage() && CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderImage())) {
                    holder.editOrder.setVisibility(View.GONE);
                }
            }


            // The confirmation uses dialog flag 2215. Sale lists use the sale-specific text.
            holder.cancelOrder.setOnClickListener(v -> DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object data, int FLAG) {
                    CRMOfflineDataUtil.performOrderCancel(context, PreviousNewOrdersActivity.this, previousOrderBean.getOrderID(), data);
                }

                @Override
                public void onDismiss(int FLAG) {

                }
            }, CRMStringUtil.getString(context, orderType == OrderTypeEnum.SALE.ordinal() ? R.string.sure_to_cancel_sale : R.string.sure_to_cancel), R.drawable.ic_cancel_black, 2215, themeColor));
            holder.orderImage.setOnClickListener(v -> {
                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getOrderImage())) {
                    // Remote images ("http…") need internet. Local paths open directly.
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
                // Van sales count the sale-against-order products when there are any. Otherwise
                // the product list size is used, then getNoofProducts.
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

                    // The pieces line is skipped for van sales and for company id "160".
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
                // The same OTP value is sent with OTPVerificationAgainstOrder and then checked by
                // the verify dialog.
                String otp = CRMAppUtil.getOTP();
                OTPVerificationAgainstOrder(previousOrderBean, String.valueOf(otp));
                DialogUtil.verifyOTP(previousOrderBean, context, PreviousNewOrdersActivity.this, otp, generalDao.getAdminSettingFlag("pay_otp_varification"));
            });
            holder.payment.setOnClickListener(v -> {
                // Image orders cannot take a payment until they are converted.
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
            // Sales with an empty product list and a zero amount hide details, print, share and
            // product count. This check runs after the print and share blocks and overrides them,
            // so it has to stay below them.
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
                    // Van sales tied to a non-zero quotation show the sale-against-order products
                    // instead of the order products.
                    if (isVanSales && CRMStringUtil.isNonEmptyStr(previousOrderBean.getQuotationId()) && !previousOrderBean.getQuotationId().equalsIgnoreCase("0")) {
                        orderProductEntities = previousOrderBean.getSaleAgainstOrderProductList();
                    } else {
                        orderProductEntities = previousOrderBean.getProductsList();
                    }
                    viewDetailsProduct(previousOrderBean.getOrderID(), orderProductEntities);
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
            holder.orderId.setOnLongClickListener(v -> {
                CRMOfflineDataUtil.buildSingleDataPdf(context, PreviousNewOrdersActivity.this, true, previousOrderBean.getOrderID());
                // Returning false reports the long press as not consumed.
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

            // Discount rows are shown only for positive values. The header text comes from the
            // order's discount name.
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

                if (CRMStringUtil.isNonEmptyStr(previousOrderBean.getSchDiscAmt()) && Double.parseDouble(previousOrderBean.getSchDiscAmt()) > 0) {
                    holder.schemeDiscountValue.setVisibility(View.VISIBLE);
                    final String schDiscType = previousOrderBean.getSchDiscType();
                    String message = "";
                    // Only the "Fixed" scheme type gets text and a header. Other types leave the
                    // value view visible but empty.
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


            // For company ids "281", "183" and "294" the total amount is hidden after it has been
            // filled in. This step overrides the amount block above, so it has to stay last.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("281")||SessionUtil.getCompanyId(context).equalsIgnoreCase("183")||SessionUtil.getCompanyId(context).equalsIgnoreCase("294")){
                holder.totalAmt.setVisibility(View.INVISIBLE);
            }
        }

    }
}
