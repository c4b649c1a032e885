// Stand-in for the VPN SDK's session info; d is the session's credentials.
package f.b.f;

import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

public class t5 {
    public final Credentials d;

    t5(Credentials d) {
        this.d = d;
    }
}
