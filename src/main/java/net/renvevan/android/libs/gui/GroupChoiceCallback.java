/*
 * Links an int preference to its choice dialog: canSelect stores a tapped index through the
 * preference's save and returns whether that worked, and onResult passes the outcome to an
 * optional listener.
 */
package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.preference.IntPreference;

class GroupChoiceCallback implements AlertHandler {

  private final DialogResultCallback listener;

  private final IntPreference source;

  GroupChoiceCallback(DialogResultCallback listener, IntPreference source) {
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
    return source.save(index);
  }

}
