/*
 * Runs the splash screen, which only schedules work: after one second it runs
 * SplashInterstitialRunnable and after four seconds SplashToHomeRunnable, both built with this
 * activity. The two loader methods fill the public interstitial fields without showing anything. A
 * Facebook load error falls back to the personal AdMob unit when the personal-ads setting is
 * "yes".
 */
package free.vpn.proxy.vpnmaster.activity;

import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import free.vpn.proxy.vpnmaster.R;

import app.ads.settings.AdSettings;
import app.ads.listener.BaseActivity;
import app.ads.listener.SplashInterstitialRunnable;
import app.ads.listener.SplashToHomeRunnable;

public class SplashActivity extends BaseActivity {

    /**
     * Constant 0, assigned in the static initializer below rather than inline.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Both delays count from onCreate, so the home runnable fires three seconds after the
        // interstitial runnable whatever state any ad load is in.
        new Handler().postDelayed(new SplashInterstitialRunnable(this), 1000);
        new Handler().postDelayed(new SplashToHomeRunnable(this), 4000);
    }

    /**
     * Stores the new ad in fbInterstitialAd before loading; only onError acts, and every other
     * callback is empty.
     */
    public final void loadFbInterstitial() {


        fbInterstitialAd = new InterstitialAd(SplashActivity.this, getResources().getString(R.string.fb_interstitial_video_splash_high));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            public void onError(Ad ad, AdError adError) {
                if (AdSettings.getInstance(SplashActivity.this).getPersonalAds().equals("yes")) {
                    loadAdMobInterstitial();
                }
            }

            public void onAdLoaded(Ad ad) {

            }

            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Each call replaces adMobInterstitialAd with a new personal-unit instance. The listener is
     * set after loadAd, and all of its callbacks are empty.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
        adMobInterstitialAd.setAdUnitId(getResources().getString(R.string.adm_personal_interstitial_video_splash_high));
        adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
        adMobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }
}
