/*
 * Drives SettingsActivity and checks that the notification switch, the optimal switch and the
 * theme picker store each choice and show it again in a newly built activity. The theme tests read
 * AdSettings and AppCompat's default night mode after each pick, and the start test saves a theme
 * and reruns the application's onCreate. Night mode is static AppCompat state, so setUp and
 * tearDown both empty AppCompat's list of live activity delegates, and tearDown also resets the
 * mode. That way one test's activities and theme never reach the next test.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.SettingsActivity;

/** Settings: the two switches, the theme picker, the stored theme at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Runs before any activity is built, since every test here builds SettingsActivity or
        // reruns the application.
        Robo.registerServices();
        forgetEarlierActivities();
    }

    @After
    public void tearDown() {
        forgetEarlierActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // as a new app starts
    }

    /** AppCompat would recreate the activities earlier tests left alive on a night-mode change. */
    private static void forgetEarlierActivities() {
        // Reads AppCompat's private static collection by reflection and empties it, so a later
        // setDefaultNightMode finds no delegates left to act on.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }

    @Test
    public void switchesPersistAndShowStoredValues() {
        VPNProxyApp app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        // A fresh install starts with notifications on and the optimal switch off.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.notificationSwitch.isChecked());
        assertFalse(settings.optimalSwitch.isChecked());
        // Each click flips its switch and stores the new value at once, so the activity built
        // below already sees it.
        settings.notificationSwitch.performClick();
        settings.optimalSwitch.performClick();
        assertFalse(settings.notificationSwitch.isChecked());
        assertTrue(settings.optimalSwitch.isChecked());
        // Home and the speed meter read the notification switch from the default preferences
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notification_state", true));

        // A second activity reads the stored values rather than the defaults.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.notificationSwitch.isChecked());
        assertTrue(again.optimalSwitch.isChecked());
        // The toolbar's up button finishes the screen.
        Robo.clickUp(again.toolbar);
        assertTrue(again.isFinishing());
    }

    @Test
    public void themePickerShowsStoredThemeSavesChoiceAndAppliesNightMode() {
        int[] modes = {AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        // Index 2 of themeOptions, following the system, is what the picker shows before any pick
        // is saved. The modes array lines up with themeOptions by index.
        int stored = 2;
        // The order 1, 0, 2 passes through every option and ends back on the default, and each
        // pick differs from the one stored before it.
        for (int choice : new int[] {1, 0, 2}) {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertEquals(SettingsActivity.themeOptions[stored], settings.darkModeText.getText().toString());
            settings.darkModeLayout.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView options = dialog.getListView();
            assertEquals(stored, options.getCheckedItemPosition());
            // A click on a row saves it, sets the night mode and closes the dialog. For example,
            // choice 1 stores themeOptions[1] and sets MODE_NIGHT_YES.
            options.performItemClick(null, choice, choice);
            assertEquals(SettingsActivity.themeOptions[choice], AdSettings.getInstance(settings).getTheme());
            assertEquals(modes[choice], AppCompatDelegate.getDefaultNightMode());
            assertFalse(dialog.isShowing());
            // The next activity must show this pick as the text and as the checked row.
            stored = choice;
        }
    }

    @Test
    public void appStartAppliesStoredTheme() {
        VPNProxyApp app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        // Stores themeOptions[1], the dark option, then reruns onCreate so the application reads
        // it as at a new start.
        AdSettings.getInstance(app).saveTheme(SettingsActivity.themeOptions[1]);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
