package app.credentials;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import core.sdk.Checks;
import app.vpn.callbacks.CredentialsListener;
import core.sdk.vpn.errors.VpnError;
import f.b.b.h_2;
import f.b.b.j_2;

/**
 * Sends the chain's result to exactly one listener method, either onError or onResponse.
 */
public final class ResponseDispatcher implements h_2 {
    public final CredentialsListener listener;

    public ResponseDispatcher(CredentialsListener listener2) {
        this.listener = listener2;
    }

    @Override
    public final Object a(j_2 as) {
        // Errors go through VpnError.cast. A null success response fails the precondition instead
        // of reaching the listener.
        if (as.q()) {
            this.listener.onError(VpnError.cast(as.m()));
            return null;
        }
        CredentialsResponse response = (CredentialsResponse) as.n();
        Checks.checkNonNull(response);
        this.listener.onResponse(response);
        return null;
    }
}
