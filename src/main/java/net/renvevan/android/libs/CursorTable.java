/*
 * Exposes a cursor as a VariantArray whose items are rows counted from the cursor's current
 * position. The cursor lives in a CursorHolder registered with a LifecycleRegistry. When a
 * CursorSource is present, getResult swaps in a fresh cursor from it, and moveToFirst calls
 * getResult each time, so forEach re-fetches before it iterates. The index getters read columns of
 * the current row and report failures as null.
 */
package net.renvevan.android.libs;

import android.database.Cursor;
import android.net.Uri;

public abstract class CursorTable extends VariantArray {

  protected final CursorHolder cursorHolder;
  protected final CursorSource source;

  CursorTable(final LifecycleRegistry registry, final CursorSource editorProvider,
      final Cursor cursor) {
    cursorHolder = new CursorHolder(this, registry, cursor);
    this.source = editorProvider;
  }

  /**
   * With no old table, a new one is built; otherwise old must be a CursorTable. Its cursor is
   * replaced in place, its existing source is kept, and the same object is returned.
   */
  static final VariantArray wrap(final VariantArray old, final CursorSource editorProvider,
      final LifecycleRegistry registry, final Cursor cursor) {
    if (old == null) {
      return new DefaultCursorTable(registry, editorProvider, cursor);
    } else {
      CursorTable table = ObjectUtil.cast(CursorTable.class, old);
      table.release();
      table.cursorHolder.setCursor(cursor);
    }
    return old;
  }

  @Override
  public final int size() {
    // A closed holder counts as an empty table.
    return cursorHolder.isClosed() ? 0 : cursorHolder.cursor.getCount();
  }

  @Override
  public VariantObject getObject(final int index) {
    if (cursorHolder.isClosed()) {
      return null;
    }
    final int pos = cursorHolder.cursor.getPosition();
    // The index is relative to the cursor's position. At position 2 with 5 rows, index 1 gives row
    // 3 and index 3 gives null; at position -1, before the first row, every index gives null.
    if (pos < 0 || pos + index >= cursorHolder.cursor.getCount()) {
      return null;
    }
    return new CursorRow(this, pos + index);
  }

  @Override
  public final void forEach(final VariantArrayVisitor action) {
    // Each visit gets the current row and its absolute position.
    if (moveToFirst()) {
      do {
        action.visit(getObject(0), getPosition());
      } while (moveToNext());
    }
    // Leaves the cursor on the first row; this call re-fetches from the source again.
    moveToFirst();
  }

  @Override
  public final VariantArray getArray(final int columnIndex) {
    String s = getString(columnIndex);
    return (s == null) ? null : JsonArrayParser.parseArrayOr(s, null);
  }

  @Override
  public final OperationResult getResult() {
    if (source == null) {
      return OperationResult.NOT_SUPPORTED_OR_NEED;
    }
    Cursor cursor = source.getCursor();
    if (cursor == null)
      return OperationResult.FAIL;
    // setCursor closes the old cursor. SUCCESS requires at least one row, and if the source gives
    // no cursor the old cursor is kept.
    cursorHolder.setCursor(cursor);
    return cursorHolder.cursor.moveToFirst() ?
        OperationResult.SUCCESS
      : OperationResult.FAIL;
  }

  @Override
  public final Boolean getBoolean(final int columnIndex) {
    try {
      return cursorHolder.cursor.getInt(columnIndex) != 0;
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final VariantArray copy() {
    return null;
  }

  @Override
  public final Integer getInt(final int columnIndex) {
    try {
      return cursorHolder.cursor.getInt(columnIndex);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final boolean moveToFirst() {
    // The outcome of the refresh is ignored; the move below reports on whichever cursor is then
    // held.
    getResult();
    return cursorHolder.isClosed() ?
      false : cursorHolder.cursor.moveToFirst();
  }

  @Override
  public final Long getLong(final int columnIndex) {
    try {
      return cursorHolder.cursor.getLong(columnIndex);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final boolean moveToNext() {
    return cursorHolder.isClosed() ?
      false : cursorHolder.cursor.moveToNext();
  }

  public final int getPosition() {
    // A closed holder also gives 0, so this alone cannot tell a closed table from row 0.
    return cursorHolder.isClosed() ?
      0 : cursorHolder.cursor.getPosition();
  }

  @Override
  public final Float getFloat(final int columnIndex) {
    try {
      return cursorHolder.cursor.getFloat(columnIndex);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final Double getDouble(final int columnIndex) {
    try {
      return cursorHolder.cursor.getDouble(columnIndex);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final void release() {
    cursorHolder.close();
  }

  @Override
  public final String getString(final int columnIndex) {
    try {
      return cursorHolder.cursor.getString(columnIndex);
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final Uri getUri(final int columnIndex) {
    return DbProvider.parseUri(cursorHolder.cursor.getString(columnIndex));
  }

  @Override
  public final Object getValue(final int columnIndex) {
    return DataUtils.getValue(this, columnIndex);
  }
}
