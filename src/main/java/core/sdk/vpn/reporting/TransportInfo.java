/*
 * An immutable pair of the network transport name and its metered flag, fixed when built.
 */
package core.sdk.vpn.reporting;

/**
 * How the device reaches the network when an event is built: the active network's transport
 * (e.g. "LTE" on a mobile network; empty on Wi-Fi) and whether it is metered.
 */
public class TransportInfo {
    public final String name;
    public final boolean metered;

    public TransportInfo(String name, boolean metered) {
        this.name = name;
        this.metered = metered;
    }
}
