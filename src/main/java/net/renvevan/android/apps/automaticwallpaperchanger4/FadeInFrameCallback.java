/*
 * Draws one fade-in step by passing the bitmap, frame and alpha to WallpaperDrawer.drawFrame;
 * fadeSequence creates one instance per step, with alpha rising as elapsed/1000.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Canvas;

import net.renvevan.android.libs.bitmap.Drawer;
import net.renvevan.android.libs.wallpaper.CropLayout;

/**
 * ===============================================================================
 * Fading in a bitmap on the screen canvas
 * ===============================================================================
 */
class FadeInFrameCallback implements Drawer
{
   final WallpaperDrawer drawer;
   private final BitmapHolder bitmap;
   private final CropLayout frame;
   /**
    * Opacity fraction; drawFrame clamps it to 0..1 and scales it by 255, so 0.4 becomes 102.
    */
   private final float alpha;


   FadeInFrameCallback(WallpaperDrawer drawer, BitmapHolder bitmap, CropLayout frame, float alpha)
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
