// Stand-in for the VPN SDK's instance: its client info, its VPN client (the core's) and its partner backend.
package f.b.f;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.PartnerBackend;

public class a6 {
    final ClientInfo clientInfo;
    private final PartnerBackend backend;

    a6(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        this.backend = new PartnerBackend(clientInfo);
    }

    public h6 a() {
        return f6.c().vpn;
    }

    public PartnerBackend b() {
        return backend;
    }
}
