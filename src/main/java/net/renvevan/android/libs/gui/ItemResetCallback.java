package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.Preference;

/**
 * On any dialog result, copies labels from the preference back to the item.
 */
class ItemResetCallback implements DialogResultCallback {

  private final ClickItem item;

  private final Preference listener;

  ItemResetCallback(ClickItem item, Preference listener) {
    this.item = item;
    this.listener = listener;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    // Runs for both answers; selected is ignored.
    ClickItem.copyLabels(item, listener);
  }

}
