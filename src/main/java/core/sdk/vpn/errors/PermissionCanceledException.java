package core.sdk.vpn.errors;

import f.b.i.o.o_2;

/**
 * The VPN permission was not granted, so a start could not go on.
 */
public class PermissionCanceledException extends o_2 {
    public PermissionCanceledException() {
        super("VPN permission not granted");
    }
}
