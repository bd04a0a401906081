/*
 * Allows an action at most once per interval of elapsed time; the first call always passes.
 */
package net.renvevan.android.libs;

public final class Throttle
{
	private Long lastTime;

	private final long interval;
	
	public Throttle (long interval)
	{
        this.interval = interval;
    }
	
	public synchronized boolean tryAcquire ()
	{
		long currentTime = TimeUtil.elapsedMillis();
		
		// With interval 1000, calls at 0 and 1000 pass, and a call at 999 fails without moving
		// lastTime.
		if (lastTime == null || currentTime - lastTime >= interval) {
			lastTime = currentTime;
			return true;
		}
		
		return false;
	}
}
