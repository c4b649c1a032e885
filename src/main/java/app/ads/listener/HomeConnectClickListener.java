/*
 * Power button handler on the home screen. It plays the scale animation on the power button, then
 * shows a no-connection dialog, opens the country list or disconnects.
 */
package app.ads.listener;

import android.content.Intent;
import android.view.View;
import android.view.animation.ScaleAnimation;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeConnectClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final ScaleAnimation animation;

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        ScaleAnimation animation = this.animation;
        // The animation starts before the branch, so it plays in all three cases, including the
        // dialog case.
        activity.powerButton.startAnimation(animation);
        // Without a network, a dialog is shown. Otherwise it disconnects if the status text
        // equals state_connected, and any other text opens the country list.
        if(!app.ads.util.Constants.shouldShowAds())
            activity.showNoConnectionDialog();
        else if(!activity.connectionInfoText.getText().equals(activity.getResources().getString(R.string.state_connected)))
            activity.startActivity(new Intent(activity, CountriesVpnListActivity.class));
        else
            activity.disconnectVpn();
    }

    /**
     * The ScaleAnimation is passed in and reused on every click rather than created here.
     */
    public HomeConnectClickListener(HomeActivity homeActivity, ScaleAnimation scaleAnimation){
        this.activity = homeActivity;
        this.animation = scaleAnimation;
    }
}
