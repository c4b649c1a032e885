/*
 * Robolectric tests for Home's VPN work: partner sign-in and its retry, offline handling,
 * connecting from the country list, error toasts, disconnecting, auto-connect, the session timer
 * and the public-address lookup. setUp registers the services through Robo, keeps the returned
 * AFVpnService so tests can read its state machine's state, session and credentials, and starts a
 * local HTTP server whose fixed reply becomes Home's lookup result. Home is built through
 * Robo.home or Robo.optimalHome after that, and tearDown stops the server. Several waits mix
 * simulated main-looper time with real sleeps because Volley runs on its own threads.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.sun.net.httpserver.HttpServer;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException;
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.settings.AdSettings;
import app.ads.util.AppState;
import app.country.ads.CountryAdapter;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/** Home's VPN jobs: sign-in, connect, disconnect, auto-connect, the timer and the IP address. */
@RunWith(RobolectricTestRunner.class)
public class HomeVpnTest {
    /**
     * The local server's reply body; Home must show it verbatim once a lookup completes.
     */
    private static final String PUBLIC_IP = "203.0.113.7";
    /**
     * Cast to the app's class so tests can call initPartnerVpn and onCreate and set its static
     * partner ids.
     */
    private VPNProxyApp app;
    private AFVpnService service;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        service = Robo.registerServices();
        app = (VPNProxyApp) RuntimeEnvironment.getApplication();
        // Port 0 makes the system pick a free port, which is read back when the lookup URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the fixed body, and the content length equals the body's
        // byte count.
        server.createContext("/", exchange -> {
            byte[] body = PUBLIC_IP.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Replaces the unreachable default Robo set, so lookups in this class succeed.
        HomeActivity.ipLookupUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void failedLoginToastsRetryAdvancesKeyAndMakesTheSdkAgain() {
        // the app's own partner branch, with carrier ids the backend refuses
        VPNProxyApp.partnerIds = new ArrayList<>(Collections.nCopies(10, ""));
        // Ten ids the backend refuses, and position 8 among indices 0 to 9.
        AdSettings.preferences.edit().putInt("keyPosition", 8).commit();
        app.initPartnerVpn();
        // Kept so the test can show that a failed login rebuilds the SDK instance.
        UnifiedSDK sdk = UnifiedSDK.getInstance();

        // The first Home start fails its login: it toasts, advances 8 to 9 and makes a new SDK.
        Robo.home();
        assertTrue(ShadowToast.showedToast("Login Error\nRetrying"));
        assertEquals(9, AdSettings.getInstance(app).getKeyPosition());
        assertNotSame(sdk, UnifiedSDK.getInstance());

        // The second failure starts from 9; with ten ids, the position wraps to 0 instead of
        // reaching 10.
        Robo.home();
        assertEquals(0, AdSettings.getInstance(app).getKeyPosition());
    }

    @Test
    public void startSignsInWithThePartnerOfTheStoredKeyPosition() {
        AdSettings.preferences.edit().putInt("keyPosition", 2).commit();
        // onCreate rebuilds the SDK from the stored position; position 2 must select the carrier
        // id ending in 3.
        app.onCreate();
        Robo.optimalHome();
        assertEquals("CARRIER_ID_3", service.stateMachine.session.getClientInfo().getCarrierId());
    }

    @Test
    public void offlineHomeShowsNoConnectionDialogInsteadOfLogin() {
        // No active network makes Home show the No_Connection_Dialog fragment, and the backend
        // reports not logged in.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeActivity home = Robo.home();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("No_Connection_Dialog"));
        assertEquals(Boolean.FALSE, Robo.loggedIn());
    }

    @Test
    public void tappingCountryConnectsHomeToItAndShowsThePublicAddress() throws Exception {
        HomeActivity home = Robo.home();
        // Before any connection, Home shows AppState.getIpAddress(true).
        assertEquals(AppState.getIpAddress(true), home.ipAddressText.getText().toString());
        home.findViewById(R.id.selectCountryMain).performClick();
        Robo.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CountriesVpnListActivity.class.getName(), next.getComponent().getClassName());
        // The list is built from the intent Home started, so it receives whatever extras Home put
        // there.
        CountriesVpnListActivity list = Robolectric.buildActivity(CountriesVpnListActivity.class, next).setup().get();
        // 100 ms of simulated time lets the rows bind before one is looked up.
        Robo.idleFor(100);

        // rows: us, de, gb, ad, fr, ...
        CountryAdapter.CountryViewHolder row = (CountryAdapter.CountryViewHolder) list.countryList.findViewHolderForAdapterPosition(1);
        assertEquals("Germany", row.title.getText().toString());
        row.root.performClick();
        assertTrue(list.loadingDialog.isShowing());
        // Idle runs the connect callbacks; afterwards the list has finished and Home's layouts
        // have switched.
        Robo.idle();

        assertTrue(ShadowToast.showedToast("Connecting to - Germany"));
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);
        assertEquals("de", service.stateMachine.credentials.country);
        assertFalse(list.loadingDialog.isShowing());
        assertTrue(list.isFinishing());
        assertEquals(View.VISIBLE, home.disconnectLayout.getVisibility());
        assertEquals(View.GONE, home.connectorLayout.getVisibility());
        assertEquals(View.VISIBLE, home.disconnectButton.getVisibility());
        // Connecting starts BroadcastService, the timer whose ticks
        // timerServiceTicksAreShownOnHome checks.
        assertTrue(services(shadowOf(app).getAllStartedServices()).contains(BroadcastService.class.getName()));

        // Two simulated seconds let the connecting dialog close and the status, country and icon
        // update.
        Robo.idleFor(2000);
        assertFalse(home.connectingDialog.isShowing());
        assertEquals(app.getString(R.string.state_connected), home.connectionInfoText.getText().toString());
        assertEquals("Germany", home.selectedCountryText.getText().toString());
        assertEquals(R.drawable.de, shadowOf(home.selectCountryIcon.getDrawable()).getCreatedFromResId());
        // Up to 500 tries with 20 ms of real sleep, about 10 s, stopping once the reply is shown.
        for (int i = 0; i < 500 && !PUBLIC_IP.equals(home.ipAddressText.getText().toString()); i++) {
            Thread.sleep(20); // the lookup runs on Volley's threads
            Robo.idle();
        }
        assertEquals(PUBLIC_IP, home.ipAddressText.getText().toString());

        // the VPN's notification, as the list set it once connected
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("free.vpn.proxy.vpnmaster", shown.getChannelId());
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.txt_start_surfing), shown.extras.getString(Notification.EXTRA_TEXT));
        home.disconnectButton.performClick();
        Robo.idle();
        // Disconnecting removes notification 1.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }

    @Test
    public void vpnErrorsReachTheUserAsShowVpnErrorMessages() {
        HomeActivity home = Robo.home();
        // Built without an intent, since only its error mapping is used.
        CountriesVpnListActivity list = Robolectric.buildActivity(CountriesVpnListActivity.class).setup().get();
        Robo.idle();
        // Transport codes 181 and 191 have their own messages and any other code such as 1 gets
        // the general transport one; partner errors are told apart by message.
        Object[][] cases = {
                {new NetworkRelatedException("offline"), "Check internet connection"},
                {new VpnPermissionRevokedException("revoked"), "User revoked vpn permissions"},
                {new VpnPermissionDeniedException("denied"), "User canceled to grant vpn permissions"},
                {new HydraVpnTransportException(181, "lost"), "Connection with vpn server was lost"},
                {new HydraVpnTransportException(191, "traffic"), "Client traffic exceeded"},
                {new HydraVpnTransportException(1, "transport"), "Error in VPN transport"},
                {new VpnException("service"), "Error in VPN Service"},
                {new PartnerApiException("NOT_AUTHORIZED"), "User unauthorized"},
                {new PartnerApiException("TRAFFIC_EXCEED"), "Server unavailable"},
                {new PartnerApiException("OTHER"), "Other error. Check PartnerApiException constants"},
        };
        // Both screens must map each error to the same toast text.
        for (Object[] c : cases) {
            ShadowToast.reset();
            home.showVpnError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            list.showVpnError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        home.showVpnError(new RuntimeException("not the VPN's"));
        list.showVpnError(new RuntimeException("not the VPN's"));
        // A throwable outside the VPN's exceptions shows no toast on either screen.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void disconnectButtonOrPowerButtonStopsTheSession() {
        HomeActivity home = autoConnectedHome();
        // the app gave no connected texts: the notification shows its title alone
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shown.extras.getString(Notification.EXTRA_TEXT));
        home.disconnectButton.performClick();
        Robo.idle();
        assertEquals(VPNState.IDLE, service.stateMachine.state);
        assertEquals(View.INVISIBLE, home.disconnectLayout.getVisibility());
        assertEquals(View.VISIBLE, home.connectorLayout.getVisibility());
        assertEquals(View.GONE, home.disconnectButton.getVisibility());
        assertEquals(app.getString(R.string.state_idle), home.connectionInfoText.getText().toString());
        List<Intent> stopped = new ArrayList<>();
        // Drains the shadow's queue of stopped services until it returns null.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i);
        }
        assertTrue(services(stopped).contains(BroadcastService.class.getName()));
        // On disconnect the connecting dialog shows while the exit interstitial is loaded; after
        // three simulated seconds the dialog is gone.
        assertTrue(home.connectingDialog.isShowing());
        assertTrue(home.admobInterstitialExit.isLoaded());
        Robo.idleFor(3000);
        assertFalse(home.connectingDialog.isShowing());
        // shown: a shown interstitial is no longer loaded
        assertFalse(home.admobInterstitialExit.isLoaded());

        // Reconnects directly, to show the power button also stops a running session.
        home.startVpnSession();
        Robo.idle();
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);
        home.powerButton.performClick();
        Robo.idle();
        assertEquals(VPNState.IDLE, service.stateMachine.state);
        assertEquals(View.VISIBLE, home.connectorLayout.getVisibility());
    }

    @Test
    public void optimalServerSettingConnectsAtHomeStart() {
        HomeActivity home = autoConnectedHome();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.connecting_to_optimal_server)));
        // The dialog was shown during auto-connect and is already closed again.
        assertTrue(ShadowDialog.getShownDialogs().contains(home.connectingDialog));
        assertFalse(home.connectingDialog.isShowing());
        // the optimal server is the backend's first country
        assertEquals("United States", home.selectedCountryText.getText().toString());
        assertEquals(R.drawable.us, shadowOf(home.selectCountryIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.disconnectButton.getVisibility());

        // a Home started while connected starts no second session
        ShadowToast.reset();
        // A second Home started while connected shows no optimal-server toast, so it started no
        // new session.
        Robo.home();
        assertFalse(ShadowToast.showedToast(app.getString(R.string.connecting_to_optimal_server)));
    }

    @Test
    public void timerServiceTicksAreShownOnHome() {
        HomeActivity home = Robo.home();
        // create starts the timer, and the first idle shows it at 0:00.
        BroadcastService timer = Robolectric.buildService(BroadcastService.class).create().get();
        Robo.idle();
        assertEquals("0:00", home.timerText.getText().toString());
        // Moving the start back by 125000 ms makes 125 s, shown as 2:05; 500 ms of simulated time
        // lets a tick reach Home.
        timer.startTime -= 125_000;
        Robo.idleFor(500);
        assertEquals("2:05", home.timerText.getText().toString());
    }

    @Test
    public void eachIpLookupStopsTheQueueOfTheOneBefore() throws Exception {
        HomeActivity home = Robo.home();
        // The first lookup's dispatcher threads become the baseline count.
        home.fetchIpAddress();
        long running = volleyThreads();
        for (int i = 0; i < 3; i++) {
            home.fetchIpAddress();
        }
        // Waits up to 50 × 100 ms, about 5 s, for stopped queues' threads to end; the count must
        // return to the baseline.
        for (int wait = 0; wait < 50 && volleyThreads() > running; wait++) {
            Thread.sleep(100);
        }
        assertEquals(running, volleyThreads());
    }

    private static long volleyThreads() {
        // Counts live Volley dispatcher threads across the whole JVM, not only this test's.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    private HomeActivity autoConnectedHome() {
        HomeActivity home = Robo.optimalHome();
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);
        return home;
    }

    private static List<String> services(List<Intent> intents) {
        // Maps each intent to its component's class name.
        return intents.stream().map(i -> i.getComponent().getClassName()).collect(Collectors.toList());
    }
}
