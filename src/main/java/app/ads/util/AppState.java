/*
 * Keeps static flags and a list of rects that the screens share, and scans the device's network
 * interfaces for its first usable address.
 */
package app.ads.util;

import android.graphics.Rect;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State shared between the screens, and the device's address.
 */
public class AppState {
    public static boolean backPressed;
    public static boolean dialogShown;
    public static List<Rect> exclusionRects = new ArrayList<>();

    /** The first non-loopback address of the device (IPv4 when useIPv4), "" when there is none. */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first address of the wanted family wins, in the order the interfaces and
                    // their addresses are listed.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String host = address.getHostAddress();
                        int zone = host.indexOf('%');
                        // An IPv6 address may carry a zone after '%', as in fe80::1%wlan0; the
                        // zone is cut off, giving fe80::1.
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing the interfaces is printed here, and the method falls
            // through to the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
