/*
 * Outcome of a queue entry: isSuccess reads the done monitor without waiting, while getError calls
 * awaitUntil with a condition that stays true until done is set, and returns its result.
 */
package net.renvevan.android.libs;

class QueuedResult implements Outcome {

    final QueuedTask outer;

    private final QueueEntry entry;

    QueuedResult(final QueuedTask outer, final QueueEntry entry) {

        this.outer = outer;
        this.entry = entry;
    }

    @Override
    public final boolean isSuccess() {
        return (Boolean) this.entry.done.get();
    }

    @Override
    public final Throwable getError() {
        return this.entry.done.awaitUntil(new NegatedQueuedCondition(this, this.entry));
    }

}
