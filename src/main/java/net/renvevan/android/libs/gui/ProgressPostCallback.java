package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.ResultCallback;

/**
 * Shows one progress update of a ProgressTask on the UI thread.
 */
class ProgressPostCallback implements ResultCallback {

  private final ProgressTask panel;

  /**
   * Values are captured when posted, so the UI shows this update and not a later one.
   */
  private final long progress;

  private final long max;

  ProgressPostCallback(ProgressTask panel, long progress, long max) {
    this.panel = panel;
    this.progress = progress;
    this.max = max;
  }

  /** {@inheritDoc} */
  @Override
  public void accept(AbstractTaskContext context) {
    panel.showProgress(progress, max);
  }

}
