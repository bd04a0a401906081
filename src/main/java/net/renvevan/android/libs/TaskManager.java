/*
 * Root of the task system: it schedules callbacks on the main looper through a Handler and owns a
 * worker pool with one shared worker for queued callbacks. Its finished and aborted monitors are
 * read by its pools, workers and pending tasks to decide whether to run or wind down.
 */
package net.renvevan.android.libs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TaskManager implements Releasable, TaskExecutor {

    static final ResultCallback DEFAULT_CALLBACK = new NoOpCallback();
    final ValueMonitor finished = new ValueMonitor(Boolean.FALSE);
    final ValueMonitor aborted = new ValueMonitor(Boolean.FALSE);
    final RegistrationHandle handle;

    private final Handler handler;
    private final WorkerPool pool;
    private final ThreadWorker sharedWorker;

    private final LifecycleRegistry config;
    final WeakRef mainThread;

    // Guard by TaskManager lock
    volatile PendingTask taskHead;

    public TaskManager(final LifecycleRegistry registry) {

        Looper looper = Looper.getMainLooper();
        this.handle = registry.addListener(this);
        this.config = handle.newRegistry();
        this.mainThread = WeakRef.of(looper.getThread());
        this.handler = new Handler(looper);
        this.pool = new WorkerPool(null, this);
        // The shared worker's thread starts inside createWorker, so it is running before the
        // constructor returns.
        this.sharedWorker = this.pool.createWorker(registry, ExecutionMode.SHARED);
    }

    /**
     * Runs the callback on the main thread through BlockingRunner and waits for it; when called on
     * the main thread itself, TaskHandle.await runs the callback inline instead of posting it.
     */
    public static Throwable execute(final Context context, final ResultCallback callback) {
        return RegistryRunner.runWith(context, new BlockingRunner(callback));
    }

    /**
     * Synchronized because notify needs the manager's monitor; without it, notify throws
     * IllegalMonitorStateException.
     */
    final synchronized void postAndNotify(Runnable runnable) {
        handler.post(runnable);
        notify();
    }

    @Override
    public final TaskExecutor forMode(ExecutionMode mode) {
        return pool.createWorker(config, mode);
    }

    @Override
    public final Task postTask(ResultCallback callback) {
        return (callback == null) ? null : sharedWorker.postTask(callback);
    }

    @Override
    public final Task scheduleTask(ResultCallback callback) {
        return (callback == null) ? null : new TaskHandle(this, new PendingTask(this, callback));
    }

    @Override
    public final RegistrationHandle release() {
        // Both flags are set before waiting, so each worker's isPoolFinished turns true and its
        // loop can end; config is released only after all workers are gone.
        finished.set(Boolean.TRUE);
        aborted.set(Boolean.TRUE);
        pool.waitForWorkers();
        config.releaseAll(true);
        return handle;
    }

    @Override
    public final Context getContext() {
        return this.handle.getContext();
    }

}
