/*
 * Repaints after a redraw request, but first asks the loader to load again when it has a pending
 * image and the current holder is not usable.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;

class RedrawBitmapTask implements DrawerTask
{
    final WallpaperDrawer drawer;

    
    RedrawBitmapTask(WallpaperDrawer drawer)
    {
        this.drawer = drawer;
    }
    
    
    @Override
    public Placeholder create(AbstractTaskContext c)
    {
        final BitmapHolder bitmap = (BitmapHolder) drawer.currentBitmap.get();
        
        if (drawer.service.hasPendingImage()) {
            if (bitmap.isOk()) {
                drawer.handleChange(RenderMode.DRAW_ONLY);
            }
            
            else {
                drawer.service.enqueueLoad(false);
            }
        }
        
        else {
            // With no pending image, the current holder is replaced by the empty one, so
            // drawCurrent shows a status message.
            drawer.currentBitmap.set(BitmapHolder.EMPTY);
            drawer.handleChange(RenderMode.DRAW_ONLY);
        }
        
        return null;
    }
}
