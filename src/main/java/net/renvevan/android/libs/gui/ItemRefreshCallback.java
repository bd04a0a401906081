package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.Preference;

/**
 * Copies the preference's labels to the item on any result.
 */
class ItemRefreshCallback implements DialogResultCallback {

  private final ClickItem item;

  private final Preference listener;

  ItemRefreshCallback(ClickItem item, Preference listener) {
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
