/*
 * Mutable holder for what one credentials load needs: service client, target server, attempt id,
 * reason, source, session, extras and cached binding. BundleStoreStep builds it, and
 * CredentialsLoadStep reads service, serverId, attemptId and extras from it.
 */
package app.credentials;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;

import core.sdk.api.VpnSession;
import core.sdk.vpn.service.v2.VpnServiceClient;

public class ConnectionContext {
    public CachedSource binding;
    public ConnectionAttemptId attemptId;
    /**
     * This holds the same Bundle object that BundleStoreStep wrote the config into, not a copy of
     * it.
     */
    public Bundle extras;
    public String reason;
    public VpnSession session;
    public VpnServiceClient service;
    public String serverId;
    public String source;

    public ConnectionContext(VpnServiceClient service2, String serverId2, ConnectionAttemptId attemptId2, String reason2, String source2, VpnSession session2, Bundle extras2, CachedSource binding2) {
        this.service = service2;
        this.serverId = serverId2;
        this.attemptId = attemptId2;
        this.reason = reason2;
        this.source = source2;
        this.session = session2;
        this.extras = extras2;
        this.binding = binding2;
    }
}
