/*
 * Carries out a queued bitmap change: it either animates from the old holder to the new one or
 * just queues a redraw, and then recycles the old holder.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;

class NewBitmapTask implements DrawerTask
{
    private final BitmapHolder oldBitmap;
    private final BitmapHolder newBitmap;
    private final boolean animate;
    final WallpaperDrawer drawer;
    
    
    NewBitmapTask(WallpaperDrawer drawer, boolean animate, BitmapHolder newBitmap, BitmapHolder oldBitmap)
    {
        this.drawer = drawer;
        this.animate = animate;
        this.oldBitmap = oldBitmap;
        this.newBitmap = newBitmap;
    }
    
    
    @Override
    public Placeholder create(AbstractTaskContext c)
    {
        if (animate) {
            drawer.changeBitmap(c, newBitmap, oldBitmap);
        }
        
        else {
            drawer.handleChange(RenderMode.DRAW_ONLY);
        }
        
        // Runs on both paths after changeBitmap returns. Its fade loops end only when the host is
        // hidden, the context stops, or the time runs out after each queued frame has been drawn.
        oldBitmap.recycle();
        
        return null;
    }
}
