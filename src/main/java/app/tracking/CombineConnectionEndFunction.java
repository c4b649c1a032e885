package app.tracking;

import core.sdk.Checks;
import core.sdk.vpn.reporting.details.ConnectionDetail;

import f.b.b.h_2;
import f.b.b.j_2;

import java.util.List;

/**
 * Runs once the details task completes and pairs its details with the end event from eventTask.
 */
public final class CombineConnectionEndFunction implements h_2 {

	public final j_2 eventTask;
	public final j_2 detailsTask;
	public final Exception error;
	public final ConnectionServiceTracker owner;

	public CombineConnectionEndFunction(ConnectionServiceTracker connectionServiceTracker, j_2 eventTask, j_2 detailsTask, Exception error) {
		this.owner = connectionServiceTracker;
		this.eventTask = eventTask;
		this.detailsTask = detailsTask;
		this.error = error;
	}

	@Override
	public final Object a(j_2 completer) {
		// eventTask is the task that built the ConnectionEndEvent. A null result is rejected
		// before the cast.
		Object result = eventTask.n();
		Checks.requireNonNull(result, "task must have not null result");
		ConnectionEndEvent event = (ConnectionEndEvent) result;
		List<ConnectionDetail> details = owner.extractDetails(detailsTask);
		// The details event is reported on the owner's executor, after the end event already
		// exists.
		j_2 eventDetailsTask = j_2.a(new ConnectionEndDetailsCallable(owner,
				event,
				error,
				details), owner.executor);
		return eventDetailsTask;
	}
}
