/*
 * Produces a bitmap turned a quarter turn counter-clockwise, drawn into a new ARGB_8888 bitmap
 * with width and height swapped.
 */
package net.renvevan.android.libs.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.renvevan.android.libs.geometry.SizeI;

public final class Rotate270Transform extends BitmapTransform {

    @Override
    protected Bitmap transform(Bitmap source) {
        Bitmap result = null;
        SizeI sourceSize = BitmapUtils.sizeOf(source);
        if (sourceSize != null) {
            result = Bitmap.createBitmap(sourceSize.height, sourceSize.width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.rotate(270.0f);
            // The 270-degree rotation maps (x, y) to (y, -x); drawing at (-w, 0) sends each source
            // point to (y, w - x), inside the h-by-w result.
            canvas.drawBitmap(source, -sourceSize.width, 0, null);
        }
        return result;
    }
}
