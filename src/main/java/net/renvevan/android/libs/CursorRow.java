/*
 * Presents one row of a CursorTable as a VariantObject, reading columns by name from the table's
 * shared cursor. Each read first moves that cursor to this row's position, so all rows share one
 * cursor and no row copies its data. A closed holder or a failed read makes the nullable getters
 * return null, and the default-value getters fall back on that null. Text columns are also offered
 * as JSON arrays or objects.
 */
package net.renvevan.android.libs;

import android.database.Cursor;
import android.net.Uri;

final class CursorRow extends VariantObject {

  final CursorTable table;
  /**
   * Absolute cursor position of this row, fixed when the row is created.
   */
  private final int position;

  public CursorRow(final CursorTable table, final int position) {
    super();
    this.table = table;
    this.position = position;
  }

  /**
   * Moves the cursor only when another row or an iteration has moved it elsewhere. The null
   * returned for a closed holder makes the callers' reads throw, and their catch turns that into
   * null.
   */
  private Cursor getCursor() {
    if (table.cursorHolder.isClosed()) {
      return null;
    }
    if (table.cursorHolder.cursor.getPosition() != position) {
      table.cursorHolder.cursor.moveToPosition(position);
    }
    return table.cursorHolder.cursor;
  }

  @Override
  public float getFloat(String key, float defValue) {
    // Falls back to defValue whenever the nullable getter gives null, for example on a closed
    // table.
    final Float value = getFloat(key);
    return  value == null ? defValue : value.floatValue();
  }

  @Override
  public int getInt(String key, int defValue) {
    final Integer value = getInt(key);
    return  value == null ? defValue : value.intValue();
  }

  @Override
  public long getLong(String key, long defValue) {
    final Long value = getLong(key);
    return  value == null ? defValue : value.longValue();
  }

  @Override
  public String getString(String key, String defValue) {
    final String s = getString(key);
    return s == null ? defValue : s;
  }

  @Override
  public VariantObject getObject(final String key) {
    final String s = getString(key);
    // Only a column that reads as text can give an object, and parsing is left to
    // DataUtils.parseObjectOr with null as its fallback.
    return (s == null) ? null : DataUtils.parseObjectOr(s, null);
  }

  @Override
  public ValueEditor edit() {
    // Edits go through the table's source, not the cursor, so a table without a source gives no
    // editor.
    return table.source == null ? null : table.source.getEditor();
  }

  @Override
  public final void forEach(final VariantObjectVisitor visitor) {

    // Visits every column name with its value; a closed cursor visits nothing.
    if (table.cursorHolder.cursor == null) {
      return;
    }
    String[] headers = table.cursorHolder.cursor.getColumnNames();
    for (String s : headers) {
      visitor.visit(getValue(s), s);
    }
  }

  @Override
  public boolean getBoolean(final String key, final boolean defValue) {
    final Boolean value = getBoolean(key);
    return value == null ? defValue : value.booleanValue();
  }

  @Override
  public VariantArray getArray(final String key) {
    final String s = getString(key);
    return s == null ? null : JsonArrayParser.parseArrayOr(s, null);
  }

  @Override
  public final OperationResult getResult() {
    return table.getResult();
  }

  @Override
  public final Boolean getBoolean(final String key) {
    // Stored as an integer: 0 gives false, and any other value, such as 2, gives true.
    final Integer value = getInt(key);
    return (value == null) ? null : Boolean.valueOf(value.intValue() != 0) ;
  }

  @Override
  public final Integer getInt(final String key) {
    // Any failure, including a closed holder, is caught and reported as null instead of being
    // thrown.
    try {
      Cursor c = getCursor();
      return c.getInt(c.getColumnIndex(key));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final VariantObject copy() {
    // The copy is JSON-backed, so it stays valid after the cursor is closed.
    VariantObject result = DataUtils.newJsonObject(null);
    DataUtils.copyObject(result.edit(), this);
    return result;
  }

  @Override
  public final Long getLong(final String key) {
    try {
      Cursor c = getCursor();
      return c.getLong(c.getColumnIndex(key));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final Float getFloat(final String key) {
    try {
      Cursor c = getCursor();
      return c.getFloat(c.getColumnIndex(key));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final VariantObject asObject() {
    return this;
  }

  @Override
  public final Double getDouble(final String key) {
    try {
      Cursor c = getCursor();
      return c.getDouble(c.getColumnIndex(key));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public final String getString(final String key) {
    try {
      Cursor c = getCursor();
      return c.getString(c.getColumnIndex(key));
    } catch (Throwable e) {
      return null;
    }
  }

  @Override
  public Uri getUri(final String key) {
    try {
      Cursor c = getCursor();
      return DbProvider.parseUri(
        c.getString(c.getColumnIndex(key))
      );
    } catch (Throwable e) {
      return null;
    }
  }

  public Object getValue(final String key) {
    // The typed getters read any column as their type, so the column's own type picks the value;
    // text is still read as a JSON array or object where it parses as one.
    try {
      final Cursor c = getCursor();
      switch (c.getType(c.getColumnIndex(key))) {
        case Cursor.FIELD_TYPE_INTEGER: return getLong(key);
        case Cursor.FIELD_TYPE_FLOAT: return getDouble(key);
        case Cursor.FIELD_TYPE_STRING: break;
        default: return null;
      }
    } catch (Throwable e) {
      return null;
    }
    final Object array = getArray(key);
    final Object value = (array != null) ? array : getObject(key);
    return (value != null) ? value : getString(key);
  }
}
