/*
 * Dialog result callback that ignores the outcome and copies labels from the preference onto the
 * item through ClickItem.copyLabels.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.Preference;

class ItemRefreshCallback implements DialogResultCallback {

  private final ClickItem item;

  private final Preference preference;

  ItemRefreshCallback(ClickItem item, Preference preference) {
    this.item = item;
    this.preference = preference;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    ClickItem.copyLabels(item, preference);
  }

}
