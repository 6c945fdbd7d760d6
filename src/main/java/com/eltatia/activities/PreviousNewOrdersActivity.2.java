package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyTeamEmpListAsync;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import java.util.ArrayList;
import java.util.Calendar;

public class PreviousNewOrdersActivity extends MassistActivity {

    private LinearLayout dateWiseFilter;
    private int orderType;
    private boolean isWhatsAppEnable, isWhatsAppEnablePdf, isWhatsAppEnablePdfOnline, isPrinterEnable;
    private View customOptionDate;
    private TextView customsStartDate, customEndDate;
    private String targetStartDate, targetEndDate, targetValueToShow, clientID;
    private String billingId;
    private RecyclerView dateWiseFilterRecyclerView, myDataEmployeeListRecyclerView;
    private Context context;

    private boolean isPreviousPay;
    private boolean isPreviousReturn, isPreviousCancel, isSaleOrderPunchOnline;

    private boolean isPayVerifyByOTP;
    private boolean isIncomingOrder, isVanSales;
    private boolean isEmailSharePdf;
    private boolean isAutoWhatsAppEnable;

    private AdminSetting proDivisionAdminSetting;
    private ProductOrderAdapter productOrderAdapter;
    private GeneralDao generalDao;
    private String themeColor;
    AdminSetting previousOrderReceive;
    AdminSetting previousOrderReceiveOnClientType;
    private boolean performBack;

    private boolean isShowProductName;
    private boolean isShowVariantName;
    private boolean isShowMrpOnly;
    private boolean isShowUnitPriceWithMrp;
    private boolean isRefundAmountEnable;
    private boolean isRefundAmountEnablePaid;

