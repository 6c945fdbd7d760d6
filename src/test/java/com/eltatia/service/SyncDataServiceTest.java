/*
 * Drives SyncDataService's upload of a pending location row to a stub server. The server starts
 * once for the class, and each test begins with an emptied database and a login. Each test ends by
 * emptying the database and resetting the static waitingCallService flag. requestUpload stores one
 * row, lets CRMAppUtil.startSyncService issue its start and runs that intent through
 * onHandleIntent. The tests then move the main looper's clock and count rows to see whether the
 * upload ran.
 */
package com.eltatia.service;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eltatia.JobServer;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SyncDataServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        EmptyDatabase.clear();
        JobServer.login(context, "rahul", "rahul@123");
    }

    @After
    public void clear() {
        // The flag is static, so the value set by requestDuringTheWaitIsDropped would otherwise
        // carry into later tests.
        SyncDataService.waitingCallService = false;
        EmptyDatabase.clear();
    }

    private final GeneralDao dao = CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).generalDao();

    /** Stores a pending location and hands the service the request CRMAppUtil.startSyncService sends. */
    private void requestUpload(String avoidDelay) {
        LocationStatusEntity location = new LocationStatusEntity();
        location.setEmpId("102");
        location.setAddressType("ON");
        location.setLocation("Karve Road, Kothrud, Pune");
        location.setLocationTime("01/11/2024 09:30:00");
        dao.LocationStatusEntity(location);
        CRMAppUtil.startSyncService(context, avoidDelay);
        Intent started = shadowOf(context).getNextStartedService();
        // Calling onHandleIntent directly runs the service's work on the test thread rather than
        // an IntentService worker, so it has returned before the clock is moved.
        Robolectric.buildIntentService(SyncDataService.class, started).create().get().onHandleIntent(started);
    }

    @Test
    public void pendingLocationIsUploadedAfterTheDelay() throws Exception {
        requestUpload("1");
        // With the "1" request, the row must still be waiting at 14 s of looper time and be gone
        // once 15 s have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(1, dao.countLocationStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> dao.countLocationStatus() == 0);
    }

    @Test
    public void requestDuringTheWaitIsDropped() throws Exception {
        SyncDataService.waitingCallService = true;
        requestUpload("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // This gives work running off the main looper real time to run. The idle below then runs
        // anything it posted before the row is counted.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dao.countLocationStatus());
    }
}
