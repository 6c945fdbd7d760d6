package com.eltatia.adapters;

import android.view.View;

import com.eltatia.Model.Order;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.ProductVariantInventoryEntity;

/**
 * Click listener that holds the adapter, an int, the entity, the holder and the order as given at
 * construction, and forwards them, together with the clicked view, to onQuantityClick.
 */
public final /* synthetic */ class ProductVariantQuantityClickListener implements View.OnClickListener {
    public final /* synthetic */ ProductVariantAdapter f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ ProductVariantInventoryEntity f$2;
    public final /* synthetic */ ProductViewHolder f$3;
    public final /* synthetic */ Order f$4;

    public /* synthetic */ ProductVariantQuantityClickListener(ProductVariantAdapter productVariantAdapter, int i, ProductVariantInventoryEntity productVariantInventoryEntity, ProductViewHolder productViewHolder, Order order) {
        this.f$0 = productVariantAdapter;
        this.f$1 = i;
        this.f$2 = productVariantInventoryEntity;
        this.f$3 = productViewHolder;
        this.f$4 = order;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onQuantityClick(this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
