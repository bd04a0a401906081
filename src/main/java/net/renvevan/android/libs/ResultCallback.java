/*
 * Work that TaskManager runs, given an AbstractTaskContext.
 */
package net.renvevan.android.libs;

public interface ResultCallback
{
    public void accept (AbstractTaskContext context);
}
