/*
 * Links a choice preference to its dialog: canSelect stores a tapped index through the
 * preference's selectIndex and returns whether that worked, and onResult passes the outcome to the
 * listener if there is one.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.ChoicePreference;

class ItemChoiceCallback implements AlertHandler {

  private final DialogResultCallback listener;

  private final ChoicePreference source;

  ItemChoiceCallback(DialogResultCallback listener, ChoicePreference source) {
    this.listener = listener;
    this.source = source;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    if (listener != null) {
      listener.onResult(dialog, selected);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean canSelect(GuiDialog dialog, int index) {
    return source.selectIndex(index);
  }

}
