/*
 * Editor for a StartAction's extras that also copies reserved keys into the intent: ACTION sets
 * its action, TYPE sets its MIME type and DATA sets its data URI. Every value is still written to
 * the bundle as well.
 */
package net.renvevan.android.libs;

import android.net.Uri;

final class StartActionBuilder extends BundleVariantObjectWriter
{
	final StartActionExtras owner;

	StartActionBuilder (StartActionExtras owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	public ValueEditor putUri (String name, Uri uri)
	{
		// Passes the existing type along, since setDataAndType replaces both data and type.
		if ("net.renvevan.android.libs.StartAction.DATA".equals(name)) owner.action.intent.setDataAndType(uri, owner.action.intent.getType());
		return super.putUri(name, uri);
	}

	@Override
	public ValueEditor putString (String name, String value)
	{
		if      ("net.renvevan.android.libs.StartAction.ACTION".equals(name)) owner.action.intent.setAction(value);
		else if ("net.renvevan.android.libs.StartAction.TYPE".equals(name))   owner.action.intent.setDataAndType(owner.action.intent.getData(), value);
		else if ("net.renvevan.android.libs.StartAction.DATA".equals(name))   owner.action.intent.setDataAndType(Uri.parse(value), owner.action.intent.getType());
		return super.putString(name, value);
	}

	@Override
	public long commit ()
	{
		// Copies the whole bundle into the intent's extras and returns 0.
		owner.action.intent.putExtras(owner.bundle);
		return 0l;
	}
}
