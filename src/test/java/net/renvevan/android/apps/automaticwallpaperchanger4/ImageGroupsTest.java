/*
 * Checks the image group list on the settings screen against a media folder with two volumes.
 * External Camera holds two images, external Downloads one, and internal Camera one. Rows arrive
 * asynchronously, so groups waits until the panel has published its groups and the list shows the
 * expected row count. One test covers the counts, the selected-count mode and the intent a group
 * row starts. The other posts a query whose mode disagrees with the stored setting and checks that
 * it leaves both the published groups and the rows alone.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.texts;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;

import net.renvevan.android.libs.ExecutionMode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGroupsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void media() throws Exception {
        // Each entry is a path under the root followed by a width and a height; the first path
        // part is the volume and the second is the bucket.
        TestSupport.media(folder.getRoot(),
                "external/Camera/a.png", 8, 8, "external/Camera/b.png", 8, 8,
                "external/Downloads/c.png", 8, 8, "internal/Camera/d.png", 8, 8);
    }

    private static LinearLayout groups(ConfigPanel panel, int count) {
        final LinearLayout list = panel.findViewById(R.id.cfg_image_list);
        // panel.groups holds the last published result, and together with the row count it marks a
        // finished load.
        waitFor(() -> panel.groups.get() != null && list.getChildCount() == count);
        return list;
    }

    @Test
    public void groupsOfBothVolumesAreCountedAndOpenTheirImages() {
        // Stores a.png in the picked-image database before the panel opens, so one external Camera
        // image counts as selected.
        new WallpaperListDatabase(app()).createRecord("file", new File(folder.getRoot(), "external/Camera/a.png").getAbsolutePath());
        final ConfigPanel panel = Robolectric.buildActivity(ConfigPanel.class).setup().get();
        // Three rows, not four: the two external Camera images form a single group.
        LinearLayout list = groups(panel, 3);
        // Equal names stay two groups, the internal one first.
        assertEquals(Arrays.asList("Camera", "Images: 1"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Camera", "Images: 2"), texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("Downloads", "Images: 1"), texts(list.getChildAt(2)));

        // Switching to selected counts reloads the groups; the wait ends once the external Camera
        // row shows 2 images with 1 selected.
        panel.findViewById(R.id.cfg_count_selected).performClick();
        waitFor(() -> texts(panel.findViewById(R.id.cfg_image_list)).contains("Images: 2, selected: 1"));
        list = groups(panel, 3);
        // The internal Camera image was never picked, so its row shows 0 selected.
        assertEquals(Arrays.asList("Camera", "Images: 1, selected: 0"), texts(list.getChildAt(0)));

        list.getChildAt(1).performClick();
        final Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(ImageListPanel.class.getName(), started.getComponent().getClassName());
        assertEquals("Camera", started.getStringExtra("group_name"));
        assertEquals(true, started.getBooleanExtra("group_external", false));
        final File bucket = new File(folder.getRoot(), "external/Camera");
        // The group id is the hash code of the lower-cased absolute bucket path, written as a
        // decimal string.
        assertEquals(String.valueOf(bucket.getAbsolutePath().toLowerCase().hashCode()), started.getStringExtra("group_id"));
    }

    @Test
    public void aQueryForAnotherSettingPublishesNothing() {
        final ConfigPanel panel = Robolectric.buildActivity(ConfigPanel.class).setup().get();
        groups(panel, 3);
        // Clearing the published groups lets the assertion below tell whether the stale query
        // published anything.
        panel.groups.set(null);
        // Stale: the query counts selected images, the saved setting says not to.
        panel.forMode(ExecutionMode.ISOLATED)
                .postTask(new ImageGroupQuery(panel, true)).enqueue();
        // A query that publishes nothing offers no condition to wait on, so this simply lets half
        // a second of real time pass.
        TestSupport.settle(500);
        assertNull(panel.groups.get());
        // The rows from the first load stay in place.
        assertEquals(3, ((LinearLayout) panel.findViewById(R.id.cfg_image_list)).getChildCount());
    }
}
