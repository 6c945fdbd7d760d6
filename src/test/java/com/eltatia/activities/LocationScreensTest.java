package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.LocationReportMapFragment;
import com.eltatia.livelocationtracking.LocationTrackingMapActivity;
import com.eltatia.service.RealTimeLocationService;
import com.eltatia.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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

    /** The team spinner: "All", then each member of the team once. */
    @Test
    public void teamSpinnerListsEachMemberOnce() throws Exception {
        LocationStatusActivity activity = Robolectric.buildActivity(LocationStatusActivity.class).setup().get();
        Spinner team = activity.findViewById(R.id.client_spinner);
        await(() -> team.getAdapter() != null);
        await(() -> CRMGoogleRoomDatabase.getInstance(context).generalDao().getTagsBean().size() == 2);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, team.getAdapter().getCount());
        String[] names = {"All", "Rahul Mehta", "Priya Nair"};
        for (int i = 0; i < names.length; i++) {
            View row = team.getAdapter().getView(i, null, team);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtContinent)).getText().toString());
        }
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

    private static TagsBean member(String id, String name) {
        TagsBean bean = new TagsBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    @Test
    public void locationReportListsTheDayAndHandsItToTheRouteAnimation() throws Exception {
        Intent intent = new Intent(context, LocationReportActivity.class).putExtra("empId", "102").putExtra("startDate", "01/10/2024")
                .putExtra("endDate", "01/10/2024").putExtra("coordinates", "18.5,73.8").putExtra("empName", "Rahul");
        LocationReportActivity activity = Robolectric.buildActivity(LocationReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.teamSchedulerBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.btn_animation_route).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeAnimationRoute.class.getName(), route.getComponent().getClassName());
        assertEquals("102", route.getStringExtra("empId"));
        assertEquals("18.5,73.8", route.getStringExtra("coordinates"));
        assertTrue(activity.isFinishing());
    }

    /** The map tab of the employee's pager: the map does not draw here, the employee it is for is picked. */
    @Test
    public void mapTabPicksThePagersEmployee() throws Exception {
        Intent intent = new Intent(context, LocationPagerActivity.class).putExtra("empId", "103")
                .putExtra("startDate", "01/10/2024").putExtra("endDate", "01/10/2024").putExtra("empName", "Priya");
        LocationPagerActivity activity = Robolectric.buildActivity(LocationPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationReportMapFragment map = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocationReportMapFragment) {
                map = (LocationReportMapFragment) f;
            }
        }
        Spinner employee = map.getView().findViewById(R.id.employee_spinner);
        await(() -> employee.getAdapter() != null);
        assertEquals(1, employee.getSelectedItemPosition());
        assertEquals("01/10/2024", ((EditText) map.getView().findViewById(R.id.report_start_date)).getText().toString());
    }

    @Test
    public void trackingTheChosenEmployeeBindsTheLiveLocationService() {
        ArrayList<TagsBean> team = new ArrayList<>();
        team.add(member(null, "All"));
        team.add(member("102", "Rahul Mehta"));
        Intent intent = new Intent(context, LocationTrackingMapActivity.class).putParcelableArrayListExtra(LocationTrackingMapActivity.KEY_TAG_LIST, team);
        LocationTrackingMapActivity activity = Robolectric.buildActivity(LocationTrackingMapActivity.class, intent).setup().get();
        Spinner employee = activity.findViewById(R.id.employee_spinner);
        employee.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_track).performClick();
        assertEquals("true", SharedPrefManager.getPreferences(context, "IsStart"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_stop_service).getVisibility());
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RealTimeLocationService.class.getName(), bound.getComponent().getClassName());
        assertEquals("102", bound.getStringExtra("emp_id"));
        activity.findViewById(R.id.img_stop_service).performClick();
        assertEquals("false", SharedPrefManager.getPreferences(context, "IsStart"));
    }

    /** The map does not draw here; the location extra is what it is centred on. */
    @Test
    public void myLocationReadsTheLocationExtra() {
        Intent intent = new Intent(context, MyLocationActivity.class).putExtra("location", "18.53200,73.84800");
        MyLocationActivity activity = Robolectric.buildActivity(MyLocationActivity.class, intent).setup().get();
        assertEquals(18.532, activity.lat, 1e-9);
        assertEquals(73.848, activity.lng, 1e-9);
    }
}
