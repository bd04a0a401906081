/*
 * One row of the image list, built from a media store record. It decodes a thumbnail that fits
 * inside the panel's thumbnail size, then reads the display name, date taken and file path. A row
 * built without a record keeps the unknown title and null fields. toImageItem turns either form
 * into the ImageItem used for selection.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Bitmap;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import net.renvevan.android.libs.DbProvider;
import net.renvevan.android.libs.TimeUtil;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.bitmap.BitmapUtils;
import net.renvevan.android.libs.bitmap.ImageSource;
import net.renvevan.android.libs.bitmap.Resizer;
import net.renvevan.android.libs.bitmap.ScaleMode;

class ImageEntry {

	final ImageListPanel panel;

	String title;

	Bitmap thumbnail;

	Long dateTaken;

	String path;

	ImageEntry(ImageListPanel panel) {
		this.panel = panel;
		title = "(UNKNOWN)";
	}

	ImageEntry(ImageListPanel panel, VariantObject mediaData) {
		this.panel = panel;
		title = "(UNKNOWN)";
		if (mediaData != null) {
			// The content URI is chosen by panel.groupExternal before the row id is appended; a
			// missing id column gives id 0.
			thumbnail = BitmapUtils.decode(
					new ImageSource(panel.getContext(), DbProvider.appendId(
							panel.groupExternal.booleanValue() ?
									Media.EXTERNAL_CONTENT_URI :
									Media.INTERNAL_CONTENT_URI,
							mediaData.getInt(Media._ID, 0))),
					new Resizer(panel.getThumbnailSize(), ScaleMode.FIT_INNER));
			title = mediaData.getString(Media.DISPLAY_NAME, title);
			dateTaken = mediaData.getLong(Images.ImageColumns.DATE_TAKEN);
			path = mediaData.getString(Media.DATA);
		}
	}

	ImageItem toImageItem() {
		// A null taken date is replaced by the current time.
		return new ImageItem(panel, title, path,
				dateTaken == null ?
						TimeUtil.currentMillis() :
						dateTaken.longValue(), panel.groupExternal);
	}

	String getDisplayPath() {
		return path == null ? "(UNKNOWN)" : path;
	}

}
