/*
 * Callback that receives the newly chosen Interval whenever it changes.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

public interface IntervalChangeListener {
    void onIntervalChanged(Interval interval);

}
