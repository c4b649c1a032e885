// Stand-in for the VPN SDK's VPN client: binds AFVpnService and drives it through its control binder.
package com.anchorfree.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;
import bolts.TaskCompletionSource;
import core.sdk.vpn.errors.VpnError;
import vpn.control.AppCallback;
import vpn.control.IVpnControlService;
import vpn.control.StateListener;

public class VpnClient implements VPN {
    private final SdkCore core;
    private final List<Runnable> waiting = new ArrayList<>();
    private IVpnControlService service;
    private boolean bound;
    private NotificationData notification;

    /** Hands the service's state changes and errors to the app's listeners on the main looper. */
    private final StateListener.Stub stateListener = new StateListener.Stub() {
        @Override
        public void vpnStateChanged(VPNState state) {
            SdkCore.UI_EXECUTOR.execute(() -> {
                for (VpnStateListener listener : core.listeners) {
                    listener.V(state);
                }
            });
        }

        @Override
        public void vpnError(VpnError error) {
            SdkCore.UI_EXECUTOR.execute(() -> {
                for (VpnStateListener listener : core.listeners) {
                    listener.W(VpnException.cast(error));
                }
            });
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = new IVpnControlService.VpnControlStub.VpnControlProxy(binder);
            try {
                service.registerStateListener(stateListener);
            } catch (RemoteException e) {
                throw e.rethrowAsRuntimeException();
            }
            if (notification != null) {
                sendNotification();
            }
            for (Runnable call : waiting) {
                call.run();
            }
            waiting.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // the binding stays; calls wait until the service is back
            service = null;
        }
    };

    VpnClient(SdkCore core) {
        this.core = core;
    }

    /** Starts a session; the service is started too, to run on while the session lasts. */
    @Override
    public void start(SessionConfig config, CompletableCallback callback) {
        Context context = SdkCore.context();
        context.startService(new Intent(context, AFVpnService.class));
        Bundle params = new Bundle();
        params.putString("country", config.virtualLocation);
        params.putString("transport", config.transport);
        params.putString("carrier", UnifiedSDK.getInstance().clientInfo.getCarrierId());
        AppCallback.Stub appCallback = new AppCallback.Stub() {
            @Override
            public void onResult(VpnError error) {
                SdkCore.UI_EXECUTOR.execute(() -> {
                    if (error == null) {
                        callback.b();
                    } else {
                        callback.a(VpnException.cast(error));
                    }
                });
            }
        };
        call(() -> service.startVpn(context.getPackageName(), config.reason, params, appCallback));
    }

    /** Stops the session. */
    @Override
    public void stop(String reason, CompletableCallback callback) {
        call(() -> {
            service.stopVpn();
            SdkCore.UI_EXECUTOR.execute(callback::b);
        });
    }

    /** The service's state; IDLE while it was never bound, as then it does not run in this process. */
    void state(Callback<VPNState> callback) {
        if (!bound) {
            SdkCore.UI_EXECUTOR.execute(() -> callback.b(VPNState.IDLE));
            return;
        }
        call(() -> {
            VPNState state = service.getState();
            SdkCore.UI_EXECUTOR.execute(() -> callback.b(state));
        });
    }

    /** The session info while connected; a failed task otherwise. */
    Task<SessionInfo> session() {
        if (!bound) {
            return Task.forError(new VpnException("VPN is not connected"));
        }
        TaskCompletionSource<SessionInfo> session = new TaskCompletionSource<>();
        call(() -> {
            Credentials credentials = service.getCredentials();
            if (credentials == null) {
                session.setError(new VpnException("VPN is not connected"));
            } else {
                session.setResult(new SessionInfo(credentials));
            }
        });
        return session.getTask();
    }

    /** Hands the VPN's notification to the service: now when bound, else once bound. */
    void notification(NotificationData notification) {
        this.notification = notification;
        if (service != null) {
            sendNotification();
        }
    }

    /** The service's updateNotification, transaction code 1: the interface token, then the data. */
    private void sendNotification() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
            data.writeInt(1);
            notification.writeToParcel(data, 0);
            service.asBinder().transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** Runs a call on the service's binder, binding AFVpnService first when not yet bound. */
    private void call(Runnable call) {
        if (service != null) {
            call.run();
            return;
        }
        waiting.add(call);
        if (!bound) {
            bound = true;
            Context context = SdkCore.context();
            context.bindService(new Intent(context, AFVpnService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }
}
