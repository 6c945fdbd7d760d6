/*
 * Holds, for one cart product row, the price, discount, scheme, tax, quantity, MRP, claim and
 * layout views that its adapter later fills or hides. Nothing is computed here: the constructor
 * only resolves ids against the inflated row, so every field is ready before the first bind.
 * TextView fields take text. Fields typed as View or as a layout are containers that can be shown
 * or hidden as a group. Because super(view) stores the same object as itemView, lookups through
 * view and through itemView find the same widgets.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class CartViewHolder extends RecyclerView.ViewHolder {
    /**
     * getFreeQuantityLayout and getFreeQuantityLayout2 are declared and cast as TextView despite
     * their names, so text setters work on them and the ids get_free_quantity and
     * get_free_quantity_2 must be TextViews in the layout.
     */
    public TextView number, name, productQuantity, productQuantity2, orderPrice,
            tvGst, finalPrice, addDiscount, inventoryCount, inventoryErrorMessage, primarySchemeProductHeaderValue,
            secSchemeProductHeaderValue, productDiscountPercentage, productPriceFinalValue, orderDiscountPercentageHeader, orderPriceFinalValue, orderCashDiscountHeader, orderCashDiscount,
            gstPercentage, productScheme, schemeQuantityMessage, freeQuantity, totalQuantity, primarySchemeDiscountAmount,
            secSchemeDiscountAmount, qpsDiscountAmount, getFreeQuantityLayout, unitTypeDescription,
            totalWeightDescription, unitTypeQuantity, productSchemeTotalSaleAmount, schemeQuantityMessageTotalSaleAmount, taxableAmountValue,
            orderProductPrice, orderSchemeDiscount, orderSchemePriceFinalValue, qpsProductHeaderValue, batchDescription,
            upcomingSchemeDescription, orderProductMrp, getFreeQuantityLayout2, orderProductPriceHeader,
            mrp, mrpHeader, finalPriceDetails, productQuantityHeader, productQuantityHeader2, productSchemeFullFillAmount;
    public TextView claimAmountValue,claimTitle, total_price_header;
    public ImageView productImage, productCustomPriceDestination, productCustomPrice, upDown;
    /**
     * These are plain View fields, so the layout may use any widget type under their ids; callers
     * get only View methods, such as visibility, unless they cast.
     */
    public View freeQuantityLayout, primarySchemeProductDiscountLayout,claimAmountLayout,
            secSchemeProductDiscountLayout, qpsProductDiscountLayout, orderSchemeDiscountLayout,taxableAmountLayout, gstLayout, detailLayout, productQuantityLayout;
    public LinearLayout unitTypeSelectionLayout;
    /**
     * These fields are filled with the generic findViewById and no explicit cast, so the type
     * comes from the declaration, and a layout widget of another type throws ClassCastException on
     * assignment.
     */
    public RelativeLayout order_product_mrp_layout,rl_total_price;
    public View productProductLayout, orderDiscLayout, orderCashLayout;

    /**
     * Each id is searched in the view tree once, here, and the result is kept in a field so binds
     * reuse it. An id missing from the inflated layout leaves its field null, so adapters should
     * touch only the views this row layout declares.
     */
    public CartViewHolder(View view) {
        super(view);
        rl_total_price = view.findViewById(R.id.rl_total_price);
        total_price_header = view.findViewById(R.id.total_price_header);
        order_product_mrp_layout = view.findViewById(R.id.order_product_mrp_layout);
        number = (TextView) view.findViewById(R.id.product_num);
        name = (TextView) view.findViewById(R.id.product_name);
        productQuantity = (TextView) view.findViewById(R.id.product_quantity);
        productQuantity2 = (TextView) view.findViewById(R.id.product_quantity_2);
        orderPrice = (TextView) view.findViewById(R.id.order_price);
        productImage = (ImageView) view.findViewById(R.id.product_image);
        tvGst = (TextView) view.findViewById(R.id.txt_gst);
        finalPrice = (TextView) view.findViewById(R.id.final_price);
        addDiscount = (TextView) view.findViewById(R.id.add_discount);
        inventoryCount = (TextView) view.findViewById(R.id.product_inventory);
        inventoryErrorMessage = (TextView) view.findViewById(R.id.inventory_error);
        primarySchemeProductHeaderValue = (TextView) view.findViewById(R.id.scheme_product_header_value);
        // The secondary scheme fields use the _2 variants of the primary ids, so each widget they
        // drive is separate from its primary counterpart.
        secSchemeProductHeaderValue = (TextView) view.findViewById(R.id.scheme_product_header_value_2);
        productProductLayout = view.findViewById(R.id.product_discount_layout);
        productCustomPrice = (ImageView) view.findViewById(R.id.product_custom_price);
        productCustomPriceDestination = (ImageView) view.findViewById(R.id.product_custom_price_destination);
        productDiscountPercentage = (TextView) view.findViewById(R.id.product_discount_percentage);
        productPriceFinalValue = (TextView) view.findViewById(R.id.product_price_final_value);
        orderDiscLayout = view.findViewById(R.id.order_discount_layout);
        orderCashLayout = view.findViewById(R.id.order_cash_discount_layout);
        orderDiscountPercentageHeader = (TextView) view.findViewById(R.id.order_discount_percentage);
        orderPriceFinalValue = (TextView) view.findViewById(R.id.order_price_final_value);
        // orderCashDiscountHeader is bound to the id ending in _value, and orderCashDiscount to
        // the id ending in _order_price_final_value; the ids, not the field names, decide which
        // widget each one sets.
        orderCashDiscountHeader = (TextView) view.findViewById(R.id.order_cash_discount_layout_value);
        orderCashDiscount = (TextView) view.findViewById(R.id.order_cash_discount_layout_order_price_final_value);
        gstPercentage = (TextView) view.findViewById(R.id.gst_percentage);

        productScheme = (TextView) itemView.findViewById(R.id.product_scheme);
        schemeQuantityMessage = (TextView) itemView.findViewById(R.id.scheme_text_view);
        freeQuantityLayout = itemView.findViewById(R.id.free_quantity_layout);
        freeQuantity = (TextView) itemView.findViewById(R.id.free_quantity_text_view);
        totalQuantity = (TextView) itemView.findViewById(R.id.total_quantity_text_view);

        primarySchemeProductDiscountLayout = itemView.findViewById(R.id.scheme_product_discount_layout);
        secSchemeProductDiscountLayout = itemView.findViewById(R.id.scheme_product_discount_layout_2);
        qpsProductDiscountLayout = itemView.findViewById(R.id.qps_product_discount_layout);


        // These amount fields pair by id with the three discount layouts above: scheme_product,
        // scheme_product…_2 and qps_product, each with the _price_final_value suffix.
        primarySchemeDiscountAmount = (TextView) itemView.findViewById(R.id.scheme_product_price_final_value);
        secSchemeDiscountAmount = (TextView) itemView.findViewById(R.id.scheme_product_price_final_value_2);
        qpsDiscountAmount = (TextView) itemView.findViewById(R.id.qps_product_price_final_value);

        getFreeQuantityLayout = (TextView) itemView.findViewById(R.id.get_free_quantity);

        unitTypeDescription = (TextView) itemView.findViewById(R.id.unit_type_description);
        totalWeightDescription = (TextView) itemView.findViewById(R.id.total_Weight_description);
        unitTypeQuantity = (TextView) itemView.findViewById(R.id.unit_type_quantity);

        // The numbered ids product_scheme_2, scheme_text_view_2 and product_scheme_3 (below) go to
        // fields named for total sale amount and fulfil amount, separate from the unnumbered
        // product_scheme and scheme_text_view.
        productSchemeTotalSaleAmount = (TextView) itemView.findViewById(R.id.product_scheme_2);
        schemeQuantityMessageTotalSaleAmount = (TextView) itemView.findViewById(R.id.scheme_text_view_2);

        taxableAmountValue = (TextView) view.findViewById(R.id.taxable_amount_value);
        orderProductPrice = (TextView) view.findViewById(R.id.order_product_price);

        orderSchemeDiscountLayout = view.findViewById(R.id.order_scheme_discount_layout);
        orderSchemeDiscount = (TextView) view.findViewById(R.id.order_scheme_discount_percentage);
        orderSchemePriceFinalValue = (TextView) view.findViewById(R.id.order_scheme_price_final_value);
        // unitTypeSelectionLayout is cast to LinearLayout, so unit_type_selection_layout must be a
        // LinearLayout or a subclass, or construction throws.
        unitTypeSelectionLayout = (LinearLayout) view.findViewById(R.id.unit_type_selection_layout);

        qpsProductHeaderValue = (TextView) view.findViewById(R.id.qps_product_header_value);
        batchDescription = (TextView) itemView.findViewById(R.id.batch_description);
        upcomingSchemeDescription = (TextView) itemView.findViewById(R.id.upcoming_scheme_description);

        orderProductMrp = (TextView) itemView.findViewById(R.id.order_product_mrp);
        getFreeQuantityLayout2 = (TextView) itemView.findViewById(R.id.get_free_quantity_2);

        taxableAmountLayout = itemView.findViewById(R.id.taxable_amount_layout);
        gstLayout = itemView.findViewById(R.id.gst_layout);

        orderProductPriceHeader = (TextView) itemView.findViewById(R.id.order_product_price_header);
        mrp = (TextView) itemView.findViewById(R.id.mrp);
        mrpHeader = (TextView) itemView.findViewById(R.id.mrp_header);
        upDown = (ImageView) itemView.findViewById(R.id.up_down);
        detailLayout = itemView.findViewById(R.id.detail_layout);
        // productQuantityLayout is bound to R.id.final_price_layout, not to a quantity id, so
        // showing or hiding it affects the final-price area.
        productQuantityLayout = itemView.findViewById(R.id.final_price_layout);
        finalPriceDetails = (TextView) itemView.findViewById(R.id.final_price_details);

        productQuantityHeader = (TextView) view.findViewById(R.id.product_quantity_header);
        productQuantityHeader2 = (TextView) view.findViewById(R.id.product_quantity_header_2);

        productSchemeFullFillAmount = (TextView)itemView.findViewById(R.id.product_scheme_3);

        // claimTitle is bound to R.id.claim_value, not to a title id; claimAmountValue and
        // claimAmountLayout use the claim_amount ids.
        claimTitle  = (TextView)itemView.findViewById(R.id.claim_value);
        claimAmountValue  = (TextView)itemView.findViewById(R.id.claim_amount_value);
        claimAmountLayout  = itemView.findViewById(R.id.claim_amount_layout);

    }
}
