/*
 * Status screen showing the load log and the battery level. On start it fills both views and
 * starts a repeating TaskScheduler tied to the page's registry, called with 0 and 1000. It also
 * registers as a change listener, so accept refreshes the matching view when STATUS_LOAD_LOG or
 * BATTERY_LEVEL changes; other keys, including names that are not PrefKey constants, are ignored.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.Callback;
import net.renvevan.android.libs.ExecutionMode;
import net.renvevan.android.libs.TaskExecutor;
import net.renvevan.android.libs.TaskScheduler;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.gui.WebPageBase;

public class StatusPanel extends WebPageBase implements Callback {

    /**
     * Fills the log text view from the load log.
     */
    void showLoadLog() {
        views().findTextView(R.id.status_log_load).setText(new WallpaperState(this).newLoadLog().describe());
    }

    @Override
    public void accept(String key) {
        try {
            switch (PrefKey.valueOf(key)) {
                case STATUS_LOAD_LOG:
                    showLoadLog();
                    return;
                case BATTERY_LEVEL:
                    showBatteryLevel();
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            // keys that are not preference keys are ignored
        }
    }

    @Override
    protected void onStartAction(VariantObject newExtras, VariantObject extras) {
        WallpaperState wallpaperState = new WallpaperState(this);
        setContentLayout(R.layout.status_panel);
        TaskExecutor timerJob = forMode(ExecutionMode.ISOLATED);
        StatusTimerCallback statusListener = new StatusTimerCallback(this, wallpaperState);
        // DelayedStarter runs StatusTimerCallback through the isolated executor on each tick.
        TaskScheduler counterTimer = new TaskScheduler(getRegistry(), new DelayedStarter(this, timerJob, statusListener));
        counterTimer.scheduleRepeating(0L, 1000L);
        showLoadLog();
        showBatteryLevel();
        wallpaperState.addChangeListener(getRegistry(), this);
    }

    void showBatteryLevel() {
        // Each call builds a new WallpaperState, so the stored battery level is read fresh and
        // formatted into the status string.
        views().findTextView(R.id.status_log_battery).setText(getApplicationContext().getString(R.string.status_battery_level, Integer.valueOf(new WallpaperState(this).getBatteryLevel())));
    }
}
