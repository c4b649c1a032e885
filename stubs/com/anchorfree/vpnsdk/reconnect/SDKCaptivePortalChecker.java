// Stand-in for the VPN SDK's captive portal check of a failed connection.
package com.anchorfree.vpnsdk.reconnect;

import android.os.Bundle;

import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import core.sdk.api.VpnSession;
import core.sdk.vpn.errors.VpnError;

public class SDKCaptivePortalChecker {
    /** The probed address; with nothing in the way it answers 204. */
    public static String url = "http://connectivitycheck.gstatic.com/generate_204";

    /**
     * The error to report: the network error when a captive portal answers the probe (any answer
     * but 204), else the error as it came (also when the probe gets no answer).
     */
    public VpnError b(Bundle extras, VpnSession session, VpnError error) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (connection.getResponseCode() != 204) {
                    return new NetworkRelatedException("Captive portal in the way");
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // no answer: no portal seen
        }
        return error;
    }
}
