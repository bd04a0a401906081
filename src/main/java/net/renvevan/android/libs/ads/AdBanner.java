/*
 * Wraps an ad view that can be inserted into a parent view group at a chosen child index,
 * requesting a fresh ad right after insertion.
 */
package net.renvevan.android.libs.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdBanner {
    
    public final AdView adView;
    
    AdBanner(AdView adView) {
        this.adView = adView;
    }

    void loadAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }
    
    public void attachTo(View rootLayout, int index) {
        ((ViewGroup)rootLayout).addView(adView, index);
        loadAd();
    }
}
