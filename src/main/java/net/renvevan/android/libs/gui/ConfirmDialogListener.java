/*
 * Turns a dialog's button press or cancel into one yes-or-no result for a DialogResultCallback.
 */
package net.renvevan.android.libs.gui;

import android.content.DialogInterface;

/**
 * Passes a dialog's button and cancel on to a DialogResultCallback.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {

  private final DialogResultCallback callback;

  ConfirmDialogListener(DialogResultCallback callback) {
    this.callback = callback;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the positive button counts as yes; the negative and neutral buttons both give false.
    callback.onResult((GuiDialog) dialog, which == DialogInterface.BUTTON_POSITIVE);
  }

  /** {@inheritDoc} */
  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancelling, such as with back or an outside touch, is reported like a no.
    callback.onResult((GuiDialog) dialog, false);
  }

}
