/*
 * Does the same as LoadServiceFunction: it ignores the incoming task and returns the service's
 * current connection status through an AFVpnService cast.
 */
package app.tracking;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;
import bolts.Task;

public final class LoadServiceStatsFunction implements Continuation {

	public final ConnectionServiceTracker owner;

	public LoadServiceStatsFunction(ConnectionServiceTracker connectionServiceTracker) {
		this.owner = connectionServiceTracker;
	}

	@Override
	public final Object then(Task task) {
		return ((AFVpnService) owner.service).getConnectionStatus();
	}
}
