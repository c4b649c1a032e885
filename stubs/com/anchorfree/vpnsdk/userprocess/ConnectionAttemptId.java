// Stand-in for the VPN SDK's connection attempt id: the attempt's id and start time.
package com.anchorfree.vpnsdk.userprocess;

public class ConnectionAttemptId {
    public final String id;
    public final long time;

    public ConnectionAttemptId(String id, long time) {
        this.id = id;
        this.time = time;
    }
}
