/*
 * Runs as the first step of a group scan, as a callback that ImageGroupQuery awaits. It replaces
 * the group list's contents with a progress view and hands the progress listener back through the
 * shared array.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.widget.LinearLayout;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ProgressListener;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.gui.LayoutUtils;
import net.renvevan.android.libs.gui.ProgressTask;

class QueryStartListener implements ResultCallback {
    final ImageGroupQuery query;
    private final LinearLayout layout;
    private final AbstractTaskContext cursor;
    private final ProgressListener[] progressArray;

    QueryStartListener(final ImageGroupQuery query, final LinearLayout layout, final AbstractTaskContext cursor, final ProgressListener[] progressArray) {
        this.query = query;
        this.layout = layout;
        this.cursor = cursor;
        this.progressArray = progressArray;
    }

    @Override
    public void accept(final AbstractTaskContext cursor) {
        // Clearing groups stops group clicks from indexing into the old list while loading.
        layout.removeAllViews();
        query.panel.groups.set(null);
        // The progress task is built on this.cursor, the scanning task's context, rather than on
        // the callback's own parameter.
        final ProgressTask progress = new ProgressTask(this.cursor, 500L);
        layout.addView(progress.createView(true, true, false), LayoutUtils.createFillParams());
        // ImageGroupQuery reads this slot only after its await returns, so it has to be filled
        // here.
        progressArray[0] = progress;
    }
}
