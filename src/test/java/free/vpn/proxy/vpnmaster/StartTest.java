/*
 * Starts the real application and the launcher activity the manifest names, then follows the
 * splash's hand-off to HomeActivity. It first checks what the application's onCreate set up: the
 * static instance, the VPN client, the notification channel and the default night mode. Once the
 * splash has run, the remote config's proxy flags must be in AdSettings, and the splash must start
 * Home within four seconds and finish. Home must then show the idle state with the login done, and
 * the texts of its visible views are printed to the test output.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/** The start: the manifest's launcher under Robolectric, the real VPNProxyApp, then Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeWithLoginDoneAndIdleStatus() throws Exception {
        Robo.registerServices();
        VPNProxyApp app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        // onCreate has already run, and it stores the application as the static instance.
        assertSame(app, VPNProxyApp.instance);
        assertNotNull(app.vpnClient);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("free.vpn.proxy.vpnmaster"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        // The launcher class comes from the manifest's launch intent, so the test follows whatever
        // activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the splash's posted work, including the remote config fetch.
        shadowOf(Looper.getMainLooper()).idle();
        // the remote config's fetch copied the three proxy values into AdSettings
        assertEquals("yes", AdSettings.preferences.getString("admob_proxy", null));
        assertEquals("yes", AdSettings.preferences.getString("facebook_proxy", null));
        assertEquals("yes", AdSettings.preferences.getString("adx_proxy", null));

        // Four seconds of looper time covers the splash's delay before it starts Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is built from the intent the splash sent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.state_idle), home.connectionInfoText.getText().toString());
        assertEquals(Boolean.TRUE, Robo.loggedIn());

        StringBuilder shown = new StringBuilder();
        collectTexts(home.findViewById(R.id.drawer_layout), shown);
        System.out.println("Home screen shows:" + shown);
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, together with all
     * its children. Each non-empty text is appended on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
