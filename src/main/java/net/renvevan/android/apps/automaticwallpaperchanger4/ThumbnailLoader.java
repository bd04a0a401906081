/*
 * Background loop that fills image list rows. accept stores the task context and loops while the
 * task runs. Each pass reloads the image query if the panel's resume flag is set and takes one
 * pending slot. It then builds that slot's entry, decoding the thumbnail inside the loop, and
 * enqueues a callback that binds the entry into the slot's frame. position holds the row count of
 * the last query and is guarded by this object's lock.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.DisplayUtil;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.VariantArray;
import net.renvevan.android.libs.geometry.MathUtils;
import net.renvevan.android.libs.gui.ClickItem;
import net.renvevan.android.libs.gui.LayoutUtils;

class ThumbnailLoader implements ResultCallback {

	final ImageListPanel panel;

	VariantArray cursor;

	private int position;

	AbstractTaskContext task;

	final int thumbnailSize;

	ThumbnailLoader(ImageListPanel panel) {
		this.panel = panel;
		thumbnailSize = MathUtils.round(DisplayUtil.getPixelSize(panel.getContext(),
				R.dimen.image_thumbnail_size));
	}

	synchronized int getPosition() {
		return position;
	}

	void bindItem(FrameLayout target, ThumbnailSlot slot, ImageEntry entry) {
		synchronized (this.panel.pendingQueue) {
			// the slot may have been reused for another row meanwhile
			if (slot.currentIfValid() == null) {
				return;
			}
		}
		ImageItem imageItem = entry.toImageItem();
		ClickItem item =
				(ClickItem) LayoutUtils.inflateOrNull(
						panel.getContext(), R.layout.image_list_item);
		if (entry.thumbnail == null) {
			item.setIconResource(R.drawable.icon_error);
		} else {
			item.setIconBitmap(entry.thumbnail);
		}
		item.setIconSize(thumbnailSize, thumbnailSize);
		imageItem.showTitle(item);
		item.setSubtitle(panel.getContext().getString(R.string.image_list_desc,
				entry.getDisplayPath()));
		item.setListener(new ItemClickListener(this, imageItem));
		// Old row views are removed first, so the frame ends up holding exactly one item.
		target.removeAllViews();
		target.addView(item, LayoutUtils.newViewParams(
				LayoutParams.MATCH_PARENT, thumbnailSize));
	}

	void loadPendingPage() {
		if ((Boolean) panel.resumeFlag.get()) {
			cursor = panel.queryImages(task.getConfig(), cursor);
			synchronized (this) {
				position = cursor.size();
			}
			// The flag is cleared before the refresh is awaited, so a resume during the refresh
			// triggers another reload on a later pass.
			panel.resumeFlag.set(false);
			task.scheduleTask(new RefreshCallback(this)).await();
		}
	}

	@Override
	public void accept(AbstractTaskContext task) {
		this.task = task;
		loadLoop();
	}

	void loadLoop() {
		while (task.isRunning()) {
			loadPendingPage();
			ThumbnailSlot pendingThumbnail = this.panel.takePendingLoad();
			if (pendingThumbnail != null) {
				// When moveToFirst returns false, the entry has the unknown title and no
				// thumbnail, which bindItem shows with the error icon. Otherwise the slot id
				// selects the cursor row.
				ImageEntry entry = cursor.moveToFirst() ? new ImageEntry(
						panel, cursor.getObject(pendingThumbnail.id))
						: new ImageEntry(panel);
				task.scheduleTask(new ThumbnailLoadCallback(this, pendingThumbnail, entry))
						.enqueue();
			}
			// Yields on every pass, including passes with nothing pending.
			AbstractTaskContext.yieldQuietly();
		}
	}

}
