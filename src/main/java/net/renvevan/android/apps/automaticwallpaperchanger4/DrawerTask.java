/*
 * Contract for producing a Placeholder from a task context.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;

interface DrawerTask {

	Placeholder create(AbstractTaskContext context);

}
