/*
 * Carries one progress snapshot from ImageSelectionTask's loop to a scheduled callback, which
 * reports index i out of size to the listener.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ProgressListener;
import net.renvevan.android.libs.ResultCallback;

class ProgressUpdater implements ResultCallback {
    final ImageSelectionTask task;
    private final ProgressListener counter;
    /**
     * i is copied when this is built, so the loop's later increments do not change this report.
     */
    private final int i;
    private final int size;

 ProgressUpdater(final ImageSelectionTask task, final ProgressListener counter, final int i, final int size) {
    this.task = task;
    this.counter = counter;
    this.i = i;
    this.size = size;
}

    @Override
    public void accept(final AbstractTaskContext cursor) {
        counter.onProgress(i, size);
    }
}
