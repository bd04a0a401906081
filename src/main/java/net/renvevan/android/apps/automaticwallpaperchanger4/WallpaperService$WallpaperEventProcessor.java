package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.os.IBinder;

import net.renvevan.android.libs.ActionService;
import net.renvevan.android.libs.StartAction;
import net.renvevan.android.libs.sensor.BatteryStatus;

public final class WallpaperService$WallpaperEventProcessor extends ActionService {

    @Override
    protected IBinder createBinder(StartAction intent, boolean rebind) {
        // Only battery broadcasts are handled; the level is stored in shared state for the status
        // screens.
        if (isAction("android.intent.action.BATTERY_CHANGED")) {
            new WallpaperState(this).setBatteryLevel(new BatteryStatus(intent.getIntent()).getLevel());
        }
        // Binding is not offered; the service works only through started intents.
        return null;
    }

    @Override
    protected void initService() {
        // Registers the receiver that forwards screen and battery broadcasts to this service.
        new WallpaperService$WallpaperEventReceiver().register(this);
    }

    @Override
    protected void releaseService() {
    }
}
