/*
 * Shows a cached app-open ad whenever the app process returns to the foreground, and otherwise
 * loads a new one. The constructor registers for activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers for process lifecycle
 * events, which call onStart. fetchAd loads an ad into appOpenAd through loadCallback, which
 * stamps loadTime. isAdAvailable then treats that ad as usable for a limited time after the stamp.
 */
package free.vpn.proxy.vpnmaster;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdCallback;
import app.ads.settings.AdSettings;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public final VPNProxyApp app;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    /**
     * This static flag is shared by all instances; while it is true, onStart fetches an ad instead
     * of showing one.
     */
    public static boolean showingAd = false;

    public AppOpenManager(VPNProxyApp vPNProxyApp) {
        this.app = vPNProxyApp;
        vPNProxyApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public boolean isAdAvailable() {
        // An ad counts only if it was loaded less than 14400000 ms (four hours) ago; for example,
        // an ad loaded at time t is stale from t + 14400000 onward.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When an ad is already showing or none is fresh, a load starts instead of a show.
        if (showingAd || !isAdAvailable()) {
            fetchAd();
        } else {
            AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(this);
            // The ad is shown on currentActivity, so this relies on an activity having started
            // before the process ON_START event arrives.
            this.appOpenAd.show(this.currentActivity, appOpenAdCallback);
        }
    }

    public void fetchAd() {
        // Loading is skipped while a fresh ad is cached, so a usable ad is not replaced.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                super.onAppOpenAdLoaded(appOpenAd);
                AppOpenManager appOpenManager = AppOpenManager.this;
                appOpenManager.appOpenAd = appOpenAd;
                appOpenManager.loadTime = new Date().getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                super.onAppOpenAdFailedToLoad(loadAdError);
                // On failure a new load starts at once with the same callback, so each failure
                // triggers another attempt.
                AppOpenAd.load(AppOpenManager.this.app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AppOpenManager.this.createAdRequest(), 1, AppOpenManager.this.loadCallback);
            }
        };
        // A personal-ads value of "yes" selects the first unit; otherwise an admob value of "yes"
        // selects the second; if neither is "yes", nothing is loaded.
        if (AdSettings.getInstance(this.currentActivity).getPersonalAds().equals("yes")) {
            AppOpenAd.load(this.app, "/XXXXXXXXX/APP_OPEN_AD_UNIT", createAdRequest(), 1, this.loadCallback);
        } else if (AdSettings.getInstance(this.currentActivity).getAdmobAds().equals("yes")) {
            AppOpenAd.load(this.app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", createAdRequest(), 1, this.loadCallback);
        }
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so currentActivity tracks the one in
        // front.
        this.currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        // This clears the field for any destroyed activity, not only the current one, so it can
        // stay null until the next start.
        this.currentActivity = null;
    }
}
