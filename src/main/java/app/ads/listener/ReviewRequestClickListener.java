package app.ads.listener;

import android.content.DialogInterface;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Dialog button handler. It requests a task from the activity's view model, attaches
 * HomeUpdateSuccessListener to it, then closes the dialog.
 */
public final class ReviewRequestClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity activity = this.activity;
        f.e.a.d.a.h.o_2<f.e.a.d.a.a.a> taskA = activity.viewModel.a();
        HomeUpdateSuccessListener listener = new HomeUpdateSuccessListener(activity);
        taskA.b(f.e.a.d.a.h.d_2.a, listener);
        dialog.dismiss();
    }

    public ReviewRequestClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
