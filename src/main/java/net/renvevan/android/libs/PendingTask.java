/*
 * A callback scheduled on the main-thread handler. run executes it through a TaskStarter unless
 * the manager is aborted, keeps the returned error, then marks the task completed.
 */
package net.renvevan.android.libs;

final class PendingTask implements Runnable {

    final TaskManager owner;

    PendingTask next;

    final ValueMonitor started;
    final ValueMonitor completed;
    final ResultCallback callback;

    Throwable error;

    boolean finished;

    PendingTask(final TaskManager owner, final ResultCallback callback) {
        this.owner = owner;
        this.started = new ValueMonitor();
        this.completed = new ValueMonitor();

        // Read once: a task made after abort starts with both monitors true, so its TaskResult
        // reports success at once.
        final boolean aborted = (Boolean) this.owner.aborted.get();
        this.callback = callback;

        this.started.set(aborted);
        this.completed.set(aborted);
    }

    @Override
    public final void run() {
        if(!(Boolean) this.owner.aborted.get())
            this.error = RegistryRunner.runWith(this.owner.getContext(), new TaskStarter(this));
        
        this.completed.set(true);
        this.next = null;
    }

}
