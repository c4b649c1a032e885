package app.tracking;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import f.b.b.h_2;
import f.b.b.j_2;

/**
 * Ignores its task argument and returns the service's current connection status.
 */
public final class LoadServiceFunction implements h_2 {

	public final ConnectionServiceTracker owner;

	public LoadServiceFunction(ConnectionServiceTracker connectionServiceTracker) {
		this.owner = connectionServiceTracker;
	}

	@Override
	public final Object a(j_2 completer) {
		// owner.service must be an AFVpnService, or this cast throws ClassCastException.
		return ((AFVpnService) owner.service).getConnectionStatus();
	}
}
