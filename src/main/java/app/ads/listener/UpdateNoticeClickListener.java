/*
 * Dialog button handler that closes the update dialog and shows a 3000 ms snackbar saying the app
 * can still be updated from the store.
 */
package app.ads.listener;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class UpdateNoticeClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dlg, int btnRes) {
        dlg.dismiss();
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.drawer_layout), "You can still update this app from Playstore.", 3000);
        // The "Ok" action receives this same snackbar instance, so its handler dismisses this one.
        snackbar.setAction("Ok", new SnackbarDismissListener2(snackbar));
        snackbar.show();
    }

    public UpdateNoticeClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
