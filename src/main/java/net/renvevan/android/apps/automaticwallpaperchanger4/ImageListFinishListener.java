/*
 * Closes the image list panel when the view it listens to is clicked, by calling the panel's
 * finish.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.view.View;

class ImageListFinishListener implements View.OnClickListener {
    final ImageListPanel panel;

 ImageListFinishListener(final ImageListPanel panel) {
    this.panel = panel;
}

    @Override
    public void onClick(final View v) {
        panel.finish();
    }
}
