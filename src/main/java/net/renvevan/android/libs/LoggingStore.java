/*
 * ProviderClient bound to the "logging" store, the same store that Logger writes to.
 */
package net.renvevan.android.libs;

import android.content.Context;

public final class LoggingStore extends ProviderClient
{
	public LoggingStore (Context context)
	{
		super(context, "logging");
	}

}
