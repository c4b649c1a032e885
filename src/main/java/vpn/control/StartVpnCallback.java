/*
 * Continuation run after a start-VPN task: it takes the task's VPNState result, logs it with the
 * task's error and moves the state machine to CONNECTING_PERMISSIONS. It then returns
 * StartVPNServiceShadowActivity.d's value for the owner's context and stored token.
 */
package vpn.control;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import core.sdk.Checks;

public final class StartVpnCallback implements bolts.Continuation {
    public final VpnStateMachine owner;
    public final bolts.CancellationToken callback;

    @Override
    public final Object then(bolts.Task result) {
        VPNState state = (VPNState) result.getResult();
        Checks.checkNonNull(state);
        this.owner.logger.debug("Start vpn from state %s cancelled: %s", state, result.getError());
        this.owner.changeState(VPNState.CONNECTING_PERMISSIONS, false);
        return StartVPNServiceShadowActivity.d(this.owner.contextHolder.context, this.callback);
    }

    public StartVpnCallback(VpnStateMachine owner, bolts.CancellationToken callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
