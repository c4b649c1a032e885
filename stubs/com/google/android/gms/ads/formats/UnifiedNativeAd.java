// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API): no network, plain test ads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A plain ad: a headline, a body and a call to action; no images, rating or advertiser. */
public class UnifiedNativeAd {

    /**
     * Fixed text in this stub, unlike the real ad, which returns the headline the server sent.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "This is a test ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
