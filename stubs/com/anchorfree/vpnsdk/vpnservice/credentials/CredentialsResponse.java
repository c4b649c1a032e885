// Stand-in for the VPN SDK's credentials response: the server to connect to, the transport's
// config (the servers to try, in order), its parameters and the connection's tracking data.
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.os.Bundle;

import com.anchorfree.partner.api.response.CredentialsServer;

public class CredentialsResponse {
    public final CredentialsServer server;
    public final String config;
    public final Bundle vpnParams = new Bundle();
    public final Bundle trackingData = new Bundle();

    public CredentialsResponse(CredentialsServer server, String config) {
        this.server = server;
        this.config = config;
    }
}
