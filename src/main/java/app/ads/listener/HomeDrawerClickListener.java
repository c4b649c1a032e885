/*
 * Click listener that opens HomeActivity's drawer from its start edge, which is the left side in
 * left-to-right layouts and the right side in right-to-left ones.
 */
package app.ads.listener;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

public final class HomeDrawerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DrawerLayout drawerLayout = activity.drawerLayout;
        // 8388611 is Gravity.START
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
