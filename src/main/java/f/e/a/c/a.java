package f.e.a.c;

import android.content.res.Resources;
import android.net.TrafficStats;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that the app's code shares: the cached in-app update manager, the traffic sample
 * that drives the speed meter and the dp to px conversions of the smiley rating.
 */
public class a {
    public static AppUpdateManager a_4;
    private static long lastRxBytes = -1, lastTxBytes = -1;

    /** The bytes received and sent since the previous call: [download, upload]. */
    public static synchronized List<Long> n() {
        long rx = Math.max(TrafficStats.getTotalRxBytes(), 0);
        long tx = Math.max(TrafficStats.getTotalTxBytes(), 0);
        List<Long> sample = new ArrayList<>();
        sample.add(lastRxBytes < 0 ? 0 : Math.max(rx - lastRxBytes, 0));
        sample.add(lastTxBytes < 0 ? 0 : Math.max(tx - lastTxBytes, 0));
        lastRxBytes = rx;
        lastTxBytes = tx;
        return sample;
    }

    public static float T(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int U(int dp) {
        return (int) T(dp);
    }
}
