/*
 * Builds standard-banner ad views whose unit id comes from a string resource, using the context of
 * the given view finder.
 */
package net.renvevan.android.libs.ads;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.renvevan.android.libs.gui.ViewFinder;

public abstract class AdUtils {
    
    public static final AdBanner createBanner(ViewFinder viewFinder, int adUnitIdResId) {
        AdView adView
        = new AdView(viewFinder.getContext());
        adView.setAdUnitId(viewFinder.getContext().getString(adUnitIdResId));
        adView.setAdSize(AdSize.BANNER);
        return new AdBanner(adView);
    }
    public static final void showBanner(ViewFinder viewFinder, int adUnitIdResId) {
        // Index 0 puts the banner ahead of every existing child; the root view must be a view
        // group, since attachTo casts it.
        createBanner(viewFinder, adUnitIdResId).attachTo(viewFinder.getRootView(), 0);
    }
}
