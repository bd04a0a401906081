/*
 * Action that TaskScheduler runs through ScheduledTask each time the timer fires.
 */
package net.renvevan.android.libs;

public interface TaskAction
{
    public void execute ();
}
