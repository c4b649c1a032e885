/*
 * Serves VPN credentials for connection attempts by reading the session from the options bundle
 * and loading a credentials source through CredentialsLoader. load is asynchronous. connectAndLoad
 * records the attempt against the session id and continues with TransportConnectStep.
 * PrepareCredentialsStep and then ResponseDispatcher follow, and ResponseDispatcher delivers the
 * outcome to the listener on a shared single-thread executor. get performs the same load
 * synchronously and delegates to the loaded client. The class also persists the last VPN start
 * arguments as JSON and builds errors tagged with parent attempt id, transport and carrier.
 */
package app.credentials;

import android.os.Bundle;
import android.text.TextUtils;

import com.anchorfree.sdk.fireshield.FireshieldCategoryRule;
import com.anchorfree.sdk.gson.BundleTypeAdapterFactory;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import core.sdk.api.ApiClient;
import core.sdk.api.KeyValueStorage;
import core.sdk.api.PrefsStorage;
import core.sdk.api.ProtocolProvider;
import core.sdk.api.SessionStore;
import core.sdk.api.VpnSession;
import core.sdk.vpn.CredentialsSourceFactory;
import core.sdk.vpn.callback.CredentialsListener;
import core.sdk.vpn.errors.DetailedVpnError;
import core.sdk.vpn.errors.VpnError;
import core.sdk.vpn.logging.Logger;
import core.sdk.vpn.service.v2.VpnServiceClient;

