/*
 * Links a list preference to its choice dialog: canSelect stores a tapped index through the
 * preference's setValueAt and returns whether that worked, and onResult passes the dialog outcome
 * on to the listener, which may be null.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.ListPreference;

class CollectionChoiceCallback implements AlertHandler {

  private final DialogResultCallback listener;

  private final ListPreference source;

  CollectionChoiceCallback(DialogResultCallback listener, ListPreference source) {
    this.listener = listener;
    this.source = source;
  }

  /** {@inheritDoc} */
  @Override
  public void onResult(GuiDialog dialog, boolean selected) {
    if (listener != null) {
      listener.onResult(dialog, selected);
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean canSelect(GuiDialog dialog, int index) {
    return source.setValueAt(index);
  }

}
