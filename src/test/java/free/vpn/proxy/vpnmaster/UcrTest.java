/*
 * Runs UCRClient.report against a local HTTP server and checks both sides of the exchange. The
 * server must get the event as a form-encoded POST, and the callback must get a Bundle with the
 * HTTP code and the response body. The report goes through the service's binder, whose connection
 * is delivered on the main looper, so the test idles the looper before waiting on the two queues.
 */
package free.vpn.proxy.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import f.b.h.UCRClient;

/** The UCR service: an event started and run through the binder proxy reaches the reporting address. */
@RunWith(RobolectricTestRunner.class)
public class UcrTest {
    /**
     * Capacity 1, so a second request would make add throw in the handler.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(1);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Robo.registerServices();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", exchange -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody()))) {
                // Records the method and the body's first line, for example POST
                // event=connection+start.
                received.add(exchange.getRequestMethod() + " " + in.readLine());
            }
            // The length 2 matches the two bytes of ok written below.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
        // The client posts to this address; the port is known only once the server is bound.
        UCRClient.reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void reportSendsTheEventAndTheCallbackGetsTheAnswer() throws Exception {
        BlockingQueue<Bundle> results = new ArrayBlockingQueue<>(1);
        UCRClient client = new UCRClient(RuntimeEnvironment.getApplication());
        Bundle event = new Bundle();
        event.putString("event", "connection start");
        // results::add is the callback, and it receives the result Bundle.
        client.report("connection_start", event, results::add);
        Robo.idle(); // the service connection is handed over on the main looper

        // Form encoding turns the space into +. The polls wait up to ten seconds because the
        // request runs off the test thread.
        assertEquals("POST event=connection+start", received.poll(10, TimeUnit.SECONDS));
        Bundle result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        // code and response carry the server's status and body.
        assertEquals(200, result.getInt("code"));
        assertEquals("ok", result.getString("response"));
    }
}
