/*
 * An image that can be selected for wallpaper rotation; its selection is a record keyed by file
 * path in the wallpaper list provider. toggleSelection creates or deletes that record and then
 * refreshes the row title. saveToDatabase writes the file name, date text, a random sort key and
 * the external storage flag. checkFileStatus reads that stored flag to decide whether storage must
 * be mounted before it checks the file.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

import java.io.File;

import net.renvevan.android.libs.StorageState;
import net.renvevan.android.libs.StorageUtil;
import net.renvevan.android.libs.TimeUtil;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.gui.ClickItem;

final class ImageItem {

	final Boolean externalStorage;

	final Long dateTaken;

	final String title;

	final Context context;

	final String path;

	/**
	 * externalStorage stays null in this path-only form, so it must not reach saveToDatabase,
	 * which unboxes that flag.
	 */
	ImageItem(Context context, String path) {
		this.context = context;
		title = null;
		this.path = path;
		dateTaken = null;
		externalStorage = null;
	}

	ImageItem(Context context, String title, String path, long dateTaken,
			boolean external) {
		this.context = context;
		this.title = title;
		this.path = path;
		this.dateTaken = dateTaken;
		externalStorage = external;
	}

	static VariantObject queryFileRecord(WallpaperListDatabase db, String path) {
		return db.findRecord("file", path);
	}

	WallpaperListDatabase openDatabase() {
		return new WallpaperListDatabase(context);
	}

	void showTitle(ClickItem source) {
		showTitle(source, findRecordInDatabase() != null);
	}

	void showTitle(ClickItem source, boolean selected) {
		String title = this.title;
		// A selected item shows the selected-prefix string followed by its title.
		source.setTitle(selected ? context
				.getString(R.string.image_list_selected) + title : title);
	}

	String getFileName() {
		return new File(path).getName();
	}

	/**
	 * Removes the record, which unselects the image.
	 */
	void removeFromDatabase(WallpaperListDatabase db) {
		db.deleteRecord(findRecord(db));
	}

	// toggles the selection state of this image
	void toggleSelection(ClickItem itemView) {
		WallpaperListDatabase db = openDatabase();
		if (findRecord(db) == null) {
			saveToDatabase(db);
		} else {
			removeFromDatabase(db);
		}
		// The record is queried again after the change, so the title reflects what the provider
		// now holds.
		showTitle(itemView, findRecord(db) != null);
	}

	String getDateText() {
		return dateTaken == null ?
				context.getString(R.string.app_unknown) :
				TimeUtil.formatTime(dateTaken.longValue());
	}

	VariantObject findRecord(WallpaperListDatabase db) {
		return ImageItem.queryFileRecord(db, path);
	}

	boolean isOnExternalStorage() {
		// Requires a record for this path, because the returned record is dereferenced directly.
		return findRecordInDatabase().getBoolean("extst");
	}

	FileState checkFileStatus() {
		WallpaperState.log("check file: " + path);
		FileState status = FileState.OK;
		if (isOnExternalStorage()) {
			StorageState state = StorageUtil.currentState();
			if (!StorageUtil.isMounted(state)) {
				WallpaperState.logMessage(context, "cannot read SD card - pending: " +
						StorageUtil.isUnavailable(state));
				// An unmounted card gives WAIT when the state counts as unavailable and NO
				// otherwise; the file itself is then not checked.
				return StorageUtil.isUnavailable(state) ?
						FileState.WAIT : FileState.NO;
			}
		}
		File file = new File(path);
		boolean exists = file.exists();
		boolean canRead = file.canRead();
		// A missing file is NO; an existing but unreadable file is WAIT, so it may be tried again
		// later.
		if (!exists) {
			status = FileState.NO;
		} else if (!canRead) {
			status = FileState.WAIT;
		}
		return status;
	}

	VariantObject findRecordInDatabase() {
		return findRecord(openDatabase());
	}

	void saveToDatabase(WallpaperListDatabase db) {
		// The random key lies in 0..65535 and is the column WallpaperRotator sorts by for random
		// order.
		db.createRecord("file", path).edit().putString("name", getFileName())
				.putString("date", getDateText())
				.putInt("rand", (int) (Math.random() * 65536.0))
				.putBoolean("extst", externalStorage.booleanValue()).commit();
	}

}
