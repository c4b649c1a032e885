/*
 * Handles an interstitial ad that fails to load on HomeActivity by trying another source. It calls
 * loadFbInterstitialSplash when getFacebookAdsEnabled returns exactly "yes", otherwise
 * loadPersonalInterstitialSplash when getPersonalAds returns "yes". If neither matches, nothing
 * more is loaded. The load, open, leave, close and click callbacks have empty bodies.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class InterstitialAdListener extends AdListener {

    public final HomeActivity activity;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbInterstitialSplash();
        } else if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadPersonalInterstitialSplash();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    public InterstitialAdListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}
