// Stand-in for the VPN SDK's VPN exception, the failure type of its callbacks.
package com.anchorfree.vpnsdk.exceptions;

import core.sdk.vpn.errors.VpnError;

public class VpnException extends VpnError {
    public VpnException(String message) {
        super(message);
    }

    public VpnException(Throwable cause) {
        super(cause);
    }

    public static VpnException cast(Throwable error) {
        return error instanceof VpnException ? (VpnException) error : new VpnException(error);
    }
}
