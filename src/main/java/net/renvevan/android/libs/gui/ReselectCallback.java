/*
 * Completes a gated radio-button choice: on approval the button is checked with its listener
 * detached, so the check does not go back through the gate, and the owner then makes it the only
 * selection. A refusal leaves the button unchecked.
 */
package net.renvevan.android.libs.gui;

import android.widget.CompoundButton;

class ReselectCallback implements BooleanCallback {

  private final CompoundButton button;

  final SingleChoiceHandler owner;

  ReselectCallback(SingleChoiceHandler owner, CompoundButton button) {
    this.owner = owner;
    this.button = button;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(boolean result) {
    if (result) {
      button.setOnCheckedChangeListener(null);
      button.setChecked(true);
      button.setOnCheckedChangeListener(owner);
      owner.selectButton(button);
    }
  }

}
