// Stand-in for the VPN SDK's VPN interface: starts and stops a session.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

public interface VPN {
    void start(SessionConfig config, CompletableCallback callback);

    void stop(String reason, CompletableCallback callback);
}
