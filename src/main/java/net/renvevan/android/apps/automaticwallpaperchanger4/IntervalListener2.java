package net.renvevan.android.apps.automaticwallpaperchanger4;

public interface IntervalListener2 {
    void onIntervalChanged(Interval interval);

}
