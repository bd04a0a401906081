package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.wallpaper.BaseWallpaperService;
import net.renvevan.android.libs.wallpaper.EngineDelegateBase;
import net.renvevan.android.libs.wallpaper.WallpaperEngine;

public final class WallpaperService extends BaseWallpaperService {

    /**
     * Set when a change is asked for (COUNTER_TO_CHANGE_WALLPAPER); the load that takes it back
     * shows the finish toast.
     */
    final ValueMonitor changeQueued = new ValueMonitor(false);

    @Override
    protected EngineDelegateBase createDrawer(WallpaperEngine engine) {
        return new net.renvevan.android.apps.automaticwallpaperchanger4.WallpaperEngine(this, engine);
    }

    @Override
    protected void init() {
        // The event processor is started so screen and battery broadcasts are received while the
        // wallpaper runs.
        StartAction.launch(this, WallpaperService$WallpaperEventProcessor.class);
    }

    @Override
    protected void onRelease() {
    }
}
