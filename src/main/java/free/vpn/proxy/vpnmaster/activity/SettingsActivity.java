/*
 * Runs the settings screen. Two switches and a theme row read their state from the AdSettings
 * singleton and write changes back to it, and the notification toggle also starts or stops
 * VPN_SPEED_DataService. Ads sit on top of this: onCreate picks one interstitial source and
 * onResume picks one native source, each by testing AdSettings flags against the string "yes" in a
 * fixed order. A Facebook failure falls back to the personal AdMob unit when that flag is set.
 * adRequested and unifiedNativeAd are shared between the native loaders and the lifecycle methods,
 * which reset the flag and destroy the held ad.
 */
package free.vpn.proxy.vpnmaster.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import free.vpn.proxy.vpnmaster.R;
import free.vpn.proxy.vpnmaster.speedometer.VPN_SPEED_DataService;

import app.ads.settings.AdSettings;
import app.ads.util.AppState;
import app.ads.listener.BaseActivity;
import app.ads.listener.SettingsAdListener;
import app.ads.listener.SettingsBackClickListener;
import app.ads.listener.SettingsBannerAdListener;
import app.ads.listener.SettingsChoiceListener;
import app.ads.listener.SettingsNativeAdListener;
import app.ads.listener.SettingsNativeAdLoader;
import app.ads.listener.SettingsSpeedServiceStarter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the one click listener for both switches and the theme row, and onClick dispatches on
 * the clicked view's id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {


    public SwitchMaterial notificationSwitch;
    public SwitchMaterial optimalSwitch;

    public RelativeLayout darkModeLayout;
    /**
     * Preselected position for the theme dialog, recomputed from the stored theme every time the
     * theme row is clicked.
     */
    public int themeIndex;
    /**
     * Order matters: positions 0, 1 and 2 are the dialog's choice indices, and the stored theme
     * string is matched against these exact entries to find the position.
     */
    public static String[] themeOptions = {"Light", "Dark", "Follow System"};
    public Toolbar toolbar;
    public LinearLayout nativeAdContainer;
    public NativeAdLayout nativeAdLayout;
    public  MaterialCardView adCard;
    /**
     * Static, so the activity is passed in and its nativeAdContainer field is replaced by the
     * freshly inflated layout. loadFbNativeAd's onAdLoaded calls it only after checking that the
     * ad is the current fbNativeAd_cast.
     */
    public static void bindFbNativeAd(SettingsActivity activity, NativeAd ad) {

        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, activity.nativeAdLayout, false);
        // The layout is inflated with attachToRoot false and then added explicitly here, so it
        // becomes a child of nativeAdLayout.
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.nativeAdContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, activity.nativeAdLayout);
        // Clearing the choices container before inserting at index 0 leaves exactly one options
        // view there for this binding.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button go into the clickable list; body, social
        // context and media are not registered for clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                activity.nativeAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Holds the AdMob native ad; onResume hides the whole adCard instead of loading when this
     * lookup returned null.
     */
    public FrameLayout adFrame;
    /**
     * Guards destroying the previous unifiedNativeAd before a new native request; onPause, onStop
     * and onDestroy all reset it to false.
     */
    public boolean adRequested;
    /**
     * Facebook native ad of the latest request; onAdLoaded compares the callback's ad against it
     * by reference so that only this request gets bound.
     */
    public NativeAd fbNativeAd_cast;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        toolbar =findViewById(R.id.toolbar);
        adFrame = findViewById(R.id.adFrame);
        notificationSwitch = findViewById(R.id.switchNotification);
        optimalSwitch = findViewById(R.id.switchOptimal);
        darkModeLayout = findViewById(R.id.rlDarkMode);
        darkModeText = findViewById(R.id.txtDarkMode);
        nativeAdLayout=findViewById(R.id.nativeAdLayout);
        adCard = findViewById(R.id.ad_card_main);
        // With no checked-change listeners, clicks are the only path that reacts to the switches,
        // so the setChecked calls later in onCreate trigger no handler.
        notificationSwitch.setOnCheckedChangeListener(null);
        optimalSwitch.setOnCheckedChangeListener(null);

        notificationSwitch.setOnClickListener(this);
        optimalSwitch.setOnClickListener(this);
        darkModeLayout.setOnClickListener(this);
        // Interstitial priority: the AdMob flag first, then Facebook, then the personal AdMob
        // unit. Only the first flag equal to "yes" is used, and nothing loads when none match or
        // shouldShowAds is false.
        if (app.ads.util.Constants.shouldShowAds()) {
            if (AdSettings.getInstance(SettingsActivity.this).getAdmobAds().equals("yes")) {
                adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SettingsActivity.this);
                adMobInterstitialAd.setAdUnitId(getResources().getString(R.string.adm_interstitial_video_splash_high));
                adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The listener is attached after loadAd has already been called on the same
                // instance.
                adMobInterstitialAd.setAdListener(new SettingsAdListener(this));
            }
            else if (AdSettings.getInstance(SettingsActivity.this).getFacebookAdsEnabled().equals("yes")) {
                loadFbInterstitial();
            }
            else if (AdSettings.getInstance(SettingsActivity.this).getPersonalAds().equals("yes")) {
                loadAdMobInterstitial();
            }
        }

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
        // Seeds both switches from the stored settings; because no checked-change listener is set,
        // nothing is written back.
        notificationSwitch.setChecked(AdSettings.getInstance(SettingsActivity.this).isNotificationEnabled());
        optimalSwitch.setChecked(AdSettings.getInstance(SettingsActivity.this).isOptimalEnabled());

        darkModeLayout.setOnClickListener(this);
        // The label is set only when the stored theme equals one of the three options exactly; any
        // other value, including null, leaves the layout's default text.
        if (Objects.equals(AdSettings.getInstance(SettingsActivity.this).getTheme(), themeOptions[0])) {
            darkModeText.setText(themeOptions[0]);
        } else if (Objects.equals(AdSettings.getInstance(SettingsActivity.this).getTheme(), themeOptions[1])) {
            darkModeText.setText(themeOptions[1]);
        } else if (Objects.equals(AdSettings.getInstance(SettingsActivity.this).getTheme(), themeOptions[2])) {
            darkModeText.setText(themeOptions[2]);

        }

        // Posts SettingsSpeedServiceStarter for this activity 1500 ms after creation, using a
        // Handler on the calling thread's looper.
        new Handler().postDelayed(new SettingsSpeedServiceStarter(this), 1500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlDarkMode:
                AlertDialog.Builder themeBuilder = new AlertDialog.Builder(this, R.style.Widget_Theme_DialogTheme);
                themeBuilder.setTitle("Choose Theme");
                // With setCancelable(false), neither the back key nor an outside tap dismisses the
                // dialog.
                themeBuilder.setCancelable(false);
                // Maps the stored theme to its array position, so "Dark" gives 1 and becomes the
                // preselected item.
                if (Objects.equals(AdSettings.getInstance(SettingsActivity.this).getTheme(), themeOptions[0])) {
                    themeIndex = 0;
                } else if (Objects.equals(AdSettings.getInstance(SettingsActivity.this).getTheme(), themeOptions[1])) {
                    themeIndex = 1;
                } else {
                    // Anything else is treated as "Follow System"
                    themeIndex = 2;

                }
                themeBuilder.setSingleChoiceItems(themeOptions, themeIndex, new SettingsChoiceListener(this));
                themeBuilder.create().show();
                break;
            case R.id.switchNotification:
                // By now the click has already flipped the switch visually. Forcing it to the
                // inverse of the stored value keeps view and setting in step. For example, stored
                // true makes the switch unchecked, and the stored value is then written as false.
                notificationSwitch.setChecked(!AdSettings.getInstance(SettingsActivity.this).isNotificationEnabled());
                AdSettings.getInstance(SettingsActivity.this).setNotificationEnabled(!AdSettings.getInstance(SettingsActivity.this).isNotificationEnabled());

                // Reads the value just written, so the service starts when the toggle enabled
                // notifications and stops when it disabled them.
                if (AdSettings.getInstance(SettingsActivity.this).isNotificationEnabled()) {
                    startService(new Intent(SettingsActivity.this, VPN_SPEED_DataService.class));
                } else {
                    stopService(new Intent(SettingsActivity.this, VPN_SPEED_DataService.class));
                }
                break;
            case R.id.switchOptimal:
                // Same inverse-of-stored pattern as the notification switch, but with no service
                // side effect.
                optimalSwitch.setChecked(!AdSettings.getInstance(SettingsActivity.this).isOptimalEnabled());
                AdSettings.getInstance(SettingsActivity.this).setOptimalEnabled(!AdSettings.getInstance(SettingsActivity.this).isOptimalEnabled());
                break;
        }
    }


    /**
     * Updated by serviceConnection's callbacks and carried across activity recreation under the
     * "ServiceState" bundle key.
     */
    public boolean serviceBound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only succeeds for a binder handed out by VPN_SPEED_DataService's
            // LocalBinder; any other binder throws ClassCastException.
            VPN_SPEED_DataService.LocalBinder binder = (VPN_SPEED_DataService.LocalBinder) service;
            VPN_SPEED_DataService myService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };



    @Override
    public void onBackPressed() {
        // Sets the shared AppState.backPressed flag before delegating. super.onBackPressed is not
        // called, so the activity finishes only if BackPressHandler makes it do so.
        AppState.backPressed = true;
        BackPressHandler.handle(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the state of the service
        outState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the state of the service
        serviceBound = savedInstanceState.getBoolean("ServiceState");
    }

    /**
     * Label showing the stored theme name, which is set in onCreate.
     */
    public TextView darkModeText;
    @Override
    public void onResume() {
        super.onResume();
        // Native priority differs from onCreate: AdMob, then personal AdMob, then Facebook.
        // Because this runs on every resume, each return to the screen sends a new request.
        if (app.ads.util.Constants.shouldShowAds()) {
            if (adFrame != null) {
                if (AdSettings.getInstance(SettingsActivity.this).getAdmobAds().equals("yes")) {
                    FrameLayout frameLayout = adFrame;
                    // The previous ad is destroyed only if adRequested is still true at this
                    // point.
                    if (adRequested && unifiedNativeAd != null) unifiedNativeAd.destroy();
                    AdLoader.Builder builder = new AdLoader.Builder(SettingsActivity.this, SettingsActivity.this.getResources().getString(R.string.adm_native_settings_low));
                    builder.forUnifiedNativeAd(new SettingsNativeAdLoader(SettingsActivity.this, frameLayout));
                    AdLoader adLoader = builder.withAdListener(new SettingsBannerAdListener(this, frameLayout)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
                    // Loads from the low-priority settings native unit; SettingsNativeAdLoader and
                    // SettingsBannerAdListener both receive the same frame.
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
                else if (AdSettings.getInstance(SettingsActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalNativeAd(adFrame);
                }
                else if (AdSettings.getInstance(SettingsActivity.this).getFacebookAdsEnabled().equals("yes")) {
                    loadFbNativeAd();
                }
            }
            else {
                // A null adFrame means the layout has no frame, so the card is hidden instead of
                // requesting an ad.
                adCard.setVisibility(View.GONE);
            }
        }
    }

    public com.google.android.gms.ads.InterstitialAd adMobInterstitialAd;
    public InterstitialAd fbInterstitialAd;
    public UnifiedNativeAd unifiedNativeAd;
    /**
     * Loads a native ad from the personal AdMob unit into frameLayout through
     * SettingsNativeAdListener. onResume calls it, and so does the Facebook native error fallback.
     * A failed load hides the whole ad card.
     */
    public void loadPersonalNativeAd(FrameLayout frameLayout) {
        if (adRequested && unifiedNativeAd != null) {unifiedNativeAd.destroy();}
        AdLoader.Builder builder = new AdLoader.Builder(SettingsActivity.this, getResources().getString(R.string.adm_personal_native_settings_low));
        builder.forUnifiedNativeAd(new SettingsNativeAdListener(this, frameLayout));
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adCard.setVisibility(View.GONE);
            }

        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loads a Facebook interstitial into fbInterstitialAd without showing it. Only onError acts,
     * chaining to the personal AdMob interstitial when that flag is "yes".
     */
    public final void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(SettingsActivity.this, getResources().getString(R.string.fb_interstitial_video_splash_high));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            public void onError(Ad ad, AdError adError) {
                if (AdSettings.getInstance(SettingsActivity.this).getPersonalAds().equals("yes")) {
                    loadAdMobInterstitial();
                }
            }

            public void onAdLoaded(Ad ad) {

            }

            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Replaces adMobInterstitialAd with a new instance for the personal unit and starts loading.
     * Every listener callback is empty, so load results matter only to code that later reads the
     * field.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SettingsActivity.this);
        adMobInterstitialAd.setAdUnitId(getResources().getString(R.string.adm_personal_interstitial_video_splash_high));
        adMobInterstitialAd.loadAd(new AdRequest.Builder().build());
        adMobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Replaces fbNativeAd_cast with a new request. A successful load binds the ad into
     * nativeAdLayout, and an error falls back to loadPersonalNativeAd(adFrame) when personal ads
     * are "yes".
     */
    public final void loadFbNativeAd() {
        this.fbNativeAd_cast = new NativeAd(this, getResources().getString(R.string.fb_native_settings_low));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (AdSettings.getInstance(SettingsActivity.this).getPersonalAds().equals("yes")) {
                    loadPersonalNativeAd(adFrame);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The card is shown before the identity check below, so it becomes visible even
                // for a callback that is then ignored.
                adCard.setVisibility(View.VISIBLE);
                // The reference comparison drops callbacks from an older request once
                // fbNativeAd_cast has been replaced by a newer one.
                if (fbNativeAd_cast == null || fbNativeAd_cast !=ad) {
                    return;
                }
                // Binding errors are printed and swallowed, leaving the card visible but unfilled.
                try {
                    bindFbNativeAd(SettingsActivity.this, fbNativeAd_cast);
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
        // Request an ad
        fbNativeAd_cast.loadAd(fbNativeAd_cast.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    /**
     * Registers each asset view with the ad view, fills it from the ad, and hides views for
     * missing assets. A missing body, call to action, rating or advertiser becomes INVISIBLE and
     * keeps its space, while a missing icon is GONE. The casts require the call-to-action view to
     * be a MaterialButton, the icon an ImageView and the stars a RatingBar.
     */
    public void populateUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd2, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd2.getHeadline());
        if (unifiedNativeAd2.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd2.getBody());
        }
        if (unifiedNativeAd2.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((MaterialButton) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd2.getCallToAction());
        }
        if (unifiedNativeAd2.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd2.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd2.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd2.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd2.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd2.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all the set...View calls, so the SDK already knows which view
        // holds each asset.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd2);
    }


    @Override
    public void onStop() {
        // Clears the request flag so that a later resume does not destroy the held native ad.
        adRequested = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the held AdMob native ad and nulls the field, so the null check prevents a
        // second destroy.
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            unifiedNativeAd = null;
        }
        adRequested = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adRequested = false;
        super.onPause();
    }
}
