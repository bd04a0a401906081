package net.renvevan.android.libs.bitmap;

import android.graphics.Bitmap;

/**
 * Subclasses may return the source itself. Otherwise apply recycles the input, so callers must not
 * use a bitmap passed in unless it is what came back.
 */
public abstract class BitmapTransform {
    
    // Description:
    //   Public entry point wrapping |transform|:
    //   1. it returns null when the source bitmap is null.
    //   2. it recycles the source when the transform produced a new bitmap.
    //
    public final Bitmap apply(Bitmap source) {
        Bitmap result;
        if (source == null) {
            result = null;
        } else {
            result = transform(source);
            // Recycle only on a new bitmap; recycling a returned source would hand out a dead
            // bitmap.
            if (result != source) {
                source.recycle();
            }
        }
        return result;
    }

    // Description:
    //   Produces the transformed bitmap; may return the source itself.
    //
    protected abstract Bitmap transform(Bitmap source);
}
