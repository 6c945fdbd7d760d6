/*
 * These Robolectric tests drive the order, godown and stock screens against a stub server and a
 * Room database. The stub server is started once for the class, and the database tables are
 * cleared before each test. Each test seeds local rows through the shared dao, or logs in through
 * JobServer and has AppAreasTest place an order on the server. It then builds a screen with the
 * extras its caller would pass and waits in JobServer.await for the asynchronous load. Finally it
 * taps rows or buttons and checks the next started activity, the shown counts, or what the server
 * kept. readBackOrders is public and static so that ReceiveOrderWiseProductListActivityTest can
 * reuse the same read-back.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.printer.BluetoothActivity;
import com.eltatia.stubserver.AppAreasTest;
import com.eltatia.stubserver.StubServer;

import org.json.JSONObject;
import com.eltatia.utils.CRMBillGenerateUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.OrderTypeEnum;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderStockScreensTest {
    /**
     * The Robolectric application context, used both to open the Room database and to address
     * every Intent built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reassigned in clearTables after the tables are wiped, so every seeding helper writes into an
     * empty database.
     */
    private GeneralDao dao;

    /**
     * Runs once before any test in the class; later tests call StubServer.start() again only to
     * reach the returned server's lastKept record.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void clearTables() {
        // The tables are cleared before the dao is taken, so rows from an earlier test cannot
        // inflate the item counts that later waits expect.
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
    }

    /**
     * Under Robolectric a RecyclerView has no children until it is measured and laid out, so
     * findViewHolderForAdapterPosition would find no holder without the two calls above it. The
     * 1000x2000 bounds leave room for the first rows.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main thread, such as an activity start, before the
        // caller reads shadowOf(activity).getNextStartedActivity().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sunrise Tea's two variants (201, 202) in the local product table. */
    private void storeSunriseTeaVariants() {
        ArrayList<ProductVariantEntity> variants = new ArrayList<>();
        // Both variants share product 1, so a screen listing the local variants shows exactly two
        // rows.
        for (String id : new String[]{"201", "202"}) {
            ProductVariantEntity variant = new ProductVariantEntity();
            variant.setVariantId(id);
            variant.setProductId("1");
            variant.setProductName("Sunrise Tea");
            variants.add(variant);
        }
        dao.insertProductVariantData(variants);
    }

    /** Godowns (inventory types of the client's type) as the godown pickers list them. */
    private void storeGodowns(String... dbFields) {
        // The godown rows carry the same type, "Company", in both isDisplay and clientType, and
        // are filed under the PRODUCTLISTING page. Each dbField string serves as the row's id, its
        // db field and its display name.
        ClientEntity client = new ClientEntity();
        client.setClientId("301");
        client.setClientType("Company");
        dao.insertClientData(Collections.singletonList(client));
        List<DynamicFormContent> godowns = new ArrayList<>();
        for (String dbField : dbFields) {
            DynamicFormContent godown = new DynamicFormContent();
            godown.setId(dbField);
            godown.setPageName("PRODUCTLISTING");
            godown.setIsDisplay("Company");
            godown.setClientType("Company");
            godown.setDbFeild(dbField);
            godown.setDisplayName(dbField);
            godowns.add(godown);
        }
        dao.insertDynamicFormContent(godowns);
    }

    /**
     * Exactly one godown is seeded, which matches the single-row wait in pickGodown. is_return is
     * forwarded so that the two tests below can compare where the same pick leads.
     */
    private Intent godownScreen(boolean isReturn) {
        storeGodowns("Main_Godown");
        return new Intent(context, GodownTypeActivity.class).putExtra("clientId", "301").putExtra("is_return", isReturn);
    }

    /**
     * Waits until the list shows exactly one godown, so callers must have seeded exactly one. It
     * then taps row 0 and returns the intent that the screen started, or null if none was started.
     */
    private Intent pickGodown(Intent intent) throws Exception {
        GodownTypeActivity activity = Robolectric.buildActivity(GodownTypeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        JobServer.await(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickedGodownOpensItsInventory() throws Exception {
        // Without a return, the picked godown leads to its inventory. The godown row travels as
        // the parcelable target_type, and clientId is passed through unchanged.
        Intent next = pickGodown(godownScreen(false));
        assertEquals(InventoryProductList.class.getName(), next.getComponent().getClassName());
        assertEquals("Main_Godown", ((DynamicFormContent) next.getParcelableExtra("target_type")).getDbFeild());
        assertEquals("301", next.getStringExtra("clientId"));
    }

    @Test
    public void godownPickedForAReturnOpensTheProductList() throws Exception {
        // With is_return true, the same pick opens NewProductList instead of InventoryProductList.
        Intent next = pickGodown(godownScreen(true));
        assertEquals(NewProductList.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickedDivisionGoesLowerCaseToTheProductListWithTheCallersExtras() throws Exception {
        // A single po-list entry in group "Division" named "West" is stored. The assertion below
        // expects it to arrive as "west" in the divisionTargetType extra.
        GeneralDataPoListEntity division = new GeneralDataPoListEntity();
        division.setGroupName("Division");
        division.setName("West");
        dao.poList(Collections.singletonList(division));
        Intent intent = new Intent(context, DivisionTypeActivity.class).putExtra("clientId", "301").putExtra("orderType", 0);
        DivisionTypeActivity activity = Robolectric.buildActivity(DivisionTypeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        JobServer.await(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductList.class.getName(), next.getComponent().getClassName());
        assertEquals("west", next.getStringExtra("divisionTargetType"));
        assertEquals("301", next.getStringExtra("clientId"));
    }

    @Test
    public void productListGalleryShowsTheClientsOrderFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, NewProductList.class).putExtra("clientId", "301").putExtra("orderType", 0)
                .putExtra("isFromActivityFlow", true).putExtra("avoid_dialog", true);
        NewProductList products = Robolectric.buildActivity(NewProductList.class, intent).setup().get();
        // The gallery click is expected to start ViewOrderImagesActivity. Its intent is then
        // reused below to build that screen, so the gallery receives exactly the extras the
        // product list sent.
        products.findViewById(R.id.ic_gallery).performClick();
        Intent gallery = shadowOf(products).getNextStartedActivity();
        assertEquals(ViewOrderImagesActivity.class.getName(), gallery.getComponent().getClassName());

        ViewOrderImagesActivity activity = Robolectric.buildActivity(ViewOrderImagesActivity.class, gallery).setup().get();
        RecyclerView files = activity.findViewById(R.id.recyc_visiting_card);
        // the seed's one file of client 301
        JobServer.await(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
    }

    /** An order by image queues its photo for upload as the photo's bytes, under the order's client. */
    @Test
    public void imageOrderQueuesItsPhotoAsBytesUnderTheClient() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        java.io.File photo = new java.io.File(context.getFilesDir(), "order.png");
        // Writes the three bytes 1, 2, 3; their Base64 form is "AQID", which the assertion
        // searches for in the queued JSON.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        com.eltatia.bean.FileBean bean = new com.eltatia.bean.FileBean();
        bean.setFileName("order.png");
        bean.setFile(photo.getPath());
        List<Object> answer = new ArrayList<>();
        // JobServer.into(answer) adds to answer when the call reports back, so the wait on a
        // non-empty list marks the point where the queue row should exist.
        CRMOfflineDataUtil.createImageOrderAndPost(context, JobServer.into(answer), "", "0", "0", "301", "", "purchase", "", "301", "",
                new ArrayList<>(), bean, false, false, false, false, false, "", "", false, null);
        JobServer.await(() -> !answer.isEmpty());
        String queued = "";
        // Keeps the JSON of the last queued row whose target is FileUpload/FileUploadByMobile. If
        // there is no such row, queued stays "" and the assertion fails.
        for (com.eltatia.dbGoogleRoom.entities.DataStorageEntity row : dao.getDataStorageEntity()) {
            queued = "FileUpload/FileUploadByMobile".equals(row.getTargetUrl()) ? row.getDataJsonValue() : queued;
        }
        // The queued JSON is passed as the failure message, so a failing run shows what was
        // actually queued.
        assertTrue(queued, queued.contains("\"clientId\":\"301\"") && queued.contains("AQID"));
    }

    /** With PaginationOnlineProducts the order screen reads through the child DAO: the synced products, their stock fetched one by one. */
    @Test
    public void paginationModeListsTheProducts() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        AdminSetting pagination = new AdminSetting();
        // Only the setting's type is set; its presence in the admin settings table is what puts
        // the screen into pagination mode for this test.
        pagination.setType("PaginationOnlineProducts");
        dao.adminSetting(Collections.singletonList(pagination));
        storeSunriseTeaVariants();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, NewProductList.class).putExtra("clientId", "306").putExtra("orderType", 0)
                .putExtra("isFromActivityFlow", true).putExtra("avoid_dialog", true);
        NewProductList activity = Robolectric.buildActivity(NewProductList.class, intent).setup().get();
        RecyclerView products = activity.findViewById(R.id.product_list);
        // Two items means both Sunrise Tea variants, 201 and 202, were read through the pagination
        // path.
        JobServer.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
    }

    @Test
    public void stockTransferOffersOnlyTheOtherGodownsAndOpensTheInventoryWithBoth() throws Exception {
        // The "from" list shows both godowns. Once the first one is tapped, the "to" list shows
        // only the other, which is why the wait below expects exactly one row.
        storeGodowns("Main_Godown", "Van_Godown");
        Intent intent = new Intent(context, GodownStockTransferTypeActivity.class).putExtra("clientId", "301");
        GodownStockTransferTypeActivity activity = Robolectric.buildActivity(GodownStockTransferTypeActivity.class, intent).setup().get();
        RecyclerView from = activity.findViewById(R.id.recycler_view);
        RecyclerView to = activity.findViewById(R.id.recycler_view_to);
        JobServer.await(() -> from.getAdapter().getItemCount() == 2);
        tapRow(from, 0);
        JobServer.await(() -> to.getAdapter().getItemCount() == 1);
        tapRow(to, 0);
        // The second tap opens a dialog; its submit button is what starts the inventory screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InventoryProductList.class.getName(), next.getComponent().getClassName());
        DynamicFormContent source = next.getParcelableExtra("target_type");
        DynamicFormContent target = next.getParcelableExtra("target_type_to_godown");
        // The source and target godowns are passed as separate extras and must differ, because the
        // "to" list left out the godown picked as the source.
        assertNotEquals(source.getDbFeild(), target.getDbFeild());
    }

    @Test
    public void inventoryOfAGodownListsTheProducts() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        storeSunriseTeaVariants();
        storeGodowns("Main_Godown");
        // as HomeFragment's van unload opens the godowns of the working place
        Intent picked = pickGodown(new Intent(context, GodownTypeActivity.class).putExtra("clientId", "301")
                .putExtra("select_category", "Regular").putExtra("inventory_type", "Van Unload:stockout:-2"));
        // The intent started by the godown pick is used as is, so the inventory screen runs on
        // exactly the extras GodownTypeActivity forwarded, including inventory_type.
        InventoryProductList activity = Robolectric.buildActivity(InventoryProductList.class, picked).setup().get();
        RecyclerView products = activity.findViewById(R.id.product_list);
        JobServer.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
    }

    /** The extras NewCartActivity opens the orders list with once an order is placed. */
    private Intent afterOrderPlaced(Class<?> screen, String clientId) {
        // orderType carries the ordinal of OrderTypeEnum.PURCHASE rather than the enum itself.
        return new Intent(context, screen).putExtra("clientId", clientId).putExtra("ClientType", "Company")
                .putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal()).putExtra("fromHomePage", false).putExtra("fromMyData", false)
                .putExtra("isVenSales", false);
    }

    @Test
    public void previousOrdersListTheClientsServerOrders() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        AppAreasTest.placeOrder(context, "ORD-304-1", "304");
        // The local database is emptied after the order is placed, so the single row awaited below
        // can only come from the server.
        EmptyDatabase.clear();
        // as the order-placed page's back opens it: the client's orders read from the server
        Intent intent = afterOrderPlaced(PreviousNewOrdersActivity.class, "304").putExtra("perform_back", true);
        PreviousNewOrdersActivity activity = Robolectric.buildActivity(PreviousNewOrdersActivity.class, intent).setup().get();
        RecyclerView orders = activity.findViewById(R.id.recycler_view);
        JobServer.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
    }

    @Test
    public void dmsOrderListCountsTheOrderInItsTabs() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        AppAreasTest.placeOrder(context, "ORD-305-1", "305");
        // the list NewCartActivity opens instead for company 183
        DMSOrderList activity = Robolectric.buildActivity(DMSOrderList.class, afterOrderPlaced(DMSOrderList.class, "305")).setup().get();
        TextView pending = activity.findViewById(R.id.pending_txt);
        // the pending count follows the list's filter, which runs off the main thread
        JobServer.await(() -> pending.getText().toString().equals("Pending (1)"));
        // All is read only after Pending has settled at 1, so the assertion does not race the
        // background filter.
        assertEquals("All (1)", ((TextView) activity.findViewById(R.id.all_txt)).getText().toString());
    }

    /** A division pick filters the same download again, as an offline date choice does; the counts stay. */
    @Test
    public void dmsOrderListCountsStayOnAnotherFilterPass() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        AppAreasTest.placeOrder(context, "ORD-307-1", "307");
        DMSOrderList activity = Robolectric.buildActivity(DMSOrderList.class, afterOrderPlaced(DMSOrderList.class, "307")).setup().get();
        TextView pending = activity.findViewById(R.id.pending_txt);
        JobServer.await(() -> pending.getText().toString().equals("Pending (1)"));
        RecyclerView orders = activity.findViewById(R.id.recycler_view);
        // A one-element array serves as a flag the completion lambda can set. The lambda runs once
        // the filter pass with constraint "temp" has finished.
        boolean[] done = new boolean[1];
        ((android.widget.Filterable) orders.getAdapter()).getFilter().filter("temp", count -> done[0] = true);
        JobServer.await(() -> done[0]);
        // After a second filter pass over the same orders, Pending stays at 1 and Billed at 0, so
        // the counts are not added to again.
        assertEquals("Pending (1)", pending.getText().toString());
        assertEquals("Billed (0)", ((TextView) activity.findViewById(R.id.done_txt)).getText().toString());
    }

    @Test
    public void printOfASeededOrderOpensThePrinterScreen() throws Exception {
        JobServer.login(context, "meena", "meena@123");
        // her order 5670 of 03/12/2024 read back as the list's custom range from 01/01/2024 does
        List<Object> answers = new ArrayList<>();
        // The order details and the order lines are loaded one after the other; each call adds one
        // answer, so the waits on sizes 1 and 2 make sure the second load starts only after the
        // first has reported.
        CRMNetworkUtil.loadOrderDetails(context, "308", "01/01/2024", CRMStringUtil.getCurrentDateMMDDYYYY(), JobServer.into(answers), false);
        JobServer.await(() -> answers.size() == 1);
        CRMNetworkUtil.loadOrderProduct(context, "308", "01/01/2024", CRMStringUtil.getCurrentDateMMDDYYYY(), JobServer.into(answers), false);
        JobServer.await(() -> answers.size() == 2);
        DMSOrderList activity = Robolectric.buildActivity(DMSOrderList.class, afterOrderPlaced(DMSOrderList.class, "308")).setup().get();
        RecyclerView orders = activity.findViewById(R.id.recycler_view);
        JobServer.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        // This method lays the list out itself instead of calling tapRow, because the click goes
        // to the row's print_order button, not to the row.
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 2000);
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.print_order).performClick();
        // The printer screen starts asynchronously. peekNextStartedActivity waits without
        // consuming the intent, which getNextStartedActivity then takes.
        JobServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BluetoothActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentHistoryListsTheClientsPayments() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        // as the orders list's payment button opens it; the seed's one payment of client 306
        Intent intent = new Intent(context, PaymentHistoryActivity.class).putExtra("clientId", "306");
        PaymentHistoryActivity activity = Robolectric.buildActivity(PaymentHistoryActivity.class, intent).setup().get();
        RecyclerView payments = activity.findViewById(R.id.recycler_view);
        JobServer.await(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void onlineProductSearchShowsTheServersMatchingProducts() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, NewProductVariantOnlineList.class).putExtra("clientId", "306").putExtra("orderType", 0)
                .putExtra("isFromActivityFlow", true).putExtra("avoid_dialog", true).putExtra("search_text", "Tea");
        NewProductVariantOnlineList activity = Robolectric.buildActivity(NewProductVariantOnlineList.class, intent).setup().get();
        RecyclerView products = activity.findViewById(R.id.product_list);
        // the seed's two variants of Sunrise Tea
        JobServer.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        products.measure(0, 0);
        products.layout(0, 0, 1000, 2000);
        TextView name = products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_name);
        // startsWith allows the row to add text after the product name; the shown text is also the
        // failure message.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Sunrise Tea"));
    }

    /** The client's orders and their lines read back from the server, as the orders list's refresh does. */
    public static void readBackOrders(Context context, String clientId) throws Exception {
        List<Object> answers = new ArrayList<>();
        String from = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        String to = CRMStringUtil.getCurrentDateMMDDYYYY();
        CRMNetworkUtil.loadOrderDetails(context, clientId, from, to, JobServer.into(answers), false);
        JobServer.await(() -> answers.size() == 1);
        CRMNetworkUtil.loadOrderProduct(context, clientId, from, to, JobServer.into(answers), false);
        JobServer.await(() -> answers.size() == 2);
    }

    @Test
    public void billOfAnOrderReadBackFromTheServerIsFoundByTheAppsOrderId() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        AppAreasTest.placeOrder(context, "ORD-301-B", "301");
        readBackOrders(context, "301");
        // the orders list shares the bill of its row by the app's own id; the stored copy is the
        // server's, under the server's id, and its line is the server's only
        String bill = CRMBillGenerateUtil.onGetBill(context, "ORD-301-B", true, true, "*");
        assertTrue(bill, bill.contains("Sunrise Tea"));
        OrderDetailsEntity order = dao.getOrderDetails("ORD-301-B");
        // The order is found by the app's id. Its lines are then read by its stored Order_Id and
        // VAT2ApplicableOn, and exactly one line is expected, the server's.
        assertEquals(1, dao.getOrderProductEntity(order.getOrder_Id(), order.getVAT2ApplicableOn()).size());
    }

    @Test
    public void stockAuditOfACounterShowsTheStockTheServerKeeps() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        ArrayList<ProductVariantEntity> variants = new ArrayList<>();
        // Variants 201 and 203 each belong to their own product, so the audit lists two products.
        for (String id : new String[]{"201", "203"}) {
            ProductVariantEntity variant = new ProductVariantEntity();
            variant.setVariantId(id);
            variant.setProductId(id);
            variant.setProductName("Product " + id);
            variants.add(variant);
        }
        dao.insertProductVariantData(variants);
        // as the stock audit dialog opens it for client 301 and the type "Stock Audit"
        Intent intent = new Intent(context, InventoryProductList.class).putExtra("clientId", "301").putExtra("select_category", "Regular")
                .putExtra("inventory_type", "stock audit:audit:0").putExtra("title", "Inventory/Stock Audit/Shree Ganesh Stores");
        InventoryProductList activity = Robolectric.buildActivity(InventoryProductList.class, intent).setup().get();
        // the seed's audit of 8 of variant 201 at client 301
        JobServer.await(() -> activity.productArrayList.size() == 2 && activity.productArrayList.get(0).getInhand().equals("8"));
    }

    @Test
    public void cancelledOrderReachesTheServerWithItsRemark() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        AppAreasTest.placeOrder(context, "ORD-301-C", "301");
        readBackOrders(context, "301");
        // as the orders list's cancel does, by the app's own order id, then the next upload pass
        List<Object> answers = new ArrayList<>();
        // The order is cancelled by the app's id with a remark; the callback's single answer marks
        // that the cancel has finished locally.
        CRMOfflineDataUtil.performOrderCancel(context, JobServer.into(answers), "ORD-301-C", "customer changed mind");
        JobServer.await(() -> answers.size() == 1);
        assertEquals("TRUE", dao.getOrderDetails("ORD-301-C").getIsDeleted());
        // The upload pass is given a null callback, so completion is detected by the local queue
        // table becoming empty.
        CRMNetworkUtil.uploadProductOrderIntoServer(context, null);
        JobServer.await(() -> dao.getDataStorageEntity().isEmpty());
        JSONObject kept = new JSONObject(StubServer.start().lastKept("Order_Dtls"));
        // The server's last kept order row carries the app's id as CustomOrderId, together with
        // the deleted flag and the remark.
        assertEquals("ORD-301-C", kept.getString("CustomOrderId"));
        assertEquals("TRUE", kept.getString("IsDeleted"));
        assertEquals("customer changed mind", kept.getString("OrderRemarks"));
    }
}
