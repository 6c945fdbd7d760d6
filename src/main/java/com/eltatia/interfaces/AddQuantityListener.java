/*
 * Callback contract through which product list items report a new quantity for a product variant,
 * optionally with a warehouse id, read back the purchase quantity, and ask the host to show
 * free-quantity, batch, price or comment views for an order.
 */
package com.eltatia.interfaces;

import com.eltatia.Model.Order;
import com.eltatia.bean.ProductVariantInventoryEntity;

public interface AddQuantityListener {
    void itemAddQuantity(ProductVariantInventoryEntity productvariant, int quantity, int orderSize);
    void itemAddQuantity(ProductVariantInventoryEntity productvariant, int quantity,
                         int orderSize, String quantityWarehouseId);

    int getPurchaseQuantity(ProductVariantInventoryEntity productvariant);
    void showFreeQuantityProduct(Order orderDetails, int position);
    void showBatchProduct(Order orderDetails);
    void updateItemPrice(Order orderDetails);
    void showCommentsList(Order order);
}
