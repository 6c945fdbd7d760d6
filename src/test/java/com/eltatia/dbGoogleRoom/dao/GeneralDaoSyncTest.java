/*
 * Checks the download sync's bookkeeping on one group row with two API rows. The test reads the
 * APIs pending for the group, writes statuses through CRMOfflineDataUtil.upDateSyncDataStatus and
 * checks the pending counts. It also checks that SplashScreenActivity, once a session id exists,
 * opens exactly one next screen. A shared listener records the request code of each answer, and
 * mark() waits for that answer before going on.
 */
package com.eltatia.dbGoogleRoom.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eltatia.activities.MainActivity;
import com.eltatia.activities.SplashScreenActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The download sync's bookkeeping, with rows in the layout of the server's SyncApi table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralDaoSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The DAO comes from the same singleton that EmptyDatabase clears around each test.
     */
    private final GeneralDao dao = CRMGoogleRoomDatabase.getInstance(app).generalDao();
    /**
     * Request codes from the listener; mark() empties the list before each write.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Records only the request code and ignores failures, so a failed write shows up as an empty
     * list and a failed assertion after the wait.
     */
    private final CRMResponseListener listener = new CRMResponseListener() {
        @Override
        public void onResponse(Object object, int requestCode) {
            answers.add(requestCode);
        }

        @Override
        public void onFail(String message, int requestCode) {
        }
    };

    @Before
    public void setUp() {
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /** A group row has Type "MobileSync"; the group's API rows have Type and GroupName = group. */
    private static SyncDataEntity row(String type, String group, String api) {
        SyncDataEntity row = new SyncDataEntity();
        row.setType(type);
        row.setGroupName(group);
        row.setApiName(api);
        // Every row gets sync type "MobileSync" and starts at status "0".
        row.setSyncType("MobileSync");
        row.setSyncStatus("0");
        return row;
    }

    /** Stores the Beat group and returns its row, as SyncDataActivity lists it. */
    private SyncDataEntity beatGroup() {
        // Stores the group row and two API rows, "Beat" and "BeatDetails". The first "MobileSync"
        // row returned is expected to be the group row.
        dao.syncDataEntity(Arrays.asList(row("MobileSync", "Beat", "Beat"),
                row("Beat", "Beat", "Beat"), row("Beat", "Beat", "BeatDetails")));
        return dao.getSyncData("MobileSync").get(0);
    }

    /** What CRMNetworkSyncUtil loops over for the group. */
    private List<String> pendingApis(SyncDataEntity group) {
        List<String> names = new ArrayList<>();
        // Pending APIs are looked up by the group row's name and type, and their names are
        // returned in query order.
        for (SyncDataEntity api : dao.getPendingSyncData(group.getGroupName(), group.getType())) {
            names.add(api.getApiName());
        }
        return names;
    }

    /** The status write of CRMNetworkSyncUtil's callbacks ("2" done, "1" failed). */
    private void mark(SyncDataEntity group, String api, String status) throws InterruptedException {
        // Emptying the list first makes the later check see only this call's answer.
        answers.clear();
        CRMOfflineDataUtil.upDateSyncDataStatus(app, listener, false, group, api, status);
        // Tries up to 500 rounds of 10 ms, about 5 s, idling the main looper each time so a posted
        // callback can run, and stops at the first answer.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer is expected, with request code 1058.
        assertEquals(Collections.singletonList(1058), answers);
    }

    @Test
    public void firstSyncRunsEachApiOnceThenSplashOpensMain() throws Exception {
        SyncDataEntity group = beatGroup();
        // A whole-group sync marks the group's row "1" before it reads the pending APIs.
        dao.updateSyncDataEntityDoneStatus(group.getGroupName(), "1", "MobileSync");
        // Both APIs are pending, in insertion order, and the total of 2 leaves the group row out.
        assertEquals(Arrays.asList("Beat", "BeatDetails"), pendingApis(group));
        assertEquals(2, dao.totalCountSyncData(group.getGroupName(), group.getType()));

        mark(group, "Beat", "2");
        // With both APIs marked "2", nothing is left pending.
        mark(group, "BeatDetails", "2");
        assertEquals(Collections.emptyList(), pendingApis(group));

        // commit() writes the session id synchronously, so the splash already sees it when it is
        // created.
        SessionUtil.getUserSessionPreferences(app).edit().putString("sessionId", "S1").commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances 2 s of looper time so the splash's delayed routing runs, which is expected to
        // open MainActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The splash paused and resumed before its two seconds are up still routes once. */
    @Test
    public void splashPausedAndResumedOpensTheNextScreenOnce() {
        SessionUtil.getUserSessionPreferences(app).edit().putString("sessionId", "S1").commit();
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Pausing and resuming before the 2 s pass must not schedule a second routing.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The first call consumes the one started activity, and the second returning null proves
        // nothing else was started.
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void failedApiStaysPendingForTheNextSync() throws Exception {
        SyncDataEntity group = beatGroup();
        // Beat is marked done with "2" and BeatDetails failed with "1".
        mark(group, "Beat", "2");
        mark(group, "BeatDetails", "1");

        // Only the failed API stays pending, and it is the single pending row counted overall.
        assertEquals(Collections.singletonList("BeatDetails"), pendingApis(group));
        // Splash then opens SyncDataActivity again.
        assertEquals(1, dao.pendingCountSyncData());
    }
}
