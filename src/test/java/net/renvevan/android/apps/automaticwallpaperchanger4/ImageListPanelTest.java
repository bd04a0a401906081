/*
 * Exercises the screen that lists one bucket's images, whose picked state lives in the
 * picked-image database. open writes the given number of 40 x 30 PNGs into external Camera and
 * starts the panel with the extras a group row sends. row waits for a bound thumbnail row. bulk
 * taps select all or remove all and waits for its progress dialog to close. The tests cover single
 * and bulk picking together with the stored record fields, cancelling a bulk select, and a file
 * that fails to decode.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.texts;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;

import net.renvevan.android.libs.gui.ClickItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class ImageListPanelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ImageListPanel panel;

    private void open(int images) throws Exception {
        // Three entries per image (path, width, height), the layout that TestSupport.media reads.
        final Object[] files = new Object[images * 3];
        for (int i = 0; i < images; i++) {
            // Letters from a onward name the files, so open(5) writes imga.png through imge.png.
            files[i * 3] = "external/Camera/img" + (char) ('a' + i) + ".png";
            files[i * 3 + 1] = 40;
            files[i * 3 + 2] = 30;
        }
        TestSupport.media(folder.getRoot(), files);
        // These are the same extras a ConfigPanel group row sends: an id, the bucket name and the
        // external-volume flag.
        final Intent intent = new Intent().putExtra("group_id", "1").putExtra("group_name", "Camera")
                .putExtra("group_external", true);
        panel = Robolectric.buildActivity(ImageListPanel.class, intent).setup().get();
    }

    /** The row at position once its thumbnail has been bound. */
    private ClickItem row(int position) {
        final ListView list = panel.findViewById(R.id.image_list_item);
        // Both the row count and the child's type must match before the row is returned.
        waitFor(() -> list.getChildCount() > position
                && ((FrameLayout) list.getChildAt(position)).getChildAt(0) instanceof ClickItem);
        return (ClickItem) ((FrameLayout) list.getChildAt(position)).getChildAt(0);
    }

    private String path(String name) {
        return new File(folder.getRoot(), "external/Camera/" + name).getAbsolutePath();
    }

    private static boolean picked(String path) {
        // An image counts as picked exactly when the database holds a record under its file path.
        return new WallpaperListDatabase(app()).findRecord("file", path) != null;
    }

    /** Runs select all or remove all and waits for its progress dialog to close. */
    private void bulk(int button) {
        panel.findViewById(button).performClick();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog must already be open right after the tap.
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void imagesArePickedOneByOneAndAllAtOnce() throws Exception {
        open(2);
        final ViewGroup root = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof AdView);
        ClickItem first = row(0);
        assertEquals("imga.png", texts(first).get(0));
        assertEquals(path("imga.png"), texts(first).get(1));
        final ImageView icon = (ImageView) first.getChildAt(0);
        // 40 x 30 fitted into the 64 dp square thumbnail.
        assertEquals(64, icon.getDrawable().getIntrinsicWidth());
        // The aspect ratio is kept: 30 x 64 / 40 = 48.
        assertEquals(48, icon.getDrawable().getIntrinsicHeight());

        // Each tap toggles both the database record and the shown "[selected]" prefix.
        first.performClick();
        assertTrue(picked(path("imga.png")));
        assertEquals("[selected] imga.png", texts(first).get(0));
        first.performClick();
        assertFalse(picked(path("imga.png")));
        assertEquals("imga.png", texts(first).get(0));

        bulk(R.id.image_list_select_all);
        assertTrue(picked(path("imga.png")) && picked(path("imgb.png")));
        assertEquals("[selected] imgb.png", texts(row(1)).get(0));
        // Reads the stored record back: name holds the bare file name, and extst is true for an
        // image on the external volume.
        final VariantRecord record = new VariantRecord(path("imgb.png"));
        assertEquals("imgb.png", record.name);
        assertTrue(record.external);

        bulk(R.id.image_list_remove_all);
        assertFalse(picked(path("imga.png")) || picked(path("imgb.png")));

        panel.findViewById(R.id.panel_close).performClick();
        assertTrue(panel.isFinishing());
    }

    /** The fields ImageItem stores with a picked image. */
    private static final class VariantRecord {
        final String name;
        final boolean external;

        /**
         * Expects a record to exist; with none, findRecord gives null and the first read fails.
         */
        VariantRecord(String path) {
            final net.renvevan.android.libs.VariantObject r = new WallpaperListDatabase(app()).findRecord("file", path);
            name = r.getString("name");
            external = r.getBoolean("extst");
        }
    }

    @Test
    public void cancellingSelectAllStopsAfterTheCurrentImage() throws Exception {
        open(5);
        row(0);
        panel.findViewById(R.id.image_list_select_all).performClick();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Select all opens its progress dialog, and the test cancels the run through the dialog's
        // positive button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        // After the dialog closes, extra time lets any image still in progress finish, so the
        // count below is final.
        TestSupport.settle(300);
        int count = 0;
        for (char c = 'a'; c <= 'e'; c++) {
            count += picked(path("img" + c + ".png")) ? 1 : 0;
        }
        // Of the five images, only the one being handled when the cancel came ends up picked.
        assertEquals(1, count);
    }

    @Test
    public void anImageThatCannotBeDecodedShowsTheErrorIcon() throws Exception {
        // Invalid data decodes to null, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        final File broken = new File(folder.getRoot(), "external/Camera/broken.png");
        broken.getParentFile().mkdirs();
        // Text bytes under a .png name give a file that cannot decode.
        Files.write(broken.toPath(), "not a PNG".getBytes());
        open(1);
        final ImageView icon = (ImageView) row(0).getChildAt(0);
        // The row shows the error drawable in place of a thumbnail.
        assertEquals(R.drawable.icon_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
