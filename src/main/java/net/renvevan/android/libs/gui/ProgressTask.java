package net.renvevan.android.libs.gui;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.Throttle;

/**
 * Progress panel fed from a worker thread: updates are passed to the UI thread, at most one per
 * interval milliseconds.
 */
public class ProgressTask extends ProgressPanel {

  private final AbstractTaskContext task;

  private final Throttle throttle;

  public ProgressTask(AbstractTaskContext task, long interval) {
    super(task.getContext());
    this.task = task;
    this.throttle = new Throttle(interval);
  }

  /** {@inheritDoc} */
  @Override
  public void onProgress(final long progress, final long max) {
    // Updates that come within the interval are dropped, not delayed.
    if (throttle.tryAcquire()) {
      task.scheduleTask(new ProgressPostCallback(this, progress, max)).enqueue();
    }
  }

  /**
   * Shows the progress on the panel; called on the UI thread.
   */
  void showProgress(long progress, long max) {
    // This goes past the override, which would only post the update again.
    super.onProgress(progress, max);
  }

}
