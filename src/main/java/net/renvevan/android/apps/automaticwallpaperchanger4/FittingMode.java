/*
 * Enumerates three fitting modes; the constants carry no data or behaviour.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

public enum FittingMode {
    FILL_OUT, ALL_IN, NO_RESIZE
}
