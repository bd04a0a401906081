package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.wallpaper.EngineDelegateBase;
import net.renvevan.android.libs.wallpaper.EngineSettings;
import net.renvevan.android.libs.wallpaper.CropLayout;

final class WallpaperEngine extends EngineDelegateBase {

	WallpaperLoader renderer2;

	final WallpaperService service;

	WallpaperEngine(WallpaperService service,
			net.renvevan.android.libs.wallpaper.WallpaperEngine engine) {
		super(engine);
		this.service = service;
	}

	@Override
	protected EngineSettings createSettings() {
		WallpaperState.log("***** wallpaper create");
		renderer2 = new WallpaperLoader(this);
		EngineSettings settings = new EngineSettings();
		return settings;
	}

	@Override
	protected void applyLayout(CropLayout layout) {
		WallpaperState.log("***** wallpaper scroll (" + layout.offsetChanged + ") size (" +
				layout.sizeChanged + ")");
		this.renderer2.drawer.setFrame(layout);
	}

	@Override
	protected void setVisible(boolean visible) {
		WallpaperState.log("***** wallpaper visible : " + visible);
		this.renderer2.scheduleNextChange(visible);
	}

	@Override
	protected void onRelease() {
		WallpaperState.log("***** wallpaper destroy");
		// Stops further loading before the loader is dropped.
		this.renderer2.loadDisabled.set(Boolean.valueOf(true));
		this.renderer2 = null;
	}

}
