/*
 * Shows a settings interstitial only if one has already loaded, trying AdMob first and Facebook
 * second.
 */
package app.ads.listener;

import com.google.android.gms.ads.InterstitialAd;

import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public final class SettingsInterstitialRunnable implements Runnable {
    public final SettingsActivity activity;

    @Override
    public final void run() {
        SettingsActivity activity = this.activity;
        try {
            InterstitialAd admobAd = activity.adMobInterstitialAd;
            // A loaded AdMob ad wins and ends the method, so at most one ad is shown.
            if (admobAd != null && admobAd.isLoaded()) {
                activity.adMobInterstitialAd.show();
                return;
            }
            com.facebook.ads.InterstitialAd fbInterstitial = activity.fbInterstitialAd;
            if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
                return;
            }
            com.facebook.ads.InterstitialAd fbInterstitial2 = activity.fbInterstitialAd;
            // A Facebook ad must be both loaded and not invalidated to be shown; otherwise nothing
            // happens.
            if (!fbInterstitial2.isAdInvalidated()) {
                activity.fbInterstitialAd.show();
            }
        } catch (Exception e) {
            // Any exception from the ad SDKs is logged and swallowed.
            e.printStackTrace();
        }
    }

    public SettingsInterstitialRunnable(SettingsActivity settingsActivity){
        this.activity = settingsActivity;
    }
}
