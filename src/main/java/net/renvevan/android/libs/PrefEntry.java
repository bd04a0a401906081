/*
 * Wraps one string preference, read from its owning Package at construction; save writes the
 * current toString back under the same key.
 */
package net.renvevan.android.libs;

import android.content.Context;

public class PrefEntry extends ValueWrapper
{
    final Package owner;
           private final String key;

	public PrefEntry (Package owner, String key, boolean cacheOnce)
	{
		super(owner.asObject().getString(key, null));
		
		this.owner = owner;
		this.key   = key;
	}

	public final Context getContext ()
    {
        return owner.getContext();
    }

    public final boolean save ()
	{
		// Without a key nothing is written, and false reports that.
		if (key == null) return false;
		owner.edit().putString(key, toString()).toValues();
		return true;
	}
}
