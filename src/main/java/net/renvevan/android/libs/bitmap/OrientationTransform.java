/*
 * Turns a bitmap upright according to an EXIF orientation value by delegating to the matching
 * quarter-turn or half-turn transform.
 */
package net.renvevan.android.libs.bitmap;

import android.graphics.Bitmap;
import android.media.ExifInterface;

public final class OrientationTransform extends BitmapTransform {

    private final int orientation;
    
    public OrientationTransform(int orientation) {
        this.orientation = orientation;
    }
    
    @Override
    protected Bitmap transform(Bitmap source) {
        Bitmap result;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            result = new Rotate90Transform().apply(source);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            result = new Rotate180Transform().apply(source);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            result = new Rotate270Transform().apply(source);
        } else {
            // Normal, flip and unknown values such as -1 return the source unchanged, so the
            // caller's apply keeps it.
            result = source;
        }
        return result;
    }
}
