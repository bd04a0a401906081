package net.renvevan.android.libs.wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper service whose engines hand their work to the delegate createDelegate makes.
 */
public abstract class BaseWallpaperService extends WallpaperService {

    protected abstract EngineDelegateBase createDelegate(WallpaperEngine engine);

    /**
     * Runs once the service is created.
     */
    protected abstract void init();

    /**
     * Runs when the service is destroyed.
     */
    protected abstract void onRelease();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so init sees a created service.
        init();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so release still happens while the service is up.
        onRelease();
        super.onDestroy();
    }
}
