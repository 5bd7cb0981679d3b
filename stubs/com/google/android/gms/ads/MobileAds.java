// Stand-in for Google Mobile Ads, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: initializing starts no ad service.
 */
public class MobileAds {

    /**
     * This does nothing, unlike the real call, which starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
