/*
 * Each sort order keeps a string resource id for its label. loadNames turns the constants into
 * localized labels by passing OrderSource through OrderNames.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

import net.renvevan.android.libs.ArrayConverter;
import net.renvevan.android.libs.ArraySource;

public enum ListOrder {
    RANDOM(R.string.cfg_order_random), NAME(R.string.cfg_order_name), DATE(R.string.cfg_order_date);

    final int labelRes;

    ListOrder(final int res) {
        labelRes = res;
    }

    static String[] loadNames(final Context context) {
        final ArraySource source = new OrderSource();
        final ArrayConverter conv = new OrderNames(source, context);
        // OrderNames builds its arrays as String[], which is the type this cast expects.
        return ((String[])conv.convertAll());
    }
}
