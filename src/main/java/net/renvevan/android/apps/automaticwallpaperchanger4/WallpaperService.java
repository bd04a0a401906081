/*
 * Live wallpaper service whose engines hand their work to the app's own WallpaperEngine delegate.
 * init launches WallpaperEventProcessor, and that service in turn registers a receiver for screen
 * off, screen on and battery changed broadcasts. A battery change reaches createBinder, which
 * stores the reported level in WallpaperState.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.os.IBinder;

import net.renvevan.android.libs.ActionReceiver;
import net.renvevan.android.libs.ActionService;
import net.renvevan.android.libs.ReceiverSpec;
import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.sensor.BatteryStatus;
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
    protected EngineDelegateBase createDelegate(WallpaperEngine engine) {
        // The fully qualified name is needed because the imported library WallpaperEngine has the
        // same simple name.
        return new net.renvevan.android.apps.automaticwallpaperchanger4.WallpaperEngine(this, engine);
    }

    @Override
    protected void init() {
        StartAction.launch(this, WallpaperEventProcessor.class);
    }

    @Override
    protected void onRelease() {
    }

    public static final class WallpaperEventProcessor extends ActionService {

        @Override
        protected IBinder createBinder(StartAction intent, boolean rebind) {
            // Only the battery action is handled here; for any other action nothing is stored.
            if (isAction("android.intent.action.BATTERY_CHANGED")) {
                new WallpaperState(this).setBatteryLevel(new BatteryStatus(intent.getIntent()).getLevel());
            }
            return null;
        }

        @Override
        protected void initService() {
            new WallpaperEventReceiver().register(this);
        }

        @Override
        protected void releaseService() {
        }
    }

    public static final class WallpaperEventReceiver extends ActionReceiver {
        public WallpaperEventReceiver() {
            // Screen off and screen on each get their own listener; the battery spec has no
            // listener, and WallpaperEventProcessor, passed first, checks for that action in
            // createBinder.
            super(WallpaperEventProcessor.class, new ReceiverSpec("android.intent.action.SCREEN_OFF", new ScreenOffListener()), new ReceiverSpec("android.intent.action.SCREEN_ON", new ScreenOnListener()), new ReceiverSpec("android.intent.action.BATTERY_CHANGED"));
        }
    }
}
