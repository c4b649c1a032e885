/*
 * Click listener that turns a tap on its view into a back press on CountriesVpnListActivity, the
 * same path the system back key takes.
 */
package app.ads.listener;

import android.view.View;

import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

public final class CountriesBackListener implements View.OnClickListener {
    public final CountriesVpnListActivity activity;

    public CountriesBackListener(CountriesVpnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
