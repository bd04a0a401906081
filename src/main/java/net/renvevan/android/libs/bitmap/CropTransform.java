/*
 * Cuts a fixed rectangle out of a bitmap; the rectangle must lie inside the source, since its
 * left, top, width and height go straight to Bitmap.createBitmap.
 */
package net.renvevan.android.libs.bitmap;

import android.graphics.Bitmap;
import android.graphics.Rect;

import net.renvevan.android.libs.geometry.SizeI;

public final class CropTransform extends BitmapTransform {
    
    private final Rect cropRect;
    
    public CropTransform(Rect cropRect) {
        this.cropRect = cropRect;
    }

    @Override
    protected Bitmap transform(Bitmap source) {
        SizeI sourceSize = BitmapUtils.sizeOf(source);
        Bitmap result;
        if (sourceSize == null) {
            result = null;
        } else if (cropRect.left ==0
            && cropRect.top == 0
            && cropRect.width() == sourceSize.width
            && cropRect.height() == sourceSize.height)
        {
            result = source;
        } else {
            result = Bitmap.createBitmap(source, cropRect.left, cropRect.top,
                cropRect.width(), cropRect.height());
        }
        return result;
    }
}
