/*
 * Takes a country code delivered as an Object, builds a Locale with it as the region, and posts
 * CountryFlagUpdater with both to the owner activity's UI thread. When called with a VpnException
 * instead, it puts the activity back in its disconnected layout: disconnect layout invisible,
 * connect layout visible, disconnect button gone.
 */
package app.ads.listener;

import android.view.View;

import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

import java.util.Locale;

public class LocaleUiCallback implements Callback {

    public final HomeActivity.ConnectStateCallback owner;

    @Override
    public void b(Object data) {
        final String code = (String) data;
        Locale locale = new Locale("", code);
        owner.activity.runOnUiThread(new CountryFlagUpdater(this, code, locale));
    }

    @Override
    public void a(VpnException vpnError) {
        owner.activity.disconnectLayout.setVisibility(View.INVISIBLE);
        owner.activity.connectorLayout.setVisibility(View.VISIBLE);
        owner.activity.disconnectButton.setVisibility(View.GONE);
    }

    public LocaleUiCallback(HomeActivity.ConnectStateCallback owner) {
        this.owner = owner;
    }
}
