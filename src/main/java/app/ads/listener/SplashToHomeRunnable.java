/*
 * Leaves the splash screen. It starts the home activity, shows an already loaded interstitial if
 * there is one, and finishes the splash activity on every path.
 */
package app.ads.listener;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.activity.SplashActivity;

public final class SplashToHomeRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity activity = this.activity;


        // Home is started before any ad check, so it opens even when no ad is ready or an
        // exception occurs.
        activity.startActivity(new Intent(activity, HomeActivity.class));
        try {
            InterstitialAd admobAd = activity.adMobInterstitialAd;
            // AdMob is checked first, and a Facebook ad must also not be invalidated to be shown.
            if (admobAd != null && admobAd.isLoaded()) {
                activity.adMobInterstitialAd.show();
                activity.finish();
                return;
            }
            com.facebook.ads.InterstitialAd fbInterstitial = activity.fbInterstitialAd;
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                com.facebook.ads.InterstitialAd fbInterstitial2 = activity.fbInterstitialAd;
                if (!fbInterstitial2.isAdInvalidated()) {
                    activity.fbInterstitialAd.show();
                    activity.finish();
                    return;
                }
            }
            // Reached when no ad is ready, and the splash activity still finishes.
            activity.finish();
        } catch (Exception e) {
            // On any exception the error is logged and the splash is still finished, so it does
            // not stay on screen.
            e.printStackTrace();
            activity.finish();
        }
    }

    public SplashToHomeRunnable(SplashActivity splashActivity){
        this.activity = splashActivity;
    }
}
