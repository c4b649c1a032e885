/*
 * Carries onResult across processes. The Stub is the receiving binder that unpacks the error, and
 * the Proxy wraps a remote binder and sends one-way through RemoteCall, so both sides must agree
 * on code 1 and the descriptor token.
 */
package vpn.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import core.sdk.vpn.errors.VpnError;

/**
 * Binder interface of an app callback: told the outcome of a start (null when connected, else the
 * failure) and the failure of a running connection.
 */
public interface AppCallback extends IInterface {
    void onResult(VpnError error) throws RemoteException;

    abstract class Stub extends Binder implements AppCallback {
        static final String DESCRIPTOR = "vpn.control.AppCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process queryLocalInterface returns the Stub itself and calls stay direct;
         * otherwise a Proxy marshals them.
         */
        public static AppCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local != null ? (AppCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes go to Binder.onTransact, which handles the framework's own transactions
            // and rejects the rest.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token is not this descriptor.
            data.enforceInterface(DESCRIPTOR);
            onResult((VpnError) data.readSerializable());
            return true;
        }

        static class Proxy implements AppCallback {
            final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(VpnError error) throws RemoteException {
                // writeSerializable writes null as a null string, so a null error reaches the Stub
                // as null.
                RemoteCall.send(remote, DESCRIPTOR, 1, data -> data.writeSerializable(error));
            }
        }
    }
}
