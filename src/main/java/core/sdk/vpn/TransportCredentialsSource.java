/*
 * Turns a country into a CredentialsResponse: fetch asks the API client, rejects an empty server
 * list, orders the servers through the ServerListSource and joins their addresses into a config.
 * get hands out a preloaded response at most once and otherwise fetches, and load wraps get for
 * callback use.
 */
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A transport's credentials: the partner backend's servers of the country asked for, in the order
 * of the server list source; the first is the server the connection goes to. The start arguments
 * are kept by the service's CredentialsSourceImpl, not here.
 */
public class TransportCredentialsSource implements VpnServiceClient {
    public final ApiClient api;
    public final ServerListSource serverList;
    /** The credentials preloaded for each country, until its next load. */
    public final Map<String, CredentialsResponse> preloaded = new ConcurrentHashMap<>();

    public TransportCredentialsSource(ApiClient api, ServerListSource serverList) {
        this.api = api;
        this.serverList = serverList;
    }

    @Override
    public void load(String country, ConnectionAttemptId caid, Bundle options, CredentialsListener<CredentialsResponse> cb) {
        CredentialsResponse response;
        try {
            // Synchronous, so the callback fires before load returns; only IOException becomes
            // onError, and unchecked exceptions propagate.
            response = get(country, caid, options);
        } catch (IOException e) {
            // An IOException is never a VpnError, so cast always wraps it.
            cb.onError(VpnError.cast(e));
            return;
        }
        cb.onSuccess(response);
    }

    /** Loads a country's credentials from the backend now and keeps them for its next load. */
    @Override
    public void preloadCredentials(String country, Bundle options) {
        try {
            // A later preload of the same country replaces an unused earlier one; the options are
            // ignored.
            preloaded.put(country, fetch(country));
        } catch (IOException e) {
            // nothing kept: the next load asks the backend and gets the error
        }
    }

    @Override
    public VpnStartArguments loadStartParams() {
        // Always null, whatever storeStartParams received.
        return null;
    }

    @Override
    public void storeStartParams(VpnStartArguments params) {
    }

    /** What a preload kept for the country, once; else the backend's. */
    @Override
    public CredentialsResponse get(String country, ConnectionAttemptId caid, Bundle options) throws IOException {
        // remove is atomic, so of two concurrent gets only one receives the preloaded response and
        // the other fetches.
        CredentialsResponse kept = preloaded.remove(country);
        return kept != null ? kept : fetch(country);
    }

    /** Fails for a country the backend has no server in. */
    private CredentialsResponse fetch(String country) throws IOException {
        Credentials credentials = api.credentials(country);
        if (credentials.getServers().isEmpty()) {
            throw new IOException("No server for country " + country);
        }
        List<CredentialsServer> servers = serverList.sortServers(credentials);
        StringBuilder config = new StringBuilder();
        // Each address is followed by a line break, the last one included, in the sorted order.
        for (CredentialsServer server : servers) {
            config.append(server.getAddress()).append('\n');
        }
        return new CredentialsResponse(servers.get(0), config.toString());
    }
}
