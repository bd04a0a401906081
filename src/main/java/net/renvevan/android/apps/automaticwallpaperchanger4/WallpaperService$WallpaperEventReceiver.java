package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ActionReceiver;
import net.renvevan.android.libs.ReceiverSpec;

public final class WallpaperService$WallpaperEventReceiver extends ActionReceiver {
    public WallpaperService$WallpaperEventReceiver() {
        // Screen off and on have their own listeners; battery changes have none and are handled by
        // the processor service.
        super(WallpaperService$WallpaperEventProcessor.class, new ReceiverSpec("android.intent.action.SCREEN_OFF", new ScreenOffListener()), new ReceiverSpec("android.intent.action.SCREEN_ON", new ScreenOnListener()), new ReceiverSpec("android.intent.action.BATTERY_CHANGED"));
    }
}
