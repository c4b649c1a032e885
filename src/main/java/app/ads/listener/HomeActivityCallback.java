package app.ads.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Error listener of the IP address lookup; a failed lookup leaves the shown address as it is.
 */
public final class HomeActivityCallback implements Response.ErrorListener {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
