/*
 * Each click adds one to the stored wallpaper change counter through the WallpaperState given at
 * construction; the panel reference is kept but not used here.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.view.View;

class CounterClickListener implements View.OnClickListener {
    final ConfigPanel panel;
	private final WallpaperState state;

 CounterClickListener(final ConfigPanel panel, final WallpaperState state) {
    this.panel = panel;
	this.state = state;
}

    @Override
    public void onClick(final View v) {
		state.incrementCounterToChangeWallpaper();
    }
}
