// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API): no network, plain test ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load answers on the main looper (the app sets the listener after loadAd); show() only tells
 * the listener the ad opened, nothing is drawn.
 */
public final class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored in this stub; the real ad needs an ad unit id before loadAd, which otherwise throws
     * IllegalStateException.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !MobileAds.failLoads;
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // An interstitial shows once.
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
