// Stand-in for the Audience Network SDK (com.facebook.ads 6.x API): no network, plain test ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load answers on the main looper; show() only tells the listener the ad is displayed, nothing
 * is drawn.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed ad answers no more.
            if (listener == null) {
                return;
            }
            loaded = !AudienceNetworkAds.failLoads;
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Always false in this stub; the real ad reports true once a loaded ad has expired and may
        // no longer be shown.
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        // An interstitial shows once.
        loaded = false;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    /** The load settings (buildLoadAdConfig().withAdListener(..).build()). */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
