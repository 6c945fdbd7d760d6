/*
 * Shows inventory product variants as a RecyclerView list, where each row displays price, stock
 * level and selection state, and lets the user pick or change quantities that are stored through a
 * ProductVariantInventoryListener. Each bind reads the current quantity from the listener, so
 * every add, remove or edit goes to the listener first and then refreshes the list to redraw from
 * that stored state. When more than one in-hand column type is set through
 * setDefaultInHandSelectionValue, rows also show per-column counts c1 to c5 with their own edit
 * and plus/minus controls. Filtering runs over a separate source list and writes its result into
 * the shown list, then asks the hosting InventoryProductList activity to sort.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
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
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.ProductVariantInventoryListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The host Context must implement OnDialogClick, because in-hand taps cast it. Filtering also
 * casts it to InventoryProductList.
 */
public class ProductInventoryAdapter extends RecyclerView.Adapter<ProductViewHolder> implements Filterable{
    private final Context mContext;
    /**
     * Holds the rows being shown. This is the same list object the caller passed in, so
     * publishResults clears and refills the caller's list too.
     */
    private final List<ProductVariantInventoryEntity> mProducts;
    /**
     * Stores and returns the selected quantities. Each bind reads a row's quantity from here
     * rather than from the row entity.
     */
    private final ProductVariantInventoryListener mOrderListener;
    /**
     * Matched by substring against keywords such as "opening", "closing", "audit", "stock-in",
     * "return" and "-2". It is never null-checked before contains(), so callers must pass a
     * non-null value.
     */
    private final String parentInventoryType;
    private final boolean isDescriptionEnable;
    /**
     * Passed with the row's audit created date to CRMStringUtil.isTimeBoolean. When that returns
     * true, the row can no longer be selected.
     */
    private final String durationEditable;
    private final boolean isOpeningClosingDone;
    private final String tempCurrentMonthYear = CRMStringUtil.getCurrentMonthYear();
    /**
     * The closing month-year text that a closing row's info must contain for the row to count as
     * done in isInventoryDone.
     */
    private final String tempClosingCurrentMonthYear;
    private final boolean isStockOutCheckInventoryContinue;
    /**
     * Selected godown target. When non-null, its db field picks which default in-hand value and
     * inventory info to use for each row.
     */
    private final DynamicFormContent selectedGodownTargetType;
    private final String comments;
    /**
     * Used only for the session company id 101 in stock-in mode: a row is done only if its
     * purchase invoice equals this value.
     */
    private final String invoice;
    private final boolean isStockTransfer;
    private final boolean isShowProductName;
    private final boolean isShowVariantName;
    private final boolean isManageBatchWise;
    private final boolean isOrderProductMrp;
    private final String allInventory;
    private final boolean isStockOutToDistributor;
    private AdminSetting adminSettingProductSelectionMultiUnitType;

    /**
     * Source list that the filter reads. It starts as a copy of the constructor list and is
     * replaced by notifyDataSetChanged(ArrayList), so filtering never loses rows that an earlier
     * filter removed from mProducts.
     */
    private List<ProductVariantInventoryEntity> tempProducts;
    /**
     * The closing month-year with a leading zero dropped from its first part. It lets
     * isInventoryDone match info text written either way.
     */
    private String tempClosingCurrentMonthYearOneWord;
    /**
     * Configured in-hand column types. The per-column UI appears only when this holds more than
     * one entry.
     */
    private ArrayList<DynamicFormContent> inventoryInHandTypeArrayList = new ArrayList<>();

    /**
     * A child adapter skips the batch-wise removal calls on uncheck and remove, so the batch entry
     * is removed only from the top-level list.
     */
    public boolean isChildAdapter() {
        return isChildAdapter;
    }

    public void setChildAdapter(boolean childAdapter) {
        isChildAdapter = childAdapter;
    }

    /**
     * False by default. It is set through setChildAdapter after construction.
     */
    private boolean isChildAdapter;

    /**
     * Keeps every argument and makes a copy of products for filtering. It also derives the
     * one-word closing month-year. Call setDefaultInHandSelectionValue afterwards if per-column
     * counts are needed.
     */
    public ProductInventoryAdapter(Context context, List<ProductVariantInventoryEntity> products, ProductVariantInventoryListener listener, String parentInventoryType,String durationEditable,String comments,String invoice,boolean isDescriptionEnable, boolean isOpeningClosingDone, boolean isStockOutCheckInventoryContinue,String tempClosingCurrentMonthYear,DynamicFormContent selectedGodownTargetType,boolean isStockTransfer,boolean isShowProductName,boolean isShowVariantName,boolean isManageBatchWise,String allInventory,boolean isOrderProductMrp,AdminSetting adminSettingProductSelectionMultiUnitType,boolean isStockOutToDistributor) {

        mContext = context;
        mProducts = products;
        tempProducts = new ArrayList<>(products);
        mOrderListener = listener;
        this.parentInventoryType = parentInventoryType;
        this.durationEditable = durationEditable;
        this.comments = comments;
        this.invoice = invoice;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isOpeningClosingDone = isOpeningClosingDone;
        this.isStockOutCheckInventoryContinue = isStockOutCheckInventoryContinue;
        this.tempClosingCurrentMonthYear = tempClosingCurrentMonthYear;
        this.allInventory = allInventory;
        try {
            // A value without "/" leaves the one-word form null, so isInventoryDone then matches
            // only the full string.
            if (CRMStringUtil.isNonEmptyStr(tempClosingCurrentMonthYear) && tempClosingCurrentMonthYear.contains("/")) {
                String[] str = tempClosingCurrentMonthYear.split("/");
                // Only the first "0" is removed. "08" becomes "8" and "10" is left alone because
                // it does not start with "0". Only the first two "/"-separated parts are kept.
                if (str[0].startsWith("0"))
                    str[0] = str[0].replaceFirst("0", "");
                this.tempClosingCurrentMonthYearOneWord = str[0] + "/" + str[1];
            }
        } catch (Exception e) {
            // A value such as "5/" splits into a single part, so reading str[1] throws. Here the
            // one-word form falls back to the unchanged input.
            e.printStackTrace();
            this.tempClosingCurrentMonthYearOneWord = tempClosingCurrentMonthYear;
        }
        this.selectedGodownTargetType = selectedGodownTargetType;
        this.isStockTransfer = isStockTransfer;
        this.isShowProductName = isShowProductName;
        this.isShowVariantName = isShowVariantName;
        this.isManageBatchWise = isManageBatchWise;
        this.isOrderProductMrp = isOrderProductMrp;
        this.adminSettingProductSelectionMultiUnitType = adminSettingProductSelectionMultiUnitType;
        this.isStockOutToDistributor = isStockOutToDistributor;
    }

