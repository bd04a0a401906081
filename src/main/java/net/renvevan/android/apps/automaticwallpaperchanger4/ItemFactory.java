package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;

interface ItemFactory {

	Placeholder create(AbstractTaskContext context);

}
