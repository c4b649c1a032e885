/*
 * Takes a finished remote-config task, stores its result in the connection extras and builds the
 * ConnectionContext for the credentials load. TransportConnectStep attaches it with continueWith,
 * and PrepareCredentialsStep reads a ConnectionContext from its incoming task.
 */
package app.credentials;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;

import core.sdk.api.VpnSession;
import core.sdk.vpn.service.v2.VpnServiceClient;
import bolts.Continuation;
import bolts.Task;

import java.io.Serializable;

public final class BundleStoreStep implements Continuation {
    public final CachedSource binding;
    public final ConnectionAttemptId attemptId;
    public final Bundle extras;
    public final String reason;
    public final VpnSession session;
    public final VpnServiceClient service;
    public final String serverId;
    public final String source;

    public BundleStoreStep(Bundle extras2, VpnSession session2, VpnServiceClient service2, String serverId2, ConnectionAttemptId attemptId2, String reason2, String source2, CachedSource binding2) {
        this.extras = extras2;
        this.session = session2;
        this.service = service2;
        this.serverId = serverId2;
        this.attemptId = attemptId2;
        this.reason = reason2;
        this.source = source2;
        this.binding = binding2;
    }

    @Override
    public final Object then(Task task) {
        // The result is read without a fault check. A failed or loader-less config task gives null
        // here, and null is stored under this key.
        this.extras.putSerializable("extra:remote:config", (Serializable) task.getResult());
        // The reason is updated only when the session already has a connection event; otherwise
        // nothing is recorded.
        if (this.session.hasConnectionEvent()) {
            this.session.getConnectionEvent().updateReason("a_reconnect");
        }
        // The region from TransportConnectStep lands in serverId, and the transport id lands in
        // source.
        return new ConnectionContext(this.service, this.serverId, this.attemptId, this.reason, this.source, this.session, this.extras, this.binding);
    }
}
