/*
 * Opens the activity's adsUrl in an app that handles VIEW intents.
 */
package app.ads.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        try {
            Uri parse = Uri.parse(activity.adsUrl);
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.setFlags(268435456);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OpenUrlClickListener(HomeActivity homeActivity){
        this.activity = homeActivity;
    }
}
