/*
 * Toolbar back handler for settings that runs the activity's own back handling, so a click and the
 * system back key behave the same.
 */
package app.ads.listener;

import android.view.View;

import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public SettingsBackClickListener(SettingsActivity settingsActivity){
        this.activity = settingsActivity;
    }
}
