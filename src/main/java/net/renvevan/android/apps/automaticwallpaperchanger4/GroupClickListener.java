package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.gui.ChangeEvent;
import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.ItemEventListener;
import net.renvevan.android.libs.gui.ItemEventType;
import net.renvevan.android.libs.tally.Entry;

class GroupClickListener implements ItemEventListener {
    final ConfigPanel panel;

 GroupClickListener(final ConfigPanel panel) {
    this.panel = panel;
}

    /**
     * Item ids are indexes into the group array held in groups. A null array, meaning the load
     * is still running, or an out-of-range id does nothing.
     */
    @Override
    public void onItemEvent(final ClickItem item, final ItemEventType type, final ChangeEvent event) {
        final int index = item.getId();
        final Entry[] groups = (Entry[]) panel.groups.get();
        if (groups != null && groups.length > index) {
            final StartAction action = new StartAction(panel.getContext(), ImageListPanel.class);
            action.edit()
                    .putString("group_name", groups[index].getName())
                    .putString("group_id", ((ImageGroup) groups[index].value).groupName)
                    .putBoolean("group_external", ((ImageGroup) groups[index].value).external)
                    .commit();
            action.startDefault();
        }
    }
}
