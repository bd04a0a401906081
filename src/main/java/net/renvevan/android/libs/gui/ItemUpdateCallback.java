/*
 * Dialog result callback that, whatever the outcome, copies labels from the preference onto the
 * item via ClickItem.copyLabels.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.Preference;

class ItemUpdateCallback implements DialogResultCallback {

  private final ClickItem item;

  private final Preference preference;

  ItemUpdateCallback(ClickItem item, Preference preference) {
    this.item = item;
    this.preference = preference;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    ClickItem.copyLabels(item, preference);
  }

}
