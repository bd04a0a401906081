/*
 * Builds a TaskManager on the given registry, schedules one callback, waits for it, and rethrows
 * any error it returned.
 */
package net.renvevan.android.libs;

class BlockingRunner implements RegistryCallback {

    private final ResultCallback callback;

    BlockingRunner(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void configure(final LifecycleRegistry registry) {

        TaskManager manager = new TaskManager(registry);
        Throwable error = manager.scheduleTask(this.callback).await();
        if(error != null)
            throw rethrow(error);
    }

    /**
     * The cast to an erased type parameter lets checked exceptions leave configure unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

}
