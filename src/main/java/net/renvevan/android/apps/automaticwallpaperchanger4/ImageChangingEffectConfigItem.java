/*
 * Defines the transition effect option, stored under IMAGE_CHANGING_EFFECT, offering every
 * ChangeEffect constant with FADE_OUT_IN as the default and labels loaded from the
 * cfg_image_changing_effect_list array.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.ChoicePreference;

/**
 * ========================================================
 * 	CHANGE EFFECT SETTINGS
 * ========================================================
 */
class ImageChangingEffectConfigItem extends ChoicePreference
{
    final WallpaperState settings;
    
    ImageChangingEffectConfigItem(WallpaperState settings, ContextProvider provider)
    {
        super (provider);
        this.settings = settings;
    }
    
        
    @Override
    protected int getTitleResId()
    {
        return R.string.cfg_image_changing_effect;
    }

    @Override
    protected String getKey()
    {
        return PrefKey.IMAGE_CHANGING_EFFECT.name();
    }

    @Override
    public int getLayoutId()
    {
        return R.id.cfg_image_changing_effet;
    }

    @Override
    public ChangeEffect getDefault()
    {
        return ChangeEffect.FADE_OUT_IN;
    }

    @Override
    public ChangeEffect[] getValues()
    {
        return ChangeEffect.values();
    }

    
    @Override
    public String[] getNames()
    {
        return loadStringArray(R.array.cfg_image_changing_effect_list);
    }
    

    /**
     * Returns true with no side effect. WallpaperDrawer.changeBitmap reads a ChangeEffect from a
     * new WallpaperState on each change; it takes the cross-fade only for CROSS_FADE and the
     * fade-out then fade-in sequence for any other value.
     */
    @Override
    protected boolean commit()
    {
        return true;
    }
}
