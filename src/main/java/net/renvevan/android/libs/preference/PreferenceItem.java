package net.renvevan.android.libs.preference;

import android.content.Context;

/**
 * The title and text of a confirmation asked before a preference takes a value.
 */
public final class PreferenceItem {
    private final Context context;
    public final CharSequence title;
    public final CharSequence summary;

    /**
     * The values are kept as given; none is checked.
     */
    public PreferenceItem(Context context, CharSequence title, CharSequence summary) {
        this.context = context;
        this.title = title;
        this.summary = summary;
    }

    public Context getContext() {
        return context;
    }
}
