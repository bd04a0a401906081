package net.renvevan.android.libs.bitmap;

import java.io.InputStream;

/**
 * Supplies the image data as streams, so a source can be read more than once.
 */
public interface InputStreamSource {
    
    // Description:
    //   Opens a new stream on each call. It is called once to read the
    //   image bounds and again to decode the image itself.
    //
    InputStream openStream();
}
