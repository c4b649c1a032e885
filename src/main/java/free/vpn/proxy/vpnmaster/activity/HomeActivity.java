/*
 * Runs the main VPN screen. It logs in to the VPN SDK anonymously, starts or stops a session for
 * the chosen country, and mirrors each reported VPN state in the connect and disconnect layouts.
 * Interstitial and native ad slots load at fixed lifecycle steps and pick one ad network in turn
 * from the AdSettings flags. A once-per-second handler loop starts a worker thread that samples
 * traffic, posts speed labels back to the UI thread and adds to per-day mobile and wifi byte
 * totals in shared preferences, archiving those totals in a monthly store when the date changes.
 * Helper listener classes receive this activity and call back into its public fields and methods,
 * so most fields are shared state.
 */
package free.vpn.proxy.vpnmaster.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.CallbackContinuation;
import com.anchorfree.sdk.SdkCore;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.VPN;
import com.anchorfree.vpnsdk.LoggingSettings;
import com.anchorfree.vpnsdk.SetLoggingLevelTask;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException;
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException;

import dev.yuganshtyagi.smileyrating.SmileyRatingView;


import free.vpn.proxy.vpnmaster.BroadcastService;
import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.VPNProxyApp;
import free.vpn.proxy.vpnmaster.personal_ads.PersonalAds;
import free.vpn.proxy.vpnmaster.speedometer.VPN_SPEED_DataService;

