/*
 * Sends text to logcat under a fixed tag. log also appends a timestamped row to the "logging"
 * provider store and trims that store.
 */
package net.renvevan.android.libs;

import android.content.Context;
import android.util.Log;

public final class Logger extends LogBase
{
    
	private final String tag;
	
	public Logger (String tag)
	{
		super();
		
		this.tag = tag;
	}
	
	/**
	 * Debug Logging
	 */
	public void log (Context context, String text)
	{
		debug(text);
		write(context, text, LogLevel.DEBUG);
	}
	
	void write (Context context, String text, LogLevel level)
	{
		final ProviderClient c = new ProviderClient(context, "logging");
		
		c.newEditor()
			.putString("time", TimeUtil.nowString())
			.putString("type", level.name())
			.putString("text", text)
			.toValues();
		
		// Walks the rows that select returns on the time column and deletes each row past the
		// first 50 visited, so with 53 rows the last three in that order are removed.
		final VariantArray array = c.select("time", null, null, false);
		
		if (array.moveToFirst()) {

			long count = 0;
			do {
				if (count >= 50l) c.deleteRecord(array.getObject(0));
				++count;
			}
			while (array.moveToNext());
		}
	}
	
	public void debug (String text)
	{
		Log.d(tag, text);
	}
}
