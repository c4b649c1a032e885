/*
 * Click listener that treats a tap on its view as a back press in AboutUsActivity, so the tap
 * takes the same path as the system back key.
 */
package app.ads.listener;

import android.view.View;

import free.vpn.proxy.vpnmaster.activity.AboutUsActivity;

public final class AboutUsBackListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
