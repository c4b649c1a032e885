/*
 * Button handler that closes the AlertDialog it was built with.
 */
package app.ads.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.callback.HomeHolder;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        HomeHolder sharedHolder = HomeActivity.sharedCallbackA;
        dialog.dismiss();
    }

    /**
     * The dialog is fixed at construction, so one listener instance serves one dialog.
     */
    public DialogDismissClickListener(AlertDialog dialog){
        this.dialog = dialog;
    }
}
