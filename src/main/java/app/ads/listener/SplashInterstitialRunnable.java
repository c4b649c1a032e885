/*
 * Starts loading the splash interstitial from the first ad source whose setting is enabled.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.SplashActivity;

public final class SplashInterstitialRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity activity = this.activity;

        // The order is high-tier AdMob, then Facebook, then personal AdMob. Each setting must be
        // exactly "yes", and nothing loads when all three are off.
        if (AdSettings.getInstance(activity).getAdmobAds().equals("yes")) {
            activity.adMobInterstitialAd = new InterstitialAd(activity);
            InterstitialAd interstitialAd = activity.adMobInterstitialAd;
            // A new InterstitialAd is made on each run and stored on the activity, replacing any
            // earlier one; its unit id comes from the adm_interstitial_video_splash_high string.
            interstitialAd.setAdUnitId(activity.getResources().getString(R.string.adm_interstitial_video_splash_high));
            activity.adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
            // SplashAdListener is attached after loadAd has been called.
            activity.adMobInterstitialAd.setAdListener(new SplashAdListener(activity));
        } else if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbInterstitial();
        } else if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadAdMobInterstitial();
        }
    }

    public SplashInterstitialRunnable(SplashActivity activity){
        this.activity = activity;
    }
}
