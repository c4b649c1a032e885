/*
 * Native ad callback for settings. It inflates admob_native, stores the ad and sets adRequested on
 * the activity, fills the view, replaces the container's content, then shows the ad card.
 */
package app.ads.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public final class SettingsNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SettingsActivity activity;
    public final FrameLayout container;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        SettingsActivity activity = this.activity;
        FrameLayout adContainer = this.container;
        View adView = activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        // The layout's root must be a UnifiedNativeAdView, or this cast throws.
        UnifiedNativeAdView adAd = (UnifiedNativeAdView) adView;
        activity.unifiedNativeAd = ad;
        activity.adRequested = true;
        activity.populateUnifiedNativeAd(ad, adAd);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The card is made visible only after the ad view is in place, so it does not appear
        // empty.
        activity.adCard.setVisibility(View.VISIBLE);
    }

    public SettingsNativeAdListener(SettingsActivity activity, FrameLayout nativeAdContainer){
        this.activity = activity;
        this.container = nativeAdContainer;
    }
}
