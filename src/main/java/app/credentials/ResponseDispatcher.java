/*
 * Last step of the credentials chain; it turns the chain's outcome into a CredentialsListener
 * callback.
 */
package app.credentials;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import core.sdk.Checks;
import core.sdk.vpn.callback.CredentialsListener;
import core.sdk.vpn.errors.VpnError;
import bolts.Continuation;
import bolts.Task;

/**
 * Sends the chain's result to exactly one listener method, either onError or onSuccess.
 */
public final class ResponseDispatcher implements Continuation {
    public final CredentialsListener listener;

    public ResponseDispatcher(CredentialsListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            // VpnError.cast turns the raw Throwable into the VpnError type that onError takes.
            this.listener.onError(VpnError.cast(task.getError()));
            return null;
        }
        CredentialsResponse response = (CredentialsResponse) task.getResult();
        // Guards against a successful task that carries no response before onSuccess is called.
        Checks.checkNonNull(response);
        this.listener.onSuccess(response);
        return null;
    }
}
