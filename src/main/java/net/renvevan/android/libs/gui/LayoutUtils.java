/*
 * Static helpers that inflate the package's small layouts into views, wrap a view in a centring
 * container, and make layout parameters. Inflation goes through inflateOrNull. Each create method
 * casts its result to the type its layout is expected to have as root.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Builds the package's small views from its layouts (LayoutIds) and makes layout parameters.
 */
public final class LayoutUtils {

  public static View inflateOrNull(Context context, int layoutId) {
    // The view is inflated with no parent, so layout parameters come from the caller or a later
    // addView.
    try {
      return LayoutInflater.from(context).inflate(layoutId, null);
    } catch (Throwable e) {
      // Any failure, including a missing resource or a bad layout, returns null instead of
      // throwing, so callers receive null.
      return null;
    }
  }

  public static ProgressBar createHorizontalProgressBar(Context context) {
    return (ProgressBar) inflateOrNull(context, LayoutIds.libs_progressbar_horizontal);
  }

  public static ProgressBar createRoundProgressBar(Context context) {
    return (ProgressBar) inflateOrNull(context, LayoutIds.libs_progressbar_round);
  }

  public static ClickItem createClickItem(Context context) {
    return (ClickItem) inflateOrNull(context, LayoutIds.libs_clickitem);
  }

  /**
   * Puts the view in the middle of a container that fills the width; the view keeps its size.
   */
  public static View wrapCentered(Context context, View view) {
    // The view keeps its own size in both directions, and the container's layout does the
    // centring.
    return wrap(context, LayoutIds.libs_centering, view,
        newViewParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * Like wrapCentered, but the view is stretched to the container's width.
   */
  public static View wrapCenteredFill(Context context, View view) {
    return wrap(context, LayoutIds.libs_centering_fill, view,
        newViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private static View wrap(Context context, int layoutId, View view, ViewGroup.LayoutParams params) {
    // The wrapper layout must contain a ViewGroup with the centring container id. The view is
    // added there with the given params, and the wrapper itself is returned.
    final View wrapper = inflateOrNull(context, layoutId);
    ((ViewGroup) wrapper.findViewById(CenteringIds.libs_centering_container)).addView(view, params);
    return wrapper;
  }

  public static LinearLayout.LayoutParams newLinearLayoutParams(int width, int height) {
    return new LinearLayout.LayoutParams(width, height);
  }

  public static LinearLayout.LayoutParams createFillParams() {
    // Fills the parent's width and wraps the content's height.
    return newLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
  }

  public static ViewGroup.LayoutParams newViewParams(int width, int height) {
    return new ViewGroup.LayoutParams(width, height);
  }
}
