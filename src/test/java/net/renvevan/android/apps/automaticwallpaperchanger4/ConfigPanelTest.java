/*
 * Drives the settings screen under Robolectric and checks what it shows and what each control
 * writes to the stored preferences. Before each test, TestSupport.media serves an empty temporary
 * folder as the media root. start builds the activity and then waits for posted main-thread work.
 * click taps a view and waits the same way, so each assertion sees any follow-up work posted to
 * the main looper. The first test walks through interval choice, off-screen change, change now,
 * the two linked screens and close, in that order. The second checks that an unknown stored name
 * falls back to its default.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.prefs;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.texts;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import net.renvevan.android.libs.gui.ListItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigPanelTest {
    /**
     * JUnit gives each test a fresh folder, so media written by one test never reaches another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ConfigPanel panel;

    @Before
    public void open() throws Exception {
        // No files are passed, so the panel sees a media root with no images at all.
        TestSupport.media(folder.getRoot());
    }

    private void start() {
        panel = Robolectric.buildActivity(ConfigPanel.class).setup().get();
        // A condition that holds at once skips the loop, but waitFor still ends with one full idle
        // of the main looper, which runs what setup posted.
        waitFor(() -> true);
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Picks the row at index in the open choice dialog, as a tap on its radio button does. */
    private static void pick(AlertDialog dialog, int index) {
        final ListItem list = (ListItem) shadowOf(dialog).getView();
        // A null convertView makes the adapter build a new row view, so this does not depend on
        // the list being laid out.
        final FrameLayout row = (FrameLayout) list.getAdapter().getView(index, null, list);
        row.getChildAt(0).performClick();
    }

    @Test
    public void settingsShowAndKeepEachValue() {
        start();
        final ViewGroup root = (ViewGroup) panel.findViewById(android.R.id.content);
        // The ad banner is the first child of the layout under the content frame.
        assertTrue(((ViewGroup) root.getChildAt(0)).getChildAt(0) instanceof AdView);
        assertEquals(Arrays.asList("Change interval", "None"), texts(panel.findViewById(R.id.cfg_interval)));
        assertEquals(Arrays.asList("Ready"), texts(panel.findViewById(R.id.cfg_status_show)));
        // While the interval is None, the interval popup control stays disabled.
        assertFalse(panel.findViewById(R.id.cfg_interval_popup).isEnabled());

        click(R.id.cfg_interval);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 8 of the interval choices is the one stored as MIN_05 and shown as 5 minutes.
        pick(dialog, 8);
        assertEquals("MIN_05", prefs().getString("INTERVAL_TIME", null));
        assertEquals(Arrays.asList("Change interval", "5 minutes"), texts(panel.findViewById(R.id.cfg_interval)));
        // Any interval other than None enables the popup control, and a pick closes the choice
        // dialog.
        assertTrue(panel.findViewById(R.id.cfg_interval_popup).isEnabled());
        assertFalse(dialog.isShowing());

        click(R.id.cfg_off_change);
        assertTrue(prefs().getBoolean("CHANGE_OFF_SCREEN", false));
        // The row's third child is its check box, which mirrors the stored flag.
        assertTrue(((CheckBox) ((ViewGroup) panel.findViewById(R.id.cfg_off_change)).getChildAt(2)).isChecked());

        click(R.id.cfg_change_now);
        // Change now raises the stored counter from absent (read as 0) to 1.
        assertEquals(1, prefs().getInt("COUNTER_TO_CHANGE_WALLPAPER", 0));

        click(R.id.cfg_status_show);
        // getNextStartedActivity consumes the intent it returns, so the next check sees only the
        // privacy policy start.
        assertEquals(StatusPanel.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        click(R.id.cfg_privacy_policy);
        assertEquals(PrivacyPolicyPanel.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        click(R.id.panel_close);
        assertTrue(panel.isFinishing());
    }

    @Test
    public void aStoredNameThatIsNoValueReadsAsTheDefault() {
        // HUR_99 names no interval while ALL_IN is a real fitting mode, so only the interval falls
        // back, here to NONE; commit writes at once, before WallpaperState reads.
        prefs().edit().putString("INTERVAL_TIME", "HUR_99").putString("IMAGE_FITTING", "ALL_IN").commit();
        final WallpaperState state = new WallpaperState(app());
        assertEquals(Interval.NONE, state.getIntervalItem().getSelectedValue());
        assertEquals(FittingMode.ALL_IN, state.getFittingItem().getSelectedValue());
        // The panel reads the same fallback: interval NONE keeps the popup disabled.
        start();
        assertFalse(panel.findViewById(R.id.cfg_interval_popup).isEnabled());
    }
}
