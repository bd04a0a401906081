/*
 * Static helpers that read display metrics and dimension resources from a Context.
 */
package net.renvevan.android.libs;

import android.content.Context;

public abstract class DisplayUtil
{
    public static final float getScaledDensity (Context context)
    {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static final float toPixels (Context context, float value)
    {
        // Scales by scaledDensity, which includes the user's font scale; for example, 10 at
        // scaledDensity 2.0 gives 20.0.
        return getScaledDensity(context) * value;
    }

    public static final float getPixelSize (Context context, int id)
    {
        return context.getResources().getDimensionPixelSize(id);
    }
}
