/*
 * One callback waiting in a ThreadWorker queue, with a started monitor that its context reads as
 * stopped and a done monitor that results wait on.
 */
package net.renvevan.android.libs;

final class QueueEntry {

    final ThreadWorker worker;
    final ValueMonitor started;
    final ValueMonitor done;

    ResultCallback callback;

    boolean cancelled;

    QueueEntry(final ThreadWorker owner, final ResultCallback callback) {
        this.worker = owner;
        this.started = new ValueMonitor();
        this.done = new ValueMonitor();

        final boolean aborted = this.worker.isPoolFinished();
        this.callback = callback;

        this.started.set(aborted);
        this.done.set(aborted);
    }

    /**
     * Skips the callback once the pool is finished but still sets done, so QueuedResult reports
     * the entry as done.
     */
    final Throwable execute() {

        Throwable error = null;
        if(!this.worker.isPoolFinished())
            error = RegistryRunner.runWith(this.worker.getContext(), new QueueStarter(this));

        this.done.set(true);
        this.callback = null;

        return error;
    }

}
