package net.renvevan.android.libs.tally;

/**
 * One group: its key, how many rows fell in it, and the value the Extractor keeps for it.
 */
public final class Entry {
    final Key key;
    /**
     * Tally raises this once for each row added to the group.
     */
    int count;
    public Object value;

    Entry(Key key) {
        this.key = key;
    }

    public String getName() {
        return key.name;
    }

    public int getCount() {
        return count;
    }
}
