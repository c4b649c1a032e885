/*
 * Adds the attempt's error texts, its pause time and its server list to the common fields.
 * pause_time is always written, as 0 when not set, while the three texts and the status JSON are
 * written only when set.
 */
package app.tracking;

import android.os.Bundle;

/**
 * A start attempt's end: connected or failed, what changed in the connection status, and the
 * details of a failure.
 */
public class ConnectionStartDetailsEvent extends TrackingEvent {
	public String summary;
	public String errors;
	public String details;
	public long pauseTime;
	/** The servers connected to during the attempt, as a JSON array. */
	public String statusJson;

	public ConnectionStartDetailsEvent() {
		super("connection_start_details");
	}

	@Override
	public Bundle toBundle() {
		Bundle fields = super.toBundle();
		put(fields, "summary", summary);
		put(fields, "errors", errors);
		put(fields, "details", details);
		fields.putLong("pause_time", pauseTime);
		put(fields, "status", statusJson);
		return fields;
	}
}
