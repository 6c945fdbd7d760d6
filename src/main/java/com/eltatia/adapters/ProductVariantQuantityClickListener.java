package com.eltatia.adapters;

import android.view.View;

import com.eltatia.Model.Order;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.ProductVariantInventoryEntity;

/**
 * Click listener that holds the adapter, an int, the entity, the holder and the order as given at
 * construction, and forwards them, together with the clicked view, to onQuantityClick.
 */
public final class ProductVariantQuantityClickListener implements View.OnClickListener {
    public final ProductVariantAdapter adapter;
    public final int position;
    public final ProductVariantInventoryEntity productVariantInventoryEntity;
    public final ProductViewHolder holder;
    public final Order productOrder;

    public ProductVariantQuantityClickListener(ProductVariantAdapter adapter, int position, ProductVariantInventoryEntity productVariantInventoryEntity, ProductViewHolder holder, Order productOrder) {
        this.adapter = adapter;
        this.position = position;
        this.productVariantInventoryEntity = productVariantInventoryEntity;
        this.holder = holder;
        this.productOrder = productOrder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onQuantityClick(this.position, this.productVariantInventoryEntity, this.holder, this.productOrder, view);
    }
}
