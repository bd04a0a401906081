package net.renvevan.android.libs;

/**
 * Task on the main looper. Each enqueue pushes the task onto the owner's taskHead list unless it
 * is listed already.
 */
class TaskHandle implements Task {

    final TaskManager owner;
    private final PendingTask task;

    TaskHandle(final TaskManager owner, final PendingTask task) {

        this.owner = owner;
        this.task = task;
    }

    @Override
    public final Outcome enqueue() {

        synchronized (this.owner) {
            // The new task is pushed at the head, so the list runs newest first. A task already
            // listed is not pushed again, as that would link the list into a loop.
            PendingTask t = this.owner.taskHead;
            while ((t != null) && (t != this.task)) {
                t = t.next;
            }
            if (t == null) {
                this.task.next = this.owner.taskHead;
                this.owner.taskHead = this.task;
            }
        }

        this.owner.postAndNotify(this.task);
        return new TaskResult(this, this.task);
    }

    @Override
    public final Outcome enqueueNow() {
        this.task.finished = true;
        return enqueue();
    }

    @Override
    public final Throwable await() {
        Throwable error;
        // Waiting on the main thread for a post to that same thread would never return, so the
        // task runs directly instead.
        if(Thread.currentThread().equals(this.owner.mainThread.get())) {
            this.task.run();
            error = this.task.error;
        }
        else {
            error = enqueue().getError();
        }

        return  error;
    }

    @Override
    public final Outcome cancelAll() {
        // Marks every listed task as started so their isStopped reports true. The task itself is
        // then enqueued.
        synchronized (this.owner) {
            for(PendingTask t = this.owner.taskHead; t != null; t = t.next) {
                t.started.set(Boolean.TRUE);
            }
        }

        return enqueue();
    }

}
