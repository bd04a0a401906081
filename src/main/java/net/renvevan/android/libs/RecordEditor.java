/*
 * Collects key/value pairs for one RecordRef in a ContentValues and writes them all in one
 * provider call on commit. Without an id, the pairs go to the master URI as a new record, and the
 * new id is stored back in the record. With an id, they go to the prefix-plus-id URI as an update.
 * The put methods only stage values and return the editor for chaining.
 */
package net.renvevan.android.libs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

final class RecordEditor implements ValueEditor {

    private final ContentValues values;

    final RecordRef record;

    RecordEditor(final RecordRef record)
    { this.record = record; this.values = new ContentValues(); }

    @Override
    public VariantObject toValues() {
        // Commits before returning, so the record holds its new id when one was inserted.
        commit();
        return this.record;
    }

    @Override
    public ValueEditor putString(final String key, final String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public ValueEditor putInt(final String key, final int value) {
        values.put(key, Integer.valueOf(value));
        return this;
    }

    @Override
    public ValueEditor putLong(final String key, final long value) {
        values.put(key, Long.valueOf(value));
        return this;
    }

    @Override
    public ValueEditor putBoolean(final String key, final boolean value) {
        values.put(key, Boolean.valueOf(value));
        return this;
    }

    @Override
    public ValueEditor putFloat(final String key, final float value) {
        values.put(key, Float.valueOf(value));
        return this;
    }

    @Override
    public ValueEditor putDouble(final String key, final double value) {
        values.put(key, Double.valueOf(value));
        return this;
    }

    @Override
    public ValueEditor putUri(final String key, final Uri value) {
        values.put(key, value.toString());
        return this;
    }

    @Override
    public ValueEditor putArray(final String key, final VariantArray value) {
        // Only a JsonVariantArray is stored, as its text. Any other array is not staged, and null
        // is returned instead of the editor.
        if (JsonVariantArray.class.isInstance(value)) {
            values.put(key, value.toString());
            return this;
        }

        return null;
    }

    @Override
    public ValueEditor putValues(final String key, final VariantObject value) {
        if (JsonVariantObject.class.isInstance(value)) {
            values.put(key, value.toString());
            return this;
        }

        return null;
    }

    @Override
    public long commit() {
        if (this.record.id == null) {
            final ContentResolver resolver =
                this.record.store.context.getContentResolver();
            final Uri recordUri =
                DbProvider.parseUri(this.record.store.tablePrefix);
            final Uri inserted = resolver.insert(recordUri, values);
            final long recordId = DbProvider.parseId(inserted);
            // Returns parseId's raw value, while the record keeps null for a non-positive id. A
            // failed insert therefore leaves the record unsaved.
            this.record.id = (recordId > 0) ? Long.valueOf(recordId) : null;
            return recordId;
        }

        final ContentResolver resolver =
            this.record.store.context.getContentResolver();
        final Uri recordUri =
            DbProvider.parseUri(this.record.store.tablePrefix + this.record.id);
        resolver.update(recordUri,
                        values,
                        "_id" + "=" + this.record.id,
                        null);
        // The update's row count is not used; this path returns 0.
        return 0;
    }

}
