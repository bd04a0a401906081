/*
 * Scales a bitmap to a fixed target size with filtering, ignoring aspect ratio.
 */
package net.renvevan.android.libs.bitmap;

import android.graphics.Bitmap;

import net.renvevan.android.libs.geometry.SizeI;

public final class ScaleTransform extends BitmapTransform {
    
    public ScaleTransform(SizeI size) {
        this.target = size;
    }

    private final SizeI target;
    private final boolean filter = true;
    
    @Override
    protected Bitmap transform(Bitmap source) {
        SizeI sourceSize = BitmapUtils.sizeOf(source);
        Bitmap result;
        if (sourceSize == null) {
            result = null;
        } else if (sourceSize.equals(target)) {
            result = source;
        } else {
            result = Bitmap.createScaledBitmap(source, target.width, target.height, filter);
        }
        return result;
    }
}
