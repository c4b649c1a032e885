// Stand-in for the VPN SDK's credentials helper: the country code of a session's server.
package com.anchorfree.vpnsdk.compat;

import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

public class CredentialsCompat {
    public static String getServerCountry(Credentials credentials) {
        return credentials.country;
    }
}
