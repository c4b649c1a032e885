package app.ads.listener;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Only keeps a reference to the home activity.
 */
public final class HomeActivityCallback implements f.c.b.p.a {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }


}
