/*
 * ProgressPanel with a dismiss hook: under the panel's lock, dismiss marks it dismissed and then
 * calls the subclass's onReset.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;

public abstract class ProgressPanelBase extends ProgressPanel {

  private boolean dismissed;

  public ProgressPanelBase(Context context) {
    super(context);
  }

  protected abstract void onReset();

  protected final synchronized void dismiss() {
    dismissed = true;
    onReset();
  }

}
