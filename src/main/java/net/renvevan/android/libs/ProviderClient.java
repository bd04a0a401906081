/*
 * Client side of a key/value record store reached through a ContentResolver. URIs are tablePrefix,
 * which addresses the master id table, or tablePrefix followed by a key name, which addresses that
 * key's value table. Queries return cursors of _id or value, which select, findRecord and
 * RecordRef turn into records. Writes go through insertValue, deleteRecord and RecordEditor.
 */
package net.renvevan.android.libs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderClient {

    final Context context;
    final String tablePrefix;

    public ProviderClient(final Context context, final String storeName) {
        this.context = context;
        // tablePrefix is a URI string; keys are appended to it with no separator added here.
        this.tablePrefix =
            DbProvider.authorityUri(DbProvider.getTableName(context, storeName));
    }

    /**
     * Maps each operator to a comparison with one ? placeholder for the bound value. A null
     * operator gives null, which queryRows reads as no filter.
     */
    final static String operatorSql(final CompareOp operator) {
        if (operator == null) { return null; }

        switch (operator) {
            case EQUAL:         return " = ?";
            case NOT_EQUAL:     return " != ?";
            case GREATER:       return " > ?";
            case GREATER_EQUAL: return " >= ?";
            case LESS:          return " < ?";
            case LESS_ERQUAL:   return " <= ?";
        }

        return null;
    }

    /**
     * Only a RecordRef carries an id. Any other object, or a record whose id is still null,
     * deletes nothing and returns 0.
     */
    public final int deleteRecord(final VariantObject record) {
        if (!RecordRef.class.isInstance(record)) {
            return 0;
        }

        final Long id = ((RecordRef) record).id;
        if (id == null) { return 0; }

        final ContentResolver resolver =
            this.context.getContentResolver();
        final Uri uri = DbProvider.parseUri(this.tablePrefix);
        return resolver.delete(uri, "_id" + "=" + id, null);
    }

    public final Context getContext() { return this.context; }

    /**
     * Reads the value column of one key's table for one record id. A null id yields null without a
     * query.
     */
    final Cursor queryById(final String key, final Long id) {
        if (id == null) { return null; }

        final ContentResolver resolver =
            this.context.getContentResolver();
        final Uri uri =
            DbProvider.parseUri(this.tablePrefix +
                                key);
        return resolver.query(
                uri,
                SqliteProvider.VALUE_PROJECTION,
                "_id" + "=" + id,
                null,
                null);
    }

    /**
     * operator and value must be both given or both null; otherwise it returns null without
     * querying. With no key it lists master ids and accepts no filter. order null means no
     * sorting, true means ascending by value and false descending. Example: key age, GREATER, 30
     * gives selection "value > ?" with argument "30".
     */
    final Cursor queryRows(final String key, 
                           final CompareOp operator, 
                           final Object value,
                           final Boolean order) {
        Cursor result = null;

        final String orderBy;
        if (order == null) {
            orderBy = null;
        } else if (order.booleanValue()) {
            orderBy = "value";
        } else {
            orderBy = "value" + " DESC";
        }

        final ContentResolver resolver =
            this.context.getContentResolver();
        final Uri uri;

        if (key == null) {
            if (operator != null || value != null) { return result; }
            uri = DbProvider.parseUri(this.tablePrefix);
            return resolver.query(uri,
                                  SqliteProvider.ID_PROJECTION,
                                  null,
                                  null,
                                  orderBy);
        }
        uri = DbProvider.parseUri(this.tablePrefix +
                                  key);

        final String operatorSql = operatorSql(operator);
        final String selection;
        final String[] selectionArgs;
        if (operatorSql != null) {
            if (value == null) { return result; }
            selection = "value" + operatorSql;
            selectionArgs = new String[]{ value.toString() };
        } else {
            if (value != null) { return result; }
            selection = null;
            selectionArgs = null;
        }

        return resolver.query(
                uri,
                SqliteProvider.ID_PROJECTION,
                selection,
                selectionArgs,
                orderBy);
    }

    // VariantArray

    public final VariantArray select(final String key, 
                                     final CompareOp operator, 
                                     final Object value,
                                     final boolean order) {
        // The boolean is boxed, so order is never null here. A null cursor becomes an empty
        // IdCursor.
        final Cursor cursor = queryRows(key, operator, value, order);
        return new IdCursor(this, cursor);
    }

    // VariantObject

    public final VariantObject createRecord(final String key,
                                            final Object value) {
        // A null id from a failed or unsupported insert still yields a RecordRef, and committing
        // that record inserts a new master row.
        final Long insertedId = insertValue(key, value); 
        return new RecordRef(this, insertedId);
    }

    public final VariantObject findRecord(final String key,
                                          final Object value) {
        final Long id = findId(key, value); 
        return (id == null) ? null : new RecordRef(this, id);
    }

    // ValueEditor

    public final ValueEditor newEditor() {
        // The RecordRef has no id, so the editor's commit inserts a new master row.
        return new RecordEditor(new RecordRef(this));
    }

    // ID

    final Long findId(final String key, final Object value) {
        final ContentResolver resolver =
            this.context.getContentResolver();
        final Uri uri = DbProvider.parseUri(this.tablePrefix +
                                            key);

        Long id = null;

        // value is matched by its text form and must be non-null, since toString is called on it.
        // Only the first matching _id is returned, and the cursor is closed on both branches.
        final Cursor cursor =
            resolver.query(
                uri,
                SqliteProvider.ID_PROJECTION,
                "value" + " = ?",
                new String[]{ value.toString() },
                null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final long foundId = cursor.getLong(0);
                cursor.close();
                id = foundId;
            } else {
                cursor.close();
            }
        }

        return id;
    }

    final Long insertValue(final String key, final Object value) {
        Long id = null;

        // values is null when value has no supported type. Nothing is inserted then, and the
        // result is null.
        final ContentValues values = new ColumnValue(value).toValues();
        if (values != null) {
            final ContentResolver resolver =
                this.context.getContentResolver();
            final Uri uri =
                DbProvider.parseUri(this.tablePrefix +
                                    key);
            final Uri insert = resolver.insert(uri, values);
            final long insertedId = DbProvider.parseId(insert);
            // Non-positive ids from parseId are reported as null.
            id = (insertedId > 0)? insertedId:null;
        }

        return id;
    }

}
