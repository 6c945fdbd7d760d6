/*
 * Shows one selectable row per product-variant batch in a RecyclerView, where each row carries its
 * batch number and expiry date. The rows are used to build an order, a sale or a return. The
 * constructor reads admin settings once through the Room GeneralDao and turns them into display
 * flags that every bind uses. For each row, onBindViewHolder asks the OrderListener for the
 * matching Order; its presence decides the checked state, quantity, scheme free-quantity data,
 * unit-type spinner and return fields. Add, remove, checkbox, quantity dialogs, return reason and
 * unit-type changes all report back to the OrderListener and then rebind. Filtering rebuilds the
 * displayed list in place from a separate unfiltered copy, then hands sorting to the hosting
 * NewProductList.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.OrderListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.NewProductList;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductVariantBatchWiseAdapter extends RecyclerView.Adapter<ProductViewHolder> implements Filterable {
    /**
     * Filled only when isReturnLayout is true. When the DAO returns reasons, a placeholder is
     * inserted at index 0, so spinner position 0 never stands for a real reason and positions 1..n
     * map straight to the stored values.
     */
    private final List<String> returnReasonList = new ArrayList<>();
    private final AppCompatActivity mContext;
    /**
     * The caller's list, used directly for rows, for getItemCount and as the list passed with
     * positions to the OrderListener. The filter clears and refills this same object, so the
     * caller's reference sees every filtered result.
     */
    private final ArrayList<ProductVariantInventoryEntity> mProductVariantInventoryEntitys;
    public OrderListener mOrderListener;
    /**
     * Unfiltered source for getFilter, copied from the caller's list at construction. It is only
     * replaced through notifyDataSetChanged(ArrayList), so filtering always starts from this copy
     * rather than the currently filtered rows.
     */
    private ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities;
    private final boolean isDescriptionEnable;
    private final boolean isCheckInventory;
    /**
     * True hides the in-hand and target counts and the inventory header. It is fixed for the
     * adapter's lifetime from the inventory_visible setting.
     */
    private final boolean isInventoryCountHide;
    private final boolean isProductPriceHide;
    private final boolean isReturnLayout;
    private final boolean isInventoryContinue;
    private final boolean isProductCountLayoutHide;
    private final String defaultSelectedInHandType;
    private final boolean isMBQEnable;
    private final String clientTypeSource;
    private final String clientSourceName;
    private final int orderType;
    private final boolean isMineInventoryEnable;
    /**
     * Optional dialog set from outside through setBottomSheet. It is dismissed before the MBQ
     * details screen opens, so the two are never shown together.
     */
    private Dialog bottomSheet;
    /**
     * Setting row chosen by order type in the constructor. Only a display order of "1" turns on
     * the per-row unit-type spinner; null or any other value keeps the plain unit label.
     */
    private final AdminSetting adminSettingProductSelectionMultiUnitType;
    /**
     * Together with isShowProductName, decides which name parts make up a row title when the batch
     * has no batch number and no expiry date.
     */
    private boolean isShowVariantName;
    private boolean isShowProductName;
    private final AdminSetting manageProductBatchWise;

    public Dialog getBottomSheet() {
        return bottomSheet;
    }

    public void setBottomSheet(Dialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    /**
     * Every flag is read once here. Changing an admin setting later does not affect rows until a
     * new adapter is built.
     */
    public ProductVariantBatchWiseAdapter(AppCompatActivity context, ArrayList<ProductVariantInventoryEntity> mProductVariantInventoryEntitys, OrderListener mOrderListener,
                                          boolean isDescriptionEnable, boolean isCheckInventory, boolean isReturnLayout,
                                          boolean isInventoryContinue, boolean isProductCountLayoutHide, String defaultSelectedInHandType, boolean isMBQEnable,
                                          String clientTypeSource, String clientSourceName, int orderType, boolean isMineInventoryEnable) {
        this.mContext = context;
        this.mProductVariantInventoryEntitys = mProductVariantInventoryEntitys;
        // Separate copy, so clearing the displayed list during filtering does not empty the filter
        // source.
        this.productVariantInventoryEntities = new ArrayList<>(mProductVariantInventoryEntitys);
        this.mOrderListener = mOrderListener;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isCheckInventory = isCheckInventory;
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("inventory_visible");
        // && binds tighter than ||, so the counts are hidden when there is no setting row, or when
        // isVisible is "1" and displayOrder is "2". Example: isVisible "1" with displayOrder "1"
        // gives false and counts are shown; isVisible "0" gives false as well.
        isInventoryCountHide = adminSettingFlag == null || CRMStringUtil.isNonEmptyStr(adminSettingFlag.getIsVisible()) && adminSettingFlag.getIsVisible()
                .equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(adminSettingFlag.getDisplayOrder()) && adminSettingFlag.getDisplayOrder().equalsIgnoreCase("2");
        // Only the existence of the row matters. Its field values are never checked, so any
        // hide_product_price row hides the primary price.
        isProductPriceHide = generalDao.getAdminSettingFlag("hide_product_price") != null;
        this.isReturnLayout = isReturnLayout;
        this.isInventoryContinue = isInventoryContinue;
        this.isProductCountLayoutHide = isProductCountLayoutHide;
        if (this.isReturnLayout) {
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            // With no reasons loaded, the list stays empty and the bind code hides the reason
            // spinner. The placeholder is never added alone.
            if (returnReasonList.size() > 0) {
                returnReasonList.add(0, "Select Return Reason");
            }
        }
        this.defaultSelectedInHandType = defaultSelectedInHandType;
        this.isMBQEnable = isMBQEnable;
        this.clientTypeSource = clientTypeSource;
        this.clientSourceName = clientSourceName;
        this.orderType = orderType;
        this.isMineInventoryEnable = isMineInventoryEnable;
        String multiUnitTypeKey;
        // Sale, invoice-return and makeup-artist sale types read the sale multi-unit setting;
        // every other order type reads the order one.
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            multiUnitTypeKey = "saleproductselectionmultiunittype";
        } else {
            multiUnitTypeKey = "orderproductselectionmultiunittype";
        }
        adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag(multiUnitTypeKey);
        AdminSetting showProductVariantAdminFlag = generalDao.getAdminSettingFlag("ShowProductVariant");
        // Both name parts are shown when the row is missing, its display order is empty, or it is
        // "0". Otherwise "1" shows only the product name, "2" shows only the variant name, and any
        // other value shows neither.
        isShowVariantName = showProductVariantAdminFlag == null || CRMStringUtil.isEmptyStr(showProductVariantAdminFlag.getDisplayOrder()) || showProductVariantAdminFlag.getDisplayOrder()
                .equalsIgnoreCase("0");
        isShowProductName = isShowVariantName;
        if (!isShowVariantName) {
            isShowProductName = showProductVariantAdminFlag.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName = showProductVariantAdminFlag.getDisplayOrder().equalsIgnoreCase("2");
        }
        manageProductBatchWise = generalDao.getAdminSettingFlag("ManageProductBatchWise");
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because the RecyclerView attaches holder views
        // itself.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.product_list_item, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder viewHolder, final int i) {
        // Reads the displayed list, which may be a filtered subset. The position i captured by the
        // listeners below therefore indexes the filtered list.
        final ProductVariantInventoryEntity productVariantInventoryEntity = mProductVariantInventoryEntitys.get(i);
        // Null means the variant is not in the current order. Most of the row layout below
        // branches on this and on the checked state set from it.
        Order order = mOrderListener.getPurchaseQuantity(productVariantInventoryEntity);
        viewHolder.check_box.setVisibility(View.VISIBLE);
        // Holders are recycled, so the quantity is reset first and overwritten only when an order
        // exists.
        viewHolder.quantity.setText("0");
        if (order != null) {
            try {
                // Copies scheme free-quantity data from the order's entity onto the displayed
                // entity, because the scheme section below reads it from the displayed one. Any
                // exception is printed and the entity keeps its previous values.
                productVariantInventoryEntity.setSchemeFreeQuantity(order.getProductVariantInventoryEntity().getSchemeFreeQuantity());
                productVariantInventoryEntity.setAvailableFreeQuantity(order.getProductVariantInventoryEntity().getAvailableFreeQuantity());
                productVariantInventoryEntity.setAvailableFreeQuantity2(order.getProductVariantInventoryEntity().getAvailableFreeQuantity2());
                productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(order.getProductVariantInventoryEntity().getSchemeFreeProductVariantInventoryEntityList());
                productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(order.getProductVariantInventoryEntity().getSchemeFreeProductVariantInventoryEntityList2());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.check_box.setChecked(true);
            viewHolder.quantity.setText(String.valueOf(order.getQuantity()));
        } else {
            // Clearing this for rows that are not ordered keeps the free and total quantity views
            // below hidden.
            productVariantInventoryEntity.setSchemeFreeQuantity(0);
            viewHolder.check_box.setChecked(false);
        }
        // The title lists batch details first. Example: batch "B1" with an expiry date gives
        // "Batch No. : B1", a newline, then "Expiry Date : " and the date formatted by getMMMyyyy.
        final StringBuilder name = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getBatchNo())){
            name.append("Batch No. : ");
            name.append(productVariantInventoryEntity.getBatchNo());
        }
        // A failure formatting the expiry date is printed and ignored, so the row still binds.
        try {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getExpiryDate())) {
                if (name.length() > 0) name.append("\n");
                name.append("Expiry Date : ");
                name.append(CRMStringUtil.getMMMyyyy(productVariantInventoryEntity.getExpiryDate()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used only when there is no batch number or expiry date. Example: product "Soap", variant
        // "100g", color "Red", both flags true gives "Soap-100g (Red) ". With only the variant
        // flag on, it gives "100g (Red) ".
        if (name.length()==0){
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName()) && isShowProductName) {
                name.append(productVariantInventoryEntity.getProductName());
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName()) && isShowVariantName) {
                if (name.length() > 0) name.append("-");
                name.append(productVariantInventoryEntity.getVariantName());
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
                name.append(" (");
                name.append(productVariantInventoryEntity.getColor());
                name.append(") ");
            }
        }
        viewHolder.name.setText(name);
        // The lambda captures the finished builder, so the summary dialog shows exactly the title
        // text displayed.
        viewHolder.name.setOnClickListener(view -> {
            DialogUtil.showDialogInfoDialogProductSummary(mContext, productVariantInventoryEntity, name.toString());
        });
        //Product Scheme
        viewHolder.productFocus.setVisibility(View.GONE);
        // Every optional view is hidden first because a recycled holder may still show views from
        // another row. The branches below re-show only what applies to this row.
        viewHolder.productScheme.setVisibility(View.GONE);
        viewHolder.secondaryMrpLayout.setVisibility(View.GONE);
        viewHolder.schemeQuantityMessage.setVisibility(View.GONE);
        viewHolder.schemeDivider.setVisibility(View.GONE);
        viewHolder.freeQuantityLayout.setVisibility(View.GONE);
        viewHolder.freeQuantity.setVisibility(View.GONE);
        viewHolder.totalQuantity.setVisibility(View.GONE);
        viewHolder.productCustomPrice.setVisibility(View.GONE);
        viewHolder.productCustomPriceDestination.setVisibility(View.GONE);
        viewHolder.inHandDivider.setVisibility(View.GONE);
        viewHolder.inHandHeader.setVisibility(View.GONE);
        viewHolder.inHandTitle.setVisibility(View.GONE);
        viewHolder.getFreeQuantityLayout.setVisibility(View.GONE);
        viewHolder.getFreeQuantityLayout2.setVisibility(View.GONE);
        viewHolder.unitTypeDescription.setVisibility(View.GONE);
        viewHolder.schemeLayoutExpended.setVisibility(View.GONE);
        viewHolder.targetDivider.setVisibility(View.GONE);
        viewHolder.targetHeader.setVisibility(View.GONE);
        viewHolder.targetTitle.setVisibility(View.GONE);
        viewHolder.txtQuantity.setVisibility(View.GONE);
        viewHolder.batchDescription.setVisibility(View.GONE);

        // A non-empty focus id is enough to show the focus badge with its info icon.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFocusId())) {
            viewHolder.productFocus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_information_16, 0, 0, 0);
            viewHolder.productFocus.setVisibility(View.VISIBLE);
        }
        // show Custom price
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId()) || CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId())) {
            // The source and destination price-level badges are shown independently; a row may
            // show either, both or neither.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId()))
                viewHolder.productCustomPrice.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId()))
                viewHolder.productCustomPriceDestination.setVisibility(View.VISIBLE);
        }

        // Scheme views appear only when a scheme id exists and the count layout is not hidden. A
        // checked row gets the expanded scheme layout, and an unchecked row gets the compact
        // scheme chip.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && !isProductCountLayoutHide) {
            viewHolder.productScheme.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
            viewHolder.productScheme.setText(productVariantInventoryEntity.getSchemeCode());
            viewHolder.schemeNameExpended.setText(productVariantInventoryEntity.getSchemeCode());
            if (viewHolder.check_box.isChecked()) {
                viewHolder.schemeLayoutExpended.setVisibility(View.VISIBLE);
            } else {
                viewHolder.productScheme.setVisibility(View.VISIBLE);
            }
            // The scheme message is built only for checked rows. It joins the free-quantity and
            // discount descriptions with a newline and stays hidden when both are empty.
            StringBuilder schemeText = new StringBuilder();
            if (viewHolder.check_box.isChecked()) {
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFreeQuantityDescription())) {
                    if (schemeText.length() > 0) schemeText.append("\n");
                    schemeText.append(productVariantInventoryEntity.getFreeQuantityDescription());
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeDiscountDescription())) {
                    if (schemeText.length() > 0) schemeText.append("\n");
                    schemeText.append(productVariantInventoryEntity.getSchemeDiscountDescription());
                }
                if (CRMStringUtil.isNonEmptyStr(schemeText.toString())) {
                    viewHolder.schemeQuantityMessage.setVisibility(View.VISIBLE);
                    viewHolder.schemeDivider.setVisibility(View.GONE);
                    viewHolder.schemeQuantityMessage.setText(schemeText.toString());
                }
            }
            // A non-zero available free quantity shows an add button. It switches to an edit icon
            // once free products have already been picked into the first list.
            if (productVariantInventoryEntity.getAvailableFreeQuantity() != 0) {
                viewHolder.getFreeQuantityLayout.setVisibility(View.VISIBLE);
                viewHolder.getFreeQuantityLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle_white, 0, 0, 0);
                if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList().size() > 0)
                    viewHolder.getFreeQuantityLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_white, 0, 0, 0);
                viewHolder.getFreeQuantityLayout.setOnClickListener(view -> mOrderListener.showFreeQuantityProduct(productVariantInventoryEntity.getVariantId(), 1));
            }

            // The second free-quantity slot mirrors the first, using the second list for its icon.
            // Its click passes the same arguments, variant id and 1, to showFreeQuantityProduct.
            if (productVariantInventoryEntity.getAvailableFreeQuantity2() != 0) {
                viewHolder.getFreeQuantityLayout2.setVisibility(View.VISIBLE);
                viewHolder.getFreeQuantityLayout2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle_white, 0, 0, 0);
                if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2().size() > 0)
                    viewHolder.getFreeQuantityLayout2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_white, 0, 0, 0);
                viewHolder.getFreeQuantityLayout2.setOnClickListener(view -> mOrderListener.showFreeQuantityProduct(productVariantInventoryEntity.getVariantId(), 1));
            }

            // Both the compact chip and the expanded layout open the same scheme detail dialog for
            // this scheme id.
            viewHolder.productScheme.setOnClickListener(view -> DialogUtil.showSchemeProductShow(mContext, productVariantInventoryEntity.getSchemeId(), false, ""));
            viewHolder.schemeLayoutExpended.setOnClickListener(view -> DialogUtil.showSchemeProductShow(mContext, productVariantInventoryEntity.getSchemeId(), false, ""));
        }
        // The total adds the free quantity to the ordered quantity scaled by the unit multiplier.
        // Example: free 2, ordered 3, multiplier 12 gives 2 + 36 = 38; with no order, the total
        // equals the free quantity.
        if (productVariantInventoryEntity.getSchemeFreeQuantity() != 0) {
            viewHolder.freeQuantityLayout.setVisibility(View.VISIBLE);
            viewHolder.freeQuantity.setVisibility(View.VISIBLE);
            viewHolder.totalQuantity.setVisibility(View.VISIBLE);
            viewHolder.freeQuantity.setText(String.valueOf(productVariantInventoryEntity.getSchemeFreeQuantity()));
            int totalQuantity = productVariantInventoryEntity.getSchemeFreeQuantity() + (order != null ? order.getQuantity()*order.getUnitTypeValueMultipleCation() : 0);
            viewHolder.totalQuantity.setText(String.valueOf(totalQuantity));
        }
        // The destination badge forwards its click to the source badge, so both open the same
        // custom price dialog.
        viewHolder.productCustomPriceDestination.setOnClickListener(view -> viewHolder.productCustomPrice.performClick());
        viewHolder.productCustomPrice.setOnClickListener(view -> DialogUtil.showCustomPriceProductShow(mContext, productVariantInventoryEntity));
        //set up inventory
        try {
            if (isCheckInventory) {
                // The in-hand value is chosen by the default in-hand type and parsed as an int. A
                // non-numeric value jumps to the catch below and skips the rest of the inventory
                // setup for this row.
                int inHandQuantity =Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(this.defaultSelectedInHandType));
                if (!isInventoryCountHide) {
                    viewHolder.productInventory.setText(String.valueOf(inHandQuantity));
                    viewHolder.inHandValueWithOutChecked.setText(String.valueOf(inHandQuantity));
                }
                // -1 stands for no minimum, so for any positive stock the yellow low-stock case
                // below can never match.
                int minQuantity = CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getMinInventory())
                        ? Integer.parseInt(productVariantInventoryEntity.getMinInventory()) : -1;
                // Stock of 0 or less is red, stock up to the minimum is yellow, and stock above it
                // is green (blue before API 23). Example: in-hand 5 with minimum 5 is yellow; 6 is
                // green. With no stock, the checkbox is hidden unless continuing without stock is
                // allowed or the count layout is hidden.
                if (inHandQuantity <= 0) {
                    viewHolder.productInventory.setTextColor(Color.RED);
                    viewHolder.inHandValueWithOutChecked.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red));
                    if (!isInventoryContinue && !isProductCountLayoutHide)
                        viewHolder.check_box.setVisibility(View.INVISIBLE);
                } else {
                    if (minQuantity >= inHandQuantity) {
                        viewHolder.productInventory.setTextColor(Color.YELLOW);
                        viewHolder.inHandValueWithOutChecked.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_yellow));
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            viewHolder.productInventory.setTextColor(mContext.getColor(R.color.drk_green));
                        } else {
                            viewHolder.productInventory.setTextColor(Color.BLUE);
                        }
                        viewHolder.inHandValueWithOutChecked.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green));
                    }
                }
                // The compact in-hand badge is hidden first. Checked rows with visible counts show
                // a header titled with the source client type; every other row gets the badge
                // back.
                viewHolder.inHandValueWithOutChecked.setVisibility(View.GONE);
                if (viewHolder.check_box.isChecked() && !isInventoryCountHide) {
                    viewHolder.inHandDivider.setVisibility(View.VISIBLE);
                    viewHolder.inHandHeader.setVisibility(View.VISIBLE);
                    viewHolder.inHandTitle.setVisibility(View.VISIBLE);
                    String title = clientTypeSource + " " + CRMStringUtil.getString(mContext, R.string.inventory);
                    viewHolder.inHandTitle.setText(title);
                } else {
                    viewHolder.inHandValueWithOutChecked.setVisibility(View.VISIBLE);
                }
                // Both in-hand views cast the context to OnDialogClick, so the hosting activity
                // must implement it for these clicks to work.
                viewHolder.productInventory.setOnClickListener(view -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, EltaTiaConstants.inHandClick));
                viewHolder.inHandValueWithOutChecked.setOnClickListener(view -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, EltaTiaConstants.inHandClick));
                //target inventory
                if (isMineInventoryEnable) {
                    // The target value comes from a separate getter with the same in-hand type. It
                    // is only red or green; there is no yellow threshold here.
                    int targetValue = Integer.parseInt(productVariantInventoryEntity.getDefaultInHandForValue(this.defaultSelectedInHandType));
                    if (!isInventoryCountHide) {
                        viewHolder.targetInventory.setText(String.valueOf(targetValue));
                        viewHolder.inHandValueWithOutCheckedForValue.setText(String.valueOf(targetValue));
                    }
                    if (targetValue <= 0) {
                        viewHolder.targetInventory.setTextColor(Color.RED);
                        viewHolder.inHandValueWithOutCheckedForValue.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red));
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            viewHolder.targetInventory.setTextColor(mContext.getColor(R.color.drk_green));
                        } else {
                            viewHolder.targetInventory.setTextColor(Color.BLUE);
                        }
                        viewHolder.inHandValueWithOutCheckedForValue.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green));
                    }
                    // In both branches below the compact target badge stays hidden. Only the
                    // header views differ, and those are shown for checked rows with visible
                    // counts.
                    viewHolder.inHandValueWithOutCheckedForValue.setVisibility(View.GONE);
                    if (viewHolder.check_box.isChecked() && !isInventoryCountHide) {
                        viewHolder.targetDivider.setVisibility(View.VISIBLE);
                        viewHolder.targetHeader.setVisibility(View.VISIBLE);
                        viewHolder.targetTitle.setVisibility(View.VISIBLE);
                        viewHolder.targetTitle.setText(R.string.in_hand_quantity);
                    } else {
                        viewHolder.inHandValueWithOutCheckedForValue.setVisibility(View.GONE);
                    }
                    // Reports the target click through OnDialogClick with its own action code, so
                    // the activity can tell it apart from inHandClick.
                    viewHolder.targetInventory.setOnClickListener(view -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, 5023));
                }
            }
        } catch (NumberFormatException nex) {
            nex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The unit-type and weight descriptions are reset here and filled by CRMDynamicView only
        // for checked rows that have an order.
        viewHolder.unitTypeDescription.setVisibility(View.GONE);
        viewHolder.unitTypeQuantity.setVisibility(View.GONE);
        viewHolder.totalWeigtDescription.setVisibility(View.GONE);

        if (order != null && viewHolder.check_box.isChecked()) {
            CRMDynamicView.showUnitTypeSelectionWithWeightMeasure(viewHolder.unitTypeDescription, viewHolder.totalWeigtDescription, viewHolder.unitTypeQuantity, order);
        }
        viewHolder.companyName.setVisibility(View.GONE);
        viewHolder.modelNumber.setVisibility(View.GONE);
        viewHolder.description.setVisibility(View.GONE);
        // Manufacturer, SKU code and description appear only on checked rows when descriptions are
        // enabled, each trimmed and shown only when non-empty.
        if (isDescriptionEnable && viewHolder.check_box.isChecked()) {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getManufacturer())) {
                viewHolder.companyName.setText(productVariantInventoryEntity.getManufacturer().trim());
                viewHolder.companyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_finance_museum_banking_business_icon, 0, 0, 0);
                viewHolder.companyName.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVskuCode())) {
                viewHolder.modelNumber.setText(productVariantInventoryEntity.getVskuCode().trim());
                viewHolder.modelNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cube_game_gaming_genres_icon, 0, 0, 0);
                viewHolder.modelNumber.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDescription())) {
                viewHolder.description.setText(productVariantInventoryEntity.getDescription().trim());
                viewHolder.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_description, 0, 0, 0);
                viewHolder.description.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.productRoot.setVisibility(View.GONE);
        // The category label is shown for any row with a non-empty category, checked or not.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductCategory())) {
            viewHolder.productRoot.setVisibility(View.VISIBLE);
            viewHolder.productRoot.setText(productVariantInventoryEntity.getProductCategory());
        }
        viewHolder.mrpLayout.setVisibility(View.GONE);
        // The MRP is built from the sale price with the configured currency prefix.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
            String mrp = mContext.getString(R.string.mrp) + " " + CRMStringUtil.getCurrency(mContext) + CRMStringUtil.getValue(productVariantInventoryEntity.getSalePrice());
            viewHolder.mrpPrice.setText(mrp);
            viewHolder.mrpLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.primaryProductPrice.setVisibility(View.GONE);
        // The primary price is hidden on return layouts and when prices are hidden. When the
        // currency matches the rs string resource, the text is prefixed with "Landing price".
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryMrpValue()) && !isReturnLayout && !isProductPriceHide) {
            viewHolder.primaryProductPrice.setVisibility(View.VISIBLE);
            String currency = CRMStringUtil.getCurrency(mContext);
            String primaryPrice = currency + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryMrpValue());
            if (currency.equalsIgnoreCase(CRMStringUtil.getString(mContext, R.string.rs)))
                viewHolder.primaryProductPrice.setText("Landing price " + primaryPrice);
            else viewHolder.primaryProductPrice.setText(primaryPrice);
        }
        // The quantity text is read when clicked, not at bind time, so the dialog opens with
        // whatever the row shows at that moment.
        viewHolder.quantity.setOnClickListener(view -> showPopupEditQuantity(mContext, productVariantInventoryEntity, viewHolder.quantity.getText().toString(), order, i));
        CRMImageUtil.setUpImage(viewHolder.productImage, productVariantInventoryEntity);
        viewHolder.productImage.setOnClickListener(view -> CRMImageUtil.showProductImage(mContext, productVariantInventoryEntity));
        // Adds the parsed row quantity with a last argument of 0, then rebinds every row so
        // checked states, totals and scheme views are recomputed.
        viewHolder.add.setOnClickListener(view -> {
            mOrderListener.addProduct(mProductVariantInventoryEntitys, i, Integer.parseInt(viewHolder.quantity.getText().toString()), 0);
            notifyDataSetChanged();
            viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        });
        // Whatever visibility was chosen above, the checkbox ends up invisible after this line.
        // Its checked state still drives the layout choices below, and its click listener is still
        // attached.
        viewHolder.check_box.setVisibility(View.INVISIBLE);
        // Checking selects the entity and adds one unit; unchecking deselects it and removes it
        // with false. Either way every row is rebound, so the visibility set here lasts only until
        // the next bind.
        viewHolder.check_box.setOnClickListener(view -> {
            if (viewHolder.check_box.isChecked()) {
                productVariantInventoryEntity.setSelected(true);
                viewHolder.check_box.setChecked(true);
                mOrderListener.addProduct(mProductVariantInventoryEntitys, i, 1, 0);
                viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
                if (isReturnLayout)
                    viewHolder.returnCommentLayout.setVisibility(View.VISIBLE);
            } else {
                productVariantInventoryEntity.setSelected(false);
                mOrderListener.removeProduct(mProductVariantInventoryEntitys, i, false);
                viewHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
                if (isReturnLayout)
                    viewHolder.returnCommentLayout.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        });
        viewHolder.returnCommentLayout.setVisibility(View.GONE);
        // The quantity controls and bottom divider show only for checked rows whose orderType is
        // not 4. On return layouts, the return comment section follows the same rule.
        if (viewHolder.check_box.isChecked() && (orderType != 4)) {
            viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
            viewHolder.lastDivider.setVisibility(View.VISIBLE);
            if (isReturnLayout)
                viewHolder.returnCommentLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
            viewHolder.lastDivider.setVisibility(View.GONE);
            if (isReturnLayout)
                viewHolder.returnCommentLayout.setVisibility(View.GONE);
        }
        // Before removing, it stores the shown quantity minus one as the editable quantity on the
        // order's entity. Example: "3" stores 2. The current checked state is passed through to
        // removeProduct.
        viewHolder.remove.setOnClickListener(view -> {
            productVariantInventoryEntity.setSelected(false);
            String quantity = viewHolder.quantity.getText().toString();
            order.getProductVariantInventoryEntity().setEditableQuantity(Integer.parseInt(quantity) - 1);
            mOrderListener.removeProduct(mProductVariantInventoryEntitys, i, viewHolder.check_box.isChecked());
            notifyDataSetChanged();
        });

        // The remark field is hidden by default and shown for every row on return layouts, whether
        // or not the row is checked.
        viewHolder.returnReasonRemark.setVisibility(View.GONE);
        if (this.isReturnLayout) {
            viewHolder.returnReasonRemark.setVisibility(View.VISIBLE);
            viewHolder.returnReasonSpinner.setVisibility(View.GONE);
            // The reason picker appears only when reasons were loaded. Its adapter is rebuilt on
            // every bind from the shared reason list.
            if (returnReasonList.size() > 0) {
                viewHolder.returnReasonSpinner.setVisibility(View.VISIBLE);
                ViewModelController.setUpAutoCompleteText(mContext, viewHolder.returnReasonSpinner, returnReasonList);
                // The stored return issue is pre-selected by its index in the list that includes
                // the placeholder, so indexes line up with spinner positions.
                if (returnReasonList.contains(productVariantInventoryEntity.getReturnIssue())) {
                    int index = returnReasonList.indexOf(productVariantInventoryEntity.getReturnIssue());
                    if (index != -1)
                        viewHolder.returnReasonSpinner.setSelection(index);
                }
                viewHolder.returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder and is ignored, so choosing it never
                        // clears a reason already stored on the entity.
                        if (position != 0) {
                            productVariantInventoryEntity.setReturnIssue(returnReasonList.get(position));
                            mOrderListener.updateProduct(productVariantInventoryEntity);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // The previous row's watcher is kept in the view tag and removed first. Otherwise a
            // recycled EditText would keep writing into another entity, and the setText below
            // would fire that stale watcher.
            if (viewHolder.returnReasonRemark.getTag() instanceof TextWatcher) {
                viewHolder.returnReasonRemark.removeTextChangedListener((TextWatcher) viewHolder.returnReasonRemark.getTag());
            }
            // The stored remark is set before the new watcher is attached, so restoring text does
            // not trigger an update.
            viewHolder.returnReasonRemark.setText(productVariantInventoryEntity.getReturnDesc());
            TextWatcher returnRemarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit writes the full text to the entity and pushes the entity to the
                    // listener, so the stored remark always matches the field.
                    productVariantInventoryEntity.setReturnDesc(s.toString());
                    mOrderListener.updateProduct(productVariantInventoryEntity);
                }
            };
            viewHolder.returnReasonRemark.addTextChangedListener(returnRemarkWatcher);
            viewHolder.returnReasonRemark.setTag(returnRemarkWatcher);
        }

        //setup unit type selection
        viewHolder.unitTypeSpinner.setVisibility(View.GONE);
        // The unit label is shown by default; the spinner appears only in the multi-unit branch
        // below.
        viewHolder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
        viewHolder.mbqHeader.setVisibility(View.GONE);
        viewHolder.mbqHeaderDivider.setVisibility(View.GONE);
        // The MBQ header needs MBQ enabled, a suggested quantity that is non-empty and not "0",
        // and a checked row.
        if (isMBQEnable && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSuggestedqty()) && !productVariantInventoryEntity.getSuggestedqty().equalsIgnoreCase("0") && viewHolder.check_box.isChecked()) {
            viewHolder.mbqHeader.setVisibility(View.VISIBLE);
            viewHolder.mbqHeaderDivider.setVisibility(View.VISIBLE);
            viewHolder.mbqQuantity.setText(productVariantInventoryEntity.getSuggestedqty());
            // Any open bottom sheet is dismissed first. The context is then cast to NewProductList
            // to open the MBQ details, so only that activity can host this click.
            viewHolder.mbqQuantity.setOnClickListener(view -> {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                ((NewProductList) mContext).openMBQDetails(productVariantInventoryEntity);
            });
        }
        viewHolder.startEndLayout.setVisibility(View.GONE);
        viewHolder.productQuantityLayout.setVisibility(View.GONE);
        // The background is reset to white because recycled holders keep the previous row's color.
        viewHolder.itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // The unit-type spinner is used only when the row has an order with unit types and the
        // chosen multi-unit setting has display order "1". Otherwise the else branch shows the
        // static unit label with the quantity layout.
        if (order != null && order.getUnitTypeList().size() > 0 && adminSettingProductSelectionMultiUnitType!=null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
            viewHolder.unitTypeSpinner.setVisibility(View.VISIBLE);
            viewHolder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
            viewHolder.unitTypeSpinnerText.setBackground(mContext.getDrawable(R.drawable.ic_group_spinner_background));
            viewHolder.startEndLayout.setVisibility(View.VISIBLE);
            viewHolder.productQuantityLayout.setVisibility(View.VISIBLE);
            ViewModelController.setUpAutoCompleteTextProductItem(mContext, viewHolder.unitTypeSpinner, order.getUnitTypeList());
            // The saved unit is selected and its label copied into the text view. If the order's
            // value map has a quantity for that unit, it replaces the quantity shown.
            if (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelection())) {
                int index = order.getUnitTypeList().indexOf(order.getUnitTypeSelection());
                if (index != -1) {
                    viewHolder.unitTypeSpinner.setSelection(index);
                    viewHolder.unitTypeSpinnerText.setText(viewHolder.unitTypeSpinner.getSelectedItem().toString());
                }
                if (order.getUnitTypeValueHashMap() != null && order.getUnitTypeValueHashMap().size() > 0 && order.getUnitTypeValueHashMap().containsKey(order.getUnitTypeSelection())) {
                    viewHolder.quantity.setText(String.valueOf(order.getUnitTypeValueHashMap().get(order.getUnitTypeSelection())));
                }
            }
            // Captured before the listener is attached, so a selection callback for the unit
            // already chosen does nothing. Only a different unit reaches addProduct.
            final String preSelectedUnitTypeSelection = order.getUnitTypeSelection();
            viewHolder.unitTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: pre-selected "Box", user picks "Piece". The multiplier is taken
                    // from the unit map when present, then the current quantity text is re-added
                    // under "Piece" with flag 1 and all rows rebind.
                    final String unitType = order.getUnitTypeList().get(position);
                    if (!unitType.equalsIgnoreCase(preSelectedUnitTypeSelection)) {
                        if (order.getUnitTypeHashMap() != null && order.getUnitTypeHashMap().containsKey(unitType)) {
                            order.setUnitTypeValueMultipleCation(order.getUnitTypeHashMap().get(unitType));
                        }
                        final String selectedQty = viewHolder.quantity.getText().toString();
                        mOrderListener.addProduct(mProductVariantInventoryEntitys, i, Integer.parseInt(selectedQty), 1, unitType);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            viewHolder.unitTypeSpinnerText.setBackground(mContext.getDrawable(R.drawable.ic_group_background));
            viewHolder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
            viewHolder.startEndLayout.setVisibility(View.VISIBLE);
            viewHolder.productQuantityLayout.setVisibility(View.VISIBLE);
        }
        // When the session company id equals this literal, both unit-type views are hidden,
        // whichever branch ran above.
        if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294")) {
            viewHolder.unitTypeSpinner.setVisibility(View.GONE);
            viewHolder.unitTypeSpinnerText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a non-cancellable numeric dialog prefilled with the row's quantity and forces the soft
     * keyboard open. Only cancel or a valid submit closes it.
     */
    public void showPopupEditQuantity(final Context mContext, final ProductVariantInventoryEntity productVariantInventoryEntity, final String quantityText, final Order order, final int i) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText editText = dialog.findViewById(R.id.et_quantity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setCursorVisible(true);
        showSoftKeyboard(mContext);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        editText.setText(quantityText);
        Button submit = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(view -> {
            hideSoftKeyboard(view);
            dialog.dismiss();
        });

        submit.setOnClickListener(view -> {
            // Empty input keeps the dialog open and shows an enter-quantity toast.
            if (CRMStringUtil.isNonEmptyStr(editText)) {
                String quantity = editText.getText().toString();
                // "0" deselects the entity and removes it with false; any other number, such as
                // "4", calls addProduct with 4 and flag 1. Both paths then rebind all rows, hide
                // the keyboard and close the dialog.
                if (CRMStringUtil.isNonEmptyStr(quantity) && Integer.parseInt(quantity) == 0) {
                    productVariantInventoryEntity.setSelected(false);
                    mOrderListener.removeProduct(mProductVariantInventoryEntitys, i, false);
                } else {
                    mOrderListener.addProduct(mProductVariantInventoryEntitys, i, Integer.parseInt(quantity), 1);
                }
                notifyDataSetChanged();
                hideSoftKeyboard(view);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(mContext, R.string.enter_quantity);
            }
        });
    }

    /**
     * Unit-aware version of the quantity dialog. The header shows the unit as "<unit>/Edit
     * Quantity", and the unit is passed through to add or remove.
     */
    public void showPopupEditQuantity(final Context mContext, final ProductVariantInventoryEntity productVariantInventoryEntity, final String quantityText, final int i, final String unitType, Order order) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText editText = dialog.findViewById(R.id.et_quantity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setCursorVisible(true);
        showSoftKeyboard(mContext);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        editText.setText(quantityText);
        TextView header = dialog.findViewById(R.id.header);
        if (CRMStringUtil.isNonEmptyStr(unitType)) {
            header.setText(unitType + "/Edit Quantity");
        }
        Button submit = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(view -> {
            hideSoftKeyboard(view);
            dialog.dismiss();
        });

        submit.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(editText)) {
                // The order's unit selection and multiplier are updated before the quantity is
                // applied, so the listener sees the new unit's scale. The multiplier keeps its old
                // value when the unit is not in the map.
                order.setUnitTypeSelection(unitType);
                if (order.getUnitTypeHashMap() != null && order.getUnitTypeHashMap().containsKey(unitType)) {
                    order.setUnitTypeValueMultipleCation(order.getUnitTypeHashMap().get(unitType));
                }
                String quantity = editText.getText().toString();
                // The typed value is stored as the editable quantity before branching, so the
                // order's entity holds it even when the value is zero.
                order.getProductVariantInventoryEntity().setEditableQuantity(Integer.parseInt(quantity));
                // Zero removes with true and the unit; any other value adds it with flag 1 under
                // the unit. Every row is then rebound and the dialog closes.
                if (CRMStringUtil.isNonEmptyStr(quantity) && Integer.parseInt(quantity) == 0) {
                    productVariantInventoryEntity.setSelected(false);
                    mOrderListener.removeProduct(mProductVariantInventoryEntitys, i, true, unitType);
                } else {
                    mOrderListener.addProduct(mProductVariantInventoryEntitys, i, Integer.parseInt(quantity), 1, unitType);
                }
                notifyDataSetChanged();
                hideSoftKeyboard(view);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(mContext, R.string.enter_quantity);
            }
        });
    }

    /**
     * Hides the keyboard using the window token of the clicked view inside the dialog.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED through toggleSoftInput opens the keyboard as soon as the dialog appears, before
     * the field is tapped.
     */
    public void showSoftKeyboard(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after filtering only the matching rows are bound.
        return mProductVariantInventoryEntitys.size();
    }

    /**
     * Replaces only the filter source with a fresh copy and rebinds. The displayed list is
     * untouched until the next filter pass.
     */
    public void notifyDataSetChanged(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntity) {
        this.productVariantInventoryEntities = new ArrayList<>(productVariantInventoryEntity);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Per the Android Filter contract, performFiltering
        // runs off the main thread and publishResults runs on it.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                final String productSearchValue = constraint.toString();
                final List<ProductVariantInventoryEntity> filterList = new ArrayList<>();
                // An empty query copies every source entity. Otherwise an entity matches when its
                // toString contains the lower-cased query, so matching depends on how the entity
                // formats itself.
                if (productSearchValue.isEmpty()) {
                    filterList.addAll(productVariantInventoryEntities);
                } else {
                    for (ProductVariantInventoryEntity productVariant : productVariantInventoryEntities) {
                        if (productVariant.toString().contains(productSearchValue.toLowerCase())) filterList.add(productVariant);
                    }
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // The displayed list is cleared and refilled in place, which the caller's list
                // reference also sees. This method does not call notifyDataSetChanged; it asks
                // NewProductList to sort using the saved SortType preference.
                mProductVariantInventoryEntitys.clear();
                mProductVariantInventoryEntitys.addAll((ArrayList<ProductVariantInventoryEntity>) results.values);
                ((NewProductList)mContext).onSubmitClick(SharedPrefManager.getPreferences(mContext, "SortType"), EltaTiaConstants.sortPerform);
            }
        };
    }
}
