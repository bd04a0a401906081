/*
 * Result callback that ThumbnailLoader enqueues once an entry is built. It passes the entry to
 * bindItem for the slot's frame, and bindItem skips slots reused for another row.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

class ThumbnailLoadCallback implements ResultCallback {

	final ThumbnailLoader loader;

	private final ImageEntry entry;

	private final ThumbnailSlot slot;

	ThumbnailLoadCallback(ThumbnailLoader loader, ThumbnailSlot slot,
			ImageEntry entry) {
		this.loader = loader;
		this.slot = slot;
		this.entry = entry;
	}

	@Override
	public void accept(AbstractTaskContext context) {
		loader.bindItem(slot.layout, slot, entry);
	}

}
