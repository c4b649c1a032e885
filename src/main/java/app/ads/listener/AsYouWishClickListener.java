/*
 * Closes a dialog and answers with a short snackbar on the home screen's drawer_layout view, shown
 * for 3000 ms.
 */
package app.ads.listener;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class AsYouWishClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dlg, int btnRes) {
        dlg.dismiss();
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.drawer_layout), "As you wish!", 3000);
        // The ":)" action's handler receives this same snackbar instance, which is created just
        // above.
        snackbar.setAction(":)", new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    public AsYouWishClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
