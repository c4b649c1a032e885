package vpn.control;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import app.sdk.Preconditions;

/**
 * Continuation for a start attempt. The result must be a non-null VPNState; it is checked before
 * logging.
 */
public final class StartVpnCallback implements app.sdk.tasks.AsyncFunction {
    public final VpnStateMachine owner;
    public final app.sdk.tasks.CompletionCallback callback;

    @Override
    public final Object apply(app.sdk.tasks.AsyncResult result) {
        VPNState state = (VPNState) result.getResult();
        Preconditions.checkNotNull(state);
        this.owner.logger.debug("Start vpn from state %s cancelled: %s", state, result.getError());
        // The state is set to CONNECTING_PERMISSIONS before the shadow activity is started, with
        // false as the second argument.
        this.owner.changeState(VPNState.CONNECTING_PERMISSIONS, false);
        return StartVPNServiceShadowActivity.d(this.owner.contextHolder.context, this.callback);
    }

    public StartVpnCallback(VpnStateMachine owner, app.sdk.tasks.CompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
