/*
 * Gives access to the app's stored settings and status. Each preference item is built on first use
 * and cached in this instance, so separate WallpaperState objects hold separate items. Besides the
 * items, it reads and writes counters, the battery level, the image list index and a summary
 * status, and it works out the change delay from the interval, the expand option and the battery
 * level. The load and timer helpers write a log record, save it and then refresh the summary
 * status.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;
import android.text.format.DateUtils;

import net.renvevan.android.libs.Package;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.preference.BooleanPreference;
import net.renvevan.android.libs.preference.ChoicePreference;

public final class WallpaperState extends Package {

    public WallpaperState(final Context context) {
        super(context);
    }

    /**
     * All nine items start null and are built by their getters on first call.
     */
    private BooleanPreference changeOffScreenItem;
    private ChoicePreference intervalItem;
    private BooleanPreference intervalExpandItem;
    private ChoicePreference orderItem;
    private ChoicePreference fittingItem;
    private ChoicePreference changeItem;
    private ChoicePreference backgroundColorItem;
    private BooleanPreference lowResolutionItem;
    private SelectedCountConfigItem countSelectedItem;

    BooleanPreference getChangeOffScreenItem() {
        if (changeOffScreenItem == null) {
            changeOffScreenItem = new ChangeOffScreenItem(this, this);
        }
        return changeOffScreenItem;
    }

    ChoicePreference getIntervalItem() {
        return getIntervalItem(null);
    }

    /**
     * The callback is used only on the first call that creates the item. Later calls return the
     * cached item and ignore their argument, so a listener passed after getIntervalItem() has run
     * is never attached.
     */
    ChoicePreference getIntervalItem(final IntervalChangeListener callback) {
        if (intervalItem == null) {
            intervalItem = new IntervalConfigItem(this, this, callback);
        }
        return intervalItem;
    }

    /**
     * When the expand option is saved, intervals under one hour are stretched by battery level. At
     * 80 or more the interval is used as is, at 30 or less it becomes a full hour, and in between
     * DelayCalc.scaledDelay decides. Intervals of an hour or more always pass through unadjusted.
     */
    DelayCalc getChangeDelay() {
        final long baseInterval = ((Interval) getIntervalItem().getSelectedValue()).millis;
        // Intervals shorter than an hour are stretched according to the battery level
        if (getIntervalExpandItem().isSaved() && baseInterval < DateUtils.HOUR_IN_MILLIS) {
            // e.g. a 10-minute interval at battery 50 goes to DelayCalc.scaledDelay(600000, 50).
            final int battery = getBatteryLevel();
            // At 80 or above the result equals the unexpanded path, e.g. 15 minutes stays 15
            // minutes and is marked not adjusted.
            if (battery >= 80) {
                return new DelayCalc(baseInterval, false);
            } else if (battery <= 30) {
                // This replaces even a 1-minute interval with one hour and marks it adjusted.
                return new DelayCalc(DateUtils.HOUR_IN_MILLIS, true);
            } else {
                final long batteryInterval = DelayCalc.scaledDelay(baseInterval, battery);
                return new DelayCalc(batteryInterval, true);
            }
        } else {
            return new DelayCalc(baseInterval, false);
        }
    }

    BooleanPreference getIntervalExpandItem() {
        if (intervalExpandItem == null) {
            intervalExpandItem = new IntervalExpandConfigItem(this, this);
        }
        return intervalExpandItem;
    }

    ChoicePreference getOrderItem() {
        if (orderItem == null) {
            orderItem = new ImageOrderConfigItem(this, this);
        }
        return orderItem;
    }

    BooleanPreference getLowResolutionItem() {
        if (lowResolutionItem == null) {
            lowResolutionItem = new LowResolutionConfigItem(this, this);
        }
        return lowResolutionItem;
    }

    ChoicePreference getFittingItem() {
        if (fittingItem == null) {
            fittingItem = new ImageFittingConfigItem(this, this);
        }
        return fittingItem;
    }

    ChoicePreference getChangeItem() {
        if (changeItem == null) {
            changeItem = new ImageChangingEffectConfigItem(this, this);
        }
        return changeItem;
    }

    ChoicePreference getBackgroundColorItem() {
        if (backgroundColorItem == null) {
            backgroundColorItem = new BackgroundColorConfigItem(this, this);
        }
        return backgroundColorItem;
    }

    /**
     * Like getIntervalItem, the listener only takes effect if this is the first call.
     * getCountSelectedItem() called first fixes the listener to null for this instance.
     */
    SelectedCountConfigItem getCountSelectedItem(final SelectionListener callback) {
        if (countSelectedItem == null) {
            countSelectedItem = new SelectedCountConfigItem(this, callback);
        }
        return countSelectedItem;
    }

    SelectedCountConfigItem getCountSelectedItem() {
        return getCountSelectedItem(null);
    }

    SummaryState getStatus() {
        SummaryState status;
        // A missing value gives READY, and a stored name that valueOf rejects throws, which also
        // falls back to READY.
        try {
            status = SummaryState.valueOf(asObject().getString(PrefKey.STATUS_SUMMARY.name(), SummaryState.READY.name()));
        } catch (final Throwable e) {
            status = SummaryState.READY;
        }
        return status;
    }

    void setStatus(final SummaryState summary) {
        asObject().edit().putString(PrefKey.STATUS_SUMMARY.name(), summary.name()).commit();
    }

    /**
     * Defaults to 100 when no level has been stored, which keeps getChangeDelay on its unadjusted
     * path.
     */
    int getBatteryLevel() {
        return asObject().getInt(PrefKey.BATTERY_LEVEL.name(), 100);
    }

    void setBatteryLevel(final int level) {
        edit().putInt(PrefKey.BATTERY_LEVEL.name(), level).commit();
    }

    void incrementScreenOffCounter() {
        final VariantObject settings = asObject();
        // A missing counter counts as 0, so the first call stores 1.
        settings.edit().putInt(PrefKey.SCREEN_OFF_COUNTER_RECEIVER.name(), settings.getInt(PrefKey.SCREEN_OFF_COUNTER_RECEIVER.name(), 0) + 1).commit();
    }

    void incrementScreenOnCounter() {
        final VariantObject settings = asObject();
        settings.edit().putInt(PrefKey.SCREEN_ON_COUNTER.name(), settings.getInt(PrefKey.SCREEN_ON_COUNTER.name(), 0) + 1).commit();
    }

    int getImageListIndex() {
        return asObject().getInt(PrefKey.IMAGE_LIST_INDEX.name(), 0);
    }

    void setImageListIndex(final int index) {
        edit().putInt(PrefKey.IMAGE_LIST_INDEX.name(), index).commit();
    }

    int getImageSelectChangeCounter() {
        return asObject().getInt(PrefKey.IMAGE_SELECT_CHANGE_COUNTER.name(), 0);
    }

    void setImageSelectChangeCounter(final int count) {
        edit().putInt(PrefKey.IMAGE_SELECT_CHANGE_COUNTER.name(), count).commit();
    }

    void incrementImageSelectChangeCounter() {
        // e.g. a stored 4 becomes 5, and a missing value becomes 1.
        setImageSelectChangeCounter(getImageSelectChangeCounter() + 1);
    }

    void incrementCounterToChangeWallpaper() {
        // CounterClickListener calls this on each click; a missing value counts as 0.
        edit().putInt(PrefKey.COUNTER_TO_CHANGE_WALLPAPER.name(), asObject().getInt(PrefKey.COUNTER_TO_CHANGE_WALLPAPER.name(), 0) + 1).commit();
    }

    /**
     * True sets UPDATING. False or null settles to READY when the interval is NONE and to
     * TIMER_WAIT otherwise.
     */
    void refreshStatus(final Boolean working) {
        if (working != null) {
            setStatus(working ? SummaryState.UPDATING : ((Interval) getIntervalItem().getSelectedValue()).isNone() ? SummaryState.READY : SummaryState.TIMER_WAIT);
        } else {
            setStatus(((Interval) getIntervalItem().getSelectedValue()).isNone() ? SummaryState.READY : SummaryState.TIMER_WAIT);
        }
    }

    /**
     * Each call returns a new editor, so each helper does all its steps on one local editor before
     * save.
     */
    LoadLog newLoadLog() {
        return new LoadLog(this);
    }

    /**
     * Marks the load log ok and saves it, then refreshStatus(FALSE) sets READY or TIMER_WAIT
     * depending on the interval.
     */
    void markLoadOk() {
        final LoadLog editor = newLoadLog();
        editor.markOk();
        editor.save();
        refreshStatus(Boolean.FALSE);
    }

    /**
     * Stamps the load time before recording the start, saves, then sets the status to UPDATING.
     */
    void markLoadStart(final String name, final float scale) {
        final LoadLog editor = newLoadLog();
        editor.updateTimestamp();
        editor.markStart(name, scale);
        editor.save();
        refreshStatus(Boolean.TRUE);
    }

    TimerLog newTimerLog() {
        return new TimerLog(this);
    }

    /**
     * startTimer writes the on flag, start and end, then updateTimerFlag writes TIMER from the
     * current interval; save comes last, then refreshStatus(null) sets READY or TIMER_WAIT.
     */
    void resetTimer(final long newDelay, final boolean adjusted) {
        log("!-!-!-!-! timer reset !-!-!-!-!");
        final TimerLog editor = newTimerLog();
        editor.updateTimestamp();
        editor.startTimer(newDelay, adjusted);
        editor.updateTimerFlag();
        editor.save();
        refreshStatus(null);
    }

    /**
     * Same steps as resetTimer with a zero delay, which stores ON as false, so getTimerMessage
     * gives the wait or off text.
     */
    void stopTimer() {
        log("!-!-!-!-! timer off !-!-!-!-!");
        final TimerLog editor = newTimerLog();
        editor.updateTimestamp();
        editor.startTimer(0, false);
        editor.updateTimerFlag();
        editor.save();
        refreshStatus(null);
    }
}
