/*
 * Stand-in for the Google Mobile Ads class of this name, which no registry here serves; only the
 * members this app calls. Ad services are not rebuilt: see README.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard 320 x 50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
