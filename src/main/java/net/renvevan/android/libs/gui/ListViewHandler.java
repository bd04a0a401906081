/*
 * Used by ListItemAdapter to delegate rows: createView builds an empty row, bindView fills it for
 * a position with its entry, and the scroll methods receive the list's scroll callbacks.
 */
package net.renvevan.android.libs.gui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

public interface ListViewHandler {

  View createView(Context context, AbsListView.LayoutParams params);

  void bindView(View itemView, int position, ListEntry entry);

  void onScrollState(int scrollState);

  void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

}
