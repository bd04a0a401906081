/*
 * Adapts WallpaperDrawer.drawCurrent to the Drawer interface. It binds the crop layout captured at
 * construction, so a queued draw task paints the current bitmap, or the status text, within that
 * frame.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Canvas;

import net.renvevan.android.libs.bitmap.Drawer;
import net.renvevan.android.libs.wallpaper.CropLayout;

/**
 * ===============================================================================
 * Drawing the current wallpaper to screen canvas
 * ===============================================================================
 */
class CanvasDrawCallback implements Drawer
{
   final WallpaperDrawer drawer;
   private final CropLayout frame;


   CanvasDrawCallback(WallpaperDrawer drawer, CropLayout frame)
   {
      this.drawer = drawer;
      this.frame = frame;
   }


   @Override
   public void draw(Canvas c)
   {
      drawer.drawCurrent(c, frame);
   }
}
