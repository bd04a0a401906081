/*
 * Supplies the tally's value and key for each row during ImageGroupQuery's scans. Both methods
 * read the shared external flag and write into sort[0] whether the query still matches its option.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.AbstractTaskContext;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.tally.Entry;
import net.renvevan.android.libs.tally.Extractor;
import net.renvevan.android.libs.tally.Key;

class ImageGroupQueryHandler implements Extractor {
    final ImageGroupQuery query;
    private final AbstractTaskContext cursor;
    private final boolean[] external;
    private final WallpaperListDatabase editor;

    ImageGroupQueryHandler(final ImageGroupQuery query, final AbstractTaskContext cursor, final boolean[] external, final WallpaperListDatabase editor) {
        this.query = query;
        this.cursor = cursor;
        this.external = external;
        this.editor = editor;
    }

    @Override
    public Object extractValue(final boolean[] sort, final Entry oldValue, final VariantObject cursor) {
        ImageGroup group = null;
        // A bucket already seen reuses its ImageGroup, so counts add up over its rows; the first
        // row creates one from the row's bucket_id and the current storage flag.
        if (oldValue.value != null) {
            group = (ImageGroup) oldValue.value;
        } else {
            group = new ImageGroup(this.query.panel, cursor.getString("bucket_id"), external[0]);
        }
        // Only with showAll is each row's _data path looked up in the wallpaper database, and each
        // record found adds one; otherwise count stays 0.
        if (this.query.showAll) {
            if (editor.findRecord("file", cursor.getString("_data")) != null) {
                group.count++;
            }
        }
        // this.cursor is the task context, not the row parameter of the same name.
        sort[0] = query.matchesOption(this.cursor);
        return group;
    }

    @Override
    public Key extractKey(final boolean[] sort, final String stringValue, final VariantObject cursor) {
        final Key key = new ImageGroupSortKey(this, stringValue, external[0]);
        sort[0] = query.matchesOption(this.cursor);
        return key;
    }
}
