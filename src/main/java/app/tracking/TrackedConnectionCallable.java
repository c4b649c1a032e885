/*
 * Reads the attempt's values out of its extras by key (transport, country, session_id, carrier)
 * and adds the tracker's SDK and app versions. It takes the server from the end status only for a
 * connected attempt.
 */
package app.tracking;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import java.util.concurrent.Callable;

/**
 * Builds the tracked connection of a start attempt from its parameters and the service's
 * connection status at the attempt's end.
 */
public final class TrackedConnectionCallable implements Callable {
	public final ConnectionServiceTracker owner;
	public final Exception error;
	public final ConnectionStatus endStatus;
	public final ConnectionAttemptId attemptId;
	public final Bundle extras;
	public final String reason;

	public TrackedConnectionCallable(ConnectionServiceTracker owner, Exception error, ConnectionStatus endStatus, ConnectionAttemptId attemptId, Bundle extras, String reason) {
		this.owner = owner;
		this.error = error;
		this.endStatus = endStatus;
		this.attemptId = attemptId;
		this.extras = extras;
		this.reason = reason;
	}

	@Override
	public final Object call() {
		TrackedConnection connection = new TrackedConnection();
		// The start time is when this callable runs, not when the attempt began.
		connection.startTime = System.currentTimeMillis();
		connection.caid = attemptId.id;
		connection.extras = extras;
		connection.protocol = extras.getString("transport");
		connection.reason = reason;
		// a connected attempt's server is the last one the tunnel connected to
		if (error == null && !endStatus.servers.isEmpty()) {
			// Reached only for a connected attempt whose status lists servers; otherwise serverIp
			// stays null. With servers [a, b], serverIp is b.
			connection.serverIp = endStatus.servers.get(endStatus.servers.size() - 1);
		}
		// A key missing from extras gives null.
		connection.serverCountry = extras.getString("country");
		connection.sessionId = extras.getString("session_id");
		connection.carrier = extras.getString("carrier");
		connection.sdkVersion = owner.sdkVersion;
		connection.appVersion = owner.appVersion;
		return connection;
	}
}
