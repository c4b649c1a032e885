/*
 * Specializes the SDK's permission-revoked exception with one fixed message for every instance.
 */
package core.sdk.vpn.errors;

import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException;


/**
 * The VPN permission was taken back while connected.
 */
public class PermissionRevokedException extends VpnPermissionRevokedException {
    public PermissionRevokedException() {
        super("VPN permission revoked");
    }
}
