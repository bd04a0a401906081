/*
 * On click, runs the image list panel's bulk action with true, the counterpart of
 * DeselectAllClickListener, which passes false.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final ImageListPanel panel;

 SelectAllClickListener(final ImageListPanel panel) {
    this.panel = panel;
}

    @Override
    public void onClick(final View v) {
        panel.runBulkAction(true);
    }
}
