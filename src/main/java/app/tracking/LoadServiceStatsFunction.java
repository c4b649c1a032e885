package app.tracking;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import f.b.b.h_2;
import f.b.b.j_2;

/**
 * Returns the connection status, the same as LoadServiceFunction. The task argument is ignored.
 */
public final class LoadServiceStatsFunction implements h_2 {

	public final ConnectionServiceTracker owner;

	public LoadServiceStatsFunction(ConnectionServiceTracker connectionServiceTracker) {
		this.owner = connectionServiceTracker;
	}

	@Override
	public final Object a(j_2 completer) {
		// owner.service must be an AFVpnService, or this cast throws ClassCastException.
		return ((AFVpnService) owner.service).getConnectionStatus();
	}
}
