/*
 * Subclasses pass a fixed name to the protected constructor and extend toBundle by calling super
 * first, so every event carries these common fields followed by its own.
 */
package app.tracking;

import android.os.Bundle;

import core.sdk.vpn.reporting.TransportInfo;

/**
 * The fields every connection event reports, and the form in which they are sent.
 */
public abstract class TrackingEvent {
	/** The event's name, sent as its "event" field. */
	public final String name;
	public String caid;
	public long startTime;
	public String networkInfo;
	public TransportInfo transportInfo;
	public String protocol;
	public String reason;
	public String serverIp;
	public String serverCountry;
	public String sessionId;
	public String carrier;
	public String sdkVersion;
	public String appVersion;
	public String error;
	/** The attempt's parameters; the events of one connection share them. */
	public Bundle extras;

	protected TrackingEvent(String name) {
		this.name = name;
	}

	/** Keeps the error's message; null when there was no error. */
	public void setError(Exception error) {
		// String.valueOf turns an exception with no message into the text "null", so such an error
		// is still sent.
		this.error = error == null ? null : String.valueOf(error.getMessage());
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	/** The fields to send; those not set are left out. */
	public Bundle toBundle() {
		Bundle fields = new Bundle();
		fields.putString("event", name);
		put(fields, "caid", caid);
		// start_time is always written, as 0 when not set; transport and metered are written only
		// when transportInfo is set.
		fields.putLong("start_time", startTime);
		put(fields, "network", networkInfo);
		if (transportInfo != null) {
			put(fields, "transport", transportInfo.name);
			fields.putBoolean("metered", transportInfo.metered);
		}
		put(fields, "protocol", protocol);
		put(fields, "reason", reason);
		put(fields, "server_ip", serverIp);
		put(fields, "server_country", serverCountry);
		put(fields, "session_id", sessionId);
		put(fields, "carrier", carrier);
		put(fields, "sdk_version", sdkVersion);
		put(fields, "app_version", appVersion);
		put(fields, "error", error);
		return fields;
	}

	/**
	 * Skips nulls, so a missing value leaves no key rather than a null entry.
	 */
	static void put(Bundle fields, String key, String value) {
		if (value != null) {
			fields.putString(key, value);
		}
	}
}
