package app.ads.listener;

import android.view.View;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class ConnectClickListener implements View.OnClickListener {
    
    public final HomeActivity activity;
    
    @Override
    public final void onClick(View it) {
        // When f.e.a.c.a.B() is false, the no-connection dialog is shown and the country list is
        // not opened.
        if(!f.e.a.c.a.B()) {
            activity.showNoConnectionDialog();
        } else {
            activity.openCountryList();
        }
    }

    public ConnectClickListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}
