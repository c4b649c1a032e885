/*
 * Handles a loaded native ad on the settings screen. It records the ad on the activity, fills a
 * freshly inflated admob_native view, swaps it into the container and reveals adCard.
 */
package app.ads.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public final class SettingsNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SettingsActivity activity;
    public final FrameLayout container;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        SettingsActivity activity = this.activity;
        FrameLayout container = this.container;
        // The view is inflated without a parent, and it must have a UnifiedNativeAdView root for
        // the cast below.
        View view = activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) view;
        activity.unifiedNativeAd = ad;
        activity.adRequested = true;
        activity.populateUnifiedNativeAd(ad, nativeAdView);
        // Removing old children first leaves only the newest ad in the container.
        container.removeAllViews();
        container.addView(view);
        activity.adCard.setVisibility(View.VISIBLE);
    }

    public SettingsNativeAdLoader(SettingsActivity settingsActivity, FrameLayout fLayout){
        this.activity = settingsActivity;
        this.container = fLayout;
    }
}
