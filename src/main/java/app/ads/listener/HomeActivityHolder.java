package app.ads.listener;

import com.android.volley.Response;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/**
 * Response listener of the IP address lookup: the response is the public IP address, shown on the
 * home screen.
 */
public final class HomeActivityHolder implements Response.Listener<String> {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity homeActivity){
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.ipAddressText.setText(response);
    }
}
