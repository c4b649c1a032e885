package app.ads.listener;

import android.view.View;

import app.ads.holder.HomeHolder;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Click handler that dismisses the dialog passed at construction. The listener holds that dialog
 * for as long as it exists.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final e.b.c.g_2 dialog;

    @Override
    public final void onClick(View view) {
        e.b.c.q dialog = this.dialog;
        HomeHolder sharedHolder = HomeActivity.sharedCallbackA;
        dialog.dismiss();
    }

    public DialogDismissClickListener(e.b.c.g_2 dialog){
        this.dialog = dialog;
    }
}
