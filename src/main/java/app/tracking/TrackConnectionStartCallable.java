/*
 * Builds and reports a ConnectionStartDetailsEvent for a connection attempt and returns the event.
 * It combines the formatted details list, a JSON comparison of the start and end connection
 * status, and the attempt's id and start time. It also adds the given extras and error, plus
 * server and version fields from the TrackedConnection. Network and transport info are sampled
 * from the network source when this runs.
 */
package app.tracking;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import core.sdk.Checks;
import core.sdk.vpn.reporting.TransportInfo;
import core.sdk.vpn.reporting.details.DetailsFormatter;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;

public final class TrackConnectionStartCallable implements Callable {

	public final ConnectionServiceTracker owner;
	public final Exception error;
	public final List list;
	public final ConnectionStatus startStatus;
	public final ConnectionStatus endStatus;
	public final TrackedConnection connection;
	public final ConnectionAttemptId attemptId;
	public final Bundle extras;

	public TrackConnectionStartCallable(ConnectionServiceTracker connectionServiceTracker,
	                             Exception error,
	                             List list,
	                             ConnectionStatus startStatus,
	                             ConnectionStatus endStatus,
	                             TrackedConnection connection,
	                             ConnectionAttemptId attemptId, Bundle extras) {
		this.owner = connectionServiceTracker;
		this.error = error;
		this.list = list;
		this.startStatus = startStatus;
		this.endStatus = endStatus;
		this.connection = connection;
		this.attemptId = attemptId;
		this.extras = extras;
	}

	@Override
	public final Object call() {
		owner.logger.info("Tracking connection start details with exception " + error);
		ConnectionStartDetailsEvent event = new ConnectionStartDetailsEvent();
		// With an empty list, summary, errors and details stay unset.
		if (!list.isEmpty()) {
			event.summary = DetailsFormatter.summarize(list);
			event.errors = DetailsFormatter.collectErrors(list);
			event.details = DetailsFormatter.collectDetails(list);
		}

		// startStatus must be non-null. Its comparison with endStatus is serialized as a JSON
		// array string into statusJson.
		JSONArray array = startStatus.compare(endStatus)
		                             .toJson();

		TransportInfo transport = owner.networkSource.getTransportInfo();
		event.pauseTime = connection.pauseTime;
		event.statusJson = array.toString();
		event.setError(error);
		// The attempt id and start time come from attemptId, not from the connection, whereas
		// ConnectionEndDetailsCallable copies them from the end event.
		event.caid = attemptId.id;
		event.startTime = attemptId.time;
		event.setExtras(extras);
		event.networkInfo = owner.networkSource.getNetworkInfo();
		event.transportInfo = transport;
		event.protocol = connection.protocol;
		// checkNonNull fails if the tracked connection has no reason.
		String reason = connection.reason;
		Checks.checkNonNull(reason);
		event.reason = reason;
		event.serverIp = connection.serverIp;
		event.serverCountry = connection.serverCountry;
		event.sessionId = connection.sessionId;
		event.carrier = connection.carrier;
		event.sdkVersion = connection.sdkVersion;
		event.appVersion = connection.appVersion;

		// The event is reported before it is returned, so a failure in report leaves nothing
		// returned.
		owner.eventReporter.report(event);
		return event;
	}
}
