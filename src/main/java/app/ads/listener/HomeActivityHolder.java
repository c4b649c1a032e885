package app.ads.listener;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Holds the home activity for f.c.b.p.b and adds no behaviour of its own.
 */
public final class HomeActivityHolder implements f.c.b.p.b {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
