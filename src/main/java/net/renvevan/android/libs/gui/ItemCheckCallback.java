/*
 * Handles the answer to a confirmation about toggling a checkable item. On yes, the item's checked
 * state is flipped with PROGRAM as the source; on no, the stored checked value is persisted and
 * the item's labels are copied again from the label source.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.BooleanPreference;
import net.renvevan.android.libs.preference.Preference;

class ItemCheckCallback implements ChoiceHandler {

  private final Preference labelSource;

  private final boolean checked;

  private final ClickItem item;

  private final BooleanPreference preference;

  ItemCheckCallback(ClickItem item, boolean checked,
      BooleanPreference preference, Preference labelSource) {
    this.item = item;
    this.checked = checked;
    this.preference = preference;
    this.labelSource = labelSource;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    if (selected) {
      item.setCheckedState(!checked, ChangeSource.PROGRAM);
    }
    else {
      preference.persist(checked);
      ClickItem.copyLabels(item, labelSource);
    }
  }

}
