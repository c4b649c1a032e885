// Stand-in for the VPN SDK's completion callback.
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;


public interface CompletableCallback {
    void b();

    void a(VpnException error);
}
