/*
 * Starts a connection when a country row is tapped, provided the adapter's clickListener is set.
 * It reads the country at the captured position and reaches the CountriesVpnListActivity through
 * that listener. It records the country code on the activity and shows a non-cancelable dialog
 * with the country's flag. Finally it calls queryBackendStatus with a ConnectResultCallback, which
 * later closes that same loadingDialog.
 */
package app.country.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.partner.api.data.Country;

import app.ads.listener.ConnectResultCallback;
import app.ads.listener.CountriesListenerAdapter;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;

import java.util.Locale;

public final class CountryClickListener implements View.OnClickListener {

    public final CountryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        CountryAdapter.CountryCallback callback = adapter.clickListener;
        // With no callback set, the click does nothing.
        if (callback != null) {
            Country selected = adapter.countryModels.get(position).getCountry();
            // callback must be a CountriesListenerAdapter; the activity it leads to owns
            // loadingDialog and selectedCountry.
            CountriesVpnListActivity owner = ((CountriesListenerAdapter) callback).listener.activity;

            // Same Locale construction as in the adapter: an empty language with the code as the
            // region, used here only for the display name in the toasts.
            Locale locale = new Locale("", selected.a());
            Toast.makeText(owner, "Connecting to - " + locale.getDisplayCountry(), Toast.LENGTH_LONG).show();
            // selectedCountry must be set before queryBackendStatus, because ConnectResultCallback
            // reads it when it builds the session.
            owner.selectedCountry = selected.a();

            // Non-cancelable, so the back key cannot close it; ConnectResultCallback dismisses it
            // through owner.loadingDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(owner, R.style.CountryDialogTheme);
            builder.setCancelable(false);
            owner.loadingDialog = builder.create();
            View dialogView = LayoutInflater.from(owner).inflate(R.layout.dialog_connecting_info, null);
            ((ImageView) dialogView.findViewById(R.id.srcFlag))
                    .setImageResource(owner.getResources()
                    .getIdentifier("drawable/" + owner.selectedCountry, null, owner.getPackageName()));
            Toast.makeText(owner, "Connecting to - " + locale.getDisplayCountry(), Toast.LENGTH_LONG).show();

            // Attach the custom view to the dialog before showing it
            AlertDialog dialog = owner.loadingDialog;
            // The custom view must be set before show().
            dialog.setView(dialogView);
            dialog.show();

            // Called last, once selectedCountry is set and the dialog is showing.
            owner.queryBackendStatus(new ConnectResultCallback(owner));
        }
    }

    public CountryClickListener(CountryAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
