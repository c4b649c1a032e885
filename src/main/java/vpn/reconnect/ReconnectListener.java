/*
 * Wraps a ConnectionListener and passes results on to the delegate, sending failures through the
 * captive portal checker first. Successes reach the delegate unchanged. Each failure goes to the
 * checker together with the stored extras and session, and the checker's return value is what the
 * delegate receives.
 */
package vpn.reconnect;

import android.os.Bundle;

import com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker;

import app.vpn.callbacks.ConnectionListener;
import core.sdk.api.VpnSession;
import core.sdk.vpn.errors.VpnError;

public class ReconnectListener implements ConnectionListener {
    public final SDKCaptivePortalChecker captivePortalChecker;
    public final ConnectionListener delegate;
    public final Bundle extras;
    public final VpnSession session;

    public ReconnectListener(SDKCaptivePortalChecker captivePortalChecker, ConnectionListener connectionListener, Bundle extras2, VpnSession session2) {
        this.captivePortalChecker = captivePortalChecker;
        this.delegate = connectionListener;
        this.extras = extras2;
        this.session = session2;
    }

    @Override
    public void onSuccess() {
        // Nothing is checked on success.
        this.delegate.onSuccess();
    }

    @Override
    public void onFailure(VpnError error) {
        // The delegate gets the checker's return value rather than the original error, so only the
        // checker sees the original error.
        this.delegate.onFailure(this.captivePortalChecker.b(this.extras, this.session, error));
    }
}
