/*
 * Updates the home screen after a country result without showing a toast. It refreshes the VPN
 * state and IP address, sets the flag and the country name, then asks the activity to show an
 * interstitial.
 */
package app.ads.listener;

import android.content.res.Resources;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

import java.util.Locale;

public final class HomeCountryUpdateRunnable implements Runnable {
    public final HomeActivity activity;
    public final String countryCode;
    public final Locale locale;

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        String countryCode = this.countryCode;
        Locale locale = this.locale;
        Resources res = activity.getResources();
        // For example, "US" becomes "drawable/us" through Locale.ROOT lowercasing, and a null code
        // uses ic_select_country.
        int flagImageRes = countryCode != null ? res.getIdentifier("drawable/" + countryCode.toLowerCase(Locale.ROOT), null, activity.getPackageName()) : res.getIdentifier("drawable/ic_select_country", null, activity.getPackageName());
        activity.refreshVpnState();
        activity.fetchIpAddress();
        activity.selectCountryIcon.setImageResource(flagImageRes);
        activity.selectedCountryText.setText((countryCode == null) ? activity.getResources().getString(R.string.placeholder_unknown_country) : locale.getDisplayCountry());
        // The interstitial request comes last, after every view update has been made.
        activity.showInterstitial();
    }

    public HomeCountryUpdateRunnable(HomeActivity HomeActivity, String str, Locale locale){
        this.activity = HomeActivity;
        this.countryCode = str;
        this.locale = locale;
    }
}
