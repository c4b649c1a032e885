/*
 * Native ad callback for the home screen. It inflates the admob_native layout, records the ad and
 * a loaded flag on the activity, fills the view and puts it in the container.
 */
package app.ads.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeNativeAdHandler implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeActivity activity;
    public final FrameLayout container;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        HomeActivity activity = this.activity;
        FrameLayout container = this.container;
        // Inflating with a null parent gives a detached view, and the layout's root must be a
        // UnifiedNativeAdView or the cast throws.
        View view = activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) view;
        activity.settingsNativeAd = ad;
        activity.settingsNativeAdLoaded = true;
        activity.populateNativeAdView(ad, nativeAdView);
        // Old children are removed first, so repeated loads show only the newest ad.
        container.removeAllViews();
        container.addView(view);
    }

    public HomeNativeAdHandler(HomeActivity HomeActivity, FrameLayout fLayout){
        this.activity = HomeActivity;
        this.container = fLayout;
    }
}
