/*
 * Receives the AdMob native ad requested by the NativeAdViewHolder constructor. It inflates the
 * admob_native_small view with the adapter's context, stores the ad on the holder, fills the view
 * with bindAd, and makes that view the only child of layout.
 */
package app.country.ads;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.vpn.proxy.vpnmaster.R;

public final class NativeAdLoadedCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final CountryAdapter.NativeAdViewHolder holder;
    public final FrameLayout layout;


    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd it) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater
                .from(holder.getAdapter().context).inflate(R.layout.admob_native_small, null);
        // Stored on the holder so a later load can destroy it before requesting another.
        holder.nativeAd = it;
        holder.bindAd(it, adView);

        layout.removeAllViews();
        layout.addView(adView);
    }

    public NativeAdLoadedCallback(CountryAdapter.NativeAdViewHolder holder, FrameLayout layout) {
        super();
        this.holder = holder;
        this.layout = layout;
    }
}
