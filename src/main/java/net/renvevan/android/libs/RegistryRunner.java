package net.renvevan.android.libs;

import android.content.Context;

public final class RegistryRunner
{
    /**
     * Runs a {@link RegistryCallback} with a new {@link LifecycleRegistry}
     * instance, with the release order as LIFO.  Any {@link Throwable} thrown
     * by the process in the callback is returned after all of the classes
     * using {@link Releasable} are safely disposed of.
     */
    public static Throwable runWith (Context context, RegistryCallback callback)
    {
        return runWithRelease(context, callback, true);
    }

    /**
     * Runs a {@link RegistryCallback} with a new {@link LifecycleRegistry}
     * instance, with the release order optionally set by the calling method.
     * The calling method can choose LIFO or FIFO for the release order.
     * Any {@link Throwable} thrown by the process in the callback is returned
     * after all of the classes using {@link Releasable} are safely disposed of.
     *
     * @param callback Callback used to configure the instances of
     *                 {@link Releasable}.
     * @param useLifo  If <code>true</code>, release items of the
     *                 {@link LifecycleRegistry} in last in, first out
     *                 order.  If <code>false</code>, dispose of listeners
     *                 in first in, first out order.
     * @return Any throwable that occurred in running the callback.
     */
    public static Throwable runWithRelease (Context context, RegistryCallback callback,
                                            boolean useLifo) {
        // The registry is released even when configure throws, so nothing added leaks.
        Throwable thrown = null;
        final LifecycleRegistry registry = new LifecycleRegistry(context);
        try { callback.configure(registry); }
        catch (Throwable t) { thrown = t; }
        registry.releaseAll(useLifo);
        return thrown;
    }
}
