/*
 * Forwards a toggle change to the config panel's group loader, so the group list reloads with the
 * new checked state as showAll.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

class ConfigToggleListener implements SelectionListener {
    final ConfigPanel panel;

 ConfigToggleListener(final ConfigPanel panel) {
    this.panel = panel;
}

    @Override
    public void onCheckedChange(final boolean active) {
        panel.groupLoader.load(active);
    }
}
