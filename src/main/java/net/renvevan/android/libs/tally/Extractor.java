package net.renvevan.android.libs.tally;

import net.renvevan.android.libs.VariantObject;

/**
 * Gives each row its group key and updates the group's value. Setting flag[0] to false stops the
 * scan.
 */
public interface Extractor {
    /**
     * The returned value replaces the group's previous value.
     */
    Object extractValue(boolean[] flag, Entry entry, VariantObject row);

    Key extractKey(boolean[] flag, String name, VariantObject row);
}
