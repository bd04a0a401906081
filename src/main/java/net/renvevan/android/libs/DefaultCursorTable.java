/*
 * Concrete CursorTable with no added behaviour, built by CursorTable.wrap for new tables.
 */
package net.renvevan.android.libs;

import android.database.Cursor;

final class DefaultCursorTable extends CursorTable {

  public DefaultCursorTable(final LifecycleRegistry registry, final CursorSource editorProvider, final Cursor cursor) {
    super(registry, editorProvider, cursor);
  }
}
