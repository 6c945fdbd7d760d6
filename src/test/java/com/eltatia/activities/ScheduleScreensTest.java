package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.fragments.SchedularFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMVolleyNetworkUtil;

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
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
    }

    private static boolean rows(RecyclerView list, int count) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
    }

    @Test
    public void scheduledBucketListsItsVisits() throws Exception {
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

    private static void tap(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** A visit of today recorded for emp with the conversation upload, as the upload queue sends it. */
    private void visitedToday(String emp) throws Exception {
        String today = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date());
        DataStorageEntity conversation = new DataStorageEntity();
        conversation.setKeyword("saveClientConversation");
        conversation.setDataJsonValue(new JSONObject().put("Emp_Id", emp).put("Client_Id", "301").put("Comm_Event", "Visit")
                .put("Comm_Date", today).put("Next_Event", "Visit").put("Next_Date", today).toString());
        CRMVolleyNetworkUtil.commonRequest(context, conversation);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void myScheduleCountsOpenTheScheduledBucket() throws Exception {
        visitedToday("102");
        SchedulerActivity activity = Robolectric.buildActivity(SchedulerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mySchedulerRecView);
        await(() -> rows(list, 1));
        assertEquals("Visit", text(list, 0, R.id.eventScheName1));
        assertEquals("1", text(list, 0, R.id.eventScheTotalScheduled1));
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
        visitedToday("103");
        CalendarPagerActivity activity = Robolectric.buildActivity(CalendarPagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(SchedularFragment.class, page.getClass());
        Spinner team = page.getView().findViewById(R.id.spinner);
        await(() -> team.getAdapter() != null && team.getAdapter().getCount() == 3);
        team.setSelection(2);
        page.getView().findViewById(R.id.teamSchedulerBtn).performClick();
        RecyclerView list = page.getView().findViewById(R.id.teamSchedulerRecView);
        await(() -> rows(list, 1));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.teamSchedulerLay).getVisibility());
        assertEquals("1", text(list, 0, R.id.eventScheTotal1));
    }

    @Test
    public void assignedVisitMarkedVisitedShowsAsVisited() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        Intent intent = new Intent(context, EmpVisitScheduleActivity.class).putExtra("empId", "102")
                .putExtra("startDate", "01/17/2024").putExtra("endDate", "01/17/2024");
        EmpVisitScheduleActivity activity = Robolectric.buildActivity(EmpVisitScheduleActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        await(() -> rows(list, 1));
        assertEquals("Client: Anand Kirana", text(list, 0, R.id.client_name));
        assertEquals("Mark Visited", text(list, 0, R.id.set_visited));
        tap(list, 0, R.id.set_visited);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.date)).setText("01/17/2024");
        dialog.findViewById(R.id.submit).performClick();
        await(() -> "Updated".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        EmpVisitScheduleActivity again = Robolectric.buildActivity(EmpVisitScheduleActivity.class, intent).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.rec_view);
        await(() -> rows(reloaded, 1) && text(reloaded, 0, R.id.set_visited).equals("Visited"));
    }
}
