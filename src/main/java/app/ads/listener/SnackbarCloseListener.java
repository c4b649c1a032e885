/*
 * Snackbar action handler that dismisses the snackbar it was built with.
 */
package app.ads.listener;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ads.callback.HomeHolder;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class SnackbarCloseListener implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View view) {
        BaseTransientBottomBar snackbar = this.snackbar;
        HomeHolder sharedHolder = HomeActivity.sharedCallbackA;
        snackbar.dismiss();
    }

    /**
     * The target is fixed at construction, so each snackbar needs its own listener instance.
     */
    public SnackbarCloseListener(Snackbar snackbar){
        this.snackbar = snackbar;
    }
}
