/*
 * Caches the text views of one order product row, each looked up once from the inflated
 * item_order_details row when the holder is built, so binding can set them directly. The fields
 * are grouped by line: identity and pricing, unit type, batch and expiry, then scheme, scheme
 * discount, QPS discount, and finally discount and return.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

/**
 * A product row of item_order_details: serial number, name, VSKU, prices, quantity, unit type,
 * batch/expiry lines, scheme, scheme and QPS discounts, discount and return details.
 */
public class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row identity and pricing: serial number, name, VSKU, unit price, MRP and quantity.
     */
    public TextView sNo, name, vsku, unit_price, mrpValue, quantity;
    public TextView unitTypeDescription, batchDescription, expiryDescription;
    /**
     * Scheme, scheme discount and QPS discount each keep their header and value views as separate
     * fields.
     */
    public TextView schemeTitleHeader, schemeTitle, schemeQuantityTitle, schemeQuantity;
    public TextView schemeDiscountTypeHeader, schemeDiscountType, schemeDiscount, schemeDiscountValue;
    public TextView qpsDiscountTypeHeader, qpsDiscountType, qpsDiscount, qpsDiscountValue;
    public TextView discount_Txt, returnQuantityTitle, returnQuantity, retunDesc;

    public OrderDetailsViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, which leaves that field
        // null.
        sNo = itemView.findViewById(R.id.s_no);
        name = itemView.findViewById(R.id.name);
        vsku = itemView.findViewById(R.id.vsku);
        unit_price = itemView.findViewById(R.id.unit_price);
        mrpValue = itemView.findViewById(R.id.mrp_value);
        quantity = itemView.findViewById(R.id.quantity);
        unitTypeDescription = itemView.findViewById(R.id.unit_type_description);
        batchDescription = itemView.findViewById(R.id.batch_description);
        expiryDescription = itemView.findViewById(R.id.expiry_description);
        schemeTitleHeader = itemView.findViewById(R.id.scheme_title_header);
        schemeTitle = itemView.findViewById(R.id.scheme_title);
        schemeQuantityTitle = itemView.findViewById(R.id.scheme_quantity_title);
        schemeQuantity = itemView.findViewById(R.id.scheme_quantity);
        schemeDiscountTypeHeader = itemView.findViewById(R.id.scheme_discount_type_header);
        schemeDiscountType = itemView.findViewById(R.id.scheme_discount_type);
        schemeDiscount = itemView.findViewById(R.id.scheme_discount);
        schemeDiscountValue = itemView.findViewById(R.id.scheme_discount_value);
        qpsDiscountTypeHeader = itemView.findViewById(R.id.qps_discount_type_header);
        qpsDiscountType = itemView.findViewById(R.id.qps_discount_type);
        qpsDiscount = itemView.findViewById(R.id.qps_discount);
        qpsDiscountValue = itemView.findViewById(R.id.qps_discount_value);
        discount_Txt = itemView.findViewById(R.id.discount_Txt);
        returnQuantityTitle = itemView.findViewById(R.id.return_quantity_title);
        returnQuantity = itemView.findViewById(R.id.return_quantity);
        retunDesc = itemView.findViewById(R.id.retun_desc);
    }
}
