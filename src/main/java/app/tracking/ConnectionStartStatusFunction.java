/*
 * Reports connection start details with no collected details and no error. The status produced by
 * the preceding task is taken as the end status and passed to reportStartDetails with the stored
 * start status, attempt id and extras. reportStartDetails's return value is returned as is.
 */
package app.tracking;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import core.sdk.Checks;
import core.sdk.vpn.reporting.details.ConnectionDetail;

import bolts.Continuation;
import bolts.Task;

import java.util.Collections;
import java.util.List;

public final class ConnectionStartStatusFunction implements Continuation {

	public final TrackedConnection connection;
	public final ConnectionServiceTracker owner;
	public final ConnectionAttemptId attemptId;
	public final ConnectionStatus startStatus;
	public final Bundle extras;

	public ConnectionStartStatusFunction(ConnectionServiceTracker connectionServiceTracker,
	                              TrackedConnection connection,
	                              ConnectionAttemptId attemptId,
	                              ConnectionStatus startStatus,
	                              Bundle extras) {
		this.owner = connectionServiceTracker;
		this.connection = connection;
		this.attemptId = attemptId;
		this.startStatus = startStatus;
		this.extras = extras;
	}

	@Override
	public final Object then(Task task) {
		// Always empty here, while ConnectionStopFunction extracts details from its task.
		List<ConnectionDetail> details = Collections.emptyList();

		Object result = task.getResult();
		// The preceding task must yield a non-null ConnectionStatus, which becomes the end status.
		Checks.requireNonNull(result, "task must have not null result");
		return owner.reportStartDetails(connection, details, attemptId, startStatus, extras, (ConnectionStatus) result, null);
	}
}
