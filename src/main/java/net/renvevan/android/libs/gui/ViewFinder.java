/*
 * Wraps one root view and looks views up under it by id, casting each to the type the caller asks
 * for. A lookup returns null when no view has the id.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Looks up the views of one content view by id; the root is where a screen adds its banner.
 */
public final class ViewFinder {
  private final View root;

  public ViewFinder(View root) {
    this.root = root;
  }

  public Context getContext() {
    return root.getContext();
  }

  public ViewGroup getRootView() {
    // The cast requires the root to be a ViewGroup.
    return (ViewGroup) root;
  }

  public View findView(int id) {
    return root.findViewById(id);
  }

  public ClickItem findClickItem(int id) {
    // Casting a missing view gives null. A view of another type throws ClassCastException.
    return (ClickItem) findView(id);
  }

  public ListItem findListView(int id) {
    return (ListItem) findView(id);
  }

  public TextView findTextView(int id) {
    return (TextView) findView(id);
  }

  public LinearLayout findLinearLayout(int id) {
    return (LinearLayout) findView(id);
  }

  public void setOnClickListener(ItemEventListener listener, int id) {
    // The id has to name a ClickItem under the root, since the listener is set on the found view
    // directly.
    findClickItem(id).setListener(listener);
  }
}
