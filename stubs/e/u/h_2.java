// Stand-in for the VPN SDK's credentials helper: the country code of a session's server.
package e.u;

import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

public class h_2 {
    public static String s(Credentials credentials) {
        return credentials.country;
    }
}
