/*
 * Confirmation handler for a choice preference that passes the yes or no answer to the waiting
 * callback; it keeps its creating gate.
 */
package net.renvevan.android.libs.gui;

class ItemConfirmCallback implements ChoiceHandler {

  private final BooleanCallback callback;

  final ItemConfirmGate gate;

  ItemConfirmCallback(ItemConfirmGate gate, BooleanCallback callback) {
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
