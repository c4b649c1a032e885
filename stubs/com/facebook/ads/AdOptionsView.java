// Stand-in for the Audience Network SDK (com.facebook.ads 6.x API): no network, plain test ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Draws nothing in this stub; the real view shows the AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
