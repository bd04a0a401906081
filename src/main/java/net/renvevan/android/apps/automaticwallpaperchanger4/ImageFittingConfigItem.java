/*
 * Defines the image fitting option, stored under IMAGE_FITTING with FILL_OUT as the default,
 * offering each FittingMode constant with labels from the cfg_fitting_list array.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.ChoicePreference;

/**
 * ========================================================
 * 	Image fitting settings
 * ========================================================
 */
class ImageFittingConfigItem extends ChoicePreference
{
    final WallpaperState settings;
    
    ImageFittingConfigItem(WallpaperState settings, ContextProvider provider)
    {
        super(provider);
        this.settings = settings;
    }
    
    
    @Override
    protected String getKey()
    {
        return PrefKey.IMAGE_FITTING.name();
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.cfg_fitting;
    }

    @Override
    public int getLayoutId()
    {
        return R.id.cfg_fitting;
    }

    @Override
    public FittingMode getDefault()
    {
        return FittingMode.FILL_OUT;
    }

    @Override
    public FittingMode[] getValues()
    {
        return FittingMode.values();
    }


    @Override
    public String[] getNames()
    {
        return loadStringArray(R.array.cfg_fitting_list);
    }


    /**
     * Returns true and triggers nothing itself. WallpaperDrawer.getSourceRect takes a FittingMode
     * argument and returns the screen size for ALL_IN; for any other mode it returns the target
     * size passed through fitHeightOf with the display size.
     */
    @Override
    protected boolean commit()
    {
        return true;
    }
}
