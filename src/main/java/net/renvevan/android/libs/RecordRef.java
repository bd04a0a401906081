/*
 * Handle to one stored record: a ProviderClient plus the master id, which stays null until a
 * RecordEditor commit inserts the record. Nothing is cached. Each getter issues its own queryById
 * on the key's table, reads column 0 of the first row and closes the cursor before returning.
 * edit() returns a RecordEditor that writes back to this same object.
 */
package net.renvevan.android.libs;

import android.database.Cursor;
import android.net.Uri;

final class RecordRef extends VariantObject {

    final ProviderClient store;
    /**
     * Not final, so RecordEditor.commit can assign the id after an insert. Null means there is no
     * master row yet.
     */
    Long id;

    /**
     * With no id, reads return null or the default until the first commit.
     */
    RecordRef(final ProviderClient store) {
        super();
        this.store = store;
    }

    RecordRef(final ProviderClient store, final long id) {
        super();
        this.store = store;
        this.id = id;
    }

    /**
     * The long overload always sets an id; this Long overload also accepts null, as createRecord
     * may pass.
     */
    RecordRef(final ProviderClient store, final Long id) {
        super();
        this.store = store;
        this.id = id;
    }

    @Override
    public ValueEditor edit() {
        return new RecordEditor(this);
    }

    @Override
    public VariantObject copy() {
        return null;
    }

    @Override
    public String getString(final String key) {
        // A null id makes queryById return null, and an empty result leaves moveToFirst false.
        // Both paths close any cursor and return null.
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final String value = cursor.getString(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return null;
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final String value = cursor.getString(0);
            cursor.close();
            // A stored NULL string also falls back to defaultValue.
            return (value != null) ? value: defaultValue;
        }
        if (cursor != null) { cursor.close(); }
        return defaultValue;
    }

    @Override
    public Integer getInt(final String key) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final int value = cursor.getInt(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return null;
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final int value = cursor.getInt(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return defaultValue;
    }

    @Override
    public Long getLong(final String key) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final long value = cursor.getLong(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return null;
    }

    @Override
    public long getLong(final String key, final long defaultValue) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final long value = cursor.getLong(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return defaultValue;
    }

    @Override
    public Boolean getBoolean(final String key) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            // Booleans are read as ints: any nonzero stored number gives true and 0 gives false.
            // Example: a value stored as 1 returns true.
            final int value = cursor.getInt(0);
            cursor.close();
            return (value != 0);
        }
        if (cursor != null) { cursor.close(); }
        return null;
    }

    @Override
    public boolean getBoolean(final String key, final boolean defaultValue) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final int value = cursor.getInt(0);
            cursor.close();
            return (value != 0);
        }
        if (cursor != null) { cursor.close(); }
        return defaultValue;
    }

    @Override
    public Float getFloat(final String key) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final float value = cursor.getFloat(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return null;
    }

    @Override
    public float getFloat(final String key, final float defaultValue) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final float value = cursor.getFloat(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return defaultValue;
    }

    @Override
    public Double getDouble(final String key) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final double value = cursor.getDouble(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return null;
    }

    @Override
    public Uri getUri(final String key) {
        // Parses the stored string; a missing value passes null to DbProvider.parseUri.
        return DbProvider.parseUri(getString(key));
    }

    public double getDouble(final String key,
                            final double defaultValue) {
        final Cursor cursor =
            this.store.queryById(key, this.id);
        if (cursor != null && cursor.moveToFirst()) {
            final double value = cursor.getDouble(0);
            cursor.close();
            return value;
        }
        if (cursor != null) { cursor.close(); }
        return defaultValue;
    }

    @Override
    public VariantArray getArray(final String key) {
        // Passes the stored JSON text, or null when it is missing, to a new JsonVariantArray on
        // every call.
        return new JsonVariantArray(getString(key, null));
    }

    @Override
    public VariantObject getObject(final String key) {
        // Same as getArray, but wraps the text in a JsonVariantObject.
        return new JsonVariantObject(getString(key, null));
    }

    @Override
    public VariantObject asObject() {
        // Already an object, so it returns itself rather than a copy.
        return this;
    }

    @Override
    public void forEach(final VariantObjectVisitor visitor) {
    }

    @Override
    public OperationResult getResult()
    { return OperationResult.NOT_SUPPORTED_OR_NEED; }

}
