/*
 * Splits a millisecond total into hours, minutes, seconds and milliseconds. For example, 3,723,004
 * gives 1 h 2 min 3 s 4 ms. Hours are not wrapped at 24.
 */
package net.renvevan.android.libs;

public final class TimeParts {
    public TimeParts(final long total) {
        millis = (int) (total % 1000);
        final long totalSec = (int) (total / 1000);
        seconds = (int)(totalSec % 60);
        final long totalMin = totalSec / 60;
        minutes = (int)(totalMin % 60);
        hours = (int)(totalMin / 60);
    }

    public final int millis;
    public final int seconds;
    public final int minutes;
    public final int hours;
}
