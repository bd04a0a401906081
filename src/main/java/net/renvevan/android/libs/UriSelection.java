/*
 * Builds an SQL selection that finds a row for a Uri: by _id for content Uris, and otherwise by
 * its path in the _data column.
 */
package net.renvevan.android.libs;

import android.net.Uri;

public final class UriSelection {

  public final String selection;
  public final String[] selectionArgs;

  public UriSelection(final Uri uri) {
    if (uri == null) {
      // A null Uri asks for _id -1.
      selection = "_id=-1";
      selectionArgs = null;
    } else {
      if ("content".equals(uri.getScheme())) {
        selection = "_id=" + DbProvider.parseId(uri);
        selectionArgs = null;
      } else {
        selection = "_data" + " = ?";
        // The path is bound as an argument rather than written into the SQL.
        selectionArgs = new String[]{ uri.getPath() };
      }
    }
  }
}
