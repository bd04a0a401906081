/*
 * Drawing for one frame on a surface holder, run as a ResultCallback. The frame is skipped when
 * the calling task has stopped.
 */
package net.renvevan.android.libs.wallpaper;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.bitmap.Drawer;

/**
 * Draws one frame on the surface, unless the task that asked for it has stopped.
 */
final class DrawFrameCallback implements ResultCallback {
    private final AbstractTaskContext caller;
    private final SurfaceHolder holder;
    private final Drawer drawer;

    DrawFrameCallback(AbstractTaskContext caller, SurfaceHolder holder, Drawer drawer) {
        this.caller = caller;
        this.holder = holder;
        this.drawer = drawer;
    }

    @Override
    public void accept(AbstractTaskContext context) {
        // Checked when the callback runs, not when it is queued, so a frame requested just before
        // the caller stopped draws nothing.
        if (!caller.isRunning()) {
            return;
        }
        // lockCanvas returns null when the surface cannot be drawn on, and then no frame is drawn.
        final Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                drawer.draw(canvas);
            } finally {
                // In finally, so the canvas is unlocked and posted even when draw throws, and the
                // surface is not left locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
