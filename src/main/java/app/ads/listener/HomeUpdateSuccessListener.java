package app.ads.listener;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeUpdateSuccessListener implements f.e.a.d.a.h.b {
    public final HomeActivity activity;

    public HomeUpdateSuccessListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The update flow starts only when both checks on the update info pass. An exception thrown
     * while starting it is printed and otherwise ignored.
     */
    @Override
    public final void onSuccess(Object result) {
        f.e.a.d.a.a.a appUpdateInfo = (f.e.a.d.a.a.a) result;
        if (appUpdateInfo.o() == 2) {
            if (appUpdateInfo.j(f.e.a.d.a.a.c.c(0)) != null) {
                try {
                    activity.viewModel.b(appUpdateInfo, 0, activity, 151);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
