/*
 * Holds one image bucket's id and whether it came from external storage, plus a mutable count of
 * its files found in the wallpaper database.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

final class ImageGroup {
    final ConfigPanel panel;
    final boolean external;
    final String groupName;
    int count;

 ImageGroup(final ConfigPanel panel, final String groupName, final boolean external) {
    this.panel = panel;
    this.groupName = groupName;
    this.external = external;
}
}
