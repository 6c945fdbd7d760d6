/*
 * Keeps the four text views of one returned-product row, found once in the constructor, so each
 * bind writes the order id, product name, unit price and quantity without new lookups.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

/**
 * A row of item_return_order: order id, product, unit price and returned quantity.
 */
public class ReturnViewHolder extends RecyclerView.ViewHolder {
    public TextView orderId, productName, unitPrice, quantity;

    public ReturnViewHolder(View itemView) {
        super(itemView);
        orderId = itemView.findViewById(R.id.order_id);
        productName = itemView.findViewById(R.id.product_name);
        unitPrice = itemView.findViewById(R.id.unit_price);
        quantity = itemView.findViewById(R.id.quantity);
    }
}
