/*
 * The engine the system drives. It keeps the current surface size, scroll offsets and visibility
 * and passes them to the delegate made in onCreate. A surface change or an offset change both go
 * through applyLayout. applyLayout hands the delegate a CropLayout with flags saying which of the
 * two changed. It does nothing while there is no surface. Destroying the engine releases the
 * delegate before the base class tears down.
 */
package net.renvevan.android.libs.wallpaper;

import android.app.WallpaperManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import net.renvevan.android.libs.Package;
import net.renvevan.android.libs.geometry.SizeI;

/**
 * The engine the system drives; it keeps the surface size, scroll offsets and visibility and
 * passes them to its delegate.
 */
public final class WallpaperEngine extends WallpaperService.Engine {
    private final BaseWallpaperService service;
    private EngineDelegateBase delegate;
    private SizeI screenSize;
    /**
     * Both offsets start centred until the launcher reports real ones.
     */
    private float xOffset = 0.5f;
    private float yOffset = 0.5f;
    /**
     * Volatile so that threads other than the one calling onVisibilityChanged, such as the
     * delegate's workers, see the latest value.
     */
    volatile boolean visible;

    WallpaperEngine(BaseWallpaperService service) {
        // Engine is an inner class of WallpaperService, so it needs the service as its enclosing
        // instance.
        service.super();
        this.service = service;
    }

    public String getString(int resId) {
        return service.getString(resId);
    }

    public SizeI getDisplaySize() {
        final int[] size = Package.System.getScreenSize(service);
        return new SizeI(size[0], size[1]);
    }

    BaseWallpaperService getService() {
        return service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // The delegate is made here rather than in the constructor, so delegate calls are only
        // valid after onCreate.
        delegate = service.createDelegate(this);
        delegate.createSettings();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        screenSize = new SizeI(width, height);
        // Only the size flag is set here, since the offsets are unchanged.
        applyLayout(false, true);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                 int xPixelOffset, int yPixelOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // Offsets that arrive before a surface exists are stored anyway, and take effect with the
        // next surface change.
        applyLayout(true, false);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that hasSurface turns false and applyLayout stops until the next
        // onSurfaceChanged.
        screenSize = null;
        super.onSurfaceDestroyed(holder);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        delegate.setVisible(visible);
    }

    @Override
    public void onDestroy() {
        // The delegate's tasks and listeners are released while the engine is still alive.
        delegate.release();
        super.onDestroy();
    }

    boolean hasSurface() {
        return screenSize != null;
    }

    /**
     * A target size the launcher leaves unset is the screen size.
     */
    private void applyLayout(boolean offsetChanged, boolean sizeChanged) {
        if (screenSize == null) {
            return;
        }
        final WallpaperManager manager = WallpaperManager.getInstance(service);
        final int targetWidth = manager.getDesiredMinimumWidth();
        final int targetHeight = manager.getDesiredMinimumHeight();
        // A launcher asking for 2160x1920 on a 1080x1920 screen gives that target. If either
        // reported dimension is 0 or less, the screen size is used.
        final SizeI target = targetWidth > 0 && targetHeight > 0
                ? new SizeI(targetWidth, targetHeight) : screenSize;
        delegate.applyLayout(new CropLayout(screenSize, target, xOffset, yOffset, offsetChanged, sizeChanged));
    }
}
