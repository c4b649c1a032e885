// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API): no network, plain test ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** When true every load fails (onAdFailedToLoad / onAppOpenAdFailedToLoad), so a test reaches the app's fallbacks. */
    public static boolean failLoads;

    /**
     * Does nothing in this stub; the real call starts the SDK and its mediation adapters.
     */
    public static void initialize(Context context) {
    }
}
