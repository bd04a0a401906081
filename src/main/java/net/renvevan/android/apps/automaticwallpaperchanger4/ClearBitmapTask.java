/*
 * Puts the empty holder into the drawer's current bitmap and recycles the holder it displaced,
 * without drawing anything.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;

class ClearBitmapTask implements DrawerTask
{
    final WallpaperDrawer drawer;

    
    ClearBitmapTask(WallpaperDrawer drawer)
    {
        this.drawer = drawer;
    }
    
    
    @Override
    public Placeholder create(AbstractTaskContext c)
    {
        // set hands back the holder it replaced, and that holder is recycled on the next line.
        final BitmapHolder old = (BitmapHolder) drawer.currentBitmap.set(BitmapHolder.EMPTY);
        old.recycle();
        
        return null;
    }
}
