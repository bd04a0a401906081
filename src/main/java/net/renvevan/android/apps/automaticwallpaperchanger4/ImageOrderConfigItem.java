/*
 * Defines the list-order option, stored under IMAGE_LIST_ORDER with RANDOM as the default and
 * offering each ListOrder constant as a choice.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.ChoicePreference;

/**
 * ========================================================
 * 	IMAGE ORDER MODE SETTINGS
 * ========================================================
 */
class ImageOrderConfigItem extends ChoicePreference
{
    final WallpaperState settings;
    
    ImageOrderConfigItem(WallpaperState settings, ContextProvider provider)
    {
        super(provider);
        this.settings = settings;
    }
    
    
    @Override
    protected String getKey()
    {
        return PrefKey.IMAGE_LIST_ORDER.name();
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.cfg_order;
    }

    @Override
    public int getLayoutId()
    {
        return R.id.cfg_order;
    }

    @Override
    public ListOrder getDefault()
    {
        return ListOrder.RANDOM;
    }

    @Override
    public ListOrder[] getValues()
    {
        return ListOrder.values();
    }


    @Override
    public String[] getNames()
    {
        // Unlike the sibling choice items, the labels come from ListOrder.loadNames given the
        // current Context, rather than from a string array loaded here.
        return ListOrder.loadNames(getContext());
    }
    

    @Override
    protected boolean commit()
    {
        // Returns true with no further action on commit.
        return true;
    }
}
