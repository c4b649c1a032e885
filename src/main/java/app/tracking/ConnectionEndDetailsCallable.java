/*
 * Builds a ConnectionEndDetailsEvent from an already reported ConnectionEndEvent plus the end
 * error and the collected details. It reports the event through the tracker and returns it.
 * Traffic, timing, attempt id and server fields are copied from the end event. Network and
 * transport info are read again from the network source when this runs.
 */
package app.tracking;

import core.sdk.Checks;
import core.sdk.vpn.logging.Logger;
import core.sdk.vpn.reporting.TransportInfo;
import core.sdk.vpn.reporting.details.DetailsFormatter;

import java.util.List;
import java.util.concurrent.Callable;

public final class ConnectionEndDetailsCallable implements Callable {

	public final ConnectionServiceTracker owner;
	public final ConnectionEndEvent event;
	public final Exception error;
	public final List list;

	public ConnectionEndDetailsCallable(ConnectionServiceTracker connectionServiceTracker, ConnectionEndEvent event, Exception error, List list) {
		this.owner = connectionServiceTracker;
		this.event = event;
		this.error = error;
		this.list = list;
	}

	@Override
	public final Object call() {
		Logger logger = owner.logger;
		Logger.sink.verbose(logger.tag, "Tracking connection end details");
		ConnectionEndDetailsEvent details = new ConnectionEndDetailsEvent();
		TransportInfo transport = owner.networkSource.getTransportInfo();
		details.bytesOut = event.bytesOut;
		details.bytesIn = event.bytesIn;
		details.duration = event.duration;
		details.setError(error);
		details.caid = event.caid;
		details.startTime = event.startTime;
		details.setExtras(event.extras);
		details.networkInfo = owner.networkSource.getNetworkInfo();
		details.transportInfo = transport;
		details.protocol = event.protocol;
		String reason = event.reason;
		// The end event's reason is the detail string given to TrackConnectionEndCallable, and it
		// must be non-null here.
		Checks.checkNonNull(reason);
		details.reason = reason;
		details.serverIp = event.serverIp;
		details.serverCountry = event.serverCountry;
		details.sessionId = event.sessionId;
		details.carrier = event.carrier;
		details.sdkVersion = event.sdkVersion;
		details.appVersion = event.appVersion;
		// An empty list leaves summary, errors and details unset. ConnectionEndTaskFunction passes
		// an empty list unless the error was a VpnError other than a permission cancel or revoke.
		if (!list.isEmpty()) {
			details.summary = DetailsFormatter.summarize(list);
			details.errors = DetailsFormatter.collectErrors(list);
			details.details = DetailsFormatter.collectDetails(list);
		}
		owner.eventReporter.report(details);
		return details;
	}
}
