/*
 * Handles a banner ad that fails to load on HomeActivity. It fills the stored layout with a small
 * personal native ad through loadPersonalNativeSmall, but only when getPersonalAds returns exactly
 * "yes". Otherwise nothing more is loaded.
 */
package app.ads.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.settings.AdSettings;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class BannerAdListener extends AdListener {

    public final HomeActivity activity;
    public final FrameLayout layout;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
            activity.loadPersonalNativeSmall(layout);
        }
    }

    public BannerAdListener(HomeActivity activity, FrameLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }
}
