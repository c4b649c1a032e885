package app.ads.listener;

import android.content.DialogInterface;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Dialog button handler. It requests the update info from the activity's update manager, attaches
 * HomeUpdateSuccessListener to it, then closes the dialog.
 */
public final class ReviewRequestClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity activity = this.activity;
        Task<AppUpdateInfo> appUpdateInfoTask = activity.appUpdateManager.getAppUpdateInfo();
        HomeUpdateSuccessListener listener = new HomeUpdateSuccessListener(activity);
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        dialog.dismiss();
    }

    public ReviewRequestClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
