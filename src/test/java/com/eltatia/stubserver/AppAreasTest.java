/*
 * Drives each area of the app end to end against StubServer: location, files, conversations and
 * the scheduler, expenses, the status feed, notifications, the version check, field activities,
 * punches, beats, widgets, addresses, reports, orders, payments, returns and client lookup. Each
 * test writes through the app's own helpers (CRMNetworkUtil, CRMAqueryWay, CRMVolleyNetworkUtil,
 * CRMOfflineDataUtil) and reads back through the same helpers or ConversionHelper parsers. Each
 * test logs in first, because the session id kept in SessionUtil goes on every request. Answers
 * reach a plain list through a listener, and await drains the Robolectric main looper until one
 * arrives. placeOrder is static and shared by the order, payment and widget tests.
 */
package com.eltatia.stubserver;

import static com.eltatia.JobServer.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.eltatia.JobServer;
import com.eltatia.adapters.ReturnOrderAdapter;
import com.eltatia.bean.AlongWithBean;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.ClientHistoryBean;
import com.eltatia.bean.DashboardBean;
import com.eltatia.bean.ExpenseBean;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.NotificationBean;
import com.eltatia.bean.PaymentHistoryBean;
import com.eltatia.bean.ReportsBean;
import com.eltatia.bean.ReturnOrderBean;
import com.eltatia.bean.TeamSchedulerBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Writes then reads per area of the server's stand-in through the app's own network code
 * (CRMNetworkUtil, CRMAqueryWay, CRMVolleyNetworkUtil) and its parsers, logged in as asha.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAreasTest {
    /**
     * The Robolectric application; the helpers use it to reach SessionUtil's stored session and
     * the Room database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so all tests share one server and the data
        // earlier tests leave on it.
        StubServer.start();
    }

    /**
     * Callbacks are posted to the main looper, so each round idles it before sleeping 50 ms. 400
     * rounds give about 20 seconds before the assertion fails. The oldest answer is removed, so
     * one list can serve several calls made one after another, each await taking its own answer.
     */
    private Object await(List<Object> answers) throws InterruptedException {
        for (int i = 0; i < 400 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(!answers.isEmpty());
        return answers.remove(0);
    }

    private void login() throws Exception {
        // Most tests act as asha; the others call the two-argument form for meena or rahul.
        login("asha", "asha@123");
    }

    private void login(String user, String password) throws Exception {
        List<Object> answers = new ArrayList<>();
        // The login answer is cast to JSONObject and handed to loginProcess, which keeps the
        // session that later requests read through SessionUtil.
        CRMNetworkUtil.loginUser(context, user, password, false, into(answers), "device-2");
        try {
            CRMBuildQueries.loginProcess((JSONObject) await(answers), context);
        } catch (IllegalStateException noPlayServices) {
            // its last step asks Firebase for the device token (set up by the start driver's
            // Device); the session is kept before it
        }
    }

    /** A form post through CRMVolleyNetworkUtil; the answer's text. */
    private String post(String path, String... keyValues) throws Exception {
        // SessionId goes in before the caller's pairs, so a pair with the same key would replace
        // it.
        Map<String, String> form = new HashMap<>();
        form.put("SessionId", SessionUtil.getSessionId(context));
        // keyValues is read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.put(keyValues[i], keyValues[i + 1]);
        }
        List<Object> answers = new ArrayList<>();
        CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + path, form, into(answers), false, 1);
        // The Volley form call answers with the raw response text, which callers parse as a JSON
        // object or array.
        return (String) await(answers);
    }

    @Test
    public void locationIsReadBackAsTheEmployeesLatest() throws Exception {
        login();
        // The current time, in the app's own format, makes this the employee's most recent
        // location, so it is the one row read back.
        String now = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
        JSONArray locations = new JSONArray().put(new JSONObject().put("Emp_Id", "101").put("Client_Id", "0").put("Battery", "77")
                .put("AddressType", "ON").put("Cordinates", "18.5,73.8").put("Location", "FC Road, Pune, Maharashtra").put("LocationTime", now));
        List<Object> answers = new ArrayList<>();
        // The empty String array and false are passed exactly as the assertions below need them;
        // the answer is awaited only to keep the read after the write.
        CRMNetworkUtil.updateLocationStatus(context, locations, false, new String[0], into(answers));
        await(answers);
        // Reads the status for employee 101; Battery must come back as the battery status, and the
        // city must be Pune, taken from the Location text.
        CRMAqueryWay.hitLocationStatusApi("101", 1, into(answers), context, false);
        List<LocationStatusBean> read = (List<LocationStatusBean>) await(answers);
        assertEquals(1, read.size());
        assertEquals("77", read.get(0).getBatteryStatus());
        assertEquals("Pune", read.get(0).getCity());
    }

    @Test
    public void uploadedFileIsInItsClientsFileCollection() throws Exception {
        login();
        JSONObject upload = new JSONObject().put("Files", new JSONArray().put(new JSONObject().put("ClientId", "306")
                .put("FileName", "card306.jpg").put("Category", "vcard").put("Status", "1").put("File", "aGVsbG8=")));
        List<Object> answers = new ArrayList<>();
        CRMAqueryWay.uploadSelfieeFileToServer(context, "u1", upload, into(answers), "Selfiee");
        await(answers);
        // Request code 1004 with client 306 fetches that client's file collection as a Retrofit
        // Response. The last entry is checked, since the new upload is expected at the end of the
        // list.
        CRMNetworkUtil.loadGetTableStructureData(context, into(answers), 1004, false, "306");
        List<GeneralCollectEntity> files = ((retrofit2.Response<List<GeneralCollectEntity>>) await(answers)).body();
        assertEquals("card306.jpg", files.get(files.size() - 1).getFile_Name());
    }

    @Test
    public void conversationIsInTheHistoryAndItsNextEventIsScheduled() throws Exception {
        login();
        // Both dates fall in a far-future month, so the scheduler query below for that month sees
        // only this conversation's two events.
        post("Client/SaveConversation", "Client_Id", "306", "Comm_Event", "Visit", "Next_Event", "Demo", "Comm_Date", "03/02/2031 10:00",
                "Next_Date", "03/05/2031 10:00", "Remark", "Met the owner");
        List<Object> answers = new ArrayList<>();
        CRMVolleyNetworkUtil.callTheVolleyTargetGetJSONArray(context, URLConstants.BASE_URL + "Client/GetClientHistory?Client_Id=306&Emp_Id=101",
                into(answers), false, 1);
        // The history answer arrives as an Object, so it is turned back into text before the
        // JSONArray is built. Index 0 must hold the conversation just saved.
        assertEquals("Met the owner", ConversionHelper.getClientHistory(new JSONArray(String.valueOf(await(answers)))).get(0).getRemark());
        List<TeamSchedulerBean> rows = ConversionHelper.getTeamSchedulerList(new JSONArray(post("Client/GetDetailsForTeamSchedular",
                "EmpList", "101", "StartDate", "03/01/2031", "EndDate", "03/31/2031")));
        // Two rows come back: the planned next event (Demo) first, then the logged visit (Visit).
        // TP, TS and Total are compared as strings exactly as the parser gives them.
        assertEquals(2, rows.size());
        assertEquals("Demo", rows.get(0).getEvent());
        assertEquals("1", rows.get(0).getTP());
        assertEquals("Visit", rows.get(1).getEvent());
        assertEquals("0", rows.get(1).getTS());
        assertEquals("1", rows.get(1).getTotal());
    }

    @Test
    public void expenseUpdateKeepsOneRowWithItsImage() throws Exception {
        login();
        // The body is a JSON object, not a form, so it uses the JSONObject overload of
        // callTheVolleyTarget and carries its own SessionID. ExpenseId "0" asks for a new expense.
        JSONObject expense = new JSONObject().put("SessionID", SessionUtil.getSessionId(context)).put("ExpenseId", "0").put("ExpenseReportId", "0")
                .put("ExpenseName", "Food Expense").put("ExpenseDate", "04/02/2031 13:00").put("TotalExpense", 150).put("Description", "Lunch")
                .put("Files", new JSONArray().put(new JSONObject().put("FileName", "bill.jpg").put("File", "aGVsbG8=").put("Status", "TotalExpense")));
        List<Object> answers = new ArrayList<>();
        CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Client/AddUpdateExpenseDetails", expense, into(answers), false, 1);
        // The answer carries the id the server gave the new expense, which the second call needs
        // to update it rather than add another.
        String id = ((JSONObject) await(answers)).getString("ExpenseId");
        // The second send changes only the total and sends no files. The read below checks that
        // this keeps one row at 180 and still has the first image.
        expense.put("ExpenseId", id).put("TotalExpense", 180).put("Files", new JSONArray());
        CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Client/AddUpdateExpenseDetails", expense, into(answers), false, 1);
        await(answers);
        // The month range covers the expense date, and ExpenseId "0" asks for every expense in it.
        JSONObject list = new JSONObject(post("Client/GetAllExpenseDataForMobile", "StartDate", "04/01/2031", "EndDate", "04/30/2031", "ExpenseId", "0"));
        List<ExpenseBean> expenses = ConversionHelper.getExpenseDetail(list.getJSONArray("ClientList"));
        assertEquals(1, expenses.size());
        assertEquals("180", expenses.get(0).getTotalExpense());
        // The file URL must end with the uploaded name, which shows the first send's image
        // survived an update that sent no files.
        assertTrue(expenses.get(0).getExpenseImageBeans().get(0).getFileURL().endsWith("/bill.jpg"));
    }

    @Test
    public void postedStatusIsInTheFeedAndASecondLikeTakesTheFirstBack() throws Exception {
        login();
        // The server answers Message "true" as a string, not a boolean.
        assertEquals("true", new JSONObject(post("dashboard/Add_Status", "Comments", "Visiting Nashik", "flag", "Team", "EmpList", "")).getString("Message"));
        // The newest update comes first, so index 0 of the "All" feed is the status just posted.
        String id = ConversionHelper.getDashBoardList(new JSONArray(post("Employee/GetUpdates", "MaxID", "0", "Update_Type", "All", "EmpList", "101"))).get(0).getId();
        // A first Like shows as flag "L" with one like on the status-only feed below.
        post("Update/Add_like_dislike", "UpdateID", id, "UpdateAction", "Like");
        DashboardBean liked = ConversionHelper.getDashBoardList(new JSONArray(post("Employee/GetUpdates", "MaxID", "0", "Update_Type", "Status", "EmpList", "101"))).get(0);
        assertEquals("Status", liked.getUpdateType());
        assertEquals("Visiting Nashik", liked.getEmpUpdates());
        assertEquals("L", liked.getFlag());
        assertEquals("1", liked.getLike());
        // A second Like on the same update removes the first. The third read, sent without
        // Update_Type, must show flag "NA".
        post("Update/Add_like_dislike", "UpdateID", id, "UpdateAction", "Like");
        assertEquals("NA", ConversionHelper.getDashBoardList(new JSONArray(post("Employee/GetUpdates", "MaxID", "0", "EmpList", "101"))).get(0).getFlag());
    }

    @Test
    public void historyCompanionsSayWhetherTheyJoined() throws Exception {
        login();
        List<Object> answers = new ArrayList<>();
        CRMVolleyNetworkUtil.callTheVolleyTargetGetJSONArray(context, URLConstants.BASE_URL + "Client/GetClientHistory?Client_Id=306&Emp_Id=101",
                into(answers), false, 1);
        List<ClientHistoryBean> history = ConversionHelper.getClientHistory(new JSONArray(String.valueOf(await(answers))));
        // The last history entry's first companion is the seeded one; IsJoin is a string, "false",
        // not a boolean.
        AlongWithBean rahul = history.get(history.size() - 1).getAlongWithBeen().get(0);
        assertEquals("Rahul Mehta", rahul.getEmpName());
        assertEquals("false", rahul.getIsJoin());
    }

    @Test
    public void notificationTimeIsTheAppsFormatAndReadingAllIsTheCallersOwn() throws Exception {
        login();
        // Marks every notification read for the caller only. The first read asserts that, and the
        // meena login below shows the change did not reach her.
        post("Notification/Modify_Noticification");
        assertTrue(ConversionHelper.getNotificationList(new JSONArray(post("Notification/GetNotifications", "PageNo", "0"))).get(0).isRead());
        // the notification to everyone stays unread for another employee
        login("meena", "meena@123");
        NotificationBean hers = ConversionHelper.getNotificationList(new JSONArray(post("Notification/GetNotifications", "PageNo", "0"))).get(0);
        assertTrue(!hers.isRead());
        // parse throws ParseException, failing the test, unless Time is in the ISO form with a
        // literal T.
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(hers.getTime());
    }

    /** HomeFragment.checkUpdateAvailable opens the update dialog from this answer: company 402 is a version ahead. */
    @Test
    public void appVersionCheckAnswersWithTheCompanysVersion() throws Exception {
        login("meena", "meena@123");
        List<Object> answers = new ArrayList<>();
        // The answer must be the version string itself, and checkAppVersion must also store it so
        // SessionUtil returns the same value.
        CRMAqueryWay.checkAppVersion(context, into(answers));
        assertEquals("157", await(answers));
        assertEquals("157", SessionUtil.getVersionCode(context));
    }

    @Test
    public void liveTrackingStartAndStopAreToasted() throws Exception {
        login();
        // Start and Stop for employee 102 are each expected to raise a toast. JobServer.await
        // polls until the latest toast has the matching text.
        CRMAqueryWay.sendPushNotificationToEmployee("102", "Start", context);
        JobServer.await(() -> "Live Location Start".equals(ShadowToast.getTextOfLatestToast()));
        CRMAqueryWay.sendPushNotificationToEmployee("102", "Stop", context);
        JobServer.await(() -> "Live Location Stop".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A location row as FieldActivityFragment.locationData builds it for an activity. */
    private JSONObject fieldActivityLocation(String eventId, String status) {
        // Type "fieldActivity" with the event id and status; the remaining arguments are fixed
        // values that the assertions do not depend on.
        LocationStatusEntity row = new LocationStatusEntity(context, "fieldActivity", eventId, status, null, 50, "ON", "Shivajinagar, Pune",
                "Robolectric", "1,1,1", "", "", "");
        // The source repeats the status (Checkin or CheckOut), as the activity screen sets it.
        row.setSource(status);
        row.setLocationTime(CRMStringUtil.getCurrentDateTime());
        // Converted by the same builder the app uses, so the server receives the app's own field
        // names.
        return CRMBuildQueries.getLocationStatusJSONObject(context, row);
    }

    private DynamicFormEvent fieldActivity(String eventId) throws Exception {
        List<Object> answers = new ArrayList<>();
        // Request code 7038 loads the activity list. The loop returns the first event with a
        // matching id, and a missing id fails with AssertionError rather than a null.
        CRMNetworkUtil.loadFieldfActivityData(context, into(answers), 7038, false);
        for (Object e : (Collection<?>) await(answers)) {
            if (((DynamicFormEvent) e).getEventID().equals(eventId)) {
                return (DynamicFormEvent) e;
            }
        }
        throw new AssertionError("no activity " + eventId);
    }

    @Test
    public void fieldActivityIsCheckedInThenOutOnTheReload() throws Exception {
        login();
        List<Object> answers = new ArrayList<>();
        // A Checkin row for event 4161 must flip IsCheckin to "1" on the next load.
        CRMNetworkUtil.updateLocationStatus(context, new JSONArray().put(fieldActivityLocation("4161", "Checkin")), false, new String[0], into(answers));
        await(answers);
        assertEquals("1", fieldActivity("4161").getIsCheckin());
        // The CheckOut row must turn the event Completed, with its check-in count at "1" from the
        // single check-in.
        CRMNetworkUtil.updateLocationStatus(context, new JSONArray().put(fieldActivityLocation("4161", "CheckOut")), false, new String[0], into(answers));
        await(answers);
        DynamicFormEvent done = fieldActivity("4161");
        assertEquals("Completed", done.getStatus());
        assertEquals("1", done.getChkInCount());
    }

    @Test
    public void punchInMakesTodayPresent() throws Exception {
        login();
        // as HomeFragment.locationData builds the working-hours ON punch at a place
        LocationStatusEntity punch = new LocationStatusEntity(context, "_On", "0", "", null, 60, "ON", "MG Road, Pune", "Robolectric", "1,1,1", "", "", "");
        List<Object> answers = new ArrayList<>();
        CRMNetworkUtil.updateLocationStatus(context, new JSONArray().put(CRMBuildQueries.getLocationStatusJSONObject(context, punch)), false,
                new String[0], into(answers));
        await(answers);
        // After the punch, today's leave status for the caller must read "P".
        CRMAqueryWay.leaveStatus(context, into(answers));
        assertEquals("P", await(answers));
    }

    @Test
    public void myBeatsAreReadWithTheirBeatClient() throws Exception {
        login();
        // Index 0 of asha's scheduled beats is the beat named here, parsed by the same reader the
        // home screen uses.
        assertEquals("Shivajinagar Tuesday", ConversionHelper.getTodaysBeatData(context,
                new JSONArray(post("Employee/GetScheduledBeatDetails", "Emp_Id", "101"))).get(0).getBeatName());
    }

    /** With My beats' beat type "1" only beats due on the day (their schedule) can be chosen, and a chosen one reads back as scheduled. */
    @Test
    public void beatsDueOnTheDayCanBeChosenAndReadBackChosen() throws Exception {
        login("rahul", "rahul@123");
        // A fixed Thursday is queried on purpose, so the result does not depend on the weekday the
        // test runs.
        String thursday = "12/17/2026";
        List<Object> answers = new ArrayList<>();
        BeatBean andheri = new BeatBean();
        andheri.setID(602);
        andheri.setEmp_Id(102);
        andheri.setScheduleBeat("1");
        // Adds beat 602 for employee 102, with ScheduleBeat "1", as today's beat; the answer is
        // awaited before reading back.
        CRMAqueryWay.addDeleteTodayBeat(context, Collections.singletonList(andheri), into(answers), 0);
        await(answers);
        List<BeatBean> beats = ConversionHelper.getTodaysBeatData(context,
                new JSONArray(post("Employee/GetScheduledBeatDetails", "Emp_Id", "102", "VisitDateTime", thursday)));
        StringBuilder read = new StringBuilder();
        // Each beat is flattened to its name, a space, then TodayBeat and ScheduleBeat joined with
        // no gap, ending with ';'.
        for (BeatBean beat : beats) {
            read.append(beat.getBeatName()).append(' ').append(beat.getTodayBeat()).append(beat.getScheduleBeat()).append(';');
        }
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // Kothrud Monday reads "00" because it is not due that Thursday. Andheri Thursday reads
        // TodayBeat "1", and ScheduleBeat "1" only when the run date is that same Thursday,
        // otherwise "0".
        assertEquals("Kothrud Monday 00;Andheri Thursday 1" + (today.equals(thursday) ? "1" : "0") + ";", read.toString());
    }

    /** HomeFragment's MTD list (FilterData "MTD") counts the month to date, whatever dates it sends. */
    @Test
    public void mtdWidgetsCountTheMonthToDate() throws Exception {
        login();
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date now = new Date();
        String first = new SimpleDateFormat("MM/01/yyyy", Locale.US).format(now);
        // Places a fresh order this month, so the counts below cannot all be zero; the time in the
        // id keeps it unique on every run.
        placeOrder(context, "MTD-" + now.getTime(), "306");
        // FilterData "MTD" is sent with an old January range, which the server must ignore.
        String mtd = new JSONObject(post("Widget/GetDeshBoardWidgetData", "DataView", "Counting", "FilterData", "MTD",
                "StartDate", "01/01/2024", "EndDate", "01/31/2024")).toString();
        String range = new JSONObject(post("Widget/GetDeshBoardWidgetData", "DataView", "Counting", "FilterData", "Custom",
                "StartDate", first, "EndDate", day.format(now))).toString();
        // The MTD answer must equal a Custom query from the first of this month to today, which
        // proves the sent dates were not used.
        assertEquals(range, mtd);
        // The third widget's value must be a whole number from 1 up, with no leading zero.
        assertTrue(ConversionHelper.getWidgetJsonData(new JSONObject(mtd)).get(2).getValue().matches("[1-9][0-9]*"));
    }

    /** A verified address (AddressVerification with its photo) is what the place check reads through Client/GetClient. */
    @Test
    public void verifiedAddressGivesThePlaceCheckItsCoordinates() throws Exception {
        login("meena", "meena@123");
        List<Object> answers = new ArrayList<>();
        // IsDefault "1", with coordinates and a photo name, makes this the verified default
        // address of client 308.
        JSONObject address = new JSONObject().put("Address_Id", "0").put("Client_Id", "308").put("IsDefault", "1")
                .put("Cordinates", "19.9975,73.7898").put("PhotoName", "vd.jpg").put("FullAddress", "7 College Road, Nashik");
        CRMAqueryWay.uploadAddressToServer(context, URLConstants.BASE_URL + "Client/Insert_Address_Master", "308", address, into(answers), "SaveAddress");
        await(answers);
        // Request code 1048 with the address loading message reads the client back as an
        // AddressBean, whose coordinates must be the ones just sent.
        CRMNetworkUtil.LoadSingleClientData(context, false, "308", into(answers), com.eltatia.R.string.loading_address, 1048, false);
        assertEquals("19.9975,73.7898", ((com.eltatia.bean.AddressBean) await(answers)).getCoordinates());
        JSONObject place = new JSONArray(post("Scheduler/GetEmployeeWorkingAreas")).getJSONObject(0);
        // The first working area must be verified ("1"), and its Lat must be the first part of the
        // sent Cordinates.
        assertEquals("1 19.9975", place.getString("IsVerified") + " " + place.getString("Lat"));
    }

    @Test
    public void submittedDailyReportIsInTheTeamReports() throws Exception {
        login();
        ReportsBean today = null;
        // Keeps the last Daily entry in the list; the ternary leaves the earlier pick in place for
        // other types. At least one Daily report is needed, or today stays null and the submit
        // line throws NullPointerException.
        for (ReportsBean r : ConversionHelper.getReportsList(new JSONArray(post("Report/GetReportingDates")))) {
            today = r.getReportType().equals("Daily") ? r : today;
        }
        String day = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        // Submits against that report's id, using the parameter key as the endpoint reads it.
        post("Report/SubmitReport", "ReportID", String.valueOf(today.getReportId()), "Desciption", "Covered Shivajinagar");
        // A team report for today's date only must come back dated today.
        assertEquals(day, ConversionHelper.getTeamReportsList(new JSONArray(post("Report/GetTeamReport", "Emp_Id", "101",
                "StartDate", day, "EndDate", day))).get(0).getReportDate());
    }

    /**
     * An order as the cart leaves it in Room (unsynced, with one line), uploaded by the pending
     * pass (Order/InsertOrderInventory), which marks the phone's copy synced.
     */
    public static void placeOrder(Context context, String orderId, String clientId) throws Exception {
        // Clears Room first, so the only order waiting to sync is this one.
        EmptyDatabase.clear();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The employee id comes from the session, so a login must come before this call.
        OrderDetailsEntity order = new OrderDetailsEntity(orderId, clientId, 250, 2, SessionUtil.getEmpId(context));
        order.setOrderType("purchase");
        // the client ordered from (the cart's flavor)
        order.setServiceTaxApplicableOn("303");
        order.setOrder_Date(CRMStringUtil.getCurrentDateTimeMD());
        dao.insertProductOrderData(order);
        dao.insertOrderProductData(Collections.singletonList(new OrderProductEntity(orderId, "1", "2", "125", order.getAdded_By(), "",
                "ST250", "Sunrise Tea", "0", "201", "Regular", "250 g")));
        // A null listener, as the pending pass runs it. Success shows only when no unsynced order
        // is left, which is what the wait below checks.
        CRMNetworkUtil.uploadOrderInventory(context, dao, null);
        JobServer.await(() -> dao.countProductOrderData(false, false) == 0);
    }

    @Test
    public void uploadedOrderIsReadBackWithItsLineByTheClientsOrderList() throws Exception {
        login();
        placeOrder(context, "ORD-306-1", "306");
        // Clears Room after the upload, so the rows read below can only have come back from the
        // server.
        EmptyDatabase.clear();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<Object> answers = new ArrayList<>();
        // The range runs from yesterday to today, so an order placed just after midnight is still
        // found.
        String from = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        String to = CRMStringUtil.getCurrentDateMMDDYYYY();
        CRMNetworkUtil.loadOrderDetails(context, "306", from, to, into(answers), false);
        // Order headers and their lines load in two steps; each answer is awaited so both are
        // stored before the Room reads.
        await(answers);
        CRMNetworkUtil.loadOrderProduct(context, "306", from, to, into(answers), false);
        await(answers);
        OrderDetailsEntity read = dao.getPreviousProductOrderData("306").get(0);
        // The order id sent by the cart comes back in the VAT2ApplicableOn field; it and Order_Id
        // together find the order's lines.
        assertEquals("ORD-306-1", read.getVAT2ApplicableOn());
        assertEquals(250, read.getOrder_Amt(), 0.001);
        OrderProductEntity line = dao.getOrderProductEntity(read.getOrder_Id(), read.getVAT2ApplicableOn()).get(0);
        assertEquals("201", line.getVariant_Id());
        assertEquals("2", line.getQuantity());
    }

    @Test
    public void paymentAgainstAnOrderIsInTheClientsPaymentHistory() throws Exception {
        login();
        placeOrder(context, "ORD-302-1", "302");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // as DialogUtilOrderSale.openPaymentDialog stores it, then the pending pass sends it
        PaymentDetails payment = new PaymentDetails("Cheque", CRMStringUtil.getCurrentDateMMDDYYYY(), "100", "ORD-302-1");
        payment.setBank_Name("SBI");
        payment.setChequeNo("004512");
        // Wrapped in a mutable ArrayList before it is stored.
        dao.insertPaymentDetailsData(new ArrayList<>(Collections.singletonList(payment)));
        CRMNetworkUtil.uploadOrderInventory(context, dao, null);
        // Done once no unsent payment is left in Room.
        JobServer.await(() -> dao.getPaymentDetails(false).isEmpty());

        JSONObject query = new JSONObject().put("SessionId", SessionUtil.getSessionId(context)).put("ClientId", "302");
        List<Object> answers = new ArrayList<>();
        // A raw AQuery post typed to JSONArray, whose callback adds the array to the shared answer
        // list that await drains.
        new CRMAQuery(context).post(URLConstants.BASE_URL + "Client/GetClientPayment", query, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                answers.add(json);
            }
        });
        List<PaymentHistoryBean> payments = ConversionHelper.getPayHistoryJson((JSONArray) await(answers));
        // Exactly one payment, so only the one just sent is on record for client 302.
        assertEquals(1, payments.size());
        assertEquals("100", payments.get(0).getPaidAmt());
        assertEquals("SBI", payments.get(0).getBankName());
    }

    @Test
    public void queuedReturnIsInTheClientsReturns() throws Exception {
        login();
        EmptyDatabase.clear();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // A return of four biscuits against order 7 for client 303, in the OrderReview shape.
        JSONObject review = new JSONObject().put("SessionId", SessionUtil.getSessionId(context)).put("Client_Id", "303")
                .put("ProductList", new JSONArray().put(new JSONObject().put("OrderId", "7").put("Product_Id", "3")
                        .put("ProductName", "Crunchy Biscuits").put("Return_Quantity", "4").put("Unit_Price", "30")));
        // OrderReview requests are queued in Room's data-storage table instead of sent; the wait
        // confirms exactly one row was queued.
        CRMOfflineDataUtil.performCheckInCheck(context, review, EltaTiaConstants.OrderReview, false);
        JobServer.await(() -> dao.getDataStorageEntity().size() == 1);
        // Sends the queue with no listener; the emptied table shows every queued request went out.
        CRMNetworkUtil.uploadProductOrderIntoServer(context, null);
        JobServer.await(() -> dao.getDataStorageEntity().isEmpty());

        List<ReturnOrderBean> returns = new ArrayList<>();
        // Fills returns through the adapter; polling the list itself shows the answer has arrived.
        CRMAqueryWay.getPreviousOrders(new CRMAQuery(context), returns, new ReturnOrderAdapter(returns, context), context, "303");
        JobServer.await(() -> !returns.isEmpty());
        assertEquals("Crunchy Biscuits", returns.get(0).getProductName());
        assertEquals("4", returns.get(0).getQuantity());
    }

    @Test
    public void clientIsFoundByItsPhoneNumberInInternationalForm() throws Exception {
        login();
        List<Object> answers = new ArrayList<>();
        JSONObject client = new JSONObject().put("Client_Id", "0").put("Client_Name", "Global Traders").put("Phone1", "+919812345648");
        // The "+91" form of the number is stored as sent, with upload id u48 and type NewClient.
        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", "u48", client, into(answers), "NewClient", false);
        await(answers);
        // A lookup by the same international number must find exactly that one client.
        CRMAqueryWay.getClientDetailsFromContact(context, "+919812345648", into(answers));
        JSONArray found = (JSONArray) await(answers);
        assertEquals(1, found.length());
        assertEquals("Global Traders", found.getJSONObject(0).getString("Client_Name"));
    }

    /** The pending pass sends a new client with no listener; a "0" id in the answer is a failure it has no one to tell. */
    @Test
    public void backgroundNewClientAnsweredWithAZeroIdEndsItsCallbackCleanly() throws Exception {
        login();
        // Called again to get a handle on the running server, whose lastKept record shows the
        // client arrived.
        StubServer server = StubServer.start();
        JSONObject client = new JSONObject().put("Client_Id", "0").put("Client_Name", "Zero Id Stores").put("Phone1", "9812345649").put("CustomClientId", "0");
        // No listener is passed, so the "0" id answer goes to nobody.
        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", "u49", client, null, "NewClient", false);
        // Waits for the client to be kept and for AQuery to report no active callbacks; only then
        // is the answer's callback posted.
        JobServer.await(() -> String.valueOf(server.lastKept("Client")).contains("Zero Id Stores")
                && com.androidquery.callback.AbstractAjaxCallback.getActiveCount() == 0);
        // the answer's callback, posted to the main thread; AQuery logs what a callback throws
        shadowOf(Looper.getMainLooper()).idle();
        // Any AQuery log line mentioning Exception fails the test and shows that line as the
        // message.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("AQuery")) {
            assertTrue(item.msg, !item.msg.contains("Exception"));
        }
    }
}
