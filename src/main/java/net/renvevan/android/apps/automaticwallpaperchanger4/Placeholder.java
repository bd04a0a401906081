/*
 * Empty public type returned by DrawerTask.create.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

public class Placeholder {

}
