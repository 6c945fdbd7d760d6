package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMSchemeBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {
    protected String forGift;
    protected Context context;
    protected OrderDetailModel orderDetailModel;
    protected EditText applySchemeDiscount;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected TextView addToCart;

    protected String myCustomOrderId;
    protected AdminSetting dmsManualApplyGSTOnTotal;
    protected AdminSetting adminSettingRoundOff;
    protected AdminSetting schemeCalculationInDMSandSFA;
    protected String checkInventoryMessage;
    protected String clientId = "";
    protected AdminSetting checkClientCreditLimit;
    private double totalCreditLimit;

    boolean isFromHomePageAndWorkingOnOfForm;
    /**
     * Holds an OrderTypeEnum ordinal rather than the enum itself.
     */
    int orderType;
    double totalPrice = 0d;

    boolean isPurchaseTester, isPurchaseConsumer;
    boolean isVanSales;
    boolean isCheckInventory, isInventoryContinue;
    /**
     * Default godown type selected in case of InHand
     */
    protected String defaultGodownSelectedInHandType = "";
    boolean isPackageInfoRequired, isPackageInfoRequiredMandatory;

    protected void goToCart() {
        // totalPrice is the value from the last openDialogWhatsSale run. A credit limit of zero or
        // less never blocks, and an amount equal to the limit still passes.
        if (checkClientCreditLimit != null && (0 < totalCreditLimit && totalCreditLimit < totalPrice)) {
            String menuName;
            // The setting's display name is used as the message only when it differs from its menu
            // name. Otherwise the fixed text is shown.
            if (CRMStringUtil.isNonEmptyStr(checkClientCreditLimit.getDisplayName()) && !checkClientCreditLimit.getDisplayName().equalsIgnoreCase(checkClientCreditLimit.getMenu())) {
                menuName = checkClientCreditLimit.getDisplayName();
            } else {
                menuName = "You have reached maximum limit of Credit limit.";
            }
            CRMAppUtil.showToast(context, menuName);
            return;
        }
        CRMAppUtil.hideSoftKeyboard(context, addToCart);
        if (orderLinkedHashMap != null && orderLinkedHashMap.size() > 0) {/*This condition when we need to add extra products to promotional or scheme item from product page */

            // Gift or promotional selection hands the chosen orders back to the caller with result
            // code 1001 instead of continuing to the cart.
            if (CRMStringUtil.isNonEmptyStr(forGift)) {
                Intent intent = new Intent();
                intent.putExtra("orders", new ArrayList<>(orderLinkedHashMap.values()));
                setResult(1001, intent);
                finish();
            } else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && isVanSales) {//client id passed to check the client address
                checkEitherAddressAvailableOrNot(clientId);
            } else if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm) {
                // The stock check runs only until the user has chosen to continue past it.
                if (isCheckInventory && !isInventoryContinue) {
                    CRMOfflineDataUtil.buildOrderCart(context, true, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object response, int requestCode) {
                            // A non-empty product code names an item that failed the stock check.
                            // An empty code means every item passed, so the sale summary opens.
                            if (response instanceof String) {
                                String productCode = (String) response;
                                if (CRMStringUtil.isNonEmptyStr(productCode)) {
                                    Order order = orderLinkedHashMap.get(productCode);
                                    StringBuilder message = new StringBuilder();
                                    message.append((CRMStringUtil.isNonEmptyStr(checkInventoryMessage) ? checkInventoryMessage : CRMStringUtil.getString(context, R.string.inventory_quantity_error)));
                                    // The code may not be a key in the cart map, in which case
                                    // only the general message is shown.
                                    if (order != null) {
                                        ProductVariantInventoryEntity temp = order.getProductVariantInventoryEntity();
                                        message.append("\n").append("*").append(temp.getProductName()).append("-").append(temp.getVariantName()).append(" (").append(temp.getVskuCode()).append(") ");
                                    }
                                    DialogUtil.showDialog(NewProductList.this, message.toString(), isInventoryContinue);
                                } else {
                                    openDialogWhatsSale(true);
                                }
                            }
                        }

                        @Override
                        public void onFail(String response, int requestCode) {

                        }
                    }, dao -> CRMBuildQueries.isOutOfStock(orderDetailModel, new ArrayList<>(orderLinkedHashMap.values()), defaultGodownSelectedInHandType), 0);
                } else {
                    openDialogWhatsSale(true);
                }
            } else if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || isPurchaseTester || isPurchaseConsumer || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                // Package info is checked only for plain returns when it is both required and
                // mandatory. The first item missing month, year or reason, checked in that order,
                // stops the flow.
                if (orderType == OrderTypeEnum.RETURN.ordinal() && isPackageInfoRequired && isPackageInfoRequiredMandatory) {
                    boolean flag = false;
                    for (Order order : orderLinkedHashMap.values()) {
                        ProductVariantInventoryEntity entity = order.getProductVariantInventoryEntity();
                        if (CRMStringUtil.isEmptyStr(entity.getReturnMonth()) || entity.getReturnMonth().equalsIgnoreCase("Select Month")) {
                            CRMAppUtil.showToast(context, "Please Select The Packing Month Of " + entity.getProductName() + " -" + entity.getVariantName());
                            flag = true;
                            break;
                        } else if (CRMStringUtil.isEmptyStr(entity.getReturnYear()) || entity.getReturnYear().equalsIgnoreCase("Select Year")) {
                            CRMAppUtil.showToast(context, "Please Select The Packing Year Of " + entity.getProductName() + " -" + entity.getVariantName());
                            flag = true;
                            break;
                        } else if (CRMStringUtil.isEmptyStr(entity.getReturnIssue()) || entity.getReturnIssue().equalsIgnoreCase("Select Return Reason")) {
                            CRMAppUtil.showToast(context, "Please Select Return Reason Of " + entity.getProductName() + " -" + entity.getVariantName());
                            flag = true;
                            break;
                        }


                    }
                    if (flag) {
                        return;
                    }
                }
                openDialogWhatsSale(false);
            } else {
                openCartSummaryFirst();
            }
        } else {
            // An empty or null cart never reaches any order flow.
            CRMAppUtil.showToast(context, R.string.add_items_to_cart);
        }
    }

    protected void openDialogWhatsSale(boolean isSale) {
        int quantity = 0, totalQuantity = 0, totalIGST = 0;
        double saleAmount = 0;
        // Reset before summing because goToCart reads this field for the credit limit check.
        totalPrice = 0;
        double schemeDiscount = 0;
        StringBuilder info = new StringBuilder();
        String currency = CRMStringUtil.getCurrency(context);
        for (Order order : orderLinkedHashMap.values()) {
            // A failing item, such as one with an unparsable GST or price, is skipped for amounts.
            // Its quantities were already added above, so the counts can include items whose
            // amounts are missing.
            try {
                ProductVariantInventoryEntity entity = order.getProductVariantInventoryEntity();
                totalQuantity += entity.getSchemeFreeQuantity();
                quantity += order.getQuantity();

                double gst = 0;
                if (CRMStringUtil.isNonEmptyStr(entity.getGst()))
                    gst = Double.parseDouble(CRMStringUtil.getValue(entity.getGst()));

                double primaryUnitPrice = 0;
                if (CRMStringUtil.isNonEmptyStr(entity.getPrimaryUnitPrice()))
                    primaryUnitPrice = Double.parseDouble(CRMStringUtil.getValue(entity.getPrimaryUnitPrice()));

                double amount = primaryUnitPrice * order.getQuantity();

                // Clears the stored GST before the scheme amount is computed, whenever GST is
                // manual for the item or applied on the total.
                if (dmsManualApplyGSTOnTotal != null || (CRMStringUtil.isNonEmptyStr(entity.getGstCalc()) && entity.getGstCalc().equalsIgnoreCase("Manual"))) {
                    entity.setGst("0");
                }

                double schemeAmount = CRMSchemeBuildQueries.performFinalSchemeAmount(schemeCalculationInDMSandSFA != null, entity, primaryUnitPrice, amount, order.getQuantity());

                if (dmsManualApplyGSTOnTotal != null) {
                    // Per-unit price after the scheme picks the slab: above 1000 gives 12,
                    // otherwise 5. For example, schemeAmount 2400 for quantity 2 is 1200 per unit,
                    // so 12 applies, itemGST is 288 and totalItemAmount is 2688.
                    double singleItemPrice = schemeAmount / order.getQuantity();
                    if (singleItemPrice > 1000) {
                        gst = 12;
                    } else {
                        gst = 5;
                    }

                    entity.setGst(String.valueOf(gst));
                }

                double itemGST = ((gst * schemeAmount) / 100d);
                double totalItemAmount = schemeAmount + itemGST;
                totalIGST += itemGST;
                saleAmount += schemeAmount;
                order.setAmountWithOutGST(schemeAmount);
                order.setAmountWithGST(totalItemAmount);
                order.setGstAmount(itemGST);
                // The item's GST is split evenly, so 288 becomes 144 CGST and 144 SGST.
                order.setCGST(itemGST / 2);
                order.setSGST(itemGST / 2);
                totalPrice += totalItemAmount;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (applySchemeDiscount != null && applySchemeDiscount.getVisibility() == View.VISIBLE) {
            String price = CRMStringUtil.getTextFromView(applySchemeDiscount);
            if (CRMStringUtil.isNonEmptyStr(price)) {
                schemeDiscount = Double.parseDouble(price);
                // The discount is only taken off a non-zero total. With nothing priced, the field
                // is cleared and no discount is recorded.
                if (totalPrice != 0) {
                    totalPrice = totalPrice - schemeDiscount;
                } else {
                    applySchemeDiscount.setText("");
                    schemeDiscount = 0d;
                }

            }
        }

        orderDetailModel.setIGST(totalIGST);
        orderDetailModel.setCGST(totalIGST / 2);
        orderDetailModel.setSGST(totalIGST / 2);
        orderDetailModel.setTotalOrderAmountWithoutGST(saleAmount);
        orderDetailModel.setTotalOrderAmount(totalPrice);

        if (orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList() != null &&
                orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList().size() > 0) {
            for (ProductVariantInventoryEntity temp : orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList()) {
                totalQuantity += temp.getSchemeFreeQuantity();
            }
        }
        // Shown quantity is the ordered units plus free units from item schemes and from the
        // order-level free list.
        quantity = quantity + totalQuantity;

        info.append("Total Product          : ").append(orderLinkedHashMap.values().size()).append("\n");
        if (isSale) {
            // Scheme fields are written only for sales. The discount is recorded as a fixed manual
            // scheme tied to myCustomOrderId.
            orderDetailModel.setTotalFreeQuantity(totalQuantity);
            orderDetailModel.setSchDiscAmt(String.valueOf(schemeDiscount));
            orderDetailModel.setSchDisc(String.valueOf(schemeDiscount));
            orderDetailModel.setSchDiscType("Fixed");
            orderDetailModel.setSchCode("Manual");
            orderDetailModel.setSchDetailsId(myCustomOrderId);

            if (totalQuantity != 0) {
                info.append("Free Quantity          : ").append(totalQuantity).append("\n");
                orderDetailModel.setSchFreeQty(String.valueOf(totalQuantity));
            }
            info.append("Total Quantity         : ").append(quantity).append("\n");
            if (schemeDiscount != 0) {
                info.append("Scheme Discount  : ").append(currency).append(" ").append(schemeDiscount).append("\n");
            }
            // Rounding applies only to the displayed amount. The order model keeps the unrounded
            // totalPrice.
            info.append("Sale Amount          : ").append(currency).append(" ").append(CRMStringUtil.getValue((adminSettingRoundOff != null) ? (Math.round(totalPrice)) : totalPrice)).append("\n").append("\n");
        } else {
            info.append("Total Quantity         : ").append(quantity).append("\n");
        }
        String orderMessage = "";
        // Cases are OrderTypeEnum ordinals, since orderType is compared against ordinal()
        // elsewhere. Any other type shows no closing message.
        switch (orderType) {
            case 0:
                orderMessage = CRMStringUtil.getString(this, R.string.order_message);
                break;
            case 1:
            case 5:
                orderMessage = CRMStringUtil.getString(this, R.string.sale_message);
                if (isVanSales && SessionUtil.getCompanyId(context).equalsIgnoreCase("294"))
                    orderMessage = CRMStringUtil.getString(this, R.string.survey_message);
                break;
            case 2:
                orderMessage = CRMStringUtil.getString(this, R.string.return_message);
                break;
            case 8:
                orderMessage = CRMStringUtil.getString(this, R.string.van_unload_message);
                break;
        }
        info.append(orderMessage);
        // The icon depends on whether this is a sale, and 2212 identifies this dialog to its click
        // handler.
        DialogUtil.showDialogDynamic(context, info.toString(), (isSale ? R.drawable.ic_bargain : R.drawable.ic_inventory_blue), 2212);

    }


}
