/*
 * Runnable, reached through HomeActivity.DisconnectCallback, that closes the connecting dialog and
 * then shows the exit interstitial that is ready, trying admobInterstitialExit before
 * fbInterstitialExit.
 */
package app.ads.listener;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeInterstitialRunnable implements Runnable {
    public final HomeActivity.DisconnectCallback wrapper;

    public HomeInterstitialRunnable(HomeActivity.DisconnectCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        if (wrapper.activity.connectingDialog != null) {
            if (wrapper.activity.connectingDialog.isShowing()) {
                wrapper.activity.connectingDialog.dismiss();
            }
        }
        HomeActivity activity = wrapper.activity;
        // An exception from checking or showing either ad is printed and swallowed rather than
        // passed to the code that runs this runnable.
        try {
            if (activity.admobInterstitialExit != null && activity.admobInterstitialExit.isLoaded()) {
                activity.admobInterstitialExit.show();
            } else if (activity.fbInterstitialExit != null && activity.fbInterstitialExit.isAdLoaded() && !activity.fbInterstitialExit.isAdInvalidated()) {
                activity.fbInterstitialExit.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
