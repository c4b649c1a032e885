/*
 * Click listener that dismisses HomeActivity.feedbackSheet when its view is tapped; the sheet must
 * already exist, since dismiss is called on it directly.
 */
package app.ads.listener;

import android.view.View;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.feedbackSheet.dismiss();
    }
}
