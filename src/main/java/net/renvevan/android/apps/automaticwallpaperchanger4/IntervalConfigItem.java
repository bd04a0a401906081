/*
 * Defines the change-interval option, stored under INTERVAL_TIME with Interval.NONE as the default
 * and labelled from cfg_interval_list. Unlike the other choice items, it reports each commit to an
 * optional IntervalChangeListener.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ContextProvider;
import net.renvevan.android.libs.preference.ChoicePreference;

/**
 * ========================================================
 * 	CHANGE INTERVAL SETTINGS
 * ========================================================
 */
class IntervalConfigItem extends ChoicePreference
{
    final WallpaperState                    settings;
    /**
     * May be null, in which case commit skips the notification.
     */
    private final IntervalChangeListener    listener;

    
    IntervalConfigItem(WallpaperState settings, ContextProvider provider, IntervalChangeListener intervalListener)
    {
        super(provider);
        this.settings = settings;
        this.listener = intervalListener;
    }

    
    @Override
    protected String getKey()
    {
        return PrefKey.INTERVAL_TIME.name();
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.cfg_interval;
    }

    @Override
    public int getLayoutId()
    {
        return R.id.cfg_interval;
    }

    @Override
    public Interval getDefault()
    {
        return Interval.NONE;
    }

    @Override
    public Interval[] getValues()
    {
        return Interval.values();
    }


    @Override
    protected boolean commit()
    {
        if (listener != null) {
            // getSelectedValue is cast to Interval, matching the Interval constants that getValues
            // offers.
            listener.onIntervalChanged((Interval) getSelectedValue());
        }
        
        // true is returned whether or not a listener was notified.
        return true;
    }


    @Override
    public String[] getNames()
    {
        return loadStringArray(R.array.cfg_interval_list);
    }
}
