/*
 * Reports start details when a connection chain completes, possibly with an error. The end status
 * comes from a separately held status task. The details come from the task this continuation is
 * attached to, and the stored error is passed to reportStartDetails.
 */
package app.tracking;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import core.sdk.Checks;
import core.sdk.vpn.reporting.details.ConnectionDetail;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class ConnectionStopFunction implements Continuation {

	public final TrackedConnection connection;
	public final ConnectionServiceTracker owner;
	public final ConnectionAttemptId attemptId;
	public final ConnectionStatus startStatus;
	public final Bundle extras;
	public final Task statusTask;
	public final Exception error;

	public ConnectionStopFunction(ConnectionServiceTracker connectionServiceTracker,
	                       TrackedConnection connection,
	                       ConnectionAttemptId attemptId,
	                       ConnectionStatus startStatus,
	                       Bundle extras,
	                       Task statusTask,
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
	public final Object then(Task completer) {
		// statusTask is read directly, not awaited, so it must already hold a non-null
		// ConnectionStatus when this runs; otherwise requireNonNull fails.
		Object result = statusTask.getResult();
		Checks.requireNonNull(result, "task must have not null result");
		ConnectionStatus status = (ConnectionStatus) result;

		// Details come from the completed task itself, unlike ConnectionStartStatusFunction, which
		// always uses an empty list.
		List<ConnectionDetail> details = owner.extractDetails(completer);
		return owner.reportStartDetails(connection, details, attemptId, startStatus, extras, status, error);
	}
}
