/*
 * Runs one TaskAction on a private Timer, once or repeatedly. It keeps at most one pending task,
 * because each schedule call first cancels the previous one.
 */
package net.renvevan.android.libs;

import java.util.Timer;
import java.util.TimerTask;

public class TaskScheduler
{
    final Timer timer = new Timer();
    private TimerTask task;
    private TaskAction action;
    final RegistrationHandle handle;

    public TaskScheduler (LifecycleRegistry registry, TaskAction action)
    {
        this.action = action;
        // Joins the registry so release cancels the pending task and stops the timer.
        handle = registry.addListener(new SchedulerReleaser(this));
    }

    private final TimerTask replaceTask (TaskAction action) {
        cancelTask();
        // A TimerTask can be scheduled only once, so each schedule call makes a new ScheduledTask.
        return task = new ScheduledTask(this, action);
    }

    public final synchronized void cancelTask ()
    {
        if (task != null) task.cancel();
        task = null;
        // purge removes cancelled tasks from the timer's queue.
        timer.purge();
    }

    public final synchronized void scheduleOnce (long delay)
    {
        timer.schedule(replaceTask(action), delay);
    }

    public final synchronized void scheduleRepeating (long delay, long period)
    {
        timer.schedule(replaceTask(action), delay, period);
    }
}
