/*
 * Receives the cached transport binding, saves its transport id, loads the remote config and then
 * hands off to BundleStoreStep. An upstream fault or a missing binding ends the chain with an
 * InvalidTransportException built by the repository. The remote-config task continues with
 * BundleStoreStep, which stores the config and produces the ConnectionContext. When no loader is
 * registered, an immediate null result is used in place of that task.
 */
package app.credentials;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.exceptions.InvalidTransportException;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;

import core.sdk.api.KeyValueStorage;
import app.sdk.ServiceLocator;
import core.sdk.api.VpnSession;
import core.sdk.vpn.service.v2.VpnServiceClient;
import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;

public final class TransportConnectStep implements Continuation {
    public final ConnectionAttemptId attemptId;
    public final Bundle extras;
    public final boolean forceRemote;
    public final String reason;
    public final CredentialsSourceImpl repository;
    public final String region;
    public final VpnSession session;
    public final String source;

    public TransportConnectStep(CredentialsSourceImpl repository2, VpnSession session2, boolean forceRemote2, Bundle extras2, String region2, ConnectionAttemptId attemptId2, String reason2, String source2) {
        this.repository = repository2;
        this.session = session2;
        this.forceRemote = forceRemote2;
        this.extras = extras2;
        this.region = region2;
        this.attemptId = attemptId2;
        this.reason = reason2;
        this.source = source2;
    }

    @Override
    public final Object then(Task task) {
        try {
            // On a faulted Bolts task getResult is null, so this read is harmless and the check
            // below handles both cases.
            CachedSource binding = (CachedSource) task.getResult();
            VpnServiceClient service;
            if (binding == null) {
                service = null;
            } else {
                service = binding.source;
            }
            // Throws the reported InvalidTransportException, tagged with reason, source and
            // carrier id, if task.isFaulted() is true or there is no binding or service client.
            if (task.isFaulted() || binding == null || service == null) {
                // The value from buildResult is thrown, and the carrier id is read from the
                // session's client info at the moment of failure.
                throw this.repository.buildResult(new InvalidTransportException(), this.reason, this.source, this.session.getClientInfo().getCarrierId());
            }
            // The binding's params id is used as the transport name. It is saved as the last used
            // transport and later passed on as the source.
            String transport = binding.params.getId();
            KeyValueStorage.Editor editor = this.repository.prefs.edit();
            editor.putString("hydrasdk:creds:transport:last", transport);
            editor.apply();
            // Client info is read again here, separately from the read inside the failure branch.
            ClientInfo info = this.session.getClientInfo();
            HashMap<String, Object> map = new HashMap<>();
            map.put("client", info);
            // Client info goes in under the "client" key. A null loader is allowed and is replaced
            // by Task.forResult(null).
            RemoteConfigLoader loader = ServiceLocator.Registry.getInstance().provide(RemoteConfigLoader.class, map);
            // forceRemote picks the argument passed to loader.a: RemoteConfigRepository.f when
            // true, 0L when false. Because continueWith is used, BundleStoreStep runs even if this
            // task fails, and then stores a null config.
            return (loader != null ? loader.a(this.forceRemote ? RemoteConfigRepository.f : 0L) : Task.forResult(null))
                    .continueWith(new BundleStoreStep(this.extras, this.session, service, this.region, this.attemptId, this.reason, transport, binding));
        } catch (Throwable e) {
            // Any Throwable, including the InvalidTransportException above, is rethrown unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
