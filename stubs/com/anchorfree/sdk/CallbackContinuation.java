// Stand-in for the VPN SDK's adapter that hands a task's session info to a result callback.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import bolts.Continuation;
import bolts.Task;


public class CallbackContinuation implements Continuation<SessionInfo, Void> {
    private final Callback<SessionInfo> callback;

    public CallbackContinuation(Callback<SessionInfo> callback) {
        this.callback = callback;
    }

    @Override
    public Void then(Task<SessionInfo> task) {
        if (task.isFaulted()) {
            callback.a(VpnException.cast(task.getError()));
        } else {
            callback.b(task.getResult());
        }
        return null;
    }
}
