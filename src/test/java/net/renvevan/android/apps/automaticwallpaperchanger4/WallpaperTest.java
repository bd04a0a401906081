package net.renvevan.android.apps.automaticwallpaperchanger4;

import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.app;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.prefs;
import static net.renvevan.android.apps.automaticwallpaperchanger4.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService.Engine;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Engine engine;
    Canvas canvas;

    @After
    public void stop() {
        if (engine != null) {
            engine.onDestroy();
        }
    }

    /** Writes the images and picks them, as ImageListPanel does. */
    private String[] pick(Object... files) throws Exception {
        TestSupport.media(folder.getRoot(), files);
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
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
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
        return new WallpaperState(app()).newWallpaperEditor().getFile();
    }

    @Test
    public void explore() throws Exception {
        final String[] paths = pick("external/Camera/a.png", 40, 30, "external/Camera/b.png", 30, 40);
        show();
        TestSupport.settle(3000);
        System.out.println("DBG drawn: " + drawn() + " loaded " + loaded());
        new WallpaperState(app()).incrementCounterToChangeWallpaper();
        TestSupport.settle(4000);
        System.out.println("DBG drawn: " + drawn() + " loaded " + loaded() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
