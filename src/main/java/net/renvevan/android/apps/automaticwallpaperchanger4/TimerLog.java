/*
 * Keeps the wallpaper timer's state in the timer log preferences of a WallpaperState and turns it
 * into status text. startTimer records the on flag, adjusted flag, start and end; updateTimerFlag
 * records whether an interval is chosen; getTimerMessage reads these back.
 * WallpaperState.resetTimer and stopTimer call startTimer and then updateTimerFlag before save.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.text.format.DateUtils;

import net.renvevan.android.libs.TimeParts;
import net.renvevan.android.libs.TimeUtil;

final class TimerLog extends DateTimePrefs {
    TimerLog(final WallpaperState owner) {
        super(owner, PrefKey.STATUS_TIMER_LOG.name(), false);
    }

    void startTimer(final long delay, final boolean adjusted) {
        final long now = TimeUtil.currentMillis();
        // A delay of 0, as stopTimer passes, stores ON as false, while start and end are both
        // still set to now.
        values.edit()
                .putBoolean(TimerKey.ON.name(), delay != 0)
                .putBoolean(TimerKey.ADJUSTED.name(), adjusted)
                .putLong(TimerKey.START.name(), now)
                .putLong(TimerKey.END.name(), now + delay)
                .commit();
    }

    boolean isOn() {
        return values.getBoolean(TimerKey.ON.name(), false);
    }

    long getStart() {
        // Missing values fall back to the current time, so an unset timer gives a duration near
        // zero.
        return values.getLong(TimerKey.START.name(), TimeUtil.currentMillis());
    }

    long getEnd() {
        return values.getLong(TimerKey.END.name(), TimeUtil.currentMillis());
    }

    long getDuration() {
        final long start = getStart();
        return getEnd() - start;
    }

    boolean isAdjusted() {
        return values.getBoolean(TimerKey.ADJUSTED.name(), false);
    }

    boolean isTimerSet() {
        return values.getBoolean(TimerKey.TIMER.name(), false);
    }

    void updateTimerFlag() {
        values.edit().putBoolean(TimerKey.TIMER.name(), !((Interval) getOwner().getIntervalItem().getSelectedValue()).equals(Interval.NONE)).commit();
    }

    String getTimerMessage() {
        String summary = null;
        if (isOn()) {
            final long now = TimeUtil.currentMillis();
            final long end = getEnd();
            // The time left is clamped at zero: an end 90000 ms ahead passes 90000, and an end
            // already past passes 0.
            final TimeParts parts = new TimeParts(end - Math.min(end, now));
            final StringBuilder summaryBuilder = new StringBuilder(String.valueOf(TimeUtil.formatTime(getTimestamp())))
                    .append("\r\n")
                    .append(getContext().getString(R.string.status_timer_on, parts.hours, parts.minutes, parts.seconds));
            if (isAdjusted()) {
                // Shows the whole stored duration in whole minutes, e.g. 1800000 ms gives 30.
                summaryBuilder.append("\r\n").append(getContext().getString(R.string.status_timer_adjusted, getDuration() / DateUtils.MINUTE_IN_MILLIS));
            }
            summary = summaryBuilder.toString();
        } else if (isTimerSet()) {
            summary = getContext().getString(R.string.status_timer_wait);
        } else {
            summary = getContext().getString(R.string.status_timer_off);
        }
        return summary;
    }
}
