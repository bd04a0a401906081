/*
 * Base ContentProvider that hands every operation to a ContentOps obtained from openHelper,
 * passing it only the Uri. The call's other arguments (projection, selection, selection args,
 * values, mode, sort order) are placed in fields that the protected getters expose. Each public
 * operation is synchronized, saves the previous field values, sets its own, and restores the old
 * ones in finally, so a nested call on the same thread leaves the outer call's arguments intact.
 * When no helper is open, an operation opens one with openHelper(false) and closes it on the way
 * out; otherwise it reuses the one already open. Static helpers parse and join Uris, open streams,
 * build names from the package, and resolve content Uris to file Uris.
 */
package net.renvevan.android.libs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class DbProvider extends ContentProvider {

    private static final String[] idProjection = {
        "_id"
    };

    public static final long parseId(final Uri uri) {
        // Returns -1 for a null uri or when parsing the last segment as a number throws.
        long id = -1;
        try {
            if (uri != null) {
                id = ContentUris.parseId(uri);
            }
        } catch (final Throwable error) {
            // no id: -1 is returned
        }
        return id;
    }

    public static final Uri appendId(final Uri uri, final long id) {
        // A null uri stays null instead of throwing.
        return (uri == null) ? null : ContentUris.withAppendedId(uri, id);
    }

    public static final Uri appendPath(final Uri uri, final String path) {
        Uri result = uri;
        try {
            if (uri == null) {
                result = null;
            } else if (path == null) {
                // nothing to append: the uri is returned as it is
            } else {
                final String p = uri.getPath();
                // When either side is empty, Uri.withAppendedPath does the joining.
                if ((p == null) || (p.length() <= 0) || (path.length() <= 0)) {
                    result = Uri.withAppendedPath(uri, path);
                } else {
                    final int last = p.length() - 1;
                    // The aim is one slash at the join. "/x/" plus "/b" drops a slash to give
                    // ".../x/b". "/x" plus "b" goes through withAppendedPath. A slash on just one
                    // side is joined by plain concatenation.
                    final boolean uriSla = p.charAt(last) == '/';
                    final boolean pathSla = path.charAt(0) == '/';
                    if (uriSla && pathSla) {
                        result = DbProvider.parseUri(new StringBuilder().append(uri.toString())
                            .append(path.substring(1)).toString());
                    } else if (!uriSla && !pathSla) {
                        result = Uri.withAppendedPath(uri, path);
                    } else {
                        result = DbProvider.parseUri(new StringBuilder().append(uri.toString()).append(path).toString());
                    }
                }
            }
        } catch (final Throwable error) {
            // Any exception raised while joining yields null.
            result = null;
        }
        return result;
    }

    public static final Uri parseUri(final String value) {
        Uri result;
        try {
            // Any exception, including one from a null value, yields null.
            result = Uri.parse(value);
        } catch (final Throwable error) {
            result = null;
        }
        return result;
    }

    /**
     * reading is true only from onCreate; every operation opens with false.
     */
    protected abstract ContentOps openHelper(final boolean reading);

    private void closeDb(final boolean ownsDb) {
        // Closes only a helper this same call opened, so a helper held by an outer call stays
        // open.
        if (ownsDb && (database != null)) {
            database.close();
            database = null;
        }
    }

    protected final String getSelection() {
        return selection;
    }

    protected final String[] getSelectionArgs() {
        return selectionArgs;
    }

    protected final String getSortOrder() {
        return sortOrder;
    }

    protected final ContentValues getValues() {
        return values;
    }

    private void openDb(final boolean ownsDb) {
        if (ownsDb) {
            database = openHelper(false);
        }
    }

    @Override
    public final synchronized int delete(final Uri uri, final String where, final String[] values) {
        // ownsDb is true only when no helper is open yet. Only then does this call open a helper,
        // and only then does it close it in finally.
        final boolean ownsDb = database == null;
        final String oldSelection = selection;
        final String[] oldSelectionArgs = selectionArgs;
        openDb(ownsDb);
        selection = where;
        selectionArgs = values;
        try {
            // The helper gets only the uri; where and its args are available through getSelection
            // and getSelectionArgs until finally restores them.
            return database.delete(uri);
        } finally {
            selection = oldSelection;
            selectionArgs = oldSelectionArgs;
            closeDb(ownsDb);
        }
    }

    private void notifyChanged(final Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public final synchronized String getType(final Uri uri) {
        final boolean ownsDb = database == null;
        openDb(ownsDb);
        try {
            return database.getType(uri);
        } finally {
            closeDb(ownsDb);
        }
    }

    @Override
    public final synchronized Uri insert(final Uri uri, final ContentValues values) {
        // Re-parsing builds a new Uri from the caller's string. The id is appended to this new
        // Uri.
        final Uri resultUri = DbProvider.parseUri(uri.toString());
        final boolean ownsDb = database == null;
        final ContentValues oldValues = this.values;
        final String oldMode = mode;
        openDb(ownsDb);
        this.values = values;
        // mode is null during an insert, so the helper sees no file mode from an enclosing
        // openFile.
        mode = null;
        final long id;
        try {
            id = database.insert(resultUri);
        } finally {
            this.values = oldValues;
            mode = oldMode;
            closeDb(ownsDb);
        }
        Uri result = null;
        if (id != 0) {
            result = DbProvider.appendId(resultUri, id);
            notifyChanged(result);
        }
        return result;
    }

    @Override
    public final synchronized boolean onCreate() {
        boolean result;
        // Opens a helper for reading only to check that one can be made. It returns true when the
        // helper is not null and closes it at once, so later operations open their own.
        database = openHelper(true);
        if (database == null) {
            result = false;
        } else {
            result = true;
        }
        closeDb(result);
        return result;
    }

    @Override
    public final synchronized ParcelFileDescriptor openFile(final Uri uri, final String mode)
        throws FileNotFoundException {
        final boolean ownsDb = database == null;
        final String oldMode = this.mode;
        final ParcelFileDescriptor oldPfd = pfd;
        openDb(ownsDb);
        this.mode = mode;
        try {
            // A null descriptor becomes FileNotFoundException, the failure type openFile declares.
            if ((pfd = database.openFile(uri)) == null) {
                throw new FileNotFoundException();
            }
            return pfd;
        } finally {
            this.mode = oldMode;
            // The pfd field only holds the descriptor for the duration of the call; the previous
            // value is put back.
            pfd = oldPfd;
            closeDb(ownsDb);
        }
    }

    @Override
    public final synchronized Cursor query(final Uri uri, final String[] projection, final String where,
        final String[] values, final String order) {
        final boolean ownsDb = database == null;
        final String[] oldProjection = this.projection;
        final String oldSelection = this.selection;
        final String[] oldSelectionArgs = this.selectionArgs;
        final String oldSortOrder = sortOrder;
        openDb(ownsDb);
        this.projection = projection;
        selection = where;
        selectionArgs = values;
        sortOrder = order;
        try {
            final Cursor result = database.query(uri);
            if (result != null) {
                // A non-null cursor is returned already positioned on its first row.
                result.moveToFirst();
            }
            return result;
        } finally {
            this.projection = oldProjection;
            selection = oldSelection;
            selectionArgs = oldSelectionArgs;
            sortOrder = oldSortOrder;
            closeDb(ownsDb);
        }
    }

    public static final InputStream openStream(final Context context, final Uri uri) {
        InputStream result;
        try {
            // Tries the content resolver first. On null or any error, it falls back to treating
            // the uri's full string as a file path, and returns null if that cannot be opened
            // either.
            result = context.getContentResolver().openInputStream(uri);
            if (result != null) {
                return result;
            }
        } catch (final Throwable anyError) {
            // fall back to a plain file below
        }
        final File file = new File(uri.toString());
        result = null;
        try {
            result = new FileInputStream(file);
        } catch (final Throwable anyError) {
            // not readable: null is returned
        }
        return result;
    }

    public static final String getDbName(final Context context) {
        // Example: package a.b gives a.b.db.
        return new StringBuilder().append(Package.packageNameOf(context)).append(".db")
            .toString();
    }

    public static final String getTableName(final Context context, final String name) {
        // Example: package a.b and name t gives a.b.db.t.
        return new StringBuilder().append(getDbName(context)).append(".").append(name).toString();
    }

    public static final Uri resolveFilePath(final Context context, final Uri uri) {
        Uri fileUri = null;
        if ((uri != null) && (!"file".equals(uri.getScheme()))) {
            if ((uri.getScheme() != null) && (uri.getScheme().length() > 0)) {
                if (("content".equals(uri.getScheme())) && (context != null)) {
                    final UriSelection selection = new UriSelection(uri);
                    final Cursor cursor = context.getContentResolver().query(parentUri(uri), DbProvider.dataProjection,
                        selection.selection, selection.selectionArgs, null);
                    // The first row's only column, _data, is parsed as the file uri. The cursor is
                    // closed whether or not a row was found.
                    if ((cursor != null) && (cursor.moveToFirst())) {
                        fileUri = parseUri(cursor.getString(0));
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                fileUri = parseUri(new StringBuilder().append("file://").append(uri.getPath()).toString());
            }
        } else {
            fileUri = uri;
        }
        return fileUri;
    }

    protected final String[] getProjection() {
        return projection;
    }

    public static final String authorityUri(final String name) {
        return new StringBuilder().append("content://").append(name).append("/").toString();
    }

    private static final String[] dataProjection = {
        "_data"
    };

    public static final Uri parentUri(final Uri uri) {
        Uri result;
        if (uri == null) {
            result = null;
        } else {
            final String value = uri.toString();
            final int i = value.lastIndexOf('/');
            String parent;
            if ((i >= 0) && (i + 1 < value.length())) {
                parent = value.substring(0, i + 1);
            } else {
                parent = value;
            }
            result = parseUri(parent);
        }
        return result;
    }

    @Override
    public final synchronized int update(final Uri uri, final ContentValues values, final String where,
        final String[] selectionArgs) {
        final boolean ownsDb = database == null;
        final ContentValues oldValues = this.values;
        final String oldSelection = selection;
        final String[] oldSelectionArgs = this.selectionArgs;
        final String oldMode = mode;
        openDb(ownsDb);
        this.values = values;
        selection = where;
        this.selectionArgs = selectionArgs;
        // mode is null during an update, as in insert.
        mode = null;
        final int count;
        try {
            count = database.update(uri);
        } finally {
            this.values = oldValues;
            selection = oldSelection;
            this.selectionArgs = oldSelectionArgs;
            mode = oldMode;
            closeDb(ownsDb);
        }
        // Observers are notified only when the helper reports a nonzero count.
        if (count != 0) {
            notifyChanged(uri);
        }
        return count;
    }

    /**
     * These per-call argument fields are set by an operation and restored to the outer call's
     * values when it finishes.
     */
    private String[] projection;
    private ContentValues values;
    private String selection;
    private String[] selectionArgs;
    private String mode;
    private String sortOrder;
    private ParcelFileDescriptor pfd;

    /**
     * Non-null only while some operation holds a helper open.
     */
    private ContentOps database;
}
