/*
 * Holds a decoded wallpaper bitmap with its load status and draws it on a canvas for a crop
 * layout. A holder built with a scale below 1 keeps scaledSize. It is then stretched into a
 * rectangle of that size placed at the crop offset. Without scaledSize, the bitmap is drawn
 * unscaled at the crop offset.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import net.renvevan.android.libs.geometry.SizeF;
import net.renvevan.android.libs.geometry.SizeI;
import net.renvevan.android.libs.wallpaper.CropLayout;

final class BitmapHolder {

	/**
	 * Shared holder with NO_FILE status and no bitmap, so isRecycled reports true for it.
	 */
	static BitmapHolder EMPTY = new BitmapHolder(BitmapStatus.NO_FILE);

	final Bitmap bitmap;

	final BitmapStatus status;

	SizeI scaledSize;

	BitmapHolder(BitmapStatus status) {
		this.status = status;
		bitmap = null;
	}

	BitmapHolder(BitmapStatus status, Bitmap bitmap, float scale) {
		this.status = status;
		this.bitmap = bitmap;
		// Set only for a non-null bitmap with scale below 1, by passing 1/scale to SizeF.scale
		// (scale 0.5 passes 2). Calls with scaled true need it non-null.
		scaledSize = (bitmap == null || !(scale < 1f)) ? null : new SizeI(
				new SizeF(bitmap.getWidth(), bitmap.getHeight())
						.scale(1f / scale));
	}

	int getWidthOf(boolean scaled) {
		return scaled ? scaledSize.width : bitmap.getWidth();
	}

	SizeI getScaledSize(CropLayout wallpaperLayout) {
		return scaledSize == null ?
				cropSizeFor(wallpaperLayout, false) :
				null;
	}

	SizeI cropSizeFor(CropLayout cropLayout, boolean scaled) {
		return cropLayout.getCropOffset(getWidthOf(scaled),
				getHeightOf(scaled));
	}

	void draw(Canvas canvas, CropLayout cropLayout, Paint paint) {
		SizeI scaledSize = getScaledSize(cropLayout);
		// With a scaledSize, getScaledSize yields null and the bitmap is stretched into
		// getDrawRect. Otherwise it is drawn at the returned crop offset.
		if (scaledSize != null) {
			canvas.drawBitmap(bitmap, scaledSize.width, scaledSize.height,
					paint);
		} else {
			canvas.drawBitmap(bitmap, getBitmapRect(), getDrawRect(cropLayout),
					paint);
		}
	}

	boolean isOk() {
		return BitmapStatus.OK.equals(status);
	}

	int getHeightOf(boolean scaled) {
		return scaled ? scaledSize.height : bitmap.getHeight();
	}

	Rect getDrawRect(CropLayout layout) {
		SizeI crop = cropSizeFor(layout, true);
		return new Rect(crop.width, crop.height, crop.width + scaledSize.width,
				crop.height + scaledSize.height);
	}

	void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	boolean isRecycled() {
		return bitmap == null || bitmap.isRecycled();
	}

	Rect getBitmapRect() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

}
