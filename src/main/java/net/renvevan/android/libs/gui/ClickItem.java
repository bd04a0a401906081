/*
 * Builds a clickable row entirely in code: a hidden icon, a vertical pair of labels weighted to
 * take the free width, and a check box that stays hidden until a checked state is first set. The
 * row is its own click listener. Clicks on a disabled row are dropped. On a check row a click
 * toggles the box, and on any other row it reports a plain click. Either way the event goes
 * through report to the one ItemEventListener. bindItem ties a row to a Preference by copying its
 * labels, seeding its check state and attaching a PreferenceClickListener.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renvevan.android.libs.preference.BooleanPreference;
import net.renvevan.android.libs.preference.Preference;

/**
 * A clickable row: optional icon, title, optional subtitle and, once it has a checked state, a
 * check box. Clicks and check changes go to its ItemEventListener. A title given in the layout
 * (android:text) stays until a preference gives one.
 */
public class ClickItem extends LinearLayout implements View.OnClickListener {

  private final ImageView icon;

  private final TextView title;

  private final TextView subtitle;

  private final CheckBox check;

  private ItemEventListener listener;

  public ClickItem(Context context) {
    this(context, null);
  }

  public ClickItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setClickable(true);
    setOnClickListener(this);
    // Converts 8 dp to pixels for the current screen density; at density 2.0 this gives 16 px on
    // every side.
    final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
        context.getResources().getDisplayMetrics());
    setPadding(padding, padding, padding, padding);
    icon = new ImageView(context);
    icon.setVisibility(GONE);
    addView(icon);
    final LinearLayout labels = new LinearLayout(context);
    labels.setOrientation(VERTICAL);
    title = new TextView(context);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    subtitle = new TextView(context);
    subtitle.setVisibility(GONE);
    labels.addView(title);
    labels.addView(subtitle);
    // A width of 0 with weight 1 gives the labels whatever width is left after the icon and the
    // check box.
    addView(labels, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    check = new CheckBox(context);
    // The box takes neither taps nor focus, so a tap lands on the row, and onClick both toggles
    // the box and reports the change.
    check.setClickable(false);
    check.setFocusable(false);
    check.setVisibility(GONE);
    addView(check);
    if (attrs != null) {
      // Reads only android:text from the layout. A missing attribute yields null, which leaves the
      // title empty.
      final TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
      setTitle(a.getText(0));
      // A TypedArray has to be recycled after use.
      a.recycle();
    }
  }

  /**
   * Shows the preference's labels and keeps the row in step with it: a BooleanPreference becomes
   * a check row, a ChoicePreference opens its choice dialog on a click.
   */
  public static void bindItem(ViewFinder views, Preference preference) {
    final ClickItem item = views.findClickItem(preference.getLayoutId());
    copyLabels(item, preference);
    if (preference instanceof BooleanPreference) {
      // The state is set before the new listener is attached, so this program-side change is not
      // reported to that listener.
      item.setCheckedState(((BooleanPreference) preference).isSaved(), ChangeSource.PROGRAM);
    }
    item.setListener(new PreferenceClickListener(preference));
  }

  public static void copyLabels(ClickItem item, Preference preference) {
    final String text = preference.getTitle();
    // A null title keeps the current text, such as the one given in the layout.
    if (text != null) {
      item.setTitle(text);
    }
    // A null summary also hides the subtitle (see setSubtitle).
    item.setSubtitle(preference.getSummary());
  }

  public void setTitle(CharSequence text) {
    title.setText(text);
  }

  public void setSubtitle(CharSequence text) {
    subtitle.setText(text);
    subtitle.setVisibility(text == null ? GONE : VISIBLE);
  }

  public void setListener(ItemEventListener listener) {
    this.listener = listener;
  }

  public void setIconResource(int resId) {
    icon.setImageResource(resId);
    // The icon stays hidden until an image is given.
    icon.setVisibility(VISIBLE);
  }

  public void setIconBitmap(Bitmap bitmap) {
    icon.setImageBitmap(bitmap);
    icon.setVisibility(VISIBLE);
  }

  public void setIconSize(int width, int height) {
    icon.setLayoutParams(new LayoutParams(width, height));
  }

  /**
   * Makes the row a check row and reports the new state to the listener.
   */
  public void setCheckedState(boolean checked, ChangeSource source) {
    // Once shown, the box stays visible, because nothing in this class hides it again. From then
    // on clicks toggle it instead of reporting a plain click.
    check.setVisibility(VISIBLE);
    check.setChecked(checked);
    // The state is reported even when it did not change. The source lets the listener tell a user
    // toggle from a program one.
    report(checked ? ItemEventType.CLICKED_OR_CHECKED : ItemEventType.UNCHECKED, source);
  }

  /** {@inheritDoc} */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    title.setEnabled(enabled);
    subtitle.setEnabled(enabled);
    check.setEnabled(enabled);
  }

  public void setActive(boolean active) {
    setEnabled(active);
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View view) {
    // The row stays clickable while disabled, so this guard is what drops such clicks.
    if (!isEnabled()) {
      return;
    }
    // A visible check box is what marks a check row.
    if (check.getVisibility() == VISIBLE) {
      setCheckedState(!check.isChecked(), ChangeSource.USER);
    } else {
      report(ItemEventType.CLICKED_OR_CHECKED, ChangeSource.USER);
    }
  }

  private void report(ItemEventType type, ChangeSource source) {
    // With no listener set, events are silently dropped.
    if (listener != null) {
      listener.onItemEvent(this, type, new ChangeEvent(source));
    }
  }

}
