/*
 * Opens the JVM-wide Room database and checks that its version is 182 and that each entity's table
 * holds at least the columns its mapping lists. It then stores and reads back one AdminSetting and
 * checks that clearAllTables removes it. The tables are emptied before and after so other classes
 * sharing the database are unaffected.
 */
package com.eltatia.dbGoogleRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.eltatia.dbGoogleRoom.dao.EntityMapping;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRMGoogleRoomDatabaseTest {

    @Before
    public void setUp() {
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    @Test
    public void opensWithEveryTableAndColumnAndClears() {
        CRMGoogleRoomDatabase db = CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // getWritableDatabase opens the file, creating or migrating it as needed, before the
        // version is read.
        assertEquals(182, sql.getVersion());
        for (Class<?> entity : CRMGoogleRoomDatabase_Impl.ENTITIES) {
            EntityMapping mapping = EntityMapping.of(entity);
            Set<String> columns = new HashSet<>();
            try (Cursor c = sql.query("PRAGMA table_info(`" + mapping.tableName + "`)")) {
                while (c.moveToNext()) {
                    columns.add(c.getString(1));
                }
            }
            // A missing table yields an empty set, which containsAll alone would pass if the
            // mapping listed no columns, so the non-empty check catches it. The table name is the
            // failure message.
            assertTrue(mapping.tableName, columns.containsAll(mapping.columns) && !columns.isEmpty());
        }
        // the columns MIGRATION_181_182 adds stand in the created tables
        assertTrue(EntityMapping.of(OrderDetailsEntity.class).columns.contains("DiscountValue10"));

        AdminSetting setting = new AdminSetting();
        setting.setType("themeColor");
        setting.setSubGroup("General");
        setting.setDisplayOrder("1");
        GeneralDao dao = db.generalDao();
        // The setting is inserted as a one-item list and read back by its type "themeColor",
        // expecting display order "1".
        dao.adminSetting(Collections.singletonList(setting));
        AdminSetting back = dao.getAdminSettingFlag("themeColor");
        assertNotNull(back);
        assertEquals("1", back.getDisplayOrder());

        // After every table is cleared, the same lookup returns null instead of a row.
        db.clearAllTables();
        assertEquals(null, dao.getAdminSettingFlag("themeColor"));
    }
}
