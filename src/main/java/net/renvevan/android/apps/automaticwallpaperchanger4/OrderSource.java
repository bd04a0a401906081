/*
 * Supplies every ListOrder constant in declaration order, whatever size is requested.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ArraySource;

class OrderSource extends ArraySource {
    public ListOrder[] allOrders(final int size) {
        return ListOrder.values();
    }

    @Override
    public Object[] fetch(final int size) {
        return allOrders(size);
    }
}
