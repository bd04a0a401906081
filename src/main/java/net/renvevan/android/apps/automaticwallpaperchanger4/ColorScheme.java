/*
 * Pairs a background color with a foreground color for each constant, and hands out Paint objects
 * set to either color. Each call builds a fresh Paint, so a caller can change its own Paint
 * without affecting any other.
 */
package net.renvevan.android.apps.automaticwallpaperchanger4;

import android.graphics.Color;
import android.graphics.Paint;

enum ColorScheme {
    /**
     * Only BLACK uses a white foreground; GRAY and WHITE both draw in black.
     */
    BLACK(Color.BLACK, Color.WHITE), GRAY(Color.GRAY, Color.BLACK), WHITE(Color.WHITE, Color.BLACK);

    ColorScheme(final int bg, final int fg) {
        background = bg;
        foreground = fg;
    }

    Paint newBackgroundPaint() {
        final Paint p = new Paint();
        p.setColor(background);
        return p;
    }

    Paint newForegroundPaint() {
        final Paint p = new Paint();
        p.setColor(foreground);
        return p;
    }

    final int background;
    final int foreground;
}
