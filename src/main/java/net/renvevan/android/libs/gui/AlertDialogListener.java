package net.renvevan.android.libs.gui;

import android.content.DialogInterface;

/**
 * Passes a choice dialog's OK button and cancel on to its AlertHandler.
 */
final class AlertDialogListener implements DialogInterface.OnClickListener,
    DialogInterface.OnCancelListener {
  final AlertHandler target;

  AlertDialogListener(AlertHandler target) {
    this.target = target;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    target.onResult((GuiDialog) dialog, which == DialogInterface.BUTTON_POSITIVE);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    target.onResult((GuiDialog) dialog, false);
  }
}
