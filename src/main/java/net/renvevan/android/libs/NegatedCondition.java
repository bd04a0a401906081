/*
 * Wait condition that stays true while the pending task's completed monitor is false;
 * TaskResult.getError passes it to awaitUntil.
 */
package net.renvevan.android.libs;

class NegatedCondition implements WaitCondition {

    final TaskResult outer;

    private final PendingTask task;

    NegatedCondition(final TaskResult outer, final PendingTask task) {
        this.outer = outer;
        this.task = task;
    }

    @Override
    public final boolean test() {
        return !(Boolean) this.task.completed.get();
    }

}
