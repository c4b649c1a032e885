/*
 * VPN SDK callback tied to HomeActivity.ConnectTask that updates the home screen after a
 * connection attempt. Both methods close the connecting dialog. b takes a SessionInfo, shows the
 * disconnect controls and passes the session's server country to wrapper.listener.b. a takes a
 * VpnException, restores the connect controls and passes the activity's serverCountry instead.
 */
package app.ads.listener;

import android.view.View;

import com.anchorfree.sdk.SessionInfo;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.compat.CredentialsCompat;
import com.anchorfree.vpnsdk.exceptions.VpnException;


import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class HomeLoadListener implements Callback {

    public final HomeActivity.ConnectTask wrapper;

    public HomeLoadListener(HomeActivity.ConnectTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void b(Object object) {
        // The cast throws ClassCastException if the object is not a SessionInfo.
        SessionInfo credentials = (SessionInfo) object;
        if (wrapper.activity.connectingDialog != null) {
            if (wrapper.activity.connectingDialog.isShowing()) {
                wrapper.activity.connectingDialog.dismiss();
            }
        }
        wrapper.activity.disconnectLayout.setVisibility(View.VISIBLE);
        wrapper.activity.connectorLayout.setVisibility(View.GONE);
        wrapper.activity.disconnectButton.setVisibility(View.VISIBLE);
        wrapper.listener.b(CredentialsCompat.getServerCountry(credentials.credentials));
    }

    @Override
    public void a(VpnException vpnError) {
        if (wrapper.activity.connectingDialog != null) {
            if (wrapper.activity.connectingDialog.isShowing()) {
                wrapper.activity.connectingDialog.dismiss();
            }
        }
        // INVISIBLE keeps the disconnect layout's space in the layout, while GONE on the button
        // frees its space.
        wrapper.activity.disconnectLayout.setVisibility(View.INVISIBLE);
        wrapper.activity.connectorLayout.setVisibility(View.VISIBLE);
        wrapper.activity.disconnectButton.setVisibility(View.GONE);
        wrapper.listener.b(wrapper.activity.serverCountry);
    }
}
