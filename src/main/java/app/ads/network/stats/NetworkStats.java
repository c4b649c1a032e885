/*
 * Reads the active network from the connectivity service and sorts it into one of three type
 * strings. getNetworkType returns that string alone, while getNetworkDetails puts it first and
 * adds Wi-Fi or mobile details after it.
 */
package app.ads.network.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The kind of the active network, as the speed meter counts it.
 */
public class NetworkStats {

    /** "wifi_enabled", "mobile_enabled" or "no_connection". */
    public static String getNetworkType(Context context) {
        return typeOf(activeNetwork(context));
    }

    /**
     * The network type first; then, for Wi-Fi, the type name and the network's extra info (its
     * name), and for mobile data the subtype name (e.g. "LTE").
     */
    public static List<String> getNetworkDetails(Context context) {
        NetworkInfo info = activeNetwork(context);
        String type = typeOf(info);
        List<String> details = new ArrayList<>();
        details.add(type);
        // typeOf gives these two types only for a non-null, connected info, so info is never null
        // below; with no connection the list holds just the type.
        if (type.equals("wifi_enabled")) {
            details.add(info.getTypeName());
            details.add(info.getExtraInfo());
        } else if (type.equals("mobile_enabled")) {
            details.add(info.getSubtypeName());
        }
        return details;
    }

    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * A connected network of another kind, such as Ethernet, also counts as no_connection.
     */
    static String typeOf(NetworkInfo info) {
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi_enabled";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile_enabled";
            }
        }
        return "no_connection";
    }
}
