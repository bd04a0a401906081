/*
 * Confirmation handler for a list preference that passes the yes or no answer straight to the
 * waiting callback; it also keeps the gate that created it.
 */
package net.renvevan.android.libs.gui;

class CollectionConfirmCallback implements ChoiceHandler {

  private final BooleanCallback callback;

  final CollectionConfirmGate gate;

  CollectionConfirmCallback(CollectionConfirmGate gate, BooleanCallback callback) {
    this.gate = gate;
    this.callback = callback;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    // A yes approves the choice.
    callback.onResult(selected);
  }

}
