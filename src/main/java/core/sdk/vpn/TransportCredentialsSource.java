package core.sdk.vpn;

import android.os.Bundle;

import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import app.credentials.ServerListSource;
import core.sdk.api.ApiClient;
import core.sdk.vpn.callback.CredentialsListener;
import core.sdk.vpn.errors.VpnError;
import core.sdk.vpn.service.v2.VpnServiceClient;

import java.io.IOException;
import java.util.List;

/**
 * A transport's credentials: the partner backend's servers of the country asked for, in the order
 * of the server list source; the first is the server the connection goes to. The start arguments
 * are kept by the service's CredentialsSourceImpl, not here.
 */
public class TransportCredentialsSource implements VpnServiceClient {
    public final ApiClient api;
    public final ServerListSource serverList;

    public TransportCredentialsSource(ApiClient api, ServerListSource serverList) {
        this.api = api;
        this.serverList = serverList;
    }

    @Override
    public void load(String country, ConnectionAttemptId caid, Bundle options, CredentialsListener<CredentialsResponse> cb) {
        CredentialsResponse response;
        try {
            response = get(country, caid, options);
        } catch (IOException e) {
            cb.onError(VpnError.cast(e));
            return;
        }
        cb.onSuccess(response);
    }

    /** A load asks the backend each time, so there is nothing to ready. */
    @Override
    public void preloadCredentials(String country, Bundle options) {
    }

    @Override
    public VpnStartArguments loadStartParams() {
        return null;
    }

    @Override
    public void storeStartParams(VpnStartArguments params) {
    }

    /** Fails for a country the backend has no server in. */
    @Override
    public CredentialsResponse get(String country, ConnectionAttemptId caid, Bundle options) throws IOException {
        Credentials credentials = api.credentials(country);
        if (credentials.getServers().isEmpty()) {
            throw new IOException("No server for country " + country);
        }
        List<CredentialsServer> servers = serverList.sortServers(credentials);
        StringBuilder config = new StringBuilder();
        for (CredentialsServer server : servers) {
            config.append(server.getAddress()).append('\n');
        }
        return new CredentialsResponse(servers.get(0), config.toString());
    }
}
