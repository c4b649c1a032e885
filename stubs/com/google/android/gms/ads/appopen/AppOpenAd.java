// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API): no network, plain test ads.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * A load answers on the main looper; show() tells the callback the ad is showing (nothing is
 * drawn) and the ad stays "on screen" until closeShown() dismisses it, as the user would.
 */
public class AppOpenAd {
    private static AppOpenAd shown;
    private FullScreenContentCallback callback;

    private AppOpenAd() {
    }

    /**
     * Ignores the ad unit id, request and orientation in this stub; the real load fetches an ad
     * for that unit and orientation.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.onAppOpenAdFailedToLoad(new LoadAdError());
            } else {
                loadCallback.onAppOpenAdLoaded(new AppOpenAd());
            }
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        this.callback = callback;
        shown = this;
        callback.onAdShowedFullScreenContent();
    }

    /** For tests: dismisses the app-open ad on screen, if any, as the user closing it. */
    public static void closeShown() {
        AppOpenAd ad = shown;
        shown = null;
        if (ad != null) {
            ad.callback.onAdDismissedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
