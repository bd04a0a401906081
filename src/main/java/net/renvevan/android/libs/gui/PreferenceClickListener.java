package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.BooleanPreference;
import net.renvevan.android.libs.preference.ChoicePreference;
import net.renvevan.android.libs.preference.Preference;

/**
 * Writes a check row's state to its BooleanPreference, or opens the choice dialog of a
 * ChoicePreference; the row's labels follow the stored value.
 */
final class PreferenceClickListener implements ItemEventListener {

  private final Preference preference;

  PreferenceClickListener(Preference preference) {
    this.preference = preference;
  }

  /** {@inheritDoc} */
  @Override
  public void onItemEvent(ClickItem item, ItemEventType type, ChangeEvent event) {
    // Other preference kinds are ignored.
    if (preference instanceof BooleanPreference) {
      ((BooleanPreference) preference).persist(ItemEventType.CLICKED_OR_CHECKED.equals(type));
      // Labels are read again after the write so the summary shows the new value.
      ClickItem.copyLabels(item, preference);
    } else if (preference instanceof ChoicePreference) {
      DialogFactory.createItemDialog(new ItemRefreshCallback(item, preference),
          (ChoicePreference) preference).show();
    }
  }

}
