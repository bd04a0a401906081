/*
 * Builds a vertical panel with an optional round spinner row and an optional progress row, where a
 * centered text sits over a horizontal bar, and updates that row as progress is reported.
 * createView clears the container and rebuilds it, choosing rows and their order from its flags.
 * onProgress writes the count as text and moves the bar. The same container, text view and bar are
 * reused on every rebuild.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.renvevan.android.libs.DisplayUtil;
import net.renvevan.android.libs.ProgressListener;

public class ProgressPanel implements ProgressListener {

  private final Context context;

  private final LinearLayout container;

  private final TextView messageView;

  private final ProgressBar progressBar;

  public ProgressPanel(Context context) {
    this.context = context;
    this.container = new LinearLayout(context);
    this.messageView = new TextView(context);
    this.progressBar = LayoutUtils.createHorizontalProgressBar(context);
  }

  private final void addSpinnerRow(LinearLayout.LayoutParams params) {
    container.addView(LayoutUtils.wrapCentered(context,
        LayoutUtils.createRoundProgressBar(context)), params);
  }

  private final void addProgressRow(LinearLayout.LayoutParams params) {
    final FrameLayout wrapper = new FrameLayout(context);
    // Adding 0.5 before truncating rounds the converted value to the nearest whole pixel; 26.25
    // becomes 26 and 26.5 becomes 27.
    final int padding = (int)(DisplayUtil.toPixels(context, 10.0f) + 0.5f);
    // Resets the text and the bar to 0 of 100, so a rebuilt panel starts empty.
    messageView.setText("");
    progressBar.setMax(100);
    progressBar.setProgress(0);
    progressBar.setPadding(padding, 0, padding, 0);
    // The FrameLayout stacks the text over the bar.
    wrapper.addView(LayoutUtils.wrapCenteredFill(context, progressBar));
    wrapper.addView(LayoutUtils.wrapCentered(context, messageView));
    container.addView(wrapper, params);
  }

  public final View createView(boolean useSpinner, boolean showProgress, boolean spinnerLast) {
    // Clearing first lets createView rebuild the panel from scratch.
    container.removeAllViews();
    container.setOrientation(LinearLayout.VERTICAL);
    // With neither flag set, the container is returned empty.
    if (useSpinner || showProgress) {
      final LinearLayout.LayoutParams params = LayoutUtils.newLinearLayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // For example (true, true, true) puts the progress row above the spinner, and (true, true,
      // false) puts the spinner first.
      if (spinnerLast) {
        if (showProgress) {
          addProgressRow(params);
        }
        if (useSpinner) {
          addSpinnerRow(params);
        }
      }
      else {
        if (useSpinner) {
          addSpinnerRow(params);
        }
        if (showProgress) {
          addProgressRow(params);
        }
      }
    }
    return container;
  }

  /** {@inheritDoc} */
  @Override
  public void onProgress(long progress, long max) {
    // Progress 5 of 20 shows as "5     /     20".
    messageView.setText(progress + "     /     " + max);
    // The long values are narrowed to int for the bar, keeping only their low 32 bits.
    if (progressBar.getMax() != max) {
      progressBar.setMax((int)max);
    }
    progressBar.setProgress((int)progress);
  }

}
