// Stand-in for the VPN SDK's remote config repository: f is how long a forced config load waits
// for the server (ms).
package com.anchorfree.sdk;

public class RemoteConfigRepository {
    public static final long f = 10000L;
}
