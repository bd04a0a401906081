/*
 * Single-choice handler for list dialogs: a selected row is offered to the dialog listener's
 * target, and only if it accepts does the callback hear of it and the dialog close.
 */
package net.renvevan.android.libs.gui;

class ListChoiceHandler extends SingleChoiceHandler {

  private final GuiDialog dialog;

  private final AlertDialogListener dialogListener;

  private final AlertHandler callback;

  ListChoiceHandler(CheckGate gate, int checkedIndex, AlertDialogListener dialogListener,
      GuiDialog dialog, AlertHandler callback) {
    super(gate, checkedIndex);
    this.dialogListener = dialogListener;
    this.dialog = dialog;
    this.callback = callback;
  }

  /** {@inheritDoc} */
  @Override
  public void onSelected(int index) {
    // With no target or a refused index the dialog stays open, and the new radio button stays
    // checked.
    if (dialogListener.target == null || !dialogListener.target.canSelect(dialog, index)) {
      return;
    }
    callback.onResult(dialog, false);
    dialog.dismiss();
  }

}
