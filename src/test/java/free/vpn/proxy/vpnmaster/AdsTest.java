/*
 * Robolectric tests of which ad network fills each slot. Static failLoads switches on MobileAds
 * and AudienceNetworkAds make loads fail; each test flips them before the activity's loads answer,
 * lets the main looper run, then checks which ad object holds a loaded ad and which headline was
 * inflated. tearDown clears both switches so one test's failures do not reach the next. The
 * app-open test drives the process lifecycle by pausing, stopping and restarting an activity.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.AboutUsActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;
import free.vpn.proxy.vpnmaster.activity.SplashActivity;

/**
 * Ads: the chains of networks that differ (Home's native, Settings', Splash's interstitial; the
 * country list's ad rows are in CountryListTest) and the app-open ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        Robo.registerServices();
        Robo.idle(); // the remote config's values are in AdSettings
    }

    @After
    public void tearDown() {
        MobileAds.failLoads = false;
        AudienceNetworkAds.failLoads = false;
    }

    /** AdMob loads already asked for fail, those asked for after them succeed (a load answers on the main looper). */
    private static void failFirstAdMobLoads() {
        MobileAds.failLoads = true;
        // The reset is queued on the main looper behind the load answers already posted there, so
        // it runs after them.
        new Handler(Looper.getMainLooper()).post(() -> MobileAds.failLoads = false);
    }

    private static String headline(ViewGroup frame) {
        // The frame's first child is the inflated ad view; its ad_headline text tells which ad
        // filled the slot.
        return ((TextView) frame.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void homeNativeFallsFromAdMobToFacebookToPersonal() {
        // Stops short of visible() so the loads are asked for but not yet answered when the
        // switches are flipped.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).resume();
        failFirstAdMobLoads();
        AudienceNetworkAds.failLoads = true;
        HomeActivity home = screen.visible().get(); // the loads answer
        // The first MobileAds loads failed; a non-null fbNativeAd shows the next network was
        // asked, and with it failing too the headline comes from the personal ad.
        assertNotNull("Facebook was tried", home.fbNativeAd);
        assertEquals("Test ad", headline(home.settingsAdFrame));
    }

    @Test
    public void homeNativeFromFacebookShowsInTheExitDialog() {
        // Left set for the whole test, so every MobileAds load fails and the native ad comes from
        // AudienceNetworkAds.
        MobileAds.failLoads = true;
        HomeActivity home = Robo.home();
        home.onBackPressed();
        ViewGroup facebook = home.exitDialog.findViewById(R.id.nativeAdLayout);
        assertEquals("Test ad", ((TextView) facebook.getChildAt(0).findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void settingsFallsFromAdMobToPersonalBeforeFacebookAndShowsInterstitialAfterThemeChoice() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).create().start().postCreate(null).resume();
        failFirstAdMobLoads();
        // Kept before the loads answer so the field can later be shown to hold another object.
        Object adMob = screen.get().adMobInterstitialAd;
        SettingsActivity settings = screen.visible().get(); // the loads answer
        assertNotSame("the personal interstitial replaced AdMob's", adMob, settings.adMobInterstitialAd);
        // Both fb fields stay null: the personal ads came before that network, so it was never
        // tried.
        assertNull(settings.fbInterstitialAd);
        assertNull(settings.fbNativeAd_cast);
        assertTrue(settings.adMobInterstitialAd.isLoaded());
        assertEquals("Test ad", headline(settings.adFrame));
        assertEquals(View.VISIBLE, settings.adCard.getVisibility());

        // Opens the theme dialog; item 2 is chosen, and 500 ms later the interstitial has been
        // shown, so it no longer reports loaded.
        settings.darkModeLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Robo.idleFor(500);
        assertFalse("the interstitial was shown", settings.adMobInterstitialAd.isLoaded());
    }

    @Test
    public void splashFallsFromAdMobToFacebookAndShowsItAsHomeOpens() {
        VPNProxyApp app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        AdSettings.getInstance(app).setAdxProxy("no");
        MobileAds.failLoads = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 3000 ms the fbInterstitialAd has loaded; 1000 ms more lets the splash start Home
        // and show the ad.
        Robo.idleFor(3000);
        assertTrue(splash.fbInterstitialAd.isAdLoaded());
        Robo.idleFor(1000);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse("the interstitial was shown", splash.fbInterstitialAd.isAdLoaded());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdShowsInForegroundAndIsFetchedAgainAfterDismissalOrFourHours() {
        VPNProxyApp app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        AppOpenManager manager = null;
        // The AppOpenManager is found among the activity lifecycle callbacks the app registered,
        // read by reflection; the last match is kept.
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        // The process owner is one for the JVM: drop the managers of earlier tests' apps.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        List<LifecycleObserver> earlier = new ArrayList<>();
        // Other observers are collected first and removed afterwards, so the map is not changed
        // while it is walked.
        for (Map.Entry<LifecycleObserver, ?> observer : (Iterable<Map.Entry<LifecycleObserver, ?>>) ReflectionHelpers.getField(process, "mObserverMap")) {
            if (observer.getKey() != manager) {
                earlier.add(observer.getKey());
            }
        }
        earlier.forEach(process::removeObserver);
        // Runs the initializer as a content provider so the process owner follows this test's
        // activities.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        Robo.idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull("fetched at the first start", first);
        // The process owner reports the background only after a delay, which the 1000 ms covers;
        // the restart then brings the app to the foreground and the manager shows its ad.
        screen.pause().stop();
        Robo.idleFor(1000);
        screen.restart().resume();
        assertTrue(AppOpenManager.showingAd);
        // Dismissing the shown ad clears showingAd and fetches a new ad, checked by identity
        // against first.
        AppOpenAd.closeShown();
        Robo.idle();
        assertFalse(AppOpenManager.showingAd);
        assertNotSame(first, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);

        AppOpenAd second = manager.appOpenAd;
        // Moves the load time back 4 × 3600 × 1000 + 1 = 14,400,001 ms, so the ad is just over
        // four hours old when the app returns.
        manager.loadTime -= 4 * 3600 * 1000 + 1;
        screen.pause().stop();
        Robo.idleFor(1000);
        screen.restart().resume();
        Robo.idle();
        assertFalse("an ad older than 4 h is not shown", AppOpenManager.showingAd);
        assertNotSame(second, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
        screen.pause().stop(); // the process goes to the background for the tests after this one
        Robo.idleFor(1000);
    }
}
