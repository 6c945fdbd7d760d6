/*
 * Tests the order cart as the product list opens it. It covers the cart's running total under
 * quantity changes, discounts, taxes and scheme slabs, what placing an order writes to Room, and
 * how an order being edited travels and comes back with its details. Most tests build a
 * one-product order, put it in NewProductList, let the list start NewCartActivity for a result,
 * and build the cart from that intent. The sync-based tests instead log in as rahul, fill the
 * database from the stub server's Product group and pick seed products. Tables are cleared before
 * and after each test, and placing an order is followed by polling the main looper until the cart
 * finishes.
 */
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
import android.os.Parcel;
import android.widget.EditText;

import com.eltatia.JobServer;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMNetworkSyncUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewCartActivityTest {

    /**
     * The Robolectric application; its shadow grants location permissions before the product list
     * is built.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Login and sync calls reach the stub server, which is started here once for the class.
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Each test starts from empty tables, since orders, schemes and synced products all live
        // in Room.
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /** A cart of one product at 100 (no GST), 2 pieces, handed over by the product list. */
    private NewCartActivity openCart(Order order) {
        // Defaults the order type to 0; the counter-sale test passes 1.
        return openCart(order, 0);
    }

    private NewCartActivity openCart(Order order, int orderType) {
        // Location permissions are granted before the list is built.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent listIntent = new Intent(context, NewProductList.class);
        listIntent.putExtra("clientId", "C1");
        listIntent.putExtra("clientIdSource", "D1");
        listIntent.putExtra("orderType", orderType);
        listIntent.putExtra("isFromActivityFlow", true);
        listIntent.putExtra("avoid_dialog", true);
        NewProductList list = Robolectric.buildActivity(NewProductList.class, listIntent).setup().get();
        // The order goes into the list's map under its variant id V1, as a product pick would
        // leave it; openCartActivity then starts the cart.
        list.orderLinkedHashMap.put("V1", order);
        list.openCartActivity();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // A new order opens the cart with request code 1111; an order being edited uses 2022, as a
        // later test checks.
        assertEquals(1111, started.requestCode);
        // The cart is built from the very intent the list started, so the test sees what a real
        // hand-over carries.
        return Robolectric.buildActivity(NewCartActivity.class, started.intent).setup().get();
    }

    private Order order() {
        // The product P1/V1 has a primary unit price of 100, 0 % GST and a sale price of 120. The
        // cart prices 2 pieces at 200, not 240, so the primary unit price is the one used.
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
        // 2 x 100 with no GST gives 200.
        assertEquals(200, cart.totalPrice, 0.001);

        // The quantity 3 replaces the 2 rather than adding to it: 3 x 100 = 300.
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
        // 10 % of 300 is 30, leaving 270.
        discount.setText("10");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(270, cart.totalPrice, 0.001);

        cart.findViewById(R.id.place_order).performClick();
        // Placing completes asynchronously. The loop sleeps 10 ms and idles the looper up to 500
        // times, about 5 s, stopping once the cart finishes.
        for (int i = 0; i < 500 && !cart.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cart returns result code 1111, matching the request code, with order_placed set and
        // the new order id.
        assertEquals(1111, shadowOf(cart).getResultCode());
        Intent result = shadowOf(cart).getResultIntent();
        assertTrue(result.getBooleanExtra("order_placed", false));

        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The stored header carries the discounted 270, and its single line holds the changed
        // quantity as the string "3".
        OrderDetailsEntity stored = dao.getOrderDetails(result.getStringExtra("order_id"));
        assertNotNull(stored);
        assertEquals(270, stored.getOrder_Amt(), 0.01);
        List<OrderProductEntity> lines = dao.getOrderProductEntityData();
        assertEquals(1, lines.size());
        assertEquals("3", lines.get(0).getQuantity());
    }

    /**
     * Clicks Place order, waits as the first test does, then loads the stored header by the order
     * id the cart returned.
     */
    private OrderDetailsEntity place(NewCartActivity cart) throws Exception {
        cart.findViewById(R.id.place_order).performClick();
        for (int i = 0; i < 500 && !cart.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return CRMGoogleRoomDatabase.getInstance(context).generalDao().getOrderDetails(shadowOf(cart).getResultIntent().getStringExtra("order_id"));
    }

    @Test
    public void aCounterSaleIsPaidInFullAndCarriesItsTax() throws Exception {
        Order order = order();
        // At a price of 122.5 with 5 % GST on an order of type 1: 2 x 122.5 = 245, GST is 12.25,
        // and the total is 257.25.
        order.getProductVariantInventoryEntity().setPrimaryUnitPrice("122.5");
        order.getProductVariantInventoryEntity().setGst("5");
        // 2 x 122.50 with 5 % GST, no round-off setting
        OrderDetailsEntity stored = place(openCart(order, 1));
        assertEquals(257.25, stored.getOrder_Amt(), 0.001);
        // A counter sale stores a payment for the full amount.
        List<PaymentDetails> payments = CRMGoogleRoomDatabase.getInstance(context).generalDao().getPaymentDetailsByOrderId(stored.getOrder_Id());
        assertEquals("257.25", payments.get(0).getPaid_Amt());
        // The 12.25 of tax is split in half as CGST and SGST, 6.125 each, while IGST holds the
        // whole 12.25.
        assertEquals("6.125", stored.getCGST());
        assertEquals("6.125", stored.getSGST());
        assertEquals("12.25", stored.getIGST());
    }

    @Test
    public void aLineBroughtToZeroLeavesTheCartAndTheSharedOrder() {
        Order order = order();
        NewCartActivity cart = openCart(order);
        // Quantity 0 removes the line: the total drops to 0 and the shared EltaTiaConstants map no
        // longer holds the order.
        cart.itemAddQuantity(order.getProductVariantInventoryEntity(), 0, 0);
        assertEquals(0, cart.totalPrice, 0.001);
        assertTrue(EltaTiaConstants.orderLinkedHashMap.isEmpty());
        cart.findViewById(R.id.place_order).performClick();
        // an empty cart is not placed
        assertFalse(cart.isFinishing());
    }

    @Test
    public void aFractionalQuantityWithoutAUnitIsRefusedNotCut() {
        // decimal quantities on, and no unit types
        DynamicFormContent decimal = new DynamicFormContent();
        decimal.setId("1");
        decimal.setPageName("PRODUCTLISTING");
        decimal.setControlType("Decimalqty");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertDynamicFormContent(Arrays.asList(decimal));
        Order order = order();
        NewCartActivity cart = openCart(order);
        cart.productOrderCartAdapter.openEditProductDialog(order, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_quantity)).setText("3.5");
        dialog.findViewById(R.id.submit).performClick();
        // 3.5 is not taken as 3: the dialog stays and the line keeps its 2
        assertTrue(dialog.isShowing());
        assertEquals(200, cart.totalPrice, 0.001);
        ((EditText) dialog.findViewById(R.id.et_quantity)).setText("3");
        // A whole 3 is accepted: 3 x 100 = 300.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(300, cart.totalPrice, 0.001);
    }

    @Test
    public void anOrderToEditCrossesToTheCartWithItsDetailsAndLines() {
        // the edit model the product list hands the cart as "edit_purchase", marshalled as an
        // Intent's extras are between activities
        OrderEditModel model = new OrderEditModel();
        // Order 9100 for client 301 with amount 1710.45 and one line of 12 at 105, built by the
        // line helper.
        model.setOrderDetailsEntity(new OrderDetailsEntity("9100", "301", 1710.45, 2, "102"));
        model.setOrderProductEntityList(new ArrayList<>(Arrays.asList(line("201", "1", 12, "105"))));
        Parcel parcel = Parcel.obtain();
        // Rewinding to position 0 after writing lets CREATOR read from the start, as when an
        // Intent's extras are unmarshalled. recycle then returns the parcel to the pool.
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OrderEditModel received = OrderEditModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The id, amount, line count, quantity and variant id must all survive the round trip.
        assertEquals("9100", received.getOrderDetailsEntity().getOrder_Id());
        assertEquals(1710.45, received.getOrderDetailsEntity().getOrder_Amt(), 0.001);
        assertEquals(1, received.getOrderProductEntityList().size());
        assertEquals("12", received.getOrderProductEntityList().get(0).getQuantity());
        assertEquals("201", received.getOrderProductEntityList().get(0).getVariant_Id());
    }

    @Test
    public void aFixedUnitPriceSlabAndItsRemainderTakeGstOnce() {
        Scheme scheme = new Scheme();
        // Scheme 601 bills on unit price with a quantity-based benefit; the product is tied to it
        // and its GST raised to 18 %.
        scheme.setSchemeId("601");
        scheme.setSchBilledAmount("unit price");
        scheme.setSchBenefitDiscountType("Quantity");
        Order order = order();
        order.getProductVariantInventoryEntity().setSchemeId("601");
        order.getProductVariantInventoryEntity().setGst("18");
        // The cart is opened before the scheme rows are stored. The later quantity change still
        // applies them, so slabs are looked up when the quantity changes.
        NewCartActivity cart = openCart(order);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        dao.insertScheme(Arrays.asList(scheme));
        // 50 off each block of 10, 20 off a remainder of 1 to 9
        dao.insertSchemeDetails(Arrays.asList(slab("1", "10", "10", "50"), slab("2", "1", "9", "20")));
        // 13 splits into one block of 10 (50 off) and a remainder of 3 (20 off). 1300 − 70 = 1230,
        // and 1230 x 1.18 = 1451.4.
        cart.itemAddQuantity(order.getProductVariantInventoryEntity(), 13, 0);
        // 13 x 100 less 50 + 20, with 18 % GST
        assertEquals(1451.4, cart.totalPrice, 0.001);
    }

    private static SchemeDetails slab(String id, String minimum, String maximum, String discount) {
        // Every slab belongs to scheme 601 and gives a Fixed discount over the quantity range from
        // minimum to maximum.
        SchemeDetails slab = new SchemeDetails();
        slab.setId(id);
        slab.setSchemeId("601");
        slab.setMinimum(minimum);
        slab.setMaximum(maximum);
        slab.setDiscount(discount);
        slab.setDiscountType("Fixed");
        return slab;
    }

    /** The seed's products, custom prices and schemes, as the sync's Product group stores them. */
    private GeneralDao syncProducts() throws Exception {
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<Object> groups = new ArrayList<>();
        // Requests the MobileSync table structure from the stub server. JobServer.into collects
        // each response into groups, and the next line waits until one arrives.
        CRMNetworkUtil.loadGetTableStructureData(context, JobServer.into(groups), 1050, false, "MobileSync");
        JobServer.await(() -> !groups.isEmpty());
        // The first collected item is a retrofit Response, and its body is stored as the sync
        // table entries.
        dao.syncDataEntity(new ArrayList<>(((retrofit2.Response<List<SyncDataEntity>>) groups.get(0)).body()));
        // loadProduct then syncs the Product group, using the stored MobileSync entry for it.
        CRMNetworkSyncUtil.loadProduct(context, true, dao.getSingleSyncData("MobileSync", "Product"), dao);
        // Syncing counts as done only when every Product table reports sync status "2" and scheme
        // details with id "1" are stored. Prices and schemes are therefore in place before a list
        // reads them.
        JobServer.await(() -> {
            for (SyncDataEntity table : dao.getSyncData("Product")) {
                if (!"2".equals(table.getSyncStatus())) {
                    return false;
                }
            }
            return dao.getSchemeDetails("1") != null;
        });
        return dao;
    }

    /** rahul's products, custom prices and schemes, and his clients 301 (ordering) and 302. */
    private GeneralDao syncRahulsProducts() throws Exception {
        // Logs in as rahul first, then empties the tables so only his sync fills them.
        JobServer.login(context, "rahul", "rahul@123");
        EmptyDatabase.clear();
        GeneralDao dao = syncProducts();
        // Both clients are stored as companies, the type the tests' intents pass for the ordering
        // and source clients.
        for (String id : new String[]{"301", "302"}) {
            ClientEntity client = new ClientEntity();
            client.setClientId(id);
            client.setClientType("Company");
            dao.insertClientData(Arrays.asList(client));
        }
        return dao;
    }

    @Test
    public void clientsCustomPriceAndItsSchemePriceTheLine() throws Exception {
        syncRahulsProducts();
        // as the order dialog of client 301's row opens the products, ordered from 302
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, NewProductList.class).putExtra("clientId", "301").putExtra("clientIdSource", "302")
                .putExtra("client_type", "Company").putExtra("client_type_source", "Company").putExtra("orderType", 0)
                .putExtra("fromMyData", true).putExtra("isFromActivityFlow", true).putExtra("avoid_dialog", true);
        NewProductList list = Robolectric.buildActivity(NewProductList.class, intent).setup().get();
        // Waits for the list to load all five synced variants before searching them.
        JobServer.await(() -> list.allProductVariantEntityArrayList.size() == 5);
        int tea = 0;
        // Finds the index of variant 201 by walking the loaded list.
        while (!"201".equals(list.allProductVariantEntityArrayList.get(tea).getVariantId())) {
            tea++;
        }
        // the seed's Sunrise Tea 250 g: 110 listed, 105 for client 301, TEA10 takes 10 % off 10 or more
        list.addProduct(list.allProductVariantEntityArrayList, tea, 12, 1);
        list.openCartActivity();
        // 12 x 105 = 1260, less 10 % is 1134, and 5 % GST brings it to 1190.7. At the listed 110
        // the total would be 1247.4, so the client's custom price is what counts.
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // 12 x 105 less 10 %, with 5 % GST
        assertEquals(1190.7, cart.totalPrice, 0.001);
    }

    private static OrderProductEntity line(String variantId, String productId, int quantity, String unitPrice) {
        // Every line belongs to order 9100 and carries its quantity as a string; the other fields
        // are fixed.
        return new OrderProductEntity("9100", productId, String.valueOf(quantity), unitPrice, "102", "", "", "", "5", variantId, "Regular", "");
    }

    @Test
    public void anEditedOrderOfTwoLinesKeepsItsSchemeAndItsBillNoAndRemark() throws Exception {
        GeneralDao dao = syncRahulsProducts();
        // client 301's order 9100 from 302, as the server's copy is stored: Sunrise Tea x12 at 105
        // (TEA10) and Spice Mix x9 at 55
        OrderDetailsEntity stored = new OrderDetailsEntity("9100", "301", 1710.45, 2, "102");
        // The header records order type purchase, a bill number and a remark, which the
        // place-order dialog must show again.
        stored.setVAT2ApplicableOn("A9100");
        stored.setServiceTaxApplicableOn("302");
        stored.setOrderType("purchase");
        stored.setBillNo("B-77");
        stored.setOrderRemarks("Deliver Monday");
        dao.insertProductOrderData(stored);
        dao.insertOrderProductData(Arrays.asList(line("201", "1", 12, "105"), line("205", "4", 9, "55")));
        // as the previous orders' Edit order opens it
        Intent intent = new Intent(context, NewProductList.class).putExtra("clientId", "301").putExtra("clientIdSource", "302")
                .putExtra("client_type", "Company").putExtra("client_type_source", "Company").putExtra("orderType", 0)
                .putExtra("fromMyData", true).putExtra("order_id", "9100").putExtra("edit_order", true);
        NewProductList list = Robolectric.buildActivity(NewProductList.class, intent).setup().get();
        // Opening in edit mode loads both stored lines into the list's map, and the test waits for
        // that before changing anything.
        JobServer.await(() -> list.orderLinkedHashMap.size() == 2);
        int tea = 0;
        while (!"201".equals(list.allProductVariantEntityArrayList.get(tea).getVariantId())) {
            tea++;
        }
        // Setting the tea to 20 replaces its 12 rather than adding to it, as the total below
        // shows.
        list.addProduct(list.allProductVariantEntityArrayList, tea, 20, 1);
        list.openCartActivity();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // An edit opens the cart with request code 2022 instead of 1111.
        assertEquals(2022, started.requestCode);
        // 20 x 105 = 2100, less 10 % is 1890. Adding 495 for the spice mix gives 2385, and 2385 x
        // 1.05 = 2504.25.
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class, started.intent).setup().get();
        // 20 x 105 less 10 % and 9 x 55, each with 5 % GST
        assertEquals(2504.25, cart.totalPrice, 0.001);
        cart.findViewById(R.id.place_order).performClick();
        // Placing an edited order first shows a dialog pre-filled with the stored bill number and
        // remark.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("B-77", ((EditText) dialog.findViewById(R.id.bill_no)).getText().toString());
        assertEquals("Deliver Monday", ((EditText) dialog.findViewById(R.id.remark_edit_text)).getText().toString());
    }
}
