// Stand-in for the VPN SDK's VPN exception, the failure type of its callbacks.
package f.b.i.o;

import core.sdk.vpn.errors.VpnError;

public class n extends VpnError {
    public n(String message) {
        super(message);
    }

    public n(Throwable cause) {
        super(cause);
    }

    public static n cast(Throwable error) {
        return error instanceof n ? (n) error : new n(error);
    }
}
