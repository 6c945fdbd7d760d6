/*
 * Holds the app's single Room database instance, stored in the file "massist_db", and exposes its
 * two DAOs. getInstance builds the database on the first call and returns the same object after
 * that. Upgrades from schema 181 to 182 run MIGRATION_181_182, which adds nullable TEXT columns.
 * Any other upgrade with no migration path drops and rebuilds the tables. In that case the
 * callback marks attendance and product data for reload and sends a local sync broadcast, so other
 * parts of the app can fetch the lost data again.
 */
package com.eltatia.dbGoogleRoom;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.eltatia.dbGoogleRoom.dao.ChildGeneralDao;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.firebase.SharedPrefManager;

public abstract class CRMGoogleRoomDatabase extends RoomDatabase {
    /**
     * Lazily created singleton; it is written only inside the synchronized getInstance.
     */
    private static CRMGoogleRoomDatabase mGoogleRoomDatabase;

    public abstract GeneralDao generalDao();

    public abstract ChildGeneralDao childGeneralDao();

    /**
     * Synchronized so two threads calling it together cannot build two database objects. Only the
     * first caller's context is used, and the callback below keeps a reference to it.
     */
    public static synchronized CRMGoogleRoomDatabase getInstance(final Context context) {
        if (mGoogleRoomDatabase == null) {
            // allowMainThreadQueries turns off Room's main-thread check, so DAO calls from the UI
            // thread run without an exception. The explicit migration is tried first;
            // fallbackToDestructiveMigration applies only when Room finds no migration path for an
            // upgrade.
            mGoogleRoomDatabase = Room.databaseBuilder(context, CRMGoogleRoomDatabase.class, "massist_db")
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_181_182)
                    .fallbackToDestructiveMigration()
                    .addCallback(new Callback() {
                        @Override
                        public void onDestructiveMigration(SupportSQLiteDatabase db) {
                            // Room calls this after tables were dropped and recreated, so all
                            // local rows are gone at this point.
                            super.onDestructiveMigration(db);
                            // Setting these keys to "1" flags the attendance verification data and
                            // the product list for a fresh download.
                            SharedPrefManager.SetPreferences(context, "attendanceVerificationData", "1");
                            SharedPrefManager.SetPreferences(context, "ProductList", "1");
                            // LocalBroadcastManager delivers only inside this app's process.
                            // Receivers registered for "com.data.sync" get data_sync="1".
                            Intent intent = new Intent("com.data.sync");
                            intent.putExtra("data_sync", "1");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    })
                    .build();
        }
        return mGoogleRoomDatabase;
    }

    /**
     * Runs only when the on-disk schema is version 181 and the target is 182. After it runs, Room
     * checks the resulting schema against the entity classes, so each added column must match its
     * entity field in name and type, or opening the database fails.
     */
    public static final Migration MIGRATION_181_182 = new Migration(181, 182) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, hence one execSQL per column.
            // Existing rows get NULL in each new column.
            database.execSQL("ALTER TABLE SchemeDetails ADD COLUMN IsMandatory TEXT");
            database.execSQL("ALTER TABLE SchemeDetails ADD COLUMN MinMandatory TEXT");
            database.execSQL("ALTER TABLE SchemeDetails ADD COLUMN MaxMandatory TEXT");
            database.execSQL("ALTER TABLE SchemeDetails ADD COLUMN ProductCategory TEXT");
            database.execSQL("ALTER TABLE SchemeDetails ADD COLUMN VskuVariant_Id TEXT");
            database.execSQL("ALTER TABLE SchemeDetails ADD COLUMN PercentageMandatory TEXT");

            // Discount slots 6 to 10 are added as key/value pairs, one pair per slot, to both
            // order tables. OrderProductEntity also gets the two slab columns below.
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountKey6 TEXT");
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountValue6 TEXT");

            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountKey7 TEXT");
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountValue7 TEXT");

            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountKey8 TEXT");
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountValue8 TEXT");

            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountKey9 TEXT");
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountValue9 TEXT");

            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountKey10 TEXT");
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN DiscountValue10 TEXT");

            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN SlabAmount TEXT");
            database.execSQL("ALTER TABLE OrderProductEntity ADD COLUMN SlabPercentange TEXT");

            // OrderDetailsEntity gets the same five key/value pairs but not the slab columns.
            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountKey6 TEXT");
            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountValue6 TEXT");

            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountKey7 TEXT");
            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountValue7 TEXT");

            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountKey8 TEXT");
            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountValue8 TEXT");

            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountKey9 TEXT");
            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountValue9 TEXT");

            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountKey10 TEXT");
            database.execSQL("ALTER TABLE OrderDetailsEntity ADD COLUMN DiscountValue10 TEXT");
        }
    };
}
