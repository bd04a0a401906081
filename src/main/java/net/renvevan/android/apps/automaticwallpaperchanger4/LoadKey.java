/*
 * Key names under which LoadLog stores progress, file and scale.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum LoadKey {

    PROGRESS, FILE, SCALE
}
