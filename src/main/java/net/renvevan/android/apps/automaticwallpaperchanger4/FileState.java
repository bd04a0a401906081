/*
 * Result of ImageItem.checkFileStatus: readable, missing, or retry later.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum FileState {

	OK,

	NO,

	WAIT;

}
