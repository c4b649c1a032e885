// Stand-in for the VPN SDK's VPN state listener.
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.exceptions.VpnException;


public interface VpnStateListener {
    void V(VPNState state);

    void W(VpnException error);
}
