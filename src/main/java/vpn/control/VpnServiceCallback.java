/*
 * Continuation that passes the finished task to the held service's u method and always returns
 * null.
 */
package vpn.control;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public final class VpnServiceCallback implements bolts.Continuation {
    public final AFVpnService service;

    public VpnServiceCallback(AFVpnService service) {
        this.service = service;
    }

    @Override
    public final Object then(bolts.Task result) {
        this.service.u(result);
        return null;
    }
}
