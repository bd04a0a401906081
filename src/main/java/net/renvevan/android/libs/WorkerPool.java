/*
 * A set of ThreadWorkers sharing one shutdown flag. A pool is either top-level under a TaskManager
 * or nested under a parent worker, and isFinished follows the manager and any parent chain, so a
 * shutdown higher up ends the workers below. waitForWorkers drives the shutdown by waking every
 * worker and waiting until all have removed themselves.
 */
package net.renvevan.android.libs;

import java.util.HashSet;
import java.util.Set;

final class WorkerPool {

    final WeakRef owner;

    private final WeakRef workerRef;
    private final Set workers;

    // Guard by workers monitor
    private volatile boolean shutdownRequested;

    WorkerPool(final ThreadWorker worker, final TaskManager manager) {
        this.workers = new HashSet();
        // For a nested pool, manager is null and the owner is found through the parent worker's
        // pool, so every pool in a chain shares one TaskManager.
        owner = WeakRef.of((manager == null) ? (TaskManager) ((WorkerPool) worker.owner.get()).owner.get() : manager);
        workerRef = WeakRef.of(worker);
    }

    final ThreadWorker createWorker(final LifecycleRegistry config, ExecutionMode mode) {

        ThreadWorker worker = new ThreadWorker(this, config, mode);
        synchronized (this.workers) {
            this.workers.add(worker);
            this.workers.notifyAll();
        }

        return worker;
    }

    final void removeWorker(ThreadWorker worker) {
        synchronized (this.workers) {
            this.workers.remove(worker);
            this.workers.notifyAll();
        }
    }

    final boolean isFinished() {
        boolean finished;
        if((Boolean) ((TaskManager) this.owner.get()).finished.get()) {
            finished = true;
        }
        else if(this.workerRef.get() != null
                && ((ThreadWorker) this.workerRef.get()).isPoolFinished()) {
            finished = true;
        }
        else {
            synchronized (this.workers) {
                finished = this.shutdownRequested;
            }
        }

        return finished;
    }

    void signalShutdown() {
        synchronized (this.workers) {
            this.shutdownRequested = true;
            this.workers.notifyAll();
        }
    }


    final void waitForWorkers() {
        signalShutdown();
        synchronized (this.workers) {
            while (!this.workers.isEmpty()) {
                for(ThreadWorker worker : (Set<ThreadWorker>) this.workers) {
                    // Each marker is queued with enqueueNow, so the worker wakes, finds its pool
                    // finished, ends its main loop and drains; markers are posted again on each
                    // wakeup for workers still present.
                    worker.postTask(TaskManager.DEFAULT_CALLBACK).enqueueNow();
                }

                try {
                    this.workers.wait();
                }
                catch (Throwable untracked) {
                    return;
                }
            }
        }
    }

}
