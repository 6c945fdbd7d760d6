/*
 * Displays each line of an online-order cart as a RecyclerView row and opens dialogs that edit a
 * line's quantity or price. The constructor reads the ShowProductVariant admin setting once from
 * the Room database to decide which name parts every row shows. Each bind fills the row from its
 * OrderOnlineBean first and then wires the discount button. Edits are reported through
 * AddQuantityOnlineListener, and the discount tap is reported to the host NewCartActivity. The
 * list is held by reference, so rows reflect whatever the caller later puts in it once it is
 * rebound.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.OrderOnlineBean;
import com.eltatia.R;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.adapters.adapterViewHolder.CartViewHolder;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.AddQuantityOnlineListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.List;
import java.util.Locale;

public class ProductOrderOnlineCartAdapter extends RecyclerView.Adapter<CartViewHolder> {

    private final List<OrderOnlineBean> cartOrderList;
    private final AppCompatActivity context;
    private final boolean isInventoryCheck;
    private final AddQuantityOnlineListener addQuantityListener;
    private final boolean isInventoryLessErrorMessageEnable;
    private final String inventoryLessErrorMessage;
    /**
     * Multi-unit selection setting; a display order of "1" switches the quantity dialog to
     * per-unit quantities.
     */
    private final AdminSetting adminSettingProductSelectionMultiUnitType;
    private final boolean isProductDiscountEnable;
    private final String isInventoryCountShow;
    /**
     * Set only in the constructor from the ShowProductVariant setting, so every row uses the same
     * name rule.
     */
    private boolean isShowProductName;
    private boolean isShowVariantName;
    private final AdminSetting manageProductBatchWise;
    private final AdminSetting manualSalePriceAdminSetting;

    public ProductOrderOnlineCartAdapter(List<OrderOnlineBean> beanArrayList, AppCompatActivity context, boolean isInventoryCheck, boolean isInventoryLessErrorMessageEnable, String inventoryLessErrorMessage, boolean isProductDiscountEnable, String isInventoryCountShow, AddQuantityOnlineListener addQuantityListener, AdminSetting adminSettingProductSelectionMultiUnitType, AdminSetting manageProductBatchWise, AdminSetting manualSalePriceAdminSetting) {
        this.cartOrderList = beanArrayList;
        this.context = context;
        this.isInventoryCheck = isInventoryCheck;
        this.isInventoryLessErrorMessageEnable = isInventoryLessErrorMessageEnable;
        this.inventoryLessErrorMessage = inventoryLessErrorMessage;
        this.isInventoryCountShow = isInventoryCountShow;
        this.addQuantityListener = addQuantityListener;
        this.isProductDiscountEnable = isProductDiscountEnable;
        // This database read runs on whatever thread builds the adapter, before any row is bound.
        AdminSetting adminSettingOnOff = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("ShowProductVariant");

        // A missing setting, an empty display order or "0" shows both names. "1" shows only the
        // product name and "2" shows only the variant name. Any other value clears both flags, so
        // the name is just the color part or empty.
        if (adminSettingOnOff == null || CRMStringUtil.isEmptyStr(adminSettingOnOff.getDisplayOrder()) || adminSettingOnOff.getDisplayOrder().equalsIgnoreCase("0")) {
            isShowProductName = true;
            isShowVariantName = true;
        } else {
            isShowProductName = adminSettingOnOff.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = adminSettingOnOff.getDisplayOrder().equalsIgnoreCase("2");
        }
        this.adminSettingProductSelectionMultiUnitType = adminSettingProductSelectionMultiUnitType;
        this.manageProductBatchWise = manageProductBatchWise;
        this.manualSalePriceAdminSetting = manualSalePriceAdminSetting;
    }


    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cart_product, viewGroup, false);
        return new CartViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final CartViewHolder holder, final int position) {
        // Any exception from filling or wiring the row is printed and swallowed. That row may then
        // keep partly updated or recycled content.
        try {
            performOperationShowData(holder, position);
            performClick(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void performOperationShowData(final CartViewHolder viewHolder, int position) {
        OrderOnlineBean obj = cartOrderList.get(position);
        if (obj != null) {
            ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity = obj.getProductVariantInventorySchemeCustomPriceEntity();
            // Pads the 1-based serial to two digits: position 0 shows "01", position 8 shows "09"
            // and position 9 shows "10".
            if (position + 1 < 10) {
                String number = "0" + (position + 1);
                viewHolder.number.setText(number);
            } else
                viewHolder.number.setText(String.valueOf(position + 1));
            StringBuilder productName = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName()) && isShowProductName) {
                productName.append(productVariantInventoryEntity.getProductName());
            }
            // The hyphen is added only when a product name is already present. With both flags on,
            // "Soap", "Rose" and color "Red" give "Soap-Rose (Red) ", and with only variant on the
            // result is "Rose (Red) ".
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName()) && isShowVariantName) {
                if (productName.length() > 0) {
                    productName.append("-");
                }
                productName.append(productVariantInventoryEntity.getVariantName());
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
                productName.append(" (");
                productName.append(productVariantInventoryEntity.getColor());
                productName.append(") ");
            }
            viewHolder.name.setText(productName);
            // Tapping the name opens a product summary for this row's entity.
            viewHolder.name.setOnClickListener(v -> DialogUtil.showDialogInfoDialogProductSummary(context, productVariantInventoryEntity));

            // The unit price shown is the entity's custom price, while the label below shows its
            // MRP.
            String minusRs = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getCustomPrice());
            viewHolder.orderPrice.setText(minusRs);

            String mrpMainName = context.getResources().getString(R.string.price) + " : " + CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getMrp());
            viewHolder.orderProductMrp.setText(mrpMainName);

            // The discount block appears only for a non-zero percentage. It shows the percentage
            // and the discount value that includes GST, prefixed by the minus_rs string.
            if (obj.getProductDiscountPercentage() != 0) {
                String name = CRMStringUtil.getValue(obj.getProductDiscountPercentage()) + " %";
                viewHolder.productDiscountPercentage.setText(name);
                String priceName = context.getResources().getString(R.string.minus_rs) + CRMStringUtil.getCurrency(context) + " " + (CRMStringUtil.getValue(obj.getProductDiscountPercentageShowWithGST()));
                viewHolder.productPriceFinalValue.setText(priceName);
                viewHolder.productProductLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.productProductLayout.setVisibility(View.GONE);
            }

            // Quantity shown with a leading "* ", e.g. quantity 5 becomes "* 5"; the Collection
            // branch below replaces this text.
            String qtyName = "* " + obj.getQuantity();

            viewHolder.unitTypeSelectionLayout.setVisibility(View.GONE);

            viewHolder.productQuantity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black_20, 0);
            // The lambda captures the bind-time position, so it stays correct only while the list
            // is not reordered without a rebind.
            viewHolder.productQuantity.setOnClickListener(v -> openEditProductDialog(obj, position));
            viewHolder.productQuantity.setText(qtyName);

            // The line total shown beside the quantity comes from the bean's default product
            // price.
            String priceName = "= " + CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(obj.getDefaultProductPrice());
            viewHolder.orderProductPrice.setText(priceName);

            CRMImageUtil.setUpImage(viewHolder.productImage, productVariantInventoryEntity);
            double gstAmount = obj.getGstAmount();
            String gstValueName = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(gstAmount);
            String gstPercentageName = productVariantInventoryEntity.getGst() + " %";
            viewHolder.gstPercentage.setText(gstPercentageName);
            // The figure shown as the final price is the amount with GST before the order-level
            // cash or scheme step.
            double taxableAmount = obj.getAmountWithGSTBeforeOrderCashPerScheme();
            String name = CRMStringUtil.getCurrency(context) + " " + CRMStringUtil.getValue(taxableAmount);

            // Views are reset on every bind because recycled holders keep the visibility and text
            // of the row they showed before.
            viewHolder.addDiscount.setEnabled(true);
            viewHolder.finalPrice.setText(name);
            viewHolder.inventoryCount.setVisibility(View.GONE);
            viewHolder.inventoryErrorMessage.setVisibility(View.GONE);
            if (isInventoryCheck) {
                viewHolder.inventoryCount.setVisibility(View.VISIBLE);
                viewHolder.inventoryErrorMessage.setVisibility(View.GONE);
                if (isInventoryLessErrorMessageEnable) {
                    // Warns when available stock is at or below the minimum, e.g. minimum 10 with
                    // 10 available triggers it. If the message is empty, the view is made visible
                    // but keeps its old text.
                    if (obj.getMinimumInventory() >= obj.getCheckInventoryQuantity()) {
                        viewHolder.inventoryErrorMessage.setVisibility(View.VISIBLE);
                        if (CRMStringUtil.isNonEmptyStr(inventoryLessErrorMessage)) {
                            viewHolder.inventoryErrorMessage.setText(inventoryLessErrorMessage);
                            viewHolder.inventoryErrorMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                        }
                    }
                }
                try {
                    // The order of checks matters: zero or negative stock is red even when it is
                    // also below the minimum. At or below the minimum it is yellow, otherwise
                    // green; for example, minimum 5 gives red at 0, yellow at 5 and green at 6.
                    if (obj.getCheckInventoryQuantity() <= 0.0) {
                        viewHolder.inventoryCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red));
                    } else if (obj.getMinimumInventory() >= obj.getCheckInventoryQuantity()) {
                        viewHolder.inventoryCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_yellow));
                    } else {
                        viewHolder.inventoryCount.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A setting of "2" hides the number by writing a blank. Otherwise the count is
                // rounded to a whole number in US format, e.g. 12.6 shows "13".
                if (isInventoryCountShow.equalsIgnoreCase("2")) {
                    viewHolder.inventoryCount.setText(" ");
                } else {
                    viewHolder.inventoryCount.setText(String.format(Locale.US, "%.0f", obj.getCheckInventoryQuantity()));
                }
            }
            // These visibilities are restored after the inventory part because the Collection
            // branch below may have hidden them on a recycled holder.
            viewHolder.finalPrice.setVisibility(View.VISIBLE);
            viewHolder.addDiscount.setVisibility(View.VISIBLE);
            viewHolder.tvGst.setVisibility(View.GONE);
            viewHolder.taxableAmountValue.setVisibility(View.VISIBLE);
            viewHolder.orderPrice.setVisibility(View.VISIBLE);

            viewHolder.addDiscount.setEnabled(true);

            // With a discount the button shows "<n>% discount applied". Without one it offers
            // apply_dist only when product discounts are enabled, and is otherwise made INVISIBLE
            // so the row keeps its layout space.
            if (obj.getProductDiscountPercentage() != 0) {
                viewHolder.addDiscount.setText(CRMStringUtil.getValue(obj.getProductDiscountPercentage()) + "% discount applied");
            } else {
                if (isProductDiscountEnable) {
                    viewHolder.addDiscount.setVisibility(View.VISIBLE);
                    viewHolder.addDiscount.setText(R.string.apply_dist);
                } else {
                    viewHolder.addDiscount.setVisibility(View.INVISIBLE);
                }
            }

            // In Collection mode all price, discount and inventory views are hidden. The quantity
            // becomes a plain " 5" without the star, so this must run after the code that set
            // those views.
            if (SharedPrefManager.getPreferences(context, "order_pageTitle").equalsIgnoreCase("Collection")) {
                viewHolder.orderPrice.setVisibility(View.GONE);
                viewHolder.tvGst.setVisibility(View.GONE);
                viewHolder.taxableAmountValue.setVisibility(View.GONE);
                viewHolder.finalPrice.setVisibility(View.GONE);
                viewHolder.addDiscount.setVisibility(View.INVISIBLE);
                viewHolder.inventoryCount.setVisibility(View.GONE);
                viewHolder.inventoryErrorMessage.setVisibility(View.GONE);
                viewHolder.productQuantity.setText(String.format(Locale.US, " %d", obj.getQuantity()));
            }

            // These three start hidden on every bind. The helper then receives them together with
            // the bean.
            viewHolder.unitTypeDescription.setVisibility(View.GONE);
            viewHolder.totalWeightDescription.setVisibility(View.GONE);
            viewHolder.unitTypeQuantity.setVisibility(View.GONE);

            CRMDynamicView.showUnitTypeSelectionWithWeightMeasure(viewHolder.unitTypeDescription, viewHolder.totalWeightDescription, viewHolder.unitTypeQuantity, obj);


            // Scheme, free-quantity, custom-price and batch views are hidden for every row; this
            // adapter only reveals the combo link below.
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
            // Only combo products get a visible "Combo Details" link, which hands the bean to the
            // listener's showBatchProduct.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType()) && productVariantInventoryEntity.getProductType().equalsIgnoreCase("combo")) {
                viewHolder.batchDescription.setOnClickListener(v -> addQuantityListener.showBatchProduct(obj));
                viewHolder.batchDescription.setVisibility(View.VISIBLE);
                viewHolder.batchDescription.setText("Combo Details");
            }
        }

    }


    private void performClick(final CartViewHolder holder, final int position) {
        // The host activity must be a NewCartActivity or this cast fails when the button is
        // tapped. The bind-time position and "P" are passed on as given.
        holder.addDiscount.setOnClickListener(view -> ((NewCartActivity) context).openAddDiscountDialog(position, "P"));
    }

    @Override
    public int getItemCount() {
        return cartOrderList.size();
    }


    /**
     * Quantity dialog with a caller-given header prefix and starting value. A valid whole number
     * is sent to the listener with valueString as its fourth argument. Empty text, or text that
     * Integer.parseInt rejects (for example a value above 2147483647), shows a toast and leaves
     * the dialog open. Zero is accepted and passed on.
     */
    public void openEditProductDialog(final OrderOnlineBean obj, final int position, final String valueString, int quentitiy) {
        final ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity = obj.getProductVariantInventorySchemeCustomPriceEntity();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        // Not cancelable, so back or an outside tap does not close it; only the cancel icon or a
        // valid submit dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        TextView name = dialog.findViewById(R.id.header);
        name.setText(valueString + "/Edit Quantity");
        final EditText quantity = dialog.findViewById(R.id.et_quantity);
        // TYPE_CLASS_NUMBER without the signed flag gives a digits-only keyboard, so a minus sign
        // cannot be typed.
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        final ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        quantity.setText(String.valueOf(quentitiy));
        quantity.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        Button button = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();

            } catch (Exception a) {
                // The catch repeats the same hide-and-dismiss so the dialog still closes if the
                // first attempt throws.
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            }
        });
        button.setOnClickListener(v -> {
            String quantityString = quantity.getText().toString();
            if (CRMStringUtil.isNonEmptyStr(quantityString)) {
                int qty;
                try {
                    qty = Integer.parseInt(quantityString);
                } catch (NumberFormatException e) {
                    CRMAppUtil.showToast(context, R.string.error_enter_quantity);
                    return;
                }

                addQuantityListener.itemAddQuantity(productVariantInventoryEntity, qty, position, valueString);
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.error_enter_quantity);
            }
        });
    }

    /**
     * Quantity dialog for a row, prefilled from the bean, which reports the result to the listener
     * in one of two forms.
     */
    public void openEditProductDialog(final OrderOnlineBean obj, final int position) {
        final ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity = obj.getProductVariantInventorySchemeCustomPriceEntity();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText quantity = dialog.findViewById(R.id.et_quantity);
        quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        final ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        String quantityC = String.valueOf(obj.getQuantity());
        // In multi-unit mode the prefill is the stored count for the selected unit instead of the
        // total quantity. For example, quantity 24 with selection "Box" and a map entry Box=2
        // shows "2". The map lookup is guarded by containsKey here.
        if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(obj.getUnitTypeSelection()) && obj.getUnitTypeValueHashMap().containsKey(obj.getUnitTypeSelection())) {
            quantityC = String.valueOf(obj.getUnitTypeValueHashMap().get(obj.getUnitTypeSelection()));
        }
        quantity.setText(quantityC);
        quantity.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        Button button = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();

            } catch (Exception a) {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            }
        });
        button.setOnClickListener(v -> {
            String quantityString = quantity.getText().toString();
            if (CRMStringUtil.isNonEmptyStr(quantityString)) {
                int qty;
                try {
                    qty = Integer.parseInt(quantityString);
                } catch (NumberFormatException e) {
                    CRMAppUtil.showToast(context, R.string.error_enter_quantity);
                    return;
                }
                // This check omits the containsKey test. Multi-unit mode with any selection
                // therefore sends the unit name through the four-argument call, and every other
                // case uses the three-argument call.
                if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(obj.getUnitTypeSelection())) {
                    addQuantityListener.itemAddQuantity(productVariantInventoryEntity, qty, position, obj.getUnitTypeSelection());
                } else {
                    addQuantityListener.itemAddQuantity(productVariantInventoryEntity, qty, position);
                }
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.error_enter_quantity);
            }
        });
    }


    /**
     * Price dialog prefilled with the current MRP. The entered value is written into the entity
     * before the listener is told, so the change is in place even if the listener does nothing.
     */
    public void openEditPriceProductDialog(final OrderOnlineBean obj, final int position) {
        final ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity = obj.getProductVariantInventorySchemeCustomPriceEntity();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_price);
        dialog.setCancelable(false);
        dialog.show();
        final EditText quantity = dialog.findViewById(R.id.et_quantity);
        final ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        quantity.setText(String.valueOf(productVariantInventoryEntity.getMrp()));
        quantity.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        Button button = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();

            } catch (Exception a) {
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            }
        });
        button.setOnClickListener(v -> {
            String quantityString = quantity.getText().toString();
            if (CRMStringUtil.isNonEmptyStr(quantityString)) {
                double price;
                try {
                    // Unlike the quantity dialogs this accepts decimals; parse failures reuse the
                    // quantity error toast and keep the dialog open.
                    price = Double.parseDouble(quantityString);
                } catch (NumberFormatException e) {
                    CRMAppUtil.showToast(context, R.string.error_enter_quantity);
                    return;
                }
                productVariantInventoryEntity.setMrp(price);
                // price entered includes GST; strip it to get the base price
                double basePrice = price / ((productVariantInventoryEntity.getGst() + 100.0) / 100.0);
                // For example, 118 entered with GST 18 gives 118 / 1.18 = 100 as the custom price,
                // while the MRP becomes 118.
                productVariantInventoryEntity.setCustomPrice(basePrice);
                addQuantityListener.updateItemPrice(obj);
                CRMAppUtil.hideSoftKeyboard(context, v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.error_enter_quantity);
            }
        });
    }
}
