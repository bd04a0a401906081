/*
 * Opens the status panel from the config panel when the item reports CLICKED_OR_CHECKED, and
 * ignores other event types.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.gui.ChangeEvent;
import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.ItemEventListener;
import net.renvevan.android.libs.gui.ItemEventType;

class StatusClickListener implements ItemEventListener {
    final ConfigPanel panel;

 StatusClickListener(final ConfigPanel panel) {
    this.panel = panel;
}

    @Override
    public void onItemEvent(final ClickItem item, final ItemEventType type, final ChangeEvent event) {
        // type must not be null here, since equals is called on it.
        if (type.equals(ItemEventType.CLICKED_OR_CHECKED)) {
            StartAction.launchActivity(panel, StatusPanel.class);
        }

    }
}
