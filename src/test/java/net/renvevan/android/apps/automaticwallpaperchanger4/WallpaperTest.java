package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.prefs;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ExifInterface;
import android.os.BatteryManager;
import android.os.Environment;
import android.service.wallpaper.WallpaperService.Engine;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The display is 320 x 470 px under this runner, and the expected frame sizes below are worked
 * from that.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by show() and cleared by a test that destroys the engine itself, so stop() never
     * destroys it twice.
     */
    Engine engine;
    Canvas canvas;

    /** Hides, then destroys the wallpaper, as the system does. */
    @After
    public void stop() {
        if (engine != null) {
            engine.onVisibilityChanged(false);
            TestSupport.settle(300);
            engine.onDestroy();
        }
    }

    /** Writes the images and picks them, as ImageListPanel does. */
    private String[] pick(Object... files) throws Exception {
        TestSupport.media(folder.getRoot(), files);
        // Arguments come in threes: name, then width and height. Only the names are read here, and
        // a trailing incomplete group is dropped by the division.
        final String[] paths = new String[files.length / 3];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = new File(folder.getRoot(), (String) files[i * 3]).getAbsolutePath();
            new ImageItem(app(), new File(paths[i]).getName(), paths[i], 0L, true)
                    .saveToDatabase(new WallpaperListDatabase(app()));
        }
        return paths;
    }

    /** Creates, sizes to the display and shows the wallpaper, as the system does. */
    private void show() {
        final WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        engine = service.onCreateEngine();
        final SurfaceHolder holder = engine.getSurfaceHolder();
        // The engine's holder lends no canvas to lock until drawing is allowed.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        // The canvas is taken once, and later frames are read from this one object's shadow.
        canvas = holder.lockCanvas();
        holder.unlockCanvasAndPost(canvas);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        final DisplayMetrics screen = service.getResources().getDisplayMetrics();
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, screen.widthPixels, screen.heightPixels);
        engine.onVisibilityChanged(true);
    }

    private String drawn() {
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }

    private String loaded() {
        return new WallpaperState(app()).newLoadLog().getFile();
    }

    /** The last frame drawn. */
    private String lastFrame() {
        // Each draw adds a line to the description, so the last line is the latest frame.
        final String[] frames = drawn().split("\n");
        return frames[frames.length - 1];
    }

    private WallpaperLoader loader() {
        // Reads the private field "delegate" by name, so renaming it fails only when the test
        // runs.
        return ((WallpaperEngine) ReflectionHelpers.getField(engine, "delegate")).loader;
    }

    private static int pref(String key) {
        // A counter that was never written reads as 0.
        return prefs().getInt(key, 0);
    }

    @Test
    public void pickedImageIsDrawnAndChangeNowLoadsTheNext() throws Exception {
        // Name order makes a.png load first and b.png second.
        prefs().edit().putString("IMAGE_LIST_ORDER", "NAME").commit();
        final String[] paths = pick("external/Camera/a.png", 40, 30, "external/Camera/b.png", 30, 40);
        show();
        // 40 x 30 filling the 320 x 470 screen, centred.
        waitFor(() -> lastFrame().equals("Bitmap scaled to 627 x 470 with filter true at (-153,0)"));
        assertEquals(paths[0], loaded());

        new WallpaperState(app()).incrementCounterToChangeWallpaper();
        // b.png is 30 x 40. Scale max(320/30, 470/40) = 11.75 gives 352.5 x 470, which rounds to
        // 353.
        waitFor(() -> paths[1].equals(loaded()) && lastFrame().contains("353 x 470"));
        waitFor(() -> "Wallpaper changed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void destroyingTheWallpaperDuringTheFadeInEndsItAndReleasesTheNewImage() throws Exception {
        prefs().edit().putString("IMAGE_LIST_ORDER", "NAME").commit();
        pick("external/Camera/a.png", 40, 30, "external/Camera/b.png", 30, 40);
        show();
        waitFor(() -> lastFrame().contains("627 x 470"));
        final WallpaperDrawer drawer = loader().drawer;
        new WallpaperState(app()).incrementCounterToChangeWallpaper();
        waitFor(() -> lastFrame().contains("353 x 470"));
        // Taken before destroying, since the check after it is that this bitmap was released.
        final BitmapHolder shown = (BitmapHolder) drawer.currentBitmap.get();
        // Destroyed on its own thread, with waitFor polling until onDestroy returns.
        final Thread destroy = new Thread(engine::onDestroy);
        // Cleared so stop() does not destroy the engine again.
        engine = null;
        destroy.start();
        waitFor(() -> !destroy.isAlive());
        assertTrue(shown.isRecycled());
    }

    @Test
    public void aLowerResolutionRetryCropsWithinTheResizedSource() throws Exception {
        final String[] paths = pick("external/Camera/a.png", 40, 30);
        show();
        waitFor(() -> lastFrame().contains("627 x 470"));
        // Half of the 627 x 470 fill, from a 20 x 15 source.
        final BitmapHolder half = loader().loadImageAtScale(new ImageItem(app(), paths[0]), 0.5f);
        assertEquals(BitmapStatus.OK, half.status);
        assertEquals(313, half.bitmap.getWidth());
        assertEquals(235, half.bitmap.getHeight());
    }

    @Test
    public void theTimerChangesImagesInOrderAndWraps() throws Exception {
        // One-second intervals let the whole a, b, c, a rotation happen within the waits.
        prefs().edit().putString("IMAGE_LIST_ORDER", "NAME").putString("INTERVAL_TIME", "SEC_01")
                .putString("IMAGE_CHANGING_EFFECT", "CROSS_FADE").commit();
        final String[] paths = pick("external/Camera/a.png", 8, 8, "external/Camera/b.png", 8, 8,
                "external/Camera/c.png", 8, 8);
        show();
        waitFor(() -> paths[0].equals(loaded()));
        waitFor(() -> paths[1].equals(loaded()));
        waitFor(() -> paths[2].equals(loaded()));
        waitFor(() -> paths[0].equals(loaded()));
        // After wrapping, the status returns to waiting with the timer still running.
        waitFor(() -> SummaryState.TIMER_WAIT.equals(new WallpaperState(app()).getStatus())
                && new WallpaperState(app()).newTimerLog().isOn());
    }

    @Test
    public void eachFittingSizesTheImageAndAChangeReloads() throws Exception {
        pick("external/Camera/a.png", 40, 30);
        show();
        waitFor(() -> lastFrame().equals("Bitmap scaled to 627 x 470 with filter true at (-153,0)"));
        prefs().edit().putString("IMAGE_FITTING", "ALL_IN").commit();
        // ALL_IN scales by min(8, 15.67) = 8, giving 320 x 240 at y = (470 - 240) / 2 = 115.
        waitFor(() -> lastFrame().equals("Bitmap scaled to 320 x 240 with filter true at (0,115)"));
        prefs().edit().putString("IMAGE_FITTING", "NO_RESIZE").commit();
        // Drawn as it is, unscaled, centred.
        waitFor(() -> lastFrame().equals("Bitmap at (140,220)"));
    }

    @Test
    public void aPhotoTakenTurnedIsDrawnUpright() throws Exception {
        final String[] paths = pick("external/Camera/a.png", 40, 30);
        final ExifInterface exif = new ExifInterface(paths[0]);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        show();
        // Turned a quarter, 30 x 40 filling the 320 x 470 screen.
        waitFor(() -> lastFrame().endsWith("scaled to 353 x 470 with filter true at (-16,0)"));
    }

    @Test
    public void withoutImagesItSaysSoOnTheBackgroundColour() {
        prefs().edit().putString("IMAGE_BG_COLOR", "WHITE").commit();
        show();
        final ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        waitFor(() -> shadow.getTextHistoryCount() > 0);
        assertEquals("No image selected", shadow.getDrawnTextEvent(0).text);
        // The message is drawn in black on the white background.
        assertEquals(0xff000000, shadow.getDrawnTextEvent(0).paint.getColor());
        assertEquals(0xffffffff, shadow.getDrawnPaint().getColor());
    }

    @Test
    public void aPickedFileThatIsGoneIsDroppedAndTheNextOneLoads() throws Exception {
        prefs().edit().putString("IMAGE_LIST_ORDER", "NAME").putString("INTERVAL_TIME", "MIN_05").commit();
        final String[] paths = pick("external/Camera/a.png", 8, 8, "external/Camera/b.png", 8, 8,
                "external/Camera/c.png", 8, 8, "external/Camera/d.png", 8, 8);
        // b and d are deleted after they are picked, so their rows still exist when showing
        // starts.
        assertTrue(new File(paths[1]).delete());
        assertTrue(new File(paths[3]).delete());
        show();
        waitFor(() -> paths[0].equals(loaded()));
        new WallpaperState(app()).incrementCounterToChangeWallpaper();
        waitFor(() -> paths[2].equals(loaded()));
        // The last one gone: the rotation wraps to the first, and the timer runs on.
        new WallpaperState(app()).incrementCounterToChangeWallpaper();
        waitFor(() -> paths[0].equals(loaded()) && new WallpaperState(app()).newTimerLog().isOn());
        // Each row is removed once its file is found gone.
        assertNull(new WallpaperListDatabase(app()).findRecord("file", paths[1]));
        assertNull(new WallpaperListDatabase(app()).findRecord("file", paths[3]));
    }

    @Test
    public void anUnreadablePickedFileShowsThePendingTextAndSettlesTheStatus() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without this the runner decodes any bytes into a bitmap, and the file would never fail
        // to load.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        final File broken = folder.newFile("broken.png");
        Files.write(broken.toPath(), "not an image".getBytes());
        new ImageItem(app(), "broken.png", broken.getAbsolutePath(), 0L, true)
                .saveToDatabase(new WallpaperListDatabase(app()));
        show();
        final ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        waitFor(() -> shadow.getTextHistoryCount() > 0
                && "Image not readable yet".equals(shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text));
        // A failed load still leaves the status READY.
        assertEquals(SummaryState.READY, new WallpaperState(app()).getStatus());
        final StatusPanel panel = Robolectric.buildActivity(StatusPanel.class).setup().get();
        assertTrue(((TextView) panel.findViewById(R.id.status_log_load)).getText().toString()
                .endsWith("\nStarted loading " + broken.getAbsolutePath() + " at scale 0.12"));
    }

    @Test
    public void screenAndBatteryEventsReachTheStoredState() throws Exception {
        prefs().edit().putString("IMAGE_LIST_ORDER", "NAME").putBoolean("CHANGE_OFF_SCREEN", true).commit();
        final String[] paths = pick("external/Camera/a.png", 8, 8, "external/Camera/b.png", 8, 8);
        show();
        // Showing starts the event processor, but the runner only records the start, so the test
        // creates the service itself.
        final Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(WallpaperService.WallpaperEventProcessor.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(WallpaperService.WallpaperEventProcessor.class, started).create();
        waitFor(() -> paths[0].equals(loaded()));

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> pref("SCREEN_OFF_COUNTER_RECEIVER") == 1);
        waitFor(() -> paths[1].equals(loaded()));
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> pref("SCREEN_ON_COUNTER") == 1);

        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37));
        waitFor(() -> true);
        final Intent battery = shadowOf(app()).getNextStartedService();
        assertEquals(WallpaperService.WallpaperEventProcessor.class.getName(), battery.getComponent().getClassName());
        // create() alone does not deliver the intent, so startCommand passes the battery level on.
        Robolectric.buildService(WallpaperService.WallpaperEventProcessor.class, battery).create().startCommand(0, 1);
        assertEquals(37, new WallpaperState(app()).getBatteryLevel());
    }

    @Test
    public void lowBatteryStretchesShortIntervals() {
        prefs().edit().putString("INTERVAL_TIME", "MIN_05").commit();
        final WallpaperState state = new WallpaperState(app());
        final int[] levels = {80, 55, 30};
        // 300000 is five minutes and 3600000 one hour. Only the 80 % level keeps the interval as
        // set.
        final long[] delays = {300000L, 1266547L, 3600000L};
        for (int i = 0; i < levels.length; i++) {
            state.setBatteryLevel(levels[i]);
            assertEquals(delays[i], state.getChangeDelay().delayMillis);
            assertEquals(i > 0, state.getChangeDelay().adjusted);
        }
        prefs().edit().putBoolean("INTERVAL_TIME_EXPAND", false).commit();
        // With stretching off, five minutes stands even at 30 %.
        assertEquals(300000L, state.getChangeDelay().delayMillis);
        prefs().edit().putBoolean("INTERVAL_TIME_EXPAND", true).putString("INTERVAL_TIME", "HUR_03").commit();
        // The level is still 30 here, yet three hours is not stretched.
        assertEquals(3 * 3600000L, state.getChangeDelay().delayMillis);
    }
}
