/*
 * Redraws the group list once both scans finish: ImageGroupQuery schedules it with the filled
 * tally, and accept clears the layout and has GroupItemAdder add one row per entry.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.widget.LinearLayout;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;
import net.renvevan.android.libs.gui.LayoutUtils;
import net.renvevan.android.libs.tally.Tally;

class GroupListCallback implements ResultCallback {
    final ImageGroupQuery query;
    private final LinearLayout layout;
    private final Tally tally;

    GroupListCallback(final ImageGroupQuery query, final LinearLayout layout, final Tally tally) {
        this.query = query;
        this.layout = layout;
        this.tally = tally;
    }

    /**
     * The id counter starts at 0 so each view id matches its position in tally.toArray() as stored
     * in groups.
     */
    @Override
    public void accept(final AbstractTaskContext cursor) {
        final LinearLayout.LayoutParams params = LayoutUtils.createFillParams();
        // A one-element array lets GroupItemAdder advance the id across visits, which a local int
        // could not.
        final int[] id = new int[1];
        // This also removes the progress view that QueryStartListener put in this layout.
        layout.removeAllViews();
        tally.forEachEntry(new GroupItemAdder(this, id, layout, params));
    }
}
