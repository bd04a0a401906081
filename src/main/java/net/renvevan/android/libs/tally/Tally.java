package net.renvevan.android.libs.tally;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.TreeMap;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ContentQuery;
import net.renvevan.android.libs.ProgressListener;
import net.renvevan.android.libs.VariantArray;

/**
 * Groups the rows of content queries by the name column, in key order.
 */
public final class Tally {
    private final String[] projection;
    private final TreeMap<Key, Entry> entries = new TreeMap<>(new KeyComparator());
    private int total;

    /**
     * The name column comes first in each row; cols are the other columns the Extractor reads.
     */
    public Tally(String nameCol, String... cols) {
        // For example, new Tally("artist", "a", "b") queries the columns artist, a, b.
        projection = new String[cols.length + 1];
        projection[0] = nameCol;
        System.arraycopy(cols, 0, projection, 1, cols.length);
    }

    /**
     * Adds the rows of uri to the total that scan reports progress against.
     */
    public void load(Context context, Uri uri) {
        // Only the count is used here; scan reads the rows later.
        final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            // The count adds up across calls, and a null cursor adds nothing.
            total += cursor.getCount();
            cursor.close();
        }
    }

    /**
     * Adds each row of uri to its group. Returns false, leaving the rest unread, as soon as the
     * extractor clears its flag or the task is no longer idle.
     */
    public boolean scan(Extractor extractor, AbstractTaskContext task, ProgressListener listener,
                        int[] count, Uri uri) {
        final VariantArray rows = new ContentQuery(task.getConfig(), uri).query(null, null, projection, null);
        try {
            if (rows.moveToFirst()) {
                do {
                    // A new flag for each row, so a cleared flag stops the scan at this row only.
                    final boolean[] flag = {true};
                    final String name = rows.getObject(0).getString(projection[0]);
                    final Key key = extractor.extractKey(flag, name, rows.getObject(0));
                    Entry entry = entries.get(key);
                    if (entry == null) {
                        entry = new Entry(key);
                        entries.put(key, entry);
                    }
                    entry.value = extractor.extractValue(flag, entry, rows.getObject(0));
                    entry.count++;
                    // count is shared across scans, so progress keeps rising over several uris.
                    listener.onProgress(++count[0], total);
                    // The current row is already counted when the scan stops.
                    if (!flag[0] || !task.isRunning()) {
                        return false;
                    }
                } while (rows.moveToNext());
            }
            return true;
        } finally {
            // Released on every exit, early returns included.
            rows.release();
        }
    }

    public Entry[] toArray() {
        return entries.values().toArray(new Entry[0]);
    }

    public void forEachEntry(EntryVisitor visitor) {
        for (Entry entry : entries.values()) {
            visitor.visit(entry);
        }
    }
}
