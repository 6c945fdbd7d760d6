package com.eltatia.interfaces;

import com.eltatia.Model.OrderOnlineBean;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;

/**
 * Callbacks from the online cart rows to the host screen when a quantity, batch or price changes.
 */
public interface AddQuantityOnlineListener {
    void itemAddQuantity(ProductVariantInventorySchemeCustomPriceEntity productvariant, int quantity, int position);

    /**
     * Same as the overload above, plus the unit type the quantity is entered in.
     */
    void itemAddQuantity(ProductVariantInventorySchemeCustomPriceEntity productvariant, int quantity,
                         int position, String unitType);

    void showBatchProduct(OrderOnlineBean orderDetails);

    void updateItemPrice(OrderOnlineBean orderDetails);
}
