/*
 * Joins the connection-end event with the loaded connection details. It then schedules
 * ConnectionEndDetailsCallable on the tracker's executor, and the returned task completes when
 * that report is done.
 */
package app.tracking;

import core.sdk.Checks;
import core.sdk.vpn.reporting.details.ConnectionDetail;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class CombineConnectionEndFunction implements Continuation {

	public final Task eventTask;
	public final Task detailsTask;
	public final Exception error;
	public final ConnectionServiceTracker owner;

	public CombineConnectionEndFunction(ConnectionServiceTracker connectionServiceTracker, Task eventTask, Task detailsTask, Exception error) {
		this.owner = connectionServiceTracker;
		this.eventTask = eventTask;
		this.detailsTask = detailsTask;
		this.error = error;
	}

	@Override
	public final Object then(Task task) {
		// eventTask must already hold a non-null ConnectionEndEvent; otherwise requireNonNull
		// fails before anything is scheduled.
		Object result = eventTask.getResult();
		Checks.requireNonNull(result, "task must have not null result");
		ConnectionEndEvent event = (ConnectionEndEvent) result;
		// Details are read from the stored detailsTask; the incoming task argument is not used.
		List<ConnectionDetail> details = owner.extractDetails(detailsTask);
		Task eventDetailsTask = Task.call(new ConnectionEndDetailsCallable(owner,
				event,
				error,
				details), owner.executor);
		return eventDetailsTask;
	}
}
