/*
 * Callback that records a screen-off event by incrementing a counter through a WallpaperState
 * built on the task's Context.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

class ScreenOffListener implements ResultCallback
{
	@Override
	public void accept(AbstractTaskContext c)
	{
		new WallpaperState(c.getContext()).incrementScreenOffCounter();
	}
}
