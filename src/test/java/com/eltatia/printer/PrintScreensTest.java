/*
 * Tests the printer, payment and chooser screens under Robolectric. Most tests log in, store admin
 * settings, company details, two clients and today's sale in the Room database, open
 * PreviousNewOrdersActivity for customer 301 and tap a button in the sale's row. They then check
 * the started intent, or feed it to a printer activity whose Bluetooth socket writes into memory.
 * The tables are emptied before and after every test, and StubServer is started once for the
 * class. Other tests drive the client chooser dialogs through submitChooser and a Wi-Fi printer
 * through a loopback server socket.
 */
package com.eltatia.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.GodownStockTransferTypeActivity;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.SomeEarlierMerchantActivity;
import com.eltatia.activities.TesterTypeActivity;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.DialogUtilTester;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Printing and sharing a past sale's bill, paying an amount, and the tester and inventory choosers. */
@RunWith(RobolectricTestRunner.class)
public class PrintScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken from the database's getInstance, with a new dao field for each test instance.
     * EmptyDatabase.clear keeps the data of different tests apart.
     */
    private final GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    @After
    public void clearTables() {
        EmptyDatabase.clear();
    }

    /**
     * A visible admin setting of the given type. A test turns a feature on by storing one of these
     * for it.
     */
    private static AdminSetting setting(String type) {
        AdminSetting setting = new AdminSetting();
        setting.setType(type);
        setting.setIsVisible("1");
        return setting;
    }

    /**
     * The phone number is "9000000" followed by the id, so client 302 gets 9000000302. The
     * WhatsApp share test expects that number with +91 in front.
     */
    private static ClientEntity client(String id, String name) {
        ClientEntity client = new ClientEntity();
        client.setClientId(id);
        client.setClientName(name);
        client.setPhoneNumber("9000000" + id);
        return client;
    }

    /** The clients stored on the phone: the customer 301 and the store 302. */
    private final List<ClientEntity> clients = new ArrayList<>(Arrays.asList(client("301", "Anil Traders"), client("302", "Sunrise Store")));

    /** Today's sale of 2 × 100 at 18% GST by store 302 to client 301, as the order sync keeps it. */
    private void storeTodaysSale() {
        // The clients are inserted here, not where the list is built, so a test can edit the list
        // first: remove the customer, set a source, or add a client.
        dao.insertClientData(clients);
        OrderDetailsEntity order = new OrderDetailsEntity();
        order.setOrder_Id("ORD-7001");
        // VAT2ApplicableOn holds the order id. ServiceTaxApplicableOn holds client id 302, which
        // the print test expects to come out as store_name.
        order.setVAT2ApplicableOn("ORD-7001");
        order.setClient_Id("301");
        order.setServiceTaxApplicableOn("302");
        order.setOrderType("sale");
        // 2 × 100 = 200, plus 18% GST of 36, gives 236.
        order.setOrder_Amt(236);
        order.setBillNo("B-17");
        // Today's date and time in this English-locale pattern, so the sale carries the current
        // date.
        order.setOrder_Date(new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date()));
        dao.insertProductOrderData(order);
        OrderProductEntity line = new OrderProductEntity();
        line.setOrder_Id("ORD-7001");
        line.setProduct_Id("501");
        line.setVariant_Id("601");
        line.setProduct_Name("Sunrise Tea");
        line.setQuantity("2");
        line.setUnit_Price("100");
        line.setGST("18");
        line.setVariant_Name("250g");
        // 18% of 200 = 36. Half of it, 18, is what the Vega bill prints as SGST.
        line.setGST_VALUE("36");
        // 2 × 100 = 200 before GST.
        line.setWithoutGSTAmt("200");
        dao.insertOrderProductData(line);
    }

    /** The print button of today's sale in the client's order list, as a salesman taps it. */
    private Intent printFromOrderList(String... settings) throws Exception {
        // The print button always goes through tapOnTodaysSale, which also stores the printer
        // setting.
        PreviousNewOrdersActivity orders = tapOnTodaysSale(R.id.print_order, settings);
        return shadowOf(orders).getNextStartedActivity();
    }

    /**
     * The order of steps matters: log in, store the settings, company data and sale, and only then
     * open the list, so the screen reads them all when it loads.
     */
    private PreviousNewOrdersActivity tapOnTodaysSale(int button, String... settings) throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        // myorder_printer is stored for every test. Each extra type is stored with its own
        // adminSetting call.
        dao.adminSetting(Collections.singletonList(setting("myorder_printer")));
        for (String type : settings) {
            dao.adminSetting(Collections.singletonList(setting(type)));
        }
        CompanyDetailData company = new CompanyDetailData();
        company.setPhone("020-4000401");
        company.setWebsite("www.sunrise.example");
        company.setEmail("care@sunrise.example");
        // Company contact details saved offline. The Bluetooth bill prints the phone number as its
        // customer care line.
        SessionUtil.addCompanyDataOffline(context, Collections.singletonList(company));
        storeTodaysSale();
        // Opens the order list for customer 301 with orderType 1.
        Intent intent = new Intent(context, PreviousNewOrdersActivity.class).putExtra("clientId", "301").putExtra("orderType", 1);
        PreviousNewOrdersActivity orders = Robolectric.buildActivity(PreviousNewOrdersActivity.class, intent).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // The list loads asynchronously. Exactly one row, the stored sale, is expected.
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Layout gives position 0 a view holder, so its button can be found and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The button id picks the action: print or WhatsApp share.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        return orders;
    }

    /** A paired Bluetooth printer; returns what reaches its serial port. */
    private ByteArrayOutputStream pairedPrinter() throws Exception {
        return pairedPrinter(BluetoothClass.Device.Major.UNCATEGORIZED);
    }

    /**
     * Grants the Bluetooth permissions, makes one named device of the given major class the only
     * bonded device, and gives the RFCOMM socket created for it an output stream that copies every
     * byte into the returned buffer.
     */
    private ByteArrayOutputStream pairedPrinter(int deviceClass) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The name "Printer" set on the next line is the title pickPrinter later selects.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        // BluetoothClass is built through its int constructor by reflection.
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, deviceClass)));
        // The printer is the only device in the default adapter's bonded set.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The socket is created with the UUID used when the output stream is attached below.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // Both write methods only copy into printed and never call super, so the unconnected pipe
        // is never written to.
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }

            // Does nothing, so a flush after printing does not touch the unconnected pipe.
            @Override
            public void flush() {
            }
        });
        return printed;
    }

    /** The shown client chooser dialog. */
    private static Dialog chooser() {
        // Among all shown dialogs, the client chooser is the one holding a submit_inventory view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.submit_inventory) != null) {
                return dialog;
            }
        }
        // Fails the test when no shown dialog has the submit view.
        throw new AssertionError("no client chooser shown");
    }

    /** Picks the paired printer in the screen's printer menu. */
    private static void pickPrinter(Activity activity) {
        // The menu item carries the pairing id and the title "Printer", the name given to the
        // paired device.
        RoboMenuItem item = new RoboMenuItem(R.id.pairing);
        item.setTitle("Printer");
        // Selecting it through onContextItemSelected works the same as picking the printer from
        // the screen's context menu.
        activity.onContextItemSelected(item);
    }

    @Test
    public void printButtonOfASaleOpensTheBillPrinterWithTheOrder() throws Exception {
        // No extra settings, so this is the default bill printer route.
        Intent print = printFromOrderList();
        assertEquals(BluetoothActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("B-17", print.getStringExtra("bill_no"));
        assertEquals("Sunrise Store", print.getStringExtra("store_name"));
        assertEquals("Anil Traders", print.getStringExtra("customer_name"));
        // No payment is stored with the sale, and the mode comes through as "Cash".
        assertEquals("Cash", print.getStringExtra("payment_mode"));
        Order line = print.<Order>getParcelableArrayListExtra("printData").get(0);
        // The line amount with GST equals the order total of 236.
        assertEquals(236.0, line.getAmountWithGST(), 0.001);
        // 100 plus 18% gives an MRP of 118, passed as a string.
        assertEquals("118", line.getProduct().getPrimaryMrpValue());
    }

    @Test
    public void printOfASaleToACustomerNotOnThePhoneFetchesTheCustomerFirst() throws Exception {
        // Removes customer 301 before anything is stored, so only store 302 is on the phone.
        clients.remove(0);
        PreviousNewOrdersActivity orders = tapOnTodaysSale(R.id.print_order);
        // Fetching the customer is asynchronous, so the test waits until an activity has been
        // started.
        JobServer.await(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent print = shadowOf(orders).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), print.getComponent().getClassName());
        // The name and email can only come from the server, because the customer was never stored.
        assertEquals("Shree Ganesh Stores", print.getStringExtra("customer_name"));
        assertEquals("shree@shop.example", print.getStringExtra("customer_email"));
    }

    @Test
    public void billPrinterPrintsTheOrderOnThePairedPrinter() throws Exception {
        Intent print = printFromOrderList();
        ByteArrayOutputStream printed = pairedPrinter();
        // Built from the captured intent, so the activity gets the same bill extras.
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class, print).setup().get();
        pickPrinter(activity);
        // The printer is picked first, so the bill goes to the shadow socket from pairedPrinter.
        activity.onPrintBill(null); // the Print Bill button

        // ISO-8859-1 maps every byte to exactly one character, so the raw printer bytes read back
        // without loss.
        String bill = printed.toString(StandardCharsets.ISO_8859_1.name());
        assertTrue(bill, bill.contains("Bill              : B-17"));
        assertTrue(bill, bill.contains("Customer Name     : Anil Traders"));
        assertTrue(bill, bill.contains("Sunrise Tea"));
        // The quantity 2 is printed zero-padded as "02".
        assertTrue(bill, bill.contains("GRAND TOTAL| 02 |"));
        assertTrue(bill, bill.contains("Customer Care No.    : 020-4000401"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hsnBillPrintsEachItemRowOnce() throws Exception {
        Intent print = printFromOrderList();
        // The company id is saved after the intent is built but before BluetoothActivity starts,
        // so the activity reads 68 when it is created.
        SessionUtil.saveCompanyId("68", context);
        ByteArrayOutputStream printed = pairedPrinter();
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class, print).setup().get();
        pickPrinter(activity);
        activity.onPrintBill(null); // the Print Bill button

        String bill = printed.toString(StandardCharsets.ISO_8859_1.name());
        // Splitting on " | 02 |" gives two parts when the item row appears once. A repeated row
        // would give three or more.
        assertEquals(bill, 2, bill.split(" \\| 02 \\|").length);
    }

    @Test
    public void billPrinterRefusedBluetoothDoesNotAskAgain() throws Exception {
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class, printFromOrderList()).setup().get();
        // The denial is passed in as the result for request code 1000.
        activity.onRequestPermissionsResult(1000, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new int[]{PackageManager.PERMISSION_DENIED});
        // The last recorded permission request must still carry code 1000.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void vanSaleBillNamesTheCustomersSourceAsTheStore() throws Exception {
        // The customer's source is set to 303 and client 303 is added before storeTodaysSale
        // inserts the list.
        clients.get(0).setClientSource("303");
        clients.add(client("303", "City Mart"));
        // With DMSVansaleorderInvoice turned on, store_name is expected to be client 303's name,
        // not 302's.
        Intent print = printFromOrderList("DMSVansaleorderInvoice");
        assertEquals("City Mart", print.getStringExtra("store_name"));
        assertEquals("Anil Traders", print.getStringExtra("customer_name"));
    }

    @Test
    public void vegaBillPrinterPrintsTheOrderWithItsPayment() throws Exception {
        // The BillTemplate1 setting sends the print button to BluetoothVegaActivity instead.
        Intent print = printFromOrderList("BillTemplate1");
        assertEquals(BluetoothVegaActivity.class.getName(), print.getComponent().getClassName());
        ByteArrayOutputStream printed = pairedPrinter();
        BluetoothVegaActivity activity = Robolectric.buildActivity(BluetoothVegaActivity.class, print).setup().get();
        pickPrinter(activity);
        activity.onPrintBill(null); // the Print Bill button

        String bill = printed.toString(StandardCharsets.ISO_8859_1.name());
        assertTrue(bill, bill.contains("Bill              : B-17"));
        assertTrue(bill, bill.contains(" 1  | Sunrise Tea-250g | 100 | 18% | 02 |200"));
        // SGST is half of the 18% GST, 9.0%, and 9% of 200 = 18.
        assertTrue(bill, bill.contains("SGST @ 9.0% on 200        :Rs. 18"));
        // The grand total row shows quantity 02 and 236 = 200 + 36.
        assertTrue(bill, bill.contains("GRAND TOTAL               | 02 | 236"));
        // The amount paid equals the order total, 236.
        assertTrue(bill, bill.contains("Total Paid             :236"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void escPosBillPrinterSendsTheOrdersBillTextToTheChosenPrinter() throws Exception {
        Intent print = printFromOrderList();
        SessionUtil.saveCompanyId("245", context);
        // Company 245 with a device of the IMAGING major class. A list dialog is shown when the
        // activity is set up.
        ByteArrayOutputStream printed = pairedPrinter(BluetoothClass.Device.Major.IMAGING);
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class, print).setup().get();
        // Item 1 is clicked. With no device paired the list offers only "Default printer" at index
        // 0, so index 1 appears only when the printer is paired.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        activity.onPrintBill(null); // the Print Bill button
        // Printing goes on asynchronously, so the test waits until at least one byte arrives.
        JobServer.await(() -> printed.size() > 0);

        String bill = printed.toString(StandardCharsets.ISO_8859_1.name());
        assertTrue(bill, bill.startsWith("\u001B@"));
        assertTrue(bill, bill.contains("Order Details"));
        assertTrue(bill, bill.contains("Sunrise Tea"));
    }

    @Test
    public void escPosBillWithoutAPairedPrinterTellsThatNoPrinterWasFound() throws Exception {
        Intent print = printFromOrderList();
        SessionUtil.saveCompanyId("245", context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The permissions are granted, but no device is bonded, unlike in the test above.
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class, print).setup().get();
        // "Default printer", the only choice
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        activity.onPrintBill(null); // the Print Bill button
        // String.valueOf turns a missing toast into "null", so the condition stays false instead
        // of throwing.
        JobServer.await(() -> "No printer found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void whatsAppShareOfASaleSendsTheBillTextToTheChosenContact() throws Exception {
        // The sale_whats_app setting turns sharing on for the share button.
        PreviousNewOrdersActivity orders = tapOnTodaysSale(R.id.share_whats_app, "sale_whats_app");
        // The dialog lists the contacts as children of option_container. The first one is clicked.
        LinearLayout contacts = ShadowDialog.getLatestDialog().findViewById(R.id.option_container);
        contacts.getChildAt(0).performClick();

        Intent share = shadowOf(orders).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        String url = share.getDataString();
        // The phone number of store 302 follows +91.
        assertTrue(url, url.startsWith("https://api.whatsapp.com/send?phone=+919000000302&text="));
        assertTrue(url, url.contains("Bill              : B-17"));
        // Quantity 02, price 100, GST 36 and total 236, in one row of the bill text.
        assertTrue(url, url.contains("| 02 | 100 | 36 | 236"));
    }

    @Test
    public void paymentOfAnAmountOpensTheCheckoutForTheGatewaysOrderAndEndsUnpaid() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        // The amount and order id passed as the activity's extras.
        Intent intent = new Intent(context, SomeEarlierMerchantActivity.class).putExtra("value", 236.0).putExtra("order_id", "ORD-7001");
        SomeEarlierMerchantActivity activity = Robolectric.buildActivity(SomeEarlierMerchantActivity.class, intent).setup().get();
        // the key comes from the payment setting reloaded from the server, the order from the gateway
        JobServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The checkout intent carries its options as a JSON string in the OPTIONS extra.
        JSONObject options = new JSONObject(shadowOf(activity).getNextStartedActivity().getStringExtra("OPTIONS"));
        assertEquals("rzp_test_stubkey", options.getString("key"));
        assertTrue(options.getString("order_id").startsWith("order_"));
        // The 236.0 from the extras is read back as the int 236.
        assertEquals(236, options.getInt("amount"));

        // the checkout reports that nothing was paid
        activity.onPaymentError(0, "Payment cancelled");
        // onPaymentError is called directly, the way the checkout reports a failure. It should
        // finish the screen with RESULT_CANCELED and show the message as a toast.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens a client chooser with one counter stored, as the home screen's menu does, and submits
     * once the counter and the dialog's inventory types (as many as types) are shown; returns what
     * its submit starts.
     */
    private Intent submitChooser(Activity host, int types, Runnable open) throws Exception {
        // A client of type "Counter" is stored before the dialog opens, so the chooser can show
        // it.
        ClientEntity counter = client("301", "Anil Traders");
        counter.setClientType("Counter");
        dao.insertClientData(Collections.singletonList(counter));
        open.run();
        Dialog dialog = chooser();
        TextView counterName = dialog.findViewById(R.id.et_client_name);
        RecyclerView typeList = dialog.findViewById(R.id.stock_in_header_selection).findViewById(R.id.selection_layout);
        // A missing adapter counts as zero types, so a wait for 0 types can succeed before the
        // type list gets an adapter.
        JobServer.await(() -> "Anil Traders".contentEquals(counterName.getText())
                && (typeList.getAdapter() == null ? 0 : typeList.getAdapter().getItemCount()) == types);
        // Submitting with the counter shown starts the next screen. The shadow records it, and the
        // next line reads it.
        dialog.findViewById(R.id.submit_inventory).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void testerDialogOpensTheTesterTypesOfThePickedCounter() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Passing false opens the tester chooser. The same call with true opens stock transfer.
        Intent next = submitChooser(host, 0, () -> DialogUtilTester.showClientDialogBoxOnlyTester(host, "Tester", false));
        assertEquals(TesterTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Testerselected@InventoryType/Anil Traders", next.getStringExtra("title"));
        assertEquals("301", next.getStringExtra("clientId"));
        // The comments extra is checked as a literal, with the fields separated by "|".
        assertEquals("||||||selected@InventoryType||||", next.getStringExtra("comments"));
    }

    @Test
    public void stockTransferDialogOpensTheGodownsOfThePickedCounter() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Passing true routes the submit to GodownStockTransferTypeActivity.
        Intent next = submitChooser(host, 0, () -> DialogUtilTester.showClientDialogBoxOnlyTester(host, "Stock Transfer", true));
        assertEquals(GodownStockTransferTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Stock Transfer/Anil Traders", next.getStringExtra("title"));
        // No type is picked here, and inventory_type is "stock_transfer:stock_transfer:0".
        assertEquals("stock_transfer:stock_transfer:0", next.getStringExtra("inventory_type"));
        assertTrue(next.getBooleanExtra("stock_godown_transfer", false));
    }

    /** The inventory type "Damage" the choosers offer. */
    private void storeDamageType() {
        // Stored under subgroup product_inventory_type_tester, with display name "Damage" and menu
        // "DMG".
        AdminSetting damage = new AdminSetting();
        damage.setSubGroup("product_inventory_type_tester");
        damage.setDisplayName("Damage");
        damage.setMenu("DMG");
        damage.setCreatedBy("0");
        dao.adminSetting(Collections.singletonList(damage));
    }

    @Test
    public void inventoryChooserOfACounterOpensItsInventoryOfThePickedType() throws Exception {
        storeDamageType();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent next = submitChooser(host, 1, () -> DialogUtilTester.showClientDialogBox(host, "Inventory", "", "0"));
        assertEquals(InventoryProductList.class.getName(), next.getComponent().getClassName());
        assertEquals("InventoryTester/Damage/Anil Traders", next.getStringExtra("title"));
        // "Damage" and "DMG" come out lower-case as "damage:dmg:0".
        assertEquals("damage:dmg:0", next.getStringExtra("inventory_type"));
        assertEquals("||||||DMG||||", next.getStringExtra("comments"));
    }

    @Test
    public void inventoryChooserOfAFixedCounterOffersThatCounter() throws Exception {
        storeDamageType();
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // openInventoryList is given client 301 directly, and the chooser still has to show that
        // counter before submit.
        Intent next = submitChooser(host, 1, () -> CRMAppUtil.openInventoryList(host, "Inventory", "301", "0"));
        assertEquals(InventoryProductList.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("clientId"));
    }

    @Test
    public void wifiPrinterPrintsTheTestBillOnThePrinterAtTheTypedAddress() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Listens on port 9100 on the loopback address with a backlog of 5. try-with-resources
        // closes it at the end of the test, which makes accept throw and ends the accept thread.
        try (ServerSocket printer = new ServerSocket(9100, 5, InetAddress.getLoopbackAddress())) {
            // Accepting runs on its own thread, so the test thread can drive the activity at the
            // same time.
            Thread port = new Thread(() -> {
                try {
                    // Every connection gets its own reader thread, so connecting and then printing
                    // can each open a connection.
                    while (true) {
                        Socket connection = printer.accept();
                        // Copies whatever arrives until the app closes the connection and read
                        // returns -1.
                        new Thread(() -> {
                            byte[] buffer = new byte[1024];
                            try (InputStream in = connection.getInputStream()) {
                                for (int n; (n = in.read(buffer)) > 0; ) {
                                    // Reader threads write while the test thread reads. Both sides
                                    // lock printed.
                                    synchronized (printed) {
                                        printed.write(buffer, 0, n);
                                    }
                                }
                            } catch (IOException e) {
                                // the app closed the connection
                            }
                        }).start();
                    }
                } catch (IOException e) {
                    // the port is closed at the end of the test
                }
            });
            port.start();
            // Only the address is typed in, and the test listens on 9100.
            WiFiActivity activity = Robolectric.buildActivity(WiFiActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.edittext)).setText("127.0.0.1");
            // Connecting is asynchronous. The test waits for the alert whose message starts with
            // "Printer Connected".
            activity.onClickWifi(null); // the Connect button
            // String.valueOf turns a missing message into "null", so the check fails cleanly
            // instead of throwing.
            JobServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Printer Connected"));
            activity.onPrintBill(null); // the Print Bill button
            // "Thank you!" appearing means the end of the bill has arrived.
            JobServer.await(() -> {
                synchronized (printed) {
                    return printed.toString().contains("Thank you!");
                }
            });
            // The total line of the test bill, read after the wait above.
            assertTrue(printed.toString(), printed.toString().contains("TOTAL AMOUNT (Rs.)   550.00"));
        }
    }
}
