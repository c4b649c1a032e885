// Stand-in for the VPN SDK's instance: its VPN client and its partner backend.
package f.b.f;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.PartnerBackend;

public class a6 {
    private final u3 vpn = new u3();
    private final PartnerBackend backend;

    a6(ClientInfo clientInfo) {
        this.backend = new PartnerBackend(clientInfo);
    }

    public h6 a() {
        return vpn;
    }

    public PartnerBackend b() {
        return backend;
    }
}
