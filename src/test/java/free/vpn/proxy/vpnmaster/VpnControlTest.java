/*
 * Drives AFVpnService's control interface through the generated proxy over the service's own
 * binder, so every call and reply is marshalled as it would be between processes. The tests cover
 * a connect and a stop with null arguments, and two starts cut short by a stop. They also cover
 * the refused VPN permission as seen from Home, and a lost connection told apart by a captive
 * portal check against a local server. The portal's HTTP status is a volatile field read by the
 * server thread, so a test can change the answer between two losses.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import core.sdk.vpn.errors.VpnError;
import vpn.control.AppCallback;
import vpn.control.IVpnControlService;

/**
 * The VPN service's Binder control (the app's connect and disconnect through it are in HomeVpnTest):
 * the proxy, the permission step, the reconnect check.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnControlTest {
    private VPNProxyApp app;
    private AFVpnService service;
    private HttpServer portal;
    /**
     * Written by the test thread and read by the portal server's thread, hence volatile.
     */
    private volatile int portalAnswer;

    @Before
    public void setUp() {
        service = Robo.registerServices();
        app = (VPNProxyApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (portal != null) {
            portal.stop(0);
        }
    }

    @Test
    public void proxyCarriesParcelableRepliesAndNullArguments() {
        // The proxy wraps the binder the service returns from onBind, so arguments and replies
        // pass through parcels.
        IVpnControlService proxy = new IVpnControlService.VpnControlStub.VpnControlProxy(
                service.onBind(new Intent(app, AFVpnService.class)));
        // no parameters and no callback: the optimal server, the backend's first
        proxy.startVpn("test", "m_ui", null, null);
        Robo.idle();
        // After idling, the state, the credentials and the connection status all come back
        // parcelled through the proxy.
        assertEquals(VPNState.CONNECTED, proxy.getState());
        Credentials credentials = proxy.getCredentials();
        assertEquals("us", credentials.country);
        assertEquals("192.0.2.10", credentials.server);
        assertEquals(Collections.singletonList("192.0.2.10"), proxy.getConnectionStatus().servers);

        proxy.stopVpn();
        // stopVpn returns with the service already idle and its credentials cleared.
        assertEquals(VPNState.IDLE, proxy.getState());
        assertNull(proxy.getCredentials());
    }

    @Test
    public void aStartOvertakenByANewerStartOrCancelledByAStopIsAnsweredWithAnError() {
        IVpnControlService proxy = new IVpnControlService.VpnControlStub.VpnControlProxy(
                service.onBind(new Intent(app, AFVpnService.class)));
        List<String> answers = new ArrayList<>();
        // Neither start gets to run before the stop. The second start overtakes the first and the
        // stop cancels the second, so both callbacks get the cancel error in that order.
        proxy.startVpn("test", "m_ui", null, answer("first", answers));
        proxy.startVpn("test", "m_ui", null, answer("second", answers));
        proxy.stopVpn();
        Robo.idle();
        assertEquals(Arrays.asList("first: VPN start cancelled", "second: VPN start cancelled"), answers);
        assertEquals(VPNState.IDLE, proxy.getState());
    }

    /**
     * Each callback records its label and either connected or the error's message.
     */
    private static AppCallback answer(String start, List<String> answers) {
        return new AppCallback.Stub() {
            @Override
            public void onResult(VpnError error) {
                answers.add(start + ": " + (error == null ? "connected" : error.getMessage()));
            }
        };
    }

    @Test
    public void refusedVpnPermissionReachesTheUser() {
        // A non-null prepare intent means the permission still has to be asked for. Here it ends
        // as refused, so a toast appears and the service stays idle.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService"));
        Robo.optimalHome();
        assertTrue(ShadowToast.showedToast("User canceled to grant vpn permissions"));
        assertEquals(VPNState.IDLE, service.stateMachine.state);
    }

    @Test
    public void lostConnectionIsANetworkErrorBehindACaptivePortal() throws Exception {
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            // Answers every path with the status the test has set, and with no body.
            exchange.sendResponseHeaders(portalAnswer, -1);
            exchange.close();
        });
        portal.start();
        // The reconnect check asks this local server instead of the public one.
        SDKCaptivePortalChecker.url = "http://127.0.0.1:" + portal.getAddress().getPort() + "/generate_204";
        HomeActivity home = Robo.optimalHome();
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);

        // 204 is the answer of open internet access, so the loss is reported as a lost connection
        // and Home shows its connect layout again.
        portalAnswer = 204;
        // the tunnel reports transport code 181, the connection lost
        service.handle(181, null);
        Robo.idle();
        assertEquals("Connection with vpn server was lost", ShadowToast.getTextOfLatestToast());
        assertEquals(VPNState.IDLE, service.stateMachine.state);
        assertEquals(View.VISIBLE, home.connectorLayout.getVisibility());

        home.startVpnSession();
        Robo.idle();
        // A 302 redirect marks a captive portal, so the same loss is reported as a network error.
        portalAnswer = 302;
        service.handle(181, null);
        Robo.idle();
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.connectorLayout.getVisibility());
    }
}
