// Stand-in for the VPN SDK's VPN service. The tunnel is a device and is not built: it comes up at
// once for the server a start found, moves no packets, and fails when told a transport code.
package com.anchorfree.vpnsdk.vpnservice;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException;

import java.util.ArrayList;

import app.credentials.CredentialsLoader;
import app.credentials.CredentialsSourceImpl;
import app.sdk.ServiceLocator;
import app.tracking.ConnectionServiceTracker;
import bolts.Task;
import core.sdk.api.ApiClient;
import core.sdk.api.CredentialsPolicy;
import core.sdk.api.PrefsStorage;
import core.sdk.api.ProtocolProvider;
import core.sdk.api.SessionStore;
import core.sdk.api.SourceConfig;
import core.sdk.vpn.CredentialsSourceFactory;
import core.sdk.vpn.errors.PermissionRevokedException;
import core.sdk.vpn.errors.VpnError;
import vpn.control.VpnControlServiceImpl;
import vpn.control.VpnStateMachine;
import vpn.reconnect.ReconnectListener;

public class AFVpnService extends VpnService {
    public VpnStateMachine stateMachine;
    /** Loads a start's credentials and keeps the last start's arguments. */
    public CredentialsSourceImpl credentialsSource;
    /** Reports the connections' starts and ends. */
    public ConnectionServiceTracker tracker;
    /** The tunnel's options and its last transport code (0: none). */
    public final Bundle options = new Bundle();
    public int code;
    /** The app's notification settings; null until it sets them. */
    public NotificationConfig notification;
    private VpnControlServiceImpl binder;

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient api = new ApiClient(Task.BACKGROUND_EXECUTOR);
        CredentialsSourceFactory factory = new CredentialsSourceFactory();
        credentialsSource = new CredentialsSourceImpl(CredentialsSourceImpl.createGson(),
                new PrefsStorage(getSharedPreferences("vpn_sdk", MODE_PRIVATE)), api, new SessionStore(), factory,
                new CredentialsLoader(api, CredentialsSourceImpl.executor, factory, new CredentialsPolicy()),
                new ProtocolProvider(new SourceConfig("hydra")));
        ServiceLocator.Registry.getInstance().register(RemoteConfigLoader.class, args -> new RemoteConfigLoader());
        stateMachine = new VpnStateMachine(this);
        binder = new VpnControlServiceImpl(this);
        tracker = new ConnectionServiceTracker(this);
    }

    /** The user gave the VPN permission to another app or took it back: the connection ends. */
    @Override
    public void onRevoke() {
        stateMachine.onFailure(new PermissionRevokedException());
    }

    /** The system binds with SERVICE_INTERFACE; the SDK's client gets the control binder. */
    @Override
    public IBinder onBind(Intent intent) {
        return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : binder;
    }

    public TrafficStats getTrafficStats() {
        return binder.getTrafficStats();
    }

    public ConnectionStatus getConnectionStatus() {
        return new ConnectionStatus(new ArrayList<>(stateMachine.servers));
    }

    /**
     * The outcome of a start: the tunnel comes up for the server found, reporting to the state
     * machine through the captive portal check; a failed start goes to the state machine; a start
     * cancelled by a stop or by a newer start is dropped, as the state machine answered it.
     */
    public void u(Task<Credentials> task) {
        if (task.isCancelled()) {
            return;
        }
        if (task.isFaulted()) {
            stateMachine.onFailure(VpnError.cast(task.getError()));
            return;
        }
        stateMachine.credentials = task.getResult();
        code = 0;
        stateMachine.tunnel = new ReconnectListener(new SDKCaptivePortalChecker(), stateMachine, stateMachine.params, stateMachine.session);
        stateMachine.tunnel.onSuccess();
    }

    /** A tunnel event: a nonzero transport code fails the running connection (181: connection lost). */
    public void handle(int code, Bundle extras) {
        this.code = code;
        if (code != 0 && stateMachine.tunnel != null) {
            stateMachine.tunnel.onFailure(new HydraVpnTransportException(code, "Transport error " + code));
        }
    }

    public void setValue(String key, String value) {
        options.putString(key, value);
    }

    public void clear() {
        options.clear();
    }

    /** Keeps the app's notification settings and shows them for the current state. */
    public void showNotification(NotificationData data) {
        notification = data.config;
        updateNotification();
    }

    /**
     * The VPN's ongoing notification for the state: the connecting or connected title and message
     * where the app gave them, else its title; none at IDLE or before the app set one.
     */
    public void updateNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        VPNState state = stateMachine.state;
        if (notification == null || state == VPNState.IDLE) {
            manager.cancel(1);
            return;
        }
        String title = notification.title;
        String text = null;
        if (state == VPNState.CONNECTED && notification.connectedTitle != null) {
            title = notification.connectedTitle;
            text = notification.connectedMessage;
        } else if ((state == VPNState.CONNECTING_VPN || state == VPNState.CONNECTING_PERMISSIONS) && notification.connectingTitle != null) {
            title = notification.connectingTitle;
            text = notification.connectingMessage;
        }
        manager.notify(1, new NotificationCompat.Builder(this, notification.channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(notification.smallIconId)
                .setOngoing(true)
                .build());
    }
}
