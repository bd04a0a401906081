/*
 * Boolean preference stored under the CHANGE_OFF_SCREEN key, off by default and bound to the
 * cfg_off_change view; it has no title, summary or value list and does nothing extra on commit.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.BooleanPreference;

/**
 * ===================================================================================
 * 	ON/OFF MODE CHECKBOX
 * ===================================================================================
 */
class ChangeOffScreenItem extends BooleanPreference
{
	final WallpaperState settings;
	
	
	ChangeOffScreenItem(WallpaperState settings, ContextProvider provider)
	{
		super(provider);
		this.settings = settings;
	}

	
	@Override
	protected String getKey()
	{
		return PrefKey.CHANGE_OFF_SCREEN.name();
	}

	@Override
	protected int getTitleResId()
	{
		// 0 is never a valid Android resource id, so no title string is supplied from resources.
		return 0;
	}

	@Override
	public int getLayoutId()
	{
		return R.id.cfg_off_change;
	}

	@Override
	protected boolean getDefault()
	{
		return false;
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
