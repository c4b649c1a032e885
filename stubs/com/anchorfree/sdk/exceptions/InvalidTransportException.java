// Stand-in for the VPN SDK's error for a transport it has no credentials source for.
package com.anchorfree.sdk.exceptions;

import core.sdk.vpn.errors.VpnError;

public class InvalidTransportException extends VpnError {
    public InvalidTransportException() {
        super("Invalid transport");
    }
}
