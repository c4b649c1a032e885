// Stand-in for the VPN SDK's session info; credentials are the session's credentials.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

public class SessionInfo {
    public final Credentials credentials;

    SessionInfo(Credentials credentials) {
        this.credentials = credentials;
    }
}
