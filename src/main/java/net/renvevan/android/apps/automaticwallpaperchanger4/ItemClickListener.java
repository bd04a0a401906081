/*
 * Click handler for an image list row. On any item event it increments the wallpaper state's
 * selection change counter, then toggles the image's selection, which also updates the row title.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.gui.ChangeEvent;
import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.ItemEventListener;
import net.renvevan.android.libs.gui.ItemEventType;

class ItemClickListener implements ItemEventListener {

	private final ImageItem item;

	final ThumbnailLoader loader;

	ItemClickListener(ThumbnailLoader loader, ImageItem item) {
		this.loader = loader;
		this.item = item;
	}

	@Override
	public void onItemEvent(ClickItem source, ItemEventType eventType,
			ChangeEvent changeEvent) {
		new WallpaperState(loader.panel).incrementImageSelectChangeCounter();
		this.item.toggleSelection(source);
	}

}
