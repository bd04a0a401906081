/*
 * Receives progress counts: the total size and the amount done so far.
 */
package net.renvevan.android.libs;

public interface ProgressListener {

    void onProgress(long totalSize, long progress);

}
