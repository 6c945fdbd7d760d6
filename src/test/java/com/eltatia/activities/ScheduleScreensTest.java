package com.eltatia.activities;

import static com.eltatia.JobServer.await;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
