package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewCartActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /** A cart of one product at 100 (no GST), 2 pieces, handed over by the product list. */
    private NewCartActivity openCart(Order order) {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent listIntent = new Intent(context, NewProductList.class);
        listIntent.putExtra("clientId", "C1");
        listIntent.putExtra("clientIdSource", "D1");
        listIntent.putExtra("orderType", 0);
        listIntent.putExtra("isFromActivityFlow", true);
        listIntent.putExtra("avoid_dialog", true);
        NewProductList list = Robolectric.buildActivity(NewProductList.class, listIntent).setup().get();
        list.orderLinkedHashMap.put("V1", order);
        list.openCartActivity();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1111, started.requestCode);
        return Robolectric.buildActivity(NewCartActivity.class, started.intent).setup().get();
    }

    private Order order() {
        ProductVariantInventoryEntity product = new ProductVariantInventoryEntity();
        product.setProductId("P1");
        product.setVariantId("V1");
        product.setProductName("Soap");
        product.setPrimaryUnitPrice("100");
        product.setGst("0");
        product.setSalePrice("120");
        return new Order(product, 2, "C1", "Regular", "");
    }

    @Test
    public void quantityAndDiscountChangeTheTotalAndPlacingStoresTheOrder() throws Exception {
        Order order = order();
        NewCartActivity cart = openCart(order);
        assertEquals(200, cart.totalPrice, 0.001);

        cart.itemAddQuantity(order.getProductVariantInventoryEntity(), 3, 0);
        assertEquals(300, cart.totalPrice, 0.001);

        cart.openAddDiscountDialog(0, "P");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText discount = dialog.findViewById(R.id.et_quantity);
        discount.setText("150");
        dialog.findViewById(R.id.submit).performClick();
        // more than 100 % is refused and the dialog stays
        assertTrue(dialog.isShowing());
        assertEquals(300, cart.totalPrice, 0.001);
        discount.setText("10");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(270, cart.totalPrice, 0.001);

        cart.findViewById(R.id.place_order).performClick();
        for (int i = 0; i < 500 && !cart.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1111, shadowOf(cart).getResultCode());
        Intent result = shadowOf(cart).getResultIntent();
        assertTrue(result.getBooleanExtra("order_placed", false));

        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        OrderDetailsEntity stored = dao.getOrderDetails(result.getStringExtra("order_id"));
        assertNotNull(stored);
        assertEquals(270, stored.getOrder_Amt(), 0.01);
        List<OrderProductEntity> lines = dao.getOrderProductEntityData();
        assertEquals(1, lines.size());
        assertEquals("3", lines.get(0).getQuantity());
    }

    @Test
    public void aLineBroughtToZeroLeavesTheCartAndTheSharedOrder() {
        Order order = order();
        NewCartActivity cart = openCart(order);
        cart.itemAddQuantity(order.getProductVariantInventoryEntity(), 0, 0);
        assertEquals(0, cart.totalPrice, 0.001);
        assertTrue(EltaTiaConstants.orderLinkedHashMap.isEmpty());
        cart.findViewById(R.id.place_order).performClick();
        // an empty cart is not placed
        assertFalse(cart.isFinishing());
    }
}
