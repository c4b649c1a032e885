/*
 * Pairs the config and client info fixed at construction with flags and an optional connection
 * event, which other code sets directly through the public fields; the getters only read them.
 */
package core.sdk.api;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * A session of the VPN service: the config it was started with, its client, and how a reconnect
 * picks its server.
 */
public class VpnSession {
    public final SessionConfig config;
    public final ClientInfo clientInfo;
    public boolean forceUpdate;
    public boolean newServerRequested;
    /**
     * Null until some code assigns one, and hasConnectionEvent reports exactly that.
     */
    public ConnectionEvent connectionEvent;

    public VpnSession(SessionConfig config, ClientInfo clientInfo) {
        this.config = config;
        this.clientInfo = clientInfo;
    }

    public SessionConfig getConfig() {
        return config;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isNewServerRequested() {
        return newServerRequested;
    }

    public boolean hasConnectionEvent() {
        return connectionEvent != null;
    }

    public ConnectionEvent getConnectionEvent() {
        return connectionEvent;
    }

    /** The tracked event of the session's connection. */
    public static class ConnectionEvent {
        public String reason;

        /**
         * Replaces any earlier reason, so the event keeps only the last one.
         */
        public void updateReason(String reason) {
            this.reason = reason;
        }
    }
}
