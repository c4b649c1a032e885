/*
 * Robolectric tests that drive HomeActivity's drawer, promoted-app banner, rating dialog, feedback
 * and share flows, exit sheet and in-app update results, checking what each one shows or starts.
 * setUp registers service binders through Robo before any test builds Home with Robo.home, and
 * tearDown clears the static update manager so a fake cannot leak into later tests. Started
 * activities are read in order from the application's shadow queue. The helpers open and close the
 * drawer by stepping its scroll, fetch the rating and update-failed dialogs, and collect TextView
 * strings to find dialog and snackbar text.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import app.ads.listener.HomeCountryUpdateRunnable;
import app.ads.util.Constants;
import free.vpn.proxy.vpnmaster.activity.AboutUsActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

/** Home's drawer, its dialogs and sheets, the in-app update and the exit sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Store-page prefix; a store intent's data string is expected to be this prefix followed by a
     * package id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * The application's shadow records every started activity, and getNextStartedActivity removes
     * them in start order, so each assertion consumes one launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned at the start of each test; the private helpers read it, so it must be set before
     * any of them runs.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Binders are registered before Home exists, so its service binds get real binders instead
        // of the null Robolectric hands out.
        Robo.registerServices();
    }

    @After
    public void tearDown() {
        // appUpdateManager is static, so a fake set by the update test would otherwise stay for
        // every later test in the same process.
        Constants.appUpdateManager = null;
    }

    @Test
    public void drawerOpensFromToolbarItsItemsOpenTheirScreensAndPromotedAppsRotate() throws Exception {
        home = Robo.home();
        // the promoted apps: the first at 1 s, the next every 2 s, icon and name together
        String[] names = {"All Video Downloader", "Best Photo Editor", "Sort Ball Puzzle", "All Video Downloader"};
        // Expected centre colours, matched to names by index; the fourth equals the first, which
        // shows the rotation wraps after three apps.
        int[] colours = {0xffe53935, 0xff8e24aa, 0xfffb8c00, 0xffe53935};
        for (int i = 0; i < names.length; i++) {
            // Cumulative simulated times are 1 s, 3 s, 5 s and 7 s, one per shown app.
            Robo.idleFor(i == 0 ? 1000 : 2000);
            assertEquals(names[i], home.adsName.getText().toString());
            int colour = 0; // the icon's centre, once Glide (on its own threads) has shown it
            // Up to 500 tries with 10 ms of real sleep, about 5 s; the loop ends as soon as the
            // expected colour appears, and idle lets results posted to the main looper run.
            for (int wait = 0; wait < 500 && colour != colours[i]; wait++) {
                Thread.sleep(10);
                Robo.idle();
                if (home.adsImage.getDrawable() instanceof BitmapDrawable) {
                    Bitmap icon = ((BitmapDrawable) home.adsImage.getDrawable()).getBitmap();
                    // Samples only the centre pixel of the decoded bitmap.
                    colour = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
                }
            }
            assertEquals(colours[i], colour);
            // The click is checked on the second app, so the store page must follow the rotation
            // rather than always open the first app.
            if (i == 1) {
                // a click opens the shown app's store page
                home.drawerAdsLayout.performClick();
                Intent store = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals(STORE + "com.example.promo.two", store.getDataString());
            }
        }

        // The drawer only starts to slide here; it is not open until settleDrawer steps it.
        Robo.clickUp(home.toolbar);
        settleDrawer();
        assertTrue("the toolbar's navigation button opens the drawer", home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Each drawer item is checked by the class name of the activity it starts.
        clickInDrawer(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickInDrawer(R.id.nav_aboutUs);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCountryUpdateWithNoCountryShowsTheSelectCountryIcon() {
        home = Robo.home();
        // Run directly on the test thread with no country data, which must fall back to the
        // placeholder text and the select-country icon.
        new HomeCountryUpdateRunnable(home, null, null).run();
        assertEquals(app.getString(R.string.placeholder_unknown_country), home.selectedCountryText.getText().toString());
        // getCreatedFromResId gives the resource the shown drawable was loaded from.
        assertEquals(R.drawable.ic_select_country, shadowOf(home.selectCountryIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateUsSubmitGoesToStoreOrFeedbackOrAsksForARatingAndLaterCloses() {
        home = Robo.home();
        // With 0 stars, submit only toasts and leaves the dialog open.
        AlertDialog rating = openRatingDialog();
        home.submitRatingButton.performClick();
        assertEquals("Ratings can't be empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());

        // (SmileyTest follows the smiley through the stars)
        home.ratingBar.setRating(1);
        home.submitRatingButton.performClick();
        // Idle lets the feedback sheet's show complete before it is checked.
        Robo.idle();
        assertFalse(rating.isShowing());
        assertTrue(home.feedbackSheet.getDialog().isShowing());
        // Dismissed so the feedback sheet is not showing behind the next rating dialog.
        home.feedbackSheet.dismiss();

        // a new dialog starts at 0 stars, whatever was rated before
        ShadowToast.reset();
        rating = openRatingDialog();
        home.submitRatingButton.performClick();
        assertEquals("Ratings can't be empty!", ShadowToast.getTextOfLatestToast());
        home.ratingBar.setRating(4);
        // Four stars close the dialog and open this app's own store page, while one star opened
        // feedback instead.
        home.submitRatingButton.performClick();
        assertFalse(rating.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + app.getPackageName(), store.getDataString());

        rating = openRatingDialog();
        home.laterRatingButton.performClick();
        assertFalse(rating.isShowing());
        // Null proves "later" started nothing; the earlier store launch was already consumed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void feedbackSheetSendsAMailOrSaysThereIsNoMailAppAndCloses() throws Exception {
        home = Robo.home();
        // nothing can take the mail at first
        shadowOf(app).checkActivities(true);
        clickInDrawer(R.id.nav_feedback);
        assertTrue(home.feedbackSheet.getDialog().isShowing());
        View sheet = home.feedbackSheet.contentView;
        ((EditText) sheet.findViewById(R.id.editMail)).setText("me@example.com");
        ((EditText) sheet.findViewById(R.id.editFeedback)).setText("slow");

        sheet.findViewById(R.id.SendEmail).performClick();
        assertEquals(app.getString(R.string.no_mail_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Registers a system chooser that accepts ACTION_CHOOSER, so the second click resolves and
        // starts it.
        ComponentName chooserActivity = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooserActivity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooserActivity, filter);
        sheet.findViewById(R.id.SendEmail).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto:", send.getDataString());
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Email : me@example.com\nDescription : slow", send.getStringExtra(Intent.EXTRA_TEXT));

        sheet.findViewById(R.id.ic_close).performClick();
        // Idle lets the sheet's removal commit, so isAdded reads false.
        Robo.idle();
        assertFalse(home.feedbackSheet.isAdded());
    }

    @Test
    public void shareAppOpensAChooserWithTheShareTextNamingThePackage() {
        home = Robo.home();
        clickInDrawer(R.id.nav_shareApp);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is share_app_desc formatted with the package, and the next check shows it
        // ends with the store prefix plus that package.
        assertEquals(app.getString(R.string.share_app_desc, app.getPackageName()), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "free.vpn.proxy.vpnmaster"));
    }

    @Test
    public void backOpensTheExitSheetWithItsAdAndExitFinishesTheApp() {
        home = Robo.home();
        // Back must open the exit sheet rather than finish Home.
        home.onBackPressed();
        Robo.idle();
        assertTrue(home.exitDialog.isShowing());
        ViewGroup adArea = home.exitDialog.findViewById(R.id.adFrame);
        // Searches every TextView under the ad frame for the native ad's headline.
        assertTrue("the exit sheet shows the native ad", texts(adArea).contains(home.settingsNativeAd.getHeadline()));
        assertFalse(home.isFinishing());

        // System.exit has no other seam: a security manager (Java 17; 18 to 23 need java.security.manager=allow)
        int[] status = {-1};
        // Kept so the finally block restores it; otherwise later tests would run under a manager
        // that blocks every exit.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // A no-op check lets every other permission pass, so only exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the exit code and throws, so the exit call returns control to the test
                // instead of ending the JVM.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            home.exitDialog.findViewById(R.id.btn_exit).performClick();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
        // Status 0 shows exit(0) was called; because the throw stopped the click there, finishing
        // and closing the sheet must have happened before that call.
        assertEquals(0, status[0]);
        assertTrue(home.isFinishing());
        assertFalse(home.exitDialog.isShowing());
    }

    @Test
    public void flexibleUpdateStartsAndItsResultOffersRetryOrSaysUpdated() {
        // The fake reports available version code 2 with the flexible flow allowed, without
        // contacting the store.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app);
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Set before Home is built, because Home starts the update flow during its start; the
        // confirmation is already visible right after.
        Constants.appUpdateManager = updates;
        home = Robo.home();
        // the fake shows the store's confirmation for a flexible flow (an immediate one has its own screen)
        assertTrue(updates.isConfirmationDialogVisible());
        assertFalse(updates.isImmediateFlowVisible());

        updates.userRejectsUpdate();
        // A cancelled result with request code 150 shows no AlertDialog; only code 151 results
        // lead to the retry dialog or snackbars below.
        home.onActivityResult(150, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog retry = updateFailed();
        // Try again closes the dialog and restarts the flexible flow, so the fake's confirmation
        // shows again.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idle();
        assertFalse(retry.isShowing());
        assertTrue(updates.isConfirmationDialogVisible());

        // Each button is pressed on a fresh failure dialog, since a pressed button closes its
        // dialog.
        updateFailed().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(snackbarShows("You can still update this app from Playstore."));
        updateFailed().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(snackbarShows("As you wish!"));
        // A successful 151 result shows the success snackbar and no dialog.
        home.onActivityResult(151, Activity.RESULT_OK, null);
        assertTrue(snackbarShows("App updated successfully!"));
    }

    /** Robolectric draws no frames, and a drawer slides in computeScroll: step it as frames would. */
    private void settleDrawer() {
        // Forty 16 ms steps give 640 ms of simulated frames, enough for an open or close slide to
        // finish.
        for (int i = 0; i < 40; i++) {
            Robo.idleFor(16);
            home.drawerLayout.computeScroll();
        }
    }

    /** Clicks a drawer item with the drawer open; every item closes it. */
    private void clickInDrawer(int id) {
        // Opening without animation makes the item clickable at once; the click's close is the
        // part that needs settling.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        home.findViewById(id).performClick();
        settleDrawer();
        // Checks that every drawer item closes the drawer, which later steps rely on.
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private AlertDialog openRatingDialog() {
        clickInDrawer(R.id.nav_rateUs);
        // The rating dialog is the most recently shown dialog right after the drawer click.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.rating_desc), home.rateText.getText().toString());
        return dialog;
    }

    private AlertDialog updateFailed() {
        // Cancelled code 151 is the failed-update result that brings up the Try again! dialog.
        home.onActivityResult(151, Activity.RESULT_CANCELED, null);
        Robo.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the whole decor view, so the check holds wherever the dialog puts the text.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Try again!"));
        return dialog;
    }

    private boolean snackbarShows(String text) {
        // 500 ms of simulated time lets the snackbar be added and laid out before the content tree
        // is searched.
        Robo.idleFor(500);
        return texts(home.findViewById(android.R.id.content)).contains(text);
    }

    /**
     * Collects in depth-first order; buttons and edit fields are TextViews too, so their text is
     * included.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // A view can be both a TextView and a ViewGroup in principle, so both checks run
        // independently.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
