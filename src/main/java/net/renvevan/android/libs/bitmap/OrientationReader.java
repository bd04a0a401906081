/*
 * Reads the EXIF orientation tag of the file at a path into the first slot of a caller-supplied
 * array, storing -1 when the tag is absent.
 */
package net.renvevan.android.libs.bitmap;

import android.media.ExifInterface;

import java.io.IOException;

import net.renvevan.android.libs.IoTask;

class OrientationReader extends IoTask {

    private final int[] result;
    private final String path;
    
    OrientationReader(int[] result, String path) {
        this.result = result;
        this.path = path;
    }
    
    @Override
    public void run() throws IOException {
        result[0] = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
    }
}
