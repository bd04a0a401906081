/*
 * Stand-in for the device's media store (MediaStore.Images, authority "media"), which Robolectric
 * does not provide. It serves the image files under the folder named by the system property
 * "mediastore.root": <root>/internal/<bucket>/<file> and <root>/external/<bucket>/<file>, one
 * bucket per sub-folder, on content://media/<volume>/images/media[/<id>]. See README.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MediaStoreProvider extends ContentProvider {
    public static final String ROOT_PROPERTY = "mediastore.root";
    private static final String[] COLUMNS =
            {"_id", "_display_name", "datetaken", "_data", "bucket_id", "bucket_display_name"};
    private static final List<String> IMAGE_TYPES =
            Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The files of a volume, bucket by bucket in name order.
     */
    private static List<File> images(Uri uri) {
        final List<File> files = new ArrayList<>();
        final String root = System.getProperty(ROOT_PROPERTY);
        final File[] buckets = root == null ? null
                : new File(root, uri.getPathSegments().get(0)).listFiles(File::isDirectory);
        if (buckets != null) {
            Arrays.sort(buckets);
            for (File bucket : buckets) {
                final File[] inBucket = bucket.listFiles(f -> f.isFile() && isImage(f));
                Arrays.sort(inBucket);
                files.addAll(Arrays.asList(inBucket));
            }
        }
        return files;
    }

    /**
     * A file keeps its id while it exists, whatever else is added or removed.
     */
    private static long idOf(File file) {
        return file.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    private static boolean isImage(File file) {
        final String name = file.getName();
        return IMAGE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    /**
     * Takes no selection, "bucket_display_name=?" with the bucket's name as its argument, or
     * "_id=N".
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        final String where = selection == null ? "" : selection.replace(" ", "");
        final boolean byBucket = where.equals("bucket_display_name=?");
        // Any other selection throws here, where the real media store takes any SQL where clause
        // over its columns.
        if (!where.isEmpty() && !byBucket && !where.matches("_id=-?\\d+")) {
            throw new IllegalArgumentException("unsupported selection: " + selection);
        }
        final String[] columns = projection == null ? COLUMNS : projection;
        final MatrixCursor cursor = new MatrixCursor(columns);
        // Rows always come in bucket then file name order, and sortOrder is ignored, where the
        // real media store sorts by it.
        for (File file : images(uri)) {
            final File bucket = file.getParentFile();
            if (uri.getPathSegments().size() > 3 && Long.parseLong(uri.getLastPathSegment()) != idOf(file)
                    || byBucket && !bucket.getName().equals(selectionArgs[0])
                    || where.startsWith("_id=") && Long.parseLong(where.substring(4)) != idOf(file)) {
                continue;
            }
            final Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case "_id": row[c] = idOf(file); break;
                    case "_display_name": row[c] = file.getName(); break;
                    case "datetaken": row[c] = file.lastModified(); break;
                    case "_data": row[c] = file.getAbsolutePath(); break;
                    case "bucket_id": row[c] = String.valueOf(bucket.getAbsolutePath().toLowerCase().hashCode()); break;
                    case "bucket_display_name": row[c] = bucket.getName(); break;
                    default: throw new IllegalArgumentException("unknown column: " + columns[c]);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        final long id = Long.parseLong(uri.getLastPathSegment());
        for (File file : images(uri)) {
            if (idOf(file) == id) {
                // The mode argument is ignored and the file always opens read-only, unlike the
                // real media store, which can open an item for writing.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        // Always gives null here, where the real media store gives the item's image MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }
}
