/*
 * Outcome of a pending main-thread task: isSuccess reads the completed monitor without waiting,
 * while getError calls awaitUntil with a condition that stays true until completed is set.
 */
package net.renvevan.android.libs;

class TaskResult implements Outcome {

    final TaskHandle owner;
    private final PendingTask task;

    TaskResult(final TaskHandle owner, final PendingTask task) {

        this.owner = owner;
        this.task = task;
    }

    @Override
    public final boolean isSuccess() {
        return (Boolean) this.task.completed.get();
    }

    @Override
    public final Throwable getError() {
        return this.task.completed.awaitUntil(new NegatedCondition(this, this.task));
    }

}
