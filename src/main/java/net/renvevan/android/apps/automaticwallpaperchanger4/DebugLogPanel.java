/*
 * Shows the stored debug log as one block of text: on start it sets the layout, reads log rows
 * from LoggingStore, joins them into one string and puts that string into the debug log text view.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import net.renvevan.android.libs.LoggingStore;
import net.renvevan.android.libs.VariantArray;
import net.renvevan.android.libs.VariantObject;
import net.renvevan.android.libs.gui.WebPageBase;

public class DebugLogPanel extends WebPageBase {
    @Override
    protected void onStartAction(final VariantObject config, final VariantObject extra) {
        setContentLayout(R.layout.debug_log_panel);
        final StringBuilder logs = new StringBuilder();
        final VariantArray logItems = new LoggingStore(this).select("time", null, null, false);
        // With no rows the loop is skipped and the view gets empty text.
        if (logItems.moveToFirst()) {
            do {
                final VariantObject item = logItems.getObject(0);
                // Each row becomes a header such as [time][X], where X is only the first character
                // of its type, followed by its text on the next line.
                logs.append("[").append(item.getString("time"))
                        .append("][").append(item.getString("type").charAt(0)).append("]\n")
                        .append(item.getString("text")).append("\n");
            } while (logItems.moveToNext());
        }
        views().findTextView(R.id.debug_log_text).setText(logs.toString());
    }
}
