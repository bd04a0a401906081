package net.renvevan.android.libs.gui;

import android.content.DialogInterface;

/**
 * Passes a yes or no answer on to a ChoiceHandler.
 */
final class ChoiceDialogListener implements DialogInterface.OnClickListener {

  private final ChoiceHandler handler;

  ChoiceDialogListener(ChoiceHandler handler) {
    this.handler = handler;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the positive button means yes, and no cancel listener is registered here.
    handler.onResult((GuiDialog) dialog, which == DialogInterface.BUTTON_POSITIVE);
  }

}
