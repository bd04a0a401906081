/*
 * Applies one bulk select or deselect, in the background, to the images that the panel's query
 * returns. For each non-null item it saves an ImageItem to the wallpaper database when enable is
 * true and removes it when false. It posts throttled progress to the UI and stops early once
 * running turns false. At the end it sets the panel's resume flag and waits for the dialog to be
 * dismissed.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ProgressListener;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.Throttle;
import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.VariantArray;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.gui.GuiDialog;

class ImageSelectionTask implements ResultCallback {
    final ImageListPanel panel;
    private final Throttle throttle;
    private final boolean enable;
    private final ValueMonitor running;
    private final ProgressListener counter;
    private final GuiDialog view;

    ImageSelectionTask(final ImageListPanel panel, final Throttle throttle, final boolean enable, final ValueMonitor running, final ProgressListener counter, final GuiDialog view) {
        this.panel = panel;
        this.throttle = throttle;
        this.enable = enable;
        this.running = running;
        this.counter = counter;
        this.view = view;
    }

    @Override
    public void accept(final AbstractTaskContext cursor) {
        final WallpaperListDatabase editor = new WallpaperListDatabase(cursor.getContext());
        final VariantArray items = panel.queryImages(cursor.getConfig(), null);
        final int size = items.size();
        if (items.moveToFirst()) {
            int i = 0;
            do {
                // Progress is posted only when the throttle allows it, and await holds this loop
                // until the UI callback has reported i of size, e.g. 0 of 250 for the first item.
                if (throttle.tryAcquire()) {
                    cursor.scheduleTask(new ProgressUpdater(this, counter, i, size)).await();
                }
                final VariantObject item = items.getObject(0);
                if (item != null) {
                    final ImageEntry ie = new ImageEntry(panel, item);
                    if (enable) {
                        ie.toImageItem().saveToDatabase(editor);
                    } else {
                        ie.toImageItem().removeFromDatabase(editor);
                    }
                }
                i++;
            } while (((Boolean) running.get()) && items.moveToNext());
        }
        // This is set whether the loop ran to the end or was stopped.
        panel.resumeFlag.set(true);
        cursor.scheduleTask(new DismissDialogListener(this, view)).await();
    }
}
