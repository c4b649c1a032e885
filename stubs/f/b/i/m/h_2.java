// Stand-in for the VPN SDK's VPN state listener.
package f.b.i.m;

import com.anchorfree.vpnsdk.vpnservice.VPNState;

import f.b.i.o.n;

public interface h_2 {
    void V(VPNState state);

    void W(n error);
}
