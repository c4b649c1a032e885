/*
 * Carries onStatusChanged across processes as a parcelled ConnectionStatus under code 1: the Proxy
 * flattens it with writeToParcel, and the Stub checks the descriptor token and rebuilds it with
 * its CREATOR.
 */
package vpn.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.ConnectionStatus;

/**
 * Binder interface of a status listener: told the service's connection status at each change of
 * the VPN state.
 */
public interface StatusListener extends IInterface {
    void onStatusChanged(ConnectionStatus status) throws RemoteException;

    abstract class Stub extends Binder implements StatusListener {
        static final String DESCRIPTOR = "vpn.control.StatusListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A same-process binder gives back the Stub itself, so no parcel is made; others are
         * wrapped in a Proxy, and null returns null.
         */
        public static StatusListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null ? (StatusListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1 fall through to Binder.onTransact.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the parcel's token differs from this descriptor.
            data.enforceInterface(DESCRIPTOR);
            onStatusChanged(ConnectionStatus.CREATOR.createFromParcel(data));
            return true;
        }

        static class Proxy implements StatusListener {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStatusChanged(ConnectionStatus status) throws RemoteException {
                // With flags 0 the status is written as an argument, not as a return value.
                RemoteCall.send(remote, DESCRIPTOR, 1, data -> status.writeToParcel(data, 0));
            }
        }
    }
}
