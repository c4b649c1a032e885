/*
 * Maps a start's parameter Bundle to the session it created; the attempt map is public and filled
 * by other code.
 */
package core.sdk.api;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The sessions of the VPN service's starts, by the start's parameters, and the last connection
 * attempt of each session id.
 */
public class SessionStore {
    public final Map<String, ConnectionAttemptId> attemptsBySession = new HashMap<>();
    /**
     * Bundle compares by identity, so only the very Bundle that was written finds its session, and
     * the weak keys drop the entry once that Bundle is otherwise unreachable.
     */
    private final Map<Bundle, VpnSession> sessions = new WeakHashMap<>();

    public void writeSession(Bundle options, VpnSession session) {
        sessions.put(options, session);
    }

    /** The session started with these parameters; null when none was. */
    public VpnSession readSession(Bundle options) {
        return sessions.get(options);
    }
}
