package app.credentials;

import android.os.Bundle;

import app.vpn.service.v2.VpnServiceClient;
import f.b.b.h_2;
import f.b.b.j_2;

public final class CredentialsPreloader implements h_2 {
    public final Bundle extras;
    public final String serverId;

    public CredentialsPreloader(String serverId2, Bundle extras2) {
        this.serverId = serverId2;
        this.extras = extras2;
    }

    @Override
    public final Object a(j_2 as) {
        VpnServiceClient vpnServiceClient;
        CachedSource binding = (CachedSource) as.n();
        // If the binding or its service client is missing, or as.q() is true, preloading is
        // skipped silently and no error is raised.
        if (as.q() || binding == null || (vpnServiceClient = binding.source) == null) {
            return null;
        }
        vpnServiceClient.preloadCredentials(this.serverId, this.extras);
        return null;
    }
}
