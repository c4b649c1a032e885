// Stand-in for the VPN SDK's core: the tunnel's state, its listeners and the connected session.
package f.b.f;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.PartnerBackend;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import bolts.Task;
import f.b.i.g_2;
import f.b.i.m.b;
import f.b.i.m.h_2;
import f.b.i.o.n;

/**
 * The tunnel is a device and is not built: a start moves the state to CONNECTED for a server of the
 * chosen country, a stop back to IDLE. Everything runs on the main looper.
 */
public class f6 {
    /** Runs its tasks on the main looper; every callback of the SDK is delivered through it. */
    public static final Executor l = task -> new Handler(Looper.getMainLooper()).post(task);

    static f6 core;

    public g_2 a_4 = new g_2();
    NotificationConfig notificationConfig;
    VPNState state = VPNState.IDLE;
    final Set<h_2> listeners = new CopyOnWriteArraySet<>();
    private t5 session;

    public static f6 c() {
        if (core == null) {
            core = new f6();
        }
        return core;
    }

    /** The session info while connected; a failed task otherwise. */
    public Task<t5> d() {
        if (session == null) {
            return Task.forError(new n("VPN is not connected"));
        }
        return Task.forResult(session);
    }

    void start(SessionConfig config, b callback) {
        l.execute(() -> {
            setState(VPNState.CONNECTING_VPN);
            List<CredentialsServer> servers = PartnerBackend.servers(config.virtualLocation);
            if (servers.isEmpty()) {
                setState(VPNState.IDLE);
                callback.a(new n("No server for country " + config.virtualLocation));
                return;
            }
            session = new t5(new Credentials(Collections.singletonList(servers.get(0))));
            setState(VPNState.CONNECTED);
            callback.b();
        });
    }

    void stop(String reason, b callback) {
        l.execute(() -> {
            if (state != VPNState.IDLE) {
                setState(VPNState.DISCONNECTING);
                session = null;
                setState(VPNState.IDLE);
            }
            callback.b();
        });
    }

    private void setState(VPNState state) {
        this.state = state;
        for (h_2 listener : listeners) {
            listener.V(state);
        }
    }
}
