/*
 * Closes the configuration panel when the view it listens to is clicked, by calling finish on the
 * panel.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ConfigPanel panel;

 FinishClickListener(final ConfigPanel panel) {
    this.panel = panel;
}

    @Override
    public void onClick(final View v) {
        panel.finish();
    }
}
