package net.renvevan.android.libs.tally;

import java.util.Comparator;

/**
 * Orders the groups of a Tally by their keys' compareKeys.
 */
final class KeyComparator implements Comparator<Key> {
    @Override
    public int compare(Key a, Key b) {
        // A TreeMap matches keys by this result alone, not by equals.
        return a.compareKeys(b);
    }
}
