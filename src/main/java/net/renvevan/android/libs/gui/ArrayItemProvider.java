/*
 * Serves a fixed array of labels as list entries, one per index, passing the same label as two of
 * the entry's values; the schema id is not used.
 */
package net.renvevan.android.libs.gui;

public final class ArrayItemProvider implements ItemProvider {

  private final CharSequence[] items;

  public ArrayItemProvider(CharSequence[] items) {
    this.items = items;
  }

  /** {@inheritDoc} */
  @Override
  public int getCount() {
    return items.length;
  }

  /** {@inheritDoc} */
  @Override
  public ListEntry getItem(int position, int schemaId) {
    final CharSequence item = items[position];
    return new ListEntry(item, position, item);
  }

}
