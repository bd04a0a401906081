/*
 * Log store that takes all its behaviour from StoreLogBase.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.StoreLogBase;

public final class DebugLogs extends StoreLogBase {
}
