package app.ads.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import free.vpn.proxy.vpnmaster.VPNProxyApp;

public class Constants {

    /** Ads (and every other network use) are tried only while a network is connected. */
    public static boolean shouldShowAds() {
        ConnectivityManager manager = (ConnectivityManager) VPNProxyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
