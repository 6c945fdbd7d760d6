package com.eltatia.activities;

import static com.eltatia.JobServer.await;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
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
        await(() -> list.getAdapter().getItemCount() == 6);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        await(() -> dao.getAdminSettingFlag("themeColor") != null);
    }
}
