/*
 * NONE is LoadLog's default; markStart writes START, and markOk writes OK.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum LoadProgress {
    NONE, START, OK

}
