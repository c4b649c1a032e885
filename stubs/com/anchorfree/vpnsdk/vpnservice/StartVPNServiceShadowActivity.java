// Stand-in for the VPN SDK's activity that asks the user for the VPN permission. There is no user to
// ask here: a VPN that VpnService.prepare finds not yet prepared is refused.
package com.anchorfree.vpnsdk.vpnservice;

import android.content.Context;
import android.net.VpnService;

import bolts.CancellationToken;
import bolts.Task;
import core.sdk.vpn.errors.PermissionCanceledException;

public class StartVPNServiceShadowActivity {
    /** The permission step of a start: done when the VPN is prepared, else failed. */
    public static Task<Void> d(Context context, CancellationToken token) {
        if (VpnService.prepare(context) != null) {
            return Task.forError(new PermissionCanceledException());
        }
        return Task.forResult(null);
    }
}
