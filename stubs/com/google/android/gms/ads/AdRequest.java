/*
 * Stand-in for the Google Mobile Ads request class and its builder, which no registry here serves.
 * Ad services are not rebuilt: see README.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
