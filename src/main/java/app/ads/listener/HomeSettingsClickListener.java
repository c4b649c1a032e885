/*
 * Click listener that starts SettingsActivity from HomeActivity with an explicit intent and no
 * extras, leaving HomeActivity on the back stack.
 */
package app.ads.listener;

import android.content.Intent;
import android.view.View;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public final class HomeSettingsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }
}
