/*
 * Confirmation handler for an int preference that passes the yes or no answer to the waiting
 * callback; it keeps its creating gate.
 */
package net.renvevan.android.libs.gui;

class GroupConfirmCallback implements ChoiceHandler {

  private final BooleanCallback callback;

  final GroupConfirmGate gate;

  GroupConfirmCallback(GroupConfirmGate gate, BooleanCallback callback) {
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
