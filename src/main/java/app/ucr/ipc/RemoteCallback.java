/*
 * Defines a one-method Binder interface that carries a Bundle result across processes. The proxy
 * half writes the bundle into a parcel and sends it one-way. The stub half reads the bundle back
 * on the receiving side and hands it to l_2's field b. Both halves use the same descriptor string
 * and transaction code 1, so the order of writes in the proxy must match the order of reads in
 * onTransact.
 */
package app.ucr.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import f.b.h.l_2;

public interface RemoteCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    abstract class RemoteCallbackStub extends Binder implements RemoteCallback {

        public static class RemoteCallbackProxy implements RemoteCallback {
            public IBinder remote;

            public RemoteCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onResult(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The receiving stub checks this token with enforceInterface and rejects the
                    // call if it does not match.
                    _data.writeInterfaceToken("com.northghost.ucr.IRemoteCallback");
                    _data.writeInt(1);
                    bundle.writeToParcel(_data, 0);
                    // Flag 1 makes the call one-way, so no reply parcel is passed and the caller
                    // does not wait for the receiver.
                    this.remote.transact(1, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }

        private static final String DESCRIPTOR = "com.northghost.ucr.IRemoteCallback";

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle _arg0;
            switch (code) {
                // For code 1 the stub casts itself to l_2 and passes the bundle to that object's
                // field b, so only l_2 instances can serve this call without a ClassCastException.
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // A zero int marks a null bundle; any other value means the bundle's contents
                    // follow.
                    if (data.readInt() != 0) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    ((l_2) this).b.a(_arg0);
                    return true;
                // Replies with the descriptor, so a caller can ask which interface this binder
                // implements.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public RemoteCallbackStub() {
            // Registering under the descriptor lets queryLocalInterface return this object
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
