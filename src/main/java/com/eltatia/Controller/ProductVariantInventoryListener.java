package com.eltatia.Controller;

import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;

/**
 * Calls from product rows and product pickers to the inventory screen that holds the chosen
 * products.
 */
public interface ProductVariantInventoryListener {
    void addProduct(ProductVariantInventoryEntity product, int quantity, int orderType);

    /**
     * Same as the overload above; updateFromListReference tells which list the change came from.
     */
    void addProduct(ProductVariantInventoryEntity product, int quantity, int orderType, int updateFromListReference);

    void removeProduct(ProductVariantInventoryEntity product, boolean needToRemove);

    /**
     * Same as the overload above; updateFromListReference tells which list the change came from.
     */
    void removeProduct(ProductVariantInventoryEntity product, boolean needToRemove, int updateFromListReference);

    void removeProductBatchWise(ProductVariantInventoryEntity product, boolean needToRemove);

    void updateProduct(ProductVariantInventoryEntity product);

    /**
     * The chosen entry of the product, or null when it has not been chosen.
     */
    InventoryProductVariantBean getPurchaseQuantity(ProductVariantInventoryEntity product);

    ProductVariantInventoryEntity getProductVariantInventoryEntity(ProductVariantInventoryEntity product);

    void showBachWiseProduct(ProductVariantInventoryEntity product);
}
