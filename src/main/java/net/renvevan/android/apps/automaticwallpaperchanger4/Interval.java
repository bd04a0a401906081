/*
 * Maps each interval choice to its length in milliseconds, from 0 for NONE up to one day for
 * HUR_24.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum Interval {

    NONE(0L),

    SEC_01(1L * 1000L),
    SEC_03(3L * 1000L),
    SEC_05(5L * 1000L),
    SEC_10(10L * 1000L),
    SEC_30(30L * 1000L),

    MIN_01(1L * 60L * 1000L),
    MIN_03(3L * 60L * 1000L),
    MIN_05(5L * 60L * 1000L),
    MIN_15(15L * 60L * 1000L),
    MIN_30(30L * 60L * 1000L),

    HUR_01(1L * 60L * 60L * 1000L),
    HUR_03(3L * 60L * 60L * 1000L),
    HUR_06(6L * 60L * 60L * 1000L),
    HUR_12(12L * 60L * 60L * 1000L),
    HUR_24(24L * 60L * 60L * 1000L);

    final long millis;

    Interval(final long value) {
        millis = value;
    }

    boolean isNone() {
        // Compares names, so only the NONE constant answers true.
        return NONE.toString().equals(toString());
    }

}
