/*
 * Turns one loosely typed value into the ContentValues row and SQLite column type used by a key's
 * table, and writes it by update-then-insert. fillValues and sqlType test the inherited typed
 * fields in the same order, so the column type matches the value stored.
 */
package net.renvevan.android.libs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

final class ColumnValue extends TypedValue {

    ColumnValue(final Object value)
    { super(value); }

    ContentValues toValues() {
        return fillValues(new ContentValues());
     }

     /**
      * Puts _id before the value so one row carries both. If fillValues finds no typed field, the
      * whole result is null and the _id is dropped too.
      */
     ContentValues toValuesWithId(final long id) {
        final ContentValues values = new ContentValues();
        values.put("_id", id);
        return fillValues(values);
     }

     /**
      * The first non-null field wins, in the order boolean, byte, short, int, long, float, double,
      * text, and it is stored under "value". Text is stored through toString. Returns null when
      * every field is null.
      */
     ContentValues fillValues(final ContentValues values) {
        if (this.boolValue != null) {
            values.put("value", this.boolValue);
            return values;
        }
        if (this.byteValue != null) {
            values.put("value", this.byteValue);
            return values;
        }
        if (this.shortValue != null) {
            values.put("value", this.shortValue);
            return values;
        }
        if (this.intValue != null) {
            values.put("value", this.intValue);
            return values;
        }
        if (this.longValue != null) {
            values.put("value", this.longValue);
            return values;
        }
        if (this.floatValue != null) {
            values.put("value", this.floatValue);
            return values;
        }
        if (this.doubleValue != null) {
            values.put("value", this.doubleValue);
            return values;
        }
        if (this.textValue != null) {
            values.put("value", this.textValue.toString());
            return values;
        }
        return null;
    }

     SqlType sqlType() {
        if (this.boolValue != null) { return SqlType.NUMERIC;}
        if (this.byteValue != null) { return SqlType.INTEGER;}
        if (this.shortValue != null) { return SqlType.INTEGER;}
        if (this.intValue != null) { return SqlType.INTEGER;}
        if (this.longValue != null) { return SqlType.INTEGER;}
        if (this.floatValue != null) { return SqlType.REAL;}
        if (this.doubleValue != null) { return SqlType.REAL;}
        if (this.textValue != null) { return SqlType.TEXT;}
        return null;
     }

    /**
     * Returns true on failure and false on success. tableName goes into SQL as given, so callers
     * pass it already quoted. Example: the update matches 0 rows and the insert returns rowid 7,
     * so 0 <= 0 && 7 < 0 gives false.
     */
    boolean upsertRow(final SqliteProvider provider,
                      final SQLiteDatabase db,
                      final String tableName,
                      final long id) {
        final ContentValues values = toValuesWithId(id);
        if (values == null) {
            return true;
        }
        // The first value written fixes the column type, because an existing table is left as it
        // is.
        if (SqliteProvider.tryCreateTable(db, tableName, sqlType()) != null) {
            return true;
        }
        return db.update(tableName,
                         values,
                         "_id" + "=" + id,
                         null) <= 0 &&
               db.insert(tableName, null, values) < 0;
    }

}
