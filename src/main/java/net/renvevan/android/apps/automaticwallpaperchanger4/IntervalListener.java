/*
 * Sets the interval popup item active for any chosen interval except NONE, and inactive for NONE.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

class IntervalListener implements IntervalChangeListener {
    final ConfigPanel panel;

 IntervalListener(final ConfigPanel panel) {
    this.panel = panel;
}

    @Override
    public void onIntervalChanged(final Interval interval) {
        panel.views().findClickItem(R.id.cfg_interval_popup)
                .setActive(!interval.isNone());
    }
}
