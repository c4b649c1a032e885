/*
 * Robolectric tests of the credentials chain behind a VPN start: which server and tracking data a
 * connection gets, how a refused load reaches the app, how start arguments are kept and read back,
 * how a preload is consumed, how a failing source is reported and how servers are ordered by last
 * use. Most tests go through the running service from Robo.registerServices; the last three build
 * the pieces directly with an ApiClient that runs its work inline via Runnable::run.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.response.Credentials;
import com.anchorfree.partner.api.response.CredentialsServer;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;
import com.google.gson.Gson;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.credentials.CredentialsLoader;
import app.credentials.CredentialsSourceImpl;
import app.credentials.TimedServerSelector;
import bolts.TaskCompletionSource;
import core.sdk.api.ApiClient;
import core.sdk.api.CredentialsPolicy;
import core.sdk.api.ProtocolProvider;
import core.sdk.api.SessionStore;
import core.sdk.api.SourceConfig;
import core.sdk.api.VpnSession;
import core.sdk.vpn.CredentialsSourceFactory;
import core.sdk.vpn.callback.CredentialsListener;
import core.sdk.vpn.errors.DetailedVpnError;
import core.sdk.vpn.errors.VpnError;
import core.sdk.vpn.service.v2.VpnServiceClient;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/** The VPN start's credentials chain: the server, tracking data, errors and the stored start arguments. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {
    private AFVpnService service;

    @Before
    public void setUp() {
        service = Robo.registerServices();
    }

    @Test
    public void connectTakesTheLeastRecentlyUsedServerWithTrackingData() {
        // The machine is CONNECTED here, so its credentials field holds the server the start
        // chose.
        HomeActivity home = Robo.optimalHome();
        assertEquals(VPNState.CONNECTED, service.stateMachine.state);
        com.anchorfree.vpnsdk.vpnservice.credentials.Credentials connected = service.stateMachine.credentials;
        assertEquals("192.0.2.10", connected.server);
        Bundle tracking = connected.trackingData;
        // The tracking data names the protocol and the carrier of the machine's session, which is
        // checked non-empty so the match means something.
        assertEquals("hydra", tracking.getString("server_protocol"));
        String carrier = service.stateMachine.session.getClientInfo().getCarrierId();
        assertFalse(carrier.isEmpty());
        assertEquals(carrier, tracking.getString("partner_carrier"));
        // a first attempt of its session has no parent
        assertFalse(tracking.containsKey("parent_caid"));
        // The transport id travels in the VPN parameters as a JSON string.
        assertEquals("{\"id\":\"hydra\"}", connected.vpnParams.getString("extra:transportid"));

        // After a disconnect a new start gets the second server: the first now has the latest
        // recorded use, so it sorts last.
        home.disconnectButton.performClick();
        Robo.idle();
        home.startVpnSession();
        Robo.idle();
        assertEquals("192.0.2.11", service.stateMachine.credentials.server);
    }

    @Test
    public void refusedLoadReachesTheAppWithTheAttemptsKeys() throws Exception {
        Robo.home();
        // The SDK instance is created with carrier-7, so the failure's extras can be checked
        // against that carrier.
        UnifiedSDK.getInstance(ClientInfo.newBuilder().c("carrier-7").b());
        SessionConfig.b config = new SessionConfig.b();
        config.d = "m_ui";
        config.e = "zz";
        config.h = "hydra";
        AtomicReference<VpnException> failure = new AtomicReference<>();
        // The failure callback keeps the VpnException; its cause is the DetailedVpnError from the
        // chain.
        UnifiedSDK.getInstance().getVPN().start(config.a(), new CompletableCallback() {
            @Override
            public void b() {
            }

            @Override
            public void a(VpnException error) {
                failure.set(error);
            }
        });
        Robo.idle();
        // The refusal leaves the machine IDLE and Home shows its generic error toast.
        assertEquals(VPNState.IDLE, service.stateMachine.state);
        assertEquals("Error in VPN Service", ShadowToast.getTextOfLatestToast());
        HashMap<String, String> keys = new HashMap<>();
        keys.put("server_protocol", "hydra");
        keys.put("partner_carrier", "carrier-7");
        assertEquals(keys, ((DetailedVpnError) failure.get().getCause()).extras);

        // a later attempt of the same session names the earlier one as its parent
        TaskCompletionSource<VpnError> retry = new TaskCompletionSource<>();
        // A new attempt id with the machine's params Bundle, so this load belongs to the session
        // of the failed start.
        service.credentialsSource.load("zz", new ConnectionAttemptId("second", 0), service.stateMachine.params,
                new CredentialsListener<CredentialsResponse>() {
                    @Override
                    public void onSuccess(CredentialsResponse response) {
                    }

                    @Override
                    public void onError(VpnError error) {
                        retry.setResult(error);
                    }
                });
        // The load answers off this thread; the wait is bounded at five seconds and asserted, so a
        // hang fails the test.
        assertTrue(retry.getTask().waitForCompletion(5, TimeUnit.SECONDS));
        // The same keys plus parent_caid, the id of the failed start's attempt.
        keys.put("parent_caid", service.stateMachine.attemptId.id);
        assertEquals(keys, ((DetailedVpnError) retry.getTask().getResult()).extras);
    }

    @Test
    public void startArgumentsAreKeptAndIncompleteOnesGiveTheDefaults() {
        Robo.optimalHome();
        // The stored arguments are the ones start() built: reason, attempt id, params as extras
        // and, with no app_policy given, the default empty policy.
        VpnStartArguments stored = service.credentialsSource.loadStartParams();
        assertEquals("m_ui", stored.reason);
        assertEquals(service.stateMachine.attemptId.id, stored.caid);
        assertEquals("hydra", stored.extras.getString("transport"));
        assertTrue(stored.appPolicy.apps.isEmpty());

        // The record is replaced with JSON holding only a caid; it is not merged, so even that
        // caid gives way to the empty default while reason and policy take theirs.
        service.credentialsSource.prefs.edit().putString("key:last_start_params", "{\"caid\":\"x\"}").apply();
        VpnStartArguments defaults = service.credentialsSource.loadStartParams();
        assertEquals("m_ui", defaults.reason);
        assertEquals("", defaults.caid);
        assertTrue(defaults.appPolicy.apps.isEmpty());
    }

    @Test
    public void aLoadAfterAPreloadOfItsCountryGetsWhatThePreloadKeptOnce() throws Exception {
        List<String> asked = new ArrayList<>();
        // The ApiClient subclass records every country the backend is asked for before delegating.
        VpnServiceClient source = new CredentialsSourceFactory().create(new ApiClient(Runnable::run) {
            @Override
            public Credentials credentials(String country) {
                asked.add(country);
                return super.credentials(country);
            }
        });
        // The preload asks the backend once; the following get is served from what it kept without
        // asking again.
        source.preloadCredentials("us", new Bundle());
        assertEquals(Collections.singletonList("us"), asked);
        assertEquals("192.0.2.10", source.get("us", null, new Bundle()).server.getAddress());
        assertEquals(Collections.singletonList("us"), asked);
        // kept for one load: the next asks the backend, which gives the other server
        assertEquals("192.0.2.11", source.get("us", null, new Bundle()).server.getAddress());
        assertEquals(Arrays.asList("us", "us"), asked);
    }

    @Test
    public void aFailedSourceLoadIsThrownWithItsCause() {
        IllegalStateException offline = new IllegalStateException("offline");
        // A factory that throws from create, given to both the source and its loader.
        CredentialsSourceFactory failing = new CredentialsSourceFactory() {
            @Override
            public VpnServiceClient create(ApiClient api) {
                throw offline;
            }
        };
        ApiClient api = new ApiClient(Runnable::run);
        SessionStore sessions = new SessionStore();
        CredentialsSourceImpl source = new CredentialsSourceImpl(CredentialsSourceImpl.createGson(), null, api, sessions, failing,
                new CredentialsLoader(api, Runnable::run, failing, new CredentialsPolicy()), new ProtocolProvider(new SourceConfig("hydra")));
        Bundle options = new Bundle();
        // A session is written against options before get, as start() does with its params.
        sessions.writeSession(options, new VpnSession(new SessionConfig.b().a(), ClientInfo.newBuilder().c("carrier-7").b()));
        // get wraps the factory's exception in an IOException, keeping the same instance as its
        // cause.
        IOException thrown = assertThrows(IOException.class, () -> source.get("us", null, options));
        assertSame(offline, thrown.getCause());
    }

    @Test
    public void serversGoInOrderOfTheirRecordedTimeAndTheFirstIsRecorded() {
        List<CredentialsServer> servers = Arrays.asList(new Gson().fromJson(
                "[{\"address\":\"a\"},{\"address\":\"b\"},{\"address\":\"c\"}]", CredentialsServer[].class));
        TimedServerSelector selector = new TimedServerSelector();
        // a was last used at 200 and c at 100; b has no entry.
        selector.lastUsedTimes.put("a", 200L);
        selector.lastUsedTimes.put("c", 100L);
        long before = System.currentTimeMillis();
        List<CredentialsServer> sorted = selector.sortServers(new Credentials(servers));
        // b has no recorded time: it counts as 0
        assertEquals(Arrays.asList(servers.get(1), servers.get(2), servers.get(0)), sorted);
        // The first server is stamped with the current time, so the next sort puts it last.
        assertTrue(selector.lastUsedTimes.get("b") >= before);
    }
}
