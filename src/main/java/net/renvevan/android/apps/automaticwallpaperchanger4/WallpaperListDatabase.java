/*
 * Provider client bound to the "wallpaperlist" store that holds selected images.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

import net.renvevan.android.libs.ProviderClient;

final class WallpaperListDatabase extends ProviderClient {

	WallpaperListDatabase(Context context) {
		super(context, "wallpaperlist");
	}

}
