/*
 * Adapts the VPN SDK callback to the country lookup, so both outcomes end in one call to
 * resultCallback.b with a country value.
 */
package app.ads.listener;


import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.compat.CredentialsCompat;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

public class CountriesCallbackAdapter implements Callback {
    public final CountriesVpnListActivity.CountryLookup callback;

    @Override
    public void a(VpnException vpnError) {
        CountriesVpnListActivity.CountryLookup callback = this.callback;
        callback.resultCallback.b(callback.activity.selectedCountry);
    }

    @Override
    public void b(Object obj) {
        this.callback.resultCallback.b(CredentialsCompat.getServerCountry(((SessionInfo)obj).credentials));
    }

    public CountriesCallbackAdapter(CountriesVpnListActivity.CountryLookup lookup){
        this.callback = lookup;
    }
}
