/*
 * Draws one step of a cross-fade. The elapsed milliseconds captured at construction become a blend
 * progress, which WallpaperDrawer.drawCrossFadeFrame applies to the new and old bitmaps within the
 * same frame.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Canvas;

import net.renvevan.android.libs.bitmap.Drawer;
import net.renvevan.android.libs.wallpaper.CropLayout;

/**
 * ===============================================================================
 * Fading in the new bitmap while fading out the old one on the screen canvas
 * ===============================================================================
 */
class CrossFadeFrameCallback implements Drawer
{
   final WallpaperDrawer drawer;
   private final BitmapHolder newBitmap;
   private final CropLayout frame;
   private final BitmapHolder oldBitmap;
   private final long elapsed;


   CrossFadeFrameCallback(WallpaperDrawer drawer, BitmapHolder newBitmap, CropLayout frame, BitmapHolder oldBitmap, long elapsed)
   {
      this.drawer = drawer;
      this.newBitmap = newBitmap;
      this.frame = frame;
      this.oldBitmap = oldBitmap;
      this.elapsed = elapsed;
   }


   @Override
   public void draw(Canvas c)
   {
      // Dividing by 2000 maps the two-second cross-fade onto 0..1, so 500 ms gives 0.25;
      // drawCrossFadeFrame clamps anything past 2000 ms to 1.
      drawer.drawCrossFadeFrame(c, newBitmap, frame, oldBitmap, elapsed / 2000f);
   }
}
