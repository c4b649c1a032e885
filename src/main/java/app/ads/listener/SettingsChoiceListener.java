/*
 * Applies and saves the theme picked in the settings dialog, then tries to show an interstitial
 * after a short delay.
 */
package app.ads.listener;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

/**
 * Theme picker handler. Choices 0, 1 and 2 save the matching themeOptions entry and pass 1, 2 or
 * -1 to AppCompatDelegate.setDefaultNightMode.
 */
public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dlg, int choice) {
        SettingsActivity activity = this.activity;
        if (choice != 0){
            if(choice != 1){
                if (choice == 2) {
                    AdSettings.getInstance(activity).saveTheme(SettingsActivity.themeOptions[2]);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    dlg.dismiss();
                }
            } else {
                AdSettings.getInstance(activity).saveTheme(SettingsActivity.themeOptions[1]);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                dlg.dismiss();
            }
        }
        else {
            // The theme is saved before setDefaultNightMode, so the stored value is already
            // current if the mode change recreates the activity.
            AdSettings.getInstance(activity).saveTheme(SettingsActivity.themeOptions[0]);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            dlg.dismiss();
        }
        // new Handler() uses the calling thread's looper, here the UI thread of the dialog click,
        // so the runnable runs there 500 ms later, after the theme change and the dismissal.
        new Handler().postDelayed(new SettingsInterstitialRunnable(activity), (long) 500);
    }

    public SettingsChoiceListener(SettingsActivity settingsActivity){
        this.activity = settingsActivity;
    }
}
