/*
 * Load listener for an ad in SplashActivity; a failed load falls back to another interstitial
 * chosen from AdSettings.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.SplashActivity;

public class SplashAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Personal ads are checked before the Facebook flag; each must be exactly yes, and with
        // neither set the failure ends here with nothing loaded.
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
