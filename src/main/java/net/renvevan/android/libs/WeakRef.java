/*
 * Plain WeakReference subclass with a factory, used to hold contexts and listeners weakly.
 */
package net.renvevan.android.libs;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference
{
    public WeakRef (Object target)
    {
        super(target);
    }

    public static WeakRef of (Object target)
    {
        return new WeakRef(target);
    }
}
