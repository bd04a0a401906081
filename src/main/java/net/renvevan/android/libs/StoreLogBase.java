/*
 * DbProvider whose helper is always a SqliteProvider named "logging", whatever readOnly is.
 */
package net.renvevan.android.libs;

public abstract class StoreLogBase extends DbProvider
{

	@Override
	final protected ContentOps openHelper(boolean readOnly)
	{
		return new SqliteProvider(this, "logging");
	}
}
