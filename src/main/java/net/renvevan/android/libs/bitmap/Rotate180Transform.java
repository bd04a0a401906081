/*
 * Produces a copy of a bitmap turned half a turn, drawn into a new ARGB_8888 bitmap of the same
 * size.
 */
package net.renvevan.android.libs.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.renvevan.android.libs.geometry.SizeI;

public final class Rotate180Transform extends BitmapTransform {

    @Override
    protected Bitmap transform(Bitmap source) {
        Bitmap result = null;
        SizeI sourceSize = BitmapUtils.sizeOf(source);
        if (sourceSize != null) {
            result = Bitmap.createBitmap(sourceSize.width, sourceSize.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.rotate(180.0f);
            // A 180-degree canvas rotation maps (x, y) to (-x, -y), so drawing at (-w, -h) lands
            // the image back in the visible area.
            canvas.drawBitmap(source, -sourceSize.width, -sourceSize.height, null);
        }
        return result;
    }
}
