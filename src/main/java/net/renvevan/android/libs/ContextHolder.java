/*
 * Immutable wrapper that keeps one Context, fixed at construction, and returns it unchanged.
 */
package net.renvevan.android.libs;

import android.content.Context;

public final class ContextHolder
{
    private final Context context;

    public ContextHolder (Context context)
    {
        this.context = context;
    }

    public final Context getContext ()
    {
        return context;
    }
}
