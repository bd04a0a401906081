/*
 * Adapter that feeds a ListItem's data source into a list view and forwards scroll callbacks to
 * its handler. Each query asks the source for one entry with a schema id for the needed part:
 * value, id, view or enabled. A missing source or entry gives no rows, a null value, id 0 or a
 * disabled row. Rows are created by the handler only when no view is recycled, and are bound again
 * on every call.
 */
package net.renvevan.android.libs.gui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

final class ListItemAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

  /**
   * The data source and handler are read from this item on every call, so changes to them show on
   * the next query.
   */
  final ListItem item;

	ListItemAdapter(ListItem item) {
		super();
		this.item = item;
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return item.dataSource == null ? 0 : item.dataSource.getCount();
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position) {
	  final ListEntry entry = item.dataSource == null ? null : item.dataSource.getItem(position, ListEntry.VALUE);
		return entry == null ? null : entry.value;
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
	  final ListEntry entry = item.dataSource == null ? null : item.dataSource.getItem(position, ListEntry.ID);
		return entry == null ? 0L : entry.id;
	}

	/** {@inheritDoc} */
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Only when there is no view to recycle; a recycled view is bound to the new position
			// below.
			v = item.handler.createView(item.getContext(), new AbsListView.LayoutParams(
			    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		final ListEntry entry = item.dataSource == null ? null : item.dataSource.getItem(position, ListEntry.VIEW);
		item.handler.bindView(v, position, entry);
		return v;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled(int position) {
	  final ListEntry entry = item.dataSource == null ? null : item.dataSource.getItem(position, ListEntry.ENABLED);
		// Enabled only when an entry exists and its disabled flag is false.
		return entry == null ? false : entry.disabled ? false : true;
	}

	/** {@inheritDoc} */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Passed through unchanged; the handler decides what to do with scroll positions.
		item.handler.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}

	/** {@inheritDoc} */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		item.handler.onScrollState(scrollState);
	}

}
