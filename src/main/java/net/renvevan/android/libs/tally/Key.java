package net.renvevan.android.libs.tally;

/**
 * What rows are grouped by; groups are ordered by compareKeys, by name unless a subclass says
 * otherwise.
 */
public class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    /**
     * Keys that compare as 0 share one group, even when they are different objects.
     */
    public int compareKeys(Key key) {
        return name.compareTo(key.name);
    }
}
