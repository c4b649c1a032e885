/*
 * Shared Robolectric plumbing for the Home tests. registerServices must run before any screen is
 * built: it starts the speed meter, VPN and other services and makes bindService hand each one its
 * own binder, grants the VPN permission and points outgoing calls at a local port. idle and
 * idleFor drive the main looper, home builds HomeActivity and runs its queued start callbacks, and
 * optimalHome stores the optimal-server setting first. loggedIn and clickUp read the SDK's login
 * answer and press the toolbar button.
 */
package free.vpn.proxy.vpnmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.settings.AdSettings;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import free.vpn.proxy.vpnmaster.speedometer.VPN_SPEED_DataService;

/** Test plumbing: what Android does for the app and Robolectric leaves out. */
public final class Robo {
    /** The speed meter service that the screens bind. */
    public static VPN_SPEED_DataService speedMeter;

    /**
     * bindService hands the service's own binder, as Android does (Robolectric hands null); returns
     * the VPN service.
     */
    public static AFVpnService registerServices() {
        // Kept in a static field so tests can reach the instance the screens bind.
        speedMeter = register(VPN_SPEED_DataService.class);
        register(f.b.h.g_2.Host.class);
        // the user has granted the VPN permission (Robolectric's VpnService.prepare says not yet)
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        // every address the app calls is on this machine, where nothing listens unless a test does
        f.b.h.UCRClient.reportUrl = "http://127.0.0.1:9/report";
        com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker.url = "http://127.0.0.1:9/generate_204";
        HomeActivity.ipLookupUrl = "http://127.0.0.1:9/ip";
        return register(AFVpnService.class);
    }

    private static <T extends Service> T register(Class<T> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, service);
        // setupService creates the service, and its onBind result is what later bindService calls
        // for this intent receive.
        T instance = Robolectric.setupService(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                instance.onBind(intent));
        // The same instance screens bind is returned, so tests can inspect its state.
        return instance;
    }

    public static void idle() {
        // Runs every task already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the SDK's backend answers to "logged in?". */
    public static Boolean loggedIn() {
        // A holder the callback can write to; it stays null if no answer arrives or the error path
        // runs.
        java.util.concurrent.atomic.AtomicReference<Boolean> answer = new java.util.concurrent.atomic.AtomicReference<>();
        UnifiedSDK.getInstance().getBackend().isLoggedIn(new Callback<Boolean>() {
            @Override
            public void b(Boolean data) {
                answer.set(data);
            }

            @Override
            public void a(VpnException error) {
            }
        });
        // Idle lets a callback posted to the main looper run before the value is read.
        idle();
        return answer.get();
    }

    public static void idleFor(long millis) {
        // Advances the simulated clock by millis, running every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Home on screen, the callbacks of its start run. */
    public static HomeActivity home() {
        // setup runs create, start, postCreate, resume and makes the activity visible; idle then
        // runs what those callbacks posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Home with the optimal-server setting on, which connects at its start. */
    public static HomeActivity optimalHome() {
        // Stored before Home is built, because Home reads the setting during its start.
        AdSettings.getInstance(RuntimeEnvironment.getApplication()).setOptimalEnabled(true);
        return home();
    }

    /** Clicks the toolbar's navigation (up) button. */
    public static void clickUp(androidx.appcompat.widget.Toolbar toolbar) {
        // Clicks every ImageButton child of the toolbar; the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
