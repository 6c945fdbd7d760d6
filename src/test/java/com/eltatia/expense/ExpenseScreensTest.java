/*
 * Robolectric tests drive the expense screens end to end: the list searched by a date range, the
 * detail screen a row opens, and the add and edit form. A stub server starts once for the class,
 * and each test begins with a fresh login. Some tests reroute AQuery's HTTP traffic with
 * AjaxCallback.setSSF, either to a factory that fails or to a local one-request-per-connection
 * server built by answerEveryRequestWith. Each such test calls setSSF(null) in a finally block so
 * the next test doesn't inherit the routing. The local server socket is kept in a field so the
 * @After method can close it, which also ends its serving thread.
 */
package com.eltatia.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.stubserver.StubServer;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpenseScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only answerEveryRequestWith sets this, so it stays null in tests that never start a local
     * server.
     */
    private ServerSocket answering;

    /**
     * Runs once, before any test, and before the per-test login that needs the server running.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Asha (101) has one expense in January 2024. */
    @Before
    public void login() throws Exception {
        // Runs before every test, so every screen built below starts with this user logged in.
        JobServer.login(context, "asha", "asha@123");
    }

    @After
    public void stopAnswering() throws IOException {
        // Closing the socket makes the serving thread's blocked accept throw, which returns from
        // its loop.
        if (answering != null) {
            answering.close();
        }
    }

    /**
     * Fills the two date fields with MM/dd/yyyy strings and taps search, then returns the list at
     * once, before any reply. Callers must therefore wait for its adapter before reading rows.
     */
    private RecyclerView listExpenses(MyExpenceActivity activity, String start, String end) {
        ((TextView) activity.findViewById(R.id.edit_startDate)).setText(start);
        ((TextView) activity.findViewById(R.id.edt_endDate)).setText(end);
        activity.findViewById(R.id.tv_search).performClick();
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void expensesOfTheRangeAreListedAndARowOpensItsDetail() throws Exception {
        MyExpenceActivity activity = Robolectric.buildActivity(MyExpenceActivity.class).setup().get();
        RecyclerView list = listExpenses(activity, "01/01/2024", "01/31/2024");
        // Waits until the search reply has set an adapter holding the single January expense.
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView binds view holders only during layout, so it is measured and laid out in
        // a 1000x2000 area first. Without this, findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("expenseId"));

        // The detail screen is built from the very intent the list started, so it receives the
        // same expenseId extra.
        ExpenseDetailActivity detail = Robolectric.buildActivity(ExpenseDetailActivity.class, next).setup().get();
        TextView total = detail.findViewById(R.id.tv_totalExpense);
        JobServer.await(() -> "240".equals(total.getText().toString()));
        assertEquals("Conveyance (Meter Reading)", ((TextView) detail.findViewById(R.id.tv_expenseName)).getText().toString());
        // one tap on Edit opens the edit form
        View edit = detail.findViewById(R.id.tv_edit);
        edit.measure(0, 0);
        edit.layout(0, 0, 200, 50);
        long now = SystemClock.uptimeMillis();
        // A DOWN at time now and an UP 50 ms later, both at (10,10) inside the 200x50 bounds set
        // above, make one tap through dispatchTouchEvent. Any touch handling on the view therefore
        // sees it, and not only its click listener.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // A View posts its click to the main looper on ACTION_UP, so the looper is idled before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddNewExpenseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchRefusedForAnEmptyDateKeepsTheListedRange() throws Exception {
        MyExpenceActivity activity = Robolectric.buildActivity(MyExpenceActivity.class).setup().get();
        RecyclerView list = listExpenses(activity, "01/01/2024", "01/31/2024");
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the end date cleared and searched again: refused with a toast
        listExpenses(activity, "01/01/2024", "");
        // The search is refused inside the click, with no wait, because the end date is empty.
        assertEquals("Please fill end date", ShadowToast.getTextOfLatestToast());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The row still opens with the range of the earlier accepted search. Start stays
        // 01/01/2024 and end stays 01/31/2024, not the refused empty end date.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("01/01/2024", next.getStringExtra("startDate"));
        assertEquals("01/31/2024", next.getStringExtra("endDate"));
    }

    @Test
    public void aNewExpenseIsSavedAndListedInItsRange() throws Exception {
        MyExpenceActivity expenses = Robolectric.buildActivity(MyExpenceActivity.class).setup().get();
        expenses.findViewById(R.id.img_addNewExpence).performClick();
        Intent add = shadowOf(expenses).getNextStartedActivity();
        AddNewExpenseActivity activity = Robolectric.buildActivity(AddNewExpenseActivity.class, add).setup().get();
        // A form opened for a new expense labels its button Save.
        assertEquals("Save", ((TextView) activity.findViewById(R.id.tv_saveData)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.img_totalExpense)).getDrawable());
        Spinner mode = activity.findViewById(R.id.sp_expenseName);
        // The expense-type spinner is filled from the server; five entries means the types have
        // loaded.
        JobServer.await(() -> mode.getAdapter() != null && mode.getAdapter().getCount() == 5);
        mode.setSelection(1);
        // Spinner selection callbacks are posted, so idling lets the form react to type 1 before
        // the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.edit_expanseDate)).setText("02/05/2024");
        ((TextView) activity.findViewById(R.id.edt_totalExpense)).setText("150");
        activity.findViewById(R.id.tv_saveData).performClick();
        // The form finishes only after the save is accepted, so this is the wait for success.
        JobServer.await(activity::isFinishing);

        // February 2024 has 29 days, so 02/01 to 02/29 covers the whole month, including the 02/05
        // expense just saved.
        RecyclerView list = listExpenses(expenses, "02/01/2024", "02/29/2024");
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anExpenseWithoutItsTotalIsNotSent() {
        AddNewExpenseActivity activity = Robolectric.buildActivity(AddNewExpenseActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edit_expanseDate)).setText("02/05/2024");
        activity.findViewById(R.id.tv_saveData).performClick();
        // Checked straight after the click with no wait: the missing total is flagged on its field
        // before any request is made.
        assertNotNull(((TextView) activity.findViewById(R.id.edt_totalExpense)).getError());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theGalleryOptionOpensTheGalleryOnceItsPermissionIsGranted() {
        AddNewExpenseActivity activity = Robolectric.buildActivity(AddNewExpenseActivity.class).setup().get();
        activity.findViewById(R.id.img_totalExpense).performClick();
        // "Choose from Gallery", then the media permission it asks for granted
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Robolectric records the permission request instead of showing a system prompt. The test
        // grants it and then calls onRequestPermissionsResult itself with the same request code
        // and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void anExpenseSavedAfterItsTypesFailedToLoadIsNotSent() throws Exception {
        // the network fails for AQuery's requests, as the type request does on a lost connection
        AjaxCallback.setSSF(JobServer.noNetwork());
        try {
            AddNewExpenseActivity activity = Robolectric.buildActivity(AddNewExpenseActivity.class).setup().get();
            // The low-connectivity message is read from resources so the check follows the app's
            // own text.
            String slow = activity.getString(R.string.low_internet_connectivity);
            JobServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && slow.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
            // Dismissed and kept so the dialog the save raises can be told apart from this one.
            android.app.AlertDialog typesFailed = ShadowAlertDialog.getLatestAlertDialog();
            typesFailed.dismiss();
            ((TextView) activity.findViewById(R.id.edit_expanseDate)).setText("02/05/2024");
            ((TextView) activity.findViewById(R.id.edt_totalExpense)).setText("150");
            activity.findViewById(R.id.tv_saveData).performClick();
            // A new dialog with the same message means the save checked the failed type load and
            // showed the warning again instead of sending.
            assertNotSame(typesFailed, ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(slow, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(activity.isFinishing());
        } finally {
            // Clearing the factory keeps later tests from inheriting the failing network.
            AjaxCallback.setSSF(null);
        }
    }

    /**
     * Points AQuery's requests at a server of the test's own that answers each with the given JSON
     * and keeps the bodies it is sent.
     */
    private List<String> answerEveryRequestWith(String json) throws IOException {
        // Shared between the serving thread, which appends, and the test, which reads, so appends
        // are synchronized on the list.
        List<String> bodies = new ArrayList<>();
        // Port 0 lets the system pick a free port; backlog 8; bound to loopback only.
        ServerSocket server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        answering = server;
        Thread serving = new Thread(() -> {
            // Serves one request per connection, and answers with Connection: close, until the
            // socket is closed.
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    ByteArrayOutputStream head = new ByteArrayOutputStream();
                    // Reads one byte at a time until the blank line that ends the headers, so no
                    // body byte is consumed here. ISO-8859-1 maps each byte to one char, so the
                    // CRLFCRLF check is exact; end of stream also stops it.
                    for (int b; !head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                        head.write(b);
                    }
                    // A request with no Content-Length header, such as a GET, is taken as having
                    // an empty body.
                    int length = 0;
                    for (String line : head.toString("ISO-8859-1").split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // The prefix content-length: is 15 characters, so substring(15) leaves
                            // just the number; matching is case-insensitive through toLowerCase.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    byte[] body = new byte[length];
                    for (int n = 0; n < length; ) {
                        // read may return fewer bytes than asked, so reading repeats until length
                        // bytes have arrived.
                        n += in.read(body, n, length - n);
                    }
                    synchronized (bodies) {
                        bodies.add(new String(body, StandardCharsets.UTF_8));
                    }
                    // Content-Length is the UTF-8 byte count of the JSON, which can exceed its
                    // char count when the text has non-ASCII characters.
                    byte[] answer = json.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(answer);
                    out.flush();
                } catch (IOException e) {
                    return;
                }
            }
        });
        // A daemon thread does not keep the JVM alive if a test leaves the socket open.
        serving.setDaemon(true);
        serving.start();
        AjaxCallback.setSSF(new SocketFactory() {
            @Override
            public Socket createSocket() {
                return new Socket();
            }

            @Override
            public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
                Socket socket = sock != null ? sock : new Socket();
                // The host and port AQuery asks for are ignored, so every request, whatever its
                // URL, reaches the local server.
                socket.connect(new InetSocketAddress(server.getInetAddress(), server.getLocalPort()));
                return socket;
            }

            @Override
            public boolean isSecure(Socket sock) {
                // Reporting the socket as not secure means no TLS layer is set up over it, so the
                // plain HTTP answers above are read as they are.
                return false;
            }
        });
        return bodies;
    }

    /** A new Food Expense form with its date and total filled in, the expense types loaded. */
    /** The edit form as the expense list opens it, once its expense types have loaded. */
    private static AddNewExpenseActivity editForm(Intent edit) throws InterruptedException {
        // Built from the caller's edit intent, so the form starts filled from its extras.
        AddNewExpenseActivity activity = Robolectric.buildActivity(AddNewExpenseActivity.class, edit).setup().get();
        Spinner mode = activity.findViewById(R.id.sp_expenseName);
        JobServer.await(() -> mode.getAdapter() != null && mode.getAdapter().getCount() == 5);
        // Lets work posted once the types arrived run before the caller changes fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private AddNewExpenseActivity filledFoodExpense() throws Exception {
        AddNewExpenseActivity activity = Robolectric.buildActivity(AddNewExpenseActivity.class).setup().get();
        Spinner mode = activity.findViewById(R.id.sp_expenseName);
        JobServer.await(() -> mode.getAdapter() != null && mode.getAdapter().getCount() == 5);
        // Type at index 1 of the five loaded types; the date and total are then filled so the form
        // is ready to save.
        mode.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.edit_expanseDate)).setText("02/05/2024");
        ((TextView) activity.findViewById(R.id.edt_totalExpense)).setText("150");
        return activity;
    }

    @Test
    public void anExpenseTheServerRefusesStaysOpenWithTheServersMessage() throws Exception {
        AddNewExpenseActivity activity = filledFoodExpense();
        try {
            // Flag 0 marks a refused save; its Message is what the form should show.
            answerEveryRequestWith("{\"Flag\":0,\"Message\":\"Expense date is outside the open period\"}");
            activity.findViewById(R.id.tv_saveData).performClick();
            // Waits for any toast, then checks it carries the server's message word for word.
            JobServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Expense date is outside the open period", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            AjaxCallback.setSSF(null);
        }
    }

    @Test
    public void aSaveTriedAgainAfterNoReplySendsEachImageOnce() throws Exception {
        AddNewExpenseActivity activity = filledFoodExpense();
        // Adds one 8x8 image named bill.jpg to the form before either save attempt.
        activity.encodeImageToString(3, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "bill.jpg", new ArrayList<>());
        try {
            // the first save gets no reply
            AjaxCallback.setSSF(JobServer.noNetwork());
            activity.findViewById(R.id.tv_saveData).performClick();
            // The failed first save shows an alert; dismissing it leaves the form open for the
            // retry.
            JobServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            assertFalse(activity.isFinishing());
            // the second is answered as saved
            List<String> sent = answerEveryRequestWith("{\"Flag\":1,\"Message\":\"True\"}");
            activity.findViewById(R.id.tv_saveData).performClick();
            JobServer.await(activity::isFinishing);
            // The retry's body is the first one the local server received. One entry in Files
            // shows the image was not added again by the retried save; a second append would give
            // 2.
            assertEquals(1, new JSONObject(sent.get(0)).getJSONArray("Files").length());
        } finally {
            AjaxCallback.setSSF(null);
        }
    }

    @Test
    public void anEditedExpenseWithALoneDecimalPointForItsTotalIsRefused() throws Exception {
        Intent edit = new Intent(context, AddNewExpenseActivity.class)
                .putExtra("edit", "edit").putExtra("expenseName", "Food Expense").putExtra("expenseID", "1")
                .putExtra("expenseReportId", "1").putExtra("expenseDate", "01/08/2024 18:00").putExtra("totalExpense", "240")
                .putExtra("description", "Lunch");
        AddNewExpenseActivity activity = editForm(edit);
        ((TextView) activity.findViewById(R.id.edt_totalExpense)).setText(".");
        activity.findViewById(R.id.tv_saveData).performClick();
        assertNotNull(((TextView) activity.findViewById(R.id.edt_totalExpense)).getError());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theDateAndTimePickersShownSurviveTheFormBeingRecreated() {
        ActivityController<AddNewExpenseActivity> controller = Robolectric.buildActivity(AddNewExpenseActivity.class).setup();
        controller.get().findViewById(R.id.edit_expanseDate).performClick();
        // Lets the tap's picker fragments be added and shown before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        // the phone turned while the pickers are shown
        AddNewExpenseActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment date = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        DialogFragment time = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("timePicker");
        DatePickerDialog datePicker = (DatePickerDialog) date.getDialog();
        // DatePicker months are zero-based, so month 1 is February. Together with 9:05 this should
        // give 2/5/2024 09:05: month and day without a leading zero, hour and minute padded.
        datePicker.updateDate(2024, 1, 5);
        // Calling onClick with BUTTON_POSITIVE acts as the OK press and runs the dialog's
        // listener. The text landing in the recreated activity's field shows the listeners were
        // rewired to it.
        datePicker.onClick(datePicker, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog timePicker = (TimePickerDialog) time.getDialog();
        timePicker.updateTime(9, 5);
        timePicker.onClick(timePicker, DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/5/2024 09:05", ((TextView) activity.findViewById(R.id.edit_expanseDate)).getText().toString());
    }

    @Test
    public void anEditedMeterExpenseWithALoneDecimalPointForItsStartReadingIsSent() throws Exception {
        Intent edit = new Intent(context, AddNewExpenseActivity.class)
                .putExtra("edit", "edit").putExtra("expenseName", "Conveyance (Meter Reading)").putExtra("expenseID", "1")
                .putExtra("expenseReportId", "1").putExtra("expenseDate", "01/08/2024 18:00").putExtra("totalExpense", "240")
                .putExtra("description", "Pune market visits").putExtra("startMenter", "1200").putExtra("endMeter", "1248")
                .putExtra("totalDistance", "48");
        AddNewExpenseActivity activity = editForm(edit);
        ((TextView) activity.findViewById(R.id.edt_startMeter)).setText(".");
        try {
            List<String> sent = answerEveryRequestWith("{\"Flag\":1,\"Message\":\"True\"}");
            activity.findViewById(R.id.tv_saveData).performClick();
            JobServer.await(activity::isFinishing);
            JSONObject body = new JSONObject(sent.get(0));
            // The lone point is sent as 0.0, the end reading as the number 1248, and ProcessFor
            // Update because the form was opened for edit.
            assertEquals("0.0", body.getString("StartMeter"));
            assertEquals(1248.0, body.getDouble("EndMeter"), 0);
            assertEquals("Update", body.getString("ProcessFor"));
        } finally {
            AjaxCallback.setSSF(null);
        }
    }
}
