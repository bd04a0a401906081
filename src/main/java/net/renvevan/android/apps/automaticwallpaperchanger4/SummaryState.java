/*
 * Each status constant keeps a string resource id and looks up its localized text through the
 * Context passed in.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.content.Context;

enum SummaryState {
    READY(R.string.status_summary_ready), TIMER_WAIT(R.string.status_summary_timer), UPDATING(R.string.status_summary_updating);

    SummaryState(final int textId) {
        textRes = textId;
    }

    String summaryText(final Context context) {
        return context.getString(textRes);
    }

    final int textRes;
}
