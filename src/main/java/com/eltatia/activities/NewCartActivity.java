/*
 * Holds, prices and saves an order cart. onCreate reads the extras, then the admin settings the
 * adapter needs, then prices every line. Adapter callbacks change quantities, discounts or free
 * products, and each change ends in refreshCart, which reprices before redrawing. Placing the
 * order goes through a dialog (or getOrderDialogValues), then onSubmitClick, then the Room save.
 * onResponse follows the save's request code: a new order closes through afterOrderSaved, while an
 * edit is posted to the server and its local copy deleted before the screen closes.
 */
package com.eltatia.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.Model.OrderOnlineBean;
import com.eltatia.R;
import com.eltatia.adapters.ProductOrderCartAdapter;
import com.eltatia.adapters.ProductOrderOnlineCartAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.AddQuantityListener;
import com.eltatia.interfaces.AddQuantityOnlineListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelectionBatchWise;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMSchemeBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The cart of an order built on NewProductList (openCartActivity). Its lines arrive through
 * CRMAppUtil.valueNewProductToNewCart, in the same Order objects as EltaTiaConstants.orderLinkedHashMap,
 * so a quantity changed or a line dropped here is what NewProductList takes back in its onResume.
 * The order is saved as NewProductList saves it (CRMOfflineDataUtil.buildOrderToServer), and the
 * screen answers its caller by the request code it was started with: 2022 (edit, sale against
 * order) with RESULT_OK, 1111 (activity flow) with resultCode 1111 and order_placed.
 */
public class NewCartActivity extends MassistActivity implements AddQuantityListener, AddQuantityOnlineListener, OnDialogClick {

    /**
     * Set to this activity in onCreate, before any other step uses it.
     */
    protected Context context;
    /**
     * The Room DAO used for admin settings, client lookups, scheme details and action lookups. It
     * must be set before loadSetting runs.
     */
    protected GeneralDao generalDao;

    /* the cart lines, in the order they were added */
    protected final ArrayList<Order> cartOrderArrayList = new ArrayList<>();
    /* the cart lines of the online cart */
    protected final ArrayList<OrderOnlineBean> orderOnlineBeanArrayList = new ArrayList<>();
    /**
     * Only one of the two adapters is ever created, chosen by whether online lines exist when
     * onCreate runs. The other stays null, which refreshCart checks for.
     */
    protected ProductOrderCartAdapter productOrderCartAdapter;
    protected ProductOrderOnlineCartAdapter productOrderOnlineCartAdapter;
    protected RecyclerView cartRecyclerView;
    protected TextView totalPayment;
    protected TextView noOfSkus;
    protected TextView placeOrder;

    /**
     * Client fields start as empty strings, and getArgs overwrites each one only with a non-null
     * extra. clientId is passed as order_for and clientIDSource as order_from.
     */
    protected String clientId = "";
    protected String clientIDSource = "";
    protected String clientName = "";
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected boolean fromHomePage;
    protected boolean fromMyData;
    /**
     * The ordinal of OrderTypeEnum. The settings switch handles 0 to 3, and the save switch also
     * names 5 and 8.
     */
    protected int orderType;
    protected boolean isVanSales;
    protected boolean isFromActivityFlow;
    protected String divisionTargetType = "";
    protected boolean isAvoidDialog;
    protected String tempDeliverySourceId;
    protected String orderIdByImage;
    protected String pageTitle;
    protected String productOrderCategory = "Regular";
    protected String defaultSelectedInHandType = "";
    protected String previousSaleDate = "";
    protected TagsBean previousAddedBy;
    /**
     * When true, the existing order_id is reused as the order id, and the save uses
     * buildEditOrderToServer, so the edit chain in onResponse follows.
     */
    protected boolean isEditOrder;
    protected boolean isPerformActionMakeSaleAgainstOrder;
    protected OrderEditModel orderEditModel;

    /**
     * Each admin setting acts as a flag by its presence: null means the feature is off. Some of
     * them also carry values in their fields.
     */
    protected AdminSetting manualSalePriceAdminSetting;
    protected AdminSetting adminSettingProductSelectionMultiUnitType;
    protected AdminSetting manageProductBatchWise;
    protected AdminSetting orderProductMrp;
    protected AdminSetting showDiscountValuesOnMRP;
    protected AdminSetting schemeCalculationInDMSandSFA;
    protected AdminSetting freeQuantityAutoApplied;
    protected AdminSetting adminSettingRoundOff;
    /**
     * isCheckInventory caps quantities at stock in hand unless isInventoryContinue is true.
     */
    protected boolean isCheckInventory;
    protected boolean isInventoryContinue;
    protected boolean isProductDiscountEnable;
    protected boolean isRefundEnable;
    protected String checkInventoryMessage;
    /**
     * The inventory_visible setting's display order, handed unchanged to the adapters.
     */
    protected String inventoryCountShow = "";
    protected String themeColor;

    /**
     * Holds the order-level totals written by performCalculation, plus the division, pending date
     * and previous adder set in getArgs. It is passed whole into the save.
     */
    protected OrderDetailModel orderDetailModel = new OrderDetailModel();
    /**
     * totalPrice is the sum of every line's amount with GST. totalOrderMrpAmount is the sale price
     * times quantity of the offline lines.
     */
    protected double totalPrice = 0, totalOrderMrpAmount = 0;
    /**
     * Despite its name, this holds the total quantity, including scheme free units, shown as
     * "T.Qty".
     */
    protected int totalNoOfSkus;

    /* what the place-order dialog answers */
    protected String myCustomOrderId;
    /**
     * These fields stay null until onSubmitClick copies them from the dialog's map, and the save
     * then receives them as they are.
     */
    protected String orderFromAction;
    protected String orderForAction;
    protected String orderBy;
    protected String remarks;
    protected String info3;
    protected String billNo;
    protected JSONObject customerClientTargetJSON;
    protected ClientEntity customerClientEntity;

