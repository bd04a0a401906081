/*
 * Draws one fade-out step through WallpaperDrawer.drawFrame; fadeSequence builds one instance per
 * step with alpha 1 - elapsed/1000, so 250 ms in gives 0.75.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Canvas;

import net.renvevan.android.libs.bitmap.Drawer;
import net.renvevan.android.libs.wallpaper.CropLayout;

/**
 * ===============================================================================
 * Fading out a bitmap on the screen canvas
 * ===============================================================================
 */
class FadeOutFrameCallback implements Drawer
{
   final WallpaperDrawer drawer;
   private final BitmapHolder bitmap;
   private final CropLayout frame;
   /**
    * drawFrame clamps values outside 0..1, so an alpha of 0.75 paints the bitmap at 191 of 255
    * after truncation.
    */
   private final float alpha;


   FadeOutFrameCallback(WallpaperDrawer drawer, BitmapHolder bitmap, CropLayout frame, float alpha)
   {
      this.drawer = drawer;
      this.bitmap = bitmap;
      this.frame = frame;
      this.alpha = alpha;
   }


   @Override
   public void draw(Canvas c)
   {
      drawer.drawFrame(c, bitmap, frame, alpha);
   }
}
