/*
 * Supplies image data either from a content uri through DbProvider or from a plain file path, the
 * context being null exactly in path mode. Streams are opened on demand and closed through
 * closeStream, while orientation and upright size are computed once and cached.
 */
package net.renvevan.android.libs.bitmap;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

import net.renvevan.android.libs.DbProvider;
import net.renvevan.android.libs.UriFile;
import net.renvevan.android.libs.geometry.SizeI;

// Description:
//   An implementation of |InputStreamSource|.
//   - Given either |Context| and |Uri| or a file path, provides a stream to decode it.
//   - Caches the orientation and the size of the bitmap once read.
//
public final class ImageSource implements InputStreamSource {

    private final Context context;
    private final Uri uri;
    private final String path;

    private Integer orientation;
    private SizeI size;
    /**
     * Holds the most recently opened stream, so closeStream closes only that one; opening twice
     * without closing leaves the earlier stream open.
     */
    private InputStream stream;

    public ImageSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        this.path = null;
    }

    public ImageSource(String path) {
        this.context = null;
        this.uri = null;
        this.path = path;
    }

    @Override
    public InputStream openStream() {
        InputStream result;
        try {
            stream = result = (context == null
                ? new FileInputStream(path)
                : DbProvider.openStream(context, uri));
        } catch (Throwable e) {
            // On failure the field keeps its previous stream and the caller gets null.
            result = null;
        }
        return result;
    }

    public void closeStream() {
        try {
            // Errors, including having no stream open, are swallowed.
            stream.close();
            stream = null;
        } catch (Throwable e) { }
    }

    public int orientation() {
        if (orientation == null) {
            orientation = (context == null
                ? BitmapUtils.readOrientation(path)
                : BitmapUtils.readOrientation(context, uri));
        }
        return orientation;
    }

    public boolean needsRotation() {
        return BitmapUtils.needsRotation(orientation());
    }

    public SizeI size() {
        if (size == null) {
            size = BitmapUtils.decodeBounds(this);
            closeStream();
            // Quarter-turn orientations swap the sides so the size is upright, e.g. raw 4000x3000
            // with a 90-degree tag becomes 3000x4000.
            if (needsRotation()) {
                size = size.transposed();
            }
        }
        return size;
    }

    public UriFile toUriFile() {
        return context == null ? new UriFile(path) : new UriFile(context, uri);
    }
}
