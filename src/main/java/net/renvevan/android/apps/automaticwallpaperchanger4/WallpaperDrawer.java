/*
 * Renders the live wallpaper, keeping the current bitmap holder, crop frame and a draw-cancel flag
 * in ValueMonitors that the task classes read and replace. handleChange turns a RenderMode into a
 * DrawerTask, which runTask wraps in a TaskCompletionListener and posts to the TaskExecutor. Those
 * tasks queue Drawer callbacks on the host through newDrawTask. Transitions run step by step
 * inside a task, polling each step's Outcome before queuing the next.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Canvas;
import android.graphics.Paint;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.DisplayUtil;
import net.renvevan.android.libs.Outcome;
import net.renvevan.android.libs.Task;
import net.renvevan.android.libs.TaskExecutor;
import net.renvevan.android.libs.TimeUtil;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.bitmap.Drawer;
import net.renvevan.android.libs.bitmap.TextLayer;
import net.renvevan.android.libs.geometry.SizeI;
import net.renvevan.android.libs.wallpaper.CropLayout;

class WallpaperDrawer
{
    final WallpaperLoader       service;
    private final TaskExecutor  taskRunner;
    /**
     * Holds a BitmapHolder, starting as BitmapHolder.EMPTY; set returns the holder it replaces,
     * which the clear and release tasks recycle.
     */
    final ValueMonitor          currentBitmap;
    /**
     * Holds the CropLayout last stored by setFrame, read by getWidth, getHeight, getSourceRect and
     * the draw-only task.
     */
    final ValueMonitor          currentFrame;
    /**
     * Boolean raised by each DRAW_ONLY request and lowered by TaskCompletionListener when a task
     * starts on an empty queue; isDrawBlocked reads it.
     */
    final ValueMonitor          drawCancelled;
    
    
    WallpaperDrawer(WallpaperLoader service, TaskExecutor taskRunner)
    {
        this.service = service;
        
        currentBitmap   = new ValueMonitor(BitmapHolder.EMPTY);
        currentFrame    = new ValueMonitor();
        drawCancelled   = new ValueMonitor(false);
        
        this.taskRunner = taskRunner;
    }
    
    
    private Paint createTextPaint(WallpaperState settings)
    {
	   // The text colour comes from the selected scheme's foreground paint, and the size from a
	   // dimension resource converted to pixels.
	   Paint paint = ((ColorScheme) settings.getBackgroundColorItem().getSelectedValue()).newForegroundPaint();
	   paint.setTextSize(DisplayUtil.getPixelSize(service.host.getContext(), R.dimen.wallpaper_no_image));
	   
	   return paint;
    }
    
    
    private Task runTask(DrawerTask s)
    {
        // Wrapping the task in TaskCompletionListener lets the draw-cancel flag be lowered before
        // the task body runs on an empty queue.
        return taskRunner.postTask(new TaskCompletionListener(this, s));
    }
    
    
    private void drawMessage(Canvas c, WallpaperState settings, String message)
    {
        TextLayer layer = new TextLayer(message, createTextPaint(settings), false);
        layer.draw(c, null);
    }
    
    
    private void drawStatusMessage(Canvas c, WallpaperState settings, BitmapHolder b)
    {
        // Loading takes precedence: the loading text shows whenever loadState is LOADING, then the
        // pending text for a PENDING_IMAGE holder, and the no-image text otherwise.
        final String m = (LoadState.LOADING.equals(service.loadState.get()))
                       ? service.host.environment.getString(R.string.wallpaper_loading_image)
                       : (BitmapStatus.PENDING_IMAGE.equals(b.status))
                       ? service.host.environment.getString(R.string.wallpaper_pending_image)
                       : service.host.environment.getString(R.string.wallpaper_no_image);
       
       drawMessage(c, settings, m);
    }
    
    
    final void drawFrame(Canvas c, BitmapHolder b, CropLayout frame, float alpha)
    {
        // Settings are read anew on every frame, so a background colour change shows up even
        // during an animation.
        final ColorScheme colorType = (ColorScheme) new WallpaperState(service.host.getContext()).getBackgroundColorItem().getSelectedValue();
        
        Paint paint = new Paint();
        paint.setColor(colorType.background);
        
        c.drawPaint(paint);
        paint = new Paint();
        // Alpha is clamped to 0..1 and then scaled, so 0.5 gives 127 after truncation and 1.2
        // gives 255.
        paint.setAlpha((int) (255 * Math.max(Math.min(alpha, 1), 0)));
        
        b.draw(c, frame, paint);
    }
    
    
    final void drawCrossFadeFrame(Canvas c, BitmapHolder newBitmap, CropLayout fromFrame, BitmapHolder oldBitmap, float alpha)
    {
        final ColorScheme colorType = (ColorScheme) new WallpaperState(service.host.getContext()).getBackgroundColorItem().getSelectedValue();
        Paint paint = new Paint();
        paint.setColor(colorType.background);
        
        c.drawPaint(paint);
        paint = new Paint();
        paint.setAlpha((int) (255 * Math.max(Math.min(alpha, 1), 0)));
        // The new bitmap is drawn at the progress alpha and the old one on top at its complement,
        // both in the same frame; at 0.25 they get 63 and 191.
        newBitmap.draw(c, fromFrame, paint);
        paint = new Paint();
        paint.setAlpha((int) (255 * (1 - Math.max(Math.min(alpha, 1), 0))));
        oldBitmap.draw(c, fromFrame, paint);
    }
    
    
    void drawCurrent(Canvas c, CropLayout frame)
    {
        final WallpaperState settings = new WallpaperState(service.host.getContext());
        final ColorScheme colorType = (ColorScheme) settings.getBackgroundColorItem().getSelectedValue();
        c.drawPaint(colorType.newBackgroundPaint());
        final BitmapHolder b = (BitmapHolder) currentBitmap.get();
        
        if (b.isOk()) {
            b.draw(c, frame, null);
        }
        
        else {
            // Any holder that is not OK, including the empty one, yields a status message instead
            // of an image.
            drawStatusMessage(c, settings, b);
        }
    }
    
    
    void postDraw(AbstractTaskContext c, CropLayout frame)
    {
        // Enqueues the draw without waiting for it to complete.
        service.host.newDrawTask(c, new CanvasDrawCallback(this, frame)).enqueue();
    }
    
    
    /**
     * && binds tighter than ||, so a stopped context always blocks; otherwise only an empty queue
     * with the cancel flag still raised blocks.
     */
    boolean isDrawBlocked(AbstractTaskContext c)
    {
        return !c.isRunning() || c.getQueueSize() <= 0 && (Boolean) drawCancelled.get();
    }
    
    
    /**
     * Fades the old bitmap out over 1000 ms and then the new one in over another 1000 ms, with its
     * own start time. Each step queues a frame and polls every millisecond until that frame is
     * drawn or the context stops. Returns false once the host is hidden or the context stops, and
     * true when the fade-in reaches 1000 ms.
     */
    private boolean fadeSequence(AbstractTaskContext c, BitmapHolder newBitmap, BitmapHolder oldBitmap)
    {
        final long start = TimeUtil.elapsedMillis();
        boolean fadeOutSuccess = false;
        
        for (;;) {
            fadeOutSuccess = service.host.isVisible();
            if (!fadeOutSuccess || !c.isRunning()) break;
            
            final long elapsed = TimeUtil.elapsedMillis() - start;
            if (elapsed >= 1000L) break;
            // The frame is fetched from service.drawer at every step instead of being kept, so 300
            // ms in, the old bitmap is drawn at 0.7 in the latest frame.
            final Drawer callback = new FadeOutFrameCallback(this, oldBitmap, service.drawer.getFrame(), 1-((float)elapsed/1000));
            final Outcome o = service.host.newDrawTask(c, callback).enqueue();
            
            while (c.isRunning() && !o.isSuccess()) {
                AbstractTaskContext.sleepQuietly(1L);
            }
        }
        
        if (!fadeOutSuccess || !c.isRunning()) return false;
        final long fadeInStart = TimeUtil.elapsedMillis();
        
        for (;;) {
            final boolean fadeInSuccess = service.host.isVisible();
            if (!fadeInSuccess || !c.isRunning()) return false;
            final long elapsed = TimeUtil.elapsedMillis() - fadeInStart;
            if (elapsed >= 1000L) return fadeInSuccess;
            final Drawer callback = new FadeInFrameCallback(this, newBitmap, service.drawer.getFrame(), elapsed/1000f);
            final Outcome o = service.host.newDrawTask(c, callback).enqueue();
            
            while (c.isRunning() && !o.isSuccess()) {
                AbstractTaskContext.sleepQuietly(1L);
            }
        }
    }
    
    
    /**
     * Runs a single 2000 ms blend, passing raw elapsed milliseconds to each callback. It returns
     * the visibility from the last check: false when hidden, but true both at 2000 ms and when the
     * context stops while the host is visible.
     */
    private boolean crossFade(AbstractTaskContext c, BitmapHolder newBitmap, BitmapHolder oldBitmap)
    {
        final long start = TimeUtil.elapsedMillis();
        
        for (;;) {
            final boolean active = service.host.isVisible();
            if (!active || !c.isRunning()) return active;
            final CropLayout fromFrame = service.drawer.getFrame();
            final long elapsed = TimeUtil.elapsedMillis() - start;
            if (elapsed >= 2000L) return active;
            final Drawer callback = new CrossFadeFrameCallback(this, newBitmap, fromFrame, oldBitmap, elapsed);
            final Outcome o = service.host.newDrawTask(c, callback).enqueue();
            
            while (c.isRunning() && !o.isSuccess()) {
                AbstractTaskContext.sleepQuietly(1L);
            }
        }
    }
    
    
    void changeBitmap(AbstractTaskContext context, BitmapHolder newBitmap, BitmapHolder oldBitmap)
    {
        // A hidden host counts as failure at once, so no effect runs.
        boolean success = service.host.isVisible();
        
        if (success) {
            final WallpaperState settings = new WallpaperState(service.host.getContext());
            final ChangeEffect changeType = (ChangeEffect) settings.getChangeItem().getSelectedValue();
            
            if (newBitmap != null &&
                oldBitmap != null &&
                oldBitmap != newBitmap) {
                // Both holders must be present and distinct; otherwise no animation runs and
                // success stays equal to visibility.
                success = ChangeEffect.CROSS_FADE.equals(changeType) ? crossFade(context, newBitmap, oldBitmap) : fadeSequence(context, newBitmap, oldBitmap);
            }
        }
        
        if (!success && newBitmap != null) {
            // Only a failed change recycles the new holder; a successful one leaves it alone.
            newBitmap.recycle();
        }
    }
    
    
    int getWidth()
    {
        return ((CropLayout) currentFrame.get()).getScreenSize().width;
    }
    
    
    void handleChange(RenderMode state)
    {
        switch (state) {
            case CLEAR:                     runTask(new ClearBitmapTask(this)).enqueue();
                                            break;
                                            
            case DRAW_ONLY:                 WallpaperState.log("^^ draw only ^^");
                                            // The flag is raised before the task is queued;
                                            // TaskCompletionListener lowers it when a task starts
                                            // with the queue empty.
                                            drawCancelled.set(true);
                                            runTask(new DrawOnlyCancelTask(this)).enqueue();
                                            break;
                                            
            case REDRAW_BITMAP:             WallpaperState.log("^^ redraw bitmap ^^");
                                            runTask(new RedrawBitmapTask(this)).enqueue();
                                            break;
                                            
            case RELEASE_CURRENT_BITMAP:    WallpaperState.log("^^ release current bitmap ^^");
                                            runTask(new ReleaseCurrentBitmapTask(this)).enqueue();
                                            break;
            
            case NEW_BITMAP_AND_CHANGING:   final boolean fading = state.animate;
                                            final BitmapHolder newBitmap = state.newBitmap;
                                            final BitmapHolder oldBitmap;
                                            
                                            // An OK result replaces the current one, and so does
                                            // any result while no image is shown, so the status
                                            // text follows it; set returns the holder it displaced.
                                            // Otherwise the shown bitmap stays and is reported as
                                            // the old one.
                                            if (BitmapStatus.OK.equals(newBitmap.status) || !((BitmapHolder) currentBitmap.get()).isOk()) {
                                                oldBitmap = (BitmapHolder) currentBitmap.set(newBitmap);
                                            }
                                            
                                            else {
                                                oldBitmap = (BitmapHolder) currentBitmap.get();
                                            }
                                            
                                            WallpaperState.log("^^ new bitmap ^^");
                                            WallpaperState.log("^^ new bitmap new : " + newBitmap.status.name());
                                            WallpaperState.log("^^ new bitmap old : " + (oldBitmap != null));
                                            WallpaperState.log("^^ new bitmap old released : " + (oldBitmap == null || oldBitmap.isRecycled()));
                                            
                                            // A new holder that is not OK, or a displaced one that
                                            // is already recycled, gets only a plain redraw;
                                            // otherwise the change task runs.
                                            if (!newBitmap.isOk() || oldBitmap.isRecycled()) {
                                                handleChange(RenderMode.DRAW_ONLY);
                                            }
                                            
                                            else {
                                                runTask(new NewBitmapTask(this, fading, newBitmap, oldBitmap)).await();
                                            }
                                            
                                            break;
        }
    }
    
    
    void setFrame(CropLayout frame)
    {
        currentFrame.set(frame);
        // Storing a new frame triggers a draw-only pass, so the wallpaper repaints with the new
        // layout.
        handleChange(RenderMode.DRAW_ONLY);
    }
    
    
    int getHeight()
    {
        return ((CropLayout) currentFrame.get()).getScreenSize().height;
    }
    
    
    boolean hasBitmap()
    {
	   final BitmapHolder b = (BitmapHolder) currentBitmap.get();
	   return b.bitmap != null && BitmapStatus.OK.equals(b.status);
    }
    
    
    CropLayout getFrame()
    {
        return (CropLayout) currentFrame.get();
    }
    
    
    SizeI getSourceRect(FittingMode fitting)
    {
       // ALL_IN uses the frame's screen size; every other mode passes the frame's target size
       // through fitHeightOf with the display size.
       return (FittingMode.ALL_IN.equals(fitting))
             ? ((CropLayout) currentFrame.get()).getScreenSize()
             : ((CropLayout) currentFrame.get()).getTargetSize().fitHeightOf(service.host.environment.getDisplaySize());
    }
}
