/*
 * When a native ad loads, this inflates the small native ad layout, records the ad on
 * HomeActivity, fills the view through populateNativeAdView and puts the view in the given
 * container.
 */
package app.ads.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;
    public final FrameLayout container;

    public HomeNativeAdLoadedListener(HomeActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflating with a null root drops the layout's root parameters, so addView later applies
        // the container's defaults.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_small, null);
        activity.settingsNativeAdSmallLoaded = true;
        activity.settingsNativeAdSmall = nativeAd;
        activity.populateNativeAdView(nativeAd, adView);
        // Old views are removed first, so only the newest ad stays in the container even after
        // repeated loads.
        container.removeAllViews();
        container.addView(adView);
    }
}
