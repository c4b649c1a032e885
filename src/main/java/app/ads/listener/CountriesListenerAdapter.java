/*
 * Holds a CountriesVpnListActivity.ServerListCallback and presents it as a
 * CountryAdapter.CountryCallback; it declares no methods of its own.
 */
package app.ads.listener;

import app.country.ads.CountryAdapter;

import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

public final class CountriesListenerAdapter implements CountryAdapter.CountryCallback {
    public final CountriesVpnListActivity.ServerListCallback listener;

    public CountriesListenerAdapter(CountriesVpnListActivity.ServerListCallback listener) {
        this.listener = listener;
    }


}
