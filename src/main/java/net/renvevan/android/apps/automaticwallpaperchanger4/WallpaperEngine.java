/*
 * Wallpaper engine delegate that forwards lifecycle events to a WallpaperLoader, logging each one.
 * The loader is created in createSettings, crop layouts go to its drawer and visibility changes go
 * to the loader itself. Release disables loading and drops the loader. The loader exists only
 * between createSettings and onRelease, so other events outside that span would reach a null
 * loader.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.wallpaper.EngineDelegateBase;
import net.renvevan.android.libs.wallpaper.EngineSettings;
import net.renvevan.android.libs.wallpaper.CropLayout;

final class WallpaperEngine extends EngineDelegateBase {

	WallpaperLoader loader;

	final WallpaperService service;

	WallpaperEngine(WallpaperService service,
			net.renvevan.android.libs.wallpaper.WallpaperEngine engine) {
		super(engine);
		this.service = service;
	}

	@Override
	protected EngineSettings createSettings() {
		WallpaperState.log("***** wallpaper create");
		loader = new WallpaperLoader(this);
		return new EngineSettings();
	}

	@Override
	protected void applyLayout(CropLayout layout) {
		WallpaperState.log("***** wallpaper scroll (" + layout.offsetChanged + ") size (" +
				layout.sizeChanged + ")");
		this.loader.drawer.setFrame(layout);
	}

	@Override
	protected void setVisible(boolean visible) {
		WallpaperState.log("***** wallpaper visible : " + visible);
		this.loader.onVisibilityChanged(visible);
	}

	@Override
	protected void onRelease() {
		WallpaperState.log("***** wallpaper destroy");
		this.loader.loadDisabled.set(true);
		this.loader = null;
	}

}
