package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.TaskAction;

/**
 * Sends the retryTimer firing to onLoadComplete.
 */
class ReloadCallback implements TaskAction {
    final WallpaperLoader owner;
    ReloadCallback(WallpaperLoader owner) {
        this.owner = owner;
    }
    @Override
    public void execute() {
        owner.onLoadComplete();
    }
}
