package net.renvevan.android.apps.automaticwallpaperchanger4;

enum LoadState2 {
    /**
     * Stored by name and read back with valueOf; a renamed value reads as NONE.
     */
    NONE, START, OK

}
