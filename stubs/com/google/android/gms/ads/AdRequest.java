/*
 * Stand-in for the Google Mobile Ads request class, which no registry here serves. Ad services are
 * not rebuilt: see README.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }
}
