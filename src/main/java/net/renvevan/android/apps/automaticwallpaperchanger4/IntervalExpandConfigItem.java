/*
 * Boolean preference stored under INTERVAL_TIME_EXPAND, enabled by default and bound to the
 * cfg_interval_expand view; it has no title, summary or value list and does nothing extra on
 * commit.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.BooleanPreference;

/**
 * ===================================================================================
 * 	ON/OFF MODE CHECKBOX
 * ===================================================================================
 */
class IntervalExpandConfigItem extends BooleanPreference
{
	final WallpaperState settings;
	
	IntervalExpandConfigItem(WallpaperState settings, ContextProvider provider)
	{
		super(provider);
		this.settings = settings;
	}

	
	@Override
	protected String getKey()
	{
		return PrefKey.INTERVAL_TIME_EXPAND.name();
	}

	@Override
	protected int getTitleResId()
	{
		return 0;
	}

	@Override
	public int getLayoutId()
	{
		return R.id.cfg_interval_expand;
	}

	@Override
	protected boolean getDefault()
	{
		// Unlike the other checkbox items in this package, this one starts checked when no value
		// has been stored yet.
		return true;
	}

	@Override
	protected boolean commit()
	{
		return true;
	}

	@Override
	public String getSummary()
	{
		return null;
	}

	
	@Override
	protected Void[] getValues()
	{
		return null;
	}
}
