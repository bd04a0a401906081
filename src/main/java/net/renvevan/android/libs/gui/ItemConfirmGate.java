/*
 * Gate for choice-preference choices: a confirmation item for the chosen index brings up a yes/no
 * dialog whose answer goes to the listener; otherwise the choice is approved right away.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.ChoicePreference;
import net.renvevan.android.libs.preference.PreferenceItem;

class ItemConfirmGate implements CheckGate {

  private final ChoicePreference source;

  ItemConfirmGate(ChoicePreference source) {
    this.source = source;
  }

  /** {@inheritDoc} */
  @Override
  public void requestCheck(BooleanCallback listener, int selectedIndex, int beforeIndex) {
    final PreferenceItem item = source.createItem(selectedIndex);
    if (item != null) {
      DialogFactory.createConfirmDialog(new ItemConfirmCallback(this, listener), item).show();
    }
    else {
      listener.onResult(true);
    }
  }

}
