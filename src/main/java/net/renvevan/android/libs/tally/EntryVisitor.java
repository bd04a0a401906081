package net.renvevan.android.libs.tally;

/**
 * Receives the groups of a Tally in order.
 */
public interface EntryVisitor {
    /**
     * Called once per group, in key order.
     */
    void visit(Entry entry);
}
