/*
 * Load listener for HomeActivity's connect interstitial; when it fails to load, a fallback connect
 * interstitial is chosen from AdSettings.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class HomeInterstitialAdListener extends AdListener {

    public final HomeActivity activity;

    public HomeInterstitialAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Unlike HomeAdListener, this checks the personal-ads flag before the Facebook flag; each
        // must equal yes exactly, and with neither set no fallback is loaded.
        if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadPersonalInterstitialConnect();
        } else if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbInterstitialConnect();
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
