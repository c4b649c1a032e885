// Stand-in for the VPN SDK's VPN client: binds AFVpnService and drives it through its control binder.
package f.b.f;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.reconnect.NotificationData;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.anchorfree.vpnsdk.vpnservice.credentials.Credentials;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;
import bolts.TaskCompletionSource;
import core.sdk.vpn.errors.VpnError;
import f.b.i.m.a;
import f.b.i.m.b;
import f.b.i.m.h_2;
import f.b.i.o.n;
import vpn.control.AppCallback;
import vpn.control.IVpnControlService;
import vpn.control.StateListener;

public class u3 implements h6 {
    private final f6 core;
    private final List<Runnable> waiting = new ArrayList<>();
    private IVpnControlService service;
    private boolean bound;
    private NotificationData notification;

    /** Hands the service's state changes and errors to the app's listeners on the main looper. */
    private final StateListener.Stub stateListener = new StateListener.Stub() {
        @Override
        public void vpnStateChanged(VPNState state) {
            f6.l.execute(() -> {
                for (h_2 listener : core.listeners) {
                    listener.V(state);
                }
            });
        }

        @Override
        public void vpnError(VpnError error) {
            f6.l.execute(() -> {
                for (h_2 listener : core.listeners) {
                    listener.W(n.cast(error));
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

    u3(f6 core) {
        this.core = core;
    }

    /** Starts a session; the service is started too, to run on while the session lasts. */
    public void a(SessionConfig config, b callback) {
        Context context = f6.context();
        context.startService(new Intent(context, AFVpnService.class));
        Bundle params = new Bundle();
        params.putString("country", config.virtualLocation);
        params.putString("transport", config.transport);
        params.putString("carrier", y5.d().clientInfo.getCarrierId());
        AppCallback.Stub result = new AppCallback.Stub() {
            @Override
            public void onResult(VpnError error) {
                f6.l.execute(() -> {
                    if (error == null) {
                        callback.b();
                    } else {
                        callback.a(n.cast(error));
                    }
                });
            }
        };
        call(() -> service.startVpn(context.getPackageName(), config.reason, params, result));
    }

    /** Stops the session. */
    public void b(String reason, b callback) {
        call(() -> {
            service.stopVpn();
            f6.l.execute(callback::b);
        });
    }

    /** The service's state; IDLE while it was never bound, as then it does not run in this process. */
    void state(a<VPNState> callback) {
        if (!bound) {
            f6.l.execute(() -> callback.b(VPNState.IDLE));
            return;
        }
        call(() -> {
            VPNState state = service.getState();
            f6.l.execute(() -> callback.b(state));
        });
    }

    /** The session info while connected; a failed task otherwise. */
    Task<t5> session() {
        if (!bound) {
            return Task.forError(new n("VPN is not connected"));
        }
        TaskCompletionSource<t5> session = new TaskCompletionSource<>();
        call(() -> {
            Credentials credentials = service.getCredentials();
            if (credentials == null) {
                session.setError(new n("VPN is not connected"));
            } else {
                session.setResult(new t5(credentials));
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
            Context context = f6.context();
            context.bindService(new Intent(context, AFVpnService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }
}
