/*
 * Sets the running monitor to false on any dialog result, whatever the result. ImageSelectionTask
 * tests its monitor after each item and stops once it reads false.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.ValueMonitor;
import net.renvevan.android.libs.gui.DialogResultCallback;
import net.renvevan.android.libs.gui.GuiDialog;

class ImageListCheckListener implements DialogResultCallback {
    final ImageListPanel panel;
    private final ValueMonitor running;

 ImageListCheckListener(final ImageListPanel panel, final ValueMonitor running) {
    this.panel = panel;
    this.running = running;
}

    @Override
    public void onResult(GuiDialog dialog, boolean result) {
        running.set(Boolean.FALSE);
    }
}
