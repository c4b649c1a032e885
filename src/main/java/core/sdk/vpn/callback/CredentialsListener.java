/*
 * Receives a load's result or its VpnError.
 */
package core.sdk.vpn.callback;

import core.sdk.vpn.errors.VpnError;

/**
 * Told the outcome of a credentials load.
 */
public interface CredentialsListener<T> {
    void onSuccess(T response);

    void onError(VpnError error);
}
