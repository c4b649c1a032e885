/*
 * Load listener for an ad in SettingsActivity whose failure falls back to a native ad, placed in
 * the given layout on the personal-ads path.
 */
package app.ads.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public class SettingsBannerAdListener extends AdListener {

    public final SettingsActivity activity;
    public final FrameLayout layout;

    public SettingsBannerAdListener(SettingsActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Personal ads take precedence over the Facebook native ad, and only the personal path
        // receives the layout.
        if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadPersonalNativeAd(layout);
        } else if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
            activity.loadFbNativeAd();
        }
    }
}
