/*
 * Loads a credentials source in two stages. An ApiClientCallable first runs on the API client's
 * own executor. A SourceLoadStep then runs on this loader's executor and produces a CachedSource
 * from the transport id, client info and protocol provider. SourceLoadStep receives this loader,
 * so it can reach the shared sources map, source factory and policy.
 */
package app.credentials;

import com.anchorfree.partner.api.ClientInfo;

import core.sdk.api.ApiClient;
import core.sdk.api.ApiClientCallable;
import core.sdk.api.CredentialsPolicy;
import core.sdk.api.ProtocolProvider;
import core.sdk.vpn.CredentialsSourceFactory;
import core.sdk.vpn.logging.Logger;
import core.sdk.vpn.service.v2.VpnServiceClient;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class CredentialsLoader {
	public static final Logger LOG = new Logger("SwitchableCredentialsSource");
	public final Executor executor;
	public final CredentialsSourceFactory cache;
	public final ApiClient apiClient;
	public final Map<String, VpnServiceClient> sources = new HashMap<>();
	public CredentialsPolicy policy;

	public CredentialsLoader(ApiClient apiClient, Executor executor, CredentialsSourceFactory cache, CredentialsPolicy policy) {
		this.apiClient = apiClient;
		this.executor = executor;
		this.cache = cache;
		this.policy = policy;
	}

	public Task<CachedSource> loadCredentials(String transportId, ClientInfo clientInfo, ProtocolProvider protocol) {
		ApiClient client = apiClient;
		// continueWith runs the step whether the first task succeeded, faulted or was cancelled,
		// so SourceLoadStep sees every outcome; no cancellation token is passed.
		return Task.call(new ApiClientCallable(client), client.executor)
		          .continueWith(new SourceLoadStep(this, transportId, clientInfo, protocol), executor, null);
	}
}
