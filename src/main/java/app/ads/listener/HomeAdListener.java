/*
 * Load listener for an ad in HomeActivity; when that ad fails to load, it falls back to loading an
 * exit interstitial from another source chosen by AdSettings.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class HomeAdListener extends AdListener {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Here the Facebook flag is checked before the personal-ads flag; only the exact string
        // yes counts, and with both off nothing more is loaded.
        if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbInterstitialExit();
        } else if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadPersonalInterstitialExit();
        }
    }

    /**
     * The remaining events need no handling.
     */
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
