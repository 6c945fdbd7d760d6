/*
 * These Robolectric tests cover the order-wise receive and return screens against the stub server.
 * Each test starts and ends with an empty database. Each test either stores an order and its lines
 * through the dao, or places an order on the server and reads it back. It then opens the screen
 * with the caller's extras, taps plus or minus on the rows and submits. It checks the stored
 * received quantity, the record the server kept, or the activity's selectedProducts.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.stubserver.AppAreasTest;
import com.eltatia.stubserver.StubServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiveOrderWiseProductListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() {
        // Clearing before each test keeps rows from other test classes out of these lists.
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        // Clearing again afterwards keeps this class's orders out of the tests that run next.
        EmptyDatabase.clear();
    }

    /**
     * Works only on row 0, clicking a child view by id. The list is measured and laid out first so
     * that the view holder exists.
     */
    private static void tap(RecyclerView recyclerView, int id) {
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 2000);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedQuantityIsRecordedAsReceived() {
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).generalDao();
        OrderDetailsEntity order = new OrderDetailsEntity();
        order.setOrder_Id("PO1");
        // VAT2ApplicableOn is set to the order id because the check at the end reads the lines
        // with both keys equal to "PO1".
        order.setVAT2ApplicableOn("PO1");
        order.setClient_Id("301");
        order.setOrderType("purchase");
        dao.insertProductOrderData(order);
        OrderProductEntity line = new OrderProductEntity();
        line.setOrder_Id("PO1");
        line.setProduct_Id("1");
        line.setVariant_Id("201");
        line.setQuantity("5");
        line.setOp1("c1");
        dao.insertOrderProductData(line);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveOrderWiseProductListActivity.class)
                .putExtra("order_id", "PO1").putExtra("server_order_id", "S1").putExtra("client_id", "301")
                .putExtra("is_return", false).putExtra("purchase_tester", false).putExtra("divisionTargetType", "");
        ReceiveOrderWiseProductListActivity activity = Robolectric.buildActivity(ReceiveOrderWiseProductListActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // + twice, - once: one unit in the line's own godown bucket
        tap(recyclerView, R.id.ic_plus);
        tap(recyclerView, R.id.ic_plus);
        tap(recyclerView, R.id.ic_minus);
        activity.findViewById(R.id.submit).performClick();

        // The received quantity is read back from the stored line, so the result must have been
        // written to the database on submit, not just shown.
        assertEquals("1", dao.getOrderProductEntity("PO1", "PO1").get(0).getQuantityReceived());
    }

    @Test
    public void orderWiseReturnOfAnUploadedOrderReachesTheServer() throws Exception {
        JobServer.login(RuntimeEnvironment.getApplication(), "rahul", "rahul@123");
        AppAreasTest.placeOrder(RuntimeEnvironment.getApplication(), "ORD-301-R", "301");
        OrderStockScreensTest.readBackOrders(RuntimeEnvironment.getApplication(), "301");
        // Captured before the return is submitted, because afterwards lastKept("Order_Dtls")
        // returns the return record itself.
        String serverOrderId = new JSONObject(StubServer.start().lastKept("Order_Dtls")).getString("Order_Id");
        // as the orders list's return button opens it, by the app's own order id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnReceiveOrderWiseProductListActivity.class)
                .putExtra("order_id", "ORD-301-R").putExtra("is_return", true);
        ReturnReceiveOrderWiseProductListActivity activity = Robolectric.buildActivity(ReturnReceiveOrderWiseProductListActivity.class, intent).setup().get();
        tap(activity.findViewById(R.id.recycler_view), R.id.ic_plus);
        activity.findViewById(R.id.submit).performClick();
        // Finishing the activity is the sign that the submit has completed and the return has been
        // sent.
        JobServer.await(activity::isFinishing);

        JSONObject kept = new JSONObject(StubServer.start().lastKept("Order_Dtls"));
        assertEquals("InvoiceReturn", kept.getString("OrderType"));
        // The return is stored as type InvoiceReturn, and its QuotationID links it to the server's
        // id of the original order.
        assertEquals(serverOrderId, kept.getString("QuotationID"));
    }

    @Test
    public void aReturnRemarkStaysWithItsProductWhenItsRowIsReused() {
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).generalDao();
        OrderDetailsEntity order = new OrderDetailsEntity();
        order.setOrder_Id("SO1");
        order.setVAT2ApplicableOn("SO1");
        order.setClient_Id("301");
        dao.insertProductOrderData(order);
        // Two lines, for variants 201 and 202, each fully received (5 of 5) and each with its own
        // remark, so a mix-up between them would show.
        String[] remarks = {"Torn pack", "Wrong size"};
        for (int i = 0; i < 2; i++) {
            OrderProductEntity line = new OrderProductEntity();
            line.setOrder_Id("SO1");
            line.setProduct_Id("1");
            line.setVariant_Id(String.valueOf(201 + i));
            line.setQuantity("5");
            line.setQuantityReceived("5");
            line.setReturn_Desc(remarks[i]);
            dao.insertOrderProductData(line);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnReceiveOrderWiseProductListActivity.class)
                .putExtra("order_id", "SO1");
        ReturnReceiveOrderWiseProductListActivity activity = Robolectric.buildActivity(ReturnReceiveOrderWiseProductListActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.measure(0, 0);
        // The 4000 height lets both rows be laid out at once.
        recyclerView.layout(0, 0, 1000, 4000);
        // both products picked for return, each showing its remark
        for (int row = 0; row < 2; row++) {
            recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ic_plus).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Laid out again after each click, so that the next row's holder is still found.
            recyclerView.layout(0, 0, 1000, 4000);
        }
        // the first row's view reused for the second product, as when the list scrolls
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) recyclerView.getAdapter()).bindViewHolder(first, 1);

        OrderProductEntity firstProduct = activity.selectedProducts.keySet().iterator().next();
        // After the first product's view has shown the second product, the first product must
        // still carry its own remark, "Torn pack".
        assertEquals("Torn pack", firstProduct.getReturn_Desc());
    }
}
