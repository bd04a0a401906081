/*
 * Carries one load request through the loader's isolated executor: enqueueLoad posts it, and when
 * the task runs it passes its context and rotation flag to processLoadTask.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

class LoadTaskListener implements ResultCallback {
    final WallpaperLoader owner;
    private final boolean allowRotation;

    LoadTaskListener(WallpaperLoader owner, boolean allowRotation) {
        this.owner = owner;
        this.allowRotation = allowRotation;
    }

    @Override
    public void accept(AbstractTaskContext ctx) {
        owner.processLoadTask(ctx, this.allowRotation);
    }
}
