/*
 * Token for one listener in a LifecycleRegistry that holds the listener weakly; release removes it
 * from the registry at most once.
 */
package net.renvevan.android.libs;

import android.content.Context;

public final class RegistrationHandle
{
    final LifecycleRegistry registry;
    private volatile WeakRef ref;

    RegistrationHandle (LifecycleRegistry registry, Releasable listener)
    {
        this.registry = registry;
        ref           = WeakRef.of(listener);
    }

    public LifecycleRegistry newRegistry ()
    {
        return new LifecycleRegistry(getContext());
    }

    public Context getContext ()
    {
        return (Context) registry.contextRef.get();
    }

    public void release ()
    {
        WeakRef weak;
        // Swapping the reference for null under the lock makes any later release do nothing.
        synchronized (this) {
            weak = ref;
            ref  = null;
        }
        // A collected listener gives null here, which removeListener ignores.
        if (  weak != null) registry.removeListener((Releasable) weak.get());
    }
}
