/*
 * Shows a short toast with the change-finished string; processLoadTask schedules it after an
 * applied load only when the service's changeQueued flag was true as that load started.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;
import android.widget.Toast;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

class ToastFinishListener implements ResultCallback {
    final WallpaperLoader owner;
    ToastFinishListener(WallpaperLoader owner) {
        this.owner = owner;
    }
    @Override
    public void accept(AbstractTaskContext ctx) {
        Context context = ctx.getContext();
        Toast.makeText(context, context.getString(R.string.toast_change_finish), Toast.LENGTH_SHORT).show();
    }
}
