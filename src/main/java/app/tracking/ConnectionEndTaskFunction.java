/*
 * Runs after the connection-end event is sent and decides which details go with the end-details
 * report. It then chains CombineConnectionEndFunction on the tracker's executor. The completed
 * event task is passed along so that function can read the ConnectionEndEvent.
 */
package app.tracking;

import core.sdk.Checks;
import core.sdk.vpn.errors.PermissionCanceledException;
import core.sdk.vpn.errors.PermissionRevokedException;
import core.sdk.vpn.errors.VpnError;

import bolts.Continuation;
import bolts.Task;

import java.util.Collections;

public final class ConnectionEndTaskFunction implements Continuation {

	public final Exception error;
	public final ConnectionServiceTracker owner;
	/** The ended connection's details, loaded when it ended. */
	public final Task details;

	public ConnectionEndTaskFunction(ConnectionServiceTracker connectionServiceTracker, Exception error, Task details) {
		this.owner = connectionServiceTracker;
		this.error = error;
		this.details = details;
	}

	@Override
	public final Object then(Task completer) {
		owner.logger.debug("Event connection end sent, prepare connection notifyStopped details, exception is %s", error);
		Task detailsTask;

		// A null error fails every instanceof test. So does a PermissionCanceledException, because
		// it is excluded, and both fall to the empty list.
		boolean trackVpnError = (error instanceof VpnError)
				&& !(error instanceof PermissionCanceledException)
				&& !(error instanceof PermissionRevokedException);

		if (trackVpnError) {
			detailsTask = details;
			// details must be a task, because the chain below is attached to it.
			Checks.checkNonNull(detailsTask);
		} else {
			// An already completed empty-list task lets the same chain run without waiting for
			// detail collection.
			detailsTask = Task.forResult(Collections.emptyList());
		}
		// completer is passed as the event task; detailsTask appears twice, once as the task being
		// continued and once as the source CombineConnectionEndFunction reads.
		return detailsTask.continueWithTask(new CombineConnectionEndFunction(owner, completer, detailsTask, error), owner.executor, null);
	}
}
