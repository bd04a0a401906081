/*
 * Keeps an ordered list of Releasable listeners tied to a weakly held Context. addListener rejects
 * duplicates by identity and returns a RegistrationHandle that can later remove the listener.
 * releaseAll repeatedly takes the newest or oldest listener, releases it and its returned handle,
 * and removes it until the list is empty.
 */
package net.renvevan.android.libs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class LifecycleRegistry
{
    private final List listeners = new ArrayList();
    final WeakRef contextRef;

    LifecycleRegistry (Context context)
    {
        contextRef = WeakRef.of(context);
    }

    public static LifecycleRegistry create (Context context)
    {
        return new LifecycleRegistry(context);
    }

    public static void releaseAllOf (LifecycleRegistry registry, boolean useLifo)
    {
        if (registry != null) registry.releaseAll(useLifo);
    }

    final void removeListener (Releasable listener)
    {
        if (listener != null) synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    public Context getContext ()
    {
        return (Context) contextRef.get();
    }

    public RegistrationHandle addListener (Releasable listener)
    {
        if (listener != null) synchronized (listeners)
        {
            for (ListIterator li = listeners.listIterator(); li.hasNext();) {
                // Identity, not equals, decides duplicates; a repeated add returns null and leaves
                // a single entry.
                if (li.next() == listener) return null;
            }
            listeners.add(listener);
            return new RegistrationHandle(this, listener);
        }
        return null;
    }

    void releaseAll (boolean useLifo)
    {
        int i;
        Releasable listener;
        do {
            synchronized (listeners) {
                // The lock covers only choosing the next listener, so release() runs without
                // holding it.
                if ((i = listeners.size()) <= 0) return;
                listener = (Releasable) listeners.get(useLifo ? i-1 : 0);
            }

            RegistrationHandle registration = listener.release();
            if (registration != null) registration.release();
            // Removing the listener here also covers one whose release returned no handle, so the
            // loop does not pick it again.
            removeListener(listener);
        }
        while (true);
    }
}
