/*
 * Exit button handler that closes the exit dialog, finishes the home activity and ends the
 * process.
 */
package app.ads.listener;

import android.view.View;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class ExitAppClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override public final void onClick(View v) {
        HomeActivity activity = this.activity;
        activity.exitDialog.dismiss();
        activity.finish();
        // System.exit(0) ends the whole process, so nothing after this line runs.
        System.exit(0);
    }

    public ExitAppClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
