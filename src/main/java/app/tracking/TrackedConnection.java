/*
 * A plain holder with no behaviour, filled by TrackedConnectionCallable from the attempt's extras
 * and the tracker's versions.
 */
package app.tracking;

import android.os.Bundle;

/**
 * What a start attempt connected with; the end events of the connection copy it.
 */
public class TrackedConnection {
	public long startTime;
	/** Time spent paused; the service's tunnel does not pause. */
	public long pauseTime;
	public String caid;
	public Bundle extras;
	public String protocol;
	public String reason;
	public String serverIp;
	public String serverCountry;
	public String sessionId;
	public String carrier;
	public String sdkVersion;
	public String appVersion;
}
