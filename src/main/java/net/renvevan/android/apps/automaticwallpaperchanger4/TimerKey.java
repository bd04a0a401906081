/*
 * Names the keys under which TimerLog stores its timer state.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

enum TimerKey {
    ON,
    DATE,
    START,
    END,
    ADJUSTED,
    TIMER;
}
