/*
 * Task handle for a worker queue entry; each enqueue variant adds the entry under the queue lock,
 * notifies the waiting worker thread, and returns a QueuedResult.
 */
package net.renvevan.android.libs;

import java.util.Queue;

class QueuedTask implements Task {

    final ThreadWorker worker;
    private final QueueEntry entry;

    QueuedTask(final ThreadWorker worker, final QueueEntry entry) {

        this.worker = worker;
        this.entry = entry;
    }

    @Override
    public final Outcome enqueue() {
        synchronized (this.worker.queue) {
            this.worker.queue.add(this.entry);
            this.worker.queue.notify();
        }

        return getResult();
    }

    @Override
    public final Outcome enqueueNow() {
        // The cancelled flag makes processQueue leave its main loop after running this entry, so
        // any later entries go through the drain loop instead.
        this.entry.cancelled = true;
        return enqueue();
    }

    @Override
    public final Throwable await() {
        // On the worker's own thread the entry runs inline, because queueing it and then waiting
        // would block the only thread that drains the queue.
        return Thread.currentThread().equals(this.worker.getThread()) ? this.entry.execute() : enqueue().getError();
    }

    @Override
    public final Outcome cancelAll() {
        synchronized (this.worker.queue) {
            for(QueueEntry e : (Queue<QueueEntry>) this.worker.queue) {
                e.started.set(Boolean.TRUE);
            }

            this.worker.queue.add(this.entry);
            this.worker.queue.notify();
        }

        return getResult();
    }

    Outcome getResult() {
        return new QueuedResult(this, this.entry);
    }

}
