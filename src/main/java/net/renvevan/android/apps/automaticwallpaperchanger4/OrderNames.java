/*
 * Converts ListOrder items into their localized labels, using the Context given at construction,
 * and makes String arrays to hold the results. convert and createArray are the ArrayConverter
 * hooks; nameOf and newArray do the typed work behind them.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

import net.renvevan.android.libs.ArrayConverter;
import net.renvevan.android.libs.ArraySource;

class OrderNames extends ArrayConverter {

    OrderNames(final ArraySource source, final Context context) {
        super(source);
        this.context = context;
    }

    @Override
    protected Object convert(final Object object) {
        // Every element must be a ListOrder; any other object throws ClassCastException.
        return nameOf((ListOrder)object);
    }

    protected String nameOf(final ListOrder order) {
        return context.getString(order.labelRes);
    }

    @Override
    protected Object[] createArray(final int size) {
        return newArray(size);
    }

    protected String[] newArray(final int size) {
        return new String[size];
    }

    private final Context context;
}
