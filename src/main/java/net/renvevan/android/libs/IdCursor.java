/*
 * Presents the ids from a query cursor as an array of RecordRef objects bound to one
 * ProviderClient. The ids are read eagerly into an IdSet, which closes the cursor. moveToFirst and
 * moveToNext then walk them, with currentId and position tracking the current one. getObject
 * resolves indexes relative to that position.
 */
package net.renvevan.android.libs;

import android.database.Cursor;
import android.net.Uri;

import java.util.Iterator;

final class IdCursor extends VariantArray {

    final ProviderClient client;

    IdSet ids;
    Iterator idIterator;
    /**
     * position counts from 0 at the first id. Both it and currentId keep their last values once
     * moveToNext returns false.
     */
    long currentId;
    int position;

    public IdCursor(final ProviderClient client, final Cursor cursor) {
        super();
        this.client = client;
        this.ids = new IdSet(cursor);
    }

    @Override
    public boolean moveToFirst() {
        this.idIterator = this.ids.ids.iterator();
        if (this.idIterator != null && this.idIterator.hasNext()) {
            this.currentId = (Long) this.idIterator.next();
            this.position = 0;
            return true;
        }
        this.idIterator = null;
        return false;
    }

    @Override
    public boolean moveToNext() {
        if (this.idIterator != null && this.idIterator.hasNext()) {
            this.currentId = (Long) this.idIterator.next();
            ++this.position;
            return true;
        }
        return false;
    }

    /**
     * Walks the set from its start on every call, counting index from the current position.
     * Example: ids {5, 9, 12}, position 1 and index 1 give pos 2, which returns 12. A negative or
     * too large pos returns null.
     */
    Long idAt(final int index) {
        int pos = this.position + index;

        Iterator<Long> iter = this.ids.ids.iterator();
        while (iter.hasNext()) {
            Long id = iter.next();
            if (pos == 0) {
                return id;
            }
            --pos;
        }

        return null;
    }

    @Override
    public VariantObject getObject(final int index) {
        // Index 0 after moveToFirst uses the cached currentId instead of walking the set.
        if (this.idIterator != null && index == 0) {
            return new RecordRef(
                this.client,
                this.currentId);
        }
        final Long id = idAt(index);

        return (id == null) ? null : new RecordRef(this.client, id);
    }

    @Override
    public Object getValue(final int index) {
        return DataUtils.getValue(this, index);
    }

    @Override
    public String getString(final int index) { return null; }
    @Override
    public Integer getInt(final int index) { return null; }
    @Override
    public Boolean getBoolean(final int index) { return null; }
    @Override
    public Long getLong(final int index) { return null; }
    @Override
    public Float getFloat(final int index) { return null; }
    @Override
    public Double getDouble(final int index) { return null; }
    @Override
    public Uri getUri(final int index) { return null; }

    @Override
    public VariantArray getArray(final int index) { return null; }
    @Override
    public VariantArray copy() { return null; }

    @Override
    public int size() { return this.ids.size(); }
    @Override
    public OperationResult getResult()
    { return OperationResult.NOT_SUPPORTED_OR_NEED; }

    @Override
    public void forEach(final VariantArrayVisitor visitor) {
    }

}
