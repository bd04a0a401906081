package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.texts;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ExecutionMode;
import net.renvevan.android.libs.LifecycleRegistry;
import net.renvevan.android.libs.ProgressListener;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.TaskManager;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.tally.Entry;
import net.renvevan.android.libs.tally.Extractor;
import net.renvevan.android.libs.tally.Key;
import net.renvevan.android.libs.tally.Tally;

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
        TestSupport.media(folder.getRoot(),
                "external/Camera/a.png", 8, 8, "external/Camera/b.png", 8, 8,
                "external/Downloads/c.png", 8, 8, "internal/Camera/d.png", 8, 8);
    }

    private static LinearLayout groups(ConfigPanel panel, int count) {
        final LinearLayout list = panel.findViewById(R.id.cfg_image_list);
        waitFor(() -> panel.busyFlag.get() != null && list.getChildCount() == count);
        return list;
    }

    @Test
    public void groupsOfBothVolumesAreCountedAndOpenTheirImages() {
        new WallpaperListDatabase(app()).createRecord("file", new File(folder.getRoot(), "external/Camera/a.png").getAbsolutePath());
        final ConfigPanel panel = Robolectric.buildActivity(ConfigPanel.class).setup().get();
        LinearLayout list = groups(panel, 3);
        // Equal names stay two groups, the internal one first.
        assertEquals(Arrays.asList("Camera", "1 images"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Camera", "2 images"), texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("Downloads", "1 images"), texts(list.getChildAt(2)));

        panel.findViewById(R.id.cfg_count_selected).performClick();
        waitFor(() -> texts(panel.findViewById(R.id.cfg_image_list)).contains("2 images, 1 selected"));
        list = groups(panel, 3);
        assertEquals(Arrays.asList("Camera", "1 images, 0 selected"), texts(list.getChildAt(0)));

        list.getChildAt(1).performClick();
        final Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(ImageListPanel.class.getName(), started.getComponent().getClassName());
        assertEquals("Camera", started.getStringExtra("group_name"));
        assertEquals(true, started.getBooleanExtra("group_external", false));
        final File bucket = new File(folder.getRoot(), "external/Camera");
        assertEquals(String.valueOf(bucket.getAbsolutePath().toLowerCase().hashCode()), started.getStringExtra("group_id"));
    }

    @Test
    public void aQueryForAnotherSettingPublishesNothing() {
        final ConfigPanel panel = Robolectric.buildActivity(ConfigPanel.class).setup().get();
        groups(panel, 3);
        panel.busyFlag.set(null);
        // Stale: the query counts selected images, the saved setting says not to.
        panel.forMode(ExecutionMode.ISOLATED)
                .postTask(new ImageGroupQuery(panel, true)).enqueue();
        TestSupport.settle(500);
        assertNull(panel.busyFlag.get());
        assertEquals(3, ((LinearLayout) panel.findViewById(R.id.cfg_image_list)).getChildCount());
    }

    @Test
    public void aScanStopsWhenItsExtractorClearsTheFlag() {
        final boolean[] result = new boolean[1];
        final int[] count = new int[1];
        final Tally tally = new Tally("bucket_display_name", "_data");
        final Extractor stopAtSecondRow = new Extractor() {
            @Override
            public Object extractValue(boolean[] flag, Entry entry, VariantObject row) {
                flag[0] = count[0] < 1;
                return null;
            }

            @Override
            public Key extractKey(boolean[] flag, String name, VariantObject row) {
                return new Key(name);
            }
        };
        final ProgressListener progress = (done, max) -> { };
        new TaskManager(LifecycleRegistry.create(app())).postTask(new ResultCallback() {
            @Override
            public void accept(AbstractTaskContext context) {
                tally.load(app(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                result[0] = tally.scan(stopAtSecondRow, context, progress, count, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        }).await();
        assertFalse(result[0]);
        assertEquals(2, count[0]);
        assertEquals(1, tally.toArray().length);
    }
}
