/*
 * Supplies a fresh cursor and an editor for the rows it backs.
 */
package net.renvevan.android.libs;

import android.database.Cursor;

public abstract class CursorSource {

  public abstract Cursor getCursor();

  public abstract ValueEditor getEditor();

}
