/*
 * The SDK's checked exception; cast turns any Throwable into one.
 */
package core.sdk.vpn.errors;

/**
 * An error of the VPN SDK.
 */
public class VpnError extends Exception {
    public VpnError(String message) {
        super(message);
    }

    public VpnError(Throwable cause) {
        super(cause);
    }

    /** The error itself when it is a VpnError, else a VpnError caused by it. */
    public static VpnError cast(Throwable error) {
        return error instanceof VpnError ? (VpnError) error : new VpnError(error);
    }

    /** The reason reported for this error. */
    public String getGprReason() {
        return getMessage();
    }
}
