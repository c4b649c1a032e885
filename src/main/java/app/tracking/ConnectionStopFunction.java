package app.tracking;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import core.sdk.Checks;
import core.sdk.vpn.reporting.details.ConnectionDetail;

import f.b.b.h_2;
import f.b.b.j_2;

import java.util.List;

/**
 * Like ConnectionStartStatusFunction, but the details come from the completed task and the given
 * error is passed through.
 */
public final class ConnectionStopFunction implements h_2 {

	public final TrackedConnection connection;
	public final ConnectionServiceTracker owner;
	public final ConnectionAttemptId attemptId;
	public final ConnectionStatus startStatus;
	public final Bundle extras;
	public final j_2 statusTask;
	public final Exception error;

	public ConnectionStopFunction(ConnectionServiceTracker connectionServiceTracker,
	                       TrackedConnection connection,
	                       ConnectionAttemptId attemptId,
	                       ConnectionStatus startStatus,
	                       Bundle extras,
	                       j_2 statusTask,
	                       Exception error) {
		this.owner = connectionServiceTracker;
		this.connection = connection;
		this.attemptId = attemptId;
		this.startStatus = startStatus;
		this.extras = extras;
		this.statusTask = statusTask;
		this.error = error;
	}

	@Override
	public final Object a(j_2 completer) {
		// statusTask holds the end status, which must be non-null before the cast.
		Object result = statusTask.n();
		Checks.requireNonNull(result, "task must have not null result");
		ConnectionStatus status = (ConnectionStatus) result;

		// The details are read from the completed task, not from statusTask.
		List<ConnectionDetail> details = owner.extractDetails(completer);
		return owner.reportStartDetails(connection, details, attemptId, startStatus, extras, status, error);
	}
}