    /**
     * Set by onGetLocation. They stay 0 until a location arrives and are passed to the save as
     * strings.
     */
    protected double latitude;
    protected double longitude;
    protected String addressValue;

    /**
     * Filled by loadAllRemarks and then shown in the comments popup. The same list is reused on
     * every call.
     */
    protected final List<GeneralDataEntity> commentsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart);
        context = this;
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Must come before the toolbar setup, since the title comes from the pageTitle extra.
        getArgs();

        // tool_bar is a field inherited from the base activity.
        tool_bar = findViewById(R.id.tool_bar);
        TextView title = tool_bar.findViewById(R.id.title);
        title.setText(CRMStringUtil.isNonEmptyStr(pageTitle) ? pageTitle : "My Cart");
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        totalPayment = findViewById(R.id.total_payment);
        noOfSkus = findViewById(R.id.no_s_sku);
        placeOrder = findViewById(R.id.place_order);
        // Taps reach onClick, which places the order.
        placeOrder.setOnClickListener(this);

        // The adapters below take these settings in their constructors, so this has to run first.
        loadSetting();

        cartRecyclerView = findViewById(R.id.cart_list);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // If online lines exist, the online adapter is used; otherwise the regular cart adapter
        // over cartOrderArrayList is used.
        if (orderOnlineBeanArrayList.size() > 0) {
            productOrderOnlineCartAdapter = new ProductOrderOnlineCartAdapter(orderOnlineBeanArrayList, this, isCheckInventory,
                    CRMStringUtil.isNonEmptyStr(checkInventoryMessage), checkInventoryMessage, isProductDiscountEnable, inventoryCountShow,
                    this, adminSettingProductSelectionMultiUnitType, manageProductBatchWise, manualSalePriceAdminSetting);
            cartRecyclerView.setAdapter(productOrderOnlineCartAdapter);
        } else {
            productOrderCartAdapter = new ProductOrderCartAdapter(cartOrderArrayList, this, isCheckInventory,
                    CRMStringUtil.isNonEmptyStr(checkInventoryMessage), checkInventoryMessage, isProductDiscountEnable, inventoryCountShow,
                    this, adminSettingProductSelectionMultiUnitType, manageProductBatchWise, manualSalePriceAdminSetting,
                    clientTypeSource, orderProductMrp, showDiscountValuesOnMRP, orderType, clientIDSource);
            cartRecyclerView.setAdapter(productOrderCartAdapter);
        }
        // Prices each line before the first draw, so the adapters bind computed amounts and the
        // bar shows real totals.
        performCalculation();
    }

    protected void getArgs() {
        Intent intent = getIntent();
        // Each string extra overwrites its field only when present, so absent extras keep the
        // empty-string defaults.
        if (intent.getStringExtra("clientId") != null) {
            clientId = intent.getStringExtra("clientId");
        }
        if (intent.getStringExtra("clientIdSource") != null) {
            clientIDSource = intent.getStringExtra("clientIdSource");
        }
        if (intent.getStringExtra("clientName") != null) {
            clientName = intent.getStringExtra("clientName");
        }
        if (intent.getStringExtra("ClientType") != null) {
            clientType = intent.getStringExtra("ClientType");
        }
        if (intent.getStringExtra("ClientTypeSource") != null) {
            clientTypeSource = intent.getStringExtra("ClientTypeSource");
        }
        fromHomePage = intent.getBooleanExtra("fromHomePage", false);
        fromMyData = intent.getBooleanExtra("fromMyData", false);
        orderType = intent.getIntExtra("orderType", 0);
        // The extra key is "isVenSales" as spelled here. afterOrderSaved passes it on under the
        // same key.
        isVanSales = intent.getBooleanExtra("isVenSales", false);
        isFromActivityFlow = intent.getBooleanExtra("isFromActivityFlow", false);
        if (intent.getStringExtra("divisionTargetType") != null) {
            divisionTargetType = intent.getStringExtra("divisionTargetType");
        }
        isAvoidDialog = intent.getBooleanExtra("avoid_dialog", false);
        // tempDeliverySourceId, orderIdByImage and pageTitle may stay null. A null or empty
        // pageTitle falls back to "My Cart".
        tempDeliverySourceId = intent.getStringExtra("purchase_source_client_id");
        orderIdByImage = intent.getStringExtra("order_id");
        pageTitle = intent.getStringExtra("pageTitle");
        // A missing or empty category keeps "Regular".
        if (CRMStringUtil.isNonEmptyStr(intent.getStringExtra("product_order_category"))) {
            productOrderCategory = intent.getStringExtra("product_order_category");
        }
        if (intent.getStringExtra("defaultSelectedInHandType") != null) {
            defaultSelectedInHandType = intent.getStringExtra("defaultSelectedInHandType");
        }
        if (intent.getStringExtra("sale_date") != null) {
            previousSaleDate = intent.getStringExtra("sale_date");
        }
        // added_by is used only when it is a TagsBean; anything else leaves previousAddedBy null
        // and no previous adder is recorded.
        Parcelable addedBy = intent.getParcelableExtra("added_by");
        if (addedBy instanceof TagsBean) {
            previousAddedBy = (TagsBean) addedBy;
        }
        isEditOrder = intent.getBooleanExtra("edit_order", false);
        isPerformActionMakeSaleAgainstOrder = intent.getBooleanExtra("perform_action", false);
        if (intent.hasExtra("edit_purchase")) {
            orderEditModel = intent.getParcelableExtra("edit_purchase");
        }

        // the lines are handed over by NewProductList in these shared holders
        cartOrderArrayList.clear();
        // The same Order objects are copied into this list, so edits to a line are seen through
        // the shared list too. Removals, however, must be made in both places, as updateQuantity
        // does.
        cartOrderArrayList.addAll(CRMAppUtil.valueNewProductToNewCart);

        // The order model gets the division and the pending sale date now; an empty string is
        // stored when the extras were absent.
        orderDetailModel.setProDivisionInfo5(divisionTargetType);
        orderDetailModel.setPendingOrderDate(previousSaleDate);
        if (previousAddedBy != null) {
            orderDetailModel.setPreviousAddedBy(previousAddedBy.getId());
        }
    }

    /**
     * The settings NewProductList reads for the same order type, plus the cart's own discount and
     * display settings.
     */
    protected void loadSetting() {
        // True for both sale kinds. It picks the sale key for the product discount flag.
        boolean isSale = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal();
        AdminSetting checkInventory = null;
        // Order types other than 0 to 3 match no case, so stock checking and manual pricing stay
        // off for them.
        switch (orderType) {
            case 0:
                checkInventory = generalDao.getAdminSettingFlag("check_inventory_order");
                manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualOrderPrice");
                break;
            case 1:
                checkInventory = generalDao.getAdminSettingFlag("check_inventory");
                manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualSalePrice");
                break;
            case 2:
                checkInventory = generalDao.getAdminSettingFlag("check_inventory_return");
                manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualReturnPrice");
                break;
            case 3:
                checkInventory = generalDao.getAdminSettingFlag("check_inventory_invoice_return");
                manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualSalePrice");
                break;
        }
        // Any stored check-inventory row turns checking on, whatever its fields hold.
        isCheckInventory = checkInventory != null;
        if (checkInventory != null) {
            if (CRMStringUtil.isNonEmptyStr(checkInventory.getDisplayOrder()))
                isInventoryContinue = checkInventory.getDisplayOrder().equalsIgnoreCase("0");
            checkInventoryMessage = checkInventory.getDisplayName();
        }
        // Sale, invoice return and makeup-artist sale read the sale multi-unit key; every other
        // type reads the order key.
        adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag(orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "saleproductselectionmultiunittype" : "orderproductselectionmultiunittype");
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            // Van unload replaces that choice with the van key.
            adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag("vanproductselectionmultiunittype");
        }
        AdminSetting inventoryVisible = generalDao.getAdminSettingFlag("inventory_visible");
        if (inventoryVisible != null && CRMStringUtil.isNonEmptyStr(inventoryVisible.getDisplayOrder())) {
            inventoryCountShow = inventoryVisible.getDisplayOrder();
        }
        manageProductBatchWise = generalDao.getAdminSettingFlag("ManageProductBatchWise");
        orderProductMrp = generalDao.getAdminSettingFlag("orderProductMrp");
        showDiscountValuesOnMRP = generalDao.getAdminSettingFlag(EltaTiaConstants.showDiscountValuesOnMRP);
        schemeCalculationInDMSandSFA = generalDao.getAdminSettingFlag("SchemeCalculationInDMSandSFA");
        freeQuantityAutoApplied = generalDao.getAdminSettingFlag("freeQuantitySelectionAuto");
        adminSettingRoundOff = generalDao.getAdminSettingFlag("total_value_round_off");
        // The flag counts as on when the setting row exists, whatever its fields hold.
        isProductDiscountEnable = generalDao.getAdminSettingFlag(isSale ? EltaTiaConstants.productDiscountEnableSale : EltaTiaConstants.productDiscountEnableOrder) != null;
        // Only a plain SALE uses the sale refund key; every other type, makeup-artist sale
        // included, uses the order key.
        AdminSetting refund = generalDao.getAdminSettingFlag(orderType == OrderTypeEnum.SALE.ordinal() ? EltaTiaConstants.refundLayoutEnableSale : EltaTiaConstants.refundLayoutEnableOrder);
        // Refund needs the row to exist and its isVisible to equal "1", ignoring case.
        isRefundEnable = refund != null && CRMStringUtil.isNonEmptyStr(refund.getIsVisible()) && refund.getIsVisible().equalsIgnoreCase("1");
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            // The theme colour is kept in the setting's type field and is used only for the sale
            // dialog.
            themeColor = adminSetting.getType();
        }
    }

    /**
     * Recomputes every line (price times quantity, the scheme amount of CRMSchemeBuildQueries, the
     * product discount, then GST) and the order totals, and shows them.
     */
    public void performCalculation() {
        // The totals start from zero on each call, so repeated calls never accumulate.
        double totalGst = 0, totalWithOutGst = 0;
        int totalQuantity = 0;
        totalPrice = 0;
        totalOrderMrpAmount = 0;
        for (Order order : cartOrderArrayList) {
            // If an offline line throws, for example because its GST or price is not numeric, the
            // exception is only printed and the line adds nothing to the totals. Setters already
            // run on that line keep their new values.
            try {
                ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
                // Scheme free units count toward the total quantity, though they add no amount.
                totalQuantity = totalQuantity + order.getQuantity() + productVariantInventoryEntity.getSchemeFreeQuantity();
                double gst = 0, primaryUnitPrice = 0;
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst())) {
                    gst = Double.parseDouble(CRMStringUtil.getValue(productVariantInventoryEntity.getGst()));
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryUnitPrice())) {
                    primaryUnitPrice = Double.parseDouble(CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryUnitPrice()));
                }
                // Example: price 100 and quantity 3 give 300, kept as the line's default price
                // before scheme and discount.
                double amountWithoutGST = primaryUnitPrice * order.getQuantity();
                order.setDefaultProductPrice(amountWithoutGST);
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
                    // The MRP total uses the sale price, parsed as written without getValue, times
                    // the paid quantity.
                    totalOrderMrpAmount = totalOrderMrpAmount + Double.parseDouble(productVariantInventoryEntity.getSalePrice()) * order.getQuantity();
                }
                // The scheme step may lower the amount. If it returns the 300 unchanged, the
                // example continues with 300.
                double amountWithOutGSTScheme = CRMSchemeBuildQueries.performFinalSchemeAmount(schemeCalculationInDMSandSFA != null, productVariantInventoryEntity, primaryUnitPrice, amountWithoutGST, order.getQuantity());

                // A 10% discount on 300 gives 30.
                double productDiscount = (amountWithOutGSTScheme * order.getProductDiscountPercentage()) / 100;
                order.setProductDiscountPercentageValueWithOutGST(productDiscount);
                // The discount shown with GST adds GST on the discount: at 18%, 30 + 5.4 = 35.4.
                order.setProductDiscountPercentageShowWithGST(productDiscount + (gst * productDiscount) / 100);
                order.setTotalDisc(productDiscount);
                // The discount is taken before GST: 300 − 30 = 270.
                amountWithOutGSTScheme = amountWithOutGSTScheme - productDiscount;

                // GST applies to the discounted amount: 18% of 270 = 48.6, split into 24.3 CGST
                // and 24.3 SGST, for 318.6 with GST.
                double gstAmount = (gst * amountWithOutGSTScheme) / 100;
                order.setAmountWithOutGST(amountWithOutGSTScheme);
                order.setGstAmount(gstAmount);
                order.setCGST(gstAmount / 2);
                order.setSGST(gstAmount / 2);
                order.setAmountWithGST(amountWithOutGSTScheme + gstAmount);
                // The before-cash-per-scheme copies equal the final amounts here, since no
                // order-level cash scheme is applied in this screen.
                order.setAmountWithOutGSTBeforeOrderCashPerScheme(amountWithOutGSTScheme);
                order.setAmountWithGSTBeforeOrderCashPerScheme(amountWithOutGSTScheme + gstAmount);
                totalGst = totalGst + gstAmount;
                totalWithOutGst = totalWithOutGst + amountWithOutGSTScheme;
                totalPrice = totalPrice + order.getAmountWithGST();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Online lines take a numeric custom price and GST, have no scheme step and no try block,
        // and their GST is not split into CGST and SGST.
        for (OrderOnlineBean order : orderOnlineBeanArrayList) {
            ProductVariantInventorySchemeCustomPriceEntity entity = order.getProductVariantInventorySchemeCustomPriceEntity();
            totalQuantity = totalQuantity + order.getQuantity();
            double amountWithoutGST = entity.getCustomPrice() * order.getQuantity();
            order.setDefaultProductPrice(amountWithoutGST);
            double productDiscount = (amountWithoutGST * order.getProductDiscountPercentage()) / 100;
            order.setProductDiscountPercentageValueWithOutGST(productDiscount);
            order.setProductDiscountPercentageShowWithGST(productDiscount + (entity.getGst() * productDiscount) / 100);
            amountWithoutGST = amountWithoutGST - productDiscount;
            double gstAmount = (entity.getGst() * amountWithoutGST) / 100;
            order.setAmountWithOutGST(amountWithoutGST);
            order.setGstAmount(gstAmount);
            order.setAmountWithGST(amountWithoutGST + gstAmount);
            order.setAmountWithGSTBeforeOrderCashPerScheme(amountWithoutGST + gstAmount);
            totalGst = totalGst + gstAmount;
            totalWithOutGst = totalWithOutGst + amountWithoutGST;
            totalPrice = totalPrice + order.getAmountWithGST();
        }
        totalNoOfSkus = totalQuantity;
        // The order total GST is stored as IGST and also halved into CGST and SGST, so all three
        // are set on every order.
        orderDetailModel.setIGST(totalGst);
        orderDetailModel.setCGST(totalGst / 2);
        orderDetailModel.setSGST(totalGst / 2);
        orderDetailModel.setTotalOrderAmountWithoutGST(totalWithOutGst);
        orderDetailModel.setTotalOrderAmount(totalPrice);
        orderDetailModel.setTotalQuantity(totalQuantity);
        orderDetailModel.setTotalMrp(totalOrderMrpAmount);
        showCurrentNumber();
    }

    /**
     * The value and quantity bar, as NewProductList shows it.
     */
    public void showCurrentNumber() {
        // With round-off on, Math.round gives a whole number, for example 318.6 shown as 319.
        // Without it the exact total is shown.
        String value = "Value : " + CRMStringUtil.getCurrency(this) + " " + CRMStringUtil.getValue(adminSettingRoundOff != null ? Math.round(totalPrice) : totalPrice);
        totalPayment.setText(value);
        // The value is hidden only when the company id is "294", and shown for every other
        // company.
        totalPayment.setVisibility(SessionUtil.getCompanyId(context).equalsIgnoreCase("294") ? View.GONE : View.VISIBLE);
        String quantity = "T.Qty : " + totalNoOfSkus;
        noOfSkus.setText(quantity);
    }

    protected void refreshCart() {
        // Amounts are recomputed before the adapters are told to redraw, so they bind the new
        // figures. The null checks cover whichever adapter was not created.
        performCalculation();
        if (productOrderCartAdapter != null) {
            productOrderCartAdapter.notifyDataSetChanged();
        }
        if (productOrderOnlineCartAdapter != null) {
            productOrderOnlineCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets a line's quantity in base units; with stock checking on it is held to the stock in
     * hand, and a line brought to 0 leaves the cart (and the shared order map).
     */
    protected void updateQuantity(Order order, int quantity) {
        ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
        // The cap applies only when checking is on, over-stock is not allowed, and the in-hand
        // value for defaultSelectedInHandType is non-empty. Example: 5 in hand and 8 asked gives 5
        // and a toast.
        if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType))) {
            int inHandQuantity = Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType));
            if (quantity > inHandQuantity) {
                quantity = inHandQuantity;
                CRMAppUtil.showToast(context, CRMStringUtil.isNonEmptyStr(checkInventoryMessage) ? checkInventoryMessage : CRMStringUtil.getString(context, R.string.inventory_quantity_error));
            }
        }
        // The quantity is written even when it is zero or negative, before the line is dropped.
        order.setQuantity(quantity);
        // A line at 0 or below is removed from this list, the shared list and the shared variant
        // map, so the product list no longer shows it selected.
        if (quantity <= 0) {
            cartOrderArrayList.remove(order);
            CRMAppUtil.valueNewProductToNewCart.remove(order);
            EltaTiaConstants.orderLinkedHashMap.remove(productVariantInventoryEntity.getVariantId());
        }
        // Scheme details are rebuilt for a line in a scheme, after any removal, over a copy of the
        // remaining lines, so a dropped line no longer counts toward the scheme.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId())) {
            CRMSchemeBuildQueries.performSchemeDetails(context, new ArrayList<>(cartOrderArrayList), generalDao,
                    isCheckInventory, isInventoryContinue, productVariantInventoryEntity, schemeCalculationInDMSandSFA != null, 1,
                    freeQuantityAutoApplied, defaultSelectedInHandType, clientIDSource, orderEditModel, divisionTargetType);
        }
        refreshCart();
    }

    @Override
    public void itemAddQuantity(ProductVariantInventoryEntity productvariant, int quantity, int orderSize) {
        // orderSize is the line's position. An index outside the list is ignored.
        if (orderSize >= 0 && orderSize < cartOrderArrayList.size()) {
            updateQuantity(cartOrderArrayList.get(orderSize), quantity);
        }
    }

    /**
     * The quantity is a count of unitType: only that unit's share of the line changes (a part
     * unit entered in the quantity dialog counts as it was entered).
     */
    @Override
    public void itemAddQuantity(ProductVariantInventoryEntity productvariant, int quantity, int orderSize, String quantityWarehouseId) {
        if (orderSize < 0 || orderSize >= cartOrderArrayList.size()) {
            return;
        }
        Order order = cartOrderArrayList.get(orderSize);
        // unitTypeHashMap gives how many base units one unit of this type holds. An unknown type
        // counts as 1.
        Integer multiplication = order.getUnitTypeHashMap().get(quantityWarehouseId);
        int unitValue = multiplication != null ? multiplication : 1;
        Integer oldCount = order.getUnitTypeValueHashMap().get(quantityWarehouseId);
        // Only this unit's share is replaced. Example: a box of 12, previously 2 boxes (24), now 3
        // boxes (36), on a line of 30 gives 30 − 24 + 36 = 42.
        int oldQuantity = oldCount != null ? oldCount * unitValue : 0;
        // A non-zero part-unit value replaces the whole-unit count, truncated to int: 1.5 boxes of
        // 12 becomes 18.
        if (order.getOrderQuantityPartUnityValueOldQuantity() != 0) {
            oldQuantity = (int) (order.getOrderQuantityPartUnityValueOldQuantity() * unitValue);
        }
        int newQuantity = quantity * unitValue;
        if (order.getOrderQuantityPartUnityValue() != 0) {
            newQuantity = (int) (order.getOrderQuantityPartUnityValue() * unitValue);
        }
        // The new count for this unit is stored before updateQuantity runs, so redraws show it.
        order.getUnitTypeValueHashMap().put(quantityWarehouseId, quantity);
        updateQuantity(order, order.getQuantity() - oldQuantity + newQuantity);
    }

    @Override
    public int getPurchaseQuantity(ProductVariantInventoryEntity productvariant) {
        // Returns the quantity of the first line whose variant id matches, ignoring case. It
        // returns 0 if nothing matches or either entity is null.
        for (Order order : cartOrderArrayList) {
            if (order.getProductVariantInventoryEntity() != null && productvariant != null
                    && order.getProductVariantInventoryEntity().getVariantId().equalsIgnoreCase(productvariant.getVariantId())) {
                return order.getQuantity();
            }
        }
        return 0;
    }

    /**
     * The free products of a line's scheme (slot 1 or 2), chosen as NewProductList offers them.
     */
    @Override
    public void showFreeQuantityProduct(Order orderDetails, int position) {
        final ProductVariantInventoryEntity productVariantInventoryEntity = orderDetails.getProductVariantInventoryEntity();
        // A line without a product or a scheme detail id offers no free products.
        if (productVariantInventoryEntity == null || CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getSchemeDetailId())) {
            return;
        }
        SchemeDetails schemeDetails = generalDao.getSchemeDetails(productVariantInventoryEntity.getSchemeDetailId());
        if (schemeDetails == null) {
            return;
        }
        schemeDetails.setSchemeIdCode(productVariantInventoryEntity.getSchemeCode());
        StringBuilder variants = new StringBuilder();
        // Scheme variant ids come from the shared scheme map and are joined with commas, for
        // example "11,12,". The trailing comma is then cut off.
        ArrayList<Order> mainOrders = EltaTiaConstants.orderVariantSchemeProductHashMapList.get(schemeDetails.getSchemeId());
        if (mainOrders != null) {
            for (Order mainOrder : mainOrders) {
                if (mainOrder.getProductVariantInventoryEntity() != null) {
                    variants.append(mainOrder.getProductVariantInventoryEntity().getVariantId()).append(",");
                }
            }
        }
        String schemeVariants = variants.length() > 0 ? variants.substring(0, variants.length() - 1) : "";
        // Only empty variant fields are filled with the scheme's own variants. Stored values are
        // kept.
        if (CRMStringUtil.isEmptyStr(schemeDetails.getVariant())) {
            schemeDetails.setVariant(schemeVariants);
        }
        if (CRMStringUtil.isEmptyStr(schemeDetails.getVariant2())) {
            schemeDetails.setVariant2(schemeVariants);
        }
        int primaryUnitQuantity = 0;
        String info = "";
        String variantId = "";
        // Positions other than 1 and 2 leave the quantity at 0 and the info and variant id empty.
        switch (position) {
            case 1:
                primaryUnitQuantity = productVariantInventoryEntity.getAvailableFreeQuantity();
                info = CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : defaultSelectedInHandType;
                variantId = schemeDetails.getVariant();
                break;
            case 2:
                primaryUnitQuantity = productVariantInventoryEntity.getAvailableFreeQuantity2();
                info = CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo2()) ? schemeDetails.getInfo2() : defaultSelectedInHandType;
                variantId = schemeDetails.getVariant2();
                break;
        }
        // The selection may add or change lines, so both submit and dismiss reprice the cart.
        CRMDynamicProductSelection.fetchShowProductSelection(this, clientIDSource, clientTypeSource, clientId, clientType, orderType,
                "Select " + primaryUnitQuantity + " Free Quantity", variantId, 0.0, productVariantInventoryEntity, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int id) {
                        refreshCart();
                    }

                    @Override
                    public void onDismiss(int id) {
                        refreshCart();
                    }
                }, null, schemeDetails, info, divisionTargetType, position, orderDetails);
    }

    @Override
    public void showBatchProduct(Order orderDetails) {
        // Both the submit and dismiss paths reprice, since choosing batches can change the line.
        CRMDynamicProductSelectionBatchWise.fetchShowProductSelectionBatchDescription(this, clientIDSource,
                clientTypeSource, clientId, clientType, orderType, CRMStringUtil.getString(context, R.string.batch_description),
                orderDetails.getProductVariantInventoryEntity(), new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int requestCode) {
                        refreshCart();
                    }

                    @Override
                    public void onDismiss(int requestCode) {
                        refreshCart();
                    }
                }, defaultSelectedInHandType, divisionTargetType);
    }

    @Override
    public void updateItemPrice(Order orderDetails) {
        refreshCart();
    }

    /**
     * A changed quantity of an edited line asks for a comment ("Sale Product" remarks), kept in
     * the line's product code as the product list keeps it.
     */
    @Override
    public void showCommentsList(Order order) {
        final ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
        // Remarks of type "Sale Product" are loaded into commentsList first, and the popup opens
        // only on success. On failure nothing is shown.
        CRMOfflineDataUtil.loadAllRemarks(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                String message = "Please Enter Comments " + productVariantInventoryEntity.getProductName();
                CRMDynamicView.showDynamicPopup(commentsList, context, null, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object o, int requestCode) {
                        if (o != null) {
                            // The chosen comment is stored in the product code. A null choice
                            // changes nothing.
                            productVariantInventoryEntity.setProductCode(o.toString());
                            refreshCart();
                        }
                    }

                    @Override
                    public void onDismiss(int requestCode) {

                    }
                }, "Comments", "", null, true, "<font color='#ff0000'></br>" + message + "</font>", true);
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        }, true, 0, "Sale Product", commentsList);
    }

    @Override
    public void itemAddQuantity(ProductVariantInventorySchemeCustomPriceEntity productvariant, int quantity, int position) {
        // Online lines are changed by position alone, with no stock cap and no shared holders to
        // update. A quantity at or below 0 removes the line.
        if (position >= 0 && position < orderOnlineBeanArrayList.size()) {
            if (quantity <= 0) {
                orderOnlineBeanArrayList.remove(position);
            } else {
                orderOnlineBeanArrayList.get(position).setQuantity(quantity);
            }
            refreshCart();
        }
    }

    @Override
    public void itemAddQuantity(ProductVariantInventorySchemeCustomPriceEntity productvariant, int quantity, int position, String unitType) {
        if (position >= 0 && position < orderOnlineBeanArrayList.size()) {
            OrderOnlineBean order = orderOnlineBeanArrayList.get(position);
            Integer multiplication = order.getUnitTypeHashMap().get(unitType);
            order.getUnitTypeValueHashMap().put(unitType, quantity);
            // The unit count is converted to base units and replaces the whole line quantity: 3
            // units of 6 gives 18.
            itemAddQuantity(productvariant, quantity * (multiplication != null ? multiplication : 1), position);
        }
    }

    @Override
    public void showBatchProduct(OrderOnlineBean orderDetails) {
        DialogUtil.showDialogInfoDialogProductSummary(context, orderDetails.getProductVariantInventorySchemeCustomPriceEntity());
    }

    @Override
    public void updateItemPrice(OrderOnlineBean orderDetails) {
        refreshCart();
    }

    /**
     * The discount of one line; type "P" is a percentage of the line's amount after schemes.
     */
    public void openAddDiscountDialog(int position, String type) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_price);
        // Not cancelable, so only the cancel icon or a valid submit closes it.
        dialog.setCancelable(false);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        header.setText(R.string.apply_dist);
        final EditText discount = dialog.findViewById(R.id.et_quantity);
        discount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        Button submit = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            String value = discount.getText().toString();
            double percentage;
            try {
                percentage = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // Text that is not a number becomes −1, so the range check below rejects it.
                percentage = -1;
            }
            // Only type "P" is accepted, from 0 to 100 inclusive. For example, "12.5" is accepted
            // and "120" is rejected with a toast, leaving the dialog open.
            if (!type.equalsIgnoreCase("P") || percentage < 0 || percentage > 100) {
                CRMAppUtil.showToast(context, "Please enter correct value.");
                return;
            }
            // The discount goes to the online list whenever that list has lines, otherwise to the
            // regular cart. The position must be valid in the list chosen.
            if (orderOnlineBeanArrayList.size() > 0) {
                orderOnlineBeanArrayList.get(position).setProductDiscountPercentage(percentage);
            } else {
                cartOrderArrayList.get(position).setProductDiscountPercentage(percentage);
            }
            refreshCart();
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.place_order) {
            performPlaceOrder();
        }
    }

    /**
     * The order's source and client come from the place-order dialog (the sale dialog for sales),
     * as on NewProductList; a caller that already fixed them (avoid_dialog) skips the dialog.
     */
    protected void performPlaceOrder() {
        // Only the regular cart's lines are counted here.
        if (cartOrderArrayList.size() == 0) {
            CRMAppUtil.showToast(context, R.string.add_items_to_cart);
            return;
        }
        // With avoid_dialog the stored clients are submitted directly, as though the dialog had
        // answered.
        if (isAvoidDialog) {
            onSubmitClick(getOrderDialogValues(), EltaTiaConstants.onOrderSaleDialog);
        } else if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            DialogUtilOrderSale.showSaleOrderDialog(this, this, orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), clientIDSource, false, "", "", false, themeColor, false);
        } else {
            // An edit passes its existing order id to the dialog; a new order passes an empty one.
            DialogUtilOrderSale.showPlaceOrderDialog(context, this, clientId, clientIDSource, fromMyData, orderType, isEditOrder ? orderIdByImage : "");
        }
    }

    /**
     * The values the place-order dialog would answer, from the clients already chosen (as
     * NewProductList builds them when its van details dialog is skipped).
     */
    protected Map<String, Object> getOrderDialogValues() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Keys preset to empty strings reach onSubmitClick as empty values rather than being
        // skipped.
        stringObjectMap.put("bill_no", "");
        stringObjectMap.put("info3", "");
        // If the source client is not in Room, order_from stays the raw source id and the store
        // name is taken from the order_for client.
        stringObjectMap.put("order_from", clientIDSource);
        stringObjectMap.put("order_for", clientId);
        stringObjectMap.put("store_name", generalDao.getClientName(clientId));
        ClientEntity clientFrom = generalDao.getClientEntity(clientIDSource);
        if (clientFrom != null) {
            stringObjectMap.put("order_from", clientFrom.getClientId());
            stringObjectMap.put("store_name", clientFrom.getClientName());
        }
        stringObjectMap.put("order_by", "");
        stringObjectMap.put("remark", "");
        // The first lookup finds the action for clientType under "ClientTypeForOrder". Its uid
        // then keys a second lookup with the source's client type, giving order_from_action.
        GeneralDataEntity orderDataEntity = generalDao.getActionForInventory("ClientTypeForOrder", clientType);
        if (orderDataEntity != null) {
            stringObjectMap.put("order_for_action", String.valueOf(orderDataEntity.getAction()));
            GeneralDataEntity orderDataEntity2 = generalDao.getActionForInventory(String.valueOf(orderDataEntity.getUid()), clientFrom != null && CRMStringUtil.isNonEmptyStr(clientFrom.getClientType()) ? clientFrom.getClientType() : "");
            if (orderDataEntity2 != null) {
                stringObjectMap.put("order_from_action", String.valueOf(orderDataEntity2.getAction()));
            }
        }
        return stringObjectMap;
    }

    @Override
    public void onSubmitClick(Object object, int requestCode) {
        // Only a map answered under onOrderSaleDialog saves the order. Other codes and objects are
        // ignored.
        if (requestCode == EltaTiaConstants.onOrderSaleDialog && object instanceof Map) {
            try {
                Map<String, Object> map = (Map<String, Object>) object;
                if (CRMStringUtil.isEmptyStr(clientId)) {
                    // order_for is read only when no client id is set yet. If it is missing,
                    // requireNonNull throws, the catch below handles it, and nothing is saved.
                    clientId = Objects.requireNonNull(map.get("order_for")).toString();
                }
                // Each present key overwrites its field; absent keys leave earlier values
                // unchanged.
                if (map.get("order_from_action") != null) {
                    orderFromAction = map.get("order_from_action").toString();
                }
                if (map.get("order_for_action") != null) {
                    orderForAction = map.get("order_for_action").toString();
                }
                if (map.get("order_from") != null) {
                    clientIDSource = map.get("order_from").toString();
                }
                if (map.get("store_name") != null) {
                    clientName = map.get("store_name").toString();
                }
                if (map.get("bill_no") != null) {
                    billNo = map.get("bill_no").toString();
                }
                if (map.get("info3") != null) {
                    info3 = map.get("info3").toString();
                }
                if (map.get("remark") != null) {
                    remarks = map.get("remark").toString();
                }
                if (map.get("order_by") != null) {
                    orderBy = map.get("order_by").toString();
                }
                if (map.get("target_json") != null) {
                    customerClientTargetJSON = (JSONObject) map.get("target_json");
                }
                if (map.get("client") != null) {
                    customerClientEntity = (ClientEntity) map.get("client");
                }
                // An edit keeps the existing order id; a new order gets a fresh unique id.
                myCustomOrderId = isEditOrder ? orderIdByImage : CRMStringUtil.getUniqueId(context);
                // The request code chosen here decides which onResponse branch handles the save's
                // result.
                saveToDatabaseOrderDetailsWIthPaymentDetails(isEditOrder ? EltaTiaConstants.buildEditOrderToServer : EltaTiaConstants.buildOrderToServer);
            } catch (Exception exception) {
                // Any failure here, such as a failed cast, is only printed; the order is not saved
                // and the screen stays open.
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onDismiss(int requestCode) {
    }

    /**
     * The order, its lines and (for a sale) its cash payment go to Room through
     * CRMOfflineDataUtil.buildOrderToServer, with the arguments NewProductList gives it.
     */
    protected void saveToDatabaseOrderDetailsWIthPaymentDetails(int requestCode) {
        LinkedHashMap<Category, Double> paymentTypeLinkedHashMap = new LinkedHashMap<>();
        // This local order-type name hides the int field, which is why the switch and the save
        // call use this.orderType.
        String orderType;
        switch (this.orderType) {
            case 0:
                orderType = "purchase";
                break;
            case 1:
                orderType = "sale";
                // A sale records one cash payment for its full total. Other types pass an empty
                // payment map.
                Category category = new Category("Cash", false);
                category.setAddedBy("Manual Cash on working hours off");
                // rounded as the sale's amount is, by the company's round-off setting
                totalPrice = adminSettingRoundOff != null ? Math.round(totalPrice) : totalPrice;
                paymentTypeLinkedHashMap.put(category, totalPrice);
                break;
            case 2:
                orderType = "return";
                break;
            case 3:
                orderType = "InvoiceReturn";
                break;
            case 5:
                orderType = "saleMakeUpArtist";
                break;
            case 8:
                orderType = "VanUnload";
                break;
            default:
                orderType = "";
        }
        orderDetailModel.setTotalMrp(totalOrderMrpAmount);
        // For an invoice return (3) the client and the source are passed in swapped positions.
        CRMOfflineDataUtil.buildOrderToServer(context, this, this.orderType == 3 ? clientIDSource : clientId,
                this.orderType == 3 ? clientId : clientIDSource, addressValue,
                String.valueOf(latitude), String.valueOf(longitude), false, new ArrayList<>(cartOrderArrayList),
                false, orderIdByImage, CRMStringUtil.isNonEmptyStr(productOrderCategory) ? productOrderCategory : "Regular",
                orderType, CRMStringUtil.isNonEmptyStr(billNo) ? billNo : "", paymentTypeLinkedHashMap,
                adminSettingRoundOff != null ? CRMStringUtil.getValue(Math.round(totalPrice)) : CRMStringUtil.getValue(totalPrice), "0.0", "0.0", isRefundEnable, orderFromAction, orderForAction,
                true, orderBy, remarks, myCustomOrderId, orderDetailModel, info3, isEditOrder, requestCode, false,
                isFromActivityFlow, isPerformActionMakeSaleAgainstOrder, customerClientEntity,
                customerClientTargetJSON, "", this.orderType, isVanSales, null, tempDeliverySourceId, null);
    }

    @Override
    public void onResponse(Object response, int method) {
        // A new order ends at buildOrderToServer. An edit runs buildEditOrderToServer, then
        // editOrderInventoryAPI, then 1076, then deleteOrder.
        switch (method) {
            case EltaTiaConstants.buildOrderToServer:
                if (response != null) {
                    afterOrderSaved(response);
                }
                break;
            case EltaTiaConstants.buildEditOrderToServer:
                // an edit goes to the server at once (Client/EditOrderMobile), as on NewProductList
                if (response != null && CRMAppUtil.checkInternetConnection(context)) {
                    CRMOfflineDataUtil.editOrderJSON(context, this, true, EltaTiaConstants.editOrderInventoryAPI, (OrderEditModel) response);
                } else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                }
                break;
            case EltaTiaConstants.editOrderInventoryAPI:
                CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Client/EditOrderMobile", (JSONObject) response, this, true, 1076);
                break;
            // 1076 is the request code given to the EditOrderMobile call above.
            case 1076: {
                JSONObject object = (JSONObject) response;
                // Both keys are required. A positive OrderId deletes the local copy of that order;
                // an empty one shows a toast; zero or less does nothing.
                if (object != null && object.has("CustomOrderId") && object.has("OrderId")) {
                    try {
                        if (CRMStringUtil.isNonEmptyStr(object.getString("OrderId"))) {
                            long orderId = Long.parseLong(object.getString("OrderId"));
                            if (orderId > 0L) {
                                CRMOfflineDataUtil.deleteOrder(context, true, String.valueOf(orderId), object.getString("CustomOrderId"), this);
                            }
                        } else {
                            CRMAppUtil.showToast(context, "please try after some time.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case EltaTiaConstants.deleteOrder:
                // Reached after the local copy is deleted. It flags the schedule for refresh and
                // closes with RESULT_OK.
                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFail(String response, int requestCode) {
        // Every failure, whatever its code, shows the same toast and leaves the screen open.
        CRMAppUtil.showToast(context, "Please try after some time.");
    }

    /**
     * The order is stored: the upload is started and the screen answers its caller. A plain
     * launch opens the client's orders; their back leads home, past the product list whose cart
     * has just been placed.
     */
    protected void afterOrderSaved(Object response) {
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
        CRMAppUtil.startSyncService(context, "");
        // The shared holders are emptied, so the product list starts with no selection.
        CRMAppUtil.valueNewProductToNewCart.clear();
        EltaTiaConstants.orderLinkedHashMap.clear();
        if (isFromActivityFlow) {
            Intent intent = new Intent();
            intent.putExtra("order_placed", true);
            intent.putExtra("order_price", Math.round(totalPrice));
            intent.putExtra("order_client_name", clientName);
            // The order id is returned only when the save answered with a String; otherwise it is
            // empty.
            intent.putExtra("order_id", response instanceof String ? (String) response : "");
            setResult(1111, intent);
        } else if (isEditOrder || isPerformActionMakeSaleAgainstOrder) {
            setResult(Activity.RESULT_OK);
        } else {
            // After a sale the orders shown are those of the source client; for every other type,
            // those of the order_for client.
            boolean isSourceSide = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal();
            // Company id "183" opens DMSOrderList; all others open PreviousNewOrdersActivity.
            Intent prevActivity = new Intent(this, SessionUtil.getCompanyId(context).equalsIgnoreCase("183") ? DMSOrderList.class : PreviousNewOrdersActivity.class);
            prevActivity.putExtra("clientId", isSourceSide ? clientIDSource : clientId);
            prevActivity.putExtra("ClientType", isSourceSide ? clientTypeSource : clientType);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("isVenSales", isVanSales);
            startActivity(prevActivity);
        }
        // Every branch closes this screen.
        finish();
    }

    @Override
    public void onGetLocation(Location location, String addr) {
        // A null location keeps the earlier coordinates, but the address is overwritten in every
        // case.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
        this.addressValue = addr;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returns true so the home tap is treated as handled and not passed on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
