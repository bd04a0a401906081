package net.renvevan.android.apps.automaticwallpaperchanger4;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared helpers for the tests: the main looper, a media folder, stored settings, view texts. */
final class TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs main-thread work until the condition holds, while the app's workers go on. The host's
     * clock (SystemClock) moves on with the real one.
     */
    static void waitFor(BooleanSupplier condition) {
        // Ten seconds is the cap, after which the call fails with "timed out".
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Checked only inside the loop, so a condition that already holds never times out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moves the looper clock 10 ms and runs the tasks now due. The sleep lets real worker
            // threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs the tasks posted during the last round, even when the condition held from the
        // start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the workers and the main looper run for a while. */
    static void settle(long millis) {
        final long end = System.currentTimeMillis() + millis;
        // millis must stay below waitFor's 10000 ms cap, or the call fails with "timed out".
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Serves root through the media store stand-in, as the host registers it, after writing each
     * "volume/bucket/name.png" given as a PNG of width x height.
     */
    static void media(File root, Object... files) throws Exception {
        // Entries come in triples. A trailing partial triple throws
        // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        for (int i = 0; i < files.length; i += 3) {
            final File file = new File(root, (String) files[i]);
            file.getParentFile().mkdirs();
            // A black RGB image of the given size.
            ImageIO.write(new BufferedImage((Integer) files[i + 1], (Integer) files[i + 2],
                    BufferedImage.TYPE_INT_RGB), "png", file);
        }
        // Set even when no files are given, so each test serves its own folder.
        System.setProperty(MediaStoreProvider.ROOT_PROPERTY, root.getPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static SharedPreferences prefs() {
        // The app keeps its settings in the file "<package>.conf".
        return app().getSharedPreferences(app().getPackageName() + ".conf", Context.MODE_PRIVATE);
    }

    /** The texts of the visible TextViews under view, in layout order. */
    static List<String> texts(View view) {
        final List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree. A view's own text comes before the texts of its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private TestSupport() {
    }
}
