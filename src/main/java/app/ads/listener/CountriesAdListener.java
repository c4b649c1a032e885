/*
 * Ad listener for the country list screen that acts only when an ad fails to load, by switching to
 * another interstitial source; every other callback is an empty override.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

public class CountriesAdListener extends AdListener {
    public final CountriesVpnListActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        CountriesVpnListActivity activity = this.activity;
        if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFacebookInterstitial();
        } else if (AdSettings.getInstance(this.activity).getPersonalAds().equals("yes")) {
            this.activity.loadPersonalInterstitial();
        }
    }

    public CountriesAdListener(CountriesVpnListActivity activity){
        this.activity = activity;
    }

    @Override public void onAdClicked() {

    }

    @Override public void onAdClosed() {

    }

    @Override public void onAdLeftApplication() {

    }

    @Override public void onAdLoaded() {

    }

    @Override public void onAdOpened() {

    }
}
