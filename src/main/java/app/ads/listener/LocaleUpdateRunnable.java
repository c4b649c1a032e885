/*
 * Runs after ConnectResultCallback posts it with a 2000 ms delay. It hands the country code, and a
 * Locale whose region is that code, to HomeCountryUpdateRunnable on the UI thread. It then
 * dismisses the home activity's connecting dialog if that dialog exists and is still showing.
 */
package app.ads.listener;

import android.app.Dialog;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

import java.util.Locale;

public final class LocaleUpdateRunnable implements Runnable {

    public final HomeActivity activity;
    public final String countryCode;

    @Override
    public final void run() {
        Locale locale = new Locale("", countryCode);
        activity.runOnUiThread(new HomeCountryUpdateRunnable(activity, countryCode, locale));
        Dialog dialog = activity.connectingDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.connectingDialog.dismiss();
        }
    }

    public LocaleUpdateRunnable(HomeActivity activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }
}
