/*
 * Ignores the incoming task and returns the current connection status of the tracker's service,
 * which is cast to AFVpnService.
 */
package app.tracking;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;
import bolts.Task;

public final class LoadServiceFunction implements Continuation {

	public final ConnectionServiceTracker owner;

	public LoadServiceFunction(ConnectionServiceTracker connectionServiceTracker) {
		this.owner = connectionServiceTracker;
	}

	@Override
	public final Object then(Task task) {
		return ((AFVpnService) owner.service).getConnectionStatus();
	}
}
