/*
 * Builds one clickable row for each tally entry it visits and adds it to the group list layout.
 * GroupListCallback creates it with a shared one-element id counter and shared fill params; each
 * visit takes the current id, advances the counter, uses the entry's name as title and attaches
 * the panel's click listener.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.widget.LinearLayout;

import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.LayoutUtils;
import net.renvevan.android.libs.tally.Entry;
import net.renvevan.android.libs.tally.EntryVisitor;

class GroupItemAdder implements EntryVisitor {
    final GroupListCallback callback;
    private final int[] id;
    private final LinearLayout layout;
    private final LinearLayout.LayoutParams params;

 GroupItemAdder(final GroupListCallback callback, final int[] id, final LinearLayout layout, final LinearLayout.LayoutParams params) {
    this.callback = callback;
    this.id = id;
    this.layout = layout;
    this.params = params;
}

    /**
     * Ids are assigned in visit order, and GroupClickListener relies on that order matching the
     * groups array.
     */
    @Override
    public void visit(final Entry item) {
        final ClickItem groupItem = LayoutUtils.createClickItem(callback.query.panel.getContext());
        groupItem.setId(id[0]);
        id[0]++;
        groupItem.setTitle(item.getName());
        groupItem.setListener(callback.query.panel.clickListener);
        // With showAll the subtitle shows both the entry's count and the ImageGroup's count of
        // files found in the wallpaper database; otherwise it shows only the entry's count.
        groupItem.setSubtitle(callback.query.showAll ?
                callback.query.panel.getContext().getString(R.string.cfg_image_group_count2, item.getCount(), ((ImageGroup) item.value).count) :
                callback.query.panel.getContext().getString(R.string.cfg_image_group_count1, item.getCount()));
        layout.addView(groupItem, params);
    }
}
