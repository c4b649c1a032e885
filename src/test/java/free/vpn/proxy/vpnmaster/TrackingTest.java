/*
 * Points UCRClient at a local HTTP server and checks the events that connecting, disconnecting,
 * restarting and failing send there. The server parses each form-encoded body into a map and
 * queues it. next runs the main looper while it waits for the following event, so events are taken
 * in the order they arrive. Each test starts from Robo.optimalHome, which yields a
 * connection_start_details event. The end events must then share the start's caid and carry the
 * reason, server and error fields.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import f.b.h.UCRClient;
import free.vpn.proxy.vpnmaster.activity.HomeActivity;

/** Connection tracking: each start and end of a connection reaches the reporting address through the UCR service. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Filled on the server's thread and drained by next on the test thread, so a blocking queue
     * hands the maps across.
     */
    private final BlockingQueue<Map<String, String>> events = new LinkedBlockingQueue<>();
    private HttpServer receiver;
    private AFVpnService service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the report address is
        // set.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/report", exchange -> {
            Map<String, String> fields = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody()))) {
                // Only the body's first line is read. Splitting with a limit of 2 keeps any =
                // inside a value, and each value is URL-decoded.
                for (String field : in.readLine().split("&")) {
                    String[] pair = field.split("=", 2);
                    fields.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
                }
            }
            events.add(fields);
            // Length -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        // registerServices returns the VPN service that the tests drive directly.
        service = Robo.registerServices();
        // Set after the server starts, since its port is known only then.
        UCRClient.reportUrl = "http://127.0.0.1:" + receiver.getAddress().getPort() + "/report";
    }

    @After
    public void tearDown() {
        receiver.stop(0);
    }

    @Test
    public void connectAndDisconnectReportStartDetailsEndAndEndDetails() throws Exception {
        HomeActivity home = Robo.optimalHome();
        home.disconnectButton.performClick();

        Map<String, String> start = next();
        assertEquals("connection_start_details", start.get("event"));
        // The caid ties the start to the end events of the same connection.
        String caid = start.get("caid");
        assertNotNull(caid);
        assertEquals("m_ui", start.get("reason"));
        assertEquals("hydra", start.get("protocol"));
        assertEquals("192.0.2.10", start.get("server_ip"));
        assertEquals("us", start.get("server_country"));
        // status lists the attempt's servers as a JSON array.
        assertEquals("[\"192.0.2.10\"]", start.get("status"));
        assertNull(start.get("error"));

        Map<String, String> end = next();
        assertEquals("connection_end", end.get("event"));
        assertEquals(caid, end.get("caid"));
        assertEquals("stop", end.get("reason"));
        assertEquals("192.0.2.10", end.get("server_ip"));
        assertEquals("0", end.get("bytes_in"));
        // Only checked for being non-negative, since the real time between start and stop varies.
        assertTrue(Long.parseLong(end.get("duration")) >= 0);

        Map<String, String> details = next();
        assertEquals("connection_end_details", details.get("event"));
        assertEquals(caid, details.get("caid"));
        assertEquals("stop", details.get("reason"));
        // Both end events report the same duration.
        assertEquals(end.get("duration"), details.get("duration"));
        // a stop is no VPN error: no details
        assertNull(details.get("summary"));
    }

    @Test
    public void aStartWhileConnectedEndsTheRunningConnectionWithItsOwnAttemptsFields() throws Exception {
        HomeActivity home = Robo.optimalHome();
        // The caid of the running connection, taken from its start event.
        String caid = next().get("caid");
        home.serverCountry = "jp";
        // A start while connected first ends the us connection, then starts a new one with its own
        // caid and the new country.
        home.startVpnSession();

        Map<String, String> end = next();
        assertEquals("connection_end", end.get("event"));
        Map<String, String> details = next();
        assertEquals("connection_end_details", details.get("event"));
        for (Map<String, String> event : Arrays.asList(end, details)) {
            assertEquals(caid, event.get("caid"));
            assertEquals("stop", event.get("reason"));
            assertEquals("192.0.2.10", event.get("server_ip"));
            assertEquals("us", event.get("server_country"));
        }
        Map<String, String> start = next();
        assertEquals("connection_start_details", start.get("event"));
        assertNotEquals(caid, start.get("caid"));
        assertEquals("jp", start.get("server_country"));
    }

    @Test
    public void failuresCarryTheirErrorAndOnlyVpnErrorsLoadDetails() throws Exception {
        // A non-null prepare intent marks the permission as not yet granted, so the start fails
        // before any server is picked.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService"));
        HomeActivity home = Robo.optimalHome();
        Map<String, String> refused = next();
        assertEquals("connection_start_details", refused.get("event"));
        assertEquals("VPN permission not granted", refused.get("error"));
        assertNull(refused.get("server_ip"));
        assertEquals("[]", refused.get("status"));

        // A null intent marks the permission as granted, so this start connects.
        ShadowVpnService.setPrepareResult(null);
        home.startVpnSession();
        Robo.idle();
        String caid = next().get("caid");
        // the tunnel loses the connection, and a new start follows at once
        service.handle(181, null);
        home.startVpnSession();
        Map<String, String> end = next();
        assertEquals(caid, end.get("caid"));
        assertEquals("Transport error 181", end.get("error"));
        Map<String, String> details = next();
        assertEquals("connection_end_details", details.get("event"));
        // A VPN error loads the attempt details: one server was tried, and it failed with code
        // 181.
        assertEquals("1 of 1 failed", details.get("summary"));
        assertEquals("[181]", details.get("errors"));
        assertEquals("[[\"192.0.2.10\",181]]", details.get("details"));

        // Skips the start event of the new connection.
        next();
        // A revoked permission ends the connection with that reason and error, but with no attempt
        // details.
        service.onRevoke();
        assertEquals("VPN permission revoked", next().get("reason"));
        details = next();
        assertEquals("VPN permission revoked", details.get("error"));
        assertNull(details.get("summary"));
        assertNull(details.get("details"));
    }

    /** The next event the receiver got; the main looper runs meanwhile. */
    private Map<String, String> next() throws InterruptedException {
        // Up to 100 rounds of idling plus a 100 ms poll, about ten seconds in all, before the test
        // fails.
        for (int i = 0; i < 100; i++) {
            Robo.idle();
            Map<String, String> event = events.poll(100, TimeUnit.MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        throw new AssertionError("no event reached the receiver");
    }
}
