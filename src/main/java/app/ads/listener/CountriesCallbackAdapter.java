package app.ads.listener;

import f.b.f.t5;

import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

/**
 * Forwards the result of a country lookup to resultCallback.
 */
public class CountriesCallbackAdapter implements f.b.i.m.a {
    public final CountriesVpnListActivity.CountryLookup callback;

    @Override
    public void a(f.b.i.o.n vpnError) {
        CountriesVpnListActivity.CountryLookup callback = this.callback;
        callback.resultCallback.b(callback.activity.selectedCountry);
    }

    @Override
    public void b(Object obj) {
        this.callback.resultCallback.b(e.u.h_2.s(((t5)obj).d));
    }

    public CountriesCallbackAdapter(CountriesVpnListActivity.CountryLookup lookup){
        this.callback = lookup;
    }
}
