// Stand-in for Google Mobile Ads, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in interstitial: a request loads no ad, so isLoaded stays false and show has nothing to
 * show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // This is always false, unlike the real class, which turns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
