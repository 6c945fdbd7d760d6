/*
 * Binds each cart order row of a RecyclerView to its title, prices, discounts, inventory badge,
 * scheme details and quantity, and opens dialogs that let the user change a row's quantity or
 * price. Admin settings are fixed when the adapter is built: some are passed in by the caller and
 * some are read from the Room general DAO. On every bind these settings decide which views show
 * and which edit actions are wired. Quantity edits are handed to the AddQuantityListener, while
 * the price dialog first writes the new price onto the product entity and then notifies the
 * listener. Holders are recycled, so each bind hides or clears views first and then turns on only
 * what the current order needs.
 */
package com.eltatia.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.adapters.adapterViewHolder.CartViewHolder;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.AddQuantityListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

/**
 * Adapter over the caller's list of Order objects. The field keeps the list reference itself, so
 * the item count and bound data follow whatever the caller puts in that list.
 */
public class ProductOrderCartAdapter extends RecyclerView.Adapter<CartViewHolder> {

    /**
     * Row position recorded by the whole-number quantity dialog when the
     * restrict_above_delivery_quantity setting exists and the new quantity is below the entity's
     * edit order quantity. It is reset to -1 on each such submit, so -1 means the last submit did
     * not lower the quantity.
     */
    private int tempProductVariantInventoryEntity = -1;
    private final List<Order> cartOrderList;
    private final AppCompatActivity context;
    private final boolean isInventoryCheck;
    private final boolean isInventoryLessErrorMessageEnable;
    private final String inventoryLessErrorMessage;
    /**
     * Inventory count display mode. The value "2" blanks the count text but keeps the coloured
     * badge. It must be non-null whenever inventory checking is on, because bind calls
     * equalsIgnoreCase on it.
     */
    private final String isInventoryCountShow;
    private final AddQuantityListener addQuantityListener;
    private final boolean isProductDiscountEnable;
    /**
     * Decide which of the product name and the variant name make up the row title. Both are set
     * from the ShowProductVariant setting in the constructor.
     */
    private boolean isShowVariantName, isShowProductName;
    /**
     * Caller-supplied settings, where null means the feature is off. Their display order and
     * navigate URL values drive multi-unit quantities, batch display and manual price editing.
     */
    private final AdminSetting adminSettingProductSelectionMultiUnitType, manageProductBatchWise, manualSalePriceAdminSetting;
    private final String clientTypeSource;
    private final AdminSetting orderProductMrp;
    /**
     * True when a PRODUCTLISTING decimal quantity form entry exists. It switches the two-argument
     * quantity dialog to decimal text input, except for session company "294".
     */
    private final boolean isDecimalAllowed;
    private final AdminSetting showDiscountValuesOnMRP;
    /**
     * Loaded in the constructor. When present, its navigate URL gives the largest whole quantity a
     * row may be set to.
     */
    private final AdminSetting skuQuantityRestrictionOnProduct;
    /**
     * Loaded from the restrict_above_delivery_quantity flag. When present, the whole-number
     * quantity dialog records lowered quantities and, for purchase orders, caps the entry.
     */
    private final AdminSetting deliveryQuantityOnProduct;
    /**
     * Compared with OrderTypeEnum.PURCHASE.ordinal() to decide whether the purchase-only quantity
     * cap applies.
     */
    private int orderType;
    /**
     * Cap parsed from skuQuantityRestrictionOnProduct. It stays 0 when the URL is empty or not an
     * integer, and 0 turns the cap off.
     */
    private int skuQuantityRestrictionOnProductSkuQuantityCount;

    /**
     * Passed through to the scheme dialogs that a row's badges open.
     */
    private String clientIdSource;

