// Stand-in for Google Mobile Ads, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in banner: a plain view from its layout that loads and draws no ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The body is empty, so no banner is requested and no listener is called, unlike the real
     * AdView.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
