// Stand-in for the VPN SDK's static entry points.
package f.b.f;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import f.b.i.m.a;
import f.b.i.m.h_2;

public class y5 {
    private static a6 instance;

    /** Starts the SDK for a client: a fresh core (IDLE, no listeners) and a new instance. */
    public static a6 f(ClientInfo clientInfo, UnifiedSDKConfig config) {
        f6.core = new f6();
        return e(clientInfo);
    }

    /** A new instance for a client; the core (state, listeners) stays. */
    public static a6 e(ClientInfo clientInfo) {
        instance = new a6(clientInfo);
        return instance;
    }

    public static void c() {
        instance = null;
    }

    public static a6 d() {
        return instance;
    }

    /** Adds a VPN state listener. */
    public static void a(h_2 listener) {
        f6.c().listeners.add(listener);
    }

    /** Removes a VPN state listener. */
    public static void b(h_2 listener) {
        f6.c().listeners.remove(listener);
    }

    /** Answers the current VPN state. */
    public static void h(a<VPNState> callback) {
        f6.c().vpn.state(callback);
    }

    /** Sets the VPN notification: the VPN client hands it to the VPN service. */
    public static void i(NotificationConfig config) {
        f6.c().vpn.notification(new NotificationData(config));
    }
}
