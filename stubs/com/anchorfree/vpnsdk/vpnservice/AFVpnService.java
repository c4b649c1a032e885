// Stand-in for the VPN SDK's VPN service. The tunnel is a device and is not built: it comes up at
// once for the server a start found, moves no packets, and fails when told a transport code.
package com.anchorfree.vpnsdk.vpnservice;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

import java.util.ArrayList;

import bolts.Task;
import core.sdk.vpn.errors.VpnError;
import vpn.control.VpnControlServiceImpl;
import vpn.control.VpnStateMachine;
import vpn.reconnect.ReconnectListener;

public class AFVpnService extends VpnService {
    public VpnStateMachine stateMachine;
    /** The tunnel's options and its last transport code (0: none). */
    public final Bundle options = new Bundle();
    public int code;
    private VpnControlServiceImpl binder;

    @Override
    public void onCreate() {
        super.onCreate();
        stateMachine = new VpnStateMachine(this);
        binder = new VpnControlServiceImpl(this);
    }

    /** The system binds with SERVICE_INTERFACE; the SDK's client gets the control binder. */
    @Override
    public IBinder onBind(Intent intent) {
        return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : binder;
    }

    public ConnectionStatus getConnectionStatus() {
        return new ConnectionStatus(new ArrayList<>(stateMachine.servers));
    }

    /**
     * The outcome of a start: the tunnel comes up for the server found, reporting to the state
     * machine through the captive portal check; a failed start goes to the state machine; a start
     * cancelled by a stop or by a newer start is dropped.
     */
    public void u(Task<Credentials> result) {
        if (result.isCancelled()) {
            return;
        }
        if (result.isFaulted()) {
            stateMachine.onFailure(VpnError.cast(result.getError()));
            return;
        }
        stateMachine.credentials = result.getResult();
        code = 0;
        stateMachine.tunnel = new ReconnectListener(new SDKCaptivePortalChecker(), stateMachine, stateMachine.params, stateMachine.session);
        stateMachine.tunnel.onSuccess();
    }

    /** A tunnel event: a nonzero transport code fails the running connection (181: connection lost). */
    public void handle(int code, Bundle extras) {
        this.code = code;
        if (code != 0 && stateMachine.tunnel != null) {
            stateMachine.tunnel.onFailure(new f.b.i.u.h_2(code, "Transport error " + code));
        }
    }

    public void setValue(String key, String value) {
        options.putString(key, value);
    }

    public void clear() {
        options.clear();
    }

    /** Shows the VPN's ongoing notification. */
    public void showNotification(NotificationData data) {
        getSystemService(NotificationManager.class).notify(1, new NotificationCompat.Builder(this, data.channelId)
                .setContentTitle(data.title)
                .setContentText(data.text)
                .setSmallIcon(data.smallIconId)
                .setOngoing(true)
                .build());
    }
}
