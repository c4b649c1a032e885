/*
 * Dismiss listener that releases HomeActivity's settings native ad when the dialog closes,
 * destroying the ad before clearing the field.
 */
package app.ads.listener;

import android.content.DialogInterface;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeNativeAdDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public HomeNativeAdDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        if (activity.settingsNativeAd != null) {
            activity.settingsNativeAd.destroy();
            // Setting the field to null keeps a second dismiss from destroying the same ad again.
            activity.settingsNativeAd = null;
        }
    }
}
