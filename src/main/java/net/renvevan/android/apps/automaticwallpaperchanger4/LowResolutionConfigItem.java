/*
 * Boolean preference stored under the AUTOMATIC_LOW_RESOLUTION key and bound to the
 * cfg_automatic_low_resolution view; it defaults to true. It has no title resource, summary or
 * value list. Its commit override returns true without doing further work.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.BooleanPreference;

class LowResolutionConfigItem extends BooleanPreference {

	LowResolutionConfigItem(WallpaperState wallpaperState, ContextProvider cp) {
		super(cp);
		owner = wallpaperState;
	}

	final WallpaperState owner;

	@Override
	protected boolean getDefault() {
		return true;
	}

	/**
	 * Returns null, so getValues also yields null and this preference offers no option list.
	 */
	protected Void[] defaultValues() {
		return null;
	}

	@Override
	protected String getKey() {
		return PrefKey.AUTOMATIC_LOW_RESOLUTION.name();
	}

	@Override
	protected int getTitleResId() {
		return 0;
	}

	@Override
	protected boolean commit() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.id.cfg_automatic_low_resolution;
	}

	@Override
	public String getSummary() {
		return null;
	}

	@Override
	protected Object[] getValues() {
		return defaultValues();
	}

}
