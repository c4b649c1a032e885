/*
 * Failures come with the VpnError that describes them.
 */
package app.vpn.callbacks;

import core.sdk.vpn.errors.VpnError;

/**
 * Told when a connection comes up and when it fails.
 */
public interface ConnectionListener {
    void onSuccess();

    void onFailure(VpnError error);
}
