/*
 * The public constructor names the event connection_end, while the protected one lets a subclass
 * keep these fields under another name. The byte counts and the duration are always written, as 0
 * when not set.
 */
package app.tracking;

import android.os.Bundle;

/**
 * A connection's end: how long it lasted, the bytes it moved, and why it ended.
 */
public class ConnectionEndEvent extends TrackingEvent {
	public long bytesOut;
	public long bytesIn;
	/** Time connected, paused time not counted, in milliseconds. */
	public long duration;

	public ConnectionEndEvent() {
		this("connection_end");
	}

	protected ConnectionEndEvent(String name) {
		super(name);
	}

	@Override
	public Bundle toBundle() {
		Bundle fields = super.toBundle();
		fields.putLong("bytes_out", bytesOut);
		fields.putLong("bytes_in", bytesIn);
		fields.putLong("duration", duration);
		return fields;
	}
}
