/*
 * Enumerates two change effects; neither constant carries data or behaviour.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

public enum ChangeEffect {
    FADE_OUT_IN, CROSS_FADE

}
