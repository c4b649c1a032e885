// Stand-in for the VPN SDK's transport error; code is its code (181 connection lost, 191 traffic exceeded).
package com.anchorfree.vpnsdk.transporthydra;

import com.anchorfree.vpnsdk.exceptions.VpnException;


public class HydraVpnTransportException extends VpnException {
    public final int code;

    public HydraVpnTransportException(int code, String message) {
        super(message);
        this.code = code;
    }
}
