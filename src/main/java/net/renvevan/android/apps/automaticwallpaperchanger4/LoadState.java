/*
 * Two-value flag marking whether loading is under way.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum LoadState {

	NONE,

	LOADING;

}
