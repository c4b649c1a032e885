/*
 * Takes the connection status from the preceding task as the end status. It builds the tracked
 * connection on the tracker's executor through TrackedConnectionCallable, using the stored error,
 * attempt id, extras and source. The returned task yields that connection paired with the end
 * status.
 */
package app.tracking;

import android.os.Bundle;

import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import core.sdk.Checks;

import bolts.Continuation;
import bolts.Task;

public final class ReportConnectionStartFunction implements Continuation {

	public final ConnectionServiceTracker owner;
	public final String source;
	public final ConnectionAttemptId attemptId;
	public final Bundle extras;
	public final Exception error;

	public ReportConnectionStartFunction(ConnectionServiceTracker connectionServiceTracker, String source, ConnectionAttemptId attemptId, Bundle extras, Exception error) {
		this.owner = connectionServiceTracker;
		this.source = source;
		this.attemptId = attemptId;
		this.extras = extras;
		this.error = error;
	}

	@Override
	public final Object then(Task task) {
		// The preceding task must produce a non-null ConnectionStatus.
		Object result = task.getResult();
		Checks.requireNonNull(result, "task must have not null result");
		ConnectionStatus endStatus = (ConnectionStatus) result;
		owner.logger.info("Report connection start with start vpn. Error: " + error);

		Task connectionTask = Task.call(
				new TrackedConnectionCallable(owner, error, endStatus, attemptId, extras, source),
				owner.executor);
		// onSuccess pairs only when the callable succeeded; a failure or cancellation passes
		// through to the returned task unchanged.
		return connectionTask.onSuccess(new ConnectionStatusPairFunction(endStatus));
	}
}
