/*
 * Registry callback that calls the pending task's callback with a TaskContext built on the
 * registry passed to configure.
 */
package net.renvevan.android.libs;

class TaskStarter implements RegistryCallback {

    final PendingTask task;

    TaskStarter(final PendingTask task) {
        this.task = task;
    }

    @Override
    public final void configure(final LifecycleRegistry registry) {

        this.task.callback.accept(new TaskContext(this, registry));
    }

}
