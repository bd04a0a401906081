/*
 * Renders each list row as one radio button and keeps a single one checked. Buttons are tracked in
 * a set; selecting one unchecks the tracked ones, records its id and reports it through
 * onSelected. With a gate, a user's check is undone at once and only reapplied through
 * ReselectCallback after the gate approves; without one it applies immediately. Row ids equal
 * positions, so checkedId is a list position.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import java.util.HashSet;
import java.util.Set;

public abstract class SingleChoiceHandler implements
    CompoundButton.OnCheckedChangeListener, ListViewHandler {

  /**
   * Raw set of the buttons treated as checked; after checkExclusively it holds just the new one.
   */
  private final Set selected = new HashSet();

  /**
   * Position of the checked row; it starts from the constructor value and selectButton updates it.
   */
  private int checkedId;

  private final CheckGate gate;

  public SingleChoiceHandler(CheckGate gate, int checkedId) {
    this.checkedId = checkedId;
    this.gate = gate;
  }

  private final CompoundButton trackButton(CompoundButton button) {
    selected.add(button);
    return button;
  }

  private final void checkExclusively(CompoundButton newButton) {
    for (Object o : selected) {
      ((CompoundButton)o).setChecked(false);
    }
    selected.clear();
    selected.add(newButton);
  }

  final void selectButton(CompoundButton button) {
    checkExclusively(button);
    // Choosing row 2 sets checkedId to 2 before onSelected(2) runs.
    onSelected(checkedId = button.getId());
  }

  /** {@inheritDoc} */
  @Override
  public final View createView(Context context, AbsListView.LayoutParams params) {
    final FrameLayout layout = new FrameLayout(context);
    layout.setLayoutParams(params);
    return layout;
  }

  /** {@inheritDoc} */
  @Override
  public final void onScrollState(int scrollState) { }

  /** {@inheritDoc} */
  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) { }

  /** {@inheritDoc} */
  @Override
  public final void bindView(View view, int position, ListEntry entry) {
    // The view and button ids are the position, so onCheckedChanged can recover the row index with
    // getId.
    view.setId(position);
    final FrameLayout layout = (FrameLayout)view;
    // Recycled rows are emptied and get a new button on each bind.
    layout.removeAllViews();
    final RadioButton button = new RadioButton(view.getContext());
    button.setId(position);
    button.setText((CharSequence)entry.label);
    button.setFocusable(false);
    if (checkedId == position) {
      // Checked before the listener is attached, so binding does not trigger a selection.
      trackButton(button).setChecked(true);
    }
    button.setOnCheckedChangeListener(this);
    layout.addView(button);
  }

  public abstract void onSelected(int selectedIndex);

  /** {@inheritDoc} */
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      if (gate == null) {
        selectButton(buttonView);
      }
      else {
        // Unchecking here calls this method again with false, which is ignored; tapping row 3
        // while row 1 is checked asks the gate with 3 and 1.
        buttonView.setChecked(false);
        gate.requestCheck(new ReselectCallback(this, buttonView), buttonView.getId(), checkedId);
      }
    }
  }

}
