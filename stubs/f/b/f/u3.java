// Stand-in for the VPN SDK's VPN client: start and stop are handed to the core (f6).
package f.b.f;

import com.anchorfree.sdk.SessionConfig;

import f.b.i.m.b;

public class u3 implements h6 {
    /** Starts a session. */
    public void a(SessionConfig config, b callback) {
        f6.c().start(config, callback);
    }

    /** Stops the session. */
    public void b(String reason, b callback) {
        f6.c().stop(reason, callback);
    }
}
