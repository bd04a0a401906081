/*
 * Bundle-backed view of a StartAction's extras; edit returns a StartActionBuilder, so edits also
 * reach the intent.
 */
package net.renvevan.android.libs;

import android.os.Bundle;

final class StartActionExtras extends BundleVariantObject
{
	final StartAction action;

	StartActionExtras (StartAction action, Bundle bundle)
	{
		super(bundle);
		this.action = action;
	}

	@Override
	public ValueEditor edit ()
	{
		return new StartActionBuilder(this);
	}
}
