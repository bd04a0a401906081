/*
 * Base for the context each running callback receives: it adds stop, abort and queue-size queries
 * to TaskExecutor, plus sleep and yield helpers that hand back any Throwable instead of throwing
 * it.
 */
package net.renvevan.android.libs;

import android.content.Context;

public abstract class AbstractTaskContext implements TaskExecutor {

    /**
     * Returns null after a full sleep; an interrupt comes back as the InterruptedException, and by
     * then sleep has already cleared the thread's interrupt flag.
     */
    public static final Throwable sleepQuietly(final long millis) {
        Throwable error = null;
        try {
            Thread.sleep(millis);
        } catch (Throwable untracked) {
            error = untracked;
        }

        return error;
    }

    public static final Throwable yieldQuietly() {
        Throwable error = null;

        try {
            Thread.yield();
        } catch (Throwable untracked) {
            error = untracked;
        }

        return error;
    }

    public abstract LifecycleRegistry getConfig();

    public abstract boolean isStopped();

    public abstract boolean isAborted();

    public abstract int getQueueSize();

    public boolean isRunning() {
        yieldQuietly();
        return !isStopped() && !isAborted();
    }

    public abstract Context getContext();

}
