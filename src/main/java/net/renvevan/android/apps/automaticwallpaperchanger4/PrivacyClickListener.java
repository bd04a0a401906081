/*
 * Opens the privacy policy panel from the config panel, but only for CLICKED_OR_CHECKED events;
 * other event types are ignored.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.gui.ChangeEvent;
import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.ItemEventListener;
import net.renvevan.android.libs.gui.ItemEventType;

class PrivacyClickListener implements ItemEventListener {
    final ConfigPanel panel;

 PrivacyClickListener(final ConfigPanel panel) {
    this.panel = panel;
}

    @Override
    public void onItemEvent(final ClickItem item, final ItemEventType type, final ChangeEvent event) {
        // Calling equals on the constant means a null type just compares false.
        if (ItemEventType.CLICKED_OR_CHECKED.equals(type)) {
            StartAction.launchActivity(panel, PrivacyPolicyPanel.class);
        }
    }
}
