package app.tracking;

import bolts.TaskCompletionSource;

/**
 * Has no result of its own. When run, it only calls trySetResult(null) on the given completer.
 */
public final class ReleaseRunnable implements Runnable {

	public final TaskCompletionSource completer;

	public ReleaseRunnable(TaskCompletionSource completer) {
		this.completer = completer;
	}

	@Override
	public final void run() {
		completer.trySetResult(null);
	}
}
