/*
 * Gate for int-preference choices: a confirmation item for the chosen index brings up a yes/no
 * dialog whose answer reaches the listener; without one the choice is approved at once.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.IntPreference;
import net.renvevan.android.libs.preference.PreferenceItem;

class GroupConfirmGate implements CheckGate {

  private final IntPreference source;

  GroupConfirmGate(IntPreference source) {
    this.source = source;
  }

  /** {@inheritDoc} */
  @Override
  public void requestCheck(BooleanCallback listener, int selectedIndex, int beforeIndex) {
    final PreferenceItem item = source.createItem(selectedIndex);
    if (item != null) {
      DialogFactory.createConfirmDialog(new GroupConfirmCallback(this, listener), item).show();
    }
    else {
      listener.onResult(true);
    }
  }

}
