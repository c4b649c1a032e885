/*
 * Wraps one preferences file, "ad_settings", behind typed getters and setters, plus the
 * notification switch, which lives in the app's default preferences instead. getInstance builds
 * one instance on the application context, so the shared object does not hold on to a screen; the
 * preferences handle is static, and every constructor call sets it again. Each getter returns its
 * default until its key is first written. Each setter uses apply, so the new value reads back at
 * once while the write to disk happens later.
 */
package app.ads.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

/**
 * The app's stored settings: the three ad-source flags copied from the remote config ("yes" or
 * "no"), the partner key position, the theme, the notification and optimal-server switches.
 */
public class AdSettings {
    public static AdSettings instance;
    public static SharedPreferences preferences;
    public final Context context;

    public AdSettings(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static AdSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AdSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** AdMob main units, remote flag "admob_proxy". */
    public String getAdmobAds() {
        // All three flags read "yes" until their setter first runs.
        return preferences.getString("admob_proxy", "yes");
    }

    /** Audience Network, remote flag "facebook_proxy". */
    public String getFacebookAdsEnabled() {
        return preferences.getString("facebook_proxy", "yes");
    }

    /** Personal AdMob units, remote flag "adx_proxy". */
    public String getPersonalAds() {
        return preferences.getString("adx_proxy", "yes");
    }

    public void setAdmobProxy(String value) {
        preferences.edit().putString("admob_proxy", value).apply();
    }

    public void setFacebookProxy(String value) {
        preferences.edit().putString("facebook_proxy", value).apply();
    }

    public void setAdxProxy(String value) {
        preferences.edit().putString("adx_proxy", value).apply();
    }

    public int getKeyPosition() {
        return preferences.getInt("keyPosition", 0);
    }

    public String getTheme() {
        // The default is the third entry of SettingsActivity.themeOptions.
        return preferences.getString("theme", SettingsActivity.themeOptions[2]);
    }

    public void saveTheme(String theme) {
        preferences.edit().putString("theme", theme).apply();
    }

    public boolean isNotificationEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification_state", true);
    }

    public void setNotificationEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notification_state", enabled).apply();
    }

    public boolean isOptimalEnabled() {
        return preferences.getBoolean("optimal", false);
    }

    public void setOptimalEnabled(boolean enabled) {
        preferences.edit().putBoolean("optimal", enabled).apply();
    }
}
