/*
 * Ties a row index to a frame by storing the index as the view id. currentIfValid returns null
 * once that id has been changed.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.widget.FrameLayout;

class ThumbnailSlot {

	final FrameLayout layout;

	final int id;

	final ImageListPanel panel;

	ThumbnailSlot(ImageListPanel panel, FrameLayout layout, int id) {
		this.panel = panel;
		this.layout = layout;
		this.id = id;
		layout.setId(id);
	}

	ThumbnailSlot currentIfValid() {
		return layout.getId() == this.id ? this : null;
	}

}
