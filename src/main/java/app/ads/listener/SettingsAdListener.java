/*
 * Load listener for an ad in SettingsActivity; after a failed load it falls back to loading an
 * interstitial chosen from AdSettings.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public class SettingsAdListener extends AdListener {

    public final SettingsActivity activity;

    public SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The personal-ads flag is checked first, so loadAdMobInterstitial runs when both flags
        // are set; only the exact string yes enables either path.
        if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadAdMobInterstitial();
        } else if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbInterstitial();
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
