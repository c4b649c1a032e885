/*
 * Starts and binds the speed data service from settings, but only when it is not bound yet and
 * notifications are enabled in the stored settings.
 */
package app.ads.listener;

import android.content.Context;
import android.content.Intent;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;
import free.vpn.proxy.vpnmaster.speedometer.VPN_SPEED_DataService;

public final class SettingsSpeedServiceStarter implements Runnable {
    public final SettingsActivity activity;

    @Override
    public final void run() {

        SettingsActivity activity = this.activity;
        if (!activity.serviceBound && AdSettings.getInstance(activity).isNotificationEnabled()) {
            Intent Vdsintent = new Intent(activity, VPN_SPEED_DataService.class);
            // The explicit start keeps the service alive after unbinding, and BIND_AUTO_CREATE
            // creates it if it is missing. serviceConnection receives the binding.
            activity.startService(Vdsintent);
            activity.bindService(Vdsintent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public SettingsSpeedServiceStarter(SettingsActivity settingsActivity){
        this.activity = settingsActivity;
    }
}
