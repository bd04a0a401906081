/*
 * Resolves a Uri to a local File when DbProvider gives a file path, and keeps the Uri's text only
 * when it has no scheme.
 */
package net.renvevan.android.libs;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class UriFile {

  public final File file;
  public final String uriString;

  public UriFile(final Context context, final Uri uri) {
    Uri fileUri = DbProvider.resolveFilePath(context, uri);
    file = (fileUri == null) ? null : new File(fileUri.getPath());
    uriString = (uri.getScheme() == null || uri.getScheme().length() <= 0)
      ? uri.toString() : null;
  }

  public UriFile(final String uriText) {
    // Resolves with a null Context.
    this(null, DbProvider.parseUri(uriText));
  }
}
