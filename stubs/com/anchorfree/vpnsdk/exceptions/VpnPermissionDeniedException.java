// Stand-in for the VPN SDK's error "VPN permission denied by the user".
package com.anchorfree.vpnsdk.exceptions;


public class VpnPermissionDeniedException extends VpnException {
    public VpnPermissionDeniedException(String message) {
        super(message);
    }
}
