/*
 * Pairs the TrackedConnection produced by the preceding task with the connection status given at
 * construction, as an Android Pair.
 */
package app.tracking;

import android.util.Pair;

import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import bolts.Continuation;
import bolts.Task;

public final class ConnectionStatusPairFunction implements Continuation {

	public final ConnectionStatus status;

	public ConnectionStatusPairFunction(ConnectionStatus status) {
		this.status = status;
	}

	@Override
	public final Object then(Task task) {
		return new Pair<>((TrackedConnection) task.getResult(), status);
	}
}
