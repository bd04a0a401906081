/*
 * Load outcome of a wallpaper bitmap; BitmapHolder.isOk tests for OK.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum BitmapStatus {

	OK,

	PENDING_IMAGE,

	NO_FILE;

}
