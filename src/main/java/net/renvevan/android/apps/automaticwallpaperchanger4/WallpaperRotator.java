/*
 * Steps through the selected images in the order chosen in settings and persists the position. The
 * constructor restores the saved index as both the current and the starting position, then loads
 * the cursor. advance moves forward with wraparound, saves the index, and reports whether the
 * starting row has not yet come round again.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

import net.renvevan.android.libs.VariantArray;
import net.renvevan.android.libs.VariantObject;

final class WallpaperRotator {

	private final WallpaperState settings;

	private final WallpaperListDatabase database;

	private VariantArray cursor;

	private int index;

	private int firstIndex;

	WallpaperRotator(Context context) {
		settings = new WallpaperState(context);
		database = new WallpaperListDatabase(context);
		index = firstIndex = settings.getImageListIndex();
		reloadCursor();
	}

	WallpaperListDatabase getDatabase() {
		return database;
	}

	void reloadCursor() {
		switch ((ListOrder) new WallpaperState(database.getContext())
				.getOrderItem().getSelectedValue()) {
		case DATE:
			// Each order selects by its own column (date text, file path or random key); an
			// unmatched order keeps the previous cursor.
			cursor = database.select("date", null, null, true);
			break;
		case NAME:
			cursor = database.select("file", null, null, true);
			break;
		case RANDOM:
			cursor = database.select("rand", null, null, true);
			break;
		default:
			break;
		}
		// A missing or empty result resets both positions to 0.
		if (cursor == null || !(cursor.size() > 0)) {
			firstIndex = 0;
			index = 0;
			return;
		}
		int limit = cursor.size() - 1;
		// Both positions are clamped to the last row; for example, index 7 with 5 rows becomes 4.
		firstIndex = firstIndex < limit ? firstIndex : limit;
		index = index < limit ? index : limit;
	}

	/**
	 * Reloads after the current row was removed; true when the next row now stands at the current
	 * index, false when the removed row was the last and the index was clamped.
	 */
	boolean reloadAfterRemoval() {
		final int before = index;
		reloadCursor();
		return before == index;
	}

	VariantObject currentEntry() {
		return cursor != null && cursor.moveToFirst() ?
				cursor.getObject(index) :
				null;
	}

	ImageItem currentImage() {
		ImageItem imageItem = null;
		VariantObject entry = currentEntry();
		if (entry != null) {
			String file = entry.getString("file", null);
			if (file != null) {
				imageItem = new ImageItem(this.database.getContext(), file);
			}
		}
		return imageItem;
	}

	boolean advance() {
		boolean changed = false;
		int size = this.cursor.size();
		if (size > 0) {
			index++;
			// Past the last row the index wraps to 0: with 3 rows, 2 becomes 0. The result is true
			// while the new index differs from firstIndex.
			index = index < size ? index : 0;
			settings.setImageListIndex(index);
			changed = index != firstIndex;
		}
		return changed;
	}

}
