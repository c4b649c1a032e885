/*
 * Drives a connection attempt started from the country list, given the Boolean passed to the
 * callback of queryBackendStatus. On false it only shows a toast; on true it builds a session for
 * activity.selectedCountry and starts the VPN. Once the start reports back without an exception,
 * it asks for the current server. It then switches HomeActivity into its connected layout, starts
 * BroadcastService and shows a connecting dialog that LocaleUpdateRunnable closes two seconds
 * later. Every path that receives a VpnException closes activity.loadingDialog, the dialog
 * CountryClickListener opened, and shows a retry toast.
 */
package app.ads.listener;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.rules.TrafficRule;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.VPN;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;


import free.vpn.proxy.vpnmaster.BroadcastService;
import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

import java.util.LinkedList;

public class ConnectResultCallback implements Callback<Boolean> {

    public final CountriesVpnListActivity activity;

    @Override
    public void b(Boolean isGranted) {
        // When false, no session is built and only the txt_getting_ready toast is shown.
        if (isGranted) {

            // Traffic to these domains bypasses the tunnel
            LinkedList<String> dbs = new LinkedList<>();
            dbs.add("*facebook.com");
            dbs.add("*wtfismyip.com");

            VPN vpnSession = UnifiedSDK.getInstance().getVPN();

            SessionConfig.b sessionConfig = new SessionConfig.b();
            sessionConfig.d = "m_ui";
            // This is the country code stored by CountryClickListener just before
            // queryBackendStatus, so it must be set before this callback runs.
            sessionConfig.e = activity.selectedCountry;
            sessionConfig.h = "hydra";

            // The rule pairs the name "bypass" with the dbs list built above.
            TrafficRule.b builder = TrafficRule.b.a();
            TrafficRule.DomainsRule domainsRule =
                    new TrafficRule.DomainsRule("bypass", builder.a, dbs);
            sessionConfig.b.add(domainsRule);
            SessionConfig sessionConfig1 = sessionConfig.a();

            // The home screen is changed only from inside this CompletableCallback, never right
            // after start returns.
            vpnSession.start(sessionConfig1, new CompletableCallback() {
                @Override
                public void a(VpnException vpnError) {
                    // The null check covers a loading dialog that was never created; isShowing
                    // avoids dismissing one that is already closed.
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    Toast.makeText(activity, "Failed to connect.\nTry again",
                            Toast.LENGTH_SHORT).show();

                }

                @Override
                public void b() {
                    // The current server is requested only after start reports back without an
                    // exception; its result feeds the country shown on the home screen.
                    activity.getCurrentServer(new Callback() {
                        @Override
                        public void b(Object result) {
                            // The result is cast to a String country code; LocaleUpdateRunnable
                            // later builds a Locale from it.
                            String s = (String) result;
                            Dialog dialog = activity.loadingDialog;
                            if (dialog != null && dialog.isShowing()) {
                                activity.loadingDialog.dismiss();
                            }

                            // activity.vpnSession must hold a HomeActivity, or this cast throws
                            // ClassCastException. The next lines show its connected state:
                            // disconnect layout and button visible, connect layout gone.
                            HomeActivity home = (HomeActivity) activity.vpnSession;
                            home.fetchIpAddress();
                            home.disconnectLayout.setVisibility(View.VISIBLE);
                            home.connectorLayout.setVisibility(View.GONE);
                            home.disconnectButton.setVisibility(View.VISIBLE);

                            home.startService(new Intent(home, BroadcastService.class));

                            // The connecting dialog is non-cancelable and stored on home so
                            // LocaleUpdateRunnable can dismiss it; its view is set before show().
                            AlertDialog.Builder connectingDialogBuilder = new AlertDialog.Builder(home, R.style.ConnectingDialogTheme);
                            connectingDialogBuilder.setCancelable(false);
                            home.connectingDialog = connectingDialogBuilder.create();

                            home.connectingDialog.setView(LayoutInflater.from(home).inflate(R.layout.dialog_loading_ads, null));
                            home.connectingDialog.show();

                            Handler handler = new Handler();
                            // After 2000 ms, LocaleUpdateRunnable updates the country display with
                            // s and closes the connecting dialog.
                            handler.postDelayed(new LocaleUpdateRunnable(home, s), 2000);

                        }

                        @Override
                        public void a(VpnException vpnError) {
                            Dialog dialog = activity.loadingDialog;
                            if (dialog != null && dialog.isShowing()) {
                                activity.loadingDialog.dismiss();
                            }
                            Toast.makeText(activity, "Failed to connect.\nTry again",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        } else {
            activity.showToast(activity.getResources().getString(R.string.txt_getting_ready));
        }

    }

    @Override
    public void a(VpnException vpnError) {
        // Called with a VpnException by the callback given to queryBackendStatus; the error goes
        // to showVpnError before the common dialog cleanup and toast.
        activity.showVpnError(vpnError);
        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Log.e("TAG", "VPNerror: " + vpnError.getGprReason());
        Toast.makeText(activity, "Failed to connect.\nTry again",
                Toast.LENGTH_SHORT).show();
    }

    public ConnectResultCallback(CountriesVpnListActivity activity) {
        this.activity = activity;
    }
}
