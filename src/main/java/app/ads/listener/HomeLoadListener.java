package app.ads.listener;

import android.view.View;

import f.b.f.t5;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public class HomeLoadListener implements f.b.i.m.a {

    public final HomeActivity.ConnectTask wrapper;

    public HomeLoadListener(HomeActivity.ConnectTask wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * On success, any visible connecting dialog is dismissed and the screen switches to the
     * connected layout. The result is then reported. The nested checks cover both a null dialog
     * and one already closed.
     */
    @Override
    public void b(Object object) {
        t5 credentials = (t5) object;
        if (wrapper.activity.connectingDialog != null) {
            if (wrapper.activity.connectingDialog.isShowing()) {
                wrapper.activity.connectingDialog.dismiss();
            }
        }
        wrapper.activity.disconnectLayout.setVisibility(View.VISIBLE);
        wrapper.activity.connectorLayout.setVisibility(View.GONE);
        wrapper.activity.disconnectButton.setVisibility(View.VISIBLE);
        wrapper.listener.b(e.u.h_2.s(credentials.d));
    }

    /**
     * On failure, the connect layout is restored and the previously selected serverCountry is
     * reported. INVISIBLE keeps the disconnect layout's space, while GONE removes the button's.
     */
    @Override
    public void a(f.b.i.o.n vpnError) {
        if (wrapper.activity.connectingDialog != null) {
            if (wrapper.activity.connectingDialog.isShowing()) {
                wrapper.activity.connectingDialog.dismiss();
            }
        }
        wrapper.activity.disconnectLayout.setVisibility(View.INVISIBLE);
        wrapper.activity.connectorLayout.setVisibility(View.VISIBLE);
        wrapper.activity.disconnectButton.setVisibility(View.GONE);
        wrapper.listener.b(wrapper.activity.serverCountry);
    }
}
