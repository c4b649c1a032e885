/*
 * Specializes the SDK's permission-denied exception with one fixed message, so every instance
 * reads the same.
 */
package core.sdk.vpn.errors;

import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException;


/**
 * The VPN permission was not granted, so a start could not go on.
 */
public class PermissionCanceledException extends VpnPermissionDeniedException {
    public PermissionCanceledException() {
        super("VPN permission not granted");
    }
}
