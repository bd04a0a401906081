/*
 * Runs when the loader's clear scheduler fires, which scheduleClear arms one minute after the
 * wallpaper is hidden unless onShown cancels it first.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.TaskAction;

/**
 * On clearTimer firing, clears the drawn wallpaper.
 */
class ClearCallback implements TaskAction {
    final WallpaperLoader owner;
    ClearCallback(WallpaperLoader owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.drawer.handleChange(RenderMode.CLEAR);
    }
}
