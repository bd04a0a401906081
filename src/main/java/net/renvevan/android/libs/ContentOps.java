/*
 * Declares content-provider-style operations on a Uri: open a file, delete, update, insert, look
 * up its type, query, and close.
 */
package net.renvevan.android.libs;

import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public interface ContentOps {

  ParcelFileDescriptor openFile(Uri uri);
  int delete(Uri uri);
  void close();
  int update(Uri uri);
  long insert(Uri uri);
  String getType(Uri uri);
  Cursor query(Uri uri);
}
