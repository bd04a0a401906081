/*
 * Result callback that refreshes the panel's image list view. ThumbnailLoader schedules it after
 * querying a new page of images.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

class RefreshCallback implements ResultCallback {

	final ThumbnailLoader loader;

	RefreshCallback(ThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void accept(AbstractTaskContext context) {
		loader.panel.views().findListView(R.id.image_list_item).refresh();
	}

}
