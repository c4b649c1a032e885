/*
 * Sets up the application process. It initializes the ad SDKs in the main process, gives other
 * processes their own WebView directory, and then starts the app-open ad manager, Firebase with
 * remote config, the VPN client and the night-mode setting. The VPN client uses either a carrier
 * id picked from partnerIds by a stored key position or one default id, and both paths create the
 * notification channel first. Fetched remote config values are copied into AdSettings, and
 * instance and partnerIds are static and shared with the rest of the app.
 */
package free.vpn.proxy.vpnmaster;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import androidx.appcompat.app.AppCompatDelegate;

import com.anchorfree.sdk.UnifiedSDK;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

import app.ads.settings.AdSettings;

import java.util.ArrayList;
import java.util.Objects;

public class VPNProxyApp extends Application {
    public static VPNProxyApp instance;
    public FirebaseRemoteConfig remoteConfig;
    public UnifiedSDK vpnClient;
    /**
     * These carrier ids are indexed by the AdSettings key position; onCreate fills the list before
     * initPartnerVpn reads it.
     */
    public static ArrayList<String> partnerIds;

    /**
     * Builds client info from a base address and the carrier id at the stored key position,
     * creates the VPN client, and then sets its notification to the app name, a connecting text
     * and an icon.
     */
    public void initPartnerVpn() {
        // The channel must exist before the notification config below refers to it by the same id.
        this.createNotificationChannel2();
        ClientInfo.b builder = ClientInfo.newBuilder();
        builder.a("https://d2isj403unfbyl.cloudfront.net");
        // getKeyPosition must be a valid position in partnerIds, or get throws
        // IndexOutOfBoundsException.
        builder.c(partnerIds.get(AdSettings.getInstance(this.getApplicationContext()).getKeyPosition()));

        ClientInfo clientInfo = builder.b();

        UnifiedSDKConfig.Builder newBuilder = UnifiedSDKConfig.newBuilder();

        this.vpnClient = UnifiedSDK.getInstance(clientInfo, newBuilder.build());
        UnifiedSDK.update(NotificationConfig.newBuilder().title(this.getResources().getString(R.string.app_name))
                .inConnecting(this.getResources().getString(R.string.app_name), this.getResources().getString(R.string.state_connecting))
                .smallIconId(R.drawable.vpn_proxy_noti)
                .channelId("free.vpn.proxy.vpnmaster")
                .build());
    }

    /**
     * Does the same as initPartnerVpn but with a fixed carrier id; onCreate uses it for key
     * positions above 8.
     */
    public void initDefaultVpn() {
        this.createNotificationChannel2();
        ClientInfo.b builder = ClientInfo.newBuilder();
        builder.a("https://d2isj403unfbyl.cloudfront.net");
        builder.c("CARRIER_ID_1");

        ClientInfo clientInfo = builder.b();

        UnifiedSDKConfig.Builder newBuilder = UnifiedSDKConfig.newBuilder();

        this.vpnClient = UnifiedSDK.getInstance(clientInfo, newBuilder.build());
        UnifiedSDK.update(NotificationConfig.newBuilder().title(this.getResources().getString(R.string.app_name))
                .inConnecting(this.getResources().getString(R.string.app_name), this.getResources().getString(R.string.state_connecting))
                .smallIconId(R.drawable.vpn_proxy_noti)
                .channelId("free.vpn.proxy.vpnmaster")
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // From API 28, WebView cannot share one data directory across processes, so each non-main
        // process sets its own suffix.
        if (getProcessName(this).equals("free.vpn.proxy.vpnmaster")) {
            MobileAds.initialize(this);
            AudienceNetworkAds.initialize(this);
        } else {
            if (Build.VERSION.SDK_INT >= 28)
                WebView.setDataDirectorySuffix("dir_name_no_separator");
        }

        Log.e("CrashProcess", "onCreate: " + getProcessName(instance));

        //Initialise appOpenManager
        new AppOpenManager(this);
        // Firebase is initialized here, before setupRemoteConfig asks for its instance.
        FirebaseApp.initializeApp(this);
        setupRemoteConfig();

        // The list is rebuilt on every onCreate. Positions up to 8 take the partner path with ten
        // ids, so position 3 selects the fourth id; larger positions take the default path with a
        // single id.
        partnerIds = new ArrayList<>();
        if (AdSettings.getInstance(getApplicationContext()).getKeyPosition() <= 8) {
            partnerIds = new ArrayList<>();

            partnerIds.add("CARRIER_ID_1");
            partnerIds.add("CARRIER_ID_2");
            partnerIds.add("CARRIER_ID_3");
            partnerIds.add("CARRIER_ID_4");
            partnerIds.add("CARRIER_ID_5");
            partnerIds.add("CARRIER_ID_6");
            partnerIds.add("CARRIER_ID_7");
            partnerIds.add("CARRIER_ID_8");
            partnerIds.add("CARRIER_ID_9");
            partnerIds.add("CARRIER_ID_10");

            initPartnerVpn();
        } else {
            partnerIds.clear();
            partnerIds = new ArrayList<>();
            partnerIds.add("CARRIER_ID_1");
            initDefaultVpn();
        }

        // Theme option 0 maps to mode 1 (always light), option 1 to mode 2 (always dark), and
        // option 2 or no match leaves -1 (follow the system), using AppCompatDelegate's night-mode
        // values.
        int create = -1;
        if (Objects.equals(AdSettings.getInstance(instance).getTheme(), SettingsActivity.themeOptions[0])) {
            create = 1;
        } else if (Objects.equals(AdSettings.getInstance(instance).getTheme(), SettingsActivity.themeOptions[1])) {
            create = 2;
        } else if (Objects.equals(AdSettings.getInstance(instance).getTheme(), SettingsActivity.themeOptions[2])) {
            create = -1;
        }
        AppCompatDelegate.setDefaultNightMode(create);
    }

    /**
     * Finds this process's name by matching its pid against the running app processes, and returns
     * null if none matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }


    /**
     * On success, three proxy strings from remote config are copied into AdSettings, and updated
     * tells whether activation changed any values; on failure, only a log line is written and the
     * stored settings stay as they were.
     */
    private void onConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()){
            boolean updated = task.getResult();
            Log.e("TAG", "Config params updated: " + updated);


            Log.e("TAG", "fetched successfully");

            AdSettings.getInstance(getApplicationContext()).setAdxProxy(remoteConfig.getString("adx_proxy"));
            AdSettings.getInstance(getApplicationContext()).setAdmobProxy(remoteConfig.getString("admob_proxy"));
            AdSettings.getInstance(getApplicationContext()).setFacebookProxy(remoteConfig.getString("facebook_proxy"));
        } else {
            Log.e("TAG", "Fetch failed");
        }
    }

    public final void createNotificationChannel2() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a duplicate, so calling this
            // from either init path is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("free.vpn.proxy.vpnmaster", "Free VPN Hub", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VPN notification");
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }
    }

    public VPNProxyApp() {
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public final void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0);
        remoteConfig.setConfigSettingsAsync(configSetting.build());
        // The values from the XML file apply until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        // fetchAndActivate runs asynchronously, so onConfigFetched runs later and onCreate does
        // not wait for it.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onConfigFetched(task));
    }


}
