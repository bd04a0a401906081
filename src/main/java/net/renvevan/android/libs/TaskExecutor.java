/*
 * Submission interface: forMode picks a worker, postTask queues on a worker thread, and
 * scheduleTask targets the main thread.
 */
package net.renvevan.android.libs;

import android.content.Context;

public interface TaskExecutor {

    TaskExecutor forMode(ExecutionMode mode);

    Task postTask(ResultCallback callback);

    Task scheduleTask(ResultCallback callback);

    Context getContext();

}
