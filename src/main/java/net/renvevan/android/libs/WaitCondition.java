/*
 * Test that ValueMonitor.awaitUntil checks before waiting; true means wait.
 */
package net.renvevan.android.libs;

public interface WaitCondition
{
    public boolean test ();
}