    /**
     * Every row uses the same product_list_item layout. The viewType argument is ignored.
     */
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.product_list_item, parent, false);

        return new ProductViewHolder(view);
    }

    /**
     * Views are recycled, so each visibility, colour and listener is first reset and then set
     * again from this row's state. Any new conditional view must be reset here too, or it will
     * show values from another product. Checks near the end, such as the allInventory check,
     * override earlier visibility.
     */
    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder viewHolder, final int position) {

        final ProductVariantInventoryEntity product = mProducts.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the shown names with "-". Product "Soap" and variant "100g" give "Soap-100g". With
        // the product name hidden, only "100g" is shown.
        if (CRMStringUtil.isNonEmptyStr(product.getProductName()) && isShowProductName) {
            stringBuilder.append(product.getProductName());
        }
        if (CRMStringUtil.isNonEmptyStr(product.getVariantName()) && isShowVariantName) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("-");
            }
            stringBuilder.append(product.getVariantName());
        }
        viewHolder.name.setText(stringBuilder);
        viewHolder.productRoot.setVisibility(View.GONE);

        if (CRMStringUtil.isNonEmptyStr(product.getProductCategory())) {
            // The category line stays hidden when the session company id is 109 or 314.
            if (!SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") && !SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) {
                viewHolder.productRoot.setText(product.getProductCategory());
                viewHolder.productRoot.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.primaryProductPrice.setVisibility(View.GONE);
        // The price shows only when the MRP option is on and a sale price exists. When the session
        // currency equals the R.string.rs text, the MRP label comes first. Otherwise only the
        // currency and value are shown.
        if (CRMStringUtil.isNonEmptyStr(product.getSalePrice()) && isOrderProductMrp) {
            String rs = CRMStringUtil.getValue(product.getSalePrice());
            if (CRMStringUtil.isEmptyStr(rs)) {
                rs = CRMStringUtil.getValue(product.getSalePrice());
            }
            String mrp = mContext.getString(R.string.mrp) + " " + CRMStringUtil.getCurrency(mContext) + " " + rs;
            String currency = CRMStringUtil.getCurrency(mContext).equalsIgnoreCase(CRMStringUtil.getString(mContext, R.string.rs)) ? mrp : CRMStringUtil.getCurrency(mContext) + " " + rs;
            viewHolder.primaryProductPrice.setText(currency);
            viewHolder.primaryProductPrice.setVisibility(View.VISIBLE);
        }
        // A null bean means the listener has no quantity for this product, so the row counts as
        // not picked.
        final InventoryProductVariantBean productVariantBean = mOrderListener.getPurchaseQuantity(product);
        if (productVariantBean != null) {
            viewHolder.quantity.setText(String.valueOf(productVariantBean.getInHand()));
        } else
            viewHolder.quantity.setText("0");

        viewHolder.check_box.setVisibility(View.VISIBLE);
        viewHolder.add.setVisibility(View.VISIBLE);
        viewHolder.remove.setVisibility(View.VISIBLE);
        viewHolder.editStockIn.setVisibility(View.GONE);
        // Once opening or closing counting is done, the row can't be picked again, and any earlier
        // selection flag is cleared.
        if (parentInventoryType.contains("closing") || parentInventoryType.contains("opening")) {
            if (isOpeningClosingDone) {
                viewHolder.check_box.setVisibility(View.INVISIBLE);
                product.setSelected(false);
            }
        }
        if (isStockOutToDistributor) {
            viewHolder.check_box.setVisibility(View.INVISIBLE);
        }
        viewHolder.schemeQuantityMessage.setVisibility(View.GONE);
        viewHolder.itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // Because of operator precedence this reads as (type matches the product's default
        // inventory) OR (isValid on the product's info). Either case tints the row light blue, but
        // only a valid info also shows the message text.
        if (CRMStringUtil.isNonEmptyStr(parentInventoryType) && CRMStringUtil.isNonEmptyStr(product.getDefaultInventory(selectedGodownTargetType))
                && (parentInventoryType.contains(product.getDefaultInventory(selectedGodownTargetType).toLowerCase()))
                || isValid(product.getDefaultInfo(selectedGodownTargetType))) {
            if (isValid(product.getDefaultInfo(selectedGodownTargetType))) {
                StringBuilder builder = new StringBuilder();
                // For the session company id 101 in stock-in mode, the challan date and number
                // lines are placed before the info text when both exist.
                if(parentInventoryType.toLowerCase().contains("stock-in") && SessionUtil.getCompanyId(mContext).equalsIgnoreCase("101") && CRMStringUtil.isNonEmptyStr(product.getPurchaseInvoice()) && CRMStringUtil.isNonEmptyStr(product.getPurchaseDate())){
                    builder.append("Challan Date : ");
                    builder.append(product.getPurchaseDate());
                    builder.append("\n");
                    builder.append("Challan No. : ");
                    builder.append(product.getPurchaseInvoice());
                    builder.append("\n");
                }
                builder.append(product.getDefaultInfo(selectedGodownTargetType).trim());
                viewHolder.schemeQuantityMessage.setText(builder.toString());
                viewHolder.schemeQuantityMessage.setVisibility(View.VISIBLE);
            }
            viewHolder.itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.light_blue_alice));
        }
        if (CRMStringUtil.isNonEmptyStr(parentInventoryType) && CRMStringUtil.isNonEmptyStr(product.getDefaultInventory(selectedGodownTargetType))
                && (parentInventoryType.contains(product.getDefaultInventory(selectedGodownTargetType).toLowerCase()))) {
            // When isTimeBoolean reports that the audit was created within the editable duration,
            // the row is locked: its check box is hidden and its selection is cleared.
            if (CRMStringUtil.isNonEmptyStr(product.getCreatedDateAuditInventory()) && CRMStringUtil.isNonEmptyStr(durationEditable) &&
                    CRMStringUtil.isTimeBoolean(product.getCreatedDateAuditInventory(), durationEditable)) {
                viewHolder.check_box.setVisibility(View.INVISIBLE);
                product.setSelected(false);
            }

        }
        // In opening mode, a product whose default inventory type differs from the current type
        // can't be picked.
        if (CRMStringUtil.isNonEmptyStr(parentInventoryType) && parentInventoryType.contains("opening") && CRMStringUtil.isNonEmptyStr(product.getDefaultInventory(selectedGodownTargetType)) && !(parentInventoryType.contains(product.getDefaultInventory(selectedGodownTargetType).toLowerCase()))) {
            viewHolder.check_box.setVisibility(View.INVISIBLE);
            product.setSelected(false);
        }
        // Tapping the overall quantity opens the edit dialog with type -1, which means the whole
        // product rather than one column.
        viewHolder.quantity.setOnClickListener(v -> {
            showPopupEditQuantity(mContext, product, viewHolder.quantity.getText().toString(), -1);
        });
        // The row counts as checked if the listener holds a quantity for it or the entity is
        // flagged selected. Later sections read this state back from the check box.
        viewHolder.check_box.setChecked(productVariantBean != null || product.isSelected());
        viewHolder.inHandHeader.setVisibility(View.GONE);
        viewHolder.inHandDivider.setVisibility(View.GONE);
        viewHolder.inHandTitle.setVisibility(View.GONE);
        viewHolder.lastDivider.setVisibility(View.GONE);
        viewHolder.inHandValueWithOutChecked.setVisibility(View.VISIBLE);
        viewHolder.mbqHeaderDivider.setVisibility(View.GONE);
        viewHolder.mbqHeader.setVisibility(View.GONE);
        if (viewHolder.check_box.isChecked()) {
            viewHolder.inHandTitle.setText(R.string.in_hand_quantity);
            if (productVariantBean != null) {
                // With multi-unit selection, the total base quantity is shown. For example,
                // in-hand 3, unit "Box" and getUnitTypeValueMultipleCation 12 give "Total Quantity
                // (3 Box : 3*12)" and a quantity of 36.
                if (CRMStringUtil.isNonEmptyStr(productVariantBean.getUnitTypeSelection()) && adminSettingProductSelectionMultiUnitType != null) {
                    viewHolder.mbqHeaderDivider.setVisibility(View.VISIBLE);
                    viewHolder.mbqHeader.setVisibility(View.VISIBLE);
                    String str = "Total Quantity (" + productVariantBean.getInHand() + " " + productVariantBean.getUnitTypeSelection() + " : " + productVariantBean.getInHand() + "*" + productVariantBean.getUnitTypeValueMultipleCation() + ")";
                    viewHolder.mbqTitle.setText(str);
                    viewHolder.mbqQuantity.setText(String.valueOf(productVariantBean.getInHand() * productVariantBean.getUnitTypeValueMultipleCation()));
                }
            }
        }
        int inHand = 0;
        if (CRMStringUtil.isNonEmptyStr(product.getInhand())) {
            // The in-hand string is parsed as a double and truncated, so "4.7" becomes 4.
            inHand = (int) Double.parseDouble(product.getInhand());
            if (selectedGodownTargetType != null) {
                try {
                    // With a godown selected, the default in-hand value for its db field replaces
                    // the total. A non-integer such as "2.5" makes parseInt throw, so the
                    // truncated total is kept.
                    inHand = Integer.parseInt(product.getDefaultInHandValue(selectedGodownTargetType.getDbFeild()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        viewHolder.productInventory.setText(String.valueOf(inHand));
        viewHolder.inHandValueWithOutChecked.setText(String.valueOf(inHand));
        // Both in-hand views send an inHandClick event for this product to the host context.
        viewHolder.productInventory.setOnClickListener(v -> ((OnDialogClick) mContext).onSubmitClick(product, EltaTiaConstants.inHandClick));
        viewHolder.inHandValueWithOutChecked.setOnClickListener(v -> ((OnDialogClick) mContext).onSubmitClick(product, EltaTiaConstants.inHandClick));

        try {
            // -1 stands for no minimum. That test runs only when inHand is above 0, so without a
            // minimum the row is always green.
            int minInventory = -1;
            if (CRMStringUtil.isNonEmptyStr(product.getMinInventory())) {
                minInventory = Integer.parseInt(product.getMinInventory());
            }
            // Stock of zero or less is red. In "-2" mode without the continue flag, or during
            // stock transfer, the row also can't be picked.
            if (inHand <= 0) {
                viewHolder.productInventory.setTextColor(Color.RED);
                if ((parentInventoryType.contains("-2") && !isStockOutCheckInventoryContinue) || isStockTransfer) {
                    viewHolder.check_box.setVisibility(View.INVISIBLE);
                }
                Drawable disableBtn = mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red);
                viewHolder.inHandValueWithOutChecked.setBackground(disableBtn);

            } else if (minInventory >= inHand) {
                viewHolder.productInventory.setTextColor(Color.YELLOW);
                Drawable disableBtn = mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_yellow);
                viewHolder.inHandValueWithOutChecked.setBackground(disableBtn);
            } else {
                // Context.getColor exists from API 23. Older devices fall back to plain blue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHolder.productInventory.setTextColor(mContext.getColor(R.color.drk_green));
                } else {
                    viewHolder.productInventory.setTextColor(Color.BLUE);
                }
                Drawable disableBtn = mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green);
                viewHolder.inHandValueWithOutChecked.setBackground(disableBtn);
            }

            // For the session company id 109 or 314 in closing mode, the in-hand number is
            // blanked. A failed minInventory parse jumps to the catch and skips this step.
            if (parentInventoryType.contains("closing")) {
               if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) {
                    viewHolder.inHandValueWithOutChecked.setText("");
                    viewHolder.inHandHeader.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.productImage.setVisibility(View.GONE);
        // Product images are shown for every session company id except 109 and 314.
        if (!SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") && !SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) {
            setUpImage(viewHolder.productImage, product);
            viewHolder.productImage.setVisibility(View.VISIBLE);
        }
        // Tapping the name runs the image's click listener, which opens the image dialog.
        viewHolder.name.setOnClickListener(v -> viewHolder.productImage.performClick());
        viewHolder.productImage.setOnClickListener(v -> {
            showProductImage(product);
        });
        viewHolder.inventoryInHandTypeCard.setVisibility(View.GONE);
        viewHolder.inventoryInHandTypeLayout.setVisibility(View.GONE);
        viewHolder.inventoryUpDown.setImageResource(R.drawable.ic_action_up);
        viewHolder.companyName.setVisibility(View.GONE);
        viewHolder.modelNumber.setVisibility(View.GONE);
        viewHolder.description.setVisibility(View.GONE);
        viewHolder.c1AddRemoveLayout.setVisibility(View.GONE);
        viewHolder.c2AddRemoveLayout.setVisibility(View.GONE);
        viewHolder.c3AddRemoveLayout.setVisibility(View.GONE);
        viewHolder.c4AddRemoveLayout.setVisibility(View.GONE);
        viewHolder.c5AddRemoveLayout.setVisibility(View.GONE);
        // Manufacturer, SKU code and description are shown only for checked rows when descriptions
        // are on.
        if (isDescriptionEnable) {
            if (viewHolder.check_box.isChecked()) {
                if (CRMStringUtil.isNonEmptyStr(product.getManufacturer())) {
                    viewHolder.companyName.setText(product.getManufacturer().trim());
                    viewHolder.companyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_finance_museum_banking_business_icon, 0, 0, 0);
                    viewHolder.companyName.setVisibility(View.VISIBLE);
                }
                if (CRMStringUtil.isNonEmptyStr(product.getVskuCode())) {
                    viewHolder.modelNumber.setText(product.getVskuCode().trim());
                    viewHolder.modelNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cube_game_gaming_genres_icon, 0, 0, 0);
                    viewHolder.modelNumber.setVisibility(View.VISIBLE);
                }
                if (CRMStringUtil.isNonEmptyStr(product.getDescription())) {
                    viewHolder.description.setText(product.getDescription().trim());
                    viewHolder.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_description, 0, 0, 0);
                    viewHolder.description.setVisibility(View.VISIBLE);
                }
            }
        }
        // The multi-column card is used only when more than one in-hand type is configured. All
        // column layouts are hidden first so that showInHandInventoryType shows only the
        // configured ones.
        if (inventoryInHandTypeArrayList.size() > 1) {
            if(!SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || !SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")){
                viewHolder.inventoryUpDown.setImageResource(R.drawable.ic_action_down);
                viewHolder.c1Layout.setVisibility(View.GONE);
                viewHolder.c2Layout.setVisibility(View.GONE);
                viewHolder.c3Layout.setVisibility(View.GONE);
                viewHolder.c4Layout.setVisibility(View.GONE);
                viewHolder.c5Layout.setVisibility(View.GONE);
                viewHolder.inHandLayout.setVisibility(View.GONE);
                showInHandInventoryType(viewHolder, product);
                viewHolder.inventoryInHandTypeCard.setVisibility(View.VISIBLE);
                viewHolder.inventoryInHandTypeLayout.setVisibility(View.GONE);
                // The cart custom price flag is set when checking added the per-column counts.
                // Here it keeps the column controls expanded after the rebind.
                if (product.isCartCustomPriceApplied()) {
                    viewHolder.inventoryInHandTypeLayout.setVisibility(View.VISIBLE);
                    viewHolder.c1AddRemoveLayout.setVisibility(View.VISIBLE);
                    viewHolder.c2AddRemoveLayout.setVisibility(View.VISIBLE);
                    viewHolder.c3AddRemoveLayout.setVisibility(View.VISIBLE);
                    viewHolder.c4AddRemoveLayout.setVisibility(View.VISIBLE);
                    viewHolder.c5AddRemoveLayout.setVisibility(View.VISIBLE);
                }
                // The arrow's rotation, 0 or 180 degrees, tracks whether the column details are
                // expanded.
                viewHolder.inventoryUpDown.setOnClickListener(v -> {
                    if (viewHolder.inventoryUpDown.getRotation() == 0) {
                        viewHolder.inventoryUpDown.setRotation(180);
                        viewHolder.inventoryInHandTypeLayout.setVisibility(View.VISIBLE);

                    } else {
                        viewHolder.inventoryUpDown.setRotation(0);
                        viewHolder.inventoryInHandTypeLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
        // Must run after showInHandInventoryType, because it reads which column layouts that
        // method made visible.
        showInventoryRelativeLayout(viewHolder, product, productVariantBean);
        viewHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
        if (viewHolder.check_box.isChecked()) {
            viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        }
        // Adds one unit, then redraws every row so that all counts read fresh from the listener.
        viewHolder.add.setOnClickListener(v -> {
            mOrderListener.addProduct(product, 1, 0);
            notifyDataSetChanged();
            viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        });
        // The check box has already toggled when this runs, so isChecked() gives the new state.
        // Checking adds the product. Unchecking removes it and clears its flags.
        viewHolder.check_box
                .setOnClickListener(v -> {
                    if (viewHolder.check_box.isChecked()) {
                        product.setSelected(true);
                        viewHolder.check_box.setChecked(true);
                        int inHandTemp = 0;
                        String inventoryHandTemp;
                        // Counting modes (opening, closing, audit) start from the stored stock.
                        // Other modes start at 1, and so does stock transfer.
                        boolean isCounting = parentInventoryType.contains("closing") || parentInventoryType.contains("opening") || parentInventoryType.contains("audit");
                        if (isStockTransfer || !isCounting) {
                            inHandTemp = 1;
                        }
                        // Without a godown, and when in-hand types exist, one entry is added for
                        // each visible column. The last argument is the column index 1 to 5.
                        if (selectedGodownTargetType == null && (inventoryInHandTypeArrayList != null && inventoryInHandTypeArrayList.size() > 0)) {
                            if (viewHolder.c1Layout.getVisibility() == View.VISIBLE) {
                                viewHolder.c1AddRemoveLayout.setVisibility(View.VISIBLE);
                                if (isCounting) {
                                    // For the session company id 109 or 314 in closing mode,
                                    // counting starts from 0 instead of the stored column value.
                                    if((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) && parentInventoryType.contains("closing")){
                                        inventoryHandTemp = "0";
                                    }else{
                                        inventoryHandTemp = product.getDefaultInHandValue("c1");
                                    }
                                    mOrderListener.addProduct(product, Integer.parseInt(inventoryHandTemp), 1, 1);
                                } else {
                                    mOrderListener.addProduct(product, inHandTemp, 0, 1);
                                }
                            }
                            if (viewHolder.c2Layout.getVisibility() == View.VISIBLE) {
                                viewHolder.c2AddRemoveLayout.setVisibility(View.VISIBLE);
                                if (isCounting) {
                                    if((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) && parentInventoryType.contains("closing")){
                                        inventoryHandTemp = "0";
                                    }else{
                                        inventoryHandTemp = product.getDefaultInHandValue("c2");
                                    }
                                    mOrderListener.addProduct(product, Integer.parseInt(inventoryHandTemp), 1, 2);
                                } else {
                                    mOrderListener.addProduct(product, inHandTemp, 0, 2);
                                }
                            }
                            if (viewHolder.c3Layout.getVisibility() == View.VISIBLE) {
                                viewHolder.c3AddRemoveLayout.setVisibility(View.VISIBLE);
                                if (isCounting) {
                                    if((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) && parentInventoryType.contains("closing")){
                                        inventoryHandTemp = "0";
                                    }else{
                                        inventoryHandTemp = product.getDefaultInHandValue("c3");
                                    }
                                    mOrderListener.addProduct(product, Integer.parseInt(inventoryHandTemp), 1, 3);
                                } else {
                                    mOrderListener.addProduct(product, inHandTemp, 0, 3);
                                }
                            }
                            if (viewHolder.c4Layout.getVisibility() == View.VISIBLE) {
                                viewHolder.c4AddRemoveLayout.setVisibility(View.VISIBLE);
                                if (isCounting) {
                                    if((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) && parentInventoryType.contains("closing")){
                                        inventoryHandTemp = "0";
                                    }else{
                                        inventoryHandTemp = product.getDefaultInHandValue("c4");
                                    }
                                    mOrderListener.addProduct(product, Integer.parseInt(inventoryHandTemp), 1, 4);
                                } else {
                                    mOrderListener.addProduct(product, inHandTemp, 0, 4);
                                }
                            }
                            if (viewHolder.c5Layout.getVisibility() == View.VISIBLE) {
                                viewHolder.c5AddRemoveLayout.setVisibility(View.VISIBLE);
                                if (isCounting) {
                                    if((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) && parentInventoryType.contains("closing")){
                                        inventoryHandTemp = "0";
                                    }else{
                                        inventoryHandTemp = product.getDefaultInHandValue("c5");
                                    }
                                    mOrderListener.addProduct(product, Integer.parseInt(inventoryHandTemp), 1, 5);
                                } else {
                                    mOrderListener.addProduct(product, inHandTemp, 0, 5);
                                }
                            }
                            // Marks that per-column entries were added, so the rebind keeps the
                            // column controls expanded.
                            product.setCartCustomPriceApplied(true);
                        } else {
                            // Single-entry path. Counting uses the default in-hand value for the
                            // selected godown's db field, or "" when there is no godown.
                            if (isCounting) {
                                if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("109") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("314")) {
                                    if(parentInventoryType.contains("closing")){
                                        inventoryHandTemp = "0";
                                    }else{
                                        inventoryHandTemp = product.getDefaultInHandValue( selectedGodownTargetType!=null?selectedGodownTargetType.getDbFeild():"");
                                    }
                                }else{
                                    inventoryHandTemp = product.getDefaultInHandValue( selectedGodownTargetType!=null?selectedGodownTargetType.getDbFeild():"");
                                }
                                mOrderListener.addProduct(product, Integer.parseInt(inventoryHandTemp), 1);
                            } else {
                                mOrderListener.addProduct(product, inHandTemp, 0);
                            }
                        }
                        viewHolder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        product.setSelected(false);
                        viewHolder.check_box.setChecked(false);
                        product.setCartCustomPriceApplied(false);
                        // Removes with column 1 after clearing selection, so the listener sees
                        // isSelected() as false.
                        mOrderListener.removeProduct(product, product.isSelected(), 1);
                        if (isManageBatchWise && !isChildAdapter()) {
                            mOrderListener.removeProductBatchWise(product, product.isSelected());
                        }
                        viewHolder.relativeLayoutCheckBox.setVisibility(View.GONE);
                        viewHolder.inventoryInHandTypeLayout.setVisibility(View.GONE);
                    }
                    // Rebinds only this row to redraw its checked layout from the listener's new
                    // state.
                    notifyItemChanged(position);
                });
        // Uses the two-argument removeProduct with the row's current selection flag. It then
        // redraws every row.
        viewHolder.remove.setOnClickListener(v -> {
            mOrderListener.removeProduct(product, product.isSelected());
            if (isManageBatchWise && !isChildAdapter()) {
                mOrderListener.removeProductBatchWise(product, product.isSelected());
            }
            notifyDataSetChanged();

        });
        viewHolder.startEndLayout.setVisibility(View.GONE);
        viewHolder.productQuantityLayout.setVisibility(View.GONE);
        // The unit-type picker appears only when the multi-unit setting exists and the product
        // already has a quantity.
        if (adminSettingProductSelectionMultiUnitType != null && productVariantBean != null) {
            viewHolder.unitTypeSpinner.setVisibility(View.VISIBLE);
            viewHolder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
            viewHolder.unitTypeSpinnerText.setBackground(mContext.getDrawable(R.drawable.ic_group_spinner_background));
            viewHolder.startEndLayout.setVisibility(View.VISIBLE);
            viewHolder.productQuantityLayout.setVisibility(View.VISIBLE);
            ViewModelController.setUpAutoCompleteTextProductItem(mContext, viewHolder.unitTypeSpinner, productVariantBean.getUnitTypeList());
            if (CRMStringUtil.isNonEmptyStr(productVariantBean.getUnitTypeSelection())) {
                // Shows the stored unit when it is in the unit list. If the unit isn't found, the
                // picker keeps its default position.
                int selectedIndex = productVariantBean.getUnitTypeList().indexOf(productVariantBean.getUnitTypeSelection());
                if (selectedIndex != -1) {
                    viewHolder.unitTypeSpinner.setSelection(selectedIndex);
                    viewHolder.unitTypeSpinnerText.setText(productVariantBean.getUnitTypeSelection());
                }
            }
            // Captured before the listener is attached. The setSelection call above can fire
            // onItemSelected, and comparing against this value stops an unchanged unit from
            // triggering another full refresh.
            String preSelectedUnitTypeSelection = productVariantBean.getUnitTypeSelection();
            viewHolder.unitTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String currentSelectText = productVariantBean.getUnitTypeList().get(i);
                    if (!preSelectedUnitTypeSelection.equalsIgnoreCase(currentSelectText) && i != -1) {
                        // Switching unit loads its multiplier from the unit hash map when an entry
                        // exists. Otherwise the old multiplier stays.
                        if (productVariantBean.getUnitTypeHashMap() != null && productVariantBean.getUnitTypeHashMap().containsKey(currentSelectText)) {
                            productVariantBean.setUnitTypeValueMultipleCation(productVariantBean.getUnitTypeHashMap().get(currentSelectText));
                        }
                        productVariantBean.setUnitTypeSelection(currentSelectText);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            viewHolder.unitTypeSpinner.setVisibility(View.GONE);
            // Clears any listener left from an earlier row on this recycled holder, so picking a
            // unit can't change another product's bean.
            viewHolder.unitTypeSpinner.setOnItemSelectedListener(null);
            viewHolder.unitTypeSpinnerText.setBackground(mContext.getDrawable(R.drawable.ic_group_background));
            viewHolder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
            viewHolder.startEndLayout.setVisibility(View.VISIBLE);
            viewHolder.productQuantityLayout.setVisibility(View.VISIBLE);
        }
        // In batch-wise mode, tapping the batch label asks the listener to show this product's
        // batches.
        if (isManageBatchWise) {
            viewHolder.batchDescription.setOnClickListener(v -> {
                mOrderListener.showBachWiseProduct(product);
            });
            viewHolder.batchDescription.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(product.getBatchNo())) {
                viewHolder.batchDescription.setText(product.getBatchNo());
            } else {
                viewHolder.batchDescription.setText("");
            }
        }
        // Checked last so that an allInventory value of "1" always hides the check box, whatever
        // the earlier checks decided.
        if (allInventory != null && allInventory.equalsIgnoreCase("1")) {
            viewHolder.check_box.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wires the count, plus and minus controls for each column layout that showInHandInventoryType
     * made visible. Each control passes its column index 1 to 5 to the listener.
     */
    private void showInventoryRelativeLayout(final ProductViewHolder viewHolder, final ProductVariantInventoryEntity product, final InventoryProductVariantBean productVariantBean) {
        if (inventoryInHandTypeArrayList != null && inventoryInHandTypeArrayList.size() > 1) {
            // Without a selected godown, the end layout is hidden because quantities are entered
            // per column instead.
            if (selectedGodownTargetType == null) {
                viewHolder.endLayout.setVisibility(View.GONE);
            }

            if (viewHolder.c1Layout.getVisibility() == View.VISIBLE) {
                // A column shows 0 when the listener has no quantity for the product.
                viewHolder.productQuantityC1.setText("0");
                if (productVariantBean != null) {
                    viewHolder.productQuantityC1.setText(String.valueOf(productVariantBean.getC1()));
                }

                // Tapping the count opens the edit dialog for column 1. The plus and minus buttons
                // add or remove one unit in that column and redraw every row.
                viewHolder.productQuantityC1.setOnClickListener(v -> showPopupEditQuantity(mContext, product, viewHolder.productQuantityC1.getText().toString(), 1));
                viewHolder.addC1.setOnClickListener(v -> {
                    mOrderListener.addProduct(product, 1, 0, 1);
                    notifyDataSetChanged();

                });
                viewHolder.removeC1.setOnClickListener(v -> {
                    mOrderListener.removeProduct(product, product.isSelected(), 1);
                    notifyDataSetChanged();
                });
            }
            if (viewHolder.c2Layout.getVisibility() == View.VISIBLE) {
                viewHolder.productQuantityC2.setText("0");
                if (productVariantBean != null) {
                    viewHolder.productQuantityC2.setText(String.valueOf(productVariantBean.getC2()));
                }
                viewHolder.productQuantityC2.setOnClickListener(v -> showPopupEditQuantity(mContext, product, viewHolder.productQuantityC2.getText().toString(), 2));
                viewHolder.addC2.setOnClickListener(v -> {
                    mOrderListener.addProduct(product, 1, 0, 2);
                    notifyDataSetChanged();

                });
                viewHolder.removeC2.setOnClickListener(v -> {
                    mOrderListener.removeProduct(product, product.isSelected(), 2);
                    notifyDataSetChanged();
                });
            }
            if (viewHolder.c3Layout.getVisibility() == View.VISIBLE) {
                viewHolder.productQuantityC3.setText("0");
                if (productVariantBean != null) {
                    viewHolder.productQuantityC3.setText(String.valueOf(productVariantBean.getC3()));
                }
                viewHolder.productQuantityC3.setOnClickListener(v -> showPopupEditQuantity(mContext, product, viewHolder.productQuantityC3.getText().toString(), 3));
                viewHolder.addC3.setOnClickListener(v -> {
                    mOrderListener.addProduct(product, 1, 0, 3);
                    notifyDataSetChanged();

                });
                viewHolder.removeC3.setOnClickListener(v -> {
                    mOrderListener.removeProduct(product, product.isSelected(), 3);
                    notifyDataSetChanged();
                });
            }
            if (viewHolder.c4Layout.getVisibility() == View.VISIBLE) {
                viewHolder.productQuantityC4.setText("0");
                if (productVariantBean != null) {
                    viewHolder.productQuantityC4.setText(String.valueOf(productVariantBean.getC4()));
                }
                viewHolder.productQuantityC4.setOnClickListener(v -> showPopupEditQuantity(mContext, product, viewHolder.productQuantityC4.getText().toString(), 4));
                viewHolder.addC4.setOnClickListener(v -> {
                    mOrderListener.addProduct(product, 1, 0, 4);
                    notifyDataSetChanged();

                });
                viewHolder.removeC4.setOnClickListener(v -> {
                    mOrderListener.removeProduct(product, product.isSelected(), 4);
                    notifyDataSetChanged();
                });
            }
            if (viewHolder.c5Layout.getVisibility() == View.VISIBLE) {
                viewHolder.productQuantityC5.setText("0");
                if (productVariantBean != null) {
                    viewHolder.productQuantityC5.setText(String.valueOf(productVariantBean.getC5()));
                }
                viewHolder.productQuantityC5.setOnClickListener(v -> showPopupEditQuantity(mContext, product, viewHolder.productQuantityC5.getText().toString(), 5));
                viewHolder.addC5.setOnClickListener(v -> {
                    mOrderListener.addProduct(product, 1, 0, 5);
                    notifyDataSetChanged();

                });
                viewHolder.removeC5.setOnClickListener(v -> {
                    mOrderListener.removeProduct(product, product.isSelected(), 5);
                    notifyDataSetChanged();
                });
            }
            // The overall in-hand total is shown read-only, so its add/remove controls are hidden.
            if (viewHolder.inHandLayout.getVisibility() == View.VISIBLE) {
                viewHolder.inHandAddRemoveLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Shows only the columns whose db field is c1 to c5, ignoring case, with the product's value
     * and the configured label. Any other db field is skipped. The total in-hand is shown after
     * the columns.
     */
    private void showInHandInventoryType(final ProductViewHolder viewHolder, ProductVariantInventoryEntity product) {
        for (DynamicFormContent dynamicFormContent : inventoryInHandTypeArrayList) {
            String displayName = dynamicFormContent.getDisplayName();
            switch (dynamicFormContent.getDbFeild().toLowerCase()) {
                case "c1":
                    viewHolder.c1Layout.setVisibility(View.VISIBLE);
                    viewHolder.c1.setText(product.getC1());
                    // A field whose isRequired is "true" gets a red asterisk through HTML. For
                    // example, "Damaged" is shown as "Damaged *".
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getIsRequired()) &&
                            dynamicFormContent.getIsRequired().equalsIgnoreCase("true"))
                        displayName = displayName + "<font color='#ff0000'> *</font>";
                    viewHolder.c1Label.setText(Html.fromHtml(displayName));
                    break;
                case "c2":
                    viewHolder.c2Layout.setVisibility(View.VISIBLE);
                    viewHolder.c2.setText(product.getC2());
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getIsRequired()) &&
                            dynamicFormContent.getIsRequired().equalsIgnoreCase("true"))
                        displayName = displayName + "<font color='#ff0000'> *</font>";
                    viewHolder.c2Label.setText(Html.fromHtml(displayName));
                    break;

                case "c3":
                    viewHolder.c3Layout.setVisibility(View.VISIBLE);
                    viewHolder.c3.setText(product.getC3());
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getIsRequired()) &&
                            dynamicFormContent.getIsRequired().equalsIgnoreCase("true"))
                        displayName = displayName + "<font color='#ff0000'> *</font>";
                    viewHolder.c3Label.setText(Html.fromHtml(displayName));
                    break;

                case "c4":
                    viewHolder.c4Layout.setVisibility(View.VISIBLE);
                    viewHolder.c4.setText(product.getC4());
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getIsRequired()) &&
                            dynamicFormContent.getIsRequired().equalsIgnoreCase("true"))
                        displayName = displayName + "<font color='#ff0000'> *</font>";
                    viewHolder.c4Label.setText(Html.fromHtml(displayName));
                    break;

                case "c5":
                    viewHolder.c5Layout.setVisibility(View.VISIBLE);
                    viewHolder.c5.setText(product.getC5());
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getIsRequired()) &&
                            dynamicFormContent.getIsRequired().equalsIgnoreCase("true"))
                        displayName = displayName + "<font color='#ff0000'> *</font>";
                    viewHolder.c5Label.setText(Html.fromHtml(displayName));
                    break;

            }
        }
        viewHolder.inHandLayout.setVisibility(View.VISIBLE);
        viewHolder.inHand.setText(String.valueOf(product.getTotalInHand()));
    }

    /**
     * Stores the caller's list object itself. Call this before rows are bound: with 0 or 1
     * entries, the per-column UI stays hidden.
     */
    public void setDefaultInHandSelectionValue(ArrayList<DynamicFormContent> inventoryInHandTypeArrayList) {
        this.inventoryInHandTypeArrayList = inventoryInHandTypeArrayList;
    }

    /**
     * True when the info message and the current inventory type share a keyword among opening,
     * stock-in, audit, closing and return, ignoring case. For example, type "stock-in" with
     * message "Stock-In done" gives true, and type "closing" with the same message gives false.
     */
    private boolean isValid(String message) {
        return CRMStringUtil.isNonEmptyStr(parentInventoryType) && CRMStringUtil.isNonEmptyStr(message) && ((parentInventoryType.toLowerCase().contains("opening") && message.toLowerCase().contains("opening")) ||
                (parentInventoryType.toLowerCase().contains("stock-in") && message.toLowerCase().contains("stock-in")) ||
                (parentInventoryType.toLowerCase().contains("audit") && message.toLowerCase().contains("audit")) ||
                (parentInventoryType.toLowerCase().contains("closing") && message.toLowerCase().contains("closing")) ||
                (parentInventoryType.toLowerCase().contains("return") && message.toLowerCase().contains("return")));
    }

    /**
     * Loads the product's URL through Picasso, scaled to 256 by 256, using the dummy product
     * drawable as placeholder and on error. With no URL, the dummy drawable is loaded instead. Any
     * exception is only logged.
     */
    private void setUpImage(ImageView imageView, ProductVariantInventoryEntity product) {
        try {
            if (CRMStringUtil.isNonEmptyStr(product.getFileURL())) {
                Picasso.get().load(product.getFileURL())
                        .resize(256, 256)
                        .error(R.drawable.dummy_product)
                        .placeholder(R.drawable.dummy_product)
                        .into(imageView);
            } else {
                Picasso.get().load(R.drawable.dummy_product)
                        .error(R.drawable.dummy_product)
                        .placeholder(R.drawable.dummy_product)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog that can't be cancelled, for typing a quantity. A type of -1 edits the whole
     * product, and 1 to 5 edit that column. On submit the listener is updated and every row is
     * redrawn.
     */
    private void showPopupEditQuantity(final Context context, final ProductVariantInventoryEntity product, final String quantity, int type) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText quantityEdit = dialog.findViewById(R.id.et_quantity);
        quantityEdit.setCursorVisible(true);
        CRMAppUtil.showSoftKeyboard(context);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        quantityEdit.setText(quantity);
        final Button submitButton = dialog.findViewById(R.id.submit);
        cancel.setOnClickListener(v -> {
            hideSoftKeyboard(v);
            dialog.dismiss();
        });
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Turns a lone "." into "0.0".
                if (s.toString().equalsIgnoreCase(".")) {
                    quantityEdit.setText("0.0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
        submitButton.setOnClickListener(v -> {
            // An empty field keeps the dialog open and shows the enter-quantity toast.
            if (CRMStringUtil.isNonEmptyStr(quantityEdit)) {
                String quantity1 = quantityEdit.getText().toString();
                if (type == -1) {
                    // Zero removes the product and clears its selection, unless the inventory type
                    // contains "0", in which case zero is stored through addProduct like any other
                    // value.
                    if (CRMStringUtil.isNonEmptyStr(quantity1) && Integer.parseInt(quantity1) == 0 && !parentInventoryType.contains("0")) {
                        product.setSelected(false);
                        mOrderListener.removeProduct(product, product.isSelected());
                    } else {
                        mOrderListener.addProduct(product, Integer.parseInt(quantity1), 1);
                    }
                } else {
                    if (CRMStringUtil.isNonEmptyStr(quantity1) && Integer.parseInt(quantity1) == 0 && !parentInventoryType.contains("0")) {
                        product.setSelected(false);
                        mOrderListener.removeProduct(product, product.isSelected(), type);
                    } else {
                        mOrderListener.addProduct(product, Integer.parseInt(quantity1), 1, type);
                    }
                }

                notifyDataSetChanged();
                hideSoftKeyboard(v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context,
                        R.string.enter_quantity);
            }
        });
    }



    /**
     * Closes the keyboard using the window token of the given view.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list being shown, not the full source list.
        return mProducts.size();
    }

    /**
     * Replaces the filter source with a copy of the given list. mProducts stays as it is until the
     * next filter publishes.
     */
    public void notifyDataSetChanged(ArrayList<ProductVariantInventoryEntity> scratchFilterList) {
        tempProducts = new ArrayList<>(scratchFilterList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Three query forms: "done_item" keeps rows whose inventory is done, "pending_item" keeps
        // the rest, and any other text keeps rows whose toString contains it, ignoring case. An
        // empty query keeps every source row.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ProductVariantInventoryEntity> filteredEmpData = new ArrayList<>();

                if (charString.isEmpty()) {
                    filteredEmpData.addAll(tempProducts);
                } else {
                    for (ProductVariantInventoryEntity bean : tempProducts) {
                        if (charString.equalsIgnoreCase("done_item")) {
                            // For the session company id 101 in stock-in mode, a done row must
                            // also have a purchase invoice equal to this adapter's invoice.
                            if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("101") && parentInventoryType.toLowerCase().contains("stock-in")){
                                if (isInventoryDone(bean) && CRMStringUtil.isNonEmptyStr(bean.getPurchaseInvoice()) && bean.getPurchaseInvoice().equalsIgnoreCase(invoice))
                                    filteredEmpData.add(bean);
                            }else{
                                if (isInventoryDone(bean))
                                    filteredEmpData.add(bean);
                            }
                        } else if (charString.equalsIgnoreCase("pending_item")) {
                            if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("101") && parentInventoryType.toLowerCase().contains("stock-in")){
                                // Keeps exactly the rows that the done_item case would drop for
                                // the session company id 101, so the two filters split the source
                                // list between them.
                                if (isInventoryDone(bean) && CRMStringUtil.isNonEmptyStr(bean.getPurchaseInvoice()) && bean.getPurchaseInvoice().equalsIgnoreCase(invoice)){

                                }else{
                                    filteredEmpData.add(bean);
                                }
                            }else{
                                if (!isInventoryDone(bean))
                                    filteredEmpData.add(bean);
                            }
                        } else {
                            if (bean.toString().toLowerCase().contains(charString.toLowerCase())) {
                                filteredEmpData.add(bean);
                            }
                        }
                    }
                }
                // Android runs performFiltering on a worker thread. The result is applied in
                // publishResults on the main thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredEmpData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Writes into the shown list in place. The host activity is then asked to sort
                // with the saved "SortType_Inventory" preference, so mContext must be an
                // InventoryProductList.
                mProducts.clear();
                if (filterResults != null) {
                    mProducts.addAll((ArrayList<ProductVariantInventoryEntity>) filterResults.values);
                }
                ((InventoryProductList) mContext).onSubmitClick(SharedPrefManager.getPreferences(mContext, "SortType_Inventory"), EltaTiaConstants.sortPerform);
            }
        };
    }

    /**
     * In closing mode, a row is done only if its info is valid and also contains this period's
     * closing month-year, with or without the leading zero. With the value "08/X", info containing
     * "8/X" also matches. Other modes only need valid info.
     */
    private boolean isInventoryDone(ProductVariantInventoryEntity product) {
        if (parentInventoryType.contains("closing")) {
            return isValid(product.getDefaultInfo(selectedGodownTargetType)) && ((CRMStringUtil.isNonEmptyStr(tempClosingCurrentMonthYear) && product.getDefaultInfo(selectedGodownTargetType).toLowerCase().contains(tempClosingCurrentMonthYear.toLowerCase())) ||
                    CRMStringUtil.isNonEmptyStr(tempClosingCurrentMonthYearOneWord) && product.getDefaultInfo(selectedGodownTargetType).toLowerCase().contains(tempClosingCurrentMonthYearOneWord.toLowerCase()));
        } else {
            return isValid(product.getDefaultInfo(selectedGodownTargetType));
        }
    }

    /**
     * Shows the product's name, full image and, when info1 is set, an underlined link. Tapping the
     * link opens info1 as a URI with ACTION_VIEW.
     */
    private void showProductImage(ProductVariantInventoryEntity product) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        dialog.show();
        final TextView linkString = dialog.findViewById(R.id.link_string);
        linkString.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_youtube, 0, 0, 0);
        TextView textView = dialog.findViewById(R.id.header);
        textView.setText(product.getProductName());
        if (CRMStringUtil.isNonEmptyStr(product.getInfo1())) {
            SpannableString content = new SpannableString(product.getInfo1());
            // Underlines the whole info1 text so it reads as a link.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            linkString.setText(content);
            linkString.setVisibility(View.VISIBLE);
        } else {
            linkString.setVisibility(View.GONE);
        }

        linkString.setOnClickListener(view1 -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getInfo1()));
            mContext.startActivity(intent);
        });
        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        setUpImage(dialog.findViewById(R.id.full_img), product);
    }

}
