/*
 * Runnable that shows whichever interstitial of CountriesVpnListActivity is ready, preferring
 * interstitialAd over facebookInterstitialAd, and then finishes the activity.
 */
package app.ads.listener;

import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

public final class CountriesCloseRunnable implements Runnable {
    public final CountriesVpnListActivity activity;

    public CountriesCloseRunnable(CountriesVpnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded() && !activity.facebookInterstitialAd.isAdInvalidated()) {
            activity.facebookInterstitialAd.show();
        }

        activity.finish();
    }
}
