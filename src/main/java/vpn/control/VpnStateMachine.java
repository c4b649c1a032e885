/*
 * Drives one VPN service through IDLE, CONNECTING_VPN, CONNECTED and DISCONNECTING. start()
 * records the attempt, builds a session from the client's Bundle and runs a Bolts chain on the UI
 * thread: the permission step, then server() waiting on the credentials chain, then the service
 * step. The tunnel's callbacks onSuccess and onFailure, and stop(), all end in changeState, the
 * only method here that writes state, which broadcasts each change to the listener lists. The
 * start's AppCallback is held until the attempt succeeds, fails or is cancelled, and is answered
 * at most once.
 */
package vpn.control;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.reconnect.VpnStartArguments;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsResponse;

import java.util.ArrayList;
import java.util.UUID;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;
import bolts.TaskCompletionSource;
import core.sdk.api.VpnSession;
import core.sdk.vpn.callback.CredentialsListener;
import core.sdk.vpn.errors.VpnError;
import core.sdk.vpn.logging.Logger;

/**
 * The VPN service's state. A start asks for the VPN permission (StartVpnCallback), finds a server
 * for the session's country and hands it to the service (VpnServiceCallback), whose tunnel then
 * reports to this machine through a ReconnectListener; a stop goes DISCONNECTING, then IDLE, as a
 * start while connected does first. A start cancelled by a stop or a newer start is answered with an
 * error. Every change is told to the registered listeners.
 */
public class VpnStateMachine implements app.vpn.callbacks.ConnectionListener {
    public final Logger logger = new Logger("VpnStateMachine");
    public final ContextHolder contextHolder;
    /**
     * The machine's owner; its tracker, credentials source, notification and stopSelf are all
     * reached through it.
     */
    public final AFVpnService service;
    /**
     * changeState and onFailure broadcast to these lists through tell(), which walks one list at a
     * time between beginBroadcast and finishBroadcast.
     */
    public final RemoteCallbackList<StateListener> stateListeners = new RemoteCallbackList<>();
    public final RemoteCallbackList<StatusListener> statusListeners = new RemoteCallbackList<>();
    public final RemoteCallbackList<TrafficListener> trafficListeners = new RemoteCallbackList<>();
    public final RemoteCallbackList<ConnectionListener> connectionListeners = new RemoteCallbackList<>();
    /**
     * Told the result of every attempt by answer(), besides the single start callback; null means
     * success.
     */
    public final RemoteCallbackList<AppCallback> appCallbacks = new RemoteCallbackList<>();
    /**
     * Only changeState assigns it in this class; start, stop and onFailure branch on it before
     * changing it.
     */
    public VPNState state = VPNState.IDLE;
    /** The start's parameters, session and attempt, the connected server and when it connected. */
    public Bundle params;
    public VpnSession session;
    public ConnectionAttemptId attemptId;
    public Credentials credentials;
    /**
     * Set when the tunnel reports success and reset to 0 when a session ends, so it is 0 whenever
     * no connection is up.
     */
    public long startTime;
    /** Every server the tunnel has connected to, in order. */
    public final ArrayList<String> servers = new ArrayList<>();
    /** The running tunnel's listener. */
    public app.vpn.callbacks.ConnectionListener tunnel;
    /**
     * Nulled before it is told anything, so cancelStart and answer can each find it but only one
     * of them answers it.
     */
    private AppCallback startCallback;
    /**
     * A new source is made for every start, after the previous one has been cancelled.
     */
    private CancellationTokenSource cancel;

    public VpnStateMachine(AFVpnService service) {
        this.service = service;
        this.contextHolder = new ContextHolder(service);
    }

