package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetSocketAddress;
import java.util.Collections;

import app.ads.settings.AdSettings;
import app.country.ads.CountryAdapter;
import free.vpn.proxy.vpnmaster.activity.CountriesVpnListActivity;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;
import vpn.control.IVpnControlService;

/** The VPN service's Binder control: the app's connect and disconnect, the permission step, the reconnect check. */
@RunWith(RobolectricTestRunner.class)
public class VpnControlTest {
    private final String portalUrl = SDKCaptivePortalChecker.url;
    private VPNProxyApp app;
    private AFVpnService service;
    private HttpServer portal;
    private volatile int portalAnswer;

    @Before
    public void setUp() {
        Robo.registerServices();
        service = Robo.register(AFVpnService.class);
        app = (VPNProxyApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        SDKCaptivePortalChecker.url = portalUrl;
        if (portal != null) {
            portal.stop(0);
        }
    }

    @Test
    public void countryListConnectsAndHomeDisconnectsThroughTheService() {
        HomeActivity home = home();
        home.findViewById(R.id.selectCountryMain).performClick();
        Robo.idle();
        CountriesVpnListActivity list = Robolectric.buildActivity(CountriesVpnListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Robo.idleFor(100);
        // rows: us, de, ...
        ((CountryAdapter.CountryViewHolder) list.countryList.findViewHolderForAdapterPosition(1)).root.performClick();
        Robo.idle();
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);
        assertEquals("de", service.stateMachine.credentials.country);
        assertEquals(app.getString(R.string.state_connected), home.connectionInfoText.getText().toString());

        home.disconnectButton.performClick();
        Robo.idle();
        assertEquals(VPNState.IDLE, service.stateMachine.state);
        assertNull(service.stateMachine.credentials);
        assertEquals(app.getString(R.string.state_idle), home.connectionInfoText.getText().toString());
    }

    @Test
    public void proxyCarriesParcelableRepliesAndNullArguments() {
        IVpnControlService proxy = new IVpnControlService.VpnControlStub.VpnControlProxy(
                service.onBind(new Intent(app, AFVpnService.class)));
        // no parameters and no callback: the optimal server, the backend's first
        proxy.startVpn("test", "m_ui", null, null);
        Robo.idle();
        assertEquals(VPNState.CONNECTED, proxy.getState());
        Credentials credentials = proxy.getCredentials();
        assertEquals("us", credentials.country);
        assertEquals("192.0.2.10", credentials.server);
        assertEquals(Collections.singletonList("192.0.2.10"), proxy.getConnectionStatus().servers);

        proxy.stopVpn();
        assertEquals(VPNState.IDLE, proxy.getState());
        assertNull(proxy.getCredentials());
    }

    @Test
    public void refusedVpnPermissionReachesTheUser() {
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService"));
        optimalHome();
        assertTrue(ShadowToast.showedToast("User canceled to grant vpn permissions"));
        assertEquals(VPNState.IDLE, service.stateMachine.state);
    }

    @Test
    public void lostConnectionIsANetworkErrorBehindACaptivePortal() throws Exception {
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            exchange.sendResponseHeaders(portalAnswer, -1);
            exchange.close();
        });
        portal.start();
        SDKCaptivePortalChecker.url = "http://127.0.0.1:" + portal.getAddress().getPort() + "/generate_204";
        HomeActivity home = optimalHome();
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);

        portalAnswer = 204;
        // the tunnel reports transport code 181, the connection lost
        service.handle(181, null);
        Robo.idle();
        assertEquals("Connection with vpn server was lost", ShadowToast.getTextOfLatestToast());
        assertEquals(VPNState.IDLE, service.stateMachine.state);
        assertEquals(View.VISIBLE, home.connectorLayout.getVisibility());

        home.startVpnSession();
        Robo.idle();
        portalAnswer = 302;
        service.handle(181, null);
        Robo.idle();
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.connectorLayout.getVisibility());
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Robo.idle();
        return home;
    }

    /** Home with the optimal server setting on connects at its start. */
    private HomeActivity optimalHome() {
        AdSettings.getInstance(app).setOptimalEnabled(true);
        return home();
    }
}
