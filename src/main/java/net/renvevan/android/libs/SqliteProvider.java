/*
 * Stores records in a master table, mst_id, whose autoincrement _id identifies a record. Each key
 * gets its own table, named kdt_ plus the key, holding _id and a typed value column. The
 * ContentOps methods receive only a Uri and read values, selection, projection and sort order from
 * the DbProvider config. Path "/" addresses the master table and "/name" a key table. Writes keep
 * the key tables' _id in step with master rows, and a failed insert is undone by deleting that id
 * everywhere.
 */
package net.renvevan.android.libs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SqliteProvider extends SQLiteOpenHelper
                           implements ContentOps {

    /**
     * Single-column projections; queryById, findId and IdSet read the wanted column at index 0.
     */
    final static String[] ID_PROJECTION = {
            "_id"
    };

    final static String[] VALUE_PROJECTION = {
            "value"
    };
    
    private final LifecycleRegistry registry;
    private final DbProvider config;

    public SqliteProvider(final DbProvider config, final String tableName) {
        // The database is named through DbProvider.getTableName and versioned by
        // Package.versionCodeOf, so a higher version makes the helper call onUpgrade.
        super(config.getContext(),
              DbProvider.getTableName(config.getContext(), tableName),
              null,
              Package.versionCodeOf(config.getContext()));
        this.registry = new LifecycleRegistry(config.getContext());
        this.config = config;
    }

    /**
     * Returns the caught Throwable instead of throwing, or null on success. A null type fails
     * inside the try when toString is called, so it is returned like an SQL error.
     */
    static Throwable tryCreateTable(final SQLiteDatabase db,
                                    final String tableName,
                                    final SqlType type) {
        try {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS " +
                tableName +
                " ( " +
                BaseColumns._ID +
                " INTEGER PRIMARY KEY " +
                ", " +
                "value" +
                " " +
                type.toString() +
                " NOT NULL);");
            return null;
        } catch (Throwable thr) {
            return thr;
        }
    }

    /**
     * AUTOINCREMENT stops SQLite from reusing the ids of deleted master rows, so a new record
     * never picks up an old id.
     */
    static Throwable tryCreateMstTable(final SQLiteDatabase db) {
        try {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS " +
                "mst_id" +
                " ( " +
                BaseColumns._ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", " +
                "value" +
                " INTEGER );");
            return null;
        } catch (Throwable thr) {
            return thr;
        }
    }

    static long insertMstRow(final SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        // A single explicit NULL gives insert a non-empty ContentValues. The id comes from the
        // autoincrement key, and -1 signals failure.
        values.put("value", (Integer) null);
        return db.insert("mst_id",
                         null,
                         values);
    }

    static String[] splitPath(final Uri uri) {
        try {
            // The -1 limit keeps trailing empty strings, so "/" splits into two empty strings and
            // "/age" into an empty string and age. A null path throws, and the empty array
            // returned fails every length check below.
            return uri.getPath().split("\\/", -1);
        } catch (Throwable thr) {
            return new String[0];
        }
    }

    private static String quoteIdentifier(final String name) {
        // Wraps the name in double quotes and doubles any inner quote, so a key like a"b becomes
        // "a""b" and cannot end the identifier early.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Applies the same where clause to every kdt_ table, which matches records because their _id
     * equals the master id. The result counts tables that lost at least one row, not rows:
     * deleting a record with three keys returns 3.
     */
    int deleteFromTables(final SQLiteDatabase db, final String where) {
        final String[] tables = listTables(db);
        if (tables == null) { return 0; }

        int changes = 0;

        for (final String table: tables) {
            if ("kdt_".equals(
                table.substring(0,
                                "kdt_".length()))) {
                if (db.delete(quoteIdentifier(table), where, null) > 0) {
                    ++changes;
                }
            }
        }

        return changes;
    }

    int deleteMstRows(final SQLiteDatabase db, final String where) {
        // The master table's deleted rows are not counted in the result.
        db.delete("mst_id", where, null);
        return deleteFromTables(db, where);
    }

    int deleteById(final SQLiteDatabase db, final long id) {
        return deleteMstRows(db, BaseColumns._ID + "=" + id);
    }

    String[] listTables(final SQLiteDatabase db) {
        // sqlite_master also lists mst_id and the sqlite_sequence table that AUTOINCREMENT
        // creates; deleteFromTables filters by prefix.
        final Cursor cursor = db.rawQuery(
            "SELECT * FROM " +
            "sqlite_master" +
            " WHERE type='table'",
            null);
        if (cursor == null) { return null; }

        final int columnIndex =
            cursor.getColumnIndex("name");
        // Without a name column there is nothing to match, and null makes deleteFromTables return
        // 0.
        if (columnIndex < 0) { return null; }

        final List<String> tables = new LinkedList<String>();

        if (cursor.moveToFirst()) {
            do {
                tables.add(cursor.getString(columnIndex));
            } while (cursor.moveToNext());
        }
        cursor.close();

        final String[] ret = new String[tables.size()];
        tables.toArray(ret);

        return ret;
    }

    @Override
    public void close() {
        // Releases the registered resources before the helper closes the database.
        this.registry.releaseAll(true);
        super.close();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Only the master table is created here; a key table appears on the first write for its
        // key.
        tryCreateMstTable(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db,
                          final int oldVersion,
                          final int newVersion) {
    }

    @Override
    public int delete(final Uri uri) {
        final String[] paths = splitPath(uri);

        // Only the master path is accepted. The config's selection is applied to the master table
        // and to every key table.
        if (paths.length != 2 || paths[1].length() != 0) { return 0; }

        final SQLiteDatabase db = getWritableDatabase();
        return deleteMstRows(db, this.config.getSelection());
    }

    @Override
    public long insert(final Uri uri) {
        final ContentValues values = this.config.getValues();
        if (values == null) { return 0; }

        final String[] paths = splitPath(uri);

        if (paths.length == 2 && paths[1].length() == 0) {
            // mst_id
            final SQLiteDatabase db = getWritableDatabase();

            final long id = insertMstRow(db);
            // With no master row there is nothing to attach values to, so 0 is returned as the
            // failure id.
            if (id < 0) { return 0; }

            boolean failed = false;

            final Set<Map.Entry<String, Object>> entries =
                values.valueSet();
            for (final Map.Entry<String, Object> entry: entries) {
                final String key = entry.getKey();
                final String tableName =
                    quoteIdentifier("kdt_" + key);
                final ColumnValue columnValue =
                    new ColumnValue(entry.getValue());
                // upsertRow returns true on failure, and the first failure stops the loop.
                if (columnValue.upsertRow(this, db, tableName, id)) {
                    failed = true;
                    break;
                }
            }

            if (failed) {
                // Removes the new id from the master table and every key table, undoing the rows
                // already written.
                deleteById(db, id);
                return 0;
            } else {
                return id;
            }
        }

        if (paths.length == 2 && paths[1].length() > 0) {
            // payload
            final SQLiteDatabase db = getWritableDatabase();

            final String tableName =
                quoteIdentifier("kdt_" +
                paths[1]);
            final Object value =
                values.get("value");
            final ColumnValue columnValue = new ColumnValue(value);

            // A null or unsupported value has no SqlType, so table creation fails and 0 is
            // returned before toString is reached below.
            if (tryCreateTable(
                    db,
                    tableName,
                    columnValue.sqlType()) != null) {
                return 0;
            }

            // Values are de-duplicated per key: an existing row with the same text form returns
            // its id instead of creating a record. Example: inserting age 30 twice returns the
            // first id both times.
            final Cursor cursor = db.query(
                tableName,
                ID_PROJECTION,
                "value" + " = ?",
                new String[]{value.toString()},
                null,
                null,
                null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    final Long id = cursor.getLong(0);
                    cursor.close();
                    if (id != null) {
                        return id;
                    }
                } else {
                    cursor.close();
                }
            }

            // A new value needs a master row first, so that both tables share the id.
            long insertedId = insertMstRow(db);
            if (insertedId < 0) { return 0; }

            final ContentValues rowValues = columnValue.toValuesWithId(insertedId);
            if (rowValues == null ||
                    db.insert(tableName, null, rowValues) < 0) {
                // Undoes the master row when the key table row cannot be written.
                deleteById(db, insertedId);
                return 0;
            }

            return insertedId;
        }

        // bad uri
        return 0;
   }

    @Override
    public int update(final Uri uri) {
        final ContentValues values = this.config.getValues();
        if (values == null) { return 0; }

        final String[] paths = splitPath(uri);
        if (paths.length != 2 || paths[1].length() <= 0) {
            return 0;
        }

        // The record id comes from the URI through DbProvider.parseId, and a negative result stops
        // the update.
        final long id = DbProvider.parseId(uri);
        if (id < 0) { return 0; }

        final SQLiteDatabase db = getWritableDatabase();

        int count = 0;
        // Each entry goes to its own key table, which is created if absent, and the row with this
        // id is updated or inserted there.
        for (final Map.Entry<String, Object> entry:
                values.valueSet()) {
            final String tableName =
                quoteIdentifier("kdt_" +
                entry.getKey());
            final ColumnValue columnValue =
                new ColumnValue(entry.getValue());

            // Counts the rows written; a failed write is not counted.
            if (!columnValue.upsertRow(
                this, db, tableName, id)) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public Cursor query(final Uri uri) {
        final String[] paths = splitPath(uri);
        // Path "/" queries the master table with the config's projection, selection and sort order
        // unchanged.
        if (paths.length == 2 && paths[1].length() == 0) {
            Cursor cursor = null;
            try {
                final SQLiteDatabase db = getReadableDatabase();
                cursor = db.query(
                    "mst_id",
                    this.config.getProjection(),
                    this.config.getSelection(),
                    this.config.getSelectionArgs(),
                    null,
                    null,
                    this.config.getSortOrder());
            } catch (final Throwable thr) {
                // failures yield a null cursor
            }
            return cursor;
        }

        // Path "/name" queries that key's table. If the table does not exist yet, the query raises
        // an SQL error and the result is null.
        if (paths.length == 2 && paths[1].length() > 0) {
            Cursor cursor = null;
            try {
                final SQLiteDatabase db = getReadableDatabase();
                cursor = db.query(
                    quoteIdentifier("kdt_" + paths[1]),
                    this.config.getProjection(),
                    this.config.getSelection(),
                    this.config.getSelectionArgs(),
                    null,
                    null,
                    this.config.getSortOrder());
            } catch (final Throwable thr) {
                // failures yield a null cursor
            }
            return cursor;
        }

        // Any other path shape yields no cursor.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri)
    { return null; }

    @Override
    public String getType(final Uri uri)
    { return null; }

}
