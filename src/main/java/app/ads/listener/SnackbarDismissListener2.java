/*
 * Click handler for a snackbar action that dismisses the snackbar passed to its constructor.
 */
package app.ads.listener;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ads.callback.HomeHolder;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class SnackbarDismissListener2 implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public final void onClick(View v) {
        BaseTransientBottomBar snackbar = this.snackbar;
        HomeHolder sharedHolder = HomeActivity.sharedCallbackA;
        snackbar.dismiss();
    }

    /**
     * One instance is bound to one snackbar, so a new listener is made for each snackbar shown.
     */
    public SnackbarDismissListener2(Snackbar snackbar){
        this.snackbar = snackbar;
    }
}
