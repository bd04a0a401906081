/*
 * Boolean preference under COUNT_SELECTED_IMAGES, off by default and bound to cfg_count_selected;
 * on each commit it reports its saved state to an optional SelectionListener.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.preference.BooleanPreference;

final class SelectedCountConfigItem extends BooleanPreference
{
	final WallpaperState settings;
	final SelectionListener listener;
    
	
	SelectedCountConfigItem(WallpaperState settings, SelectionListener listener)
	{
		// The WallpaperState is passed to the base constructor itself, instead of a separate
		// provider.
		super(settings);
		this.settings = settings;
		this.listener = listener;
	}
	

	@Override
	protected String getKey()
	{
		return PrefKey.COUNT_SELECTED_IMAGES.name();
	}

	@Override
	protected int getTitleResId()
	{
		return 0;
	}

	@Override
	public int getLayoutId()
	{
		return R.id.cfg_count_selected;
	}

	@Override
	protected boolean getDefault()
	{
		return false;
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


    @Override
    protected boolean commit()
    {
        if (listener != null) {
            // isSaved() is sent as the checked state, and a null listener is skipped.
            listener.onCheckedChange(isSaved());
        }
        
        return true;
    }
}
