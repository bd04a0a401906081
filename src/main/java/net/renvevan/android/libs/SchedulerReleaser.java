package net.renvevan.android.libs;

/**
 * Cancels its scheduler's task and stops its timer thread on release.
 */
class SchedulerReleaser implements Releasable {
    final TaskScheduler owner;

    SchedulerReleaser (TaskScheduler owner) {
        this.owner = owner;
    }

    @Override
    public RegistrationHandle release () {
        owner.cancelTask();
        owner.timer.cancel();
        return owner.handle;
    }
}
