package app.ads.listener;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.settings.AdSettings;
import app.ads.util.Constants;
import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Disconnect handler. When Constants.shouldShowAds() holds, it first starts loading an exit
 * interstitial, and it disconnects in every case.
 */
public final class HomeAdClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        if (Constants.shouldShowAds()) {
            // The high-tier AdMob setting takes priority. Otherwise Facebook is tried before
            // personal AdMob, and nothing loads when all three are off. Each setting must equal
            // exactly "yes".
            if (!AdSettings.getInstance(activity).getAdmobAds().equals("yes")) {
                if (AdSettings.getInstance(activity).getFacebookAdsEnabled().equals("yes")) {
                    activity.loadFbInterstitialExit();
                } else if (AdSettings.getInstance(activity).getPersonalAds().equals("yes")) {
                    activity.loadPersonalInterstitialExit();
                }
            } else {
                activity.admobInterstitialExit = new InterstitialAd(activity);
                InterstitialAd interstitialAd = activity.admobInterstitialExit;
                interstitialAd.setAdUnitId(activity.getResources().getString(R.string.adm_interstitial_video_splash_high));
                activity.admobInterstitialExit.loadAd(new AdRequest.Builder().build());
                // Each click replaces the activity's exit ad with a new instance. The listener is
                // attached after loadAd is called.
                activity.admobInterstitialExit.setAdListener(new HomeAdListener(activity));
            }
        }
        // Runs whatever the ad settings are or whether an ad loads.
        activity.disconnectVpn();
    }

    public HomeAdClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
