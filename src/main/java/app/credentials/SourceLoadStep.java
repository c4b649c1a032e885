/*
 * Runs as a continuation of a task whose result is the API client. It finds the transport's
 * config, then reuses or creates the source stored under that config's id, so the factory runs
 * once per config.
 */
package app.credentials;

import com.anchorfree.partner.api.ClientInfo;

import core.sdk.api.ApiClient;
import core.sdk.api.ProtocolProvider;
import core.sdk.api.SourceConfig;
import core.sdk.vpn.service.v2.VpnServiceClient;
import bolts.Continuation;
import bolts.Task;

/**
 * Gives the CachedSource of a transport: its config from the protocol provider and its source,
 * made by the loader's factory at the first load and kept in the loader's sources. An unknown
 * transport has neither.
 */
public final class SourceLoadStep implements Continuation {
    public final CredentialsLoader loader;
    public final String transportId;
    public final ClientInfo clientInfo;
    public final ProtocolProvider protocol;

    public SourceLoadStep(CredentialsLoader loader, String transportId, ClientInfo clientInfo, ProtocolProvider protocol) {
        this.loader = loader;
        this.transportId = transportId;
        this.clientInfo = clientInfo;
        this.protocol = protocol;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // A failed previous task is rethrown, so this task fails with the same error instead of
        // going on without a client.
        if (task.isFaulted()) {
            throw task.getError();
        }
        SourceConfig config = this.protocol.find(this.transportId);
        if (config == null) {
            return new CachedSource(null, null);
        }
        // Sources are keyed by config id, not by transport id, so two transports that share one
        // config share a source.
        VpnServiceClient source = this.loader.sources.get(config.getId());
        if (source == null) {
            source = this.loader.cache.create((ApiClient) task.getResult());
            this.loader.sources.put(config.getId(), source);
        }
        return new CachedSource(config, source);
    }
}