    /**
     * Stores the caller's settings and calls the Room general DAO for three more: the name display
     * mode, the decimal-quantity flag and the two quantity restriction flags.
     */
    public ProductOrderCartAdapter(List<Order> beanArrayList, AppCompatActivity context,
                                   boolean isInventoryCheck, boolean isInventoryLessErrorMessageEnable,
                                   String inventoryLessErrorMessage, boolean isProductDiscountEnable, String isInventoryCountShow,
                                   AddQuantityListener addQuantityListener, AdminSetting adminSettingProductSelectionMultiUnitType, AdminSetting manageProductBatchWise, AdminSetting manualSalePriceAdminSetting, String clientTypeSource, AdminSetting orderProductMrp, AdminSetting showDiscountValuesOnMRP, int orderType, String clientIdSource) {
        this.cartOrderList = beanArrayList;
        this.context = context;
        this.isInventoryCheck = isInventoryCheck;
        this.isInventoryLessErrorMessageEnable = isInventoryLessErrorMessageEnable;
        this.inventoryLessErrorMessage = inventoryLessErrorMessage;
        this.isInventoryCountShow = isInventoryCountShow;
        this.addQuantityListener = addQuantityListener;
        this.isProductDiscountEnable = isProductDiscountEnable;
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        // Both names show when the ShowProductVariant setting is missing, its display order is
        // empty, or the display order is "0".
        isShowVariantName = isShowProductName = adminSetting == null || CRMStringUtil.isEmptyStr(adminSetting.getDisplayOrder()) || adminSetting.getDisplayOrder().equalsIgnoreCase("0");
        // This is reached only when the setting exists and its display order is non-empty and not
        // "0". "1" keeps only the product name and "2" keeps only the variant name. Any other
        // value turns both off, so the title holds just the colour, if there is one.
        if (!(isShowProductName || isShowVariantName)) {
            // 1 Show Product 2 Show Variant
            isShowProductName = adminSetting.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = adminSetting.getDisplayOrder().equalsIgnoreCase("2");
        }
        this.adminSettingProductSelectionMultiUnitType = adminSettingProductSelectionMultiUnitType;
        this.manageProductBatchWise = manageProductBatchWise;
        this.manualSalePriceAdminSetting = manualSalePriceAdminSetting;
        this.clientTypeSource = clientTypeSource;
        this.orderProductMrp = orderProductMrp;
        // Only the presence of the dynamic form entry matters here; its content is not read.
        isDecimalAllowed = generalDao.getDynamicFormContentInventoryDecimalqty("PRODUCTLISTING") != null;
        this.showDiscountValuesOnMRP = showDiscountValuesOnMRP;
        this.skuQuantityRestrictionOnProduct = generalDao.getAdminSettingFlag("skuQuantityRestrictionOnProduct");

        this.deliveryQuantityOnProduct = generalDao.getAdminSettingFlag("restrict_above_delivery_quantity");

        this.orderType = orderType;
        // A missing setting, an empty URL, or text that Integer.parseInt rejects leaves the count
        // at 0. For a URL of "10" the count is 10, and the quantity dialog then rejects 11 or
        // more.
        if (this.skuQuantityRestrictionOnProduct != null) {
            try {
                if (CRMStringUtil.isNonEmptyStr(this.skuQuantityRestrictionOnProduct.getNavigateURL())) {
                    this.skuQuantityRestrictionOnProductSkuQuantityCount = Integer.parseInt(this.skuQuantityRestrictionOnProduct.getNavigateURL());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        this.clientIdSource = clientIdSource;
    }

    @NotNull
    @Override
    public CartViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // The MRP layout is chosen once for every row when showDiscountValuesOnMRP is set.
        // getItemViewType is not overridden, so all rows share one view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(showDiscountValuesOnMRP != null ? R.layout.item_cart_product_mrp : R.layout.item_cart_product, parent, false);

        return new CartViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed. The row then keeps whatever the
        // failing step had already bound, and the discount button keeps the click handler left
        // over from an earlier bind.
        try {
            performOperationShowData(holder, position);
            performClick(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param viewHolder   RecyclerView ViewHolder
     * @param position Index of The Cart List
     */
    @SuppressLint("SetTextI18n, StringFormatInvalid")
    private void performOperationShowData(CartViewHolder viewHolder, int position) {

        // A null entry skips all per-product binding. It still runs the currency, expand/collapse
        // and quantity header steps below, which are outside this block.
        Order cartOrder = cartOrderList.get(position);
        if (cartOrder != null) {

            ProductVariantInventoryEntity productVariantInventoryEntity = cartOrder.getProductVariantInventoryEntity();
            // Row numbers are zero-padded below ten: position 0 shows "01", position 9 shows "10"
            // and position 99 shows "100".
            if (position+1<10){
                String number="0"+(position+1);
                viewHolder.number.setText(number);
            }
            else {
                String number=String.valueOf(position+1);
                viewHolder.number.setText(number);
            }


            // The title joins the enabled names with "-" and appends a non-empty colour in
            // parentheses. For example, product "Soap", variant "Lemon" and colour "Green" give
            // "Soap-Lemon (Green) " with a trailing space. The entity must be non-null, because
            // its getters are called here without a check.
            StringBuilder productName = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName()) && isShowProductName) {
                productName.append(productVariantInventoryEntity.getProductName());
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName()) && isShowVariantName) {
                if (productName.length() > 0) {
                    productName.append("-");
                }
                productName.append(productVariantInventoryEntity.getVariantName());
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
                productName.append(" (").append(productVariantInventoryEntity.getColor()).append(") ");
            }
            // set product name
            viewHolder.name.setText(productName);

            // Tapping the title opens the product summary, using the same composed title text the
            // row shows.
            viewHolder.name.setOnClickListener(view -> {
                DialogUtil.showDialogInfoDialogProductSummary(context, productVariantInventoryEntity, productName.toString());
            });


            // The MRP column is hidden first, because a recycled holder may still show it from
            // another row. It reappears only when orderProductMrp is set.
            viewHolder.mrpHeader.setVisibility(GONE);
            viewHolder.mrp.setVisibility(GONE);

            if (orderProductMrp != null) {
                viewHolder.mrp.setVisibility(View.VISIBLE);
                viewHolder.mrpHeader.setVisibility(View.VISIBLE);
            }


            // The mrp view shows the entity's sale price, while orderProductMrp below shows its
            // primary MRP value. Both use CRMStringUtil.getValue for formatting.
            final String mrpFinalValue = CRMStringUtil.getValue(productVariantInventoryEntity.getSalePrice());
            viewHolder.mrp.setText(mrpFinalValue);

            // set primary unit price / unit price
            String unitPrice = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryUnitPrice());
            viewHolder.orderPrice.setText(unitPrice);

            // set primary mrp value / mrp price
            String orderProductMrpText = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryMrpValue());
            viewHolder.orderProductMrp.setText(orderProductMrpText);

            // The pencil icon and price dialog are added only when the manual sale price setting
            // exists and CRMAppUtil.isFlagAllow accepts it for this client type source.
            if (manualSalePriceAdminSetting != null && CRMAppUtil.isFlagAllow(manualSalePriceAdminSetting, clientTypeSource)) {
                viewHolder.orderProductMrp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black_12, 0);
                viewHolder.orderProductMrp.setOnClickListener(view -> {
                    openEditPriceProductDialog(cartOrder, position);
                });
            }


            // The product discount row shows only for a non-zero percentage on a non-gift product.
            // Its amount is passed through valueToShowWithGst with the item GST and the MRP
            // display setting, so it may be shown with GST added.
            if (cartOrder.getProductDiscountPercentage() != 0 && !productVariantInventoryEntity.isGift()) {
                String productDiscount = CRMStringUtil.getValue(cartOrder.getProductDiscountPercentage()) + " %";
                viewHolder.productDiscountPercentage.setText(productDiscount);
                String productPrice = CRMStringUtil.getCurrency(context) + " " + CRMBuildQueries.valueToShowWithGst(cartOrder.getProductDiscountPercentageValueWithOutGST(), productVariantInventoryEntity.getGst(), showDiscountValuesOnMRP);
                viewHolder.productPriceFinalValue.setText(productPrice);
                viewHolder.productProductLayout.setVisibility(VISIBLE);
            } else {
                viewHolder.productProductLayout.setVisibility(GONE);
            }


            if (cartOrder.getOrderDiscountPercentage() != 0) {
                // The header reads "Discount @ 5 %" for a 5 percent order discount. A non-empty
                // bill discount label replaces the word "Discount", so a label of "Bill Disc"
                // gives "Bill Disc @ 5 %".
                String orderHeader = "Discount @ " + CRMStringUtil.getValue(cartOrder.getOrderDiscountPercentage()) + " %";
                if (CRMStringUtil.isNonEmptyStr(cartOrder.getBillDiscountPer())) {
                    orderHeader = orderHeader.replace("Discount", cartOrder.getBillDiscountPer());
                }
                viewHolder.orderDiscountPercentageHeader.setText(orderHeader);


                String orderPriceValue = CRMStringUtil.getCurrency(context) + " " + CRMBuildQueries.valueToShowWithGst(cartOrder.getOrderDiscountWithOutGST(), productVariantInventoryEntity.getGst(), showDiscountValuesOnMRP);
                viewHolder.orderPriceFinalValue.setText(orderPriceValue);
                viewHolder.orderDiscLayout.setVisibility(VISIBLE);
            } else {
                viewHolder.orderDiscLayout.setVisibility(GONE);
            }

            // The cash discount row shows only for a non-zero cash discount amount. A non-empty
            // cash discount type replaces the whole default header rather than just one word.
            if (cartOrder.getOrderCashDiscountWithOutGST() != 0) {
                String orderCashDiscountHeader = "Cash Discount ";
                if (CRMStringUtil.isNonEmptyStr(cartOrder.getCashDiscountType())) {
                    orderCashDiscountHeader = cartOrder.getCashDiscountType();
                }
                viewHolder.orderCashDiscountHeader.setText(orderCashDiscountHeader);

                String orderCashAmount = CRMStringUtil.getCurrency(context) + " " + CRMBuildQueries.valueToShowWithGst(cartOrder.getOrderCashDiscountWithOutGST(), productVariantInventoryEntity.getGst(), showDiscountValuesOnMRP);

                viewHolder.orderCashDiscount.setText(orderCashAmount);
                viewHolder.orderCashLayout.setVisibility(VISIBLE);
            } else {
                viewHolder.orderCashLayout.setVisibility(GONE);
            }

            // set taxable amount
            String taxableAmount = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(cartOrder.getAmountWithOutGST());
            viewHolder.taxableAmountValue.setText(taxableAmount);

            viewHolder.orderProductPriceHeader.setVisibility(VISIBLE);
            viewHolder.orderProductPrice.setVisibility(VISIBLE);
            // The separate order price row is hidden only when the taxable amount exactly equals
            // the default product price as doubles, such as 250.0 and 250.0. Any difference, even
            // from rounding, keeps it visible.
            if (cartOrder.getAmountWithOutGST() == cartOrder.getDefaultProductPrice()) {
                viewHolder.orderProductPriceHeader.setVisibility(GONE);
                viewHolder.orderProductPrice.setVisibility(GONE);
            }

            // set gst value
            String gstValue = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(cartOrder.getGstAmount());
            viewHolder.tvGst.setText(gstValue);

            // The quantity text starts as "* " plus the whole quantity, for example "* 12".
            // Drawables and click listeners are cleared because the holder may come from a row
            // that had them.
            String quantity = "* " + cartOrder.getQuantity();
            viewHolder.unitTypeSelectionLayout.setVisibility(GONE);
            viewHolder.productQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.productQuantity2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.productQuantity.setOnClickListener(null);
            viewHolder.productQuantity2.setOnClickListener(null);

            // The inline unit selector shows when the order has unit types and the multi-unit
            // display order is "0". The display order must also be non-empty, so the empty test
            // inside the parentheses never decides. DialogUtilOrderSale builds the selector into
            // the layout. In this branch the quantity views get no edit action.
            if (cartOrder.getUnitTypeList() != null && cartOrder.getUnitTypeList().size() > 0 && adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && (CRMStringUtil.isEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) || adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("0"))) {

                viewHolder.unitTypeSelectionLayout.setVisibility(VISIBLE);

                DialogUtilOrderSale.showProductSelectionView(context, cartOrder, position, addQuantityListener, viewHolder.unitTypeSelectionLayout, ProductOrderCartAdapter.this);

            } else {
                // With display order "1" and a chosen unit, the quantity is shown in that unit.
                // The value comes from the unit value map entry, is replaced by the part-unit
                // value when that is non-zero, and is followed by the unit name, as in "* 2
                // (Box)". If the map lacks the unit, the whole quantity still gets the unit
                // suffix.
                if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(cartOrder.getUnitTypeSelection())) {

                    if (cartOrder.getUnitTypeValueHashMap().containsKey(cartOrder.getUnitTypeSelection())) {
                        quantity = "* " + cartOrder.getUnitTypeValueHashMap().get(cartOrder.getUnitTypeSelection());

                        if (cartOrder.getOrderQuantityPartUnityValue() != 0) {
                            quantity = "* " + cartOrder.getOrderQuantityPartUnityValue();
                        }
                    }
                    quantity = quantity + " (" + cartOrder.getUnitTypeSelection() + ")";
                }

