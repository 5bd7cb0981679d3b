// Stand-in for Google Mobile Ads, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

/**
 * Stand-in: a request that carries nothing, since no ad is served.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Returns an empty request, unlike the real builder, which carries the keywords and extras
         * set on it.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
