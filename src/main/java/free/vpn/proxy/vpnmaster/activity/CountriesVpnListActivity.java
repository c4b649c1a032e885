/*
 * Shows the VPN country list and closes once the VPN is connecting or connected. onCreate sets up
 * a one-column RecyclerView and calls loadCountries, which fetches countries from the UnifiedSDK
 * backend and fills CountryAdapter with countries mixed with ad slots. It then loads one
 * interstitial, picked from AdSettings. Between onStart and onStop the activity is a
 * VpnStateListener. Each state change runs finishWhenConnected, which checks the state, sets up
 * the VPN notification and finishes; errors become toasts through showVpnError. loadingDialog is
 * dismissed on pause, stop, destroy, back and after each connection check.
 */
package free.vpn.proxy.vpnmaster.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.sdk.CallbackContinuation;
import com.anchorfree.sdk.SdkCore;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException;
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException;


import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.models.CountryModel;

import app.ads.listener.BaseActivity;
import app.ads.listener.CountriesAdListener;
import app.ads.listener.CountriesBackListener;
import app.ads.listener.CountriesCallbackAdapter;
import app.ads.listener.CountriesCloseRunnable;
import app.ads.listener.CountriesListenerAdapter;
import app.country.ads.CountryAdapter;
import app.ads.callback.VpnSession;
import app.ads.settings.AdSettings;
import app.ads.util.AppState;
import app.ads.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CountriesVpnListActivity extends BaseActivity implements VpnStateListener {


    public static final int NO_FLAGS = 0;
    public Toolbar toolbar;
    public RelativeLayout loaderContainer;
    public RecyclerView countryList;
    public CountryAdapter adapter;
    public List<CountryModel> countries;
    public VpnSession vpnSession;
    /**
     * getCurrentServer returns this whenever the VPN state is anything other than CONNECTED.
     */
    public String selectedCountry = "";

    /**
     * Nothing in this class assigns it, so every use checks for null and isShowing before
     * dismissing.
     */
    public AlertDialog loadingDialog;
    /**
     * Set by onCreate or loadPersonalInterstitial; loadPersonalInterstitial replaces any earlier
     * instance.
     */
    public InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;


    /**
     * Holds the enclosing activity in a field, so code handed the callback instead of the activity
     * can still reach this screen.
     */
    public abstract class ServerListCallback implements Callback<AvailableCountries> {
        public final CountriesVpnListActivity activity = CountriesVpnListActivity.this;
    }

    /**
     * Resets countries and shows the loader in place of the list; the backend answers through b on
     * success or a on failure.
     */
    public final void loadCountries() {
        countries = new ArrayList<>();
        loaderContainer.setVisibility(View.VISIBLE);
        countryList.setVisibility(View.GONE);

        UnifiedSDK.getInstance().getBackend()
                .countries(new ServerListCallback() {
                    @Override
                    public void b(AvailableCountries data) {
                        CountriesVpnListActivity.this.loaderContainer.setVisibility(View.GONE);
                        CountriesVpnListActivity.this.countryList.setVisibility(View.VISIBLE);
                        // Worked example: 7 countries give 9 items, with ads after indices 2 and
                        // 5. adapter.countryModels therefore does not line up index for index with
                        // data.a().
                        for (int i = 0; i < data.a().size(); i++) {
                            CountryModel countryModel = new CountryModel();
                            countryModel.setCountry(data.a().get(i));
                            countries.add(countryModel);
                            // an ad slot follows every third country
                            if (i % 3 > 1) {
                                CountryModel ad = new CountryModel();
                                ad.setAd(true);
                                countries.add(ad);
                            }
                        }
                        Log.e("TAG", "success: " + data.a().size());
                        // adapter.countries starts with a placeholder Country("") and then the
                        // full backend list, so it is one entry longer than data.a(); 7 countries
                        // give 8 entries.
                        adapter.countryModels = countries;
                        adapter.countries = new ArrayList<>();
                        adapter.countries.add(new Country(""));
                        adapter.countries.addAll(data.a());
                        adapter.notifyDataSetChanged();
                        // The click listener is set only after the data is in place, and it gets
                        // this callback rather than the activity.
                        adapter.clickListener = new CountriesListenerAdapter(this);
                    }

                    @Override
                    public void a(VpnException th) {
                        // On failure the error is shown as a toast and the screen closes instead
                        // of showing an empty list.
                        CountriesVpnListActivity.this.showVpnError(th);
                        CountriesVpnListActivity.this.finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        loaderContainer = findViewById(R.id.loaderContainer);
        this.countryList = findViewById(R.id.countryListRecycler);
        // Read from a static field on HomeActivity, so it holds whatever that field holds when
        // this screen is created.
        this.vpnSession = HomeActivity.sharedCallbackB;
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CountriesBackListener(this));

        // A span count of 1 makes the grid a single column.
        this.countryList.setLayoutManager(new GridLayoutManager(this, 1));
        this.adapter = new CountryAdapter(this);
        // Converts 16 dp to pixels; at a density of 2.0 this gives 32 px.
        this.countryList.addItemDecoration(new SpacingItemDecoration(1, (int) (16 * getResources().getDisplayMetrics().density), true));
        this.countryList.setAdapter(adapter);
        // Called after the adapter is attached, because the success callback writes into adapter.
        loadCountries();
        // Only one ad network is loaded: AdMob if its setting is "yes", otherwise Facebook,
        // otherwise the personal unit.
        if (app.ads.util.Constants.shouldShowAds()) {

            if (AdSettings.getInstance(CountriesVpnListActivity.this).getAdmobAds().equals("yes")) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.adm_interstitial_video_splash_high));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new CountriesAdListener(this));
            } else if (AdSettings.getInstance(CountriesVpnListActivity.this).getFacebookAdsEnabled().equals("yes")) {
                loadFacebookInterstitial();
            } else if (AdSettings.getInstance(CountriesVpnListActivity.this).getPersonalAds().equals("yes")) {
                loadPersonalInterstitial();
            }
        }

    }

    /**
     * Order matters: NetworkRelatedException is tested before VpnException. VpnPermissionRevokedException, VpnPermissionDeniedException and HydraVpnTransportException are checked only when th is a
     * VpnException. Any throwable that is none of NetworkRelatedException, VpnException or PartnerApiException returns without a toast.
     */
    public void showVpnError(Throwable th) {
        // This default is kept only on the PartnerApiException path; every other path that reaches
        // the toast overwrites it.
        String message = "Other error. Check PartnerApiException constants";
        if (th instanceof NetworkRelatedException) {
            message = "Check internet connection";
        } else if (th instanceof VpnException && !(th instanceof PartnerApiException)) {
            if (th instanceof VpnPermissionRevokedException) {
                message = "User revoked vpn permissions";
            } else if (th instanceof VpnPermissionDeniedException) {
                message = "User canceled to grant vpn permissions";
            } else if (th instanceof HydraVpnTransportException) {
                // Only codes 181 and 191 get their own messages; any other transport code gets the
                // generic transport message.
                switch (((HydraVpnTransportException) th).code) {
                    case 181:
                        message = "Connection with vpn server was lost";
                        break;
                    case 191:
                        message = "Client traffic exceeded";
                        break;
                    default:
                        message = "Error in VPN transport";
                        break;
                }
            } else {
                message = "Error in VPN Service";
            }
        } else if (!(th instanceof PartnerApiException)) {
            return;
        } else {
            String exceptionContent = ((PartnerApiException) th).getContent();
            switch (exceptionContent) {
                case "NOT_AUTHORIZED":
                    message = "User unauthorized";
                    break;
                case "TRAFFIC_EXCEED":
                    message = "Server unavailable";
                    break;
                default:
                    message = "Other error. Check PartnerApiException constants";
                    break;
            }
        }
        showToast(message);
    }

    public final void showToast(String message) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, message, 0).show();
    }

    /**
     * Asks the SDK for the current state instead of trusting a passed-in state. Any state other
     * than CONNECTING_VPN or CONNECTED leaves the screen open.
     */
    public final void finishWhenConnected() {
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void b(VPNState vpnState) {
                if (vpnState == VPNState.CONNECTING_VPN || vpnState == VPNState.CONNECTED) {
                    // Notification channels exist only from API 26. Importance 4 is
                    // NotificationManager.IMPORTANCE_HIGH.
                    if (Build.VERSION.SDK_INT >= 26) {


                        CharSequence string = CountriesVpnListActivity.this.getResources().getString(R.string.app_name);
                        CharSequence string1 = CountriesVpnListActivity.this.getResources().getString(R.string.txt_start_surfing);


                        // This channel id must match the channelId given to NotificationConfig
                        // below, or the SDK notification would point at a channel that does not
                        // exist.
                        NotificationChannel notificationChannel = new NotificationChannel("free.vpn.proxy.vpnmaster",
                                string, 4);
                        notificationChannel.setDescription(string1 + "");
                        ((NotificationManager) CountriesVpnListActivity.this.getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);

                    }
                    NotificationConfig notificationConfig = NotificationConfig.newBuilder()
                            .title(CountriesVpnListActivity.this.getResources().getString(R.string.app_name)) // The title of notification
                            .inConnected(CountriesVpnListActivity.this.getResources().getString(R.string.app_name), CountriesVpnListActivity.this.getResources().getString(R.string.txt_start_surfing)) // Notification title and message while VPN is established
                            .smallIconId(R.drawable.vpn_proxy_noti) // Notification icon
                            .channelId("free.vpn.proxy.vpnmaster") // Notification channel id
                            .build();

                    // Passes the new notification settings to the SDK before this screen closes.
                    UnifiedSDK.update(notificationConfig);
                    if (CountriesVpnListActivity.this.loadingDialog != null && CountriesVpnListActivity.this.loadingDialog.isShowing()) {
                        CountriesVpnListActivity.this.loadingDialog.dismiss();
                    }


                    CountriesVpnListActivity.this.finish();
                }
            }

            @Override
            public void a(VpnException th) {
                // On a state-query error only the dialog is dismissed; the activity stays open.
                if (CountriesVpnListActivity.this.loadingDialog != null && CountriesVpnListActivity.this.loadingDialog.isShowing()) {
                    CountriesVpnListActivity.this.loadingDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void V(VPNState vpnState) {
        finishWhenConnected();
    }


    @Override
    public void W(VpnException th) {
        showVpnError(th);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so what happens after the 300 ms delay is up to
        // CountriesCloseRunnable.
        AppState.backPressed = true;

        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

        (new Handler()).postDelayed(new CountriesCloseRunnable(CountriesVpnListActivity.this), 300);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The Facebook ad is destroyed, but the AdMob ad is only dropped by setting it to null.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so V and W are only called while the screen is
        // visible.
        UnifiedSDK.addVpnStateListener(this);
    }

    @Override
    public void onStop() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        UnifiedSDK.removeVpnStateListener(this);

        super.onStop();

    }

    /**
     * Keeps the caller's callback and the enclosing activity, so a helper given this lookup can
     * reach both.
     */
    public abstract class CountryLookup implements Callback<VPNState> {
        public final CountriesVpnListActivity activity = CountriesVpnListActivity.this;
        public final Callback<String> resultCallback;

        public CountryLookup(Callback<String> resultCallback) {
            this.resultCallback = resultCallback;
        }
    }

    /**
     * When CONNECTED, the server comes from the SDK session info, delivered later on the UI
     * executor through CountriesCallbackAdapter. In any other state selectedCountry is returned at
     * once, and state errors go to callback.a.
     */
    public void getCurrentServer(final Callback<String> callback) {
        UnifiedSDK.getVpnState(new CountryLookup(callback) {
            @Override
            public void b(VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    CountriesCallbackAdapter serverCallback = new CountriesCallbackAdapter(this);
                    SdkCore.getInstance().getSessionInfo().continueWith(new CallbackContinuation(serverCallback), SdkCore.UI_EXECUTOR, null);
                    // Without this return, selectedCountry would also be sent, so the callback
                    // would get two results.
                    return;
                }
                callback.b(CountriesVpnListActivity.this.selectedCountry);
            }

            @Override
            public void a(VpnException th) {
                callback.a(th);
            }
        });
    }

    public final void queryBackendStatus(Callback<Boolean> callback) {
        // The callback is handed to the backend as is, so the answer and any error come straight
        // from the SDK.
        UnifiedSDK.getInstance().getBackend().isLoggedIn(callback);
    }

    /**
     * Replaces interstitialAd with a new one for the personal ad unit. All listener methods are
     * empty, and nothing in this class calls show on it.
     */
    public void loadPersonalInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adm_personal_interstitial_video_splash_high));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * The ad listener is attached through the load config rather than a setter.
     */
    public final void loadFacebookInterstitial() {
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(CountriesVpnListActivity.this, getResources().getString(R.string.fb_interstitial_video_splash_high));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (AdSettings.getInstance(CountriesVpnListActivity.this).getPersonalAds().equals("yes"))
                    loadPersonalInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