    /**
     * Fills the employee list for the My Data view. isShowProgressBar is false when the call comes
     * from a refresh.
     */
    public void showTheListSelectionEmployeeForMyData(boolean isShowProgressBar) {

        MyTeamEmpListAsync myTeamEmpListAsync = new MyTeamEmpListAsync(context, myDataEmployeeListRecyclerView, isShowProgressBar, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int requestCode) {
                // Request code 7013 rebuilds the employee list without a progress bar.
                if (requestCode == 7013) {
                    showTheListSelectionEmployeeForMyData(false);
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, themeColor);
        // The task runs on the thread pool executor, so it does not wait behind other AsyncTasks
        // on the serial executor.
        myTeamEmpListAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void performSpinnerItem() {

        ArrayList<Category> tempDateList = new ArrayList<>();
        tempDateList.add(new Category("Today"));
        tempDateList.add(new Category("Yesterday"));
        tempDateList.add(new Category("Last 7 Days"));
        tempDateList.add(new Category("Custom Range"));
        // The index of the tapped item in tempDateList picks the branch below, so the four labels
        // must stay in this order. An item not found gives -1, which falls to default and reloads
        // with the dates already set.
        dateWiseFilterRecyclerView = DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, dateWiseFilter, R.id.selection_layout, R.string.client_type, tempDateList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int position) {
                customOptionDate.setVisibility(View.GONE);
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

                    // Custom Range sets no dates here. It only reveals the date inputs and falls
                    // through to default; loading waits for the apply_dates button.
                    case 3:
                        customOptionDate.setVisibility(View.VISIBLE);

                    default:
                        break;
                }
                // Offline, the current adapter is filtered by the label text instead of fetching.
                // Online, orders are fetched for the dates just set.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_date) {
            openDatePickerDialog(customsStartDate);
        } else if (id == R.id.end_date) {
            openDatePickerDialog(customEndDate);
        } else if (id == R.id.apply_dates) {
            // Both custom dates are required before loading. The first empty field gets the error.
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

    private void openDatePickerDialog(final TextView view) {

        // The picker opens on today unless the field already holds a date, in which case it opens
        // on that date.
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
            if (view.getId() == R.id.start_date) {
                if (CRMStringUtil.isEmptyStr(customEndDate)) {
                    customEndDate.setText(date);
                } else {
                    try {
                        long endTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customEndDate));
                        // Picking a start date on or after the current end date moves the end date
                        // to the same day, so the range never ends before it starts.
                        if (endTime <= newCalendar.getTimeInMillis()) {
                            customEndDate.setText(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The picked date is written to the tapped field after any end-date adjustment above.
            view.setText(date);
        }, mYear, mMonth, mDay);
        // The end-date picker cannot go earlier than the chosen start date. Without a start date
        // there is no lower bound.
        if (view.getId() == R.id.end_date && CRMStringUtil.isNonEmptyStr(customsStartDate)) {
            long endTime = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customsStartDate));
            datePickerDialog.getDatePicker().setMinDate(endTime);
        }
        datePickerDialog.show();
    }

    private void initAdminFlag() {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting printerFlag = generalDao.getAdminSettingFlag("myorder_printer");
        // Every flag here is on only when the stored value equals "1", ignoring case. Absent
        // settings mean off.
        isPrinterEnable = (printerFlag != null && printerFlag.getIsVisible().equalsIgnoreCase("1"));

        AdminSetting refundLayoutFlag, payAdminSetting, returnAdminSetting, whatsAppSetting, whatsAppPdfSetting, payOtpSetting, filterViaEmailPdf;
        AdminSetting cancelFlag = null;
        AdminSetting autoWhatsAppSetting = null;

        // Each orderType reads its own set of setting keys. Only type 0 reads the cancel and
        // receive-on-client-type flags. Types 8, 9 and default leave proDivisionAdminSetting and
        // previousOrderReceive as they were.
        switch (orderType) {
            case 0:
                refundLayoutFlag = generalDao.getAdminSettingFlag("refundLayoutEnableOrder");
                payAdminSetting = generalDao.getAdminSettingFlag("previous_order_pay");
                returnAdminSetting = generalDao.getAdminSettingFlag("previous_order_return");
                cancelFlag = generalDao.getAdminSettingFlag("previous_order_cancel");
                autoWhatsAppSetting = generalDao.getAdminSettingFlag("Order_AutoWhatsApp");
                payOtpSetting = generalDao.getAdminSettingFlag("pay_otp_varification");
                previousOrderReceive = generalDao.getAdminSettingFlag("previous_order_receive");
                previousOrderReceiveOnClientType = generalDao.getAdminSettingFlag("previousOrderReceiveOnClientType");
                whatsAppPdfSetting = generalDao.getAdminSettingFlag("order_whats_app_pdf");
                whatsAppSetting = generalDao.getAdminSettingFlag("order_whats_app");
                filterViaEmailPdf = generalDao.getAdminSettingFlag("ShareOrderViaEmailPdf");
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

        // When the PDF setting is absent, both PDF flags keep their earlier values. Online PDF
        // sharing needs PDF sharing on and a display order of "2".
        if (whatsAppPdfSetting != null) {
            isWhatsAppEnablePdf = (CRMStringUtil.isNonEmptyStr(whatsAppPdfSetting.getIsVisible()) && whatsAppPdfSetting.getIsVisible().equalsIgnoreCase("1"));
            isWhatsAppEnablePdfOnline = isWhatsAppEnablePdf && (CRMStringUtil.isNonEmptyStr(whatsAppPdfSetting.getDisplayOrder()) && whatsAppPdfSetting.getDisplayOrder().equalsIgnoreCase("2"));
        }
        if (filterViaEmailPdf != null) {
            isEmailSharePdf = (CRMStringUtil.isNonEmptyStr(filterViaEmailPdf.getIsVisible()) && filterViaEmailPdf.getIsVisible().equalsIgnoreCase("1"));
        }

        // Paid refunds need refunds enabled and the refund setting's display order equal to "1".
        isRefundAmountEnablePaid = isRefundAmountEnable && (refundLayoutFlag != null && CRMStringUtil.isNonEmptyStr(refundLayoutFlag.getDisplayOrder()) && refundLayoutFlag.getDisplayOrder().equalsIgnoreCase("1"));
        AdminSetting productVariantAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        // A missing setting, an empty display order or "0" shows both the product and variant
        // names. "1" shows only the product name, "2" only the variant name, and any other value
        // shows neither.
        isShowProductName = (productVariantAdminSetting == null || CRMStringUtil.isEmptyStr(productVariantAdminSetting.getDisplayOrder()) || productVariantAdminSetting.getDisplayOrder().equalsIgnoreCase("0"));
        isShowVariantName = isShowProductName;
        if (!isShowProductName) {
            // Here productVariantAdminSetting is non-null with a non-empty display order, because
            // isShowProductName was false.
            isShowProductName = productVariantAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = productVariantAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
        }

        AdminSetting showMrpModule = generalDao.getAdminSettingFlag("orderProductMrp");
        // The mere presence of this setting turns on MRP display. Its display order "1" adds the
        // unit price beside the MRP.
        isShowMrpOnly = (showMrpModule != null);
        if (isShowMrpOnly) {
            isShowUnitPriceWithMrp = (CRMStringUtil.isNonEmptyStr(showMrpModule.getDisplayOrder()) && showMrpModule.getDisplayOrder().equalsIgnoreCase("1"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The server is consulted only after returning from another screen, for incoming orders or
        // van sales, and only when online and no billingId is set. Otherwise local orders are
        // shown.
        if ((performBack || isIncomingOrder || isVanSales)
                && DialogUtil.checkInternetConnection(this) && CRMStringUtil.isEmptyStr(billingId)) {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            // Orders are fetched from the server only when nothing local is waiting, which means
            // all three counts are zero. Otherwise local orders are shown and the sync service is
            // started to send the pending data.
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

    public void loadOrderByDate() {

        // With no pending orders, inventory audits or payments, the date range is fetched
        // directly.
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
            // The filter is applied right after the upload call returns, without waiting for its
            // listener to reload orders.
            if (CRMStringUtil.isNonEmptyStr(targetValueToShow) && productOrderAdapter != null) {
                productOrderAdapter.getFilter().filter(targetValueToShow);
            }
        }

    }

}
