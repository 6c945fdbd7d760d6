/*
 * Runs the location services under Robolectric against a stub server that starts once for the
 * class. The tests cover a sensor service that stores GPS fixes as location status rows and a
 * forced off-time that stops working hours. They also cover polling an employee's live location
 * through a bound service, and background tracking that schedules a worker which starts the sensor
 * service. Each test logs in as one user and runs between emptied tables. Asynchronous results are
 * waited on with JobServer.await, which polls a condition, and the main looper is advanced by hand
 * wherever posted work has to run.
 */
package com.eltatia.common;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.eltatia.JobServer;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.livelocationtracking.LocationBackgroundTracker;
import com.eltatia.service.RealTimeLocationService;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;

import com.google.android.gms.location.LocationResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationServicesTest {
    /**
     * Robolectric's application context, shared by the helpers, the services and the database
     * singleton.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // A @BeforeClass method must be static, and it runs before any test, so every login below
        // has the server up.
        StubServer.start();
    }

    @Before
    @After
    public void emptyTables() {
        EmptyDatabase.clear();
    }

    @Before
    public void login() throws Exception {
        // The employee id "101" that the first test expects on stored rows is tied to this login.
        JobServer.login(context, "asha", "asha@123");
    }

    /**
     * Builds a fix from the "gps" provider with only latitude and longitude set, so time, accuracy
     * and the other fields keep their defaults.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /**
     * Reads every location status row from the same database singleton that EmptyDatabase clears.
     */
    private List<LocationStatusEntity> stored() {
        return CRMGoogleRoomDatabase.getInstance(context).generalDao().getLocationStatus();
    }

    /** Working hours on (as HomeFragment's punch leaves them) and the service running. */
    private LocationSensorService startSensor(Intent intent) {
        // Both flags are set before the service is built, so create() and startCommand() already
        // see working hours on and the running flag set.
        SessionUtil.saveWorkingHoursStatus(true, context);
        SharedPrefManager.SetPreferences(context, "isRunning", true);
        // startCommand(0, 1) passes flags 0 and start id 1, and the intent may be null.
        return Robolectric.buildService(LocationSensorService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void aFixWhileWorkingHoursAreOnIsStored() throws Exception {
        // A null intent means no "force" extra, so this is the plain tracking path.
        LocationSensorService service = startSensor(null);
        // Calls the service's callback directly with one fix, so no real location source is
        // needed. The fix 18.5, 73.8 is expected back as the string "18.5,73.8".
        service.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix(18.5, 73.8))));
        // The row is written off the test thread, so await polls until exactly one row exists.
        await(() -> stored().size() == 1);
        LocationStatusEntity row = stored().get(0);
        assertEquals("18.5,73.8", row.getCordinates());
        assertEquals("101", row.getEmpId());
        assertEquals("Online", row.getOfflineMode());
    }

    @Test
    public void atTheForcedOffTimeTheOffRowIsStoredAndWorkingHoursGoOff() throws Exception {
        // The off flag plus a force time 60000 ms in the past means the forced off-time has
        // already passed when the service starts with force set.
        SharedPrefManager.SetPreferences(context, "working_hours_off", true);
        SessionUtil.saveWorkingHoursForceTime(context, System.currentTimeMillis() - 60000);
        startSensor(new Intent(context, LocationSensorService.class).putExtra("force", true));
        // Once working hours read false, exactly one row is expected, with mode "Online_Off".
        await(() -> !SessionUtil.getWorkingHoursStatus(context));
        assertEquals(1, stored().size());
        assertEquals("Online_Off", stored().get(0).getOfflineMode());
    }

    /** Runs the main looper over the seconds, letting a request in flight answer meanwhile. */
    private static void idleSeconds(int seconds) throws InterruptedException {
        // Runs seconds × 2 steps of 500 ms of looper time; for example, 5 gives 10 steps, or 5 s.
        // The 50 ms real sleep per step lets background threads post their answers between steps.
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    @Test
    public void liveLocationOfTheEmployeeIsPolledUntilUnbound() throws Exception {
        // The upload's LocationTime uses this pattern, and Locale.US keeps the digits ASCII.
        String now = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
        // Uploads a check-in record for employee 102 first, so there is a location for the service
        // to poll.
        DataStorageEntity upload = new DataStorageEntity();
        upload.setKeyword("checkInCheckOut");
        upload.setDataJsonValue(new JSONObject().put("LocationList", new JSONArray().put(new JSONObject().put("Emp_Id", "102")
                .put("Cordinates", "18.51,73.81").put("LocationTime", now).put("Location", "Karve Road, Pune").put("AddressType", ""))).toString());
        CRMVolleyNetworkUtil.commonRequest(context, upload);
        List<List<LocationStatusBean>> replies = new ArrayList<>();
        Intent intent = new Intent(context, RealTimeLocationService.class).putExtra("emp_id", "102");
        // Only create() is called, with no start command, because the service is driven through
        // onBind and onUnbind alone.
        ServiceController<RealTimeLocationService> controller = Robolectric.buildService(RealTimeLocationService.class, intent).create();
        RealTimeLocationService service = controller.get();
        service.addCRMLocationListener(new CRMResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Object object, int requestCode) {
                // The cast assumes the listener always hands over a List<LocationStatusBean>.
                replies.add((List<LocationStatusBean>) object);
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        });
        service.onBind(intent);
        // Each check advances the looper 500 ms so scheduled polls run. It finishes only when the
        // latest reply is non-empty, because earlier replies may be empty.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !replies.isEmpty() && !replies.get(replies.size() - 1).isEmpty();
        });
        assertEquals("18.51,73.81", replies.get(replies.size() - 1).get(0).getCoordinates());
        // After unbinding, 5 s are idled first so a request already in flight can answer. The
        // count is then taken, and a further 5 s must add no reply, which shows the polling
        // stopped.
        service.onUnbind(intent);
        idleSeconds(5);
        int polled = replies.size();
        idleSeconds(5);
        assertEquals(polled, replies.size());
    }

    @Test
    public void backgroundTrackingSchedulesTheWorkerThatStartsTheLocationService() throws Exception {
        // The app runs in its package's process, which Robolectric's application info leaves unnamed.
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
        // The argument 15 is passed to startBackgroundTracking as it stands.
        LocationBackgroundTracker.startBackgroundTracking(15);
        // get() blocks on the WorkManager future, and exactly one work item with this tag is
        // expected.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag("LocationTrackingWorker").get();
        assertEquals(1, work.size());
        // Waits until the worker has run and started LocationSensorService. peekNextStartedService
        // looks at the intent without consuming it.
        await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            return started != null && started.getComponent().getClassName().equals(LocationSensorService.class.getName());
        });
    }
}
