/*
 * Completes a Bolts TaskCompletionSource from a listener-style credentials result, so a callback
 * can feed a task chain. Errors are wrapped by buildResult with the attempt's parent id, transport
 * and carrier. Successful responses get the same values written into their tracking data, and
 * their VPN params get the serialized session and binding.
 */
package app.credentials;

import android.text.TextUtils;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import core.sdk.vpn.callback.CredentialsListener;
import core.sdk.vpn.errors.DetailedVpnError;
import core.sdk.vpn.errors.VpnError;

import bolts.TaskCompletionSource;

/**
 * Adapts a credentials result to callback TaskCompletionSource, adding this attempt's context.
 */
public class CredentialsCallbackAdapter implements CredentialsListener {
	public final CredentialsSourceImpl credentialsSource;
	public final ConnectionContext params;
	public final TaskCompletionSource callback;

	public CredentialsCallbackAdapter(CredentialsSourceImpl credentialsSource, ConnectionContext params, TaskCompletionSource callback) {
		this.credentialsSource = credentialsSource;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onError(VpnError t) {
		// The error carries the parent attempt id, transport and carrier of this attempt, so
		// failures can be reported with the same fields as successes.
		DetailedVpnError error = credentialsSource.buildResult(t, params.reason, params.source, params.session.getClientInfo().getCarrierId());
		CredentialsSourceImpl.LOG.error(t);
		callback.setError(error);
	}

	@Override
	public void onSuccess(Object result) {
		// The listener is untyped, so a result that is not a CredentialsResponse fails here with
		// ClassCastException.
		CredentialsResponse data = (CredentialsResponse) result;
		data.vpnParams.putString("key:transport:factories", credentialsSource.gson.toJson(params.session));
		data.vpnParams.putString("extra:transportid", credentialsSource.gson.toJson(params.binding.params));
		// parent_caid is added only when a previous attempt id exists for the session, matching
		// buildResult, so a first attempt carries no parent id.
		if (!TextUtils.isEmpty(params.reason)) {
			data.trackingData.putString("parent_caid", params.reason);
		}
		data.trackingData.putString("server_protocol", params.source);
		data.trackingData.putString("partner_carrier", params.session.getClientInfo().getCarrierId());
		CredentialsSourceImpl.LOG.info(data.config);
		callback.setResult(data);
	}
}
