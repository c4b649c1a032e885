package app.tracking;

import android.util.Pair;

import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

import f.b.b.h_2;
import f.b.b.j_2;

/**
 * Pairs the TrackedConnection result of a task with the end status it was built from.
 */
public final class ConnectionStatusPairFunction implements h_2 {

	public final ConnectionStatus status;

	public ConnectionStatusPairFunction(ConnectionStatus status) {
		this.status = status;
	}

	@Override
	public final Object a(j_2 completer) {
		// The task's result must be a TrackedConnection, or this cast throws ClassCastException.
		return new Pair<>((TrackedConnection) completer.n(), status);
	}
}
