/*
 * Checks MBQProductList's quantity rules on one product. Adds of 3 and 2 sum to 5, and a removal
 * with true takes one off, giving 4. An add whose last argument is 1 sets the quantity outright to
 * 2 instead of adding.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;

import com.eltatia.bean.ProductVariantInventoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MBQProductListTest {

    @Test
    public void quantityAddsUpUnlessSetOutrightAndStepsDown() {
        MBQProductList list = new MBQProductList();
        ProductVariantInventoryEntity product = new ProductVariantInventoryEntity();
        list.addProduct(product, 3, 0);
        list.addProduct(product, 2, 0);
        assertEquals(5, list.getPurchaseQuantity(product).getInHand());
        list.removeProduct(product, true, 0);
        assertEquals(4, list.getPurchaseQuantity(product).getInHand());
        list.addProduct(product, 2, 1);
        assertEquals(2, list.getPurchaseQuantity(product).getInHand());
    }
}
