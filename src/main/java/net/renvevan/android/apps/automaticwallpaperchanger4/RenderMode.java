/*
 * Drawing modes; each constant carries a mutable bitmap and animate flag shared process-wide.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum RenderMode {

	CLEAR,

	DRAW_ONLY,

	REDRAW_BITMAP,

	RELEASE_CURRENT_BITMAP,

	NEW_BITMAP_AND_CHANGING;

	BitmapHolder newBitmap;

	boolean animate;

}
