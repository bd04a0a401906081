/*
 * Database provider backed by an SQLite store named "wallpaperlist", plus a helper that maps a
 * volume flag to the MediaStore images URI used in image queries.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.net.Uri;
import android.provider.MediaStore;

import net.renvevan.android.libs.ContentOps;
import net.renvevan.android.libs.DbProvider;
import net.renvevan.android.libs.SqliteProvider;

public class WallpaperList extends DbProvider {
    static Uri imagesUri(boolean external) {
        // The flag picks the volume the group's images live on.
        return external ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
    }

    @Override
    protected ContentOps openHelper(boolean z) {
        return new SqliteProvider(this, "wallpaperlist");
    }
}
