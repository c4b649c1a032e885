// Stand-in for the VPN SDK's result callback.
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;


public interface Callback<T> {
    void b(T result);

    void a(VpnException error);
}
