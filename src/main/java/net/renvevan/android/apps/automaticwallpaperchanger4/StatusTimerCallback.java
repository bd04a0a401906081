/*
 * Result callback that takes the timer message from a fresh timer log of the wallpaper state and
 * writes it into the status panel's timer text view.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

class StatusTimerCallback implements ResultCallback {

	private final WallpaperState state;

	final StatusPanel panel;

	StatusTimerCallback(StatusPanel panel, WallpaperState state) {
		this.panel = panel;
		this.state = state;
	}

	@Override
	public void accept(AbstractTaskContext context) {
		panel.views().findTextView(R.id.status_log_timer).setText(state.newTimerLog().getTimerMessage());
	}

}
