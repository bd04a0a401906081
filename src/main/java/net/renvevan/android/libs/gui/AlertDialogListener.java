package net.renvevan.android.libs.gui;

/**
 * Passes a choice dialog's OK button and cancel on to its AlertHandler, which also decides on
 * each pick.
 */
final class AlertDialogListener extends ConfirmDialogListener {

  /**
   * The same handler the superclass holds, kept here with its AlertHandler type.
   */
  final AlertHandler target;

  AlertDialogListener(AlertHandler target) {
    super(target);
    this.target = target;
  }

}
