/*
 * Builds and opens the app's SQLite database through Room, driving table creation, destructive
 * drops, post-migration checks and the schema hash from the single ENTITIES list via
 * EntityMapping. createOpenHelper wraps a RoomOpenHelper delegate at version 182 whose callbacks
 * create tables, record the hash, drop tables and validate columns, then hands that callback to
 * the factory configured on the builder. identityHash digests the generated CREATE statements, so
 * any change to a table's SQL changes the hash that is stored at creation and passed to
 * RoomOpenHelper. The invalidation tracker and clearAllTables name the tables with literal strings
 * rather than reading ENTITIES. The two DAOs are created lazily on first request and shared
 * afterwards.
 */
package com.eltatia.dbGoogleRoom;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.bean.AddressBean;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AllCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.AuditInventoryTemp;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.bean.ClientCountEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.CustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.bean.DisplayImageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.FieldActivityChildEntity;
import com.eltatia.dbGoogleRoom.entities.FocusProductEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.MBQ;
import com.eltatia.dbGoogleRoom.entities.MultipleCheckInCheckOutEntity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderFavourite;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.bean.ProductCompetitorEntity;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.SLASystemEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.SchemePattern;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;

import com.eltatia.dbGoogleRoom.dao.ChildGeneralDao;
import com.eltatia.dbGoogleRoom.dao.ChildGeneralDao_Impl;
import com.eltatia.dbGoogleRoom.dao.EntityMapping;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.dao.GeneralDao_Impl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database: each schema step loops over ENTITIES, so an entity added there is
 * created, dropped, validated and hashed without further edits to those methods.
 */
@SuppressWarnings("unchecked")
public final class CRMGoogleRoomDatabase_Impl extends CRMGoogleRoomDatabase {
    /**
     * Lazily built DAO; volatile so a thread that sees a non-null value in childGeneralDao also
     * sees a fully constructed instance.
     */
    private volatile ChildGeneralDao _childGeneralDao;
    /**
     * Lazily built DAO, published the same way as _childGeneralDao.
     */
    private volatile GeneralDao _generalDao;

    /** The entity of every table, in the order the tracker and clearAllTables name them. */
    static final Class<?>[] ENTITIES = {
            GeneralDataEntity.class,
            GeneralCollectEntity.class,
            OrderDetailsEntity.class,
            OrderProductEntity.class,
            ClientEntity.class,
            CustomPriceEntity.class,
            MultipleCheckInCheckOutEntity.class,
            ActivityDynamicWorkFlow.class,
            DataStorageEntity.class,
            AuditInventory.class,
            DynamicFormContent.class,
            LocationStatusEntity.class,
            AdminSetting.class,
            PaymentDetails.class,
            GeneralDataPoListEntity.class,
            EmployeePreferenceEntity.class,
            FocusProductEntity.class,
            MyDataBean.class,
            BeatEntity.class,
            BeatDetailsEntity.class,
            AddressBean.class,
            Scheme.class,
            SchemeDetails.class,
            OrderTrackEntity.class,
            ClientContactCallBean.class,
            SLASystemEntity.class,
            ClientLastActivityEntity.class,
            ProductVariantEntity.class,
            SyncDataEntity.class,
            TagsBean.class,
            DisplayImageEntity.class,
            UniqueIdClientEntity.class,
            SchemePattern.class,
            DynamicFormEvent.class,
            MBQ.class,
            OrderFavourite.class,
            ProductVariantInventorySchemeCustomPriceEntity.class,
            FieldActivityChildEntity.class,
            AllScheme.class,
            AllCustomPriceEntity.class,
            AuditInventoryTemp.class,
            ClientFormLastNodeSubmittedEntity.class,
            ClientCountEntity.class,
            CategorySelectionEntity.class,
            ProductCompetitorEntity.class};

