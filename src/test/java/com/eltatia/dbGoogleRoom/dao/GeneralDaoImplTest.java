/*
 * Exercises GeneralDao_Impl writes whose conflict and update rules matter to sync and check-in.
 * These are group-wide sync status updates, replacement of repeated general data, ignore versus
 * replace on client inserts, and check-in of clients not yet synced that share client id "0".
 * Helpers build sync rows and client beans, and each test starts from empty tables.
 */
package com.eltatia.dbGoogleRoom.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralDaoImplTest {
    private GeneralDao_Impl dao;

    @Before
    public void setUp() {
        EmptyDatabase.clear();
        dao = new GeneralDao_Impl(CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /**
     * Builds a sync row with status "0". A group row has Type "MobileSync", and the group's API
     * rows have Type equal to the group.
     */
    private static SyncDataEntity sync(String type, String group, String api) {
        SyncDataEntity row = new SyncDataEntity();
        row.setType(type);
        row.setGroupName(group);
        row.setApiName(api);
        row.setSyncStatus("0");
        return row;
    }

    /**
     * Builds a client bean with a server id, a custom id and a check-in value.
     */
    private static MyDataBean client(String clientId, String customClientId, String checkIn) {
        MyDataBean bean = new MyDataBean();
        bean.setClient_Id(clientId);
        bean.setCustomClientId(customClientId);
        bean.setCheckIn(checkIn);
        return bean;
    }

    @Test
    public void groupMarkedForSyncMarksItsApiRowsPending() {
        dao.syncDataEntity(Arrays.asList(sync("MobileSync", "Beat", "Beat"), sync("Beat", "Beat", "Beat"),
                sync("MobileSync", "GeneralSetting", "GeneralSetting"), sync("GeneralSetting", "GeneralSetting", "AdminSetting")));

        // Of the four rows, only the two in group "Beat" are expected to change: its group row and
        // its API row.
        assertEquals(2, dao.updateSyncDataEntityDoneStatus("Beat", "1", "MobileSync"));

        // The test expects 2 pending rows overall, 1 of them for group "Beat" of type
        // "MobileSync".
        assertEquals(2, dao.pendingCountSyncData());
        assertEquals(1, dao.pendingCountSyncData("Beat", "MobileSync"));
        // Beat's API row now reads "1", while the GeneralSetting API row keeps "0".
        assertEquals("1", dao.getSingleSyncData("Beat", "Beat").getSyncStatus());
        assertEquals("0", dao.getSingleSyncData("GeneralSetting", "AdminSetting").getSyncStatus());
    }

    @Test
    public void syncedGeneralDataReplacesTheSameRows() {
        GeneralDataEntity state = new GeneralDataEntity();
        state.setGroupName("State");
        state.setName("Maharashtra");
        state.setValue("Maharashtra");
        state.setParentValue("India");

        // Inserting the same State row twice is expected to replace it, leaving one row rather
        // than two.
        dao.insertGeneralData(new ArrayList<>(Arrays.asList(state)));
        dao.insertGeneralData(new ArrayList<>(Arrays.asList(state)));

        assertEquals(1, dao.getGeneralData("State").size());
    }

    @Test
    public void clientRowIsKeptByIgnoreAndReplacedByInsert() {
        dao.insertMyDataBean(client("301", "C301", "1"));

        // The ignoring insert returns row id -1 for the conflicting client and leaves check-in at
        // "1".
        assertEquals(-1, dao.insertMyDataBeanIgnore(Arrays.asList(client("301", "C301", "")))[0]);
        assertEquals("1", dao.getMyDataBeanByClient("301", "C301").getCheckIn());

        // The plain insert replaces instead: the table still holds one row, and check-in becomes
        // "".
        dao.insertMyDataBean(client("301", "C301", ""));
        assertEquals(1, dao.count("SELECT COUNT(*) FROM `MyDataBean`"));
        assertEquals("", dao.getMyDataBeanByClient("301", "C301").getCheckIn());
    }

    @Test
    public void checkInOfAnUnsyncedClientChangesOnlyThatClient() {
        // Both clients are local only, with client id "0", so only their custom ids "C1" and "C2"
        // tell them apart.
        dao.insertMyDataBean(client("0", "C1", ""));
        dao.insertMyDataBean(client("0", "C2", ""));

        // Updating with ("0", "C1") must change C1 alone and leave C2 untouched.
        dao.updateMyDataBeanCheckInCheckOut("0", "C1", "1");

        // The lookup passes the custom id in both places and still finds the row stored under
        // client id "0".
        assertEquals("1", dao.getMyDataBeanByClient("C1", "C1").getCheckIn());
        assertEquals("", dao.getMyDataBeanByClient("C2", "C2").getCheckIn());
    }
}
