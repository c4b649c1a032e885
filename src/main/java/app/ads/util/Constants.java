/*
 * Groups unrelated helpers that work from static state: the application instance for the
 * connectivity check, the stored update manager, and the last traffic totals that turn each
 * trafficSample call into a difference.
 */
package app.ads.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import free.vpn.proxy.vpnmaster.VPNProxyApp;

/**
 * Static helpers that the app's code shares: the network check, the cached in-app update manager,
 * the traffic sample that drives the speed meter and the dp to px conversions of the smiley rating.
 */
public class Constants {
    public static AppUpdateManager appUpdateManager;
    private static long lastRxBytes = -1, lastTxBytes = -1;

    /** Ads (and every other network use) are tried only while a network is connected. */
    public static boolean shouldShowAds() {
        // Reads VPNProxyApp.instance, which must be set before the first call.
        ConnectivityManager manager = (ConnectivityManager) VPNProxyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The bytes received and sent since the previous call: [download, upload]. */
    public static synchronized List<Long> trafficSample() {
        // TrafficStats returns -1 when counting is unsupported; clamping turns that into 0.
        long rx = Math.max(TrafficStats.getTotalRxBytes(), 0);
        long tx = Math.max(TrafficStats.getTotalTxBytes(), 0);
        List<Long> sample = new ArrayList<>();
        // The first call has no previous total and gives 0. Later calls give the growth: totals of
        // 5000 and then 7500 received give 2500, and a total that fell gives 0.
        sample.add(lastRxBytes < 0 ? 0 : Math.max(rx - lastRxBytes, 0));
        sample.add(lastTxBytes < 0 ? 0 : Math.max(tx - lastTxBytes, 0));
        lastRxBytes = rx;
        lastTxBytes = tx;
        return sample;
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        // Truncates the result: 3 dp at density 1.5 is 4.5, returned as 4.
        return (int) dpToPx((float) dp);
    }
}
