package core.sdk.vpn.errors;

import f.b.i.o.q;

/**
 * The VPN permission was taken back while connected.
 */
public class PermissionRevokedException extends q {
    public PermissionRevokedException() {
        super("VPN permission revoked");
    }
}
