// Stand-in for the VPN SDK's error "VPN permission revoked".
package com.anchorfree.vpnsdk.exceptions;


public class VpnPermissionRevokedException extends VpnException {
    public VpnPermissionRevokedException(String message) {
        super(message);
    }
}
