/*
 * Collects column 0 of a cursor as Long ids in a LinkedHashSet, keeping cursor order and dropping
 * duplicates, then closes the cursor. A null cursor gives an empty set.
 */
package net.renvevan.android.libs;

import android.database.Cursor;

import java.util.LinkedHashSet;
import java.util.Set;

final class IdSet {

    Set ids;

    IdSet() { this.ids = new LinkedHashSet(); }

    IdSet(final Cursor cursor) {
        this.ids = new LinkedHashSet();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    this.ids.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    int size() { return this.ids.size(); }

}
