/*
 * Drives the sync screen under Robolectric against a stub server started once for the class, with
 * each test logged in as rahul on an emptied database. One test checks that a manual sync lists
 * its groups and stores admin settings. The other waits for the GeneralSetting group to finish,
 * marks one of its rows as done at an old time, taps the group's sync button and checks that the
 * row is rewritten.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        // Clearing before login as well as after each test keeps rows already in the database from
        // satisfying the waits below.
        EmptyDatabase.clear();
        JobServer.login(context, "rahul", "rahul@123");
    }

    @After
    public void clear() {
        EmptyDatabase.clear();
    }

    @Test
    public void manualSyncListsTheGroupsAndStoresTheSettings() throws Exception {
        Intent intent = new Intent(context, SyncDataActivity.class).putExtra("is_Manual", true).putExtra("is_back", true);
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_sync_data);
        // The list fills asynchronously, so the test polls until the adapter holds six groups
        // rather than asserting once.
        await(() -> list.getAdapter().getItemCount() == 6);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        await(() -> dao.getAdminSettingFlag("themeColor") != null);
    }

    /** A synced group's sync button runs its APIs again: the group ends and its rows get fresh times. */
    @Test
    public void syncedGroupSyncsAgainFromItsRow() throws Exception {
        Intent intent = new Intent(context, SyncDataActivity.class).putExtra("is_Manual", true);
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_sync_data);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        SyncDataEntity[] group = new SyncDataEntity[1];
        // A one-element array lets the lambda keep the fetched group for the later checks. The
        // wait needs the group row, no pending rows for GeneralSetting, and the activity no longer
        // reporting the group in progress.
        await(() -> (group[0] = dao.getSingleSyncData("MobileSync", "GeneralSetting")) != null
                && dao.pendingCountSyncData("GeneralSetting", "MobileSync") == 0 && !activity.checkProgressStatus(group[0]));
        // Status "2" with done time "earlier" leaves a marker that the resync must overwrite.
        dao.updateSyncDataEntityDoneStatus("GeneralSetting", "AdminSetting", "2", "earlier");

        // Measuring and laying out the list creates its view holders; without this the holder
        // lookup for position 0 returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sync_data).performClick();
        // The click marks the group in progress before it returns, so this holds without waiting.
        assertTrue(activity.checkProgressStatus(group[0]));
        await(() -> !activity.checkProgressStatus(group[0]));
        assertNotEquals("earlier", dao.getSingleSyncData("GeneralSetting", "AdminSetting").getDoneTime());
        assertEquals("2", dao.getSingleSyncData("GeneralSetting", "AdminSetting").getSyncStatus());
    }
}
