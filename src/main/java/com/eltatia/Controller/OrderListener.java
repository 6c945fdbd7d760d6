package com.eltatia.Controller;

import com.eltatia.Model.Order;
import com.eltatia.bean.ProductVariantInventoryEntity;

import java.util.ArrayList;

/**
 * Calls from product rows and product pickers to the order screen that holds the cart.
 */
public interface OrderListener {
    /**
     * Adds quantity of the product at position in productList; method tells how it was entered.
     */
    void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int quantity, int method);

    /**
     * Same as the overload above, plus the unit type the quantity is entered in.
     */
    void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int quantity, int method, String unitType);

    void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean isDelete);

    /**
     * Same as the overload above, plus the unit type.
     */
    void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean isDelete, String unitType);

    void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity);

    void updateProductOrder(Order order);

    void updateProductUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, String unitType);

    /**
     * The cart line of the product, or null when it is not in the cart.
     */
    Order getPurchaseQuantity(ProductVariantInventoryEntity productVariantInventoryEntity);

    void showFreeQuantityProduct(String variantId, int requestType);

    void showBachWiseProduct(ProductVariantInventoryEntity productVariantInventoryEntity);
}
