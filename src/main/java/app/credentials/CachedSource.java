/*
 * Holds one credentials load result: the source configuration together with the VPN service client
 * built for it.
 */
package app.credentials;

import core.sdk.api.SourceConfig;
import core.sdk.vpn.service.v2.VpnServiceClient;

public class CachedSource {
	public final VpnServiceClient source;
	public final SourceConfig params;

	public CachedSource(SourceConfig params, VpnServiceClient source) {
		this.params = params;
		this.source = source;
	}
}
