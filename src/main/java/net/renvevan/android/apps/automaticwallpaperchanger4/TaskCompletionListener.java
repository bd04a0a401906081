package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

/**
 * Wraps a DrawerTask. When the queue is empty it clears the draw-cancel flag before delegating.
 */
class TaskCompletionListener implements ResultCallback
{
	final WallpaperDrawer drawer;
	private final DrawerTask wrapped;
	
	
	TaskCompletionListener(WallpaperDrawer drawer, DrawerTask wrapped)
	{
	    this.drawer = drawer;
		this.wrapped = wrapped;
	}
	
	
	@Override
	public void accept(AbstractTaskContext c)
	{
	    // Clearing the flag only when nothing else is queued keeps a cancel in force while later
	    // tasks are still waiting.
	    if (c.getQueueSize() <= 0) {
	        drawer.drawCancelled.set(false);
	    }
	    
		wrapped.create(c);
	}
}
