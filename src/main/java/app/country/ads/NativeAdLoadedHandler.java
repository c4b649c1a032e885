/*
 * Receives the personal native ad requested by NativeAdViewHolder.loadAd2 and shows it the same
 * way as the AdMob path. It inflates admob_native_small, stores the ad on the holder, and binds
 * it. It then replaces whatever layout held before.
 */
package app.country.ads;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;

public final class NativeAdLoadedHandler implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final CountryAdapter.NativeAdViewHolder holder;
    public final FrameLayout layout;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd it) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater
                .from(holder.getAdapter().context).inflate(R.layout.admob_native_small, null);
        holder.nativeAd = it;
        holder.bindAd(it, adView);
        // Clearing first leaves exactly one ad view in the frame, even after repeated loads.
        layout.removeAllViews();
        layout.addView(adView);
    }

    public NativeAdLoadedHandler(CountryAdapter.NativeAdViewHolder holder, FrameLayout layout) {
        super();
        this.holder = holder;
        this.layout = layout;
    }
}
