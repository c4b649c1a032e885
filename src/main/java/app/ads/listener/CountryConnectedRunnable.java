/*
 * Runs after a connection to update the home screen. It looks up the flag drawable for the
 * country, shows a "Connected to" toast, refreshes the VPN state and IP address, then sets the
 * flag and the country name. A null country code switches the icon to ic_select_country and both
 * texts to the unknown-country placeholder.
 */
package app.ads.listener;

import android.content.res.Resources;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.callback.HomeHolder;
import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

import java.util.Locale;

public final class CountryConnectedRunnable implements Runnable {
    public final HomeActivity.ConnectionListener.CountryResultCallback holder;
    public final String countryCode;
    public final Locale locale;

    @Override
    public final void run() {
        HomeActivity.ConnectionListener.CountryResultCallback aHolder = this.holder;
        String countryCode = this.countryCode;
        Locale locale = this.locale;
        Resources res = aHolder.parent.activity.getResources();
        // The code is lowercased with Locale.ROOT, so "IT" becomes "it" even under a Turkish
        // default locale. "DE" looks up "drawable/de", and getIdentifier returns 0 when no
        // drawable has that name.
        int identifier = countryCode!=null ? res.getIdentifier("drawable/" + countryCode.toLowerCase(Locale.ROOT), null, aHolder.parent.activity.getPackageName()) : res.getIdentifier("drawable/ic_select_country", null, aHolder.parent.activity.getPackageName());
        // The shown name comes from locale's display country, in the user's language, while
        // countryCode only picks the flag.
        Toast.makeText(aHolder.parent.activity, countryCode != null ? "Connected to " + locale.getDisplayCountry() : aHolder.parent.activity.getResources().getString(R.string.placeholder_unknown_country), Toast.LENGTH_SHORT).show();
        HomeActivity activity = aHolder.parent.activity;
        HomeHolder sharedHolder = HomeActivity.sharedCallbackA;
        activity.refreshVpnState();
        aHolder.parent.activity.fetchIpAddress();
        aHolder.parent.activity.selectCountryIcon.setImageResource(identifier);
        TextView textView = aHolder.parent.activity.selectedCountryText;
        HomeActivity activity2 = aHolder.parent.activity;
        textView.setText(countryCode == null ? activity2.getResources().getString(R.string.placeholder_unknown_country) : locale.getDisplayCountry());
    }

    public CountryConnectedRunnable(HomeActivity.ConnectionListener.CountryResultCallback aHolder, String str, Locale locale){
        this.holder = aHolder;
        this.countryCode = str;
        this.locale = locale;
    }
}