import app.ads.listener.HomeSettingsClickListener;
import app.ads.listener.HomeActivityCallback;
import app.ads.listener.HomeInterstitialAdListener;
import app.ads.listener.HomeUpdateSuccessListener;
import app.ads.listener.HomeLoadListener;
import app.ads.listener.HomeNativeAdLoadedListener;
import app.ads.listener.SpeedTextRunnable;
import app.ads.listener.HomeRatingClickListener;
import app.ads.listener.HomeMenuClickListener;
import app.ads.listener.HomeDrawerClickListener;
import app.ads.listener.HomeNativeAdDismissListener;
import app.ads.listener.HomeNativeAdListener;
import app.ads.listener.HomeAdClickListener;
import app.ads.listener.ReviewRequestClickListener;
import app.ads.listener.UpdateNoticeClickListener;
import app.ads.listener.HomeActivityHolder;
import app.ads.listener.HomeNativeAdHandler;
import app.ads.listener.BaseActivity;
import app.ads.listener.FeedbackEmailClickListener;
import app.ads.listener.SnackbarCloseListener;
import app.ads.listener.HomeSpeedServiceStarter;
import app.ads.listener.LocaleUiCallback;
import app.ads.listener.FallbackBannerAdListener;
import app.ads.listener.ConnectClickListener;
import app.ads.listener.BannerAdListener;
import app.ads.listener.CountryConnectedRunnable;
import app.ads.listener.HomeInterstitialRunnable;
import app.ads.callback.HomeHolder;
import app.ads.callback.VpnSession;
import app.ads.dialog.NoConnectionDialog;
import app.ads.network.stats.NetworkStats;
import app.ads.network.stats.SpeedTracker;
import app.ads.sheet.FeedbackSheet;
import app.ads.settings.AdSettings;
import app.ads.util.AppState;
import app.ads.util.Constants;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements VpnStateListener, VpnSession, HomeHolder, View.OnClickListener {

    /**
     * onCreate points both static references at the newest HomeActivity, which lets outside code
     * reach the running screen through the two callback interfaces. Nothing in this class clears
     * them, so they keep the last created instance even after it is destroyed.
     */
    public static HomeHolder sharedCallbackA;
    public static VpnSession sharedCallbackB;
    /** Address that answers with the device's public IP address; read by fetchIpAddress. */
    public static String ipLookupUrl = "https://bot.whatismyipaddress.com/";
    /**
     * timerText shows the elapsed-time string from the timer broadcast. disconnectButton is shown
     * only while the connected layout is visible; every state refresh first hides it with GONE.
     */
    public TextView timerText, disconnectButton;
    public RelativeLayout connectorLayout;
    public ConstraintLayout disconnectLayout;
    /**
     * Holds the request queue made by the latest fetchIpAddress call, so the next call can stop
     * that queue before it builds a new one.
     */
    public RequestQueue volleyQueue;
    public FeedbackSheet feedbackSheet;
    public SmileyRatingView smileyRatingView;
    public AppCompatRatingBar ratingBar;
    public TextView submitRatingButton, laterRatingButton;
    public TextView rateText;
    /**
     * ratingValue is reset to 0 each time the rate dialog opens, so a score picked in an earlier
     * dialog cannot carry over into a new one.
     */
    public float latestVersion, ratingValue;
    public Toolbar toolbar;
    public ImageView settingsIcon1;
    /**
     * Shared editor slot that updateDataUsage reassigns on each tick. It runs on the speed worker
     * thread, so the field holds whichever editor was made last.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * These flags decide whether the previous native ad in each frame is destroyed before a new
     * load. onPause, onStop and onDestroy all set them back to false.
     */
    public boolean settingsNativeAdLoaded, settingsNativeAdSmallLoaded;
    public UnifiedNativeAd settingsNativeAdSmall;
    public FrameLayout settingsAdFrame, settingsAdFrameSmall;
    public View exitDialogView;
    /**
     * One loading dialog shared by auto-connect in onStart and by disconnectVpn. Session
     * callbacks, openCountryList and onStop dismiss it only when it is showing.
     */
    public AlertDialog connectingDialog;
    /**
     * Built once in onCreate around exitDialogView. onBackPressed shows it again each time instead
     * of creating a new dialog.
     */
    public BottomSheetDialog exitDialog;
    public NativeAd fbNativeAd;
    public UnifiedNativeAd settingsNativeAd;
    /**
     * Starts as the nativeAdLayout inside exitDialogView. onBackPressed looks it up again through
     * exitDialog, and bindFbNativeAd adds the inflated ad into it.
     */
    public NativeAdLayout fbNativeAdLayout;
    public LinearLayout fbAdContainer;
    /**
     * Each ad network has three slots: splash, exit and connect. showInterstitial reads only the
     * splash slots. The personal loaders replace the AdMob slot of the same name.
     */
    public InterstitialAd fbInterstitialSplash, fbInterstitialExit, fbInterstitialConnect;
    public com.google.android.gms.ads.InterstitialAd admobInterstitialSplash, admobInterstitialExit, admobInterstitialConnect;
    public ImageView adsImage;
    public TextView adsName;
    public LinearLayout drawerAdsLayout;
    public String adsUrl;
    /**
     * Filled with three promoted entries in onCreate. adsRotateTask reads it by adsIndex, so the
     * list must not shrink while the task is running.
     */
    public ArrayList<PersonalAds> personalAdsList;
    public AppUpdateManager appUpdateManager;
    public TextView connectionInfoText, selectedCountryText;
    /**
     * speedTask replaces this with a new thread every second. Only the latest thread is kept here,
     * and earlier ones finish on their own after their one-second wait.
     */
    public Thread speedThread;
    public TextView ipAddressText, downloadSpeedText, uploadSpeedText;
    public DrawerLayout drawerLayout;
    public AppCompatImageView selectCountryIcon;
    public ImageView powerButton;
    public LinearLayout selectCountryLayout;
    /**
     * Sent as the country of each new session, and returned as-is by resolveIpAddress when the VPN
     * is not connected.
     */
    public String serverCountry = "";
    /**
     * Set by vpnServiceConnection on bind and unbind, and kept across recreation under the
     * "ServiceState" key in onSaveInstanceState and onRestoreInstanceState.
     */
    public boolean serviceBound = false;
    /**
     * Index of the next entry to show. It wraps to 0 at the list size, so with three entries it
     * runs 0, 1, 2, 0, and so on.
     */
    public int adsIndex = 0;
    /**
     * Created on the main thread while the activity is built, so posted runnables run on the UI
     * thread and may touch views directly.
     */
    public Handler adsHandler = new Handler();
    /**
     * Shows the next promoted app in the drawer every two seconds
     */
    public Runnable adsRotateTask = new Runnable() {
        @Override
        public void run() {
            // With an empty list nothing changes on screen, but the task still posts itself again
            // below, so it keeps polling until onDestroy removes it.
            if (personalAdsList.size() != 0) {
                // Load the promoted app's icon into the drawer image
                Integer iconRes = personalAdsList.get(adsIndex).getAds_icon();
                // Glide loads the drawable resource id and ties the request to this activity's
                // lifecycle.
                Glide.with(HomeActivity.this).load(iconRes).into(adsImage);

                adsName.setText(personalAdsList.get(adsIndex).getAds_name());
                adsUrl = personalAdsList.get(adsIndex).getAds_url();
                Animation shake = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake);
                drawerAdsLayout.startAnimation(shake);
                // A new click listener is installed on every tick. adsUrl is assigned just above,
                // so it already holds the URL of the entry being shown.
                drawerAdsLayout.setOnClickListener(new app.ads.listener.OpenUrlClickListener(HomeActivity.this));
                adsIndex++;
                // The wrap compares against the current size on every tick, so entries added to
                // the list later are still reached.
                if (adsIndex == personalAdsList.size()) {
                    adsIndex = 0;
                }
            }
            // The repost is unconditional, so the rotation keeps going every 2000 ms until
            // onDestroy removes adsRotateTask from adsHandler.
            adsHandler.postDelayed(this, 2000);
        }
    };
    public ServiceConnection vpnServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the bound service is the speed data service. A binder of any other
            // class would throw ClassCastException here, before serviceBound is set.
            VPN_SPEED_DataService.LocalBinder binder = (VPN_SPEED_DataService.LocalBinder) service;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so the timer text updates only while the
     * screen is in the foreground. A missing "timer" extra sets the text to null.
     */
    public BroadcastReceiver timeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            timerText.setText(intent.getStringExtra("timer"));
        }
    };
    public Handler speedHandler = new Handler();
    /**
     * Samples the traffic speed once a second
     */
    public Runnable speedTask = new Runnable() {
        @Override
        public void run() {
            // Each tick starts a fresh worker thread running SpeedRunnable, which calls
            // updateDataUsage off the main thread. Preference reads and writes therefore stay off
            // the UI thread.
            speedThread = new Thread(new SpeedRunnable());
            speedThread.setName("showSpeed");
            speedThread.start();
            // The tracker is started once, and the check makes later ticks skip it.
            // updateDataUsage only slides the sample lists while the tracker is running.
            if (!SpeedTracker.running) {
                SpeedTracker.start();
            }
            // Reposts itself every 1000 ms on the main thread. onDestroy removes it, which stops
            // new worker threads from being spawned.
            speedHandler.postDelayed(this, 1000);
        }
    };
    /**
     * loginAnonymously passes this to connectVpn after a failed login. Its failure branch calls
     * connectVpn with a new callback, and that callback's failure hands this one back to
     * connectVpn.
     */
    public Callback<User> vpnStateCallback = new Callback<User>() {
        @Override
        public void b(User data) {
        }

        @Override
        public void a(VpnException error) {
            connectVpn(new Callback<User>() {
                @Override
                public void b(User data) {
                }

                @Override
                public void a(VpnException error) {
                    connectVpn(vpnStateCallback);
                }
            });
        }
    };


    /**
     * Needs context.fbNativeAdLayout to be set; that field is the exit dialog's, assigned in onCreate.
     */
    public static void bindFbNativeAd(HomeActivity context, NativeAd fbNativeAd) {
        // Unbinds the ad from any earlier views first, because the same NativeAd may be registered
        // again. Each call inflates a new container and adds it to fbNativeAdLayout, which must be
        // non-null.
        fbNativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        context.fbAdContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, context.fbNativeAdLayout, false);
        context.fbNativeAdLayout.addView(context.fbAdContainer);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = context.fbAdContainer.findViewById(R.id.ad_choices_container);
        // The options view is created against the outer NativeAdLayout and placed at index 0 of a
        // cleared container, so only one options view is in the choices area.
        AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, context.fbNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = context.fbAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = context.fbAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = context.fbAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = context.fbAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = context.fbAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = context.fbAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = context.fbAdContainer.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action. The
        // text is set either way.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are listed as clickable. The media and icon
        // views are passed so the SDK can render into them.
        fbNativeAd.registerViewForInteraction(context.fbAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Runs on a speed worker thread about once a second. It samples traffic, slides the tracker
     * windows, formats speed labels for the UI thread, then adds this tick's bytes to today's
     * mobile or wifi total. On a date change it archives the totals and starts a new day instead.
     */
    public void updateDataUsage() {
        final String activeNetworkList = NetworkStats.getNetworkType(getApplicationContext());

        // Index 0 of the sample is read as download and index 1 as upload. Both are treated as
        // bytes for this one-second tick.
        List<Long> details = Constants.trafficSample();
        long download = details.get(0);
        long upload = details.get(1);
        long totalSpeed = download + upload;
        // Removing the oldest sample before appending keeps each window the same length. remove(0)
        // on an empty list throws IndexOutOfBoundsException, so the tracker must start with its
        // lists already filled.
        if (SpeedTracker.running) {
            SpeedTracker.downloadSamples.remove(0);
            SpeedTracker.uploadSamples.remove(0);
            SpeedTracker.downloadSamples.add(download);
            SpeedTracker.uploadSamples.add(upload);
        }

        final List<String> networkDetails = NetworkStats.getNetworkDetails(getApplicationContext());


        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The notification setting defaults to on when the preference has never been written.
        if(pref.getBoolean("notification_state", true)){

            StringBuilder detailsBuilder = new StringBuilder();

            detailsBuilder.append(" Mobile  :"+"  ");
            double totalSpentMobile = 0;
            double totalSpentWifi = 0;


            SharedPreferences myprefs = getSharedPreferences("todaydata", MODE_PRIVATE);
            long totalSpentMobileLong = myprefs.getLong("MOBILE_DATA", 0);
            long totalSpentWifiLong = myprefs.getLong("WIFI_DATA", 0);


            // The pattern "#.##" keeps at most two decimals and drops trailing zeros, so 1.5
            // formats as "1.5" and 1.234 as "1.23".
            DecimalFormat decimal = new DecimalFormat("#.##");
            totalSpentWifi = (double)totalSpentWifiLong / (1024 * 1024);
            if (totalSpentWifi < 1024) {
            } else {
                totalSpentWifi = totalSpentWifi / 1024;
            }
            String myData1 = decimal.format(totalSpentWifi);

            // Bytes are divided by 1048576 to give megabytes. At 1024 MB or more the value is
            // divided again and labelled GB. For example, 2147483648 bytes gives 2048 MB, then 2,
            // which prints as "2GB".
            totalSpentMobile = (double)totalSpentMobileLong / (1024 * 1024);
            if (totalSpentMobile < 1024) {
                detailsBuilder.append(decimal.format(totalSpentMobile + 0)+"MB");
            } else {
                totalSpentMobile = totalSpentMobile / 1024;
                detailsBuilder.append(decimal.format(totalSpentMobile + 0)+"GB");
            }
            detailsBuilder.toString();

        }


        //SharedPreferences
        SharedPreferences myprefs = getSharedPreferences("todaydata", MODE_PRIVATE);
        long totalSpentMobileLong = myprefs.getLong("MOBILE_DATA", 0);
        long totalSpentWifiLong = myprefs.getLong("WIFI_DATA", 0);

        double mobileData = 0;
        double wifiData = 0;
        DecimalFormat decimal = new DecimalFormat("#.##");
        mobileData = (double)totalSpentMobileLong / (1024 * 1024);
        if (mobileData < 1024) {
            decimal.format(mobileData);
        } else {
            decimal.format(mobileData / 1024);
        }


        //SharedPreferences
         SharedPreferences myprefs2 = getSharedPreferences("todaydata", MODE_PRIVATE);
         long totalSpentMobileLong2 = myprefs2.getLong("MOBILE_DATA", 0);
         long totalSpentWifiLong2 = myprefs2.getLong("WIFI_DATA", 0);
        double totalSpentMobile = 0;
        double totalSpentWifi = 0;
        totalSpentWifi = (double)totalSpentWifiLong2 / (1024 * 1024);
        decimal = new DecimalFormat("#.##");
        if (totalSpentWifi < 1024) {
            decimal.format(totalSpentWifi);
        } else {
            decimal.format(totalSpentWifi / 1024);
        }


        //NetworkStats activation
        if (networkDetails.get(0).equals("wifi_enabled")) {
            networkDetails.get(1);
            networkDetails.get(2);
        } else if (networkDetails.get(0).equals("mobile_enabled")) {
            networkDetails.get(1);
        }




        // this section will run incrementer every 1 sec
        String downloadSpeed = "";
        String uploadSpeed = "";

        decimal = new DecimalFormat("#.##");
        // The unit is chosen by totalSpeed, which is download plus upload. For example, a total of
        // 512 gives "512 B/s", 3145728 gives "3 MB/s", and 1500 gives "1 KB/s" because the int
        // division truncates. The download label shows the total, and the upload label uses the
        // same unit, so an upload of 100 bytes with a total of 2000 shows "0 KB/s".
        if (totalSpeed < 1024) {
            downloadSpeed = (int) totalSpeed + " B/s ";
            uploadSpeed = (int) upload + " B/s ";
        } else if (totalSpeed >= 1048576) {
            decimal.format((totalSpeed) / (1024d * 1024d));
            uploadSpeed = decimal.format(upload / (1024d * 1024d)) + " MB/s ";
            downloadSpeed = decimal.format(totalSpeed / (1024d * 1024d)) + " MB/s ";
        } else {
            downloadSpeed = (int) (totalSpeed) / (1024) + " KB/s ";
            uploadSpeed = (int) (upload) / (1024) + " KB/s ";
        }

        final String finalDownloadSpeed = downloadSpeed;
        final String finalUploadSpeed = uploadSpeed;
        // Views may only be changed on the main thread, and this method runs on the worker thread,
        // so the two labels are handed over through runOnUiThread.
        runOnUiThread(new SpeedTextRunnable(HomeActivity.this,finalDownloadSpeed,finalUploadSpeed));

        // The names are used as they stand: on wifi the whole tick's total goes into upload1,
        // which is added to WIFI_DATA; on mobile it goes into download1, which is added to
        // MOBILE_DATA. On any other network type both stay 0.
        long download1 = 0;
        long upload1 = 0;
        if (activeNetworkList.equals("wifi_enabled")) {
            upload1 = totalSpeed;
        } else if (activeNetworkList.equals("mobile_enabled")) {
            download1 = totalSpeed;
        }

        // The day key is formatted as "MMM dd, yyyy" in the default locale. It must match the
        // format written in onCreate and below, or every tick would look like a new day.
        String todaydate = new SimpleDateFormat("MMM dd, yyyy").format(Calendar.getInstance().getTime());
        final SharedPreferences myprefss = getSharedPreferences("todaydata", MODE_PRIVATE);
        String today = myprefss.getString("today_date", "empty");
        // On the same day, each total is read, the tick's bytes are added, and the sum is written
        // back. apply() saves asynchronously, and the next tick reads the updated in-memory value.
        if (today.equals(todaydate)) {
            //SharedPreferences
            SharedPreferences myprefssd = getSharedPreferences("todaydata", MODE_PRIVATE);
            long totalSpentMobileLong22 = myprefssd.getLong("MOBILE_DATA", 0);
            long totalSpentWifiLong22 = myprefssd.getLong("WIFI_DATA", 0);

            prefsEditor = myprefssd.edit();
            prefsEditor.putLong("MOBILE_DATA", download1 + totalSpentMobileLong22);
            prefsEditor.putLong("WIFI_DATA", upload1 + totalSpentWifiLong22);

            prefsEditor.apply();
        } else {
            // When the date has changed, the stored totals are saved as JSON, for example
            // {"WIFI_DATA":5000,"MOBILE_DATA":0}, into "monthdata" under the previous date string.
            // The bytes from this tick are not added to either store.
            try {
           SharedPreferences myprefss2 = getSharedPreferences("todaydata", MODE_PRIVATE);
                JSONObject setObject = new JSONObject();
                setObject.put("WIFI_DATA", myprefss2.getLong("WIFI_DATA", 0));
                setObject.put("MOBILE_DATA", myprefss2.getLong("MOBILE_DATA", 0));
                myprefss2 = getSharedPreferences("monthdata", MODE_PRIVATE);
                SharedPreferences.Editor editors = myprefss2.edit();
                editors.putString(today, setObject.toString());
                editors.apply();

                // clear() is applied before the put in the same editor, so "todaydata" ends up
                // holding only the new date. Both counters then read as 0 on the next tick.
                prefsEditor = getSharedPreferences("todaydata", MODE_PRIVATE).edit();
                prefsEditor.clear();
                prefsEditor.putString("today_date", todaydate);
                prefsEditor.apply();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends a GET to ipLookupUrl. Under Volley's StringRequest contract the first listener
     * receives the body and the second receives any error. Each call replaces the previous queue.
     */
    public final void fetchIpAddress() {
        // Request a string response from the provided URL.
        StringRequest ipRequest = new StringRequest(Request.Method.GET, ipLookupUrl, new HomeActivityHolder(HomeActivity.this), new HomeActivityCallback(HomeActivity.this));
        // Every call builds a new queue with its own dispatcher threads. Only the latest queue is
        // kept in volleyQueue, and the earlier one is stopped here.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        // The network runs over HttpURLConnection through HurlStack. Responses are cached on disk
        // in the "volley" folder under the app cache directory.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cache = new File(getCacheDir(), "volley");
        // Initialize the queue:
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cache), network);
        // Stop any running dispatchers, then start the cache and network dispatchers
        queue.start();
        volleyQueue = queue;
        // Add the request to the queue.
        queue.add(ipRequest);
    }

    /**
     * Turns a VPN or partner API error into a short toast. Throwables of any other type return
     * early without showing anything.
     */
    public void showVpnError(Throwable ex) {
        String detail;
        // Order matters. Subtypes are checked before their parent type VpnException, otherwise the specific
        // messages would never be chosen.
        if (ex instanceof NetworkRelatedException) {
            detail = "Check internet connection";
        } else if (ex instanceof VpnException && !(ex instanceof PartnerApiException)) {
            if (ex instanceof VpnPermissionRevokedException) {
                detail = "User revoked vpn permissions";
            } else if (ex instanceof VpnPermissionDeniedException) {
                detail = "User canceled to grant vpn permissions";
            } else if (ex instanceof HydraVpnTransportException) {
                // Transport codes 181 and 191 have their own messages, and any other code gets the
                // generic transport message.
                int reasonCode = ((HydraVpnTransportException) ex).code;
                if (reasonCode == 181) {
                    detail = "Connection with vpn server was lost";
                } else if (reasonCode == 191) {
                    detail = "Client traffic exceeded";
                } else {
                    detail = "Error in VPN transport";
                }
            } else {
                detail = "Error in VPN Service";
            }
        } else if (ex instanceof PartnerApiException) {
            String reasonCode = ((PartnerApiException) ex).getContent();
            // Switching on a String throws NullPointerException if the content is null. Unknown
            // content strings fall to the default message.
            switch (reasonCode) {
                case "NOT_AUTHORIZED":
                    detail = "User unauthorized";
                    break;
                case "TRAFFIC_EXCEED":
                    detail = "Server unavailable";
                    break;
                default:
                    detail = "Other error. Check PartnerApiException constants";
                    break;
            }
        } else {
            return;
        }
        showToast(detail);
    }

    /**
     * Logs in with the "anonymous" auth method. On success the current key position is only
     * logged.
     */
    public void loginAnonymously() {
        UnifiedSDK.getInstance().getBackend().login(new AuthMethod("anonymous"), new Callback<User>() {
            @Override
            public void b(User data) {
                Log.e("TAG", "success: " + AdSettings.getInstance(HomeActivity.this).getKeyPosition());
            }

            @Override
            public void a(VpnException error) {
                showToast("Login Error\nRetrying");
                Log.e("TAG", "vkey: " + AdSettings.getInstance(HomeActivity.this).getKeyPosition());
                int keyPosition;
                // Rotates the stored key position through 0 to 9. Values up to 8 increase by one,
                // so 8 becomes 9, and 9 or anything larger resets to 0.
                if (AdSettings.getInstance(HomeActivity.this).getKeyPosition() <= 8) {
                    keyPosition = AdSettings.getInstance(HomeActivity.this).getKeyPosition() + 1;
                } else {
                    keyPosition = 0;
                }
                // Written straight to the shared AdSettings preferences under "keyPosition".
                // apply() updates the in-memory value at once, so the next log line already reads
                // the new position.
                AdSettings.preferences.edit().putInt("keyPosition", keyPosition).apply();
                Log.e("TAG", "vkey: " + AdSettings.getInstance(HomeActivity.this).getKeyPosition());
                // After rotating the key, connectVpn rebuilds the SDK client, so the retry uses a
                // fresh SDK instance.
                connectVpn(vpnStateCallback);          //auto vpn connection listener
            }
        });
    }

    /**
     * Creates a new bottom sheet each time. Its fragment manager and content view are assigned
     * before show(), and the send and close listeners are bound to the inflated view's own fields.
     */
    public void showFeedbackSheet() {
        FragmentManager manager = getSupportFragmentManager();
        feedbackSheet = new FeedbackSheet();
        feedbackSheet.fragmentManager = manager;
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_feedback, null);
        feedbackSheet.contentView = view;
        EditText editFrom = view.findViewById(R.id.editMail);
        EditText editMessage = view.findViewById(R.id.editFeedback);
        TextView sendEmail = view.findViewById(R.id.SendEmail);
        ImageView ic_close = view.findViewById(R.id.ic_close);
        sendEmail.setOnClickListener(new FeedbackEmailClickListener(HomeActivity.this, editFrom, editMessage));
        ic_close.setOnClickListener(new HomeMenuClickListener(HomeActivity.this));
        feedbackSheet.show(feedbackSheet.fragmentManager, feedbackSheet.getTag());
    }

    /**
     * Rebuilds the SDK from scratch: it clears existing instances, creates a client with the first
     * partner id and one fixed URL, applies the notification setup, then sets the logging level. A
     * null callback skips the whole setup.
     */
    public void connectVpn(Callback<User> credentialsCallback) {
        if (credentialsCallback != null) {
            UnifiedSDK.clearInstances();
            ClientInfo.b clientInfo = ClientInfo.newBuilder();
            // partnerIds.get(0) throws IndexOutOfBoundsException if the application's partner list
            // is empty.
            clientInfo.a = VPNProxyApp.partnerIds.get(0);
            clientInfo.b.add("https://d2isj403unfbyl.cloudfront.net");
            UnifiedSDK.getInstance(clientInfo.b());
            // The notification uses the app name as its title and connecting text, and the channel
            // id given here. That channel must exist for the notification to appear on newer
            // Android versions.
            UnifiedSDK.update(NotificationConfig.newBuilder()
                    .title(getResources().getString(R.string.app_name))
                    .inConnecting(getResources().getString(R.string.app_name), getResources().getString(R.string.state_connecting))
                    .smallIconId(R.drawable.vpn_proxy_noti)
                    .channelId("free.vpn.proxy.vpnmaster").build());
            LoggingSettings connectionConfig = SdkCore.getInstance().loggingSettings;
            // The same level is stored on the shared logging settings and applied again through
            // SetLoggingLevelTask, which bolts runs on a background thread.
            connectionConfig.c = 7;
            bolts.Task.callInBackground(new SetLoggingLevelTask(connectionConfig, 7));
        }
    }

    /**
     * Prefers the AdMob splash slot. The Facebook slot is used only when that ad is loaded and not
     * invalidated. Any exception from show() is printed and ignored, so a failed ad never breaks
     * the connect flow that calls this.
     */
    public void showInterstitial() {
        try {
            if (admobInterstitialSplash != null && admobInterstitialSplash.isLoaded()) {
                admobInterstitialSplash.show();
            } else if (fbInterstitialSplash != null && fbInterstitialSplash.isAdLoaded() && !fbInterstitialSplash.isAdInvalidated()) {
                fbInterstitialSplash.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog blocks dismissal by back press or outside tap. onCreate shows it instead of
     * logging in when shouldShowAds() is false.
     */
    public final void showNoConnectionDialog() {
        FragmentManager fm = getSupportFragmentManager();
        NoConnectionDialog dialog = new NoConnectionDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(fm, "No_Connection_Dialog");
        dialog.setCancelable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 151 is handled here. A result other than RESULT_OK offers Yes, Cancel
        // and Later through the three listeners. RESULT_OK shows a 3000 ms snackbar whose action
        // closes it.
        if (requestCode == 151) {
            if (resultCode != RESULT_OK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.Widget_Discard_DialogTheme);
                builder.setCancelable(false);
                builder.setTitle("Try again!");
                builder.setMessage("Update failed\nDo you want to try again?");
                builder.setPositiveButton("Yes", new ReviewRequestClickListener(HomeActivity.this));
                builder.setNegativeButton("Cancel", new UpdateNoticeClickListener(HomeActivity.this));
                builder.setNeutralButton("Later", new app.ads.listener.AsYouWishClickListener(HomeActivity.this));
                builder.create().show();
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer_layout), "App updated successfully!", 3000);
                snackbar.setAction("\uD83D\uDC4D", new SnackbarCloseListener(snackbar));
                snackbar.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly. The exit dialog is
        // shown instead, with the exit button and the dismiss listener bound again on every press.
        fbNativeAdLayout = exitDialog.findViewById(R.id.nativeAdLayout);
        exitDialog.findViewById(R.id.btn_exit).setOnClickListener(new app.ads.listener.ExitAppClickListener(HomeActivity.this));
        exitDialog.setOnDismissListener(new HomeNativeAdDismissListener(HomeActivity.this));
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The five drawer items are registered with this listener in onCreate. Any other id falls
        // to default and only closes the drawer.
        switch (v.getId()) {
            case R.id.nav_settings:
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                break;

            case R.id.nav_rateUs:
                // The new dialog's bar starts at 0, so no earlier rating may be submitted.
                ratingValue = 0;
                View customView = LayoutInflater.from(this).inflate(R.layout.best_rating_dialog, null);
                rateText = customView.findViewById(R.id.rate_text);
                smileyRatingView = customView.findViewById(R.id.smiley_view);
                ratingBar = customView.findViewById(R.id.ratingBar);
                submitRatingButton = customView.findViewById(R.id.tv_submit);
                laterRatingButton = customView.findViewById(R.id.tv_later);
                // The rating dialog cannot be cancelled by tapping outside it. Submit and later
                // both receive the dialog, so either one can close it.
                AlertDialog.Builder ratingBuilder = new AlertDialog.Builder(HomeActivity.this, R.style.Widget_VPN_DialogTheme);
                ratingBuilder.setCancelable(false);
                ratingBuilder.setView(customView);
                AlertDialog ratingDialog = ratingBuilder.create();
                ratingDialog.show();
                rateText.setText(getResources().getString(R.string.rating_desc));
                ratingBar.setOnRatingBarChangeListener(new app.ads.listener.RatingChangeListener(HomeActivity.this));
                submitRatingButton.setOnClickListener(new HomeRatingClickListener(HomeActivity.this, ratingDialog));
                laterRatingButton.setOnClickListener(new app.ads.listener.DialogDismissClickListener(ratingDialog));
                break;

            case R.id.nav_shareApp:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The share text is a string resource formatted with this app's package name.
                String sAux = getResources().getString(R.string.share_app_desc, getPackageName());
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sendIntent, "Share app"));
                break;

            case R.id.nav_feedback:
                showFeedbackSheet();
                break;

            case R.id.nav_aboutUs:
                startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
                break;

            default:
                break;
        }
        // Close the start drawer (8388611 is Gravity.START)
        // Every click, including unknown ids, closes the start drawer. A layout without a start
        // drawer throws here.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below. The nav item lookups assume all
        // five ids exist in activity_home.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.nav_settings).setOnClickListener(this);
        findViewById(R.id.nav_rateUs).setOnClickListener(this);
        findViewById(R.id.nav_feedback).setOnClickListener(this);
        findViewById(R.id.nav_shareApp).setOnClickListener(this);
        findViewById(R.id.nav_aboutUs).setOnClickListener(this);
        // Clearing dialogShown lets onStart show the auto-connect dialog again for this new
        // instance.
        AppState.dialogShown = false;
        /**
         * Load the splash and connect interstitials
         */
        if (Constants.shouldShowAds()) {
            // Only the first enabled network loads a splash ad, checked in the order AdMob,
            // Facebook, personal. The flags are compared to "yes" exactly, and a null flag would
            // throw here.
            if (AdSettings.getInstance(HomeActivity.this).getAdmobAds().equals("yes")) {
                admobInterstitialSplash = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitialSplash.setAdUnitId(getResources().getString(R.string.adm_interstitial_video_splash_high));
                admobInterstitialSplash.loadAd(new AdRequest.Builder().build());
                // The listener is attached after loadAd(). Both the AdMob call and the attach run
                // on the main thread, so no load callback can arrive in between.
                admobInterstitialSplash.setAdListener(new app.ads.listener.InterstitialAdListener(HomeActivity.this));
            } else if (AdSettings.getInstance(HomeActivity.this).getFacebookAdsEnabled().equals("yes")) {
                loadFbInterstitialSplash();
            } else if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                loadPersonalInterstitialSplash();
            }
        }

        if (Constants.shouldShowAds()) {
            // The connect slot uses the same selection order as the splash slot, but with a
            // different listener.
            if (AdSettings.getInstance(HomeActivity.this).getAdmobAds().equals("yes")) {
                admobInterstitialConnect = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitialConnect.setAdUnitId(getResources().getString(R.string.adm_interstitial_video_splash_high));
                admobInterstitialConnect.loadAd(new AdRequest.Builder().build());
                admobInterstitialConnect.setAdListener(new HomeInterstitialAdListener(HomeActivity.this));
            } else if (AdSettings.getInstance(HomeActivity.this).getFacebookAdsEnabled().equals("yes")) {
                loadFbInterstitialConnect();
            } else if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                loadPersonalInterstitialConnect();
            }
        }

        /** Log in to the vpn service, or show the no connection dialog */
        if (Constants.shouldShowAds()) {
            // When shouldShowAds() is false, login is skipped and only the no-connection dialog is
            // shown.
            loginAnonymously();                 //auto vpn login
        } else {
            showNoConnectionDialog();
        }


        /**Initialise views*/
        timerText = findViewById(R.id.timerTextView);
        disconnectButton = findViewById(R.id.btn_disconnect);
        connectorLayout = findViewById(R.id.rl_connector);
        disconnectLayout = findViewById(R.id.rl_disconnect);
        // The update manager is created once, under the class lock. It falls back to this
        // activity when the application context is null.
        synchronized (Constants.class) {
            if (Constants.appUpdateManager == null) {
                Context applicationContext = getApplicationContext();
                Constants.appUpdateManager = AppUpdateManagerFactory.create(applicationContext == null ? this : applicationContext);
            }
            appUpdateManager = Constants.appUpdateManager;
        }
        toolbar = findViewById(R.id.toolbar);
        settingsIcon1 = findViewById(R.id.ic_settings);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        adsImage = findViewById(R.id.adsimg);
        adsName = findViewById(R.id.adsname);
        drawerAdsLayout = findViewById(R.id.drawerads);
        downloadSpeedText = findViewById(R.id.txtDownloadSpeed);
        uploadSpeedText = findViewById(R.id.txtUploadSpeed);
        selectCountryLayout = findViewById(R.id.selectCountryMain);
        ipAddressText = findViewById(R.id.ip_address);
        selectCountryIcon = findViewById(R.id.ic_select_country);
        connectionInfoText = findViewById(R.id.txtConnectionInfo);
        selectedCountryText = findViewById(R.id.txtSelectedCountry);
        RelativeLayout speedTestLayout = findViewById(R.id.rl_speed_test);
        powerButton = findViewById(R.id.powerBtn);
        exitDialogView = LayoutInflater.from(this).inflate(R.layout.app_exit_dialog, null);
        settingsAdFrame = exitDialogView.findViewById(R.id.adFrame);
        fbNativeAdLayout = exitDialogView.findViewById(R.id.nativeAdLayout);
        disconnectButton.setOnClickListener(new HomeAdClickListener(HomeActivity.this));
        SharedPreferences pref = getSharedPreferences("todaydata", MODE_PRIVATE);
        // Seeds today's date on first run. Without it, the first speed tick would see the default
        // "empty", treat it as a new day and archive zero totals under that key.
        if (!pref.contains("today_date")) {
            SharedPreferences.Editor editor = pref.edit();
            String date = new SimpleDateFormat("MMM dd, yyyy").format(Calendar.getInstance().getTime());
            editor.putString("today_date", date);
            editor.apply();
        }
        // The first speed sample runs one second after creation. onDestroy removes the task.
        speedHandler.postDelayed(speedTask, 1000);
        toolbar.setNavigationOnClickListener(new HomeDrawerClickListener(HomeActivity.this));
        settingsIcon1.setOnClickListener(new HomeSettingsClickListener(HomeActivity.this));
        if (Constants.shouldShowAds()) {
            // The update check runs only when shouldShowAds() is true. The result goes to
            // HomeUpdateSuccessListener on the main thread.
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeUpdateSuccessListener(HomeActivity.this));
        }
        settingsAdFrameSmall = findViewById(R.id.adFrameSmall);
        // Both statics are assigned only after the views above exist, so outside code reaching the
        // activity through them finds the fields set.
        sharedCallbackA = HomeActivity.this;
        sharedCallbackB = HomeActivity.this;
        // Built once with its content view. onBackPressed reuses this same dialog instead of
        // making a new one.
        exitDialog = new BottomSheetDialog(HomeActivity.this, R.style.BottomSheetDialogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(exitDialogView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        double width = 0, height = 0;
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        exitDialog.getWindow().setLayout((int) (width * 1.0), (int) (height * 1.0));

        // The drawer rotation shows these three entries in insertion order.
        personalAdsList = new ArrayList<>();
        PersonalAds ads1 = new PersonalAds();
        ads1.setAds_icon(R.drawable.video_downloader_icon);
        ads1.setAds_name("All Video Downloader");
        ads1.setAds_url("https://play.google.com/store/apps/details?id=com.example.promo.one");
        personalAdsList.add(ads1);

        PersonalAds ads2 = new PersonalAds();
        ads2.setAds_icon(R.drawable.best_photo_editor_icon);
        ads2.setAds_name("Best Photo Editor");
        ads2.setAds_url("https://play.google.com/store/apps/details?id=com.example.promo.two");
        personalAdsList.add(ads2);

        PersonalAds ads3 = new PersonalAds();
        ads3.setAds_icon(R.drawable.sort_ball_icon);
        ads3.setAds_name("Sort Ball Puzzle");
        ads3.setAds_url("https://play.google.com/store/apps/details?id=com.example.promo.three");
        personalAdsList.add(ads3);

        // Rotation starts after one second and then, from adsRotateTask's own repost, runs every
        // two seconds.
        adsHandler.postDelayed(adsRotateTask, 1000);

        /**
         * Scale animations; the second one is used by the connect button
         */
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(300);
        scaleAnimation1.setInterpolator(new OvershootInterpolator());

        // Tapping the country row goes through ConnectClickListener with this activity.
        selectCountryLayout.setOnClickListener(new ConnectClickListener(HomeActivity.this));

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.8f, 1.3f, 0.8f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(300);
        scaleAnimation2.setInterpolator(new OvershootInterpolator());

        // The power button gets the larger 0.8 to 1.3 overshoot animation, centred on the view.
        powerButton.setOnClickListener(new app.ads.listener.HomeConnectClickListener(HomeActivity.this, scaleAnimation2));


        // Syncs the layouts with the SDK state once at creation. onStart calls it again on every
        // start.
        refreshVpnState();

        // AppState.getIpAddress(true) fills the IP label until fetchIpAddress answers for a
        // connected session.
        ipAddressText.setText(AppState.getIpAddress(true));
        // The speed service starter runs 1500 ms after creation, half a second after the first
        // speed sample.
        new Handler().postDelayed(new HomeSpeedServiceStarter(HomeActivity.this), 1500);

        // Add the gesture exclusion rects once the layout has been measured
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first layout pass, so the exclusion rectangle
                // is computed only once.
                drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.Q) {
                    AppState.exclusionRects.clear();
                    // The rectangle covers 16 dp on the left edge, down to the screen height
                    // divided by 1.6. For example, density 3.0 and height 2400 px give a rectangle
                    // 48 px wide and 1500 px tall, which keeps left-edge swipes for the drawer
                    // instead of the system back gesture on Android 10 and later.
                    int gestureInsetWidth = (int) (16 * getResources().getDisplayMetrics().density);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    double height = metrics.heightPixels;
                    int exclusionHeight = (int) (height / 1.6);
                    Rect leftRect = new Rect(0, 0, gestureInsetWidth, exclusionHeight);
                    AppState.exclusionRects.add(leftRect);
                    findViewById(android.R.id.content).setSystemGestureExclusionRects(AppState.exclusionRects);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load ads from adm and fb
        if (Constants.shouldShowAds()) {
            // The large native slot is the frame inside exitDialogView, so a fresh ad is loaded
            // for the exit dialog on every resume. An earlier ad is destroyed only when the loaded
            // flag is set.
            if (settingsAdFrame != null) {
                if (AdSettings.getInstance(HomeActivity.this).getAdmobAds().equals("yes")) {
                    FrameLayout frameLayout = settingsAdFrame;
                    if (settingsNativeAdLoaded) {
                        if (settingsNativeAd != null) {
                            settingsNativeAd.destroy();
                        }
                    }
                    // AdMob native loader: HomeNativeAdHandler receives the loaded ad, and
                    // FallbackBannerAdListener receives load events for the same frame.
                    AdLoader adLoader = new AdLoader.Builder(HomeActivity.this, getResources().getString(R.string.adm_native_settings_low))
                            .forUnifiedNativeAd(new HomeNativeAdHandler(HomeActivity.this,frameLayout))
                            .withAdListener(new FallbackBannerAdListener(HomeActivity.this,frameLayout))
                            .withNativeAdOptions(new NativeAdOptions.Builder().build())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());

                } else if (AdSettings.getInstance(HomeActivity.this).getFacebookAdsEnabled().equals("yes")) {
                    loadFbNativeAd();
                } else if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalNative(settingsAdFrame);
                }

            }
        }

        //updating time
        registerReceiver(timeBroadcastReceiver, new IntentFilter("free.vpn.proxy.vpnmaster.timer"));

        // The real display height decides whether the small native frame is filled.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screens 1280 px tall or shorter skip the small ad. For example, 1280 skips it and 1920
        // loads it. Facebook has no branch for this slot.
        if (displayMetrics.heightPixels <= 1280) {
        } else if (Constants.shouldShowAds()) {
            if (settingsAdFrameSmall != null) {
                if (AdSettings.getInstance(HomeActivity.this).getAdmobAds().equals("yes")) {
                    FrameLayout frameLayout = settingsAdFrameSmall;
                    if (settingsNativeAdSmallLoaded) {
                        if (settingsNativeAdSmall != null) {
                            settingsNativeAdSmall.destroy();
                        }
                    }
                    AdLoader adLoader = new AdLoader.Builder(HomeActivity.this, getResources().getString(R.string.adm_native_settings_low))
                            .forUnifiedNativeAd(new HomeNativeAdLoadedListener(HomeActivity.this,frameLayout))
                            .withAdListener(new BannerAdListener(HomeActivity.this,frameLayout))
                            .withNativeAdOptions(new NativeAdOptions.Builder().build())
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalNativeSmall(settingsAdFrameSmall);
                }
            }
        }

    }

    /**
     * Abstract inner bases that expose the outer activity to helper classes. ConnectionListener
     * supplies `activity`, and its nested CountryResultCallback supplies `parent`.
     */
    public abstract class ConnectionListener implements CompletableCallback {
        public final HomeActivity activity = HomeActivity.this;

        public abstract class CountryResultCallback implements Callback<String> {
            public final ConnectionListener parent = ConnectionListener.this;
        }
    }

    public final void startVpnSession() {
        // Both domain patterns are put into the session's "bypass" domains rule below.
        LinkedList<String> domains = new LinkedList<>();
        domains.add("*facebook.com");
        domains.add("*wtfismyip.com");

        VPN vpnService = UnifiedSDK.getInstance().getVPN();
        SessionConfig.b sessionBuilder = new SessionConfig.b();
        // The session is tagged "m_ui", uses serverCountry as its country and "hydra" as its
        // transport. openCountryList and disconnectVpn stop sessions with the same tag.
        sessionBuilder.d = "m_ui";
        sessionBuilder.e = serverCountry;
        sessionBuilder.h = "hydra";
        TrafficRule.b ruleBuilder = TrafficRule.b.a();
        TrafficRule.DomainsRule bypassRule = new TrafficRule.DomainsRule("bypass", ruleBuilder.a, domains);
        sessionBuilder.b.add(bypassRule);
        // The session config is built only after the rule has been added to the builder's list.
        SessionConfig sessionConfig = sessionBuilder.a();
        // On failure the connect layout is restored. On success the country is looked up before
        // the connected layout is shown.
        vpnService.start(sessionConfig, new ConnectionListener() {
            @Override
            public void a(VpnException error) {
                disconnectLayout.setVisibility(View.INVISIBLE);
                connectorLayout.setVisibility(View.VISIBLE);
                disconnectButton.setVisibility(View.GONE);
            }

            @Override
            public void b() {
                // The country string from resolveIpAddress drives the connected UI. The loading
                // dialog is dismissed before the interstitial is shown.
                resolveIpAddress(new CountryResultCallback() {
                    @Override
                    public void b(String data) {
                        disconnectLayout.setVisibility(View.VISIBLE);
                        connectorLayout.setVisibility(View.GONE);
                        disconnectButton.setVisibility(View.VISIBLE);
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        showInterstitial();
                        // The locale has an empty language and the returned code as its country.
                        // CountryConnectedRunnable receives the callback, the code and this
                        // locale.
                        Locale loc = new Locale("", data);
                        runOnUiThread(new CountryConnectedRunnable(this,data,loc));
                    }

                    @Override
                    public void a(VpnException error) {
                        // On failure the dialog is dismissed first, then the connect layout is
                        // restored and a retry toast is shown.
                        if (connectingDialog != null && connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                        disconnectLayout.setVisibility(View.INVISIBLE);
                        connectorLayout.setVisibility(View.VISIBLE);
                        disconnectButton.setVisibility(View.GONE);
                        Toast.makeText(HomeActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Static bridge that lets callbacks holding only a HomeActivity reference trigger a state
     * refresh.
     */
    public static void refreshVpnStateStatic(HomeActivity activity) {
        activity.refreshVpnState();
    }

    /**
     * Base for VPN-state callbacks. It carries the caller's country callback in listener, so
     * helpers such as HomeLoadListener can answer it.
     */
    public abstract class ConnectTask implements Callback<VPNState> {
        public final HomeActivity activity = HomeActivity.this;
        public final Callback<String> listener;

        public ConnectTask(Callback<String> listener) {
            this.listener = listener;
        }
    }

    /**
     * Produces a country string. When connected, it asks the SDK for session info on the UI
     * executor and lets HomeLoadListener answer through this task. Otherwise it answers at once
     * with serverCountry. State errors go straight to the caller's error branch.
     */
    public void resolveIpAddress(final Callback<String> callback) {
        UnifiedSDK.getVpnState(new ConnectTask(callback) {
            @Override
            public void b(VPNState data) {
                if (data == VPNState.CONNECTED) {
                    SdkCore.getInstance().getSessionInfo().continueWith(new CallbackContinuation(new HomeLoadListener(this)), SdkCore.UI_EXECUTOR, null);
                } else {
                    callback.b(serverCountry);
                }
            }

            @Override
            public void a(VpnException error) {
                callback.a(error);
            }
        });
    }

    /**
     * Loads the Facebook splash interstitial. Its only active callback is onError, which falls
     * back to the personal AdMob splash unit when personal ads are on.
     */
    public final void loadFbInterstitialSplash() {
        fbInterstitialSplash = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_video_splash_high));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalInterstitialSplash();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener goes in the load config, so callbacks for this load reach it.
        fbInterstitialSplash.loadAd(fbInterstitialSplash.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * Replaces whatever is in the AdMob splash slot with the personal unit. showInterstitial then
     * finds it there, since it checks AdMob first. All listener callbacks are empty, so a failed
     * load is ignored.
     */
    public void loadPersonalInterstitialSplash() {
        admobInterstitialSplash = new com.google.android.gms.ads.InterstitialAd(HomeActivity.this);
        admobInterstitialSplash.setAdUnitId(getResources().getString(R.string.adm_personal_interstitial_video_splash_high));
        admobInterstitialSplash.loadAd(new AdRequest.Builder().build());
        admobInterstitialSplash.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }
            @Override
            public void onAdFailedToLoad(LoadAdError i) { }
            @Override
            public void onAdOpened() { }
            @Override
            public void onAdLeftApplication() { }
            @Override
            public void onAdClosed() { }
            @Override
            public void onAdClicked() { }
        });
    }

    /**
     * Same as the splash loader, but it fills the exit slot.
     */
    public void loadPersonalInterstitialExit() {
        admobInterstitialExit = new com.google.android.gms.ads.InterstitialAd(HomeActivity.this);
        admobInterstitialExit.setAdUnitId(getResources().getString(R.string.adm_personal_interstitial_video_splash_high));
        admobInterstitialExit.loadAd(new AdRequest.Builder().build());
        admobInterstitialExit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }
            @Override
            public void onAdFailedToLoad(LoadAdError i) { }
            @Override
            public void onAdOpened() { }
            @Override
            public void onAdLeftApplication() { }
            @Override
            public void onAdClosed() { }
            @Override
            public void onAdClicked() { }
        });
    }

    /**
     * Same pattern, filling the connect slot.
     */
    public void loadPersonalInterstitialConnect() {
        admobInterstitialConnect = new com.google.android.gms.ads.InterstitialAd(HomeActivity.this);
        admobInterstitialConnect.setAdUnitId(getResources().getString(R.string.adm_personal_interstitial_video_splash_high));
        admobInterstitialConnect.loadAd(new AdRequest.Builder().build());
        admobInterstitialConnect.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }
            @Override
            public void onAdFailedToLoad(LoadAdError i) { }
            @Override
            public void onAdOpened() { }
            @Override
            public void onAdLeftApplication() { }
            @Override
            public void onAdClosed() { }
            @Override
            public void onAdClicked() { }
        });
    }

    /**
     * Facebook exit interstitial. It falls back to loadPersonalInterstitialExit on error when
     * personal ads are on.
     */
    public final void loadFbInterstitialExit() {
        fbInterstitialExit = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_video_splash_high));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalInterstitialExit();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbInterstitialExit.loadAd(fbInterstitialExit.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * Facebook connect interstitial. It falls back to loadPersonalInterstitialConnect on error
     * when personal ads are on.
     */
    public final void loadFbInterstitialConnect() {
        fbInterstitialConnect = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_video_splash_high));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalInterstitialConnect();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbInterstitialConnect.loadAd(fbInterstitialConnect.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }

    /**
     * Loads the Facebook native ad for the exit dialog. On error it hides the layout and, if
     * enabled, loads the personal AdMob native into settingsAdFrame. On success it binds the ad.
     */
    public final void loadFbNativeAd() {
        fbNativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_settings_low));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    if (fbNativeAdLayout != null) {
                        fbNativeAdLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (AdSettings.getInstance(HomeActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalNative(settingsAdFrame);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks from an older ad. A later call replaces fbNativeAd, so a load
                // finishing for a replaced ad returns without binding.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                try {
                    if (fbNativeAdLayout != null) {
                        fbNativeAdLayout.setVisibility(View.VISIBLE);
                    }
                    bindFbNativeAd(HomeActivity.this, fbNativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void vibrateDevice() {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Android 8.0 and later use a 200 ms one-shot effect with -1, which is
        // VibrationEffect.DEFAULT_AMPLITUDE. Older versions use the plain 200 ms call.
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(200, -1));
        } else {
            vib.vibrate(200);
        }
    }

    /**
     * Binds an AdMob native ad to a view whose layout has these six ids. The call-to-action view
     * must be a MaterialButton and the icon an ImageView, or the casts throw. setNativeAd is
     * called last, after all asset views are set.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView((com.google.android.gms.ads.formats.MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.GONE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((MaterialButton) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // A missing icon removes the view with GONE, while a missing call to action or advertiser
        // keeps its space with INVISIBLE.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    public void loadPersonalNativeSmall(FrameLayout frameLayout) {
        // The earlier small ad is destroyed only when the loaded flag is set. Load failures are
        // ignored, so the frame keeps whatever it showed before.
        if (settingsNativeAdSmallLoaded) {
            if (settingsNativeAdSmall != null) {
                settingsNativeAdSmall.destroy();
            }
        }
        AdLoader adLoader = new AdLoader.Builder(HomeActivity.this, getResources().getString(R.string.adm_personal_native_settings_low))
                .forUnifiedNativeAd(new HomeNativeAdLoadedListener(HomeActivity.this,frameLayout))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) { }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Personal AdMob unit for the large frame. The caller passes the frame, which is
     * settingsAdFrame at both call sites.
     */
    public void loadPersonalNative(FrameLayout frameLayout1) {
        if(settingsNativeAdLoaded){
            if(settingsNativeAd !=null) {
                settingsNativeAd.destroy();
            }
        }
        AdLoader adLoader = new AdLoader.Builder(HomeActivity.this, getResources().getString(R.string.adm_personal_native_settings_low))
                .forUnifiedNativeAd(new HomeNativeAdListener(HomeActivity.this,frameLayout1))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) { }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Handle UI messages (Show error, toast, change activity, change state)
     */

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * SDK state listener hook, added in onStart and removed in onStop. Any state change triggers a
     * full refresh.
     */
    @Override
    public void V(VPNState state) {
        refreshVpnState();
    }

    /**
     * SDK error hook. It routes the error to the same toast mapping used by the other callbacks.
     */
    @Override
    public void W(VpnException error) {
        showVpnError(error);
    }

    public abstract class ConnectStateCallback implements Callback<VPNState> {
        public final HomeActivity activity = HomeActivity.this;
    }

    /**
     * Each answer first resets to the connect layout, then the switch overrides it for CONNECTED
     * and PAUSED. DISCONNECTING changes only the text. A state not listed keeps the reset layout
     * with its old text.
     */
    public final void refreshVpnState() {
        UnifiedSDK.getVpnState(new ConnectStateCallback() {
            @Override
            public void b(VPNState data) {
                disconnectLayout.setVisibility(View.INVISIBLE);
                connectorLayout.setVisibility(View.VISIBLE);
                disconnectButton.setVisibility(View.GONE);
                switch (data) {
                    case IDLE:
                        connectionInfoText.setText(getResources().getString(R.string.state_idle));
                        selectedCountryText.setText(getResources().getString(R.string.placeholder_select_location));
                        selectCountryIcon.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_select_country));
                        break;
                    case CONNECTING_VPN:
                        connectionInfoText.setText(getResources().getString(R.string.state_connecting));
                        selectedCountryText.setText(getResources().getString(R.string.placeholder_select_location));
                        selectCountryIcon.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_select_country));
                        break;
                    case CONNECTED:
                        connectionInfoText.setText(getResources().getString(R.string.state_connected));
                        disconnectLayout.setVisibility(View.VISIBLE);
                        connectorLayout.setVisibility(View.GONE);
                        disconnectButton.setVisibility(View.VISIBLE);
                        // On connect, the public IP is fetched and the country is resolved.
                        // LocaleUiCallback receives the country through this state callback.
                        fetchIpAddress();
                        resolveIpAddress(new LocaleUiCallback(this));
                        break;
                    case DISCONNECTING:
                        connectionInfoText.setText(getResources().getString(R.string.state_disconnecting));
                        break;
                    case PAUSED:
                        connectionInfoText.setText(getResources().getString(R.string.state_paused));
                        selectedCountryText.setText(getResources().getString(R.string.placeholder_select_location));
                        selectCountryIcon.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_select_country));
                        disconnectLayout.setVisibility(View.VISIBLE);
                        connectorLayout.setVisibility(View.GONE);
                        disconnectButton.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void a(VpnException error) {
                showVpnError(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        // AdMob interstitial slots are only cleared, while Facebook interstitials are destroyed.
        // The native ads are destroyed, and both handler tasks are removed so no new rotation or
        // speed tick is scheduled.
        if (admobInterstitialSplash != null) {
            admobInterstitialSplash = null;
        }
        if (admobInterstitialExit != null) {
            admobInterstitialExit = null;
        }
        if (admobInterstitialConnect != null) {
            admobInterstitialConnect = null;
        }
        if (fbInterstitialSplash != null) {
            fbInterstitialSplash.destroy();
        }
        if (fbInterstitialExit != null) {
            fbInterstitialExit.destroy();
        }
        if (fbInterstitialConnect != null) {
            fbInterstitialConnect.destroy();
        }
        if (settingsNativeAd != null) {
            settingsNativeAd.destroy();
            settingsNativeAd = null;
        }
        if (settingsNativeAdSmall != null) {
            settingsNativeAdSmall.destroy();
        }
        settingsNativeAdLoaded = false;
        settingsNativeAdSmallLoaded = false;
        adsHandler.removeCallbacks(adsRotateTask);
        speedHandler.removeCallbacks(speedTask);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing the flags means the next onResume loads new native ads without first destroying
        // the old ones.
        settingsNativeAdLoaded = false;
        settingsNativeAdSmallLoaded = false;
        // onResume registers it again.
        unregisterReceiver(timeBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore state members from saved instance
        serviceBound = savedInstanceState.getBoolean("ServiceState");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super so the value is in the bundle that the framework stores.
        outState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is added here and removed in onStop, so V and W fire only while the screen
        // is started.
        UnifiedSDK.addVpnStateListener(this);
        refreshVpnState();
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void b(VPNState data) {
                // Auto-connect runs only from IDLE or PAUSED, with the setting on, shouldShowAds()
                // true, and the dialog not already shown. dialogShown is cleared in onCreate and
                // onStop.
                if (data == VPNState.IDLE || data == VPNState.PAUSED) {
                    if (AdSettings.getInstance(HomeActivity.this).isOptimalEnabled() && Constants.shouldShowAds()) {
                        if (!AppState.dialogShown) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.ConnectingDialogTheme);
                            builder.setCancelable(false);
                            connectingDialog = builder.create();
                            connectingDialog.setView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_loading_ads, null));
                            connectingDialog.show();
                            Toast.makeText(HomeActivity.this, getResources().getString(R.string.connecting_to_optimal_server), Toast.LENGTH_SHORT).show();
                            startVpnSession();
                        }
                    }
                }
            }

            @Override
            public void a(VpnException error) {
            }
        });

    }

    @Override
    public void onStop() {
        // dialogShown is cleared here, so the next onStart may auto-connect again. The loading
        // dialog is dismissed before the state listener is removed.
        settingsNativeAdLoaded = false;
        settingsNativeAdSmallLoaded = false;
        AppState.dialogShown = false;
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }
        UnifiedSDK.removeVpnStateListener(this);
        super.onStop();
    }

    /**
     * Stops the "m_ui" session, then opens the country list. The list opens whether the stop
     * succeeds or fails, and both branches reset the country label and icon.
     */
    public final void openCountryList() {
        VPN vpnService = UnifiedSDK.getInstance().getVPN();
        CompletableCallback listener = new CompletableCallback() {
            @Override
            public void b() {
                if (connectingDialog != null && connectingDialog.isShowing()) {
                    connectingDialog.dismiss();
                }
                refreshVpnState();
                vibrateDevice();
                ipAddressText.setText(AppState.getIpAddress(true));
                selectedCountryText.setText(getResources().getString(R.string.placeholder_select_location));
                selectCountryIcon.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_select_country));
                startActivity(new Intent(HomeActivity.this, CountriesVpnListActivity.class));
            }

            @Override
            public void a(VpnException error) {
                if (connectingDialog != null && connectingDialog.isShowing()) {
                    connectingDialog.dismiss();
                }
                // The failure branch refreshes through the static bridge, which calls the same
                // method the success branch calls directly.
                HomeActivity.refreshVpnStateStatic(HomeActivity.this);
                startActivity(new Intent(HomeActivity.this, CountriesVpnListActivity.class));
                ipAddressText.setText(AppState.getIpAddress(true));
                selectedCountryText.setText(getResources().getString(R.string.placeholder_select_location));
                selectCountryIcon.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_select_country));
            }
        };
        vpnService.stop("m_ui", listener);
    }

    public abstract class DisconnectCallback implements CompletableCallback {
        public final HomeActivity activity = HomeActivity.this;
    }

    /**
     * Stops the "m_ui" session. On success it restores the connect layout, stops BroadcastService,
     * refreshes, vibrates and shows the loading dialog. On failure it only refreshes, shows the
     * error and resets the IP label.
     */
    public final void disconnectVpn() {
        VPN vpnService = UnifiedSDK.getInstance().getVPN();
        CompletableCallback listener = new DisconnectCallback() {
            @Override
            public void b() {
                disconnectLayout.setVisibility(View.INVISIBLE);
                connectorLayout.setVisibility(View.VISIBLE);
                disconnectButton.setVisibility(View.GONE);
                stopService(new Intent(HomeActivity.this, BroadcastService.class));
                refreshVpnState();
                vibrateDevice();
                ipAddressText.setText(AppState.getIpAddress(true));
                selectedCountryText.setText(getResources().getString(R.string.placeholder_select_location));
                selectCountryIcon.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_select_country));
                if (admobInterstitialExit != null && admobInterstitialExit.isLoaded()) {
                    loadFbInterstitialExit();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this, R.style.ConnectingDialogTheme);
                builder.setCancelable(false);
                connectingDialog = builder.create();
                connectingDialog.setView(LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_loading_ads, null));
                connectingDialog.show();
                Toast.makeText(HomeActivity.this, "Disconnecting...", Toast.LENGTH_SHORT).show();
                // After 3000 ms, HomeInterstitialRunnable runs with this callback, which holds the
                // activity through its activity field.
                new Handler().postDelayed(new HomeInterstitialRunnable(this),3000);
            }

            @Override
            public void a(VpnException error) {
                refreshVpnState();
                showVpnError(error);
                ipAddressText.setText(AppState.getIpAddress(true));
            }
        };
        vpnService.stop("m_ui", listener);
    }

    public final class SpeedRunnable implements Runnable {
        @Override
        public void run() {
            // wait() needs this object's monitor, or it throws IllegalMonitorStateException. Each
            // runnable locks only itself, so threads from different ticks do not block one
            // another.
            synchronized (this) {
                updateDataUsage();
                try {
                    // The worker waits about one second after the update and then ends. An
                    // interrupt only prints the stack trace.
                    wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
