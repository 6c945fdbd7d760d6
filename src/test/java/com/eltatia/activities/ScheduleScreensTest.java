/*
 * Robolectric tests of the schedule screens against StubServer: the scheduled buckets, the
 * calendar pager, assigned visits, the Today tab, check-in, the visit-status popup and adding a
 * client. A login runs before every test, and some tests log in again as another user. Tests place
 * data on the server through the app's own request and sync calls, such as commonRequest, loadBeat
 * and the upload pass. They then build screens, await the asynchronous loads, and read what the
 * server kept through lastKept. Room's GeneralDao and SessionUtil are read to check local state,
 * including what is queued for upload.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static com.eltatia.JobServer.into;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.fragments.SchedularFragment;
import com.eltatia.fragments.TodaysFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    /**
     * The Robolectric application context. It is used for session storage, Room, system services
     * and intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Runs before each test. A test that needs another user logs in again, which replaces this
     * session.
     */
    @Before
    public void login() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
    }

    /**
     * True only once an adapter is set and holds exactly count rows, so a null adapter never
     * matches zero.
     */
    private static boolean rows(RecyclerView list, int count) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    @Test
    public void scheduledBucketListsItsVisits() throws Exception {
        // The extras select this employee's "Scheduled" bucket of Visit events over a month range,
        // with every status.
        Intent intent = new Intent(context, MyScheduleDetailActivity.class).putExtra("scheduleStatus", "My")
                .putExtra("startDate", "01/01/2024 - 01/31/2024").putExtra("searchKey", "Scheduled")
                .putExtra("empId", "102").putExtra("Status", "All").putExtra("Event", "Visit");
        MyScheduleDetailActivity activity = Robolectric.buildActivity(MyScheduleDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_myschedule);
        await(() -> rows(list, 1));
    }

    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Unlike text, this always looks the id up below the row's root and clicks that view.
     */
    private static void tap(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** A visit of today recorded for emp with the conversation upload, as the upload queue sends it. */
    private void visitedToday(String emp) throws Exception {
        // The date is formatted with the US locale, so the "MM/dd/yyyy HH:mm" text does not depend
        // on the device's default locale.
        String today = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date());
        DataStorageEntity conversation = new DataStorageEntity();
        conversation.setKeyword("saveClientConversation");
        conversation.setDataJsonValue(new JSONObject().put("Emp_Id", emp).put("Client_Id", "301").put("Comm_Event", "Visit")
                .put("Comm_Date", today).put("Next_Event", "Visit").put("Next_Date", today).toString());
        // start() also hands back the server, which the test uses to read the last ClientHistory
        // record.
        StubServer server = StubServer.start();
        // The previous record is captured first. The wait then ends only when this request adds a
        // new one, not on a record left by an earlier test.
        String before = server.lastKept("ClientHistory");
        CRMVolleyNetworkUtil.commonRequest(context, conversation);
        await(() -> !Objects.equals(before, server.lastKept("ClientHistory")));
    }

    @Test
    public void myScheduleCountsOpenTheScheduledBucket() throws Exception {
        // A visit recorded for today gives employee 102 one scheduled Visit, which the bucket
        // count shows as "1".
        visitedToday("102");
        SchedulerActivity activity = Robolectric.buildActivity(SchedulerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mySchedulerRecView);
        await(() -> rows(list, 1));
        assertEquals("Visit", text(list, 0, R.id.eventScheName1));
        assertEquals("1", text(list, 0, R.id.eventScheTotalScheduled1));
        // Tapping the count passes the bucket key, the event and the employee to the detail
        // screen.
        tap(list, 0, R.id.eventScheTotalScheduled1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Scheduled", detail.getStringExtra("searchKey"));
        assertEquals("Visit", detail.getStringExtra("Event"));
        assertEquals("102", detail.getStringExtra("empId"));
    }

    @Test
    public void calendarPagerSchedularListsThePickedTeamMembersSchedule() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        // A visit is recorded for employee 103 under the second login, so that user's team
        // schedule has an entry.
        visitedToday("103");
        CalendarPagerActivity activity = Robolectric.buildActivity(CalendarPagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's first fragment is the scheduler. Idling beforehand attaches it.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(SchedularFragment.class, page.getClass());
        Spinner team = page.getView().findViewById(R.id.spinner);
        // The team spinner fills asynchronously with four entries. Position 3 is then picked and
        // the team button pressed.
        await(() -> team.getAdapter() != null && team.getAdapter().getCount() == 4);
        team.setSelection(3);
        page.getView().findViewById(R.id.teamSchedulerBtn).performClick();
        RecyclerView list = page.getView().findViewById(R.id.teamSchedulerRecView);
        await(() -> rows(list, 1));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.teamSchedulerLay).getVisibility());
        assertEquals("1", text(list, 0, R.id.eventScheTotal1));
    }

    @Test
    public void assignedVisitMarkedVisitedShowsAsVisited() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        // The start and end date limit the list to one day, which holds one assigned visit.
        Intent intent = new Intent(context, EmpVisitScheduleActivity.class).putExtra("empId", "102")
                .putExtra("startDate", "01/17/2024").putExtra("endDate", "01/17/2024");
        EmpVisitScheduleActivity activity = Robolectric.buildActivity(EmpVisitScheduleActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        await(() -> rows(list, 1));
        assertEquals("Client: Anand Kirana", text(list, 0, R.id.client_name));
        assertEquals("Mark Visited", text(list, 0, R.id.set_visited));
        tap(list, 0, R.id.set_visited);
        // The latest dialog is the one the row's button opened, and its date and remarks are
        // filled before submitting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.date)).setText("01/17/2024");
        ((EditText) dialog.findViewById(R.id.remarks)).setText("Met the owner");
        dialog.findViewById(R.id.submit).performClick();
        await(() -> "Updated".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The server's kept WorkAssign record carries the typed remark as its Description.
        assertTrue(StubServer.start().lastKept("WorkAssign").contains("\"Description\":\"Met the owner\""));
        // A fresh activity rebuilt from the same intent shows "Visited". The state therefore comes
        // from the server, not from the old view.
        EmpVisitScheduleActivity again = Robolectric.buildActivity(EmpVisitScheduleActivity.class, intent).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.rec_view);
        await(() -> rows(reloaded, 1) && text(reloaded, 0, R.id.set_visited).equals("Visited"));
    }

    /** Home's Employee Visit Schedule widget counts for a range what this screen lists for it (Today, and the visit's day). */
    @Test
    public void visitScheduleWidgetCountsTheVisitsItsListShows() throws Exception {
        // Checks two days, today and a fixed past day, against the same widget request.
        for (String day : new String[]{new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()), "01/17/2024"}) {
            Map<String, String> form = new HashMap<>();
            form.put("SessionId", SessionUtil.getSessionId(context));
            form.put("StartDate", day);
            form.put("EndDate", day);
            // "Counting" with the "Custom" filter asks for counts over exactly StartDate to
            // EndDate.
            form.put("DataView", "Counting");
            form.put("FilterData", "Custom");
            List<Object> answers = new ArrayList<>();
            // into(answers) collects the raw response, and the wait ends when one has arrived.
            CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData", form, into(answers), false, 1);
            await(() -> !answers.isEmpty());
            String count = null;
            // Keeps the value of the last widget named "Employee Visit Schedule". If none is
            // found, count stays null and the comparison below fails.
            for (WidgetsBean widget : ConversionHelper.getWidgetJsonData(new JSONObject((String) answers.get(0)))) {
                count = widget.getxAxisParam().equals("Employee Visit Schedule") ? widget.getValue() : count;
            }
            Intent intent = new Intent(context, EmpVisitScheduleActivity.class).putExtra("empId", "102")
                    .putExtra("startDate", day).putExtra("endDate", day);
            RecyclerView list = Robolectric.buildActivity(EmpVisitScheduleActivity.class, intent).setup().get().findViewById(R.id.rec_view);
            await(() -> list.getAdapter() != null);
            // The day is the assertion message, so a failure shows which of the two days
            // disagreed.
            assertEquals(day, String.valueOf(list.getAdapter().getItemCount()), count);
        }
    }

    /**
     * Rahul's Today tab after he chose beat 602 (Andheri Thursday: City Mart) for today, as Home's
     * beat popup does, with the given rights; its list comes from the stand-in.
     */
    private RecyclerView todayTab(String... rights) throws Exception {
        // Each right has only a menu and visibility set, which is all this screen reads of them.
        List<HomeMenuBean> granted = new ArrayList<>();
        for (String menu : rights) {
            HomeMenuBean right = new HomeMenuBean();
            right.setMenu(menu);
            right.setIsVisible("1");
            granted.add(right);
        }
        SessionUtil.saveuserRightsoffline(context, granted);
        // Home is opened first. The beat is then chosen for today through the same call that
        // Home's beat popup uses.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "Home")).setup().get();
        BeatBean beat = new BeatBean();
        beat.setID(602);
        beat.setEmp_Id(102);
        beat.setScheduleBeat("1");
        List<Object> answers = new ArrayList<>();
        // Beat 602 is assigned to employee 102 for today. The wait ends when the callback reports
        // true.
        CRMAqueryWay.addDeleteTodayBeat(activity, Collections.singletonList(beat), JobServer.into(answers), 0);
        await(() -> answers.contains(true));
        // navigation is a static field on MainActivity. Selecting the today item and idling the
        // looper swaps TodaysFragment into the container.
        MainActivity.navigation.setSelectedItemId(R.id.navigation_today_schedule);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment today = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(today instanceof TodaysFragment);
        RecyclerView list = today.getView().findViewById(R.id.today_schedule_recycler_view);
        // Waits until the beat's client row is listed. The list may first show rows from another
        // load.
        await(() -> row(list, "City Mart") >= 0);
        return list;
    }

    /**
     * A linear scan that reads each row's client name, re-laying the list out for every read. It
     * returns -1 when there is no adapter or no match.
     */
    private static int row(RecyclerView list, String client) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (text(list, i, R.id.client_name).equals(client)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void todayTabListsTheClientsOfTheBeatChosenForToday() throws Exception {
        RecyclerView list = todayTab();
        assertEquals("Beat Name : Andheri Thursday", text(list, row(list, "City Mart"), R.id.beat_name));
    }

    @Test
    public void todayRowOpensTheOrderAndMyDatasCheckIn() throws Exception {
        // With the purchasereport right granted, tapping the cart opens the dialog headed by
        // order_place_title.
        RecyclerView list = todayTab("purchasereport");
        int cityMart = row(list, "City Mart");
        tap(list, cityMart, R.id.cart);
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.order_place_title), ((TextView) order.findViewById(R.id.header)).getText().toString());
        order.dismiss();
        tap(list, cityMart, R.id.visit_check_in_text);
        // The list's context is the MainActivity, whose next started intent opens the client
        // search for check-in.
        Intent search = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        // with the rights as the sync stores them, at City Mart's address
        List<Object> rights = new ArrayList<>();
        CRMLoadDataIntoSharedPreferences.getRightsUsers(context, JobServer.into(rights));
        // Waits for both the callback and the stored client rights, because the search screen
        // reads the rights once it is built.
        await(() -> !rights.isEmpty() && SessionUtil.getClientRights(context) != null);
        // Permissions, an enabled GPS provider and a location are set up before the screen is
        // built, so the check-in has a position to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.82);
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(here);
        SearchMyDataClientActivity myData = Robolectric.buildActivity(SearchMyDataClientActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment clients = myData.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(clients instanceof MySearchDataFragment);
        RecyclerView rows = clients.getView().findViewById(R.id.mydata_rec_view_aplha);
        await(() -> rows(rows, 1) && text(rows, 0, R.id.client_name).equals("City Mart"));
        // its row checks in (the address count and the address come from the stand-in); the tab's
        // list now has City Mart checked in, and the check-in waits for the upload pass
        tap(rows, 0, R.id.visit_check_in_text);
        // The location is delivered again after the tap, so a listener registered by the check-in
        // receives a fix.
        shadowOf(gps).simulateLocation(here);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The offline today list marks the first entry as checked in with "1", and the check-in
        // sits in the upload queue.
        await(() -> "1".equals(SessionUtil.getTodayScheduleListOffline(context).get(0).getCheckIn()));
        assertTrue(dao.getDataStorageEntity().stream().anyMatch(queued -> "checkInCheckOut".equals(queued.getKeyword())));
        // once the upload pass has sent it, City Mart opened again from the tab offers the check-out
        StubServer server = StubServer.start();
        // The upload pass sends the queue. The server then keeps a LocationStatus with Source
        // CheckIn.
        CRMNetworkUtil.uploadProductOrderIntoServer(context, null);
        await(() -> String.valueOf(server.lastKept("LocationStatus")).contains("\"Source\":\"CheckIn\""));
        // The search is rebuilt from the same intent, and its row now offers "Visit Check Out".
        SearchMyDataClientActivity again = Robolectric.buildActivity(SearchMyDataClientActivity.class, search).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reopened = again.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.mydata_rec_view_aplha);
        await(() -> rows(reopened, 1) && text(reopened, 0, R.id.visit_check_in_text).equals("Visit Check Out"));
    }

    /** The visit-status popup of City Mart's row. */
    private Dialog visitStatus() throws Exception {
        // The ActivityPopUp right lets the row's activity tap open the popup, whose title is the
        // client's name.
        RecyclerView list = todayTab("ActivityPopUp");
        tap(list, row(list, "City Mart"), R.id.activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("City Mart", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void visitStatusRefusesTheInactiveBoxWithoutARemark() throws Exception {
        Dialog dialog = visitStatus();
        ((CheckBox) dialog.findViewById(R.id.inactive_check_box)).setChecked(true);
        // With the inactive box ticked and no remark, confirm keeps the dialog open and sets an
        // error on the remark field.
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter the remark.", ((EditText) dialog.findViewById(R.id.remark)).getError().toString());
        ((EditText) dialog.findViewById(R.id.remark)).setText("Shop closed");
        // Once a remark is typed, the same confirm closes the dialog.
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void visitStatusTakesANoteAndARating() throws Exception {
        // the visit form and rahul's clients as the sync stores them
        CRMNetworkUtil.loadDynamicTableContent(context);
        // Loads the visit form and the user's clients into Room. The wait checks for client 303
        // and a non-empty workflow.
        CRMAqueryWay.getMyDataList(context, null, 1006);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        await(() -> dao.getMyDataBeanByClient("303", "303") != null && !dao.getActivityWorkFlow().isEmpty());
        Dialog dialog = visitStatus();
        // Note hides the remark field and shows the question list, which loads two questions.
        dialog.findViewById(R.id.note).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.remark).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.activity_layout).getVisibility());
        RecyclerView note = dialog.findViewById(R.id.parent_list);
        await(() -> rows(note, 2));
        note.measure(0, 0);
        note.layout(0, 0, 1000, 2000);
        // The first question's answer box is the first child of its answer container.
        android.view.ViewGroup answer = note.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_selection_all_view);
        ((EditText) answer.getChildAt(0)).setText("Paid on time");
        // A rating closes the popup and queues the note with it for upload.
        dialog.findViewById(R.id.rating_good).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.activity_layout).getVisibility());
        assertFalse(dialog.isShowing());
        // the note goes with the rating as City Mart's visit, by the upload pass
        await(() -> dao.getDataStorageEntity().size() > 0);
        CRMNetworkUtil.uploadProductOrderIntoServer(context, null);
        StubServer server = StubServer.start();
        // The kept DynamicValue record carries the typed answer, the "Good" status and client 303.
        await(() -> String.valueOf(server.lastKept("DynamicValue")).contains("\"DynamicValue\":\"Paid on time\""));
        assertTrue(server.lastKept("DynamicValue").contains("\"Status\":\"Good\""));
        assertTrue(server.lastKept("DynamicValue").contains("\"Client_Id\":\"303\""));
    }

    @Test
    public void clientAddedFromTodayIsSavedWithTheBeat() throws Exception {
        // One active ClientType entry is stored, so the type chooser offers a single choice.
        GeneralDataEntity company = new GeneralDataEntity();
        company.setGroupName("ClientType");
        company.setName("Company");
        company.setValue("Company");
        company.setIsActive("1");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertGeneralData(new ArrayList<>(Collections.singletonList(company)));
        RecyclerView list = todayTab();
        MainActivity activity = (MainActivity) list.getContext();
        activity.findViewById(R.id.img_add_client).performClick();
        Dialog types = null;
        // Polls up to 40 times at 50 ms intervals, about 2 s, idling the looper each time, until
        // the latest dialog is the type chooser. If it never appears, the next line throws.
        for (int i = 0; i < 40 && (types == null || types.findViewById(R.id.target_selection_title) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            types = ShadowDialog.getLatestDialog();
        }
        // The choice list is the first child of the header container, and tapping its first row
        // opens the form for that type.
        RecyclerView choices = (RecyclerView) ((android.view.ViewGroup) types.findViewById(R.id.stock_in_header_selection)).getChildAt(0);
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicFieldActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("Company", form.getStringExtra("client_type_value"));
        // The form is told which client type was chosen and that a beat must be picked.
        assertTrue(form.getBooleanExtra("beat_selection", false));
        // the form, with the company's settings, client forms and beats as the sync stores them
        List<Object> loaded = new ArrayList<>();
        CRMVolleyNetworkUtil.requiredFieldDetails(context, false, JobServer.into(loaded));
        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", JobServer.into(loaded), false);
        CRMNetworkUtil.loadBeat(context, JobServer.into(loaded));
        // The three loads each report once through into, so three entries mean the settings, forms
        // and beats are all stored.
        await(() -> loaded.size() >= 3);
        DynamicFieldActivity add = Robolectric.buildActivity(DynamicFieldActivity.class, form).setup().get();
        View fields = add.findViewById(R.id.linear_layout_label);
        // The form builds its fields asynchronously. The Beats field, tagged by name, is the last
        // needed.
        await(() -> fields.findViewWithTag("Beats") != null);
        ((TextView) fields.findViewWithTag("Client_Name")).setText("Andheri Fresh Mart");
        ((TextView) fields.findViewWithTag("Phone1")).setText("9100000043");
        // The Beats field opens a dialog of beats. Its first row is the beat chosen for today.
        fields.findViewWithTag("Beats").performClick();
        RecyclerView beats = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        beats.measure(0, 0);
        beats.layout(0, 0, 1000, 2000);
        beats.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Andheri Thursday", ((TextView) fields.findViewWithTag("Beats")).getText().toString());
        add.findViewById(R.id.txt_save).performClick();
        // Saving finishes the form activity once the request succeeds.
        await(add::isFinishing);
        // saved online, the queued copy goes (the upload pass would send it again)
        await(() -> CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity().stream().noneMatch(e -> "NewClient".equals(e.getKeyword())));
        // the stand-in keeps the client in beat 602, and the tab lists it
        StubServer server = StubServer.start();
        // The server kept both the client and its link to beat 602.
        assertTrue(server.lastKept("Client").contains("\"Client_Name\":\"Andheri Fresh Mart\""));
        assertTrue(server.lastKept("BeatDetails").contains("\"BId\":\"602\""));
        // Switching to home and back rebuilds the Today tab, so it reloads and lists the new
        // client.
        MainActivity.navigation.setSelectedItemId(R.id.navigation_home);
        MainActivity.navigation.setSelectedItemId(R.id.navigation_today_schedule);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.today_schedule_recycler_view);
        await(() -> row(again, "Andheri Fresh Mart") >= 0);
    }
}
