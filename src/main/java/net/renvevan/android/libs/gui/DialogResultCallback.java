/*
 * Receives the dialog and a boolean outcome reported by its handlers.
 */
package net.renvevan.android.libs.gui;

public interface DialogResultCallback {

  void onResult(GuiDialog dialog, boolean selected);

}
