/*
 * Starts and binds the speed data service for the home screen, but only when it is not already
 * bound and notifications are enabled in the settings.
 */
package app.ads.listener;

import android.content.Context;
import android.content.Intent;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.speedometer.VPN_SPEED_DataService;

public final class HomeSpeedServiceStarter implements Runnable {
    public final HomeActivity activity;

    @Override
    public final void run() {

        HomeActivity activity = this.activity;
        if (!activity.serviceBound && AdSettings.getInstance(activity).isNotificationEnabled()) {
            Intent intent = new Intent(activity, VPN_SPEED_DataService.class);
            // Starting before binding keeps the service running after unbinding. BIND_AUTO_CREATE
            // creates it if needed, and vpnServiceConnection receives the binding.
            activity.startService(intent);
            activity.bindService(intent, activity.vpnServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public HomeSpeedServiceStarter(HomeActivity nActivity){
        this.activity = nActivity;
    }
}
