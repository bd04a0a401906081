/*
 * Queued for each DRAW_ONLY request: unless the drawer reports drawing as blocked, it posts one
 * draw of the current bitmap using the frame held in currentFrame.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.wallpaper.CropLayout;

class DrawOnlyCancelTask implements DrawerTask
{
    final WallpaperDrawer drawer;

    
    DrawOnlyCancelTask(WallpaperDrawer drawer)
    {
        this.drawer = drawer;
    }
    
    
    @Override
    public Placeholder create(AbstractTaskContext c)
    {
        WallpaperState.log("^^ draw only cancel flag : " +  drawer.isDrawBlocked(c));
        // A stopped context returns here without queuing any draw.
        if (drawer.isDrawBlocked(c)) return null;
        drawer.postDraw(c, (CropLayout) drawer.currentFrame.get());
        
        return null;
    }
}
