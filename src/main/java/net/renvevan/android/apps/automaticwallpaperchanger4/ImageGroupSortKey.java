/*
 * A tally key that orders by name through Key and breaks ties by storage.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.tally.Key;

class ImageGroupSortKey extends Key {
    final ImageGroupQueryHandler handler;
    final boolean external;

 ImageGroupSortKey(final ImageGroupQueryHandler handler, final String name, final boolean external) {
    super(name);
    this.handler = handler;
    this.external = external;
}

    @Override
    public int compareKeys(final Key sortKey) {
        int comp = super.compareKeys(sortKey);
        // For equal names the internal key sorts first: compared with an external key, an internal
        // one gives -1 and an external one gives 1, and keys from the same storage give 0.
        if (comp == 0) {
            if (!external && ((ImageGroupSortKey) sortKey).external) {
                comp = -1;
            } else if (external && !((ImageGroupSortKey) sortKey).external) {
                comp = 1;
            } else {
                comp = 0;
            }
        }
        return comp;
    }
}
