/*
 * Owns one thread that runs callbacks from a FIFO queue until its pool finishes, and postTask
 * wraps callbacks as entries. Isolated modes get workers from a child pool nested under this one,
 * which finish when this worker's pool does, and main-thread scheduling is passed up to the
 * TaskManager.
 */
package net.renvevan.android.libs;

import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

final class ThreadWorker implements Releasable, TaskExecutor {

    final Queue queue;
    final RegistrationHandle handle;
    final WeakRef owner;

    private final WeakRef thread;
    private final LifecycleRegistry config;

    // Guard by ThreadWorker lock
    private volatile WorkerPool childPool;

    ThreadWorker(final WorkerPool pool, final LifecycleRegistry parent, final ExecutionMode mode) {

        this.queue = new LinkedList();
        this.owner = WeakRef.of(pool);
        // The thread is created here but started last, after handle and config exist, because
        // processQueue reads both.
        this.thread = WeakRef.of(new WorkerThread(this));
        this.handle = parent.addListener(this);
        this.config = this.handle.newRegistry();
        ((Thread) this.thread.get()).start();
    }

    private TaskManager getHost() {
        return (TaskManager) ((WorkerPool) this.owner.get()).owner.get();
    }

    final Thread getThread() {
        return (Thread) this.thread.get();
    }

    /**
     * Synchronized so that concurrent callers share one child pool.
     */
    private synchronized WorkerPool getOrCreateChildPool() {

        if(this.childPool == null) {
            this.childPool = new WorkerPool(this, null);
        }

        return this.childPool;
    }

    final void processQueue() {

        QueueEntry entry;
        // Main loop: it polls under the lock, waits on the queue when it is empty, and runs each
        // entry outside the lock so that posters are not blocked. An interrupt, a finished pool
        // seen while the queue is empty, or a cancelled entry ends the loop.
        if(!isPoolFinished()) {
            while(true) {
                synchronized (this.queue) {
                    entry = (QueueEntry) this.queue.poll();

                    if (entry == null) {
                        if(isPoolFinished()) {
                            break;
                        }

                        try {
                            this.queue.wait();
                        } catch (Throwable untracked) {
                            break;
                        }

                        continue;
                    }
                }

                entry.execute();
                if(entry.cancelled) {
                    break;
                }
            }
        }

        // Drain loop: any leftover entries are marked started and executed; execute skips the
        // callback once the pool is finished but still sets done.
        while (true) {
            synchronized (this.queue) {
                entry = (QueueEntry) this.queue.poll();
                if (entry == null) {
                    break;
                }
            }

            entry.started.set(true);
            entry.execute();
        }

        // Cleanup order: the worker's registry is released first, then the worker leaves the pool,
        // which wakes waitForWorkers, and last its own handle is released.
        this.config.releaseAll(true);
        ((WorkerPool) this.owner.get()).removeWorker(this);
        this.handle.release();
    }

    @Override
    public final TaskExecutor forMode(ExecutionMode mode) {
        // Isolated modes get a worker from this worker's child pool; shared ones go to the
        // manager, whose pool creates the worker.
        return mode.isolated ? getOrCreateChildPool().createWorker(this.config, mode) : getHost().forMode(mode);
    }

    @Override
    public final Task postTask(ResultCallback callback) {
        return (callback == null) ? null : new QueuedTask(this, new QueueEntry(this, callback));
    }

    final boolean isPoolFinished() {
        return ((WorkerPool) this.owner.get()).isFinished();
    }

    @Override
    public final Task scheduleTask(ResultCallback callback) {
        return getHost().scheduleTask(callback);
    }

    @Override
    public final RegistrationHandle release() {

        WorkerPool childPool;
        synchronized (this) {
            childPool = this.childPool;
        }

        if(childPool != null) {
            childPool.waitForWorkers();
        }

        return this.handle;
    }

    @Override
    public final Context getContext() {
        return this.handle.getContext();
    }

}
