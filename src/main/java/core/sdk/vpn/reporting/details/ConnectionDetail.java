/*
 * An immutable server-and-code pair; DetailsFormatter counts any nonzero code as a failure.
 */
package core.sdk.vpn.reporting.details;

/**
 * One server an ended connection went through, and the transport code it ended with (0: none).
 */
public class ConnectionDetail {
    public final String server;
    public final int code;

    public ConnectionDetail(String server, int code) {
        this.server = server;
        this.code = code;
    }
}
