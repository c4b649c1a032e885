// Stand-in for the VPN SDK's remote config loader. There is no config server here, so a load
// gives the empty config.
package com.anchorfree.sdk;

import java.util.HashMap;

import bolts.Task;

public class RemoteConfigLoader {

    /** The config, waiting up to maxWait ms for the server's (0: the stored config will do). */
    public Task<HashMap<String, String>> a(long maxWait) {
        return Task.forResult(new HashMap<>());
    }
}