import app.sdk.ValidatorSpecSource;
import bolts.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class CredentialsSourceImpl implements VpnServiceClient {

	public static final Logger LOG = new Logger("SwitchableCredentialsSource");
	/**
	 * Static, so every instance shares this one thread; response dispatch and the
	 * ValidatorSpecSource work run on it one at a time.
	 */
	public static final Executor executor = Executors.newSingleThreadExecutor();
	public final Gson gson;
	public final ApiClient partnerCarrier;
	public final SessionStore sessionStore;
	public final KeyValueStorage prefs;
	public final CredentialsSourceFactory sourceFactory;
	public final CredentialsLoader loader;
	public final ProtocolProvider protocolSource;
	public final ValidatorSpecSource specSource = new ValidatorSpecSource(executor);

	public CredentialsSourceImpl(Gson gson, KeyValueStorage prefs, ApiClient client,
	                                    SessionStore sessionStore,
	                                    CredentialsSourceFactory sourceFactory,
	                                    CredentialsLoader loader, ProtocolProvider protocolSource) {
		this.gson = gson;
		this.sessionStore = sessionStore;
		this.prefs = prefs;
		this.sourceFactory = sourceFactory;
		this.loader = loader;
		this.partnerCarrier = client;
		this.protocolSource = protocolSource;
	}

	/**
	 * Anything thrown while building the chain, such as reading the session, is caught and
	 * reported to cb. That error has an empty parent id and carrier, and its transport is taken
	 * from the options key extra:transportid.
	 */
	@Override
	public void load(String proto, ConnectionAttemptId caid, Bundle options, CredentialsListener<CredentialsResponse> cb) {
		try {
			VpnSession session = sessionStore.readSession(options);
			// A forced update or a requested new server both make the credentials preparation step
			// refresh.
			boolean forceUpdate =
					session.isForceUpdate() ||
							session.isNewServerRequested();
			connectAndLoad(proto, caid, options)
					.continueWithTask(new PrepareCredentialsStep(this, proto, forceUpdate, session))
					.continueWith(new ResponseDispatcher(cb), executor, null);
		} catch (Throwable t) {
			LOG.error(t);
			cb.onError(buildResult(VpnError.cast(t), "", options.getString("extra:transportid"), ""));
		}
	}

	/**
	 * Links this attempt to the previous one for the same session and starts loading credentials
	 * for the session's transport. TransportConnectStep receives that previous id as reason.
	 */
	public final Task<ConnectionContext> connectAndLoad(final String proto, ConnectionAttemptId attemptId, Bundle options) {
		final VpnSession session = sessionStore.readSession(options);

		boolean selectNewServer =
				session.isForceUpdate() ||
						session.isNewServerRequested();

		String sessionId = session.getConfig().getSessionId();
		// attempt id recorded earlier for this session, if any
		String reason = "";
		// Example: if session s1 earlier stored attempt A, reason becomes A's id. With an empty
		// session id and no new-server request, the lookup is skipped and reason stays empty.
		if (!TextUtils.isEmpty(sessionId) || selectNewServer) {
			ConnectionAttemptId previous = sessionStore.attemptsBySession.get(sessionId);
			if (previous != null) {
				reason = previous.id;
			}
		}
		// The current attempt always replaces the stored one, so the next attempt for this session
		// id will see it as its parent.
		sessionStore.attemptsBySession.put(sessionId, attemptId);
		final String source = session.getConfig().getTransport();
		return loader.loadCredentials(source, session.getClientInfo(), protocolSource)
		             .continueWithTask(new TransportConnectStep(this, session, selectNewServer, options, proto, attemptId, reason, source));
	}

	/**
	 * Static factory, separate from the instance's gson field, with adapters for
	 * FireshieldCategoryRule, TrafficRule and Bundle values.
	 */
	public static Gson createGson() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapterFactory(FireshieldCategoryRule.SERIALIZER);
		builder.registerTypeAdapterFactory(TrafficRule.SERIALIZER);
		builder.registerTypeAdapterFactory(new BundleTypeAdapterFactory());

		return builder.create();
	}

	@Override
	public void preloadCredentials(String proto, Bundle options) {
		final VpnSession session = sessionStore.readSession(options);
		// No executor is given, so CredentialsPreloader runs on whichever thread completes the
		// load. The returned task is not kept.
		loader.loadCredentials(session.getConfig().getTransport(), session.getClientInfo(), protocolSource)
		      .continueWith(new CredentialsPreloader(proto, options));
	}

	@Override
	public VpnStartArguments loadStartParams() {
		// When nothing is stored, raw is empty, fromJson yields null, and null is returned. Stored
		// JSON that lacks reason or appPolicy is replaced by defaults: reason m_ui, an empty caid
		// and the default app policy.
		String raw = prefs.getString("key:last_start_params", "");
		VpnStartArguments arguments = gson.fromJson(raw, VpnStartArguments.class);
		if (!TextUtils.isEmpty(raw) && (arguments == null || arguments.reason == null || arguments.appPolicy == null)) {
			VpnStartArguments.Builder builder = VpnStartArguments.newBuilder();
			builder.appPolicy = AppPolicy.createDefault();
			builder.reason = "m_ui";
			builder.caid = "";
			return builder.build();
		}
		return arguments;
	}

	@Override
	public void storeStartParams(VpnStartArguments params) {
		if (params != null) {
			KeyValueStorage.Editor editor = prefs.edit();
			String json = gson.toJson(params);
			PrefsStorage.PrefsEditor prefsEditor = (PrefsStorage.PrefsEditor) editor;
			prefsEditor.putString("key:last_start_params", json);
			prefsEditor.apply();
		}
	}

	@Override
	public CredentialsResponse get(String proto, ConnectionAttemptId caid, Bundle options) throws IOException, JSONException {
		final VpnSession session = sessionStore.readSession(options);

		Task<CachedSource> reply = loader.loadCredentials(session.getConfig().getTransport(), session.getClientInfo(), protocolSource);
		try {
			// An interrupt while waiting is turned into an InterruptedIOException.
			reply.waitForCompletion();
		} catch (InterruptedException e) {
			throw new InterruptedIOException();
		}
		// A faulted load becomes an IOException wrapping the original error.
		if (reply.isFaulted()) {
			throw new IOException(reply.getError());
		}
		CachedSource cached = reply.getResult();

		// A missing result or client yields null instead of an exception.
		if (cached != null && cached.source != null) {
			return cached.source.get(proto, caid, options);
		}
		return null;
	}

	/**
	 * server_protocol and partner_carrier are always put, even when empty. parent_caid is put only
	 * when non-empty.
	 */
	public final DetailedVpnError buildResult(VpnError error, String parentCaid, String serverProtocol, String partnerCarrier) {
		HashMap<String, String> extras = new HashMap<>();
		if (!TextUtils.isEmpty(parentCaid)) {
			extras.put("parent_caid", parentCaid);
		}
		extras.put("server_protocol", serverProtocol);
		extras.put("partner_carrier", partnerCarrier);
		return new DetailedVpnError(extras, error);
	}

}
