/*
 * Builds and reports the ConnectionEndEvent for a tracked connection and returns it, so a
 * following continuation can read it. Traffic totals come from the given TrafficStats.
 * Identification and server fields come from the TrackedConnection, and network and transport info
 * from the tracker's network source at call time.
 */
package app.tracking;

import com.anchorfree.vpnsdk.vpnservice.TrafficStats;

import core.sdk.vpn.logging.Logger;
import core.sdk.vpn.reporting.TransportInfo;

import java.util.concurrent.Callable;

public final class TrackConnectionEndCallable implements Callable {

	public final TrackedConnection connection;
	public final ConnectionServiceTracker owner;
	public final TrafficStats stats;
	public final Exception error;
	public final String detail;

	public TrackConnectionEndCallable(ConnectionServiceTracker connectionServiceTracker, TrackedConnection connection, TrafficStats stats, Exception error, String detail) {
		this.owner = connectionServiceTracker;
		this.connection = connection;
		this.stats = stats;
		this.error = error;
		this.detail = detail;
	}

	@Override
	public final Object call() {
		Logger logger = owner.logger;
		Logger.sink.verbose(logger.tag, "Tracking connection end");
		// Paused time is excluded. Example: a start 10,000 ms ago with 3,000 ms paused gives a
		// duration of 7,000.
		long duration = System.currentTimeMillis() - connection.startTime - connection.pauseTime;

		ConnectionEndEvent event = new ConnectionEndEvent();
		TransportInfo transport = owner.networkSource.getTransportInfo();
		// Transmitted bytes count as outgoing and received bytes as incoming.
		event.bytesOut = stats.bytesTx;
		event.bytesIn = stats.bytesRx;
		event.duration = duration;
		event.setError(error);
		event.caid = connection.caid;
		event.startTime = connection.startTime;
		event.setExtras(connection.extras);
		event.networkInfo = owner.networkSource.getNetworkInfo();
		event.transportInfo = transport;
		event.protocol = connection.protocol;
		// ConnectionEndDetailsCallable later requires this reason to be non-null.
		event.reason = detail;
		event.serverIp = connection.serverIp;
		event.serverCountry = connection.serverCountry;
		event.sessionId = connection.sessionId;
		event.carrier = connection.carrier;
		event.sdkVersion = connection.sdkVersion;
		event.appVersion = connection.appVersion;
		owner.eventReporter.report(event);
		return event;
	}
}
