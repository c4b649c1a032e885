/*
 * Native ad callback for the home screen that stores the loaded ad on the activity, fills an
 * admob_native view with it and swaps that view into the given container.
 */
package app.ads.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;
    public final FrameLayout container;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        HomeActivity activity = this.activity;
        FrameLayout container = this.container;
        // The view is inflated without a parent and added below. The cast needs the layout's root
        // to be a UnifiedNativeAdView.
        View view = activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) view;
        activity.settingsNativeAd = ad;
        activity.settingsNativeAdLoaded = true;
        activity.populateNativeAdView(ad, nativeAdView);
        // Clearing the container before adding keeps a single ad view even when loads repeat.
        container.removeAllViews();
        container.addView(view);
    }

    public HomeNativeAdListener(HomeActivity activity, FrameLayout fLayout){
        this.activity = activity;
        this.container = fLayout;
    }
}
