/*
 * Lets the loader's change scheduler call back into it, where onChangeTimer either enqueues a
 * rotating load or marks a change queued.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.TaskAction;

/**
 * Sends the changeTimer firing to onChangeTimer.
 */
class ChangeTimerCallback implements TaskAction {
    final WallpaperLoader owner;
    ChangeTimerCallback(WallpaperLoader owner) {
        this.owner = owner;
    }
    @Override
    public void execute() {
        owner.onChangeTimer();
    }
}
