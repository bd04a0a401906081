/*
 * Wait condition that stays true while the queue entry's done monitor is false;
 * QueuedResult.getError passes it to awaitUntil.
 */
package net.renvevan.android.libs;

class NegatedQueuedCondition implements WaitCondition {

    final QueuedResult outer;

    private final QueueEntry entry;

    NegatedQueuedCondition(final QueuedResult outer, final QueueEntry entry) {
        this.outer = outer;
        this.entry = entry;
    }

    @Override
    public final boolean test() {
        return !(Boolean) this.entry.done.get();
    }

}
