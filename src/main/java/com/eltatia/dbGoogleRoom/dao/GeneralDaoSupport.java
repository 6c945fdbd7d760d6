/*
 * Runs raw SQL through a Room database for hand-written DAOs and maps rows to and from entity
 * objects by reflection. Query helpers flatten and normalize their arguments into a
 * SimpleSQLiteQuery and read scalars, string lists or entity lists from the cursor. Write helpers
 * build INSERT OR REPLACE, UPDATE and DELETE statements from EntityMapping's parallel field and
 * column lists and bind each value by its normalized type. Each write runs in its own transaction,
 * which is marked successful only after the statement returns. update and delete fail up front
 * when the mapping has no primary key.
 */
package com.eltatia.dbGoogleRoom.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.internal.UnsafeAllocator;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What the hand-written DAO implementations share: queries with bound arguments, and rows read into
 * and written from entities through the one field-to-column mapping of EntityMapping.
 *
 * Arguments bind as parameters: null, String, numbers, Boolean as 1/0. An array or collection
 * argument stands for as many arguments as it has elements (write marks(n) in the SQL for them).
 */
public abstract class GeneralDaoSupport {
    /**
     * The database that every query and statement goes through; subclasses supply it at
     * construction.
     */
    protected final RoomDatabase __db;

    protected GeneralDaoSupport(RoomDatabase db) {
        this.__db = db;
    }

