/*
 * Decodes images from an ImageSource into bitmaps, subsampling toward a Resizer's target, rotating
 * upright by EXIF orientation, scaling to the exact target and then running caller transforms in
 * order. Failures yield null rather than exceptions.
 */
package net.renvevan.android.libs.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;

import net.renvevan.android.libs.DbProvider;
import net.renvevan.android.libs.FileLockGuard;
import net.renvevan.android.libs.geometry.SizeI;

public class BitmapUtils {

    /**
     * Returns -1 when the uri cannot be resolved to a file.
     */
    public static int readOrientation(Context context, Uri uri) {
        Uri fileUri = DbProvider.resolveFilePath(context, uri);
        return fileUri == null ? -1 : readOrientation(fileUri.toString());
    }
 
    public static int readOrientation(String path) {
        // The one-element array lets OrientationReader pass its value out; -1 is returned when
        // tryLockAndRun reports false.
        int[] res = new int[]{ -1 };
        return FileLockGuard.tryLockAndRun(new OrientationReader(res, path), new File(path))
            ? res[0] : -1;
    }
    
    public static Bitmap applyTransforms(Bitmap source, BitmapTransform... transforms) {
        Bitmap result;
        try {
            if (transforms == null || transforms.length <= 0) {
                result = source;
            } else {
                result = source;
                // Null entries are skipped; each apply recycles the previous bitmap when it
                // returns a new one.
                for (BitmapTransform t : transforms) {
                    if (t != null) {
                        result = t.apply(result);
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable, including running out of memory, makes the whole chain return null.
            result = null;
        }
        return result;
    }
    
    /**
     * Decodes with subsampling, applies the EXIF orientation, scales exactly to the resizer's
     * bound, then runs the extra transforms. Any failure closes the stream and returns null.
     */
    public static Bitmap decode(ImageSource source, Resizer resizer, BitmapTransform... transforms) {
        Bitmap result = null;
        try {
            SizeI bound;

            if (resizer == null) {
                bound = null;
            } else {
                // size() opens and closes its own stream, so it is called before the decode stream
                // is opened; later calls use the cached value.
                bound = resizer.resize(source.size());
            }
            Bitmap decoded;
            if (bound != null) {
                // Subsample while decoding to get close to the target size
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Example: a 4000x3000 source with a 1000x500 bound gives min(4, 6) = 4; a bound
                // larger than the source gives 0, which the decoder treats as 1.
                o.inSampleSize = Math.min(
                    source.size().width / bound.width,
                    source.size().height / bound.height);
                decoded = BitmapFactory.decodeStream(source.openStream(), null, o);
            } else {
                decoded = BitmapFactory.decodeStream(source.openStream(), null, null);
            }
            // ImageSource remembers the last opened stream, so this closes the one just decoded.
            source.closeStream();
        
            if (decoded != null) {
                Bitmap transformed = applyTransforms(decoded, new OrientationTransform(source.orientation()));
                // Subsampling only gets near the bound, so an exact scale follows when either side
                // differs, and the intermediate bitmap is recycled.
                if (bound != null
                    && (transformed.getWidth() != bound.width || transformed.getHeight() != bound.height))
                {
                    Bitmap prev = transformed;
                    transformed = Bitmap.createScaledBitmap(transformed, bound.width, bound.height, resizer.filter);
                    prev.recycle();
                }
                result = applyTransforms(transformed, transforms);
            }  
        } catch (Throwable e) {
            source.closeStream();
        }
        return result;
    }
    
    public static SizeI sizeOf(Bitmap source) {
        return source == null
            ? new SizeI(0, 0) : new SizeI(source.getWidth(), source.getHeight());
    }
    
    public static SizeI decodeBounds(InputStreamSource source) {
        SizeI result = null;
        try {
            if (source == null) {
                result = new SizeI(0, 0);
            } else {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Only fills outWidth and outHeight without allocating pixels; the caller closes
                // the stream.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(source.openStream(), null, o);
                result = new SizeI(o.outWidth, o.outHeight);
            }
        } catch (Throwable e) { }
        return result;
    }

    public static boolean needsRotation(int orientation) {
        // Only the 90 and 270 values count; every other value, including -1, returns false.
        return orientation == ExifInterface.ORIENTATION_ROTATE_90
            || orientation == ExifInterface.ORIENTATION_ROTATE_270;
    }
}
