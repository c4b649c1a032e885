/*
 * Handles a banner ad that fails to load by trying a replacement in priority order. It calls
 * loadFbNativeAd when getFacebookAdsEnabled returns exactly "yes", otherwise loadPersonalNative
 * into the stored layout when getPersonalAds returns "yes". Both settings are read fresh on each
 * failure.
 */
package app.ads.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class FallbackBannerAdListener extends AdListener {

    public final HomeActivity activity;
    public final FrameLayout layout;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbNativeAd();
        } else if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadPersonalNative(layout);
        }
    }

    public FallbackBannerAdListener(HomeActivity activity, FrameLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }
}
