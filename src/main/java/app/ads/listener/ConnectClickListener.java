package app.ads.listener;

import android.view.View;

import app.ads.util.Constants;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class ConnectClickListener implements View.OnClickListener {
    
    public final HomeActivity activity;
    
    @Override
    public final void onClick(View it) {
        // When Constants.shouldShowAds() is false, the no-connection dialog is shown and the country list is
        // not opened.
        if(!Constants.shouldShowAds()) {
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
