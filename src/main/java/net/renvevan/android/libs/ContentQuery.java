/*
 * Runs a content-resolver query and wraps the resulting cursor as a cursor-backed table, reusing
 * the table passed in when there is one.
 */
package net.renvevan.android.libs;

import android.content.Context;
import android.net.Uri;

public class ContentQuery implements Queryable {

  private final LifecycleRegistry source;
  private final Uri uri;

  public ContentQuery(final LifecycleRegistry source, final Uri uri) {
    this.source = source;
    this.uri = uri;
  }

  /**
   * The table name is appended only for CONTENT_URI references; any other type, or a null
   * reference, passes null as the path.
   */
  private final Uri buildUri(final TableReference tableRef) {
    return DbProvider.appendPath(
      uri,
      (tableRef != null && ReferenceType.CONTENT_URI.equals(tableRef.type)) ? tableRef.name : null
    );
  }

  public final Context getContext() {
    return source.getContext();
  }

  public final VariantArray query(final VariantArray tableData, final TableReference tableRef,
      String[] cols, LocalizedText q) {
    // Any array that is not a CursorTable gives null. A null LocalizedText means no selection,
    // arguments or sort order. The table gets no CursorSource, so its getResult reports
    // NOT_SUPPORTED_OR_NEED.
    return (tableData == null || CursorTable.class.isInstance(tableData)) ?
        CursorTable.wrap(
          tableData,
          null,
          source,
          getContext().getContentResolver().query(buildUri(tableRef),
          cols, q == null ? null : q.getText(), q == null ? null : q.args, q == null ? null : q.sortOrder)
        ) : null;
  }
}
