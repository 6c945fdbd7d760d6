/*
 * Opens the order, return, van-unload, payment and customer dialogs of DialogUtilOrderSale on a
 * themed AppCompatActivity. Each test fills in a dialog, presses its button and checks what
 * follows: the map handed to the click listener, the intent that opens NewProductList, or the
 * stored payment row. The dialogs load client data and store rows on a background pool and answer
 * on the main looper, so tests wait with await before reading. Each test starts from an emptied
 * database holding retailer C1, whose source is distributor D1, and every expected pair comes from
 * those two rows.
 */
package com.eltatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.R;
import com.eltatia.activities.NewProductList;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilOrderSaleTest {

    private AppCompatActivity activity;
    private GeneralDao dao;
    /**
     * answer[0] holds the map or response and answer[1] the request code; answer[1] stays null
     * until a callback arrives.
     */
    private final Object[] answer = new Object[2];

    @Before
    public void setUp() {
        EmptyDatabase.clear();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup so that the views are inflated with an AppCompat theme, which
        // AppCompatActivity requires when it is created.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        dao = CRMGoogleRoomDatabase.getInstance(activity).generalDao();
        // the retailer C1 orders from its source D1
        dao.insertClientData(Arrays.asList(client("C1", "Shop A", "Retailer", "D1"), client("D1", "Dist One", "Distributor", "")));
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    private static ClientEntity client(String id, String name, String type, String source) {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setClientId(id);
        clientEntity.setClientName(name);
        clientEntity.setClientType(type);
        clientEntity.setClientSource(source);
        return clientEntity;
    }

    /** The dialogs load and store on a background pool and answer on the main looper. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, idling the main looper each round, then fails with "no
        // answer" if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /**
     * Takes the dialog just shown and waits until the source name is filled in, which shows that
     * D1 was found as C1's source.
     */
    private Dialog openPlaceOrderDialogWithSourceLoaded() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView source = dialog.findViewById(R.id.distributor_name);
        await(() -> source.getText().length() > 0);
        assertEquals("Dist One", source.getText().toString());
        return dialog;
    }

    /**
     * With a listener, submitting passes a map to onSubmitClick under 3001: the order is for C1,
     * from its source D1, with C1's name and the typed bill number, and the dialog closes.
     */
    @Test
    public void placeOrderFromTheProductListReportsClientSourceAndBillUnder3001() throws Exception {
        DialogUtilOrderSale.showPlaceOrderDialog(activity, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                answer[0] = object;
                answer[1] = requestCode;
            }

            @Override
            public void onDismiss(int requestCode) {
            }
        }, "C1", "", false, OrderTypeEnum.PURCHASE.ordinal());
        Dialog dialog = openPlaceOrderDialogWithSourceLoaded();
        ((EditText) dialog.findViewById(R.id.bill_no)).setText("B-7");
        dialog.findViewById(R.id.submit_order).performClick();

        assertEquals(3001, answer[1]);
        Map<?, ?> map = (Map<?, ?>) answer[0];
        assertEquals("C1", map.get("order_for"));
        assertEquals("D1", map.get("order_from"));
        assertEquals("Shop A", map.get("store_name"));
        assertEquals("B-7", map.get("bill_no"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void placeOrderFromAScreenOpensTheProductListForTheChosenPair() throws Exception {
        // With no listener and the screen flag true, submitting starts NewProductList instead,
        // carrying the pair C1 and D1, D1's type and the purchase order type.
        DialogUtilOrderSale.showPlaceOrderDialog(activity, null, "C1", "", true, "0", "", "");
        Dialog dialog = openPlaceOrderDialogWithSourceLoaded();
        dialog.findViewById(R.id.submit_order).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductList.class.getName(), intent.getComponent().getClassName());
        assertEquals("C1", intent.getStringExtra("clientId"));
        assertEquals("D1", intent.getStringExtra("clientIdSource"));
        assertEquals("Distributor", intent.getStringExtra("client_type_source"));
        assertEquals(OrderTypeEnum.PURCHASE.ordinal(), intent.getIntExtra("orderType", -1));
        assertTrue(intent.getBooleanExtra("fromMyData", false));
    }

    /**
     * Shared by the return and van-unload tests: it waits for the source, presses submit_inventory
     * and checks that NewProductList was started.
     */
    private Intent submitReturnDialog() throws InterruptedException {
        Dialog dialog = openPlaceOrderDialogWithSourceLoaded();
        dialog.findViewById(R.id.submit_inventory).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductList.class.getName(), intent.getComponent().getClassName());
        // an order screen, not the view-only stock report
        assertFalse(intent.hasExtra("stockInventoryTitle"));
        return intent;
    }

    @Test
    public void returnOfARowOpensTheProductListForTheCounterBackToItsSource() throws Exception {
        DialogUtilOrderSale.showReturnOrderDialog(activity, dao, "0", "C1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invoice)).setText("INV-5");
        ((TextView) dialog.findViewById(R.id.bill_date)).setText("12/10/2026");
        // A return runs from the counter C1 back to D1, so C1 is the client and D1 the source, and
        // the typed invoice goes out as order_id_return.
        Intent intent = submitReturnDialog();
        assertEquals(OrderTypeEnum.RETURN.ordinal(), intent.getIntExtra("orderType", -1));
        assertEquals("C1", intent.getStringExtra("clientId"));
        assertEquals("D1", intent.getStringExtra("clientIdSource"));
        assertEquals("INV-5", intent.getStringExtra("order_id_return"));
    }

    @Test
    public void vanUnloadOpensTheProductListFromTheVanToTheClientItGoesBackTo() throws Exception {
        DialogUtilOrderSale.showVanUnloadOrderDialog(activity, dao, "0", "C1");
        // Van unload reverses the return's pair: D1 becomes the client and C1 the source, each
        // with its own type.
        Intent intent = submitReturnDialog();
        assertEquals(OrderTypeEnum.VAN_UNLOAD.ordinal(), intent.getIntExtra("orderType", -1));
        assertEquals("D1", intent.getStringExtra("clientId"));
        assertEquals("Distributor", intent.getStringExtra("client_type"));
        assertEquals("C1", intent.getStringExtra("clientIdSource"));
        assertEquals("Retailer", intent.getStringExtra("client_type_source"));
    }

    private final CRMResponseListener paymentListener = new CRMResponseListener() {
        @Override
        public void onResponse(Object response, int requestCode) {
            answer[0] = response;
            answer[1] = requestCode;
        }

        @Override
        public void onFail(String message, int requestCode) {
        }
    };

    @Test
    public void paymentIsStoredUnsyncedForUploadAndAnswered2207() throws Exception {
        // The order total is 500 and the payment 200, which fits, and Cash is expected as the mode
        // when none is picked.
        DialogUtilOrderSale.openPaymentDialog(activity, "ORD1", "500", "C1", paymentListener, "0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.paid_amount)).setText("200");
        dialog.findViewById(R.id.submit_payment).performClick();
        await(() -> answer[1] != null);

        // The listener hears 2207, and the row is stored unsent so that a later upload sends it.
        assertEquals(2207, answer[1]);
        List<PaymentDetails> rows = dao.getPaymentDetailsByCustomOrderId("ORD1");
        assertEquals(1, rows.size());
        assertEquals("200", rows.get(0).getPaid_Amt());
        assertEquals("Cash", rows.get(0).getPayment_Mode());
        assertFalse(rows.get(0).isSync());
    }

    @Test
    public void paymentAboveWhatRemainsIsRefused() throws Exception {
        // A payment of 600 exceeds the 500 total, so the partial-payment toast must show, the
        // dialog must stay open and no row may be written.
        DialogUtilOrderSale.openPaymentDialog(activity, "ORD2", "500", "C1", paymentListener, "0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.paid_amount)).setText("600");
        dialog.findViewById(R.id.submit_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.partial_payment_message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, dao.getPaymentDetailsByCustomOrderId("ORD2").size());
    }

    @Test
    public void registrationTileOffersTheStoredCustomersAndThePickedOneGetsASaleList() {
        // Three clients exist but only the Customer-type one is offered, and picking it opens
        // NewProductList for that client.
        dao.insertClientData(Arrays.asList(client("K1", "Walk-in Ravi", "Customer", "")));
        DialogUtilOrderSale.showCustomerSelection(activity);
        LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.option_container);
        assertEquals(1, options.getChildCount());
        options.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewProductList.class.getName(), next.getComponent().getClassName());
        assertEquals("K1", next.getStringExtra("clientId"));
    }
}
