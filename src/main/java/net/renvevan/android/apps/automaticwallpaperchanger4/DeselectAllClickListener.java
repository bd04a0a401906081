/*
 * On click, runs the image list panel's bulk action with false, the counterpart of
 * SelectAllClickListener, which passes true.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.view.View;

class DeselectAllClickListener implements View.OnClickListener {
    final ImageListPanel panel;

 DeselectAllClickListener(final ImageListPanel panel) {
    this.panel = panel;
}

    @Override
    public void onClick(final View v) {
        panel.runBulkAction(false);
    }
}
