/*
 * Carries one pair of already formatted speed strings to the home screen and writes them into its
 * two text views when run; because it touches views, it must run on the main thread.
 */
package app.ads.listener;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Shows the latest download and upload speed on the home screen.
 */
public final class SpeedTextRunnable implements Runnable {
    public final HomeActivity activity;
    public final String downloadSpeed;
    public final String uploadSpeed;

    @Override
    public final void run() {
        activity.downloadSpeedText.setText(downloadSpeed);
        activity.uploadSpeedText.setText(uploadSpeed);
    }

    public SpeedTextRunnable(HomeActivity activity, String downloadSpeed, String uploadSpeed) {
        this.activity = activity;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }
}
