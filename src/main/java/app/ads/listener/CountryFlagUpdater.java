/*
 * Runnable that updates the country display on the activity reached through holder.owner: it
 * resolves a flag drawable by name, starts an IP address lookup, then sets the icon and the
 * country name.
 */
package app.ads.listener;

import android.content.res.Resources;

import free.vpn.proxy.vpnmaster.R;

import java.util.Locale;

public final class CountryFlagUpdater implements Runnable {
    public final LocaleUiCallback holder;
    public final String countryCode;
    public final Locale locale;

    public CountryFlagUpdater(LocaleUiCallback holder, String countryCode, Locale locale) {
        this.holder = holder;
        this.countryCode = countryCode;
        this.locale = locale;
    }

    @Override
    public final void run() {
        int id;
        Resources res = holder.owner.activity.getResources();
        if (countryCode != null) {
            // Drawable names are lower case, so the code US looks up drawable/us; getIdentifier
            // returns 0 when no such drawable exists.
            String mDrawableName = "drawable/" + countryCode.toLowerCase(Locale.ROOT);
            id = res.getIdentifier(mDrawableName, null, holder.owner.activity.getPackageName());
        } else {
            // With no country code, the select-country drawable is used instead.
            String mDrawableName = "drawable/ic_select_country";
            id = res.getIdentifier(mDrawableName, null, holder.owner.activity.getPackageName());
        }

        holder.owner.activity.fetchIpAddress();
        holder.owner.activity.selectCountryIcon.setImageResource(id);
        // The shown name comes from locale, not from countryCode, so the caller must pass a Locale
        // for the same country; a null code shows the unknown-country string.
        holder.owner.activity.selectedCountryText.setText(countryCode != null ? locale.getDisplayCountry() :
                holder.owner.activity.getResources().getString(R.string.placeholder_unknown_country));
    }
}
