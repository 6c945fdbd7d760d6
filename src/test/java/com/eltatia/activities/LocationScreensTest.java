/*
 * Robolectric tests of the location screens against a StubServer: the team status list and its
 * employee pager, the team spinner, the route and map tabs, the location report and its route
 * animation, live tracking, the my-location map, and the live map of the team's latest positions.
 * A server is started once for the class and a login runs before each test, so every screen has a
 * session when it requests data. Tests build each screen, wait for loaded data through
 * JobServer.await, and then check adapters, started intents or the map view. Maps are checked
 * through the map view's content description, which the tests read as a text list of the markers,
 * circles and lines drawn on it.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.LocationReportMapFragment;
import com.eltatia.livelocationtracking.LocationTrackingMapActivity;
import com.eltatia.service.RealTimeLocationService;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMVolleyNetworkUtil;

import com.google.android.gms.maps.MapView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Runs under Robolectric, where map views and the main looper are simulated and advance only as
 * the tests idle them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Started once for all tests in the class, before any login can reach it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        // Logs the same stub user in before each test, so each screen's requests carry a fresh
        // session.
        JobServer.login(context, "asha", "asha@123");
    }

    @Test
    public void teamStatusOfTheDayOpensTheEmployeesPager() throws Exception {
        LocationStatusActivity activity = Robolectric.buildActivity(LocationStatusActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        // The adapter appears once the first load has finished, so the date fields are only
        // changed after it.
        await(() -> list.getAdapter() != null);
        ((EditText) activity.findViewById(R.id.from_date)).setText("10/01/2024");
        ((EditText) activity.findViewById(R.id.to_date)).setText("10/01/2024");
        // Worked value: the range is typed as "10/01/2024" and the pager receives "01/10/2024", so
        // the status screen hands the date on with its first two fields swapped.
        activity.findViewById(R.id.apply_changes).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView binds no view holders until it is measured and laid out, so the row is
        // given a frame before position 0 is looked up.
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
        // Three tags in the database mean the team has been stored; the spinner then gets "All" in
        // front of them.
        await(() -> CRMGoogleRoomDatabase.getInstance(context).generalDao().getTagsBean().size() == 3);
        // Ten rounds of a 50 ms sleep and a looper idle give the spinner time to rebuild from the
        // stored team before its count is read.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Four rows: "All" plus three members, so a member stored twice would show here as a fifth
        // row.
        assertEquals(4, team.getAdapter().getCount());
        String[] names = {"All", "Asha Rao", "Rahul Mehta", "Priya Nair"};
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
        // Passes once the route list shows at least three entries for employee 102 on the pager's
        // day; a timeout in await is the failure.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }

    /**
     * A team member as the tracking map takes it in its tag list extra: only id and name are set.
     */
    private static TagsBean member(String id, String name) {
        TagsBean bean = new TagsBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    @Test
    public void locationReportListsTheDayAndHandsItToTheRouteAnimation() throws Exception {
        // The coordinates extra is handed through unchanged to the route animation, as checked
        // below.
        Intent intent = new Intent(context, LocationReportActivity.class).putExtra("empId", "102").putExtra("startDate", "01/10/2024")
                .putExtra("endDate", "01/10/2024").putExtra("coordinates", "18.5,73.8").putExtra("empName", "Rahul");
        LocationReportActivity activity = Robolectric.buildActivity(LocationReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // This button swaps the list for the map, which the two visibility checks confirm before
        // the route button is used.
        activity.findViewById(R.id.teamSchedulerBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_layout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.btn_animation_route).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeAnimationRoute.class.getName(), route.getComponent().getClassName());
        assertEquals("102", route.getStringExtra("empId"));
        assertEquals("18.5,73.8", route.getStringExtra("coordinates"));
        // Opening the route animation also finishes the report screen.
        assertTrue(activity.isFinishing());
    }

    /** A report over two days lists the positions of its last day too. */
    @Test
    public void locationReportOverTwoDaysListsTheLastDaysPositions() throws Exception {
        Intent intent = new Intent(context, LocationReportActivity.class).putExtra("empId", "102").putExtra("startDate", "01/09/2024")
                .putExtra("endDate", "01/10/2024").putExtra("coordinates", "18.5,73.8").putExtra("empName", "Rahul");
        LocationReportActivity activity = Robolectric.buildActivity(LocationReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec_view);
        // Expects the same three rows as the one-day report of 01/10/2024, so the positions of the
        // range's last day are included.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    /** The map tab of the employee's pager: the employee it is for is picked. */
    @Test
    public void mapTabPicksThePagersEmployee() throws Exception {
        Intent intent = new Intent(context, LocationPagerActivity.class).putExtra("empId", "103")
                .putExtra("startDate", "01/10/2024").putExtra("endDate", "01/10/2024").putExtra("empName", "Priya");
        LocationPagerActivity activity = Robolectric.buildActivity(LocationPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationReportMapFragment map = null;
        // Picks the pager's LocationReportMapFragment among its fragments; the map tab is looked
        // up by type because the pager may hold other tabs.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocationReportMapFragment) {
                map = (LocationReportMapFragment) f;
            }
        }
        Spinner employee = map.getView().findViewById(R.id.employee_spinner);
        await(() -> employee.getAdapter() != null);
        // Position 2 is the row asserted for the pager's employee id 103, and the start date field
        // shows the pager's startDate extra unchanged.
        assertEquals(2, employee.getSelectedItemPosition());
        assertEquals("01/10/2024", ((EditText) map.getView().findViewById(R.id.report_start_date)).getText().toString());
    }

    /** The employee's map tab draws the day's check-in against the client's address as it opens. */
    @Test
    public void mapTabDrawsTheDaysCheckInsOnOpen() throws Exception {
        Intent intent = new Intent(context, LocationPagerActivity.class).putExtra("empId", "102")
                .putExtra("startDate", "01/10/2024").putExtra("endDate", "01/10/2024").putExtra("empName", "Rahul");
        LocationPagerActivity activity = Robolectric.buildActivity(LocationPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View map = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocationReportMapFragment) {
                map = f.getView().findViewById(R.id.my_map);
            }
        }
        // Copied into a final local so the lambda below can use it.
        View drawn = map;
        // Coordinates appear with five decimals, so 18.5 reads as 18.50000; the circle of 100 m
        // must share the marker's centre.
        await(() -> drawn.getContentDescription().toString().contains("marker \"Shree Ganesh Stores\" (10 Main Road, Kothrud) at 18.50000, 73.80000"));
        assertTrue(drawn.getContentDescription().toString().contains("circle of 100 m around 18.50000, 73.80000"));
    }

    /** The status list's map icon opens the tracking map on the team, with one "All" before it. */
    @Test
    public void trackingTheChosenEmployeeBindsTheLiveLocationService() throws Exception {
        // The status screen is used as the source of the tracking map's intent, so the team extra
        // it adds is what the map receives.
        LocationStatusActivity status = Robolectric.buildActivity(LocationStatusActivity.class).setup().get();
        Spinner team = status.findViewById(R.id.client_spinner);
        await(() -> team.getAdapter() != null);
        status.findViewById(R.id.iv_mapview).performClick();
        Intent intent = shadowOf(status).getNextStartedActivity();
        LocationTrackingMapActivity activity = Robolectric.buildActivity(LocationTrackingMapActivity.class, intent).setup().get();
        Spinner employee = activity.findViewById(R.id.employee_spinner);
        String[] names = {"All", "Asha Rao", "Rahul Mehta", "Priya Nair"};
        // The tracking map shows the same rows as the status spinner, with one "All" before the
        // team and no second one.
        assertEquals(names.length, employee.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = employee.getAdapter().getView(i, null, employee);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtContinent)).getText().toString());
        }
        // Position 2 is the member with id 102, as the service's emp_id checks below.
        employee.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_track).performClick();
        // Tracking is recorded in the shared IsStart preference as the string "true", and Stop
        // sets it back to "false".
        assertEquals("true", SharedPrefManager.getPreferences(context, "IsStart"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_stop_service).getVisibility());
        // The service intent starts RealTimeLocationService for the chosen employee, not for
        // "All".
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RealTimeLocationService.class.getName(), bound.getComponent().getClassName());
        assertEquals("102", bound.getStringExtra("emp_id"));
        activity.findViewById(R.id.img_stop_service).performClick();
        assertEquals("false", SharedPrefManager.getPreferences(context, "IsStart"));
    }

    /** A track left running is stopped from the map opened again (on "All"): the Stop goes to the tracked employee. */
    @Test
    public void stopFromTheReopenedMapReachesTheTrackedEmployee() throws Exception {
        StubServer server = StubServer.start();
        // The built service's binder is registered for bindService, so the tracking map binds to
        // this instance instead of getting no connection.
        RealTimeLocationService service = Robolectric.buildService(RealTimeLocationService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, RealTimeLocationService.class), service.new MyBinder());
        ArrayList<TagsBean> team = new ArrayList<>();
        team.add(member("102", "Rahul Mehta"));
        Intent intent = new Intent(context, LocationTrackingMapActivity.class).putParcelableArrayListExtra(LocationTrackingMapActivity.KEY_TAG_LIST, team);
        LocationTrackingMapActivity first = Robolectric.buildActivity(LocationTrackingMapActivity.class, intent).setup().get();
        ((Spinner) first.findViewById(R.id.employee_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.button_track).performClick();
        // lastKept may give null before any push arrives; String.valueOf turns that into "null" so
        // the check stays false instead of throwing.
        await(() -> String.valueOf(server.lastKept("PushNotification")).contains("\"ServiceType\":\"Start\""));
        // A second map built from the same intent opens on "All", so its Stop has to take the
        // employee from the running track.
        Robolectric.buildActivity(LocationTrackingMapActivity.class, intent).setup().get().findViewById(R.id.img_stop_service).performClick();
        await(() -> String.valueOf(server.lastKept("PushNotification")).contains("\"ServiceType\":\"Stop\""));
        // The Stop push must name employee 102, the one tracked, though the reopened map shows
        // "All".
        assertTrue(server.lastKept("PushNotification").contains("\"Emp_Id\":\"102\""));
    }

    /** The map is centred on the location extra, with a marker there. */
    @Test
    public void myLocationReadsTheLocationExtra() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The location extra is a "latitude,longitude" string split at the comma.
        Intent intent = new Intent(context, MyLocationActivity.class).putExtra("location", "18.53200,73.84800");
        MyLocationActivity activity = Robolectric.buildActivity(MyLocationActivity.class, intent).setup().get();
        // Worked value: "18.53200,73.84800" gives 18.532 and 73.848, checked to within 1e-9.
        assertEquals(18.532, activity.lat, 1e-9);
        assertEquals(73.848, activity.lng, 1e-9);
        View map = mapIn(activity.getWindow().getDecorView());
        // The marker has an empty title; the position is written with five decimals.
        await(() -> map.getContentDescription().toString().contains("marker \"\" at 18.53200, 73.84800"));
    }

    /** With approximate location only, the map still marks the location extra. */
    @Test
    public void myLocationWithApproximateLocationMarksTheLocationExtra() throws Exception {
        // Only coarse location is granted, so the marker must come from the extra rather than a
        // precise fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, MyLocationActivity.class).putExtra("location", "18.53200,73.84800");
        MyLocationActivity activity = Robolectric.buildActivity(MyLocationActivity.class, intent).setup().get();
        View map = mapIn(activity.getWindow().getDecorView());
        await(() -> map.getContentDescription().toString().contains("marker \"\" at 18.53200, 73.84800"));
    }

    /** The map a screen shows (a MapView, or a map fragment's). */
    private static View mapIn(View v) {
        // Depth-first search of the view tree for the first MapView; returns null when none is
        // found.
        if (v instanceof MapView) {
            return v;
        }
        // The loop condition also stops at leaf views that are not ViewGroups, so the cast inside
        // runs only on groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View map = mapIn(((ViewGroup) v).getChildAt(i));
            if (map != null) {
                return map;
            }
        }
        return null;
    }

    /** The live map shows each employee of the team where the server last had them today (times as the app stamps them). */
    @Test
    public void trackingMapShowsWhereTheTeamIsToday() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DataStorageEntity upload = new DataStorageEntity();
        // A check-in upload with two positions of employee 102, a minute apart, sent the way the
        // app queues records for the server.
        upload.setKeyword("checkInCheckOut");
        // Locale.US keeps the stamp's digits and separators the same whatever the default locale,
        // matching the "MM/dd/yyyy HH:mm:ss.SSS" form the app stamps.
        SimpleDateFormat stamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.US);
        upload.setDataJsonValue(new JSONObject().put("LocationList", new JSONArray()
                .put(new JSONObject().put("Emp_Id", "102").put("Cordinates", "18.50,73.80")
                        .put("LocationTime", stamp.format(new Date(System.currentTimeMillis() - 60000))).put("Location", "Kothrud, Pune").put("AddressType", ""))
                .put(new JSONObject().put("Emp_Id", "102").put("Cordinates", "18.52,73.84")
                        .put("LocationTime", stamp.format(new Date())).put("Location", "Shivajinagar, Pune").put("AddressType", ""))).toString());
        CRMVolleyNetworkUtil.commonRequest(context, upload);
        // the server has it once its list of today's positions holds it
        List<Object> answers = new ArrayList<>();
        // Each check asks the status API again and idles 200 ms; it passes once any answer is a
        // non-empty list, meaning the server has the upload.
        await(() -> {
            CRMAqueryWay.hitLocationStatusApi("102", 1, JobServer.into(answers), context, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return answers.stream().anyMatch(a -> a instanceof List && !((List<?>) a).isEmpty());
        });
        ArrayList<TagsBean> team = new ArrayList<>();
        team.add(member("102", "Rahul Mehta"));
        Intent intent = new Intent(context, LocationTrackingMapActivity.class).putParcelableArrayListExtra(LocationTrackingMapActivity.KEY_TAG_LIST, team);
        LocationTrackingMapActivity activity = Robolectric.buildActivity(LocationTrackingMapActivity.class, intent).setup().get();
        View map = mapIn(activity.getWindow().getDecorView());
        // The marker must sit at 18.52, 73.84, the newer of the two positions, not the one a
        // minute older.
        await(() -> map.getContentDescription().toString().contains("marker \"Rahul Mehta\" at 18.52000, 73.84000"));
    }

    /** The route animation draws the day's route of the employee, from the first point to the last. */
    @Test
    public void animationRouteDrawsTheDaysRoute() throws Exception {
        Intent intent = new Intent(context, EmployeeAnimationRoute.class).putExtra("empId", "102").putExtra("startDate", "01/10/2024")
                .putExtra("endDate", "01/10/2024").putExtra("coordinates", "18.509,73.807").putExtra("empName", "Rahul");
        EmployeeAnimationRoute activity = Robolectric.buildActivity(EmployeeAnimationRoute.class, intent).setup().get();
        View map = mapIn(activity.getWindow().getDecorView());
        // Each check idles 500 ms of looper time so the animation advances between reads of the
        // map.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The line must have two points, starting at the coordinates extra 18.509, 73.807
            // shown with five decimals.
            return map.getContentDescription().toString().contains("line of 2 points from 18.50900, 73.80700 to 18.50010, 73.80020");
        });
    }
}
