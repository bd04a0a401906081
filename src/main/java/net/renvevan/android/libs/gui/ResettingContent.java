/*
 * Progress panel whose reset writes null into the shared one-slot dialog array, dropping the
 * factory's dialog reference.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;

class ResettingContent extends ProgressPanelBase {

  private final GuiDialog[] dialogSlot;

  ResettingContent(Context context, GuiDialog[] dialogs) {
    super(context);
    this.dialogSlot = dialogs;
  }

  @Override
  protected void onReset() {
    dialogSlot[0] = null;
  }

}
