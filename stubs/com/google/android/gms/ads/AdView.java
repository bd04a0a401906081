/*
 * Stand-in for the Google Mobile Ads banner view, which no registry here serves. It reserves the
 * banner's height as a plain grey strip and fetches nothing. Ad services are not rebuilt: see
 * README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here, whereas the real AdView is a ViewGroup.
 */
public final class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** The unit an ad would be fetched for: the stand-in fetches none. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    /** Loads an ad for the request: the stand-in has none to load. */
    public void loadAd(AdRequest request) {
    }
}
