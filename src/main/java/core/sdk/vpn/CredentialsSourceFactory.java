/*
 * Builds one TransportCredentialsSource per call, each with a new TimedServerSelector as its
 * server list source, so no two sources share a selector.
 */
package core.sdk.vpn;

import app.credentials.TimedServerSelector;
import core.sdk.api.ApiClient;
import core.sdk.vpn.service.v2.VpnServiceClient;

/**
 * Makes the credentials source of a transport, with a TimedServerSelector of its own.
 */
public class CredentialsSourceFactory {
    public VpnServiceClient create(ApiClient api) {
        return new TransportCredentialsSource(api, new TimedServerSelector());
    }
}
