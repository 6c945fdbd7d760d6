/*
 * Looks up, once per row, every view a product list item may show, and keeps each one in a public
 * field that adapter code reads and writes when binding data. The constructor holds all of the
 * logic: each findViewById searches the inflated row and stores the result, or null when the row's
 * layout lacks that id. Five inventory groups, c1 to c5, and an in-hand group each contain a copy
 * of one add/remove block with the same ids, so their buttons and quantity views are searched
 * inside each group's own container rather than from the root. The in-hand group's plus and minus
 * buttons are hidden as soon as the holder is built.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView primaryProductPrice;
    public TextView mrpPrice;
    public TextView productRoot;
    public TextView productInventory;
    public TextView schemeQuantityMessage;
    public TextView modelNumber;
    public TextView companyName;
    public TextView description;
    public TextView productFocus;
    public TextView productScheme;
    public ImageView productImage, remove, add, productCustomPrice, productCustomPriceDestination, editStockIn;
    /**
     * quantity is an EditText, while the quantity views inside the c1 to c5 and in-hand groups are
     * TextViews.
     */
    public EditText quantity;
    public CheckBox check_box;
    public RelativeLayout relativeLayoutCheckBox;
    /**
     * Fields typed as plain View give callers only View methods, such as visibility and click
     * listeners, unless they cast.
     */
    public View mrpLayout, returnCommentLayout;
    public Spinner returnReasonSpinner;
    public EditText returnReasonRemark;
    public TextView secondaryProductPrice, freeQuantity, totalQuantity;
    public View secondaryMrpLayout, itemParent, freeQuantityLayout;
    public ImageView inventoryUpDown;
    public LinearLayout inventoryInHandTypeLayout;
    public View inventoryInHandTypeCard;
    public ImageView productImageTop;
    /**
     * Each of c1 to c5 keeps four plain View fields (its container, its add/remove block, and its
     * minus and plus buttons) and three TextViews (label, value and quantity).
     */
    public View c1Layout, c1AddRemoveLayout, removeC1, addC1;
    public TextView c1Label, c1, productQuantityC1;
    public View c2Layout, c2AddRemoveLayout, removeC2, addC2;
    public TextView c2Label, c2, productQuantityC2;
    public View c3Layout, c3AddRemoveLayout, removeC3, addC3;
    public TextView c3Label, c3, productQuantityC3;
    public View c4Layout, c4AddRemoveLayout, removeC4, addC4;
    public TextView c4Label, c4, productQuantityC4;
    public View c5Layout, c5AddRemoveLayout, removeC5, addC5;
    public TextView c5Label, c5, productQuantityC5;
    /**
     * The in-hand group mirrors c1 to c5, but its plus and minus buttons are made invisible in the
     * constructor.
     */
    public View inHandLayout, inHandAddRemoveLayout, removeInHand, addInHand;
    public TextView inHandLabel, inHand, productQuantityInHand;
    public View endLayout;
    /**
     * getFreeQuantityLayout is typed TextView and bound to R.id.get_free_quantity;
     * getFreeQuantityLayout2 is bound to get_free_quantity_2.
     */
    public TextView getFreeQuantityLayout;
    public Spinner unitTypeSpinner;
    public TextView unitTypeSpinnerText;
    public TextView unitTypeQuantity;
    public View startEndLayout;
    public View mbqHeader, mbqHeaderDivider, inHandHeader, inHandDivider, targetHeader, targetDivider;
    public TextView mbqTitle, mbqQuantity;
    public TextView inHandTitle, inHandValueWithOutChecked, inHandValueWithOutCheckedForValue;
    public TextView extraInfo, packageInfoTitle;
    public TextView targetTitle, targetInventory;
    /**
     * bottonTargetStock is bound to R.id.bill_un_no, not to an id that matches its name.
     */
    public View lastDivider, schemeLayoutExpended, schemeDivider,bottonTargetStock;
    public TextView schemeNameExpended;
    public TextView totalWeigtDescription;
    public View productQuantityLayout ,productTargetLayout;
    public LinearLayout unitTypeSelectionLayout, billedUnBilledLayout, stockAuditLayout;
    public View productPriceLayout;
    public TextView txtQuantity, productAch, productPen;
    public ImageView productImageSelected;
    public TextView batchDescription;
    public TextView upcomingDescription;
    public TextView unitTypeDescription;
    /**
     * childRecyclerView is a list nested inside the row; this holder only finds it and sets no
     * adapter or layout manager on it.
     */
    public RecyclerView childRecyclerView;
    public LinearLayout childItemLayout;
    public View packageInfo;
    public Spinner packageInfoYearSpinner;
    public Spinner packageInfoMonthSpinner;
    /**
     * productSaleTrendYearWise_tv is bound to R.id.productSaleTrendYearWise, and productTar to
     * product_tar_value.
     */
    public TextView productFav, productMsl, lastMonthAvg, threeMonthAvg, stockAudit,
            billedUnBilled, thisMonthAvg, productSaleTrendYearWise_tv, getFreeQuantityLayout2,
            productTar;
    public View costHeader, earningHeader, costLayoutDivider;
    public TextView productCost, lastOrderValue, productEarning, costTitle;

    /**
     * Runs once, when the adapter creates the holder, not on each bind, so the cost of these
     * lookups is paid only for newly inflated rows. Each result is cast to its field's declared
     * type, so an id that belongs to a different widget class throws ClassCastException here.
     */
    public ProductViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.product_name);
        primaryProductPrice = itemView.findViewById(R.id.product_price);
        mrpPrice = itemView.findViewById(R.id.product_mrp);
        // The ids ic_minus, product_quantity and ic_plus also exist inside each c1 to c5 and
        // in-hand container. A search from itemView returns the first match in depth-first order,
        // so these three rely on the top-level controls coming before those nested copies in the
        // layout.
        remove = itemView.findViewById(R.id.ic_minus);
        quantity = itemView.findViewById(R.id.product_quantity);
        add = itemView.findViewById(R.id.ic_plus);
        productImage = itemView.findViewById(R.id.product_image);
        check_box = itemView.findViewById(R.id.check_box);
        relativeLayoutCheckBox = itemView.findViewById(R.id.relative_product_layout);
        productRoot = itemView.findViewById(R.id.product_root);
        productInventory = itemView.findViewById(R.id.product_inventory);
        modelNumber = itemView.findViewById(R.id.model_number);
        companyName = itemView.findViewById(R.id.company_name);
        description = itemView.findViewById(R.id.description);
        editStockIn = itemView.findViewById(R.id.edit_stock_in);
        mrpLayout = itemView.findViewById(R.id.product_mrp_layout);
        returnCommentLayout = itemView.findViewById(R.id.return_comment_layout);
        productFocus = itemView.findViewById(R.id.product_focus);
        productScheme = itemView.findViewById(R.id.product_scheme);
        schemeQuantityMessage = itemView.findViewById(R.id.scheme_text_view);
        returnReasonSpinner = itemView.findViewById(R.id.return_reason_spinner);
        returnReasonRemark = itemView.findViewById(R.id.return_comment_edit_text);
        secondaryProductPrice = itemView.findViewById(R.id.second_price);
        secondaryMrpLayout = itemView.findViewById(R.id.second_price_layout);
        itemParent = itemView.findViewById(R.id.item_parent);
        freeQuantityLayout = itemView.findViewById(R.id.free_quantity_layout);
        freeQuantity = itemView.findViewById(R.id.free_quantity_text_view);
        totalQuantity = itemView.findViewById(R.id.total_quantity_text_view);
        productCustomPrice = itemView.findViewById(R.id.product_custom_price);
        productCustomPriceDestination = itemView.findViewById(R.id.product_custom_price_destination);
        inventoryInHandTypeLayout = itemView.findViewById(R.id.dynamic_in_hand_type_layout);
        inventoryUpDown = itemView.findViewById(R.id.inventory_up_down);
        inventoryInHandTypeCard = itemView.findViewById(R.id.dynamic_in_hand_type_card);
        productImageTop = itemView.findViewById(R.id.product_image_top);
        // In the c1 group, the label and value are found from the whole row, while the add/remove
        // block, the buttons and the quantity view are searched within c1Layout, so that each
        // group gets its own copy of the shared ids.
        c1Layout = itemView.findViewById(R.id.label_inventory_type_c1_layout);
        c1Label = itemView.findViewById(R.id.label_inventory_type_c1);
        c1 = itemView.findViewById(R.id.label_inventory_type_c1_value);
        // c1Layout is dereferenced directly, so a layout without label_inventory_type_c1_layout
        // makes the constructor throw NullPointerException; the same holds for c2 to c5 and for
        // the in-hand container.
        c1AddRemoveLayout = c1Layout.findViewById(R.id.add_remove_layout);
        addC1 = c1Layout.findViewById(R.id.ic_plus);
        removeC1 = c1Layout.findViewById(R.id.ic_minus);
        productQuantityC1 = c1Layout.findViewById(R.id.product_quantity);
        // c2 to c5 repeat the c1 lookups with their own container ids; a new group would need its
        // own id set and the same seven lookups.
        c2Layout = itemView.findViewById(R.id.label_inventory_type_c2_layout);
        c2Label = itemView.findViewById(R.id.label_inventory_type_c2);
        c2 = itemView.findViewById(R.id.label_inventory_type_c2_value);
        c2AddRemoveLayout = c2Layout.findViewById(R.id.add_remove_layout);
        addC2 = c2Layout.findViewById(R.id.ic_plus);
        removeC2 = c2Layout.findViewById(R.id.ic_minus);
        productQuantityC2 = c2Layout.findViewById(R.id.product_quantity);
        c3Layout = itemView.findViewById(R.id.label_inventory_type_c3_layout);
        c3Label = itemView.findViewById(R.id.label_inventory_type_c3);
        c3 = itemView.findViewById(R.id.label_inventory_type_c3_value);
        c3AddRemoveLayout = c3Layout.findViewById(R.id.add_remove_layout);
        addC3 = c3Layout.findViewById(R.id.ic_plus);
        removeC3 = c3Layout.findViewById(R.id.ic_minus);
        productQuantityC3 = c3Layout.findViewById(R.id.product_quantity);
        c4Layout = itemView.findViewById(R.id.label_inventory_type_c4_layout);
        c4Label = itemView.findViewById(R.id.label_inventory_type_c4);
        c4 = itemView.findViewById(R.id.label_inventory_type_c4_value);
        c4AddRemoveLayout = c4Layout.findViewById(R.id.add_remove_layout);
        addC4 = c4Layout.findViewById(R.id.ic_plus);
        removeC4 = c4Layout.findViewById(R.id.ic_minus);
        productQuantityC4 = c4Layout.findViewById(R.id.product_quantity);
        c5Layout = itemView.findViewById(R.id.label_inventory_type_c5_layout);
        c5Label = itemView.findViewById(R.id.label_inventory_type_c5);
        c5 = itemView.findViewById(R.id.label_inventory_type_c5_value);
        c5AddRemoveLayout = c5Layout.findViewById(R.id.add_remove_layout);
        addC5 = c5Layout.findViewById(R.id.ic_plus);
        removeC5 = c5Layout.findViewById(R.id.ic_minus);
        productQuantityC5 = c5Layout.findViewById(R.id.product_quantity);
        // The in-hand group uses the same scoped lookup as c1 to c5.
        inHandLayout = itemView.findViewById(R.id.label_inventory_type_in_hand_layout);
        inHandLabel = itemView.findViewById(R.id.label_inventory_type_in_hand);
        inHand = itemView.findViewById(R.id.label_inventory_type_in_hand_value);
        inHandAddRemoveLayout = inHandLayout.findViewById(R.id.add_remove_layout);
        productQuantityInHand = inHandLayout.findViewById(R.id.product_quantity);
        addInHand = inHandLayout.findViewById(R.id.ic_plus);
        removeInHand = inHandLayout.findViewById(R.id.ic_minus);
        // INVISIBLE rather than GONE keeps the space the buttons take in the layout. It is set
        // only here, at construction, so it lasts until bind code changes these views' visibility.
        addInHand.setVisibility(View.INVISIBLE);  // in-hand quantity is never edited with +/-
        removeInHand.setVisibility(View.INVISIBLE);  // in-hand quantity is never edited with +/-
        endLayout = itemView.findViewById(R.id.end_layout);
        getFreeQuantityLayout = itemView.findViewById(R.id.get_free_quantity);
        unitTypeSpinner = itemView.findViewById(R.id.unit_type_spinner);
        unitTypeSpinnerText = itemView.findViewById(R.id.unit_value_text);
        unitTypeDescription = itemView.findViewById(R.id.unit_type_description);
        unitTypeQuantity = itemView.findViewById(R.id.unit_type_quantity);
        startEndLayout = itemView.findViewById(R.id.start_end_layout);
        mbqHeader = itemView.findViewById(R.id.mbq_header);
        mbqTitle = itemView.findViewById(R.id.mbq_title);
        targetHeader = itemView.findViewById(R.id.target_header);
        inHandHeader = itemView.findViewById(R.id.inHand_header);
        mbqHeaderDivider = itemView.findViewById(R.id.mbq_divider);
        targetDivider = itemView.findViewById(R.id.target_divider);
        inHandDivider = itemView.findViewById(R.id.in_hand_divider);
        mbqQuantity = itemView.findViewById(R.id.mb_qty);
        schemeLayoutExpended = itemView.findViewById(R.id.scheme_layout_Expended);
        schemeNameExpended = itemView.findViewById(R.id.scheme_name_expended);
        totalWeigtDescription = itemView.findViewById(R.id.total_weight_description);
        inHandTitle = itemView.findViewById(R.id.in_hand_title);
        inHandValueWithOutChecked = itemView.findViewById(R.id.product_inventory_without_checked);
        inHandValueWithOutCheckedForValue = itemView.findViewById(R.id.product_inventory_without_checked_value_for);
        lastDivider = itemView.findViewById(R.id.last_divider);
        schemeDivider = itemView.findViewById(R.id.scheme_divider);
        targetTitle = itemView.findViewById(R.id.target_title);
        targetInventory = itemView.findViewById(R.id.target_inventory);
        productQuantityLayout = itemView.findViewById(R.id.product_quantity_layout);
        unitTypeSelectionLayout = itemView.findViewById(R.id.unit_type_selection_layout);
        txtQuantity = itemView.findViewById(R.id.txt_quantity);
        batchDescription = itemView.findViewById(R.id.batch_description);
        upcomingDescription = itemView.findViewById(R.id.upcoming_scheme_description);

        // productFav, productMsl, the month averages, stockAudit and billedUnBilled are TextViews;
        // stockAuditLayout and billedUnBilledLayout are their LinearLayout containers, found from
        // the same root.
        productFav = itemView.findViewById(R.id.product_fav);
        productMsl = itemView.findViewById(R.id.product_msl);
        lastMonthAvg = itemView.findViewById(R.id.last_month_quantity);
        threeMonthAvg = itemView.findViewById(R.id.three_month_avg);
        stockAudit = itemView.findViewById(R.id.stock_audit);
        stockAuditLayout = itemView.findViewById(R.id.stock_audit_layout);
        billedUnBilled = itemView.findViewById(R.id.billed_un_billed);
        thisMonthAvg = itemView.findViewById(R.id.this_month_avg);
        billedUnBilledLayout = itemView.findViewById(R.id.billed_un_billed_layout);
        productSaleTrendYearWise_tv = itemView.findViewById(R.id.productSaleTrendYearWise);

        getFreeQuantityLayout2 = itemView.findViewById(R.id.get_free_quantity_2);
        productTar = itemView.findViewById(R.id.product_tar_value);
        productAch = itemView.findViewById(R.id.product_ach_value);
        productPen = itemView.findViewById(R.id.product_pen_value);
        productTargetLayout = itemView.findViewById(R.id.product_target);
        bottonTargetStock = itemView.findViewById(R.id.bill_un_no);
        costHeader = itemView.findViewById(R.id.cost_header);
        earningHeader = itemView.findViewById(R.id.earning_header);
        productCost = itemView.findViewById(R.id.product_cost);
        productEarning = itemView.findViewById(R.id.product_earning);
        costLayoutDivider = itemView.findViewById(R.id.cost_layout_divider);
        lastOrderValue = itemView.findViewById(R.id.last_order_value);
        childRecyclerView = itemView.findViewById(R.id.child_recycler_view);
        childItemLayout = itemView.findViewById(R.id.child_item_layout);
        costTitle = itemView.findViewById(R.id.cost_title);
        extraInfo = itemView.findViewById(R.id.extra_info);
        packageInfo = itemView.findViewById(R.id.package_info);
        packageInfoTitle = itemView.findViewById(R.id.package_info_header);
        // The package-info month and year spinners are only found here; no adapter or selection
        // listener is attached to them in this class.
        packageInfoMonthSpinner = itemView.findViewById(R.id.month_package);
        packageInfoYearSpinner = itemView.findViewById(R.id.year_package);
        productPriceLayout = itemView.findViewById(R.id.product_price_layout);
        productImageSelected = itemView.findViewById(R.id.product_image_selected);


    }
}
