/*
 * Stand-in for the Google Mobile Ads request builder that the app calls under this name; no
 * registry here serves it. Ad services are not rebuilt: see README.
 */
package com.google.android.gms.ads;

public final class d_2 {
    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
