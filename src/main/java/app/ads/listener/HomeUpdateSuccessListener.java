/*
 * Handles the result of an in-app update check: when an update is available and the flexible type
 * is allowed, it starts the flexible update flow from HomeActivity.
 */
package app.ads.listener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final HomeActivity activity;

    public HomeUpdateSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // 151 is passed as the request code, so the flow's outcome comes back to
                    // HomeActivity's activity result with that code; a failure to start the flow
                    // is printed and ignored.
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 151);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
