/*
 * Computes a delay scaled by battery level, and carries a delay with a flag saying whether it was
 * adjusted.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

final class DelayCalc {

    static long scaledDelay(final long delay, final int battery) {
        // At battery 80 the root is 1 and the delay is unchanged. At battery 30 it is 0 and the
        // result is one hour. At battery 55 with a 10 min delay: 60 - 50*0.707 ≈ 24.6 min.
        return (long)(Interval.HUR_01.millis - (Interval.HUR_01.millis - delay) * Math.sqrt((battery - 30) / 50.0f));
    }

    DelayCalc(final long millis, final boolean batteryAdjusted) {
        delayMillis = millis;
        adjusted = batteryAdjusted;
    }

    final long delayMillis;
    final boolean adjusted;
}
