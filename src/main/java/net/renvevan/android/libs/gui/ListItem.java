package net.renvevan.android.libs.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose rows come from an ItemProvider and are built and bound by a ListViewHandler.
 */
public class ListItem extends ListView {
  ItemProvider dataSource;
  ListViewHandler handler;

  public ListItem(Context context) {
    super(context);
  }

  public ListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Must run before refresh, which needs the adapter set here.
   */
  public ListItem setup(ItemProvider dataSource, ListViewHandler handler) {
    this.dataSource = dataSource;
    this.handler = handler;
    // One adapter serves both as the list's adapter and as its scroll listener.
    final ListItemAdapter adapter = new ListItemAdapter(this);
    setAdapter(adapter);
    setOnScrollListener(adapter);
    return this;
  }

  /**
   * Rebuilds the rows, for a provider whose count or content changed.
   */
  public void refresh() {
    ((ListItemAdapter) getAdapter()).notifyDataSetChanged();
  }
}