    /** Starts a session with the parameters the client sent: country, transport, carrier. */
    @SuppressWarnings("unchecked")
    public void start(String reason, Bundle params, AppCallback callback) {
        if (state == VPNState.CONNECTED) {
            // the running connection ends as a stop ends it, then the new one starts
            stop();
        }
        // A start still running is cancelled and its callback answered with an error before this
        // start's token source and callback replace them; a second start during CONNECTING_VPN
        // therefore fails the first.
        cancelStart();
        cancel = new CancellationTokenSource();
        CancellationToken token = cancel.getToken();
        // A null Bundle becomes an empty one so every getString below returns its default, e.g.
        // the country becomes the empty string.
        this.params = params != null ? params : new Bundle();
        service.tracker.attemptStarted(reason);
        this.startCallback = callback;
        SessionConfig.b config = new SessionConfig.b();
        config.d = reason;
        config.e = this.params.getString("country", "");
        config.h = this.params.getString("transport");
        session = new VpnSession(config.a(), ClientInfo.newBuilder().c(this.params.getString("carrier")).b());
        attemptId = new ConnectionAttemptId(UUID.randomUUID().toString(), System.currentTimeMillis());
        // The session is written against this params Bundle, the same object server() later hands
        // to load, so the chain can look it up by it.
        service.credentialsSource.sessionStore.writeSession(this.params, session);
        // These arguments, with the whole Bundle as extras, are what loadStartParams later reads
        // back.
        VpnStartArguments.Builder arguments = VpnStartArguments.newBuilder();
        arguments.reason = reason;
        arguments.caid = attemptId.id;
        AppPolicy policy = this.params.getParcelable("app_policy");
        // Without an app_policy parcelable the default policy is stored.
        arguments.appPolicy = policy != null ? policy : AppPolicy.createDefault();
        arguments.extras = this.params;
        service.credentialsSource.storeStartParams(arguments.build());
        // Every step runs on the UI thread. The permission and server steps carry the token, so
        // after cancelStart they are skipped, and server() runs only when the permission step
        // succeeded; the last step carries no token and always receives the chain's outcome,
        // whether result, error or cancellation.
        Task.forResult(state)
                .continueWithTask(new StartVpnCallback(this, token), Task.UI_THREAD_EXECUTOR, token)
                .onSuccess(task -> server(), Task.UI_THREAD_EXECUTOR, token)
                .continueWith(new VpnServiceCallback(service), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The credentials for the session's country (no country: the optimal server) from the service's
     * credentials chain, with the transport's parameters and the connection's tracking data.
     */
    Credentials server() throws Exception {
        // Not an end, so connection listeners hear nothing of this state.
        changeState(VPNState.CONNECTING_VPN, false);
        TaskCompletionSource<CredentialsResponse> loaded = new TaskCompletionSource<>();
        service.credentialsSource.load(session.getConfig().virtualLocation, attemptId, params, new CredentialsListener<CredentialsResponse>() {
            @Override
            public void onSuccess(CredentialsResponse response) {
                loaded.setResult(response);
            }

            @Override
            public void onError(VpnError error) {
                loaded.setError(error);
            }
        });
        // the chain answers from its own executors and never needs this thread
        loaded.getTask().waitForCompletion();
        // A failed load is rethrown so the onSuccess task faults and the service step receives the
        // error.
        if (loaded.getTask().isFaulted()) {
            throw loaded.getTask().getError();
        }
        CredentialsResponse response = loaded.getTask().getResult();
        // The machine's credentials field is not set here; the value only travels on to the
        // service step.
        return new Credentials(response.server.getCountry(), response.server.getAddress(), response.vpnParams, response.trackingData);
    }

    /** Stops the session, or the start under way. */
    public void stop() {
        // Cancelling first means a stop during a start answers that start's callback with the
        // cancel error before the state moves.
        cancelStart();
        // From IDLE a stop only cancels; otherwise DISCONNECTING is broadcast, then IDLE with
        // ended set.
        if (state != VPNState.IDLE) {
            if (state == VPNState.CONNECTED) {
                // Only a live connection is reported ended; a stop during CONNECTING_VPN records
                // nothing with the tracker.
                service.tracker.connectionEnded("stop", null);
            }
            changeState(VPNState.DISCONNECTING, false);
            changeState(VPNState.IDLE, true);
        }
    }

    /** The tunnel is up. */
    @Override
    public void onSuccess() {
        // Needs credentials already set, else servers.add throws NullPointerException; the server
        // is appended before CONNECTED is broadcast, so listeners find it in servers.
        startTime = System.currentTimeMillis();
        servers.add(credentials.server);
        changeState(VPNState.CONNECTED, false);
        // The tracker's start is closed with no error, then the callbacks get null, meaning
        // success.
        service.tracker.startEnded(null);
        answer(null);
    }

    /** The start or the running connection failed. */
    @Override
    public void onFailure(VpnError error) {
        // Read before changeState resets it: a failure while CONNECTED ends the connection with
        // the error's reason, any other failure ends the start.
        if (state == VPNState.CONNECTED) {
            service.tracker.connectionEnded(error.getGprReason(), error);
        } else {
            service.tracker.startEnded(error);
        }
        // The callbacks are answered and vpnError is broadcast before IDLE, so listeners learn the
        // error before the state change.
        answer(error);
        tell(stateListeners, listener -> listener.vpnError(error));
        changeState(VPNState.IDLE, true);
    }

    /**
     * Shows the VPN notification for the new state and tells every listener; an ended session drops
     * its server and tunnel, and the service need not run on once unbound.
     */
    public void changeState(VPNState newState, boolean ended) {
        // Assigned before anything is told, so getConnectionStatus and every listener see the new
        // state.
        state = newState;
        if (ended) {
            // Cleared before the broadcasts, so listeners never see an ended session's server,
            // start time or tunnel.
            credentials = null;
            startTime = 0;
            tunnel = null;
            service.stopSelf();
        }
        service.updateNotification();
        ConnectionStatus status = service.getConnectionStatus();
        tell(stateListeners, listener -> listener.vpnStateChanged(newState));
        tell(statusListeners, listener -> listener.onStatusChanged(status));
        // the stand-in tunnel moves no packets
        tell(trafficListeners, listener -> listener.onTrafficUpdate(0, 0));
        // Connection listeners hear only of CONNECTED or an end: a stop from CONNECTED tells them
        // false once, for IDLE, and nothing for DISCONNECTING.
        if (newState == VPNState.CONNECTED || ended) {
            tell(connectionListeners, listener -> listener.onConnectionChanged(newState == VPNState.CONNECTED));
        }
    }

    /** Cancels the start under way, if any, and answers its callback with an error. */
    private void cancelStart() {
        if (cancel != null) {
            cancel.cancel();
        }
        if (startCallback != null) {
            AppCallback callback = startCallback;
            startCallback = null;
            tellOne(callback, listener -> listener.onResult(new VpnError("VPN start cancelled")));
        }
    }

    /**
     * Answers the start callback at most once, then every app callback with the same error.
     */
    private void answer(VpnError error) {
        if (startCallback != null) {
            AppCallback callback = startCallback;
            startCallback = null;
            tellOne(callback, listener -> listener.onResult(error));
        }
        tell(appCallbacks, listener -> listener.onResult(error));
    }

    /**
     * One call on a listener; a RemoteException means its process is gone.
     */
    interface Call<T> {
        void on(T listener) throws RemoteException;
    }

    /**
     * beginBroadcast returns the number of listeners, so indices run from count minus 1 down to 0;
     * with three listeners it calls items 2, 1, 0. finishBroadcast must follow before another
     * broadcast on the same list can begin.
     */
    static <T extends IInterface> void tell(RemoteCallbackList<T> listeners, Call<T> call) {
        for (int i = listeners.beginBroadcast() - 1; i >= 0; i--) {
            tellOne(listeners.getBroadcastItem(i), call);
        }
        listeners.finishBroadcast();
    }

    static <T> void tellOne(T listener, Call<T> call) {
        try {
            call.on(listener);
        } catch (RemoteException e) {
            // the listener's process is gone; RemoteCallbackList drops it
        }
    }

    /** The service's context, for the permission step. */
    public static final class ContextHolder {
        public final Context context;

        ContextHolder(Context context) {
            this.context = context;
        }
    }
}
