package app.credentials;

import android.os.Bundle;

import core.sdk.vpn.service.v2.VpnServiceClient;
import bolts.Continuation;
import bolts.Task;

public final class CredentialsPreloader implements Continuation {
    public final Bundle extras;
    public final String serverId;

    public CredentialsPreloader(String serverId2, Bundle extras2) {
        this.serverId = serverId2;
        this.extras = extras2;
    }

    @Override
    public final Object then(Task task) {
        VpnServiceClient vpnServiceClient;
        CachedSource binding = (CachedSource) task.getResult();
        // If the binding or its service client is missing, or task.isFaulted() is true, preloading is
        // skipped silently and no error is raised.
        if (task.isFaulted() || binding == null || (vpnServiceClient = binding.source) == null) {
            return null;
        }
        vpnServiceClient.preloadCredentials(this.serverId, this.extras);
        return null;
    }
}
