/*
 * Context given to a callback running from the main-thread handler; the executor calls forward to
 * the owning TaskManager, and the state queries read the pending task and the manager.
 */
package net.renvevan.android.libs;

import android.content.Context;

class TaskContext extends AbstractTaskContext {

    final TaskStarter outer;

    private final LifecycleRegistry config;

    TaskContext(final TaskStarter outer, final LifecycleRegistry config) {

        this.outer = outer;
        this.config = config;
    }

    @Override
    public final LifecycleRegistry getConfig() {
        return this.config;
    }

    @Override
    public final TaskExecutor forMode(final ExecutionMode mode) {
        return this.outer.task.owner.forMode(mode);
    }

    @Override
    public final Task postTask(final ResultCallback callback) {
        return this.outer.task.owner.postTask(callback);
    }

    @Override
    public final Task scheduleTask(final ResultCallback callback) {
        return this.outer.task.owner.scheduleTask(callback);
    }

    @Override
    public final boolean isStopped() {
        // Reads the task's started monitor, which TaskHandle.cancelAll sets true for every task on
        // the manager's list.
        return (Boolean) this.outer.task.started.get();
    }

    @Override
    public final boolean isAborted() {
        // True once the manager is aborted.
        return (Boolean) this.outer.task.owner.aborted.get();
    }

    @Override
    public final int getQueueSize() {
        // Handler-posted tasks keep no count, so this returns -1 where a worker context gives its
        // queue size.
        return -1;
    }

    @Override
    public final Context getContext() {
        return this.outer.task.owner.handle.getContext();
    }

}
