/*
 * Carries onConnectionChanged across processes, sending the flag one-way through RemoteCall as an
 * int under code 1; the Proxy's writes and the Stub's reads must stay in step.
 */
package vpn.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a connection listener: told when the tunnel comes up and when it goes down.
 */
public interface ConnectionListener extends IInterface {
    void onConnectionChanged(boolean connected) throws RemoteException;

    abstract class Stub extends Binder implements ConnectionListener {
        static final String DESCRIPTOR = "vpn.control.ConnectionListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process binder gives back its own Stub, and any other
         * binder gets a marshalling Proxy.
         */
        public static ConnectionListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null ? (ConnectionListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Unknown codes are left to Binder.onTransact rather than handled here.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects with SecurityException any parcel whose token is not this descriptor.
            data.enforceInterface(DESCRIPTOR);
            // Any nonzero int counts as connected, which matches the Proxy's 1 and 0.
            onConnectionChanged(data.readInt() != 0);
            return true;
        }

        static class Proxy implements ConnectionListener {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConnectionChanged(boolean connected) throws RemoteException {
                RemoteCall.send(remote, DESCRIPTOR, 1, data -> data.writeInt(connected ? 1 : 0));
            }
        }
    }
}
