/*
 * TimerTask that TaskScheduler creates; each time the timer fires, it calls its TaskAction's
 * execute on the timer thread.
 */
package net.renvevan.android.libs;

import java.util.TimerTask;

class ScheduledTask extends TimerTask
{
    final TaskScheduler owner;
    private final TaskAction action;

    ScheduledTask (TaskScheduler owner, TaskAction action) {
        this.owner = owner; this.action = action;
    }

    @Override
    public void run () { action.execute(); }
}
