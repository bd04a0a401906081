/*
 * Context given to a callback run from a worker queue; the executor calls forward to the
 * ThreadWorker that owns the entry, and the state queries read that entry and worker.
 */
package net.renvevan.android.libs;

import android.content.Context;

class QueueContext extends AbstractTaskContext {

    final QueueStarter outer;

    private final LifecycleRegistry config;

    QueueContext(final QueueStarter outer, final LifecycleRegistry config) {

        this.outer = outer;
        this.config = config;
    }

    @Override
    public final LifecycleRegistry getConfig() {
        return this.config;
    }

    @Override
    public final TaskExecutor forMode(final ExecutionMode mode) {
        return this.outer.entry.worker.forMode(mode);
    }

    @Override
    public final Task postTask(final ResultCallback callback) {
        return this.outer.entry.worker.postTask(callback);
    }

    @Override
    public final Task scheduleTask(final ResultCallback callback) {
        return this.outer.entry.worker.scheduleTask(callback);
    }

    @Override
    public final boolean isStopped() {
        // Reports the entry's started monitor, which cancelAll and the worker's final drain set
        // true for entries still queued.
        return (Boolean) this.outer.entry.started.get();
    }

    @Override
    public final boolean isAborted() {
        return this.outer.entry.worker.isPoolFinished();
    }

    @Override
    public final int getQueueSize() {

        // Locked because enqueue and the worker's poll use the same monitor; the count leaves out
        // the running entry, which was already polled.
        synchronized (this.outer.entry.worker.queue) {
            return this.outer.entry.worker.queue.size();
        }
    }

    @Override
    public final Context getContext() {
        return this.outer.entry.worker.handle.getContext();
    }

}
