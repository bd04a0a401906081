/*
 * Records the progress of loading one file in a preference entry named by PrefKey.STATUS_LOAD_LOG.
 * markStart writes START together with the file name and the scale. markOk writes only the
 * progress key, so the file and scale saved by markStart are still what describe shows. describe
 * joins the entry's timestamp from DateTimePrefs with a localized message chosen by state and
 * scale. Neither mark method refreshes the timestamp itself.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

import net.renvevan.android.libs.TimeUtil;
import net.renvevan.android.libs.ValueEditor;

final class LoadLog extends DateTimePrefs {

    LoadLog(final WallpaperState state) {
        super(state, PrefKey.STATUS_LOAD_LOG.name(), false);
    }

    void markOk() {
        putState(values.edit(), LoadProgress.OK).toValues();
    }

    void markStart(final String file, final float scale) {
        putState(values.edit(), LoadProgress.START).putString(LoadKey.FILE.name(), file).putFloat(LoadKey.SCALE.name(), scale)
            .toValues();
    }

    /**
     * A stored name that is not a LoadProgress constant reads as NONE rather than throwing.
     */
    LoadProgress getState() {
        try {
            return LoadProgress.valueOf(values.getString(LoadKey.PROGRESS.name(), LoadProgress.NONE.name()));
        } catch (final Throwable error) {
            // unknown stored value: treated as no log
        }
        return LoadProgress.NONE;
    }

    String getFile() {
        // Null when no start has been recorded.
        return values.getString(LoadKey.FILE.name(), null);
    }

    float getScale() {
        // Reads 0.0 when unset, which describe treats as a scaled load because it is below 1.0.
        return values.getFloat(LoadKey.SCALE.name(), 0.0f);
    }

    String describe() {
        // Every description but the no-log one starts with the formatted time and a newline.
        String desc = new StringBuilder().append(TimeUtil.formatTime(getTimestamp())).append('\n').toString();
        final Context context = getContext();
        final LoadProgress state = getState();
        final float scale = getScale();
        switch (state) {
        case START:
            // With scale 0.5 the scaled message is formatted with the file and 0.5. With a scale
            // of 1.0 or above, the plain message takes only the file.
            desc = (scale < 1.0f) ? (new StringBuilder().append(desc).append(context
                .getString(R.string.status_load_scale_start, getFile(), scale))).toString() : (new StringBuilder().append(desc)
                .append(context.getString(R.string.status_load_start, getFile()))).toString();
            break;
        case OK:
            desc = (scale < 1.0f) ? (new StringBuilder().append(desc).append(context.getString(
                R.string.status_load_scale_ok, getFile(), scale))).toString() : (new StringBuilder().append(desc)
                .append(context.getString(R.string.status_load_ok, getFile()))).toString();
            break;

        default:
            // NONE drops the timestamp line and shows only the no-log text.
            desc = context.getString(R.string.status_no_log);
            break;
        }
        return desc;
    }

    /**
     * Returns the same editor so the put calls can be chained before toValues.
     */
    private ValueEditor putState(final ValueEditor editor, final LoadProgress state) {
        editor.putString(LoadKey.PROGRESS.name(), state.name());
        return editor;
    }

}
