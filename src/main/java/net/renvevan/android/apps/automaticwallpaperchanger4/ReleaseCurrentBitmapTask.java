/*
 * Frees the current bitmap while the wallpaper is hidden, leaving the empty holder in its place.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;

class ReleaseCurrentBitmapTask implements DrawerTask
{
    final WallpaperDrawer drawer;

    
    ReleaseCurrentBitmapTask(WallpaperDrawer drawer)
    {
        this.drawer = drawer;
    }
    
    
    @Override
    public Placeholder create(AbstractTaskContext c)
    {
        // While the host is visible the bitmap may still be drawn, so the task does nothing.
        if (drawer.service.host.isVisible()) return null;
        
        final BitmapHolder old = (BitmapHolder) drawer.currentBitmap.set(BitmapHolder.EMPTY);
        
        if (old != null) {
            old.recycle();
        }
        
        return null;
    }
}
