/*
 * Wraps a VpnError as its cause, so its message is the cause's toString, and carries the extras
 * map by reference.
 */
package core.sdk.vpn.errors;

import java.util.HashMap;

/**
 * A VpnError with the details of the attempt it ended.
 */
public class DetailedVpnError extends VpnError {
    public final HashMap<String, String> extras;

    public DetailedVpnError(HashMap<String, String> extras, VpnError error) {
        super(error);
        this.extras = extras;
    }
}
