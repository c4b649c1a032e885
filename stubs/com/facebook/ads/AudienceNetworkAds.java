// Stand-in for the Audience Network SDK (com.facebook.ads 6.x API): no network, plain test ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** When true every load fails (onError), so a test reaches the app's fallbacks. */
    public static boolean failLoads;

    /**
     * Does nothing in this stub, unlike the real call, which starts the SDK's initialization.
     */
    public static void initialize(Context context) {
    }
}