    /** "?, ?, ?" for an IN list of count values. */
    protected static String marks(int count) {
        // For a count of 3 the loop gives "?, ?, ?"; a count of zero or less gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }

    protected int count(String sql, Object... args) {
        // Narrows the long with a cast, so a value outside int range wraps.
        return (int) longValue(sql, args);
    }

    protected long longValue(String sql, Object... args) {
        try (Cursor cursor = cursor(sql, args)) {
            // No row and a NULL first column both give 0, the same as a stored 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
        }
    }

    protected double doubleValue(String sql, Object... args) {
        try (Cursor cursor = cursor(sql, args)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : 0;
        }
    }

    /** The first column of the first row, null if none. */
    protected String string(String sql, Object... args) {
        try (Cursor cursor = cursor(sql, args)) {
            // Unlike the numeric helpers, a NULL value also comes back as null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    protected List<String> strings(String sql, Object... args) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = cursor(sql, args)) {
            while (cursor.moveToNext()) {
                // Only the first column is read; other selected columns are ignored.
                result.add(cursor.getString(0));
            }
        }
        return result;
    }

    /** Rows as objects of type: each column goes into the field of its name (see EntityMapping). */
    protected <T> List<T> list(Class<T> type, String sql, Object... args) {
        List<T> result = new ArrayList<>();
        EntityMapping mapping = EntityMapping.of(type);
        try (Cursor cursor = cursor(sql, args)) {
            // Each cursor column is resolved to a field index once, before the row loop; -1 marks
            // a column with no matching field, and that column is skipped for every row.
            int[] fieldOfColumn = new int[cursor.getColumnCount()];
            for (int c = 0; c < fieldOfColumn.length; c++) {
                fieldOfColumn[c] = indexOfColumn(mapping, cursor.getColumnName(c));
            }
            while (cursor.moveToNext()) {
                // A fresh instance per row; fields with no matching column keep what construction
                // left in them.
                T row = newInstance(type);
                for (int c = 0; c < fieldOfColumn.length; c++) {
                    if (fieldOfColumn[c] >= 0) {
                        read(cursor, c, mapping.fields.get(fieldOfColumn[c]), row);
                    }
                }
                result.add(row);
            }
        }
        return result;
    }

    /** The first row as an object of type, null if none. */
    protected <T> T one(Class<T> type, String sql, Object... args) {
        // Every row is mapped before the first is taken, so a query without LIMIT still reads them
        // all.
        List<T> rows = list(type, sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** INSERT OR REPLACE; an auto-generated id left at 0 gets the new row id, also in the entity. */
    protected long insert(Object entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if insertRow returns, so an exception makes
            // endTransaction roll back.
            long id = insertRow(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    /** Inserts (or replaces) every entity in one transaction. */
    protected long[] insertAll(List<?> entities) {
        // A null list gives an empty array; ids follow the order of the entities.
        long[] ids = new long[entities == null ? 0 : entities.size()];
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            for (int i = 0; i < ids.length; i++) {
                // If any insert throws, none of the rows from this call are committed.
                ids[i] = insertRow(entities.get(i));
            }
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    /** UPDATE or DELETE; returns the number of rows changed. */
    protected int exec(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        // The statement is compiled before the transaction begins and closed in finally after it
        // ends, whether or not execution succeeded.
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        __db.beginTransaction();
        try {
            // Flattening here lets an array or collection argument fill several placeholders, as
            // it does in queries.
            bind(_stmt, flatten(args));
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            closeStatement(_stmt);
        }
    }

    /** Writes every column of the row with entity's primary key. */
    protected int update(Object entity) {
        EntityMapping mapping = mappingWithKey(entity);
        // Builds, for example, UPDATE OR ABORT `t` SET `a` = ?, `b` = ? WHERE `id` = ?. Every
        // mapped column, key columns included, is set. The SET values go into args first, then
        // keyCondition appends the key values, which matches placeholder order.
        StringBuilder sql = new StringBuilder("UPDATE OR ABORT `").append(mapping.tableName).append("` SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < mapping.fields.size(); i++) {
            sql.append(i == 0 ? "`" : ", `").append(mapping.columns.get(i)).append("` = ?");
            args.add(get(mapping.fields.get(i), entity));
        }
        sql.append(" WHERE ").append(keyCondition(mapping, entity, args));
        // Returns 0 when no row has this key; nothing is inserted.
        return exec(sql.toString(), args.toArray());
    }

    /** Deletes the row with entity's primary key. */
    protected int delete(Object entity) {
        EntityMapping mapping = mappingWithKey(entity);
        List<Object> args = new ArrayList<>();
        // keyCondition adds the key values to args in the same order as its placeholders.
        String where = keyCondition(mapping, entity, args);
        return exec("DELETE FROM `" + mapping.tableName + "` WHERE " + where, args.toArray());
    }

    protected String table(Class<?> type) {
        return EntityMapping.of(type).tableName;
    }

    private long insertRow(Object entity) {
        EntityMapping mapping = EntityMapping.of(entity.getClass());
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `").append(mapping.tableName).append("` (");
        StringBuilder values = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < mapping.fields.size(); i++) {
            Field field = mapping.fields.get(i);
            sql.append(i == 0 ? "`" : ",`").append(mapping.columns.get(i)).append('`');
            // nullif turns an id of 0 into NULL so the database assigns the key; any other value
            // is written as given and replaces the row that has it.
            values.append(i == 0 ? "" : ",").append(field == mapping.autoGenerated ? "nullif(?, 0)" : "?");
            args.add(get(field, entity));
        }
        sql.append(") VALUES (").append(values).append(')');
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql.toString());
        long id;
        try {
            bind(_stmt, args.toArray());
            id = _stmt.executeInsert();
        } finally {
            closeStatement(_stmt);
        }
        // The id is written back whenever it is positive, even if the entity already had one. An
        // int or Integer field gets (int) id, and other field types get a Long.
        if (mapping.autoGenerated != null && id > 0) {
            Field field = mapping.autoGenerated;
            Object value = field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id;
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return id;
    }

    private static void closeStatement(SupportSQLiteStatement stmt) {
        // Swallows the IOException that close declares, so closing in finally can't replace the
        // exception already thrown.
        try {
            stmt.close();
        } catch (IOException ignored) {
            // nothing more to release
        }
    }

    private static EntityMapping mappingWithKey(Object entity) {
        EntityMapping mapping = EntityMapping.of(entity.getClass());
        // Without a key, update and delete would have no WHERE condition, so they stop here before
        // any SQL is built.
        if (mapping.primaryKey.isEmpty()) {
            throw new IllegalStateException(mapping.tableName + " has no primary key");
        }
        return mapping;
    }

    private static String keyCondition(EntityMapping mapping, Object entity, List<Object> args) {
        StringBuilder where = new StringBuilder();
        // Joins one `col` = ? per key field with AND, for example `a` = ? AND `b` = ? for a
        // two-field key.
        for (Field key : mapping.primaryKey) {
            where.append(where.length() == 0 ? "`" : " AND `").append(mapping.column(key)).append("` = ?");
            args.add(get(key, entity));
        }
        return where.toString();
    }

    private Cursor cursor(String sql, Object... args) {
        // Array and collection arguments are expanded before SimpleSQLiteQuery binds them by
        // position.
        return __db.query(new SimpleSQLiteQuery(sql, flatten(args)));
    }

    private static Object[] flatten(Object[] args) {
        List<Object> result = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                // Only Object arrays expand; a byte[] is not an Object[], so it stays one blob
                // argument.
                if (arg instanceof Object[]) {
                    for (Object each : (Object[]) arg) {
                        result.add(value(each));
                    }
                } else if (arg instanceof Collection) {
                    // A collection contributes its elements in iteration order.
                    for (Object each : (Collection<?>) arg) {
                        result.add(value(each));
                    }
                } else {
                    result.add(value(arg));
                }
            }
        }
        return result.toArray();
    }

    private static Object value(Object arg) {
        // Reduces each argument to null, String, Long, Double or byte[]. For example, Integer 5
        // becomes 5L, true becomes 1L, 1.5f becomes 1.5, and any other object becomes its
        // toString().
        if (arg == null || arg instanceof String || arg instanceof Long || arg instanceof Double || arg instanceof byte[]) {
            return arg;
        }
        if (arg instanceof Boolean) {
            return (Boolean) arg ? 1L : 0L;
        }
        // Float is checked before the general Number branch, whose longValue would truncate 1.5f
        // to 1.
        if (arg instanceof Float) {
            return ((Float) arg).doubleValue();
        }
        if (arg instanceof Number) {
            return ((Number) arg).longValue();
        }
        return arg.toString();
    }

    private static void bind(SupportSQLiteStatement stmt, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            // value is applied again because insertRow passes raw field values that never went
            // through flatten; placeholders count from 1, hence i + 1.
            Object arg = value(args[i]);
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof Long) {
                stmt.bindLong(i + 1, (Long) arg);
            } else if (arg instanceof Double) {
                stmt.bindDouble(i + 1, (Double) arg);
            } else if (arg instanceof byte[]) {
                stmt.bindBlob(i + 1, (byte[]) arg);
            } else {
                // Only a String reaches this branch, because value maps every other type to one of
                // the earlier cases.
                stmt.bindString(i + 1, (String) arg);
            }
        }
    }

    private static int indexOfColumn(EntityMapping mapping, String name) {
        // An exact match is tried first; the case-insensitive scan runs only when it fails and
        // stops at the first match, so a NAME result column still fills a name field.
        int index = mapping.columns.indexOf(name);
        for (int i = 0; index < 0 && i < mapping.columns.size(); i++) {
            if (mapping.columns.get(i).equalsIgnoreCase(name)) {
                index = i;
            }
        }
        return index;
    }

    private static Object get(Field field, Object entity) {
        try {
            // Wraps the checked IllegalAccessException so callers need not declare it.
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void read(Cursor cursor, int column, Field field, Object row) {
        // Branch order matters. String and byte[] read NULL straight from the cursor. A NULL into
        // a boxed type becomes null, while a NULL into a primitive falls through to the getters
        // below.
        Class<?> t = field.getType();
        boolean isNull = cursor.isNull(column);
        Object value;
        if (t == String.class) {
            value = cursor.getString(column);
        } else if (t == byte[].class) {
            value = cursor.getBlob(column);
        } else if (isNull && !t.isPrimitive()) {
            value = null;
        } else if (t == int.class || t == Integer.class) {
            value = cursor.getInt(column);
        } else if (t == long.class || t == Long.class) {
            value = cursor.getLong(column);
        } else if (t == short.class || t == Short.class) {
            value = cursor.getShort(column);
        } else if (t == byte.class || t == Byte.class) {
            // The cursor has no byte getter, so the int is narrowed: 300 becomes 44.
            value = (byte) cursor.getInt(column);
        } else if (t == boolean.class || t == Boolean.class) {
            // Any nonzero integer reads as true.
            value = cursor.getInt(column) != 0;
        } else if (t == float.class || t == Float.class) {
            value = cursor.getFloat(column);
        } else {
            // Every remaining type, double and Double included, is read with getDouble.
            value = cursor.getDouble(column);
        }
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) {
        try {
            // A no-argument constructor, even a private one, is tried first so that initializers
            // and constructor code run.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                // Without such a constructor, Gson's UnsafeAllocator builds the object without
                // running any constructor, so its fields start at their defaults.
                return (T) UnsafeAllocator.create().newInstance(type);
            } catch (Exception ex) {
                throw new IllegalStateException("cannot create " + type.getName(), ex);
            }
        } catch (Exception e) {
            // Any other failure, such as an exception thrown by the constructor, is wrapped
            // together with the type name.
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
