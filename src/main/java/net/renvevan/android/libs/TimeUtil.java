/*
 * Formats wall-clock milliseconds as local date-time strings and reads the two system clocks.
 */
package net.renvevan.android.libs;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtil {

    public static String nowString() {
        return formatMillis(currentMillis());
    }

    public static String formatTime(final long millis) {
        // A fresh SimpleDateFormat is built per call, so no instance is shared between threads. It
        // uses the default locale and time zone.
        final SimpleDateFormat formatter = secondsFormatter();
        return formatter.format(toDate(millis));
    }

    public static String formatMillis(final long millis) {
        final SimpleDateFormat formatter = millisFormatter();
        return formatter.format(toDate(millis));
    }

    public static SimpleDateFormat secondsFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static SimpleDateFormat millisFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static final Date toDate(final long millis) {
        return new Date(millis);
    }

    public static final long currentMillis() {
        return System.currentTimeMillis();
    }

    public static final long elapsedMillis() {
        // Milliseconds since boot, including sleep. Wall-clock changes do not affect it, so unlike
        // currentMillis it suits measuring intervals.
        return SystemClock.elapsedRealtime();
    }

}
