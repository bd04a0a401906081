/*
 * Gate for list-preference choices: when the preference supplies a confirmation item for the
 * chosen index, a yes/no dialog is shown and its answer reaches the listener; otherwise the choice
 * is approved at once.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.ListPreference;
import net.renvevan.android.libs.preference.PreferenceItem;

class CollectionConfirmGate implements CheckGate {

  private final ListPreference source;

  CollectionConfirmGate(ListPreference source) {
    this.source = source;
  }

  /** {@inheritDoc} */
  @Override
  public void requestCheck(BooleanCallback listener, int selectedIndex, int beforeIndex) {
    final PreferenceItem item = source.createItem(selectedIndex);
    if (item != null) {
      DialogFactory.createConfirmDialog(new CollectionConfirmCallback(this, listener), item).show();
    }
    else {
      listener.onResult(true);
    }
  }

}
