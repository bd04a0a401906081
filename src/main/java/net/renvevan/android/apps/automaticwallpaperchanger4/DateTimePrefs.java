/*
 * A preference entry that stores one millisecond timestamp under a fixed key and keeps a typed
 * reference to the WallpaperState that owns it.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.PrefEntry;
import net.renvevan.android.libs.TimeUtil;

class DateTimePrefs extends PrefEntry {

    DateTimePrefs(final WallpaperState owner, final String name, final boolean read) {
        super(owner, name, read);
        this.owner = owner;
    }

    final void updateTimestamp() {
        values.edit().putLong("property_value_date_time", TimeUtil.currentMillis()).toValues();
    }

    final long getTimestamp() {
        // An entry that was never stamped reads as the current moment, not zero. This is the value
        // LoadLog.describe formats.
        return values.getLong("property_value_date_time", TimeUtil.currentMillis());
    }

    final WallpaperState getOwner() {
        return owner;
    }

    final WallpaperState owner;
}
