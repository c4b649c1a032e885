/*
 * Adds the three error texts to the end event's fields and uses its own name through the protected
 * ConnectionEndEvent constructor; texts that are not set are left out.
 */
package app.tracking;

import android.os.Bundle;

/**
 * The end event again, with the details of the VPN error that ended the connection.
 */
public class ConnectionEndDetailsEvent extends ConnectionEndEvent {
	public String summary;
	public String errors;
	public String details;

	public ConnectionEndDetailsEvent() {
		super("connection_end_details");
	}

	@Override
	public Bundle toBundle() {
		Bundle fields = super.toBundle();
		put(fields, "summary", summary);
		put(fields, "errors", errors);
		put(fields, "details", details);
		return fields;
	}
}
