/*
 * Dialog result callback that, for either outcome, copies the preference's labels onto the item
 * with ClickItem.copyLabels.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.Preference;

class ItemResetCallback implements DialogResultCallback {

  private final ClickItem item;

  private final Preference preference;

  ItemResetCallback(ClickItem item, Preference preference) {
    this.item = item;
    this.preference = preference;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    ClickItem.copyLabels(item, preference);
  }

}
