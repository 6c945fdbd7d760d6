package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
public class LocationScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        JobServer.login(context, "asha", "asha@123");
    }

    @Test
    public void teamStatusOfTheDayOpensTheEmployeesPager() throws Exception {
        LocationStatusActivity activity = Robolectric.buildActivity(LocationStatusActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        await(() -> list.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.from_date)).setText("10/01/2024");
        ((EditText) activity.findViewById(R.id.to_date)).setText("10/01/2024");
        activity.findViewById(R.id.apply_changes).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("empId"));
        assertEquals("01/10/2024", next.getStringExtra("startDate"));
    }

    @Test
    public void routeTabListsTheDaysEntries() throws Exception {
        Intent intent = new Intent(context, LocationPagerActivity.class).putExtra("empId", "102")
                .putExtra("startDate", "01/10/2024").putExtra("endDate", "01/10/2024").putExtra("empName", "Rahul");
        LocationPagerActivity activity = Robolectric.buildActivity(LocationPagerActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }
}
