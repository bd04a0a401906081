/*
 * Describes the wallpaper background colour option: it is stored under the IMAGE_BG_COLOR key,
 * chosen among all ColorScheme constants with BLACK as the default, and labelled from the
 * cfg_bg_color_list string array.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.ChoicePreference;

/**
 * ===================================================================================
 * 	BACKGROUND COLOR SETTINGS
 * ===================================================================================
 */
class BackgroundColorConfigItem extends ChoicePreference
{
    final WallpaperState settings;
    
    
    BackgroundColorConfigItem(WallpaperState settings, ContextProvider provider)
    {
        super(provider);
        this.settings = settings;
    }

    
    @Override
    protected String getKey()
    {
        return PrefKey.IMAGE_BG_COLOR.name();
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.cfg_bg_color;
    }

    @Override
    public int getLayoutId()
    {
        return R.id.cfg_bg_color;
    }

    @Override
    public ColorScheme getDefault()
    {
        return ColorScheme.BLACK;
    }

    @Override
    public ColorScheme[] getValues()
    {
        return ColorScheme.values();
    }
    
    
    @Override
    public String[] getNames()
    {
        return getContext().getResources().getStringArray(R.array.cfg_bg_color_list);
    }
    

    /**
     * Returns true with no side effect, because WallpaperDrawer reads the ColorScheme from a new
     * WallpaperState on every frame, so the next draw shows a changed colour.
     */
    @Override
    protected boolean commit()
    {
        return true;
    }
}