    /**
     * Room calls this when the database is built; the returned helper opens nothing itself, and
     * the delegate callbacks run once a readable or writable database is first requested.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 182 is what RoomOpenHelper compares with the file's stored version to decide
        // whether to create, migrate or open as is; the hash passed twice at the end serves as
        // both the current and the legacy identity hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(182) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE statement comes from EntityMapping, the same text identityHash
                // digests, so the hash stored below matches the tables just created.
                for (Class<?> entity : ENTITIES) {
                    _db.execSQL(EntityMapping.of(entity).createTableSql());
                }
                // Row 42 of room_master_table holds the schema hash that RoomOpenHelper reads back
                // on later opens; the hash is only hex digits from %032x, so it never holds a
                // quote that would break the SQL literal.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash() + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when Room falls back to a destructive migration; tables are dropped by the
                // name EntityMapping reports, and IF EXISTS lets a partly built schema be dropped
                // without error.
                for (Class<?> entity : ENTITIES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + EntityMapping.of(entity).tableName + "`");
                }
                // Callbacks learn of the destructive migration only after every table is gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a fresh file, so registered callbacks already see
                // the new tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised on this connection, and
                // callbacks run last, once change tracking is in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Both migration hooks are empty, so migrations run with no extra setup or cleanup
            // here.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // After a migration every column of every entity must stand in its table.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Only presence is checked: a column of another type, extra columns or missing
                // indices all pass, and the first missing column ends the check with a message
                // such as "<table> has no column <column>".
                for (Class<?> entity : ENTITIES) {
                    EntityMapping mapping = EntityMapping.of(entity);
                    final TableInfo _existing = TableInfo.read(_db, mapping.tableName);
                    for (String column : mapping.columns) {
                        if (!_existing.columns.containsKey(column)) {
                            return new RoomOpenHelper.ValidationResult(false, mapping.tableName + " has no column " + column);
                        }
                    }
                }
                // Reached only when every mapped column of every entity was found in its table.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, identityHash(), identityHash());
        // configuration.name becomes the database file name, and the callback wired in here is how
        // the delegate above gets invoked.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database builder, so the SQLite implementation is chosen
        // there rather than here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /** A hash of the schema: it changes whenever a table or a column does. */
    static String identityHash() {
        // Joining each CREATE statement with ';' in ENTITIES order means a change to any table
        // name, any column, or the order of the list changes the digest.
        StringBuilder schema = new StringBuilder();
        for (Class<?> entity : ENTITIES) {
            schema.append(EntityMapping.of(entity).createTableSql()).append(';');
        }
        try {
            // getBytes uses the platform default charset, which affects the digest only if the SQL
            // holds non-ASCII text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(schema.toString().getBytes());
            // BigInteger(1, ...) reads the 16 digest bytes as a positive number and %032x pads
            // with leading zeros, so a digest whose first byte is 0x0a still yields 32 hex
            // characters beginning "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps mean no FTS or view tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names are literals, not read from ENTITIES, so a table missing from this list cannot
        // be observed for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GeneralDataEntity","GeneralCollectEntity","OrderDetailsEntity","OrderProductEntity","ClientEntity", "CustomPriceEntity","MultipleCheckInCheckOutEntity", "ActivityDynamicWorkFlow","DataStorageEntity","AuditInventory","DynamicFormContent","LocationStatusEntity","AdminSetting","PaymentDetails","GeneralDataPoListEntity","EmployeePreferenceEntity","FocusProductEntity","MyDataBean","BeatEntity","BeatDetailsEntity","AddressBean","Scheme","SchemeDetails","OrderTrackEntity","ClientContactCallBean","SLASystemEntity","ClientLastActivityEntity","ProductVariantEntity","SyncDataEntity","TagsBean","DisplayImageEntity","UniqueIdClientEntity","SchemePattern","DynamicFormEvent","MBQ","OrderFavourite","ProductVariantInventorySchemeCustomPriceEntity","FieldActivityChildEntity","AllScheme","AllCustomPriceEntity","AuditInventoryTemp",
                "ClientFormLastNodeSubmittedEntity", "ClientCountEntity", "CategorySelectionEntity", "ProductCompetitorEntity");
    }

