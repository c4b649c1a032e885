package app.tracking;

import f.b.b.l_2;

/**
 * Has no result of its own. When run, it only calls f(null) on the given completer.
 */
public final class ReleaseRunnable implements Runnable {

	public final l_2 completer;

	public ReleaseRunnable(l_2 completer) {
		this.completer = completer;
	}

	@Override
	public final void run() {
		completer.f(null);
	}
}