                // Both quantity views get the pencil icon and open the two-argument edit dialog
                // for every session company id except "183".
                if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                    viewHolder.productQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black_20, 0);
                    viewHolder.productQuantity2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black_20, 0);
                    viewHolder.productQuantity.setOnClickListener(view -> openEditProductDialog(cartOrder, position));
                    viewHolder.productQuantity2.setOnClickListener(view -> openEditProductDialog(cartOrder, position));
                }
            }
            // set quantity or qty text
            viewHolder.productQuantity.setText(quantity);
            viewHolder.productQuantity2.setText(quantity);
            // set final order price
            String orderPrice = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(cartOrder.getDefaultProductPrice());
            viewHolder.orderProductPrice.setText(orderPrice);

            // set product image
            CRMImageUtil.setUpImage(viewHolder.productImage, productVariantInventoryEntity);
            String gstAmount = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(cartOrder.getGstAmount());
            String finalPriceDetailsText = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(cartOrder.getAmountWithGST());


            String gstPercentageText = productVariantInventoryEntity.getGst() + " %";
            viewHolder.gstPercentage.setText(gstPercentageText);

            double finalPriceValue = cartOrder.getAmountWithGST();
            String finalPriceText = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(finalPriceValue);

            viewHolder.addDiscount.setEnabled(true);


            viewHolder.finalPrice.setText(finalPriceText);
            viewHolder.finalPriceDetails.setText(finalPriceDetailsText);
            viewHolder.inventoryCount.setVisibility(GONE);
            viewHolder.inventoryErrorMessage.setVisibility(GONE);
            // With inventory checking on, the count badge shows. The warning shows only when
            // warnings are enabled and the minimum inventory is at least the checked quantity.
            if (isInventoryCheck) {

                viewHolder.inventoryCount.setVisibility(VISIBLE);
                viewHolder.inventoryErrorMessage.setVisibility(GONE);

                if (isInventoryLessErrorMessageEnable && cartOrder.getMinimumInventory() >= cartOrder.getCheckInventoryQuantity()) {

                    viewHolder.inventoryErrorMessage.setVisibility(VISIBLE);
                    // When the configured message is empty, the warning view is still made
                    // visible, but its text and icon are not set in this bind.
                    if (CRMStringUtil.isNonEmptyStr(inventoryLessErrorMessage)) {

                        viewHolder.inventoryErrorMessage.setText(inventoryLessErrorMessage);
                        viewHolder.inventoryErrorMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                    }
                }
                try {
                    // Badge colour bands use a minimum of 5 as an example: a checked quantity of 0
                    // or less is red, 1 to 5 is yellow and 6 or more is green. The red test comes
                    // first, so a negative minimum cannot turn a zero stock yellow.
                    if (cartOrder.getCheckInventoryQuantity() <= 0) {
                        viewHolder.inventoryCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red));
                    } else if (cartOrder.getMinimumInventory() >= cartOrder.getCheckInventoryQuantity()) {
                        viewHolder.inventoryCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_yellow));
                    } else {
                        viewHolder.inventoryCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mode "2" hides the number but keeps the coloured badge. In other modes the
                // quantity is rounded to no decimals, so 12.6 shows as "13".
                if (isInventoryCountShow.equalsIgnoreCase("2")) {
                    viewHolder.inventoryCount.setText(" ");
                } else {
                    String inventoryQuantity = String.format(Locale.US, "%.0f", cartOrder.getCheckInventoryQuantity());
                    viewHolder.inventoryCount.setText(inventoryQuantity);
                }

            }
            // some company in product price for some product is not set in that case final price and gst should not show
            if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getPrimaryUnitPrice())) {
                // The else branch turns these views back on so a recycled holder from a row
                // without a price recovers them. orderPrice becomes INVISIBLE rather than GONE, so
                // it keeps its space in the layout.
                viewHolder.finalPrice.setVisibility(GONE);
                viewHolder.addDiscount.setVisibility(GONE);
                viewHolder.tvGst.setVisibility(GONE);
                viewHolder.taxableAmountValue.setVisibility(GONE);
                viewHolder.orderPrice.setVisibility(View.INVISIBLE);

            } else {

                viewHolder.finalPrice.setVisibility(VISIBLE);
                viewHolder.addDiscount.setVisibility(VISIBLE);
                viewHolder.tvGst.setVisibility(VISIBLE);
                viewHolder.taxableAmountValue.setVisibility(VISIBLE);
                viewHolder.orderPrice.setVisibility(VISIBLE);
            }

            // don't show add discount btn if gift product
            viewHolder.addDiscount.setEnabled(true);

            // The order of checks matters. An applied discount wins even for a gift, so 5 shows
            // "5% discount applied" and the visibility stays as set above. Otherwise a gift gets a
            // disabled gift label, and a plain item gets the apply label only when product
            // discounts are enabled.
            if (cartOrder.getProductDiscountPercentage() != 0) {
                String getProductDiscountPercentage = CRMStringUtil.getValue(cartOrder.getProductDiscountPercentage()) + "% discount applied";
                viewHolder.addDiscount.setText(getProductDiscountPercentage);
            } else if (productVariantInventoryEntity.isGift()) {
                viewHolder.addDiscount.setText(R.string.gift);
                viewHolder.addDiscount.setEnabled(false);
                viewHolder.addDiscount.setVisibility(VISIBLE);
            } else if (isProductDiscountEnable) {
                viewHolder.addDiscount.setVisibility(VISIBLE);
                viewHolder.addDiscount.setText(R.string.apply_dist);
            } else {
                viewHolder.addDiscount.setVisibility(GONE);
            }

            // The page title stored under order_pageTitle switches the row to a collection view.
            // It must be non-null, because equalsIgnoreCase is called on it.
            String pageTitle = SharedPrefManager.getPreferences(context, "order_pageTitle");
            // if its collection  dont show price and gst
            if (pageTitle.equalsIgnoreCase("Collection")) {
                viewHolder.orderPrice.setVisibility(GONE);
                viewHolder.tvGst.setVisibility(GONE);
                viewHolder.taxableAmountValue.setVisibility(GONE);
                viewHolder.finalPrice.setVisibility(GONE);
                viewHolder.addDiscount.setVisibility(GONE);
                viewHolder.inventoryCount.setVisibility(GONE);
                viewHolder.inventoryErrorMessage.setVisibility(GONE);
                // Collection rows show the bare whole quantity with a leading space, such as " 7".
                // This replaces any unit text built above.
                quantity = String.format(Locale.US, " %d", cartOrder.getQuantity());
                viewHolder.productQuantity.setText(quantity);
                viewHolder.productQuantity2.setText(quantity);
            }

            // For these listed session company ids, the MRP layout, the total price header, the
            // custom price badge and the final price are hidden.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183") || SessionUtil.getCompanyId(context).equalsIgnoreCase("281") || SessionUtil.getCompanyId(context).equalsIgnoreCase("294") || SessionUtil.getCompanyId(context).equalsIgnoreCase("348")) {
                viewHolder.order_product_mrp_layout.setVisibility(GONE);
                viewHolder.total_price_header.setVisibility(GONE);
                viewHolder.productCustomPrice.setVisibility(GONE);
                viewHolder.finalPrice.setVisibility(GONE);
            }

            // Unit-type description, total weight and unit quantity start hidden. CRMDynamicView
            // then decides which of them to show for this order.
            viewHolder.unitTypeDescription.setVisibility(View.GONE);
            viewHolder.totalWeightDescription.setVisibility(View.GONE);
            viewHolder.unitTypeQuantity.setVisibility(View.GONE);

            CRMDynamicView.showUnitTypeSelectionWithWeightMeasure(viewHolder.unitTypeDescription, viewHolder.totalWeightDescription, viewHolder.unitTypeQuantity, cartOrder);

            // Every scheme, custom price, free quantity and batch view is hidden before the checks
            // below. Each one therefore shows only when this order's data asks for it.
            viewHolder.productCustomPrice.setVisibility(View.GONE);
            viewHolder.productCustomPriceDestination.setVisibility(View.GONE);
            viewHolder.productScheme.setVisibility(View.GONE);
            viewHolder.schemeQuantityMessage.setVisibility(View.GONE);
            viewHolder.freeQuantityLayout.setVisibility(View.GONE);
            viewHolder.freeQuantity.setVisibility(View.GONE);
            viewHolder.totalQuantity.setVisibility(View.GONE);
            viewHolder.primarySchemeProductDiscountLayout.setVisibility(View.GONE);
            viewHolder.secSchemeProductDiscountLayout.setVisibility(View.GONE);
            viewHolder.qpsProductDiscountLayout.setVisibility(View.GONE);
            viewHolder.getFreeQuantityLayout.setVisibility(View.GONE);
            viewHolder.batchDescription.setVisibility(View.GONE);
            viewHolder.getFreeQuantityLayout2.setVisibility(View.GONE);

            // The source and destination price badges are shown independently, one for each
            // non-empty price level id.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId()) || CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId())) {

                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId())) {
                    viewHolder.productCustomPrice.setVisibility(View.VISIBLE);
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId())) {
                    viewHolder.productCustomPriceDestination.setVisibility(View.VISIBLE);
                }
            }

            // The scheme badge shows the scheme code for a product with a scheme id, but never for
            // a gift. Everything in this block, including the free-quantity pickers, depends on
            // that condition.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && !productVariantInventoryEntity.isGift()) {
                viewHolder.productScheme.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
                String schemeCodeTitle = productVariantInventoryEntity.getSchemeCode();
                viewHolder.productScheme.setText(schemeCodeTitle);
                viewHolder.productScheme.setVisibility(View.VISIBLE);

                // For session company "238", a non-null scheme label replaces the scheme code as
                // the badge text.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("238") && productVariantInventoryEntity.getSchemeLabel() != null) {
                    viewHolder.productScheme.setText(productVariantInventoryEntity.getSchemeLabel());
                }

                StringBuilder schemeQuantityMessage = new StringBuilder();
                // The free quantity and scheme discount descriptions are joined by a newline only
                // when both exist, then trimmed. For example, "Buy 10 get 1" and "5% off" become
                // two lines, and the message view stays hidden when both are empty.
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFreeQuantityDescription())) {
                    if (schemeQuantityMessage.length() > 0) {
                        schemeQuantityMessage.append("\n");
                    }
                    schemeQuantityMessage.append(productVariantInventoryEntity.getFreeQuantityDescription());
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeDiscountDescription())) {
                    if (schemeQuantityMessage.length() > 0) {
                        schemeQuantityMessage.append("\n");
                    }
                    schemeQuantityMessage.append(productVariantInventoryEntity.getSchemeDiscountDescription());
                }

                if (CRMStringUtil.isNonEmptyStr(schemeQuantityMessage.toString())) {
                    viewHolder.schemeQuantityMessage.setVisibility(View.VISIBLE);
                    viewHolder.schemeQuantityMessage.setText(schemeQuantityMessage.toString().trim());
                }

                // The primary scheme row shows a non-zero display amount. Its header reads like
                // "Primary Discount @10%", using the entity's primary percentage as Java prints
                // it.
                if (productVariantInventoryEntity.getPrimarySchemeDiscountAmountShow() != 0) {
                    viewHolder.primarySchemeProductDiscountLayout.setVisibility(View.VISIBLE);
                    viewHolder.primarySchemeProductHeaderValue.setVisibility(View.VISIBLE);

                    String textPrimaryDiscount = CRMStringUtil.getString(context, R.string.primary_discount) + " @" + productVariantInventoryEntity.getPrimaryDiscountPercentage() + "%";
                    viewHolder.primarySchemeProductHeaderValue.setText(textPrimaryDiscount);

                    String textPrimaryDiscountValue = CRMStringUtil.getCurrency(context) + " " + CRMBuildQueries.valueToShowWithGst(productVariantInventoryEntity.getPrimarySchemeDiscountAmountShow(), productVariantInventoryEntity.getGst(), showDiscountValuesOnMRP);
                    viewHolder.primarySchemeDiscountAmount.setText(textPrimaryDiscountValue);
                }

                // The secondary scheme row follows the same rule as the primary one, using the
                // secondary percentage and amount.
                if (productVariantInventoryEntity.getSecSchemeDiscountAmountShow() != 0) {
                    viewHolder.secSchemeProductDiscountLayout.setVisibility(View.VISIBLE);

                    String textSecondaryDiscount = CRMStringUtil.getString(context, R.string.secondary_discount) + " @" + productVariantInventoryEntity.getSecondaryDiscountPercentage() + "%";
                    viewHolder.secSchemeProductHeaderValue.setText(textSecondaryDiscount);

                    String textSecondaryDiscountValue = CRMStringUtil.getCurrency(context) + " " + CRMBuildQueries.valueToShowWithGst(productVariantInventoryEntity.getSecSchemeDiscountAmountShow(), productVariantInventoryEntity.getGst(), showDiscountValuesOnMRP);
                    viewHolder.secSchemeDiscountAmount.setText(textSecondaryDiscountValue);
                }

                if (productVariantInventoryEntity.getQpsDiscountAmountShow() != 0) {
                    viewHolder.qpsProductDiscountLayout.setVisibility(View.VISIBLE);

                    String disTypeQps = CRMStringUtil.getString(context, R.string.qps_discount);
                    // The QPS header gets a percentage only when the scheme QPS discount type is
                    // "Percentage". A fixed type shows just the label with the amount.
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeQPSDiscountType()) && productVariantInventoryEntity.getSchemeQPSDiscountType().equalsIgnoreCase("Percentage")) {
                        disTypeQps = disTypeQps + " @" + productVariantInventoryEntity.getQpsDiscount() + "%";
                    }

                    viewHolder.qpsProductHeaderValue.setText(disTypeQps);

                    String qpsDiscountTextValue = CRMStringUtil.getCurrency(context) + " " + CRMBuildQueries.valueToShowWithGst(productVariantInventoryEntity.getQpsDiscountAmountShow(), productVariantInventoryEntity.getGst(), showDiscountValuesOnMRP);
                    viewHolder.qpsDiscountAmount.setText(qpsDiscountTextValue);
                }
                // Free-quantity picker slots 1 and 2 show when their available quantity is
                // non-zero. The icon changes to an edit pencil once that slot's free product list
                // has entries, and tapping passes the slot number to the listener.
                if (productVariantInventoryEntity.getAvailableFreeQuantity() != 0) {
                    viewHolder.getFreeQuantityLayout.setVisibility(View.VISIBLE);
                    viewHolder.getFreeQuantityLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_get_more_quantity, 0, 0, 0);
                    if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                        viewHolder.getFreeQuantityLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_blue_15, 0, 0, 0);
                    }
                    viewHolder.getFreeQuantityLayout.setOnClickListener(view -> {
                        addQuantityListener.showFreeQuantityProduct(cartOrder, 1);
                    });

                }
                if (productVariantInventoryEntity.getAvailableFreeQuantity2() != 0) {
                    viewHolder.getFreeQuantityLayout2.setVisibility(View.VISIBLE);
                    viewHolder.getFreeQuantityLayout2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_get_more_quantity, 0, 0, 0);
                    if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2().size() > 0) {
                        viewHolder.getFreeQuantityLayout2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_blue_15, 0, 0, 0);
                    }
                    viewHolder.getFreeQuantityLayout2.setOnClickListener(view -> {
                        addQuantityListener.showFreeQuantityProduct(cartOrder, 2);
                    });
                }

                // The scheme badge opens the single-scheme details for this entity, with the multi
                // flag set to false.
                viewHolder.productScheme.setOnClickListener(view -> {
                    DialogUtil.showSchemeProductShow(context, productVariantInventoryEntity.getSchemeId(), false, clientIdSource);
                });
            }
            // Free quantity is checked even outside the scheme block. The total adds it to the
            // order quantity, so 10 ordered plus 2 free shows 12.
            if (productVariantInventoryEntity.getSchemeFreeQuantity() != 0) {
                viewHolder.freeQuantityLayout.setVisibility(View.VISIBLE);
                viewHolder.freeQuantity.setVisibility(View.VISIBLE);
                viewHolder.totalQuantity.setVisibility(View.VISIBLE);
                viewHolder.freeQuantity.setText(String.valueOf(productVariantInventoryEntity.getSchemeFreeQuantity()));
                int getTotalQuantity = cartOrder.getQuantity() + productVariantInventoryEntity.getSchemeFreeQuantity();
                viewHolder.totalQuantity.setText(String.valueOf(getTotalQuantity));
            }

            // The destination price badge reuses the source badge's click, so both open the custom
            // price dialog for this entity.
            viewHolder.productCustomPriceDestination.setOnClickListener(view -> {
                viewHolder.productCustomPrice.performClick();
            });

            viewHolder.productCustomPrice.setOnClickListener(view -> {
                DialogUtil.showCustomPriceProductShow(context, productVariantInventoryEntity);

            });
            // Slab-scheme views are hidden here. showSchemePerformScheme then shows the badge only
            // when the order has a total-sale-amount scheme id.
            viewHolder.productSchemeTotalSaleAmount.setVisibility(GONE);
            viewHolder.schemeQuantityMessageTotalSaleAmount.setVisibility(GONE);

            showSchemePerformScheme(viewHolder.productSchemeTotalSaleAmount, viewHolder.schemeQuantityMessageTotalSaleAmount, cartOrder);

            // With batch-wise management on, the batch view always gets its click to the
            // listener's batch picker, but it becomes visible only when the entity has a batch
            // number.
            if (manageProductBatchWise != null) {
                viewHolder.batchDescription.setOnClickListener(view -> {
                    addQuantityListener.showBatchProduct(cartOrder);
                });
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getBatchNo())) {
                    viewHolder.batchDescription.setVisibility(View.VISIBLE);
                    viewHolder.batchDescription.setText(productVariantInventoryEntity.getBatchNo());
                }
            }

            // Upcoming scheme text is shown only when the entity supplies a non-empty message.
            viewHolder.upcomingSchemeDescription.setVisibility(GONE);
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getUpcomingSchemeMessage())) {
                viewHolder.upcomingSchemeDescription.setVisibility(View.VISIBLE);
                viewHolder.upcomingSchemeDescription.setText(productVariantInventoryEntity.getUpcomingSchemeMessage());
            }
        }

        // GST and taxable amount layouts are hidden whenever the current currency differs from the
        // rs string resource. This step runs for null orders too.
        if (!CRMStringUtil.getCurrency(context).equalsIgnoreCase(CRMStringUtil.getString(context, R.string.rs))) {
            viewHolder.gstLayout.setVisibility(GONE);
            viewHolder.taxableAmountLayout.setVisibility(GONE);
        }
        // Each bind collapses the details, so a recycled holder never opens already expanded. The
        // arrow then toggles the details and the compact quantity layout in opposite directions.
        viewHolder.detailLayout.setVisibility(GONE);
        viewHolder.upDown.setImageResource(R.drawable.ic_action_down);
        viewHolder.productQuantityLayout.setVisibility(View.VISIBLE);
        viewHolder.upDown.setOnClickListener(v -> {
            // The new detail visibility is read back after it is set, so the icon and quantity
            // layout follow it. Collapsed shows the down arrow and the quantity; expanded shows
            // the up arrow and hides the quantity.
            viewHolder.detailLayout.setVisibility(viewHolder.detailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            viewHolder.upDown.setImageResource(viewHolder.detailLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down);
            viewHolder.productQuantityLayout.setVisibility(viewHolder.detailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        });

        viewHolder.productQuantityHeader.setVisibility(VISIBLE);
        viewHolder.productQuantityHeader2.setVisibility(VISIBLE);

        // Quantity headers are hidden only for session company "294".
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            viewHolder.productQuantityHeader.setVisibility(GONE);
            viewHolder.productQuantityHeader2.setVisibility(GONE);
        }

        viewHolder.productSchemeFullFillAmount.setVisibility(GONE);
        viewHolder.claimAmountLayout.setVisibility(GONE);
        // Fulfilment scheme views need both a scheme id and a scheme code. Tapping the code opens
        // the multi-scheme dialog, and the claim value shows the mandate amount with GST.
        if (cartOrder != null && CRMStringUtil.isNonEmptyStr(cartOrder.getFullFillmentSchemeId()) && CRMStringUtil.isNonEmptyStr(cartOrder.getFullFillmentSchemeCode())) {
            viewHolder.productSchemeFullFillAmount.setText(cartOrder.getFullFillmentSchemeCode());
            viewHolder.productSchemeFullFillAmount.setVisibility(VISIBLE);
            viewHolder.claimAmountLayout.setVisibility(VISIBLE);
            viewHolder.productSchemeFullFillAmount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
            viewHolder.productSchemeFullFillAmount.setOnClickListener(view -> {
                DialogUtil.showSchemeProductShowMulti(context, cartOrder.getFullFillmentSchemeId(), true, clientIdSource);
            });
            viewHolder.claimAmountValue.setText(CRMStringUtil.getValue(cartOrder.getProductMandateDescValueWithGst()));
            StringBuilder claimAmountTitle = new StringBuilder();
            claimAmountTitle.append("Claim Amount");
            // The claim title adds whichever descriptions are non-zero, using Java's default
            // printing for their type. For example, a mandate of 10 and a slab of 2 give "Claim
            // Amount(10 && 2)", a mandate of 10 alone gives "Claim Amount(10)", and both zero
            // leave "Claim Amount".
            if (cartOrder.getProductMandatePercentageDesc() != 0 && cartOrder.getProductSlabDesc() != 0) {
                claimAmountTitle.append("(");
                claimAmountTitle.append(cartOrder.getProductMandatePercentageDesc());
                claimAmountTitle.append(" && ");
                claimAmountTitle.append(cartOrder.getProductSlabDesc());
                claimAmountTitle.append(")");
            } else if (cartOrder.getProductMandatePercentageDesc() != 0) {
                claimAmountTitle.append("(");
                claimAmountTitle.append(cartOrder.getProductMandatePercentageDesc());
                claimAmountTitle.append(")");
            } else if (cartOrder.getProductSlabDesc() != 0) {
                claimAmountTitle.append("(");
                claimAmountTitle.append(cartOrder.getProductSlabDesc());
                claimAmountTitle.append(")");
            }
            viewHolder.claimTitle.setText(claimAmountTitle);
        }
    }

    /**
     * @param valueProductScheme TextView
     * @param schemeCode         TextView
     * @param cartOrder          Order
     */
    @SuppressLint("SetTextI18n")
    private void showSchemePerformScheme(TextView valueProductScheme, TextView schemeCode, Order cartOrder) {

        // Shows the slab badge with a fixed label when the order carries a total-sale-amount
        // scheme id, and tapping it opens the multi-scheme dialog for that id. This method only
        // shows the badge; hiding is done by the caller before each call.
        if (CRMStringUtil.isNonEmptyStr(cartOrder.getSchemeTotalSaleAmountId())) {
            valueProductScheme.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
            valueProductScheme.setText("Slab Schemes.");
            valueProductScheme.setVisibility(View.VISIBLE);
            valueProductScheme.setOnClickListener(view -> {
                DialogUtil.showSchemeProductShowMulti(context, cartOrder.getSchemeTotalSaleAmountId(), true, clientIdSource);
            });
        }
    }

    /**
     * @param holder   viewHolder
     * @param position index
     */
    private void performClick(CartViewHolder holder, int position) {

        // The discount button opens the cart activity's discount dialog for this position with
        // type "P". The context must be a NewCartActivity, or the click throws ClassCastException.
        holder.addDiscount.setOnClickListener(view -> {
            ((NewCartActivity) context).openAddDiscountDialog(position, "P");
        });
    }

    @Override
    public int getItemCount() {
        // Null entries are counted as well; binding handles them by skipping the per-product data.
        return cartOrderList.size();
    }


    /**
     * Open Edit Product Quantity
     *
     * @param cartOrder     Order
     * @param position      Index
     * @param valueOperator Header prefix, passed on to the listener
     * @param quantity      Total Quantity of Product
     */
    @SuppressLint("StringFormatInvalid")
    public void openEditProductDialog(Order cartOrder, int position, String valueOperator, int quantity) {

        // Whole-number quantity dialog whose header is prefixed with valueOperator. The same value
        // is passed on to itemAddQuantity, and the field starts at the caller-given quantity
        // rather than the order's own.
        ProductVariantInventoryEntity productVariantInventoryEntity = cartOrder.getProductVariantInventoryEntity();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        // A non-cancelable dialog ignores back presses and outside touches, so only the cancel
        // icon or a valid submit closes it.
        dialog.setCancelable(false);
        dialog.show();
        TextView header = dialog.findViewById(R.id.header);
        // For a valueOperator of "Add", the header reads "Add/Edit Quantity".
        header.setText(valueOperator + "/Edit Quantity");
        EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_quantity.setText(String.valueOf(quantity));
        et_quantity.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        Button submitButton = dialog.findViewById(R.id.submit);
        iv_cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();

            } catch (Exception e) {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            }
        });

        // Empty text shows a toast and keeps the dialog open. Otherwise the parsed quantity goes
        // to the listener before the keyboard is hidden and the dialog closed.
        submitButton.setOnClickListener(view -> {
            String valueQuantity = et_quantity.getText().toString();

            if (CRMStringUtil.isNonEmptyStr(valueQuantity)) {
                int quantityValue = Integer.parseInt(valueQuantity);
                addQuantityListener.itemAddQuantity(productVariantInventoryEntity, quantityValue, position, valueOperator);
                CRMAppUtil.hideSoftKeyboard(context, view);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.error_enter_quantity);
            }
        });
    }

    /**
     * Open Edit Product Quantity
     *
     * @param cartOrder Order
     * @param position  Index
     */
    @SuppressLint("SetTextI18n")
    public void openEditProductDialog(Order cartOrder, int position) {

        // Quantity dialog opened from a row's quantity views. It accepts whole or, when allowed,
        // decimal quantities, checks unit, SKU and delivery limits, and then reports through
        // itemAddQuantity.
        ProductVariantInventoryEntity productVariantInventoryEntity = cartOrder.getProductVariantInventoryEntity();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        // The field starts at the order's whole quantity. With display order "1" and a chosen
        // unit, the unit value map entry replaces it, and a non-zero part-unit value such as 0.5
        // overrides both.
        String quantity = String.valueOf(cartOrder.getQuantity());

        if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(cartOrder.getUnitTypeSelection())) {
            if (cartOrder.getUnitTypeValueHashMap().containsKey(cartOrder.getUnitTypeSelection())) {
                quantity = String.valueOf(cartOrder.getUnitTypeValueHashMap().get(cartOrder.getUnitTypeSelection()));
            }
            if (cartOrder.getOrderQuantityPartUnityValue() != 0) {
                quantity = String.valueOf(cartOrder.getOrderQuantityPartUnityValue());
            }
        }

        // Decimal entry is used when the PRODUCTLISTING decimal setting exists and the company is
        // not "294". The watcher turns a lone "." into "0.0" so Double.parseDouble receives a
        // number. Otherwise the input is limited to digits.
        if (isDecimalAllowed && !SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            et_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equalsIgnoreCase(".")) {
                        et_quantity.setText("0.0");
                    }
                }
            });

        } else {
            et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The text is set after the watcher is attached, so the watcher also sees the preset
        // value.
        et_quantity.setText(quantity);
        et_quantity.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        Button submitButton = dialog.findViewById(R.id.submit);
        iv_cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();

            } catch (Exception e) {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(view -> {

            // The same condition as when the dialog was built picks the submit path, so decimal
            // text is parsed as a double and digit-only text as an int.
            if (isDecimalAllowed && !SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                String valueQuantity = et_quantity.getText().toString();

                if (CRMStringUtil.isNonEmptyStr(valueQuantity)) {
                    double quantityValue = Double.parseDouble(valueQuantity);

                    if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(cartOrder.getUnitTypeSelection())) {
                        // The unit factor times the entry must be whole. With a factor of 12, an
                        // entry of 0.5 gives 6 and is accepted; with a factor of 10, 0.25 gives
                        // 2.5 and is rejected. A chosen unit missing from the unit map makes the
                        // unboxing throw.
                        double finalValue = (double) cartOrder.getUnitTypeHashMap().get(cartOrder.getUnitTypeSelection()) * quantityValue;
                        if (finalValue != (int) finalValue) {
                            CRMAppUtil.showToast(context, "Please enter correct value.");
                            return;
                        }

                        // Any existing part-unit value is stored as the old quantity before the
                        // new one overwrites it. The listener receives the truncated whole value,
                        // so 1.5 is passed as 1, while the order keeps 1.5.
                        if (cartOrder.getOrderQuantityPartUnityValue() != 0) {
                            cartOrder.setOrderQuantityPartUnityValueOldQuantity(cartOrder.getOrderQuantityPartUnityValue());
                        }
                        cartOrder.setOrderQuantityPartUnityValue(quantityValue);
                        addQuantityListener.itemAddQuantity(productVariantInventoryEntity, (int) quantityValue, position, cartOrder.getUnitTypeSelection());
                    } else {
                        // Without a unit there is no part-unit value to keep a fraction in, so
                        // only a whole quantity is taken.
                        if (quantityValue != (int) quantityValue) {
                            CRMAppUtil.showToast(context, "Please enter correct value.");
                            return;
                        }
                        // Here the entry must be a whole number, so 3.0 passes as 3 and 3.5 is
                        // rejected with a toast.
                        addQuantityListener.itemAddQuantity(productVariantInventoryEntity, (int) quantityValue, position);
                    }
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        if (cartOrder.getProductVariantInventoryEntity().getEditOrderQuantity() != 0 && cartOrder.getProductVariantInventoryEntity().getEditOrderQuantity() != (int) quantityValue) {
                            addQuantityListener.showCommentsList(cartOrder);
                        }
                    }

                    CRMAppUtil.hideSoftKeyboard(context, view);
                    dialog.dismiss();
                } else {
                    CRMAppUtil.showToast(context, R.string.error_enter_quantity);
                }


            } else {
                String valueQuantity = et_quantity.getText().toString();

                if (CRMStringUtil.isNonEmptyStr(valueQuantity)) {
                    int quantityValue = Integer.parseInt(valueQuantity);
                    // The SKU cap applies only when the setting exists and its parsed count is
                    // non-zero. With a count of 10, an entry of 12 is rejected and the dialog
                    // stays open.
                    if (skuQuantityRestrictionOnProduct != null && skuQuantityRestrictionOnProductSkuQuantityCount != 0 && quantityValue > this.skuQuantityRestrictionOnProductSkuQuantityCount) {
                        CRMAppUtil.showToast(context, "You have reached your maximum limit of sku selection.");
                        return;
                    }
                    // The delivery restriction first records whether the quantity was lowered. For
                    // purchase orders, a non-zero edit order quantity is also a cap: with 20, an
                    // entry of 25 is rejected, while 0 means no cap.
                    if (deliveryQuantityOnProduct != null) {
                        tempProductVariantInventoryEntity = -1;
                        if (quantityValue < productVariantInventoryEntity.getEditOrderQuantity()) {
                            tempProductVariantInventoryEntity = position;
                        }
                        if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                            if (productVariantInventoryEntity.getEditOrderQuantity() != 0 && productVariantInventoryEntity.getEditOrderQuantity() < quantityValue) {
                                CRMAppUtil.showToast(context, "Entered Quantity can not be greater then TSQ.");
                                return;
                            }
                        }
                    }

                    // With display order "1" and a chosen unit, the unit name goes to the
                    // four-argument itemAddQuantity. Otherwise the plain three-argument call is
                    // used.
                    if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(cartOrder.getUnitTypeSelection())) {
                        addQuantityListener.itemAddQuantity(productVariantInventoryEntity, quantityValue, position, cartOrder.getUnitTypeSelection());
                    } else {
                        addQuantityListener.itemAddQuantity(productVariantInventoryEntity, quantityValue, position);
                    }
                    // For session company "294", a quantity that differs from a non-zero edit
                    // order quantity also opens the comments list after the update.
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        if (cartOrder.getProductVariantInventoryEntity().getEditOrderQuantity() != 0 && cartOrder.getProductVariantInventoryEntity().getEditOrderQuantity() != quantityValue) {
                            addQuantityListener.showCommentsList(cartOrder);
                        }
                    }
                    CRMAppUtil.hideSoftKeyboard(context, view);
                    dialog.dismiss();
                } else {
                    CRMAppUtil.showToast(context, R.string.error_enter_quantity);
                }
            }
        });
    }

    /**
     * Open Edit Product price
     *
     * @param cartOrder Order
     * @param position  Index
     */
    @SuppressLint("SetTextI18n")
    public void openEditPriceProductDialog(Order cartOrder, int position) {

        // Price dialog for one row. It checks the entered price against QPS and MRP limits, stores
        // it as MRP with GST and unit price without GST on the entity, and then asks the listener
        // to recompute the order.
        ProductVariantInventoryEntity productVariantInventoryEntity = cartOrder.getProductVariantInventoryEntity();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_price);
        dialog.setCancelable(false);
        dialog.show();
        EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        // The field starts at the MRP value. When the manual price display order is "1", it starts
        // at the unit price instead, and the header says the entry excludes GST.
        et_quantity.setText(CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryMrpValue()));

        et_quantity.setCursorVisible(true);
        TextView header = dialog.findViewById(R.id.header);
        if (manualSalePriceAdminSetting != null && CRMStringUtil.isNonEmptyStr(manualSalePriceAdminSetting.getDisplayOrder()) && manualSalePriceAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
            et_quantity.setText(CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryUnitPrice()));
            header.setText("Edit Price (Without GST)");
        }

        // The watcher turns a lone "." into "0.0" so parsing always receives a number.
        et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CRMStringUtil.isNonEmptyStr(s.toString())) {
                    if (s.toString().equalsIgnoreCase(".")) {
                        et_quantity.setText("0.0");
                        // Selection index 3 places the cursor after the three characters of "0.0".
                        et_quantity.setSelection(3);
                    }
                }

            }
        });

        CRMAppUtil.showSoftKeyboard(context);
        Button submitButton = dialog.findViewById(R.id.submit);
        iv_cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();

            } catch (Exception e) {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(view -> {
            String valueQuantity = et_quantity.getText().toString();

            if (CRMStringUtil.isNonEmptyStr(valueQuantity)) {
                double valueAmount = Double.parseDouble(valueQuantity);
                double gstTotal = 0;
                // An empty GST counts as 0 percent, so the entered price becomes both the MRP and
                // the unit price unchanged.
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst())) {
                    gstTotal = Double.parseDouble(productVariantInventoryEntity.getGst());
                }
                if (manualSalePriceAdminSetting != null && CRMStringUtil.isNonEmptyStr(manualSalePriceAdminSetting.getDisplayOrder()) && manualSalePriceAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                    // A price entered without GST is grossed up first. For example, 100 at 18
                    // percent GST becomes 118.
                    double priceWithGst = valueAmount * gstTotal / 100;
                    valueAmount = valueAmount + priceWithGst;
                }
                // A fixed QPS discount is grossed up by the same GST, and the price must not fall
                // below it. A QPS amount of 20 at 18 percent gives 23.6, so 23 is rejected and 24
                // is accepted.
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeQPSDiscountType()) && productVariantInventoryEntity.getSchemeQPSDiscountType().equalsIgnoreCase("Fixed")) {
                    double qpsDiscount = productVariantInventoryEntity.getQpsAmount();
                    double priceWithGst = qpsDiscount * gstTotal / 100;
                    qpsDiscount = qpsDiscount + priceWithGst;
                    if (qpsDiscount > valueAmount) {
                        DialogUtil.showInfoDialog(context, "Price Should be greater then Qps Discount.");
                        return;
                    }
                }

                // The MRP cap applies only when the setting is missing or its navigate URL is
                // empty. With a sale price of 120, an entry of 125 is rejected.
                if (manualSalePriceAdminSetting == null || CRMStringUtil.isEmptyStr(manualSalePriceAdminSetting.getNavigateURL())) {
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice()) && valueAmount > Double.parseDouble(productVariantInventoryEntity.getSalePrice())) {
                        DialogUtil.showInfoDialog(context, "Price Should be less than or equal to MRP.");
                        return;
                    }
                }

                // Pre-edit prices are saved only while empty, so after several edits they still
                // hold the values from before the first edit.
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryUnitPriceBeforeEdit(productVariantInventoryEntity.getPrimaryUnitPrice());
                }

                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryMrpValueBeforeEdit(productVariantInventoryEntity.getPrimaryMrpValue());
                }

                // The GST-inclusive amount is stored as MRP, and the unit price is derived by
                // removing GST. For example, 118 at 18 percent gives 118 / 1.18 = 100.
                productVariantInventoryEntity.setPrimaryMrpValue(CRMStringUtil.getValue(valueAmount));
                productVariantInventoryEntity.setPrimaryUnitPrice(CRMStringUtil.getValue(valueAmount / ((gstTotal + 100) / 100)));
                productVariantInventoryEntity.setCartCustomPriceApplied(true);

                // The listener is told after the entity already holds the new prices and the
                // custom-price flag, so it sees the edited values.
                addQuantityListener.updateItemPrice(cartOrder);
                CRMAppUtil.hideSoftKeyboard(context, view);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.error_enter_quantity);
            }
        });
    }
}
