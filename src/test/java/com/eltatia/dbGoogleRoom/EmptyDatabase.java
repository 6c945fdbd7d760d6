package com.eltatia.dbGoogleRoom;

import org.robolectric.RuntimeEnvironment;

/**
 * Test aid: CRMGoogleRoomDatabase keeps one database for the whole JVM, and every test class runs
 * in that JVM. A test that stores rows calls clear() in its @Before and @After, so it starts from
 * empty tables and leaves them so.
 */
public final class EmptyDatabase {

    private EmptyDatabase() {
    }

    public static void clear() {
        CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }
}
