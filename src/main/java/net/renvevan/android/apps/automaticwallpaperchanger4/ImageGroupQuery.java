/*
 * Scans the device's image buckets in the background and fills the config panel's group list.
 * accept first waits for QueryStartListener to clear the list and install a progress view. It then
 * scans internal storage and after that external storage, with ImageGroupQueryHandler supplying
 * each bucket's ImageGroup. Only when both scans return true are the entries stored in the panel's
 * groups, and it then waits for GroupListCallback to draw them.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.provider.MediaStore;
import android.widget.LinearLayout;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ProgressListener;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.tally.Tally;

final class ImageGroupQuery implements ResultCallback {
    final ConfigPanel panel;
    final boolean showAll;
    final WallpaperState wallpaperState;

    ImageGroupQuery(final ConfigPanel panel, final boolean showAll) {
        this.panel = panel;
        this.showAll = showAll;
        this.wallpaperState = new WallpaperState(panel.getContext());
    }

    /**
     * A query counts as current only while its task runs and its showAll still equals the saved
     * option, so a toggle made during a scan makes an older query report false.
     */
    boolean matchesOption(final AbstractTaskContext cursor) {
        return cursor.isRunning() && showAll == wallpaperState.getCountSelectedItem().isSaved();
    }

    @Override
    public void accept(final AbstractTaskContext cursor) {
        if (matchesOption(cursor)) {
            final Tally tally = new Tally("bucket_display_name", "bucket_id", "_data");
            // The progress listener is created inside the scheduled callback, so it comes back
            // through this one-element array and is filled in once await returns.
            final ProgressListener[] progressArray = new ProgressListener[1];
            final LinearLayout layout = panel.views().findLinearLayout(R.id.cfg_image_list);
            cursor.scheduleTask(
                    new QueryStartListener(this, layout, cursor, progressArray)
            ).await();
            tally.load(cursor.getContext(), MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            tally.load(cursor.getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            final int[] count = new int[1];
            final boolean[] external = new boolean[1];
            final WallpaperListDatabase editor = new WallpaperListDatabase(panel.getContext());
            final ImageGroupQueryHandler extractor = new ImageGroupQueryHandler(this, cursor, external, editor);
            // The handler reads this flag through the shared array, so setting it to true between
            // the two scans tags each new bucket and key with the storage it came from.
            external[0] = false;
            // Each stage continues only if the scan before it returned true. Otherwise nothing is
            // published and groups stays null.
            if (tally.scan(extractor, cursor, progressArray[0], count, MediaStore.Images.Media.INTERNAL_CONTENT_URI)) {
                external[0] = true;
                if (tally.scan(extractor, cursor, progressArray[0], count, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    panel.groups.set(tally.toArray());
                    cursor.scheduleTask(
                            new GroupListCallback(this, layout, tally)
                    ).await();
                }
            }
        }
    }
}
