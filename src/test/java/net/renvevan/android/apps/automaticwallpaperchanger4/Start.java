/*
 * Launches one activity or the live wallpaper service under Robolectric from a plain main method
 * and prints its view tree or its drawing. main runs the single start test through JUnit so the
 * Robolectric runner sets up the Android environment, then exits with 0 on success or 1 on
 * failure. start registers the media provider, makes bitmap decoding and external storage behave
 * as on a device, and can first select a bucket's images. It then builds the named component, lets
 * its work run and prints the result. System properties choose the component, media root, bucket
 * and volume.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts one component the way the system would and prints what it shows. Not a test: run with
 * mvn -q test-compile exec:java@start -Dstart.component=NAME (MainPanel, ConfigPanel,
 * ImageListPanel, StatusPanel, DebugLogPanel, PrivacyPolicyPanel or WallpaperService).
 * The media store serves -Dmediastore.root (default src/test/media); -Dstart.pick=BUCKET first
 * selects all images of that bucket on ImageListPanel; -Dstart.group and -Dstart.external name the
 * bucket ImageListPanel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        final Result result = JUnitCore.runClasses(Start.class);
        // runClasses adds no console listener, so each failure's stack trace is printed here.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs posted main-thread work while the app's workers go on; the host's clock (SystemClock)
     * moves on with the real one.
     */
    static void settle(long millis) throws InterruptedException {
        // Works in 20 ms steps: each step advances the paused main looper by 20 ms and sleeps as
        // long, so looper time and worker threads move at the same pace.
        final long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last full idle runs whatever is due at the end.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // A root given on the command line takes precedence over the default.
        if (System.getProperty(MediaStoreProvider.ROOT_PROPERTY) == null) {
            System.setProperty(MediaStoreProvider.ROOT_PROPERTY, "src/test/media");
        }
        // Registers the provider under "media", the authority of Android's MediaStore.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Invalid image data decodes to null, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // External storage is mounted, as on a device (the host's default is "removed").
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final String pick = System.getProperty("start.pick");
        // With start.pick set, an ImageListPanel first selects all images of that bucket and is
        // closed, so the component started next sees them picked.
        if (pick != null) {
            final Activity list = Robolectric.buildActivity(ImageListPanel.class, groupIntent(pick)).setup().get();
            list.findViewById(R.id.image_list_select_all).performClick();
            // Two seconds for the select-all run to finish on the workers.
            settle(2000);
            list.finish();
        }
        final String name = System.getProperty("start.component", "MainPanel");
        // The service has no view tree, so it takes its own path and returns.
        if (name.equals("WallpaperService")) {
            startWallpaper();
            return;
        }
        final Class<? extends Activity> type =
                Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
        final Intent intent = type == ImageListPanel.class
                ? groupIntent(System.getProperty("start.group", "Camera")) : new Intent();
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(3000);
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /** The extras ConfigPanel's group row hands ImageListPanel. */
    private static Intent groupIntent(String group) {
        return new Intent().putExtra("group_id", group).putExtra("group_name", group)
                .putExtra("group_external", Boolean.parseBoolean(System.getProperty("start.external", "true")));
    }

    private void startWallpaper() throws Exception {
        final WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        final Engine engine = service.onCreateEngine();
        final SurfaceHolder holder = engine.getSurfaceHolder();
        // mDrawingAllowed is a private field of the platform Engine, so it is set by reflection
        // before the lifecycle calls.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        // The lifecycle calls follow the system's order: create, surface created, surface sized to
        // the screen, then visible.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        final DisplayMetrics screen = service.getResources().getDisplayMetrics();
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, screen.widthPixels, screen.heightPixels);
        engine.onVisibilityChanged(true);
        // Four seconds for the first wallpaper to load and draw.
        settle(4000);
        final Canvas canvas = holder.lockCanvas();
        holder.unlockCanvasAndPost(canvas);
        // The canvas shadow records the drawing calls, which are read back below.
        final ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) Shadow.extract(canvas);
        System.out.println("== WallpaperService drew, background #"
                + Integer.toHexString(drawn.getDrawnPaint().getColor()) + ":");
        System.out.println(drawn.getDescription());
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            System.out.println("text \"" + drawn.getDrawnTextEvent(i).text + "\"");
        }
        // Hides the wallpaper, pauses briefly so work triggered by hiding can run, then destroys
        // the engine.
        engine.onVisibilityChanged(false);
        settle(300);
        engine.onDestroy();
    }

    private void print(View view, String indent) {
        final StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // An id with a nonzero top byte comes from the resource table and prints by entry name,
        // while another positive id prints as a number; View.NO_ID (-1) fails both tests and
        // prints nothing.
        if (view.getId() > 0 && view.getId() >>> 24 != 0) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        } else if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getId());
        }
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            final Drawable image = ((ImageView) view).getDrawable();
            final int resId = shadowOf(image).getCreatedFromResId();
            // A drawable made from a resource prints by entry name, and a decoded bitmap prints by
            // its size.
            line.append(resId > 0 ? " @" + view.getResources().getResourceEntryName(resId)
                    : " bitmap " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }
        if (view instanceof WebView) {
            line.append(" ").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        // A view that is not visible is skipped along with all its children, even though its line
        // is already built.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of children is indented by two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
