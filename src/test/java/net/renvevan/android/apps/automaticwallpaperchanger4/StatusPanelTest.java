/*
 * Checks the status screen and the load and timer logs it reads from WallpaperState. The first
 * test sets a battery level, a load start and a ten-minute timer, then opens the panel. It changes
 * the state while the panel is open and waits for the texts to follow. The other two tests call
 * the log objects directly to check their wording and the summary status each step leaves.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.prefs;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import net.renvevan.android.libs.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusPanelTest {
    /**
     * JUnit creates the test object anew for each test, so each test gets its own instance.
     */
    final WallpaperState state = new WallpaperState(app());

    private static String text(StatusPanel panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void statusFollowsTheStoredStateAndTheTimerTicks() {
        state.setBatteryLevel(42);
        state.markLoadStart("/pictures/a.png", 1f);
        // A ten-minute timer, so within seconds the panel shows 0:09:ss left.
        state.resetTimer(10 * 60 * 1000L, false);
        final StatusPanel panel = Robolectric.buildActivity(StatusPanel.class).setup().get();
        assertTrue(text(panel, R.id.status_log_load).endsWith("\nStarted loading /pictures/a.png"));
        assertEquals("Battery level: 42%", text(panel, R.id.status_log_battery));
        waitFor(() -> text(panel, R.id.status_log_timer).contains("Next change in 0:09:"));

        state.setBatteryLevel(50);
        state.markLoadOk();
        // The panel picks up the new battery level and the load result without being restarted.
        waitFor(() -> text(panel, R.id.status_log_battery).equals("Battery level: 50%"));
        assertTrue(text(panel, R.id.status_log_load).endsWith("\nLoaded /pictures/a.png"));
        // The timer line is not tied to a change: the next tick shows the stopped timer.
        state.stopTimer();
        waitFor(() -> text(panel, R.id.status_log_timer).equals("Timer off"));
    }

    @Test
    public void loadLogDescribesNoneAndTheScaledStartAndLoad() {
        assertEquals("No load log yet", state.newLoadLog().describe());
        state.markLoadStart("b.png", 0.49f);
        // At scale 1 the message leaves the scale out (see the first test), while 0.49 is written
        // out.
        assertEquals(TimeUtil.formatTime(state.newLoadLog().getTimestamp()) + "\nStarted loading b.png at scale 0.49",
                state.newLoadLog().describe());
        assertEquals(SummaryState.UPDATING, state.getStatus());
        state.markLoadOk();
        assertTrue(state.newLoadLog().describe().endsWith("\nLoaded b.png at scale 0.49"));
        // A started load leaves the status UPDATING, and a finished one leaves it READY.
        assertEquals(SummaryState.READY, state.getStatus());
    }

    @Test
    public void timerMessageIsAdjustedOrWaiting() {
        state.resetTimer(90 * 60 * 1000L, true);
        final String message = state.newTimerLog().getTimerMessage();
        // true marks the interval as stretched for the battery, and 90 minutes leaves a time of
        // 1:mm:ss.
        assertTrue(message.contains("\r\nNext change in 1:"));
        assertTrue(message.endsWith("\r\nInterval stretched to 90 minutes for the battery"));
        prefs().edit().putString("INTERVAL_TIME", "MIN_05").commit();
        state.stopTimer();
        // With an interval stored, a stopped timer reads "Timer waiting"; in the first test, with
        // no interval stored, it reads "Timer off".
        assertEquals("Timer waiting", state.newTimerLog().getTimerMessage());
        assertEquals(SummaryState.TIMER_WAIT, state.getStatus());
    }
}