    @Override
    public void clearAllTables() {
        // Room's check against the main thread; the deletes, checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any execSQL throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every table back.
            super.beginTransaction();
            // This list is literal too, so a table added to ENTITIES is not cleared unless its
            // name is also added here.
            _db.execSQL("DELETE FROM `GeneralDataEntity`");
            _db.execSQL("DELETE FROM `GeneralCollectEntity`");
            _db.execSQL("DELETE FROM `OrderDetailsEntity`");
            _db.execSQL("DELETE FROM `OrderProductEntity`");
            _db.execSQL("DELETE FROM `ClientEntity`");
            _db.execSQL("DELETE FROM `CustomPriceEntity`");
            _db.execSQL("DELETE FROM `MultipleCheckInCheckOutEntity`");
            _db.execSQL("DELETE FROM `ActivityDynamicWorkFlow`");
            _db.execSQL("DELETE FROM `DataStorageEntity`");
            _db.execSQL("DELETE FROM `AuditInventory`");
            _db.execSQL("DELETE FROM `DynamicFormContent`");
            _db.execSQL("DELETE FROM `LocationStatusEntity`");
            _db.execSQL("DELETE FROM `AdminSetting`");
            _db.execSQL("DELETE FROM `PaymentDetails`");
            _db.execSQL("DELETE FROM `GeneralDataPoListEntity`");
            _db.execSQL("DELETE FROM `EmployeePreferenceEntity`");
            _db.execSQL("DELETE FROM `FocusProductEntity`");
            _db.execSQL("DELETE FROM `MyDataBean`");
            _db.execSQL("DELETE FROM `BeatEntity`");
            _db.execSQL("DELETE FROM `BeatDetailsEntity`");
            _db.execSQL("DELETE FROM `AddressBean`");
            _db.execSQL("DELETE FROM `Scheme`");
            _db.execSQL("DELETE FROM `SchemeDetails`");
            _db.execSQL("DELETE FROM `OrderTrackEntity`");
            _db.execSQL("DELETE FROM `ClientContactCallBean`");
            _db.execSQL("DELETE FROM `SLASystemEntity`");
            _db.execSQL("DELETE FROM `ClientLastActivityEntity`");
            _db.execSQL("DELETE FROM `ProductVariantEntity`");
            _db.execSQL("DELETE FROM `SyncDataEntity`");
            _db.execSQL("DELETE FROM `TagsBean`");
            _db.execSQL("DELETE FROM `DisplayImageEntity`");
            _db.execSQL("DELETE FROM `UniqueIdClientEntity`");
            _db.execSQL("DELETE FROM `SchemePattern`");
            _db.execSQL("DELETE FROM `DynamicFormEvent`");
            _db.execSQL("DELETE FROM `MBQ`");
            _db.execSQL("DELETE FROM `OrderFavourite`");
            _db.execSQL("DELETE FROM `ProductVariantInventorySchemeCustomPriceEntity`");
            _db.execSQL("DELETE FROM `FieldActivityChildEntity`");
            _db.execSQL("DELETE FROM `AllScheme`");
            _db.execSQL("DELETE FROM `AllCustomPriceEntity`");
            _db.execSQL("DELETE FROM `AuditInventoryTemp`");
            _db.execSQL("DELETE FROM `ClientFormLastNodeSubmittedEntity`");
            _db.execSQL("DELETE FROM `ClientCountEntity`");
            _db.execSQL("DELETE FROM `CategorySelectionEntity`");
            _db.execSQL("DELETE FROM `ProductCompetitorEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed delete, so the checkpoint and VACUUM are
            // attempted either way.
            super.endTransaction();
            // A FULL checkpoint moves write-ahead-log pages into the main file before compaction;
            // the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller already holds an
            // outer one the file is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room checks each listed converter class against those supplied to the builder; the lists
        // come from the generated DAO implementations.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GeneralDao.class, GeneralDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChildGeneralDao.class, ChildGeneralDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so an empty set is returned.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // An empty list: Room applies no auto-migrations to this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public GeneralDao generalDao() {
        // Double-checked locking: the unsynchronized read serves the common case, and the second
        // null check under the lock stops two racing threads from each creating a DAO.
        if (_generalDao != null) {
            return _generalDao;
        } else {
            synchronized(this) {
                if(_generalDao == null) {
                    _generalDao = new GeneralDao_Impl(this);
                }
                return _generalDao;
            }
        }
    }

    @Override
    public ChildGeneralDao childGeneralDao() {
        // Same lazy pattern as generalDao, locking on the same monitor, this database instance.
        if (_childGeneralDao != null) {
            return _childGeneralDao;
        } else {
            synchronized(this) {
                if(_childGeneralDao == null) {
                    _childGeneralDao = new ChildGeneralDao_Impl(this);
                }
                return _childGeneralDao;
            }
        }
    }
}
